// Stands in for the R8-renamed androidx.room.RoomDatabase that the app's databases extend (b2.v_2):
// it is the real RoomDatabase, plus the steps Room's generated open-helper delegate runs from
// inside the database (they touch protected members), and clearAllTables for every table it holds.
package b2

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class v_2 : RoomDatabase() {

    /** Run when the database opens: keep it, start invalidation tracking, tell the callbacks. */
    fun dispatchOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    fun dispatchCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    fun dispatchDestructiveMigration(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        val tables = ArrayList<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('room_master_table', 'android_metadata') AND name NOT LIKE 'sqlite_%'").use {
            while (it.moveToNext()) tables.add(it.getString(0))
        }
        try {
            beginTransaction()
            for (table in tables) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
