package com.belmevex.migiitoeic.view.fragment.route.practice.answer

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.route.AnswerChooseAdapter
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.route.practice.RouteStepFragment

/**
 * Answer sheet of a route day's practice (written from PracticeRouteFragment): one numbered row
 * per sub-question (AnswerChooseAdapter), ticked when right, crossed when wrong, a warning when left
 * out. A row opens that question with its answer ([onOpenQuestion]); the button or back returns to the result
 * ([onDone]).
 */
class PracticeAnswerRouteFragment : RouteStepFragment() {
    companion object {
        /** The answered practice as JSON text, set by the host before the screen is created. */
        @JvmField
        var practiceJson: String = ""
    }

    var onQuestionDone: (() -> Unit)? = null
    var onDone: (() -> Unit)? = null
    /** Opens sub-question n (1-based) in review. */
    var onOpenQuestion: ((Int) -> Unit)? = null

    private var kindPractice = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kindPractice = arguments?.getString("KIND_PRACTICE", "") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val practice = parsePractice(practiceJson)
        val contents = contents(practice)
        tvTitle.text = kindTitle(kindPractice)
        btnBack.setOnClickListener { onDone?.invoke() }
        btnAction.setText(R.string.route_practice_done)
        btnAction.setOnClickListener { onDone?.invoke() }
        tvTimer.visibility = View.VISIBLE
        tvTimer.text = getString(R.string.route_practice_answers, correctCount(practice), contents.size)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        contents.forEachIndexed { i, content -> content.flagName = (i + 1).toString() }
        recyclerView.adapter = AnswerChooseAdapter(contents.firstOrNull()?.answers?.size?.coerceIn(1, 4) ?: 4, prefs.themeValue,
            requireContext(), IdCallback { onOpenQuestion?.invoke(it + 1) }, ArrayList(contents))
    }
}
