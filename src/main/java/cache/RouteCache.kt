package cache

import android.content.Context
import androidx.room.Room
import app.banner.events.DoubleTapListener
import app.network.TypeRouteDBItem
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.belmevex.migiitoeic.viewmodel.database.theory.theory_save.TorvoTixDB

/**
 * The stores of TypeRouteDB (study-route data by key, e.g. dataRouteDetail_level_user) and
 * TorvoTixDB (saved theory words); both databases' companions are one of these.
 */
open class RouteCache : DoubleTapListener {

    /** Does nothing: a RouteCache() stands where a click animation needs no follow-up. */
    override fun onDoubleTap() {
    }

    fun getTypeRouteDatabase(context: Context): TypeRouteDB {
        return TypeRouteDB.instance ?: synchronized(RouteCache::class.java) {
            TypeRouteDB.instance ?: Room.databaseBuilder(context.applicationContext, TypeRouteDB::class.java, "TypeRoute-db")
                .allowMainThreadQueries()
                .build()
                .also { TypeRouteDB.instance = it }
        }
    }

    fun getTorvoTixDB(context: Context): TorvoTixDB {
        return TorvoTixDB.instance ?: synchronized(RouteCache::class.java) {
            TorvoTixDB.instance ?: Room.databaseBuilder(context.applicationContext, TorvoTixDB::class.java, "TorvoTix-db")
                .allowMainThreadQueries()
                .build()
                .also { TorvoTixDB.instance = it }
        }
    }

    /** Stores the route entry under its key, replacing what was there. */
    fun insert(context: Context, item: TypeRouteDBItem) = getTypeRouteDatabase(context).typeRouteDao().insert(item)

    fun insertItem(context: Context, item: TypeRouteDBItem) = insert(context, item)

    fun saveRoute(context: Context, item: TypeRouteDBItem) = insert(context, item)

    /** Rewrites the entry with the item's key; a key not stored yet is left out. */
    fun updateRoute(context: Context, item: TypeRouteDBItem) = getTypeRouteDatabase(context).typeRouteDao().update(item)

    /** The route entry stored under key, or null. */
    fun get(context: Context, key: String): TypeRouteDBItem? = getTypeRouteDatabase(context).typeRouteDao().find(key)

    fun find(context: Context, key: String): TypeRouteDBItem? = get(context, key)

    fun getRoute(context: Context, key: String): TypeRouteDBItem? = get(context, key)

    fun getRouteData(context: Context, key: String): TypeRouteDBItem? = get(context, key)

    fun getRouteDetail(context: Context, key: String): TypeRouteDBItem? = get(context, key)

    fun getRouteItem(context: Context, key: String): TypeRouteDBItem? = get(context, key)
}
