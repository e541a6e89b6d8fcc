/*
 * Holds a SKU ID; only skuId is kept as a property.
 */
package com.belmevex.migiitoeic.model.premium

class DetailSku(val skuId: String, purchaseTimeLong: Long, purchaseTimeText: String)
