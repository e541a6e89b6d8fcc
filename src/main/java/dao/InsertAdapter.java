package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.decode.QuestionSaveRecord;
import app.torvotix.TorvoTixDBItem;
import question.cache.QuestionDBItem;

/**
 * The insertion adapters of the app's Room DAOs, which R8 merged into one class (the DAOs name it
 * InsertAdapter and DbHelper); kind picks the table: 8 questions_db (ResourceHolder), 9
 * questionsSave_db (MultiModeHelper), 11 torvoTix_db (TabSessionBuilder). A row is the item's key
 * and its JSON; a row with the same key is replaced.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    public final int kind;

    public InsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 8:
                return "INSERT OR REPLACE INTO `questions_db` (`type`,`data_json`) VALUES (?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `questionsSave_db` (`idQuestion`,`data_json`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `torvoTix_db` (`idWord`,`data_json`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        bindText(statement, 1, keyOf(entity));
        bindText(statement, 2, jsonOf(entity));
    }

    /** The key column's value of a row of any of the three tables. */
    static String keyOf(Object entity) {
        if (entity instanceof QuestionDBItem) return ((QuestionDBItem) entity).type;
        if (entity instanceof QuestionSaveRecord) return ((QuestionSaveRecord) entity).idQuestion;
        return ((TorvoTixDBItem) entity).idWord;
    }

    static String jsonOf(Object entity) {
        if (entity instanceof QuestionDBItem) return ((QuestionDBItem) entity).dataJson;
        if (entity instanceof QuestionSaveRecord) return ((QuestionSaveRecord) entity).dataJson;
        return ((TorvoTixDBItem) entity).dataJson;
    }

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
