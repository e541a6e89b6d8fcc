/*
 * Gson model for the reply to a submitted online test: one Event object with score, counts, total,
 * per-part scores and rank_index.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.google.gson.annotations.SerializedName

class ObjectResultSendTestOnline {
    @SerializedName("Event")
    var event: Event? = null
        private set

    /**
     * All parameters have defaults, so Kotlin emits a no-arg constructor for Gson.
     */
    class Event(
        val score: Int? = null,
        val count_question: Int? = null,
        val correct_count_question: Int? = null,
        val result_score_total: Int? = null,
        val result_score_parts: List <ResultScorePart>? = null,
        val rank_index: Int? = null
    )

    /**
     * Separate from ObjectResultHistoryMireNor.ResultScorePart even though the fields match.
     */
    class ResultScorePart {
        var score: Int? = null
        var name: String? = null
    }
}
