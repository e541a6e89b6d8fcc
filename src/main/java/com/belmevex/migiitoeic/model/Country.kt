package com.belmevex.migiitoeic.model

<<<<<<< HEAD:src/main/java/com/belmevex/migiitoeic/model/Country.kt
import com.google.gson.annotations.SerializedName as b_2
=======
import com.google.gson.annotations.SerializedName
>>>>>>> foundation:parked/com/belmevex/migiitoeic/model/Country.kt

/**
 * countryCode stays null until assigned, so readers must handle null.
 */
class Country {
    @SerializedName("countryCode")
    var countryCode: String? = null
}
