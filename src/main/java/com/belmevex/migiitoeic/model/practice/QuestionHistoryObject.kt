/*
 * Gson record of answer history for one question. Only kind lacks @SerializedName, so it maps by
 * its field name.
 */
package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName

data class QuestionHistoryObject(
    @SerializedName("question_id")
    val questionId: Int?,
    val kind: String?,
    @SerializedName("sq_correct")
    val sqCorrect: Int?,
    @SerializedName("sq_incorrect")
    val sqIncorrect: Int?
)
