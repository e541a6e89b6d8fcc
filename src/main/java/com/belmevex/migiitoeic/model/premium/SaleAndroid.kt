/*
 * Gson model of a sale entry; percent and premium arrive as strings.
 */
package com.belmevex.migiitoeic.model.premium

import com.google.gson.annotations.SerializedName

class SaleAndroid() {
    @SerializedName("percent")
    var percent: String? = null

    @SerializedName("premium")
    var premium: String? = null
}
