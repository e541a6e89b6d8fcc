/*
 * Top of the route tree: the total number of days, the score bounds and the DetailRoute2 entries,
 * all nullable.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName

class DetailRoute {

    @SerializedName("days") var days: Int? = null
    @SerializedName("max_score") var maxScore: Int? = null
    @SerializedName("min_score") var minScore: Int? = null
    @SerializedName("route") var route: List<DetailRoute2>? = null

}
