/*
 * Maps a user's route record from JSON: the user id, the level and a DetailRoute read from the key
 * route.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName as JsonKey

class RouteObject {
    @JsonKey("id_user")
    var idUser: Int? = null

    @JsonKey("level")
    var level: Int? = null

    @JsonKey("route")
    var route: DetailRoute? = null
}
