package com.belmevex.migiitoeic.model

<<<<<<< HEAD:src/main/java/com/belmevex/migiitoeic/model/UserFeedBackObject.kt
import com.google.gson.annotations.SerializedName as b_2
=======
import com.google.gson.annotations.SerializedName
>>>>>>> foundation:parked/com/belmevex/migiitoeic/model/UserFeedBackObject.kt

class UserFeedBackObject {

    /**
     * Only name is mutable; the other fields are read-only and start null.
     */
    @SerializedName("name")
    var name: String? = null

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
