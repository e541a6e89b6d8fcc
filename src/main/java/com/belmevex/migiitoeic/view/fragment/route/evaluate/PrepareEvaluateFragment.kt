package com.belmevex.migiitoeic.view.fragment.route.evaluate

import android.os.Bundle
import android.view.View
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.route.practice.PreparePracticeRouteFragment

/**
 * First step of a route day's evaluation (written from EvaluateFragment, which gives it
 * KIND_PRACTICE, NUMBER_QUESTION and TIME_PRACTICE): the evaluation's questions are fetched and
 * the time allowed is shown; start runs [onStart], back runs [onBack].
 */
class PrepareEvaluateFragment : PreparePracticeRouteFragment() {
    var onStart: (() -> Unit)?
        get() = startCallback
        set(value) {
            startCallback = value
        }

    private var timePractice = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timePractice = arguments?.getInt("TIME_PRACTICE", 0) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.setText(R.string.route_evaluate_title)
        if (timePractice > 0) {
            tvTimer.visibility = View.VISIBLE
            tvTimer.text = getString(R.string.route_evaluate_minutes, (timePractice + 59) / 60)
        }
    }
}
