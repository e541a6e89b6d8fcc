/*
 * Action callback that clears actionBusy and then resumes timing. Speaking/writing exams get a
 * fresh per-question countdown, and all other exams call startTimer.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import callback.ActionCallback
import app.exam.callback2.ExamCountDownTimer

class ExamTestFragmentRA(val fragment: ExamTestFragment) : ActionCallback {
    override fun onAction() {
        fragment.actionBusy = false
        if(fragment.examType == "speaking_writing"){
            // Cancel any existing countdown before replacing it, so two timers never tick at once.
            fragment.countDownTimer?.cancel()
            fragment.countDownTimer = ExamCountDownTimer(fragment, fragment.questionTimeMillis, 1).start()
        } else {
            fragment.startTimer()
        }
    }
}
