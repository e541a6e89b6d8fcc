/*
 * Wraps a RouteObject that Gson reads from the JSON key Route.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName as JsonKey

class RouteJSONObject {
    @JsonKey("Route")
    var route: RouteObject? = null
}
