/*
 * Gson model of a user-profile reply: key User maps to the account fields plus an optional Premium
 * block, and Err holds a status code and message. Every property is nullable with a null default,
 * so keys missing from the JSON leave null rather than failing.
 */
package com.belmevex.migiitoeic.model.user

import com.google.gson.annotations.SerializedName as JsonName

class UserProfileJSONObject {
    @JsonName("User") var user: User? = null
    @JsonName("Err") var err: Err? = null
    class User{
        @JsonName("id") var id: Int? = null
        @JsonName("name") var name: String? = null
        /**
         * Birth date arrives as three separate integers, one per JSON key, not as one date string.
         */
        @JsonName("month_of_birth") var monthOfBirth: Int? = null
        @JsonName("year_of_birth") var yearOfBirth: Int? = null
        @JsonName("day_of_birth") var dayOfBirth: Int? = null
        @JsonName("email") var email: String? = null
        @JsonName("phone") var phone: String? = null
        @JsonName("country") var country: String? = null
        @JsonName("language") var language: String? = null
        @JsonName("sex") var sex: Int? = null
        @JsonName("avatar") var avatar: String? = null
        /**
         * Int rather than Boolean, so the number from the JSON is kept as is.
         */
        @JsonName("notify_email") var notifyEmail : Int? = null
        @JsonName("is_premium") var isPremium : Boolean? = null
        @JsonName("password") var password : String? = null
        @JsonName("accessToken") var accessToken : String? = null
        @JsonName("badges") var badges : String? = null
        /**
         * Separate from the isPremium flag above; either may be null on its own.
         */
        @JsonName("premium") var premium : Premium? = null
    }
    class Premium{
        @JsonName("product_id") var productId : String? = null
        /**
         * Doubles, so JSON numbers with a fraction part still parse.
         */
        @JsonName("purchase_date") var purchaseDate : Double? = null
        @JsonName("time_expired") var timeExpired : Double? = null
    }
    class Err{
        @JsonName("statusCode") var statusCode : Int? = null
        @JsonName("message") var message : String? = null
    }

}
