/*
 * Abstract v_2 subtype exposing torvoTixDao as a TabSessionBuilder, with a companion holding a
 * volatile instance slot and a lock.
 */
package com.belmevex.migiitoeic.viewmodel.database.theory.theory_save

import b2.v_2
import cache.RouteCache
import app.torvotix.TabSessionBuilder

abstract class TorvoTixDB : v_2() {
    abstract fun torvoTixDao(): TabSessionBuilder

    companion object : RouteCache() {
        @Volatile
        var instance: TorvoTixDB? = null
        @JvmField
        val lock = RouteCache()

    }

}
