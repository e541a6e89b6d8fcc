package com.belmevex.migiitoeic.app.practice

import android.os.Bundle
import app.banner.events.ImageClickListener
import app.exam.answer.ExamAnswerFragment2

/**
 * Builds the answer page of one exam part (type 1 listening, 2 reading) for the answer sheets:
 * historyId "preview" shows the preview answers, examId -1 when there is no exam.
 */
object PracticeFragmentFactory {
    @JvmStatic
    fun create(type: Int, historyId: String, examId: Int, resultCallback: ImageClickListener?, isHistory: Boolean): ExamAnswerFragment2 =
        ExamAnswerFragment2().apply {
            arguments = Bundle().apply {
                putInt("TYPE", type)
                putString("ID_HISTORY", historyId)
                putInt("ID_EXAM", examId)
                putBoolean("IS_HISTORY", isHistory)
            }
            this.resultCallback = resultCallback
        }
}
