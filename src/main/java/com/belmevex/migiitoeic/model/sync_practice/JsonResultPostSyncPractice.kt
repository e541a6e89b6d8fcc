/*
 * Gson target for the reply to posting a practice sync: a status, a message, an untyped Err value
 * and one User record.
 */
package com.belmevex.migiitoeic.model.sync_practice

import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject

import com.google.gson.annotations.SerializedName

class JsonResultPostSyncPractice {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("Err")
    val err:Any? = null

    @SerializedName("User")
    val user: User? = null

    class User {
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("key_id")
        var keyId:String? = null

        var result: PracticeHistoryResultObject? = null

        /**
         * Unannotated, so Gson reads the key isSynced; it stays false when the JSON omits it.
         */
        var isSynced:Boolean = false

        @SerializedName("user_id")
        val userId:Int? = null

        var typeAdapter: Int = 0
    }
}
