package com.belmevex.migiitoeic.model.practice

<<<<<<< HEAD:src/main/java/com/belmevex/migiitoeic/model/practice/QuestionObject.kt
import com.google.gson.annotations.SerializedName as b_2
=======
import com.google.gson.annotations.SerializedName
>>>>>>> foundation:parked/com/belmevex/migiitoeic/model/practice/QuestionObject.kt

class QuestionObject {
    /**
     * Holds a single Question under "Questions", not the Questions wrapper used by
     * PracticeJSONObject.
     */
    @SerializedName("Questions")
    var questions: PracticeJSONObject.Question? = null
}
