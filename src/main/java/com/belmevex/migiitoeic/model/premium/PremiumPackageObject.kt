/*
 * Data class, so equality, hashCode and copy use all six fields.
 */
package com.belmevex.migiitoeic.model.premium

data class PremiumPackageObject(
    var skuId: String,
    val title: String,
    var price: String,
    var sale: Int,
    var priceOrigin: Long,
    val currency: String
)
