package com.belmevex.migiitoeic.viewmodel.database.history

import b2.v_2
import app.database.DatabaseProvider
import app.data.store.TaggedHolder

/**
 * Each call returns the same TaggedHolder type that the app uses for history access.
 */
abstract class HistoryDB : v_2() {
    abstract fun historyDao(): TaggedHolder

    companion object {
        /**
         * Volatile, so a value written to instance by one thread is seen by all others.
         */
        @Volatile
        private var instance: HistoryDB? = null
        private val lock = DatabaseProvider()

    }

}
