package com.belmevex.migiitoeic.model.route

import json.JsonKey

class RouteJSONObject {
    /**
     * The key is capitalised "Route", unlike the lowercase "route" inside RouteObject.
     */
    @JsonKey("Route")
    var route: RouteObject? = null
}
