package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, and data-class equality compares all four, nulls included.
 */
data class QuestionHistoryObject(
    @b_2("question_id")
    val questionId: Int?,
    val kind: String?,
    @b_2("sq_correct")
    val sqCorrect: Int?,
    @b_2("sq_incorrect")
    val sqIncorrect: Int?
)
