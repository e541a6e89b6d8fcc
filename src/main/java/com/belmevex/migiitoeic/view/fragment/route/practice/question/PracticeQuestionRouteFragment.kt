package com.belmevex.migiitoeic.view.fragment.route.practice.question

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.fragment.route.practice.RouteQuestionAdapter
import com.belmevex.migiitoeic.view.fragment.route.practice.RouteStepFragment
import java.util.Locale

/**
 * Question step of a route day's practice (written from PracticeRouteFragment). The practice
 * arrives as JSON in [practiceJson]; the user picks an answer per sub-question and submits, which
 * hands the answered practice to [onSubmitted] and runs [onDone]. With IS_SHOW_ANSWER the same
 * questions are shown locked with the right answers, opened at NUMBER_SENTENCE, and the button or
 * back runs [onBack]. SHOW_TIME shows the time spent.
 */
open class PracticeQuestionRouteFragment : RouteStepFragment() {
    companion object {
        /** The practice as JSON text, set by the host before the screen is created. */
        @JvmField
        var practiceJson: String = ""
    }

    var onNext: (() -> Unit)? = null
    var onDone: (() -> Unit)? = null
    var onBack: (() -> Unit)? = null
    var onRestart: (() -> Unit)? = null
    /** The practice with the user's choices, given back before [onDone]. */
    var onSubmitted: ((PracticeJSONObject) -> Unit)? = null

    private var kindPractice = ""
    private var numberSentence = ""
    protected var isShowAnswer = false
    protected var showTime = false
    protected var practice: PracticeJSONObject? = null
    private var adapter: RouteQuestionAdapter? = null
    private var seconds = 0
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            seconds++
            val limit = timeLimitSeconds()
            val shown = if (limit > 0) (limit - seconds).coerceAtLeast(0) else seconds.toLong()
            tvTimer.text = String.format(Locale.US, "%02d:%02d", shown / 60, shown % 60)
            if (limit > 0 && seconds >= limit) {
                practice?.let { submit(it) }
                return
            }
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            kindPractice = it.getString("KIND_PRACTICE", "") ?: ""
            numberSentence = it.getString("NUMBER_SENTENCE", "") ?: ""
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            showTime = it.getBoolean("SHOW_TIME", false)
        }
        practice = parsePractice(practiceSource())
    }

    /** Where the practice's JSON comes from (each host's screen has its own static field). */
    protected open fun practiceSource(): String = practiceJson

    /** Seconds left to answer, or 0 for no limit; at 0 the answers are submitted as they are. */
    protected open fun timeLimitSeconds(): Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.text = kindTitle(kindPractice)
        btnBack.setOnClickListener { onBack?.invoke() }
        val questions = practice?.questions?.questionsList.orEmpty()
        if (questions.isEmpty()) {
            recyclerView.visibility = View.GONE
            layoutInfo.visibility = View.VISIBLE
            tvInfoContent.setText(R.string.something_wrong)
            btnAction.setText(R.string.route_practice_start)
            btnAction.setOnClickListener { onRestart?.invoke() }
            return
        }
        val a = RouteQuestionAdapter(questions, isShowAnswer)
        adapter = a
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = a
        numberSentence.toIntOrNull()?.let { recyclerView.scrollToPosition(a.startNumberOf(it)) }
        if (isShowAnswer) {
            btnAction.setText(R.string.route_practice_done)
            btnAction.setOnClickListener { onBack?.invoke() }
        } else {
            btnAction.setText(R.string.route_practice_submit)
            btnAction.setOnClickListener { confirmSubmit() }
        }
        if ((showTime || timeLimitSeconds() > 0) && !isShowAnswer) {
            tvTimer.visibility = View.VISIBLE
            handler.postDelayed(tick, 1000)
        }
    }

    private fun confirmSubmit() {
        val p = practice ?: return
        val missing = contents(p).size - answeredCount(p)
        if (missing <= 0) {
            submit(p)
            return
        }
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.route_practice_unanswered, missing))
            .setPositiveButton(R.string.route_practice_submit) { _, _ -> submit(p) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    protected fun submit(p: PracticeJSONObject) {
        handler.removeCallbacks(tick)
        adapter?.release()
        onSubmitted?.invoke(p)
        onDone?.invoke()
    }

    override fun onDestroyView() {
        handler.removeCallbacks(tick)
        adapter?.release()
        super.onDestroyView()
    }
}
