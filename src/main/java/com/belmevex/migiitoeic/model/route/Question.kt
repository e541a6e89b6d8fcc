/*
 * One answered question, with its id and the chosen answers. Its true and false counts stay 0 when
 * those keys are absent.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName

class Question {

    @SerializedName("id") var id : Int? = null
    @SerializedName("choose_answer") var choose_answer: List<Int>? = null
    @SerializedName("true") var countTrue: Int = 0
    @SerializedName("false") var countFalse: Int = 0

}
