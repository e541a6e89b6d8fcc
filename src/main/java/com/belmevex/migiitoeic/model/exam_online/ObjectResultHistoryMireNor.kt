/*
 * Gson model for a list of past test results under Event, with submitted answers and per-part
 * scores; the property names are the JSON keys.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.google.gson.annotations.SerializedName

class ObjectResultHistoryMireNor {
    @SerializedName("Event")
    var event: List <Event>? = null
        private set

    class Event {
        var event_id: Int? = null
        var test_id: Int? = null
        var work_time: Int? = null
        var time: Int? = null
        /**
         * Gson turns the JSON object's string keys into Int keys, and each value becomes an
         * integer list.
         */
        var answer: HashMap <Int, ArrayList <Int>>? = null
        var score: Int? = null
        var result_score_total: Int? = null
        var result_score_parts: List <ResultScorePart>? = null
            private set
        var count_question: Int? = null
        var created_at: String? = null
    }

    class ResultScorePart {
        var score: Int? = null
        var name: String? = null
    }
}
