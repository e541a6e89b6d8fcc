package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName as b_2

class MessageJSONObject {
    @b_2("Questions")
    var questions: Questions? = null

    /**
     * Both fields may be null, and so may questions itself; check it first.
     */
    class Questions {
        @b_2("message")
        var message: String? = null

        @b_2("statusCode")
        var statusCode: Int? = null
    }
}
