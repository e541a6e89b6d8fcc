/*
 * Holds a data string and its signature, mapped by Gson under the keys data and signature.
 */
package com.belmevex.migiitoeic.model.user

import com.google.gson.annotations.SerializedName as JsonName

class TransactionDetails {
    @JsonName("data") var data: String? = null
    @JsonName("signature") var signature: String? = null
}
