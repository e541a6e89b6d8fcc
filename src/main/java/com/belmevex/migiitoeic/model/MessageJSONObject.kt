package com.belmevex.migiitoeic.model

<<<<<<< HEAD:src/main/java/com/belmevex/migiitoeic/model/MessageJSONObject.kt
import com.google.gson.annotations.SerializedName as b_2
=======
import com.google.gson.annotations.SerializedName
>>>>>>> foundation:parked/com/belmevex/migiitoeic/model/MessageJSONObject.kt

class MessageJSONObject {
    @SerializedName("Questions")
    var questions: Questions? = null

    /**
     * Both fields may be null, and so may questions itself; check it first.
     */
    class Questions {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("statusCode")
        var statusCode: Int? = null
    }
}
