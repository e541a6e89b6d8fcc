package com.belmevex.migiitoeic.view.fragment.route.practice.answer

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.route.practice.RouteStepFragment

/**
 * Answer sheet of a route day's practice (written from PracticeRouteFragment): one numbered cell
 * per sub-question, green when right, red when wrong, grey when left out. A cell opens that
 * question with its answer ([onOpenQuestion]); the button or back returns to the result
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
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = contents.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val size = (48 * parent.resources.displayMetrics.density).toInt()
                val cell = TextView(parent.context)
                cell.gravity = Gravity.CENTER
                cell.setTextColor(ContextCompat.getColor(parent.context, R.color.colorWhite))
                cell.layoutParams = RecyclerView.LayoutParams(size, size).also { it.setMargins(size / 6, size / 6, size / 6, size / 6) }
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val content = contents[position]
                val chosen = content.chooseAnswer ?: 0
                val color = when {
                    chosen == 0 -> R.color.colorGray
                    content.correctAnswer != null && content.correctAnswer!! + 1 == chosen -> R.color.colorGreen_route
                    else -> R.color.colorRed
                }
                val cell = holder.itemView as TextView
                cell.text = (position + 1).toString()
                cell.background = GradientDrawable().also {
                    it.shape = GradientDrawable.OVAL
                    it.setColor(ContextCompat.getColor(cell.context, color))
                }
                cell.setOnClickListener { onOpenQuestion?.invoke(position + 1) }
            }
        }
    }
}
