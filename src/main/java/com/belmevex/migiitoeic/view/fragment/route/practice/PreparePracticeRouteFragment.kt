package com.belmevex.migiitoeic.view.fragment.route.practice

import android.os.Bundle
import android.view.View
import app.banner.events.ValueCallback2
import app.network.ApiClient
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject

/**
 * First step of a route day's practice (written from PracticeRouteFragment, which gives it
 * KIND_PRACTICE and NUMBER_QUESTION and sets the callbacks): the day's questions of that kind are
 * fetched, handed to [onLoaded], and the start button then runs [startCallback]. Back runs
 * [onBack].
 */
open class PreparePracticeRouteFragment : RouteStepFragment() {
    var onBack: (() -> Unit)? = null
    var startCallback: (() -> Unit)? = null
    /** The fetched practice; the host keeps it for the question, result and answer steps. */
    var onLoaded: ((PracticeJSONObject) -> Unit)? = null

    protected var kindPractice = ""
    protected var numberQuestion = 0
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            kindPractice = it.getString("KIND_PRACTICE", "") ?: ""
            numberQuestion = it.getInt("NUMBER_QUESTION", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.text = kindTitle(kindPractice)
        recyclerView.visibility = View.GONE
        layoutInfo.visibility = View.VISIBLE
        tvInfoTitle.text = kindTitle(kindPractice)
        btnAction.setText(R.string.route_practice_start)
        btnBack.setOnClickListener { onBack?.invoke() }
        btnAction.setOnClickListener {
            if (loaded) startCallback?.invoke() else load()
        }
        load()
    }

    private fun load() {
        pbLoading.visibility = View.VISIBLE
        btnAction.isEnabled = false
        tvInfoContent.text = ""
        ApiClient().fetchPractice(if (numberQuestion > 0) numberQuestion else 10, ValueCallback2 { value ->
            if (!isAdded) return@ValueCallback2
            pbLoading.visibility = View.GONE
            btnAction.isEnabled = true
            val practice = value as PracticeJSONObject?
            val count = contents(practice).size
            if (practice == null || count == 0) {
                loaded = false
                tvInfoContent.setText(R.string.something_wrong)
                btnAction.setText(R.string.reload)
                return@ValueCallback2
            }
            loaded = true
            onLoaded?.invoke(practice)
            tvInfoContent.text = getString(R.string.route_practice_count, count)
            btnAction.setText(R.string.route_practice_start)
        }, null, kindPractice, "")
    }
}
