package com.belmevex.migiitoeic.viewmodel.database.question

import animation.ViewAnimator
import b2.v_2
import question.cache.QuestionDBItem
import com.belmevex.migiitoeic.viewmodel.database.KeyJsonDao

/**
 * Exposes question access through a single abstract KeyJsonDao accessor.
 */
abstract class QuestionDB : v_2() {
    abstract fun questionDao(): KeyJsonDao<QuestionDBItem>

    companion object : ViewAnimator() {
        /**
         * Volatile, so a value written to instance by one thread is seen by all others.
         */
        @Volatile
        var instance: QuestionDB? = null
        @JvmField
        val lock = ViewAnimator()
        @JvmField
        val helper = lock

    }

}
