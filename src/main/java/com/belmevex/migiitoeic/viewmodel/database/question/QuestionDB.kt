/*
 * Abstract v_2 subtype exposing questionDao as a ResourceHolder; the companion keeps a volatile
 * instance slot, and helper points at lock.
 */
package com.belmevex.migiitoeic.viewmodel.database.question

import animation.ViewAnimator
import b2.v_2
import question.cache.ResourceHolder

abstract class QuestionDB : v_2() {
    abstract fun questionDao(): ResourceHolder

    companion object : ViewAnimator() {
        @Volatile
        var instance: QuestionDB? = null
        @JvmField
        val lock = ViewAnimator()
        @JvmField
        val helper = lock

    }

}
