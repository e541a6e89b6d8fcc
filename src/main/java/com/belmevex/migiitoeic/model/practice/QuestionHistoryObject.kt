package com.belmevex.migiitoeic.model.practice

<<<<<<< HEAD:src/main/java/com/belmevex/migiitoeic/model/practice/QuestionHistoryObject.kt
import com.google.gson.annotations.SerializedName as b_2
=======
import com.google.gson.annotations.SerializedName
>>>>>>> foundation:parked/com/belmevex/migiitoeic/model/practice/QuestionHistoryObject.kt

/**
 * Every field is nullable, and data-class equality compares all four, nulls included.
 */
data class QuestionHistoryObject(
    @SerializedName("question_id")
    val questionId: Int?,
    val kind: String?,
    @SerializedName("sq_correct")
    val sqCorrect: Int?,
    @SerializedName("sq_incorrect")
    val sqIncorrect: Int?
)
