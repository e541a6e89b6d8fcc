package com.belmevex.migiitoeic.view.fragment.route.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The frame shared by the study route's own steps (prepare, questions, answers), which the route's
 * hosts (PracticeRouteFragment, EvaluateFragment) put in their container: a toolbar with back and
 * title, a body and one bottom button (layout fragment_route_step).
 */
abstract class RouteStepFragment : BaseFragment() {
    lateinit var btnBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvTimer: TextView
    lateinit var btnAction: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var layoutInfo: LinearLayout
    lateinit var tvInfoTitle: TextView
    lateinit var tvInfoContent: TextView
    lateinit var pbLoading: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_route_step, container, false)
        btnBack = view.findViewById(R.id.btn_back)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTimer = view.findViewById(R.id.tv_timer)
        btnAction = view.findViewById(R.id.btn_action)
        recyclerView = view.findViewById(R.id.recycler_view)
        layoutInfo = view.findViewById(R.id.layout_info)
        tvInfoTitle = view.findViewById(R.id.tv_info_title)
        tvInfoContent = view.findViewById(R.id.tv_info_content)
        pbLoading = view.findViewById(R.id.pb_loading)
        return view
    }

    companion object {
        /** "part5" reads "Part 5"; other kinds are shown as they come. */
        @JvmStatic
        fun kindTitle(kind: String): String {
            val m = Regex("(?i)part_?(\\d+)").find(kind) ?: return kind
            return "Part " + m.groupValues[1]
        }

        /** The practice handed over as JSON text ("" or "null" when there is none). */
        @JvmStatic
        fun parsePractice(json: String?): PracticeJSONObject? {
            if (json.isNullOrEmpty() || json == "null") return null
            return try {
                Gson().fromJson(json, PracticeJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        /** Every sub-question of the practice, in order. */
        @JvmStatic
        fun contents(practice: PracticeJSONObject?): List<PracticeJSONObject.Content> =
            practice?.questions?.questionsList.orEmpty().flatMap { it.content.orEmpty() }

        /** Answered sub-questions (chooseAnswer is 1-based; 0 or null is unanswered). */
        @JvmStatic
        fun answeredCount(practice: PracticeJSONObject?): Int =
            contents(practice).count { (it.chooseAnswer ?: 0) != 0 }

        /** Right answers: correctAnswer is 0-based, so correctAnswer 2 matches chooseAnswer 3. */
        @JvmStatic
        fun correctCount(practice: PracticeJSONObject?): Int =
            contents(practice).count { c -> val chosen = c.chooseAnswer ?: 0; chosen != 0 && c.correctAnswer != null && c.correctAnswer!! + 1 == chosen }
    }
}
