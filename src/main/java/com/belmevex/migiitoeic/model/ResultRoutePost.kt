package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName as b_2

class ResultRoutePost {
    @b_2("Route")
    var route: Route? = null

    /**
     * err is typed Any?, so readers must check its runtime type before use.
     */
    @b_2("Err")
    var err: Any? = null

    class Route {
        @b_2("message")
        var message: String? = null

        @b_2("statusCode")
        var statusCode: Int? = null
    }
}
