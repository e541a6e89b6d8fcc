/*
 * Gson model of a device reply with two optional payloads: User, with a device string and an id,
 * and Err, with error details. Each carries its own statusCode and message, and any absent key
 * leaves its field null.
 */
package com.belmevex.migiitoeic.model.device

import com.google.gson.annotations.SerializedName as JsonName

class DeviceID {
    @JsonName("User")
    var user: User? = null

    @JsonName("Err")
    var err: Err? = null

    class User {
        @JsonName("device")
        var device: String? = null

        @JsonName("id")
        var id: Int? = null

        @JsonName("statusCode")
        var statusCode: Int? = null

        @JsonName("message")
        var message: String? = null
    }

    class Err {
        @JsonName("stack")
        var stack: String? = null

        @JsonName("statusCode")
        var statusCode: Int? = null

        @JsonName("message")
        var message: String? = null

        @JsonName("name")
        var name: String? = null
    }
}
