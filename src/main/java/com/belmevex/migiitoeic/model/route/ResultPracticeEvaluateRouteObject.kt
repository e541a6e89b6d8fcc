/*
 * A practice evaluation result, with scores for listening, words, grammar and reading, a total, a
 * maximum, a pass value and the answered questions. The start and end times stay 0 when their keys
 * are absent.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName

class ResultPracticeEvaluateRouteObject {

    @SerializedName("listen_score") var listenScore: Int? = null
    @SerializedName("word_score") var wordScore: Int? = null
    @SerializedName("grammar_score") var grammarScore: Int? = null
    @SerializedName("read_score") var readScore: Int? = null
    @SerializedName("sum_score") var sumScore: Int? = null
    @SerializedName("max_score") var maxScore: Int? = null
    var pass: Int? = null
    var questions: List<Question>? = null
    @SerializedName("time_start_process") var timeStartProcess: Long = 0
    @SerializedName("time_end_process") var timeEndProcess: Long = 0

    /**
     * This type is separate from the route Question. Here _true and _false read the keys true and
     * false, and choose_answer stays an empty list when its key is absent.
     */
    class Question {
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("choose_answer")
        var choose_answer: List<Int> = emptyList()

        @SerializedName("true")
        var _true: Int? = null

        @SerializedName("false")
        var _false: Int? = null

    }
}
