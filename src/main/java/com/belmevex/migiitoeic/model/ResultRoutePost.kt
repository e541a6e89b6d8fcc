package com.belmevex.migiitoeic.model

<<<<<<< HEAD:src/main/java/com/belmevex/migiitoeic/model/ResultRoutePost.kt
import com.google.gson.annotations.SerializedName as b_2
=======
import com.google.gson.annotations.SerializedName
>>>>>>> foundation:parked/com/belmevex/migiitoeic/model/ResultRoutePost.kt

class ResultRoutePost {
    @SerializedName("Route")
    var route: Route? = null

    /**
     * err is typed Any?, so readers must check its runtime type before use.
     */
    @SerializedName("Err")
    var err: Any? = null

    class Route {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("statusCode")
        var statusCode: Int? = null
    }
}
