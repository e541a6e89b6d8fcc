/*
 * Gson-mapped holder for a JSON countryCode value, null when absent.
 */
package com.belmevex.migiitoeic.model

import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("countryCode")
    var countryCode: String? = null
}
