package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The delete statements of the app's Room DAOs, merged by R8 into one class (the DAOs name it
 * SqlStatement and DbStatement); kind picks the table: 2 questions_db (ResourceHolder), 3
 * questionsSave_db (MultiModeHelper). Each deletes the row with the key bound to it.
 */
public final class SqlStatement extends SharedSQLiteStatement {
    public final Object dao;
    public final int kind;

    public SqlStatement(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                return "DELETE FROM questions_db WHERE type = ?";
            default:
                return "DELETE FROM questionsSave_db WHERE idQuestion = ?";
        }
    }
}
