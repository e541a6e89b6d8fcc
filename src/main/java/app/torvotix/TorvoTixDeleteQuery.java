/*
 * Room shared statement that deletes rows from torvoTix_db, with kind choosing the SQL.
 * TabSessionBuilder's database constructor creates one of each, kind 0 and kind 1.
 */
package app.torvotix;

import b2.v_2;

import androidx.room.SharedSQLiteStatement;

public final class TorvoTixDeleteQuery extends SharedSQLiteStatement {

    public final int kind;

    public TorvoTixDeleteQuery(v_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Kind 0 removes one row by idWord, bound to the single placeholder. Any other kind
        // empties the table.
        switch (this.kind) {
            case 0:
                return "DELETE FROM torvoTix_db WHERE idWord = ?";
            default:
                return "DELETE FROM torvoTix_db";
        }
    }
}
