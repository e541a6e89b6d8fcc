// Stands in for the R8-renamed wrapper that androidx.sqlite keeps per SQLiteDatabase (its
// FrameworkSQLiteDatabase is internal to the library): N is the database it wraps.
package g2

import android.database.sqlite.SQLiteDatabase

class c_2(@JvmField val N: SQLiteDatabase)
