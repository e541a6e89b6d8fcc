/*
 * Gson target for the reply to posting a test sync; it mirrors the practice reply but holds an
 * exam history result.
 */
package com.belmevex.migiitoeic.model.sync_practice

import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject

import com.google.gson.annotations.SerializedName

class JsonResultPostSyncTest {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("Err")
    val err:Any? = null

    @SerializedName("User")
    val user: JsonResultPostSyncTest.User? = null

    class User {
        @SerializedName("id")
        var id: Int? = null

        /**
         * Unannotated, so Gson reads the key result into the parsed exam history.
         */
        var result: ExamHistoryResultObject? = null

        var isSynced:Boolean = false

        @SerializedName("key_id")
        var keyId:String? = null

        @SerializedName("user_id")
        val userId:Int? = null

        /**
         * Stays 0 when the JSON omits it.
         */
        var typeAdapter: Int = 0
    }
}
