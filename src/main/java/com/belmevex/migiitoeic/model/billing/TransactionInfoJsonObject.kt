/*
 * Gson fills both fields from the "qrcode_url" and "transaction_code" JSON keys; each getter
 * returns null when its key was absent.
 */
package com.belmevex.migiitoeic.model.billing

import com.google.gson.annotations.SerializedName

class TransactionInfoJsonObject {
    @SerializedName("qrcode_url")
    private var qrcodeUrl: String? = null

    @SerializedName("transaction_code")
    private var transactionCode: String? = null

    fun getQrcodeUrl(): String? {
        return qrcodeUrl
    }

    fun getTransactionCode(): String? {
        return transactionCode
    }
}
