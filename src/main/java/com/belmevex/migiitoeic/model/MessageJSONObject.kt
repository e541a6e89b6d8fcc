/*
 * Gson maps a top-level Questions key to a nested holder of message and numeric statusCode.
 */
package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName

class MessageJSONObject {
    @SerializedName("Questions")
    var questions: Questions? = null

    class Questions {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("statusCode")
        var statusCode: Int? = null
    }
}
