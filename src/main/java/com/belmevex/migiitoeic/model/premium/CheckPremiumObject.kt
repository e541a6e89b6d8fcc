/*
 * Gson model of a premium-check response holding an Err and a User object, either left null when
 * its key is missing.
 */
package com.belmevex.migiitoeic.model.premium

import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.annotations.SerializedName

class CheckPremiumObject() {
    @SerializedName("Err")
    var err: Err? = null

    @SerializedName("User")
    var user: User? = null

    class Err {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("statusCode")
        var statusCode: Int? = null

    }

    class User {
        @SerializedName("premium")
        var premium: UserProfileJSONObject.Premium? = null
        /**
         * Boolean? keeps a missing is_premium (null) apart from an explicit false.
         */
        @SerializedName("is_premium")
        var isPremium: Boolean? = null
    }

}
