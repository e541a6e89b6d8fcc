package com.belmevex.migiitoeic.viewmodel.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryCursor
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The DAO of one of the app's Room tables. Every table holds a text key and its data as JSON
 * (`data_json`); kind picks the table as the databases' open helpers do (1 history, 2 questions,
 * 3 saved questions, 4 route data, 5 saved theory words, 6 local vocabulary). Built like Room's
 * generated DAOs: an insertion adapter, an update adapter and two shared statements on the database.
 */
class KeyJsonDao<T : Any>(
    @JvmField var database: RoomDatabase,
    kind: Int,
    private val keyOf: (T) -> String?,
    private val jsonOf: (T) -> String?,
    private val rowOf: (String?, String?) -> T
) {
    private val table = tableName(kind)
    private val keyColumn = keyColumn(kind)

    @JvmField
    var insertionAdapter: EntityInsertionAdapter<T> = object : EntityInsertionAdapter<T>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `$table` (`$keyColumn`,`data_json`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: T) {
            bindText(statement, 1, keyOf(entity))
            bindText(statement, 2, jsonOf(entity))
        }
    }

    @JvmField
    var updateAdapter: EntityDeletionOrUpdateAdapter<T> = object : EntityDeletionOrUpdateAdapter<T>(database) {
        override fun createQuery() = "UPDATE OR ABORT `$table` SET `$keyColumn` = ?,`data_json` = ? WHERE `$keyColumn` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: T) {
            bindText(statement, 1, keyOf(entity))
            bindText(statement, 2, jsonOf(entity))
            bindText(statement, 3, keyOf(entity))
        }
    }

    @JvmField
    var deleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$table` WHERE `$keyColumn` = ?"
    }

    @JvmField
    var clearStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$table`"
    }

    /** Stores the item, replacing the row with the same key. */
    fun insert(item: T) = inTransaction { insertionAdapter.insert(item) }

    fun runTransaction(item: T) = insert(item)

    /** Rewrites the row with the item's key; no row, no change. */
    fun update(item: T) = inTransaction { updateAdapter.handle(item) }

    /** The row stored under key, or null. */
    fun find(key: String?): T? = query("SELECT * FROM `$table` WHERE `$keyColumn` = ?", listOf(key)).firstOrNull()

    private fun query(sql: String, args: List<String?>): ArrayList<T> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> if (arg == null) query.bindNull(index + 1) else query.bindString(index + 1, arg) }
        database.assertNotSuspendingTransaction()
        val cursor = queryCursor(database, query, false, null)
        return try {
            val keyIndex = getColumnIndexOrThrow(cursor, keyColumn)
            val dataIndex = getColumnIndexOrThrow(cursor, "data_json")
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(rowOf(
                    if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex),
                    if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                ))
            }
            rows
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun inTransaction(block: () -> Unit) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        private val TABLES = arrayOf(
            "history_db" to "idHistory",
            "questions_db" to "type",
            "questionsSave_db" to "idQuestion",
            "type_route_db" to "key",
            "torvoTix_db" to "idWord",
            "vocabLocal_db_v2" to "word"
        )

        @JvmStatic
        fun tableName(kind: Int) = TABLES[kind - 1].first

        @JvmStatic
        fun keyColumn(kind: Int) = TABLES[kind - 1].second

        private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindString(index, value)
        }
    }
}
