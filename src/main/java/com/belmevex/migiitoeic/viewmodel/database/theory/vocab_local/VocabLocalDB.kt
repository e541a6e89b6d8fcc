/*
 * Local vocabulary database declaration whose companion extends DatabaseProvider and also holds a
 * separate DatabaseProvider in lock, next to the instance slot.
 */
package com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local

import b2.v_2
import app.database.DatabaseProvider
import app.vocab.local.VocabLocalDBItem
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao

/**
 * Exposes local vocabulary access through a single abstract KeyJsonDao accessor.
 */
abstract class VocabLocalDB : v_2() {
    abstract fun vocabLocalDao(): KeyJsonDao<VocabLocalDBItem>

    companion object : DatabaseProvider() {
        // Volatile, so a write from one thread is seen by reads on other threads; it starts null.
        @Volatile
        var instance: VocabLocalDB? = null
        @JvmField
        val lock = DatabaseProvider()

    }

}
