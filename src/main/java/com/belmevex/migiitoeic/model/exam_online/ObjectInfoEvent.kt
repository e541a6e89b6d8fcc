/*
 * Gson model for an Event list of per-test entries; its fields have no annotations, so their
 * property names are the JSON keys.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.google.gson.annotations.SerializedName

class ObjectInfoEvent {
    @SerializedName("Event")
    var event: List<Event>? = null
        private set

    class Event {
        var test_id: Int? = null
        var time: Int? = null
        var count_question: Int? = null
        var score: Int? = null
    }
}
