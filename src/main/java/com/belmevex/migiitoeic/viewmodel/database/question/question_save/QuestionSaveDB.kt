/*
 * Abstract v_2 subtype exposing questionSaveDao as a MultiModeHelper; the companion holds a
 * volatile instance slot, initially null, and one lock object.
 */
package com.belmevex.migiitoeic.viewmodel.database.question.question_save

import b2.v_2
import app.database.DatabaseProvider
import app.media.decode.MultiModeHelper

abstract class QuestionSaveDB : v_2() {
    abstract fun questionSaveDao(): MultiModeHelper

    companion object : DatabaseProvider() {
        @Volatile
        var instance: QuestionSaveDB? = null
        @JvmField
        val lock = DatabaseProvider()

    }

}
