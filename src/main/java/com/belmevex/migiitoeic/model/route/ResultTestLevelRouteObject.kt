/*
 * Models a level-test result as per-kind lists of questions with true and false counts, bracketed
 * by start and end times.
 */
package com.belmevex.migiitoeic.model.route

import com.google.gson.annotations.SerializedName as JsonKey

class ResultTestLevelRouteObject(val detail: List<Detail>?, val timeStart: Long, val timeEnd: Long) {

    class Detail(val kind: String?, val questions: List<Question>?)

    class Question() {
        var id: Int? = null

        @JsonKey("true")
        var _true: Int? = null

        @JsonKey("false")
        var _false: Int? = null
    }
}
