package com.belmevex.migiitoeic.view.fragment.practice.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.banner.events.PairCallback
import app.base.BaseFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The saved-questions tab of ReviewSavedFragment: one row per saved question id (from the synced
 * user data); a row opens the saved questions in QuestionPracticeFragment from that question on.
 * onItemClick is the host's question-row callback (PairCallback: the question as JSON and its kind).
 */
class QuestionReviewFragment : BaseFragment() {

    @JvmField var onItemClick: PairCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_question_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.layout_question_list)
        val empty = view.findViewById<TextView>(R.id.tv_no_question)
        val ids = savedQuestionIds()
        list.removeAllViews()
        empty.visibility = if (ids.isEmpty()) View.VISIBLE else View.GONE
        for (index in ids.indices) {
            val row = LayoutInflater.from(list.context).inflate(R.layout.item_question_review, list, false) as TextView
            row.text = getString(R.string.question_number, (index + 1).toString())
            row.setOnClickListener { openQuestions(ids, index) }
            list.addView(row)
        }
    }

    /** The ids of the saved questions; unreadable sync data or ids give none. */
    fun savedQuestionIds(): ArrayList<Int> {
        val data = try {
            Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        return ArrayList(data?.user?.questionData.orEmpty().mapNotNull { it.toIntOrNull() })
    }

    /** Opens the saved questions, the chosen one first, through the host screen's action. */
    private fun openQuestions(ids: ArrayList<Int>, index: Int) {
        val host = parentFragment as? BaseFragment ?: return
        if (host.navController.currentDestination?.id != R.id.reviewSavedFragment) return
        val ordered = ArrayList(ids.drop(index) + ids.take(index))
        val bundle = Bundle()
        bundle.putIntegerArrayList("questions_ids", ordered)
        host.navController.navigate(R.id.action_reviewSavedFragment_to_questionPracticeFragment, bundle)
    }
}
