package com.belmevex.migiitoeic.viewmodel.database.history

import b2.v_2
import app.database.DatabaseProvider
import app.data.store.HistoryDbItem
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao

/**
 * Each call returns the same KeyJsonDao that the app uses for history access.
 */
abstract class HistoryDB : v_2() {
    abstract fun historyDao(): KeyJsonDao<HistoryDbItem>

    companion object : DatabaseProvider() {
        /**
         * Volatile, so a value written to instance by one thread is seen by all others.
         */
        @Volatile
        var instance: HistoryDB? = null
        @JvmField
        val lock = DatabaseProvider()
        @JvmField
        val access = lock
        @JvmField
        val helper = lock

    }

}
