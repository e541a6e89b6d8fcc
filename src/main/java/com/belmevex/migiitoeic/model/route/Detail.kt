/*
 * Models one day of a route, and Gson fills day, id_day, status and the Process list from
 * snake_case keys. The fields without annotations keep their defaults of null, 0 or an empty
 * string unless a JSON key with the same name is present.
 */
package com.belmevex.migiitoeic.model.route

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.gson.annotations.SerializedName

class Detail {
    enum class TypeItem{
        TITLE,
        CURRENT_ONE,
        CURRENT_TWO,
        TEST,
        OTHER,
        PASS
    }

    @SerializedName("day")             var day: Int? = null
    @SerializedName("id_day")          var idDay: Int? = null
    @SerializedName("process")         var process : List<Process>? = null
    @SerializedName("status")          var status      : Boolean? = null
    var listDayPass: List<DayPass>? = null
    var itemType: TypeItem? = null
    var numberQuestionPracticeComplete: Int = 0
    var test: ExamListJSONObject.Question? = null
    var kindName: String = ""
    var posTest: Int = 0
    var minScore: Int = 0

    /**
     * Summary of one passed day, with its score, the maximum score and its processes.
     */
    data class DayPass(
        val nameDayPass: Int,
        val scoreDayPass: Int,
        val maxScore: Int,
        val processes: List<Process>
    )
}
