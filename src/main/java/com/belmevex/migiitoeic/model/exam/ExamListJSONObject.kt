/*
 * Gson model of an exam list: a top-level "Questions" array whose entries, which may be null,
 * carry an exam id, title, hidden title and time.
 */
package com.belmevex.migiitoeic.model.exam

import com.google.gson.annotations.SerializedName as JsonName

class ExamListJSONObject {
    @JsonName("Questions")
    var questions: List<Question?>? = null

    class Question {
        @JsonName("id")
        var id: Int? = null

        @JsonName("title")
        var title: String? = null

        @JsonName("hidden_title")
        var hiddenTitle: String? = null

        @JsonName("time")
        var time: Int? = null

    }
}
