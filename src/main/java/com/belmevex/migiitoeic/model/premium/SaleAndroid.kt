package com.belmevex.migiitoeic.model.premium

import com.google.gson.annotations.SerializedName as b_2

class SaleAndroid() {
    /**
     * percent is a String here, while SalePercentObject keeps it as an Int.
     */
    @b_2("percent")
    var percent: String? = null

    @b_2("premium")
    var premium: String? = null
}
