/*
 * Gson maps a Route object holding a message and status code, and an Err value left untyped as
 * Any.
 */
package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName

class ResultRoutePost {
    @SerializedName("Route")
    var route: Route? = null

    @SerializedName("Err")
    var err: Any? = null

    class Route {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("statusCode")
        var statusCode: Int? = null
    }
}
