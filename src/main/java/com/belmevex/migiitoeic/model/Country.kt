package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * countryCode stays null until assigned, so readers must handle null.
 */
class Country {
    @b_2("countryCode")
    var countryCode: String? = null
}
