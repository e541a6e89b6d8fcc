package com.belmevex.migiitoeic.model.premium

import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.annotations.SerializedName as b_2

/**
 * Either part may be null when its key is absent from the response.
 */
class CheckPremiumObject() {
    @b_2("Err")
    var err: Err? = null

    @b_2("User")
    var user: User? = null

    class Err {
        @b_2("message")
        var message: String? = null

        @b_2("statusCode")
        var statusCode: Int? = null

    }

    class User {
        @b_2("premium")
        var premium: UserProfileJSONObject.Premium? = null
        /**
         * Nullable, so a missing value (null) is kept distinct from false.
         */
        @b_2("is_premium")
        var isPremium: Boolean? = null
    }

}
