package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The update adapters of the app's Room DAOs, merged by R8 into one class; kind picks the table: 1
 * questions_db (ResourceHolder), 3 torvoTix_db (TabSessionBuilder). The row with the item's key gets
 * the item's JSON; with no such row nothing changes.
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object dao;
    public final int kind;

    public UpdateAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                return "UPDATE OR ABORT `questions_db` SET `type` = ?,`data_json` = ? WHERE `type` = ?";
            default:
                return "UPDATE OR ABORT `torvoTix_db` SET `idWord` = ?,`data_json` = ? WHERE `idWord` = ?";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        InsertAdapter.bindText(statement, 1, InsertAdapter.keyOf(entity));
        InsertAdapter.bindText(statement, 2, InsertAdapter.jsonOf(entity));
        InsertAdapter.bindText(statement, 3, InsertAdapter.keyOf(entity));
    }
}
