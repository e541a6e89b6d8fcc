package com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local

import b2.v_2
import app.database.DatabaseProvider
import app.vocab.local.ExampleItemBinding

/**
 * Exposes local vocabulary access through a single abstract ExampleItemBinding accessor.
 */
abstract class VocabLocalDB : v_2() {
    abstract fun vocabLocalDao(): ExampleItemBinding

    companion object {
        /**
         * Volatile, so a value written to instance by one thread is seen by all others.
         */
        @Volatile
        private var instance: VocabLocalDB? = null
        private val lock = DatabaseProvider()

    }

}
