/*
 * Gson model of a reply holding a User block and an Err block, each with a status code and
 * message; either may be absent and stay null.
 */
package com.belmevex.migiitoeic.model.user

import com.google.gson.annotations.SerializedName as JsonName

class ResultObject {
    @JsonName("User") val user : User? = null
    @JsonName("Err") val err : Err? = null
    class User{
        @JsonName("statusCode")
        val statusCode: Int? = null
        @JsonName("message")
        val message : String? = null
    }
    /**
     * Same shape as User, but with mutable properties.
     */
    class Err{
        @JsonName("statusCode")
        var statusCode: Int? = null
        @JsonName("message")
        var message : String? = null
    }
}
