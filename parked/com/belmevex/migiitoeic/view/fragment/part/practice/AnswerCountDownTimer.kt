/*
 * Counts down the time for one question in one-second ticks and writes the time left as
 * hours:minutes:seconds into the fragment's timer view. When time runs out, the question counts as
 * answered. On the last question it reveals the answer and opens the results; otherwise it moves
 * to the next question after a 200 ms delay on the main thread.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

class AnswerCountDownTimer(
    private val fragment: PartPracticeFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,725,000 ms gives 01:02:05. Hours are never wrapped, so more than 99 hours
        // prints extra digits.
        val second = (millisUntilFinished / 1000).toInt() % 60
        val minute = (millisUntilFinished / (1000 * 60)).toInt() % 60
        val hour = (millisUntilFinished / (1000 * 60 * 60)).toInt()
        fragment.binding!!.tvTimer.text = String.format("%02d:%02d:%02d", hour, minute, second)
    }

    override fun onFinish() {
        fragment.timer?.cancel()
        fragment.answeredCount++
        if (fragment.answeredCount == fragment.questionCount || fragment.currentIndex + 1 >= fragment.practiceAdapter.itemCount) {
            fragment.practiceAdapter.revealAnswer(fragment.currentIndex)
            fragment.openResultScreen()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.nextQuestion()
            }, 200)
        }
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
