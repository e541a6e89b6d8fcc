/*
 * Gson-mapped feedback entry; every field stays null when its JSON key is missing.
 */
package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName

class UserFeedBackObject {

    @SerializedName("name")
    var name: String? = null

    /**
     * This and later fields are val, so code cannot reassign them; reflection fills them.
     */
    @SerializedName("star")
    val star: Int? = null

    @SerializedName("urlImage")
    val urlImage: String? = null

    @SerializedName("content")
    val content: String? = null

    @SerializedName("date")
    val date: String? = null

    @SerializedName("time")
    val time: String? = null

    @SerializedName("language")
    val language: String? = null

}
