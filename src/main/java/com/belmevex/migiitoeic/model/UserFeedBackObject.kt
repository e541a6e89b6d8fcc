package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName as b_2

class UserFeedBackObject {

    /**
     * Only name is mutable; the other fields are read-only and start null.
     */
    @b_2("name")
    var name: String? = null

    @b_2("star")
    val star: Int? = null

    @b_2("urlImage")
    val urlImage: String? = null

    @b_2("content")
    val content: String? = null

    @b_2("date")
    val date: String? = null

    @b_2("time")
    val time: String? = null

    @b_2("language")
    val language: String? = null

}
