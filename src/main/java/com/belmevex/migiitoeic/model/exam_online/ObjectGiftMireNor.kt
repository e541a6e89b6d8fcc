/*
 * Gson model for the JSON key Event, a list of entries with kind, image, title, premium, rank,
 * start/end times and event and user ids.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.google.gson.annotations.SerializedName

class ObjectGiftMireNor {
    @SerializedName("Event")
    var listEvent: List<Event>? = null
        /**
         * Private setter, yet Gson still fills the field by reflection; only Kotlin callers cannot
         * reassign it.
         */
        private set

    class Event {
        @SerializedName("kind")
        var kind: String? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("premium")
        var premium: Int? = null

        @SerializedName("rank")
        var rank: Int? = null

        @SerializedName("start")
        var start: Long? = null

        @SerializedName("end")
        var end: Long? = null

        @SerializedName("event_id")
        var eventId: Int? = null

        @SerializedName("user_id")
        var user_id: Int? = null
    }
}
