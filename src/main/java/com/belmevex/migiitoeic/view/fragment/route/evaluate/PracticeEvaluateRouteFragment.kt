package com.belmevex.migiitoeic.view.fragment.route.evaluate

import android.os.Bundle
import com.belmevex.migiitoeic.view.fragment.route.practice.question.PracticeQuestionRouteFragment

/**
 * Question step of a route day's evaluation (written from EvaluateFragment): the route's question
 * screen against the clock. TIME_PRACTICE seconds are allowed; when they run out the answers are
 * submitted as they are. Submitting runs [onPracticeDone]; back runs [onBack].
 */
class PracticeEvaluateRouteFragment : PracticeQuestionRouteFragment() {
    companion object {
        /** The evaluation as JSON text, set by the host before the screen is created. */
        @JvmField
        var practiceJson: String = ""
    }

    var onPracticeDone: (() -> Unit)?
        get() = onDone
        set(value) {
            onDone = value
        }

    private var timePractice = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timePractice = arguments?.getLong("TIME_PRACTICE", 0L) ?: 0L
    }

    override fun practiceSource(): String = practiceJson

    override fun timeLimitSeconds(): Long = if (isShowAnswer) 0 else timePractice
}
