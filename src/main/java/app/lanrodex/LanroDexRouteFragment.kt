package app.lanrodex

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.route.AnswerChooseAdapter
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.network.ApiClient
import app.network.TypeRouteDBItem
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.view.fragment.route.practice.RouteStepFragment
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

/**
 * Result of a route day's evaluation (written from EvaluateFragment, which hands over the answered
 * evaluation in [practiceJson] with TIME_START, TIME_END, KIND_PRACTICE, CURRENT_DAY and
 * SENT_RESULT). It shows the score and the answer sheet; a row opens that question with its answer
 * ([onOpenQuestion]). When SENT_RESULT says it is still to be sent, the result is posted to the
 * route's first open "evaluate" step (Routes/updateRoute); the route the server sends back
 * replaces the stored one and [onDoneCallback] is told.
 */
class LanroDexRouteFragment : RouteStepFragment() {
    companion object {
        /** The answered evaluation as JSON text, set by the host before the screen is created. */
        @JvmField
        var practiceJson: String = ""
    }

    var onRetry: (() -> Unit)? = null
    var onBack: (() -> Unit)? = null
    var onStart: (() -> Unit)? = null
    var onPracticeDone: (() -> Unit)? = null
    /** Opens sub-question n (1-based) with its answer. */
    var onOpenQuestion: ((Int) -> Unit)? = null
    /** Told once the result has reached the server and the route it sent back is stored. */
    var onDoneCallback: DoubleTapListener? = null

    @JvmField
    var kindPractice = ""
    private var timeStart = 0L
    private var timeEnd = 0L
    private var currentDay = 0
    private var sentResult = false
    private var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            kindPractice = it.getString("KIND_PRACTICE", "") ?: ""
            timeStart = it.getLong("TIME_START", 0L)
            timeEnd = it.getLong("TIME_END", 0L)
            currentDay = it.getInt("CURRENT_DAY", 0)
            sentResult = !it.getBoolean("SENT_RESULT", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val practice = parsePractice(practiceJson)
        val contents = contents(practice)
        tvTitle.setText(R.string.route_evaluate_title)
        btnBack.setOnClickListener { onBack?.invoke() }
        btnAction.setText(R.string.route_practice_done)
        btnAction.setOnClickListener { onBack?.invoke() }
        tvTimer.visibility = View.VISIBLE
        tvTimer.text = getString(R.string.route_evaluate_result, correctCount(practice), contents.size)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        contents.forEachIndexed { i, content -> content.flagName = (i + 1).toString() }
        recyclerView.adapter = AnswerChooseAdapter(contents.firstOrNull()?.answers?.size?.coerceIn(1, 4) ?: 4, prefs.themeValue,
            requireContext(), IdCallback { onOpenQuestion?.invoke(it + 1) }, ArrayList(contents))
        if (!sentResult && practice != null) sendResult(correctCount(practice), contents.size)
    }

    /** The key the route is stored under: "dataRouteDetail_<level>_<user id>". */
    private fun routeKey() = "dataRouteDetail_" + prefs.levelRoute + "_" + prefs.getUserIdString()

    /** Posts the score to the first open "evaluate" step of the stored route. */
    fun sendResult(correct: Int, total: Int) {
        if (sending) return
        val token = prefs.getUserInfo(2)
        val stored = TypeRouteDB.lock.get(requireContext(), routeKey())?.dataJson
        val route = try {
            if (stored.isNullOrEmpty()) null else Gson().fromJson(stored, RouteJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val stage = route?.route?.route?.route?.firstOrNull { it.status == false } ?: return
        val day = stage.detail?.firstOrNull { it.status == false } ?: return
        val process = day.process?.firstOrNull { it.status == false && it.type == "evaluate" } ?: return
        val idRoute = stage.idRoute ?: return
        val idDay = day.idDay ?: return
        val idProcess = process.idProcess ?: return
        if (token.isEmpty()) return

        val result = JsonObject()
        result.addProperty("sum_score", correct)
        result.addProperty("max_score", total)
        result.addProperty("time_start_process", timeStart)
        result.addProperty("time_end_process", timeEnd)
        result.addProperty("pass", if (total > 0 && correct * 2 >= total) 1 else 0)
        sending = true
        layoutInfo.visibility = View.VISIBLE
        tvInfoContent.setText(R.string.route_evaluate_sending)
        ApiClient().postRouteEvaluate(prefs.levelRoute, idRoute, idDay, idProcess, result.toString(), token, null, ImageClickListener { reply ->
            sending = false
            if (!isAdded) return@ImageClickListener
            val updated = try {
                if (reply.isNullOrEmpty()) null else Gson().fromJson(reply, RouteJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            if (updated?.route == null) {
                tvInfoContent.setText(R.string.route_evaluate_not_saved)
                btnAction.setText(R.string.route_evaluate_retry)
                btnAction.setOnClickListener { sendResult(correct, total) }
                return@ImageClickListener
            }
            sentResult = true
            TypeRouteDB.lock.insert(requireContext().applicationContext, TypeRouteDBItem(routeKey(), reply))
            tvInfoContent.setText(R.string.route_evaluate_saved)
            btnAction.setText(R.string.route_practice_done)
            btnAction.setOnClickListener { onBack?.invoke() }
            onDoneCallback?.onDoubleTap()
        })
    }
}
