/*
 * Scores and answered questions for one Process, with the start and end times as Longs. Since pass
 * has no annotation, Gson matches the key named pass.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName

class Result {

    @SerializedName("sum_score") var sumScore : Int? = null
    @SerializedName("max_score") var maxScore : Int? = null
    var pass: Int? = null
    @SerializedName("questions") var questions : List<Question>? = null
    @SerializedName("time_start_process") var timeStartProcess: Long? = null
    @SerializedName("time_end_process") var timeEndProcess: Long? = null

}
