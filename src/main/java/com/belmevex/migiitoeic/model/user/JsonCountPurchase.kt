/*
 * Gson model of a purchase-count reply, where key User wraps a user_list of UserDetail entries and
 * an overall count.
 */
package com.belmevex.migiitoeic.model.user

import com.google.gson.annotations.SerializedName as JsonName

class JsonCountPurchase {
    @JsonName("User")
    var user: User? = null
    class User {
        @JsonName("user_list")
        var userList: List<UserDetail>? = null
        var count: Int? = null
    }
    class UserDetail {
        /**
         * No annotation here, so Gson matches the JSON key user_id by the property name itself.
         */
        var user_id: Int? = null
        var avatar: String? = null
        var name: String? = null
        var email: String? = null
        var time: Long? = null
        var count: Int? = null
    }
}
