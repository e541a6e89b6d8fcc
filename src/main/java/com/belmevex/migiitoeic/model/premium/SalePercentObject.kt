/*
 * Data class pairing an integer sale percent with string and Long prices.
 */
package com.belmevex.migiitoeic.model.premium

data class SalePercentObject(
    var percent: Int,
    var price: String,
    var priceOrigin: Long
)
