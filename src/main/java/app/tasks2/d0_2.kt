package app.tasks2

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import b2.v_2
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao

/**
 * The open-helper delegate of the app's Room databases: kind picks the database's one table (see
 * KeyJsonDao), a text key with its data as JSON.
 */
class d0_2(private val database: v_2, version: Int, kind: Int) : RoomOpenHelper.Delegate(version) {
    private val table = KeyJsonDao.tableName(kind)
    private val keyColumn = KeyJsonDao.keyColumn(kind)

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`$keyColumn` TEXT NOT NULL, `data_json` TEXT, PRIMARY KEY(`$keyColumn`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `$table`")
        database.dispatchDestructiveMigration(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.dispatchCreate(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.dispatchOpen(db)
    }
}
