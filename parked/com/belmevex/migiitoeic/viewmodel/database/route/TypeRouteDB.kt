package com.belmevex.migiitoeic.viewmodel.database.route

import b2.v_2
import cache.RouteCache
import app.network.ApiClient

/**
 * Exposes route-type access through a single abstract ApiClient accessor.
 */
abstract class TypeRouteDB : v_2() {
    abstract fun typeRouteDao(): ApiClient

    companion object {
        /**
         * Volatile, so a value written to instance by one thread is seen by all others.
         */
        @Volatile
        private var instance: TypeRouteDB? = null
        private val lock = RouteCache()

    }

}
