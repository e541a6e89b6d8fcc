/*
 * Gson model for a test's questions under Questions, reusing the exam Part model; the unannotated
 * fields map by their own property names.
 */
package com.belmevex.migiitoeic.model.exam_online

import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.google.gson.annotations.SerializedName

class ObjectTestOnlineDetail {
    @SerializedName("Questions")
    var questions: Questions? = null
        private set

    class Questions {
        @SerializedName("parts")
        var parts: List<ExamJSONObject.Part>? = null
        var test_id: Int? = null
        var time: Int? = null
        var score: Int? = null
        var timeComplete: Long? = null
    }
}
