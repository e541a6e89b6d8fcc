/*
 * Gson model of a verification reply: Verified carries the premium flag, while Err stays untyped
 * as Any.
 */
package com.belmevex.migiitoeic.model.user

import com.google.gson.annotations.SerializedName as JsonName

class ResultVerify {
    @JsonName("Verified") var verified : Verified? = null
    @JsonName("Err") var err : Any? = null
    class Verified{
        @JsonName(value = "is_premium") var isPremium : Boolean? = null
    }
}
