package com.belmevex.migiitoeic.viewmodel.database.question.question_save

import b2.v_2
import app.database.DatabaseProvider
import app.media.decode.QuestionSaveRecord
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao

/**
 * Exposes saved-question access through a single abstract KeyJsonDao accessor.
 */
abstract class QuestionSaveDB : v_2() {
    abstract fun questionSaveDao(): KeyJsonDao<QuestionSaveRecord>

    companion object : DatabaseProvider() {
        /**
         * Volatile, so a value written to instance by one thread is seen by all others.
         */
        @Volatile
        var instance: QuestionSaveDB? = null
        @JvmField
        val lock = DatabaseProvider()

    }

}
