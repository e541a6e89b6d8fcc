/*
 * One process within a day: Gson reads its id, type, kind, limit, time, daily practice count and
 * status from snake_case JSON. It also reads a nested Result that holds the scores and the
 * answered questions.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName

class Process {

    @SerializedName("id_process")       var idProcess : Int? = null
    @SerializedName("type")             var type     : String? = null
    @SerializedName("kind")             var kind     : String? = null
    @SerializedName("limit")            var limit    : Int? = null
    @SerializedName("time")             var time     : Int? = null
    @SerializedName("practice_per_day") var practicePerDay: Int? = null
    @SerializedName("status")           var status      : Boolean? = null
    @SerializedName("result")           var result      : Result? = null

}
