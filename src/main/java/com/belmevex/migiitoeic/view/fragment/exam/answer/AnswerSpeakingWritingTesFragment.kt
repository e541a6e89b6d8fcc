/*
 * Shows a read-only list of the speaking and writing questions of an exam, with their answers.
 * onCreate reads the title and the EXAM_JSON argument from the fragment arguments. onCreateView
 * builds the view binding once and hands back the same root on later calls. onViewCreated loads
 * the stored exam JSON from QuestionDB, flattens its parts into two parallel lists and passes them
 * to QuestionListAdapter. Both lists are fields filled only on the first onViewCreated, so a
 * recreated view keeps showing the same items.
 */
package com.belmevex.migiitoeic.view.fragment.exam.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.QuestionListAdapter
import app.base.BaseFragment
import bindings.ExplainLayoutBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AnswerSpeakingWritingTesFragment : BaseFragment() {
    private var binding: ExplainLayoutBinding? = null
    /**
     * Text for the toolbar title, taken from the TITLE argument; it stays empty when the fragment
     * has no arguments.
     */
    private var title: String = ""
    private var examQuestion: ExamListJSONObject.Question? = null
    /**
     * Raw exam JSON copied from QuestionDB in onViewCreated; it stays empty when the stored item
     * is missing or its data is null or empty.
     */
    private var examJson: String = ""

    /**
     * Rows for the adapter in display order: a header item for each content of a listed kind,
     * followed by that content's questions.
     */
    private val questionItems: ArrayList<ExamJSONObject.Question> = arrayListOf()
    /**
     * Every content of every part, in the order met while walking the parts; given to the adapter
     * beside questionItems.
     */
    private val contentItems: ArrayList<ExamJSONObject.Content> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("TITLE", "")

            val isHistory = it.getBoolean("IS_HISTORY")
            if (isHistory) {
                val historyId = it.getString("ID_HISTORY", "")
            }

            // The EXAM_JSON argument is parsed into a question. A missing or empty string, or
            // malformed JSON (the exception is swallowed), leaves examQuestion null.
            val quesJson = it.getString("EXAM_JSON")
            var question: ExamListJSONObject.Question? = null
            if (quesJson != null && quesJson.isNotEmpty()) {
                try {
                    question = Gson().fromJson(
                        quesJson,
                        ExamListJSONObject.Question::class.java
                    )
                } catch (_: JsonSyntaxException) {}
            }
            examQuestion = question
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is built only on the first call. Each lookup runs only if the one before it
        // found its view, so the chain stops at the first gap.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_answer_speaking_writing_tes, container, false)
            // Id of the first required view that is missing from the layout
            var missingId = R.id.app_bar
            val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout?
            if (appBar != null) {
                missingId = R.id.btn_back
                val btnBack = c_2.e(view, R.id.btn_back) as ImageView?
                if (btnBack != null) {
                    missingId = R.id.layout_tool_bar
                    val layoutToolBar = c_2.e(view, R.id.layout_tool_bar) as RelativeLayout?
                    if (layoutToolBar != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = c_2.e(view, R.id.recycler_view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.tool_bar
                            val toolBar = c_2.e(view, R.id.tool_bar) as Toolbar?
                            if (toolBar != null) {
                                missingId = R.id.tv_title
                                val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                                if (tvTitle != null) {
                                    binding = ExplainLayoutBinding(
                                        view as ConstraintLayout,
                                        appBar,
                                        btnBack,
                                        layoutToolBar,
                                        recyclerView,
                                        toolBar,
                                        tvTitle,
                                        5
                                    )
                                }
                            }
                        }
                    }
                }
            }
            if (binding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        } else {
            // On later calls the kept root may still be attached to the previous container. It is
            // detached first, because a view that already has a parent cannot be added to another
            // one.
            val root = binding!!.root as ConstraintLayout
            (root.parent as? ViewGroup)?.removeView(root)
        }
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isReady is false, and isReady is set at once. This keeps the two
        // item lists from being filled a second time when the view is recreated.
        if (!isReady) {
            isReady = true
            setNavController(Navigation.findNavController(view))

            // Gives the toolbar container a top margin equal to the stored status bar height. The
            // cast needs its layout params to be Toolbar.LayoutParams and throws
            // ClassCastException otherwise.
            if (prefs.getStatusBarHeight() > 0) {
                val params = (binding!!.layoutToolBar as RelativeLayout).layoutParams as Toolbar.LayoutParams
                params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }

            (binding?.tvTitle as TextView?)?.text = title

            // The exam shown comes from the QuestionDB item keyed answer_preview_exam, not from
            // the EXAM_JSON argument.
            val questionDB = QuestionDB.getItem(requireContext(), "answer_preview_exam")
            if (questionDB?.dataJson != null && questionDB.dataJson!!.isNotEmpty()) {
                examJson = questionDB.dataJson!!
            }
            var examJSON: ExamJSONObject? = null
            // Malformed JSON is caught and leaves examJSON null, which skips the loop below and
            // leaves the list empty.
            try {
                examJSON = Gson().fromJson(examJson, ExamJSONObject::class.java)
            } catch (_: JsonSyntaxException) {}

            val contents = contentItems
            val questionList = questionItems

            if (examJSON != null && examJSON.questions != null && !examJSON.questions!!.parts.isNullOrEmpty()) {

                // Parts with null content are skipped. For each content, a header row is added
                // first when its kind is one of the nine names below, then every question of that
                // content. For example, one part whose single content has kind write a sentence
                // and five questions gives six rows in questionItems (the header, then the five
                // questions) and one entry in contentItems.
                for (part in examJSON.questions!!.parts!!) {
                    if (part.content == null) continue
                    for (content in part.content!!) {
                        contents.add(content)

                        // A header row is a bare Question flagged as a title and carrying only the
                        // kind. A null kind, or a kind not listed here, adds no header, so its
                        // questions follow the earlier rows directly.
                        content.kind?.let { kind ->
                            when (kind) {
                                "read a text aloud" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "write a sentence" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "write an opinion essay" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "respond a request" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "propose a solution" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "respond to questions (1)" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "respond to questions (2)" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "express an opinion" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                                "describe a picture" -> {
                                    val title = ExamJSONObject.Question()
                                    title.setTitle(true)
                                    title.setKind(kind)
                                    questionList.add(title)
                                }
                            }
                        }

                        // A content with null questions adds only its header row, if it has one.
                        if (content.questions != null) {
                            for (question in content.questions!!) {
                                questionList.add(question)
                            }
                        }
                    }
                }
            }

            (binding?.recyclerView as RecyclerView?)?.let {
                it.layoutManager = LinearLayoutManager(requireActivity())
            }
            // The adapter gets the same field lists that were just filled. The last argument is a
            // callback that ignores its input.
            val questionListAdapter = QuestionListAdapter(
                questionItems,
                contentItems,
                { _: Any? -> })

            (binding?.recyclerView as RecyclerView?)?.adapter = questionListAdapter

            (binding?.btnBack as ImageView?)?.setOnClickListener {
                // Back goes up through the nav controller that was set above.
                navController.navigateUp()
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
