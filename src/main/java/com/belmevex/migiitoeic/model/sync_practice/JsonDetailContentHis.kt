/*
 * Gson target for a User object carrying a sync type and a string-to-string content map, all
 * nullable.
 */
package com.belmevex.migiitoeic.model.sync_practice

import java.util.HashMap

import com.google.gson.annotations.SerializedName

class JsonDetailContentHis {
    @SerializedName("User")
    val user: User? = null

    class User {
        var sync_type: String? = null
        var content: HashMap<String, String>? = null
    }
}
