/*
 * Gson reads a question id and its creation time string from snake_case keys; both fields are
 * nullable.
 */
package com.belmevex.migiitoeic.model.question_wrong

import com.google.gson.annotations.SerializedName

data class ObjectQuestionWrong (
    @SerializedName("question_id")      val questionId: Int?,
    @SerializedName("created_at")       val createdAt: String?
)
