/*
 * Shows one filtered tab of answers for an exam part that is read from a local cache. newInstance
 * packs the type, tab, starting number and flags into arguments, and onCreate reads them back.
 * onCreateView creates the binding once and reuses it when the view is recreated. onViewCreated
 * runs once, guarded by isReady: it loads the cached JSON for the type and parses it into a part.
 * Each content block becomes a header row, followed by one row for each sub-question that passes
 * the tab filter, and the rows go to an AnswerAdapter in a vertical list.
 */
package app.exam.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import adapter.AnswerAdapter
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.practice.NumberAnswerObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.gms.internal.measurement.b5_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class CachedExamFragment : BaseFragment() {
    /**
     * Selects the cache entry "cached_exam_<type>", so type 2 reads "cached_exam_2".
     */
    var type: Int = 0
    var binding: b5_2? = null
    /**
     * 0 shows all sub-questions, 1 only correct ones and 2 only wrong ones. Any other value shows
     * header rows only.
     */
    var tabPos: Int = 0
    /**
     * Added to the running question count to form each row's label.
     */
    var posQuesStart: Int = 0
    /**
     * Not stored in arguments, so an instance recreated from its arguments alone has a null
     * listener.
     */
    var adapterListener: ImageClickListener? = null

    var isPreview: Boolean = false
    var isHistory: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("TYPE", 0)
            tabPos = it.getInt("TAB_POS", 0)
            posQuesStart = it.getInt("POS_QUES_START", 0)
            isPreview = it.getBoolean("IS_PREVIEW", false)
            isHistory = it.getBoolean("IS_HISTORY", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view. On reuse, the view is first removed from its old parent,
        // because a view that still has a parent cannot be added to a new container.
        if (binding == null) {
            binding = b5_2.s(inflater, container)
        } else {
            ((binding!!.O as RecyclerView).parent as? ViewGroup)?.removeView(binding!!.O as RecyclerView)
        }

        return binding!!.O as RecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady comes from BaseFragment. Setting it here means the rows are built at most once
        // per fragment instance.
        if (!isReady) {
            isReady = true
            // isReady is already set at this point, so a pass without a context is not retried.
            if (context == null) return

            val cachedExamBody = QuestionDB.lock.getCache(
                requireContext(),
                "cached_exam_%d".format(type)
            )

            var numQues = 0
            // A missing cache entry, empty JSON or JSON that fails to parse all leave the tab with
            // no adapter.
            if (!cachedExamBody?.dataJson.isNullOrEmpty()) {
                try {
                    Gson().fromJson(cachedExamBody?.dataJson, ExamJSONObject.Part::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }?.let { part ->
                    var indexQuiz = 0
                    val listNumberAnswer: ArrayList<NumberAnswerObject> = arrayListOf()

                    // Each content block adds its header row even when the filter drops all of its
                    // questions.
                    part.content?.forEachIndexed { index, partContent ->
                        if (part.name == "Reading" && index == 0)
                            indexQuiz += 100

                        listNumberAnswer.add(
                            NumberAnswerObject(
                                "kind",
                                "kind",
                                0,
                                0,
                                partContent.kind ?: "",
                                isPreview,
                                "",
                                ""
                            )
                        )

                        // numQues gives the first number of the label. indexQuiz grows once per
                        // question and once per sub-question after the first. For example, with
                        // posQuesStart 5 and a Reading part whose first question has two
                        // sub-questions, the labels are "6.1" and "6.2" and the indices are "101"
                        // and "102".
                        partContent.questions?.forEach { question ->
                            numQues++
                            indexQuiz++

                            question.content?.forEachIndexed { indexSub, subQuestion ->

                                val chooseAnswerOfSub = subQuestion.chooseAnswer ?: 0

                                if (indexSub + 1 != 1)
                                    indexQuiz++

                                when (tabPos) {
                                    // Show all
                                    0 -> {
                                        listNumberAnswer.add(
                                            NumberAnswerObject(
                                                "${posQuesStart + numQues}.${indexSub + 1}",
                                                "$indexQuiz",
                                                subQuestion.chooseAnswer ?: 0,
                                                subQuestion.correctAnswer ?: 0,
                                                "",
                                                isPreview,
                                                "",
                                                ""
                                            )
                                        )
                                    }
                                    // Show only correct
                                    1 -> {
                                        // correctAnswers is shifted up by one to match
                                        // chooseAnswer, and a missing entry becomes -1. For
                                        // example, correctAnswers[1] = 2 becomes 3, so a chosen
                                        // answer of 3 counts as correct.
                                        val correctAnswerSub =
                                            question.correctAnswers?.getOrNull(indexSub)?.plus(1)
                                                ?: -1

                                        if (subQuestion.chooseAnswer != null && correctAnswerSub != -1 && chooseAnswerOfSub == correctAnswerSub) {
                                            listNumberAnswer.add(
                                                NumberAnswerObject(
                                                    "${posQuesStart + numQues}.${indexSub + 1}",
                                                    "$indexQuiz",
                                                    subQuestion.chooseAnswer ?: 0,
                                                    subQuestion.correctAnswer ?: 0,
                                                    "",
                                                    isPreview,
                                                    "",
                                                    ""
                                                )
                                            )
                                        }
                                    }
                                    // Show only wrong
                                    2 -> {
                                        val correctAnswerSub =
                                            question.correctAnswers?.getOrNull(indexSub)?.plus(1)
                                                ?: -1

                                        // This filter is the exact complement of tab 1, so
                                        // unanswered sub-questions and those without a key count
                                        // as wrong.
                                        if (subQuestion.chooseAnswer == null || correctAnswerSub == -1 || chooseAnswerOfSub != correctAnswerSub) {
                                            listNumberAnswer.add(
                                                NumberAnswerObject(
                                                    "${posQuesStart + numQues}.${indexSub + 1}",
                                                    "$indexQuiz",
                                                    subQuestion.chooseAnswer ?: 0,
                                                    subQuestion.correctAnswer ?: 0,
                                                    "",
                                                    isPreview,
                                                    "",
                                                    ""
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    (binding?.P as RecyclerView?)?.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        setHasFixedSize(true)

                        adapter = AnswerAdapter(
                            this@CachedExamFragment.requireActivity(),
                            listNumberAnswer,
                            adapterListener,
                            isHistory,
                            4,
                            prefs.getThemeValue()
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The page of one answer tab of a part (type 1 listening, 2 reading; tabPos 0 all, 1 correct,
         * 2 wrong), numbered from posQuesStart; a tapped answer goes to listener.
         */
        @JvmStatic
        fun newInstance(
            type: Int, tabPos: Int, posQuesStart: Int, listener: ImageClickListener?, isPreview: Boolean, isHistory: Boolean
        ): CachedExamFragment {
            val fragment = CachedExamFragment()
            fragment.arguments = Bundle().apply {
                putInt("TYPE", type)
                putInt("TAB_POS", tabPos)
                putInt("POS_QUES_START", posQuesStart)
                putBoolean("IS_PREVIEW", isPreview)
                putBoolean("IS_HISTORY", isHistory)
            }
            // The listener is set on the instance rather than put in the arguments Bundle.
            fragment.adapterListener = listener
            return fragment
        }
    }
}
