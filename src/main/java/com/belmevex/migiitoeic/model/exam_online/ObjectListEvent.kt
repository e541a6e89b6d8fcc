/*
 * Gson model for a list of events under the key Event; image, end and timeServer are var, so
 * callers can change them after parsing.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.google.gson.annotations.SerializedName

class ObjectListEvent {
    @SerializedName("Event")
    var event: List<Event>? = null
        private set

    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can call.
     */
    class Event(
        val event_id: Int? = null,
        val title: String? = null,
        var image: String? = null,
        val kind: String? = null,
        val count_question: Int? = null,
        val time: Int? = null,
        val start: Long? = null,
        var end: Long? = null,
        val status: Int? = null,
        var timeServer: Long? = null
    )
}
