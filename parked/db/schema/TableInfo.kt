package db.schema

import android.database.Cursor
import sqlite.Database

/**
 * indices is null when index_list lacks an expected column or any single index cannot be read, and
 * a null set then matches anything in equals.
 */
class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, ColumnInfo>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<FocusShape>?,
) {
    /**
     * Indices are left out because equals can ignore them, and hashing them would give equal
     * objects different hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + foreignKeys.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false
        if (name != other.name) return false
        if (columns != other.columns) return false
        if (foreignKeys != other.foreignKeys) return false
        // A null on either side counts as a match, so indices are compared only when both sides
        // have a set.
        if (indices != null) {
            val otherIndices = other.indices
            return if (otherIndices != null) {
                indices == otherIndices
            } else {
                true
            }
        }
        return true
    }

    override fun toString(): String =
        "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    companion object {
        @JvmStatic
        fun read(database: Database, tableName: String): TableInfo {
            // Maps each column name to its ColumnInfo. A cursor with no columns yields an empty
            // map before any column index is looked up.
            val columns1 =
                database
                    .query("PRAGMA table_info(`" + tableName + "`)")
                    .use { cursor ->
                        if (cursor.columnCount <= 0) return@use emptyMap()
                        val nameIndex = cursor.getColumnIndex("name")
                        val typeIndex = cursor.getColumnIndex("type")
                        val notNullIndex = cursor.getColumnIndex("notnull")
                        val pkIndex = cursor.getColumnIndex("pk")
                        val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                        buildMap<String, ColumnInfo> {
                            while (cursor.moveToNext()) {
                                val columnName = cursor.getString(nameIndex)
                                val type = cursor.getString(typeIndex)
                                // SQLite reports notnull as 0 or 1, and any nonzero value counts
                                // as true.
                                val notNull = cursor.getInt(notNullIndex) != 0
                                // pk is 0 for columns outside the primary key and otherwise the
                                // column's 1-based place in it, so a two-column key gives 1 and 2.
                                val primaryKeyPosition = cursor.getInt(pkIndex)
                                // dflt_value is the default's SQL text, or null when the column
                                // has no default.
                                val defaultValue = cursor.getString(defaultValueIndex)
                                this[columnName] =
                                    ColumnInfo(
                                        name = columnName,
                                        type = type,
                                        createdFrom = 2,
                                        notNull = notNull,
                                        primaryKeyPosition = primaryKeyPosition,
                                        defaultValue = defaultValue,
                                    )
                            }
                        }
                    }
            // Builds one ForeignKey per constraint id by walking the cursor twice: first for the
            // column pairs, then for the constraint rows.
            val foreignKeys1 =
                database
                    .query("PRAGMA foreign_key_list(`" + tableName + "`)")
                    .use { cursor ->
                        val idIndex = cursor.getColumnIndex("id")
                        val seqIndex = cursor.getColumnIndex("seq")
                        val tableIndex = cursor.getColumnIndex("table")
                        val onDeleteIndex = cursor.getColumnIndex("on_delete")
                        val onUpdateIndex = cursor.getColumnIndex("on_update")
                        val columns = readForeignKeyFieldMappings(cursor)
                        // The mappings were read from this cursor, so start over for the keys
                        cursor.moveToPosition(-1)
                        kotlin.collections.buildSet {
                            while (cursor.moveToNext()) {
                                // A constraint has one row per column, with seq 0, 1 and so on.
                                // Only its seq 0 row creates the key, so a composite key is added
                                // once. For example, id 0 with rows seq 0 (a to x) and seq 1 (b to
                                // y) gives one ForeignKey with columns [a, b] and references [x,
                                // y].
                                if (cursor.getInt(seqIndex) != 0) continue
                                val id = cursor.getInt(idIndex)
                                // from and to are unzipped from the same pair list, so each local
                                // column keeps the position of the column it references.
                                val (from, to) = columns.filter { it.id == id }
                                    .map { it.from to it.to }
                                    .unzip()
                                val foreignKey = ForeignKey(
                                    referenceTable = cursor.getString(tableIndex),
                                    onDelete = cursor.getString(onDeleteIndex),
                                    onUpdate = cursor.getString(onUpdateIndex),
                                    columnNames = from,
                                    referenceColumnNames = to,
                                )
                                add(foreignKey)
                            }
                        }
                    }
            // The result is null when index_list lacks a needed column or when any one index fails
            // to read. A partial set is never returned.
            val indices1 =
                database
                    .query("PRAGMA index_list(`$tableName`)")
                    .use { cursor ->
                        val nameIndex = cursor.getColumnIndex("name")
                        val originIndex = cursor.getColumnIndex("origin")
                        val uniqueIndex = cursor.getColumnIndex("unique")
                        if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                            return@use null
                        }
                        buildSet {
                            while (cursor.moveToNext()) {
                                // origin "c" marks an index made by CREATE INDEX. Indices for
                                // UNIQUE constraints ("u") and primary keys ("pk") are skipped.
                                if (cursor.getString(originIndex) != "c") continue
                                val indexName = cursor.getString(nameIndex)
                                val unique = cursor.getInt(uniqueIndex) == 1
                                val index = readIndex(database, indexName, unique) ?: return@use null // null is exceptional here and we'll return right away
                                add(index)
                            }
                        }
                    }
            return TableInfo(tableName, columns1, foreignKeys1, indices1)
        }

        /**
         * Reads the index columns and order.
         */
        private fun readIndex(
            database: Database,
            name: String,
            unique: Boolean
        ): FocusShape? {
            // Both maps are sorted by seqno, so their values come out in index-key order. Each row
            // fills both maps under the same key, which keeps columns and orders aligned. For
            // example, rows seqno 1 (b, desc 1) and seqno 0 (a, desc 0) give columns [a, b] and
            // orders [ASC, DESC].
            return database
                .query("PRAGMA index_xinfo(`$name`)")
                .use { cursor ->
                    val seqnoIndex = cursor.getColumnIndex("seqno")
                    val cidIndex = cursor.getColumnIndex("cid")
                    val nameIndex = cursor.getColumnIndex("name")
                    val descIndex = cursor.getColumnIndex("desc")
                    if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                        return@use null
                    }
                    val columns = sortedMapOf<Int, String>()
                    val orders = sortedMapOf<Int, String>()
                    while (cursor.moveToNext()) {
                        val cid = cursor.getInt(cidIndex)
                        if (cid < 0) {
                            // Skip entries that do not refer to a table column
                            continue
                        }
                        val seq = cursor.getInt(seqnoIndex)
                        val columnName = cursor.getString(nameIndex)
                        val order = if (cursor.getInt(descIndex) > 0) "DESC" else "ASC"
                        columns[seq] = columnName
                        orders[seq] = order
                    }
                    FocusShape(
                        name,
                        unique,
                        columns.values.toList(),
                        orders.values.toList()
                    )
                }
        }

        /**
         * Reads every row from the cursor's current position to its end and leaves the cursor past
         * the last row, so the caller must rewind before walking the rows again. The list is
         * sorted by ForeignKeyColumn's own ordering.
         */
        private fun readForeignKeyFieldMappings(
            cursor: Cursor
        ): List<ForeignKeyColumn> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            return buildList {
                while (cursor.moveToNext()) {
                    add(ForeignKeyColumn(
                        id = cursor.getInt(idColumnIndex),
                        seq = cursor.getInt(seqColumnIndex),
                        from = cursor.getString(fromColumnIndex),
                        to = cursor.getString(toColumnIndex),
                    ))
                }
            }.sorted()
        }
    }
}
