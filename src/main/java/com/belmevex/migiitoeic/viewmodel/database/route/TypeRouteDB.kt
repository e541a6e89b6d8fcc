/*
 * Route-type database declaration whose companion, itself a RouteCache, keeps a volatile instance
 * slot and a separate RouteCache in lock.
 */
package com.belmevex.migiitoeic.viewmodel.database.route

import b2.v_2
import cache.RouteCache
import app.network.TypeRouteDBItem
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao

/**
 * Exposes route-type access through a single abstract KeyJsonDao accessor.
 */
abstract class TypeRouteDB : v_2() {
    abstract fun typeRouteDao(): KeyJsonDao<TypeRouteDBItem>

    companion object : RouteCache() {
        @Volatile
        var instance: TypeRouteDB? = null
        @JvmField
        val lock = RouteCache()
        // cache is the same object as lock, not another RouteCache.
        @JvmField
        val cache = lock

    }

}
