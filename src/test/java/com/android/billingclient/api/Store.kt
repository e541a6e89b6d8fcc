// Test only: fills the billing stand-in's store (BillingClient's package-private lists), which the
// app itself never fills; a test that fills it empties it again with clear().
package com.android.billingclient.api

object Store {
    /** The store sells the subscription [sku]. */
    fun sell(sku: String) {
        BillingClient.storeProducts.add(SkuDetails("""{"productId":"$sku","type":"subs"}"""))
    }

    /** The store sells [sku] and holds a paid purchase of it, [acknowledged] when bought before this start. */
    fun paid(sku: String, acknowledged: Boolean) {
        if (BillingClient.storeProducts.none { it.sku == sku }) sell(sku)
        BillingClient.storePurchases.add(Purchase("""{"productId":"$sku","type":"subs","purchaseTime":${System.currentTimeMillis()},
            "purchaseToken":"token-$sku","purchaseState":1,"acknowledged":$acknowledged}"""))
    }

    fun clear() {
        BillingClient.storeProducts.clear()
        BillingClient.storePurchases.clear()
    }
}
