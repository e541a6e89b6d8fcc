package app.vocab.local;

import b2.v_2;

import androidx.room.SharedSQLiteStatement;

/** Delete statement for the local vocabulary table: type 0 deletes one word, any other type clears the table. */
public final class DeleteVocabStatement extends SharedSQLiteStatement {
    public final int queryType;

    public DeleteVocabStatement(v_2 database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        // Type 0 binds the word as the single ? argument. Every other value, including negatives,
        // removes all rows.
        switch (this.queryType) {
            case 0:
                return "DELETE FROM vocabLocal_db_v2 WHERE word = ?";
            default:
                return "DELETE FROM vocabLocal_db_v2";
        }
    }
}
