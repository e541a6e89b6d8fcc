package com.belmevex.migiitoeic.view.fragment.exam.practice

import callback.ActionCallback
import timer.QuestionCountDownTimer

class ExamTestFragmentRA(val fragment: ExamTestFragment) : ActionCallback {
    override fun onAction() {
        fragment.actionBusy = false
        if(fragment.examType == "speaking_writing"){
            // Cancel first so two countdowns never run together; the new one restarts at full
            // questionTimeMillis.
            fragment.countDownTimer?.cancel()
            fragment.countDownTimer = QuestionCountDownTimer(fragment, fragment.questionTimeMillis).start()
        } else {
            fragment.startTimer()
        }
    }
}
