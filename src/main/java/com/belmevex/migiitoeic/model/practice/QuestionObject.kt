/*
 * Maps a single Question under the key "Questions", where PracticeJSONObject expects a Questions
 * wrapper instead.
 */
package com.belmevex.migiitoeic.model.practice

import com.google.gson.annotations.SerializedName

class QuestionObject {
    @SerializedName("Questions")
    var questions: PracticeJSONObject.Question? = null
}
