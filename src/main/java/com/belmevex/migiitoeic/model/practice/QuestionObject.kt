package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName as b_2

class QuestionObject {
    /**
     * Holds a single Question under "Questions", not the Questions wrapper used by
     * PracticeJSONObject.
     */
    @b_2("Questions")
    var questions: PracticeJSONObject.Question? = null
}
