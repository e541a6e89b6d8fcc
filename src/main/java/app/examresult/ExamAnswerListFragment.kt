/*
 * Shows one filtered answer sheet for an exam section as a RecyclerView list. It reads a section
 * type, a tab position and a question start number from its arguments. In onViewCreated it loads
 * the section JSON that ExamAnswerTabsFragment caches under cached_exam_<type>, turns it into rows
 * and hands them to AnswerAdapter. Each content group gives a header row holding its kind,
 * followed by one numbered row per sub-question, filtered by the tab position. The view and the
 * list are built once per fragment instance.
 */
package app.examresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AnswerAdapter
import app.adapter2.KeyBuilder
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import app.views.AnswerListBinding
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.practice.NumberAnswerObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ExamAnswerListFragment : BaseFragment() {

    /**
     * Created on the first onCreateView and kept afterwards, so a recreated view hands back the
     * same RecyclerView along with the adapter already set on it.
     */
    private var binding: AnswerListBinding? = null
    /**
     * Section number used to build the cache key; it must match the type under which the tabs
     * fragment cached the part.
     */
    private var type = 0
    /**
     * Row filter: 0 keeps every sub-question, 1 only correctly answered ones, 2 only the rest; any
     * other value leaves just the header rows.
     */
    private var tabPos = 0
    /**
     * Count of questions in the parts before this one, added to the running index so that
     * numbering continues across sections.
     */
    private var posQuesStart = 0
    /**
     * Passed through to AnswerAdapter when the list is built, so it must be set before
     * onViewCreated runs.
     */
    var listener: ImageClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave all three values at 0, which means type 0 and the unfiltered
        // tab.
        arguments?.apply {
            type = requireArguments().getInt(ARG_TYPE, 0)
            tabPos = requireArguments().getInt(ARG_TAB_POS, 0)
            posQuesStart = requireArguments().getInt(ARG_POS_QUES_START, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated only once. On later calls the saved RecyclerView is first detached
        // from its old parent, since a View can have only one parent and adding it again while
        // still attached would fail.
        if (binding == null) {
            val rootView =
                inflater.inflate(R.layout.fragment_answer_list_exam_online, container, false)
                    ?: throw NullPointerException("rootView")
            // The layout's root is the RecyclerView itself, so it is passed as both view arguments
            // of the binding.
            val recyclerView = rootView as RecyclerView
            binding = AnswerListBinding(recyclerView, 6, recyclerView)
        } else {
            ((binding!!.rootLayout as RecyclerView).parent as? ViewGroup)?.removeView(binding!!.rootLayout as RecyclerView)
        }
        return binding!!.rootLayout as RecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once the flag is set, the rows and adapter are not rebuilt when the retained view is
        // attached again.
        if (isReady) return
        isReady = true

        context?.apply {
            // Reads back the part that ExamAnswerTabsFragment cached before creating this page. A
            // missing record, empty JSON or JSON that Gson can't parse leaves the list without an
            // adapter.
            QuestionDB.lock.query(
                this@ExamAnswerListFragment.requireContext(),
                String.format("cached_exam_%d", type)
            )?.dataJson?.takeIf {
                it.isNotEmpty()
            }?.let { json ->
                val part = try {
                    Gson().fromJson(json, ExamJSONObject.Part::class.java)
                } catch (_: JsonSyntaxException) {
                    null
                }
                if (part != null) {
                    val dataList = mutableListOf<NumberAnswerObject>()
                    // Running question number across all content groups of this part. It is
                    // incremented before use, so the first question is numbered posQuesStart + 1.
                    var index = 0
                    part.content?.forEach { partContent ->
                        dataList.add(
                            NumberAnswerObject(
                                "kind",
                                "kind",
                                0,
                                0,
                                partContent.kind.orEmpty(),
                                false,
                                "",
                                "",
                            )
                        )
                        // 1-based number of the sub-question within the current question, taken
                        // from its index in ques.content.
                        var sub = 0
                        partContent.questions?.forEach { ques ->
                            index++
                            ques.content?.forEachIndexed { id, question ->
                                sub = id + 1
                                // Both key fields of a row are built from the question number, "."
                                // and the sub-number. For example, with posQuesStart 31 the second
                                // question's first sub-question uses 33, "." and 1.
                                when (tabPos) {
                                    0 -> {
                                        dataList.add(
                                            NumberAnswerObject(
                                                KeyBuilder.buildKey(
                                                    posQuesStart + index, ".", sub
                                                ),
                                                KeyBuilder.buildKey(
                                                    posQuesStart + index, ".", sub
                                                ),
                                                question.chooseAnswer ?: 0,
                                                question.correctAnswer ?: 0,
                                                "",
                                                false,
                                                "",
                                                "",
                                            )
                                        )
                                    }

                                    else -> {
                                        // Correctness is judged from the question's 0-based
                                        // correctAnswers list, hence the + 1 before comparing with
                                        // the stored choice. For example, an entry of 2 gives
                                        // corId 3, so a chooseAnswer of 3 lands in tab 1. If the
                                        // list is missing, empty or shorter than the sub-question
                                        // index, corId is -1 and the answer does not count as
                                        // correct.
                                        val corId =
                                            if (ques.correctAnswers != null && ques.correctAnswers!!.isNotEmpty() && id < ques.correctAnswers!!.size) ques.correctAnswers!![id]!! + 1 else -1
                                        val chooseAnswerId =
                                            question.chooseAnswer ?: 0
                                        // An unanswered sub-question (chooseAnswer null) never
                                        // counts as correct, so it appears only under tab 2.
                                        if (question.chooseAnswer != null && corId != -1 && chooseAnswerId == corId) {
                                            if (tabPos == 1)
                                                dataList.add(
                                                    NumberAnswerObject(
                                                        KeyBuilder.buildKey(
                                                            posQuesStart + index, ".", sub
                                                        ),
                                                        KeyBuilder.buildKey(
                                                            posQuesStart + index, ".", sub
                                                        ),
                                                        question.chooseAnswer ?: 0,
                                                        question.correctAnswer ?: 0,
                                                        "",
                                                        false,
                                                        "",
                                                        "",
                                                    )
                                                )
                                        } else {
                                            if (tabPos == 2)
                                                dataList.add(
                                                    NumberAnswerObject(
                                                        KeyBuilder.buildKey(
                                                            posQuesStart + index, ".", sub
                                                        ),
                                                        KeyBuilder.buildKey(
                                                            posQuesStart + index, ".", sub
                                                        ),
                                                        question.chooseAnswer ?: 0,
                                                        question.correctAnswer ?: 0,
                                                        "",
                                                        false,
                                                        "",
                                                        "",
                                                    )
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    (binding?.ivNoEvent as RecyclerView?)?.apply {
                        // The adapter is set once, after the loop, with a copy of the finished
                        // rows, the listener and the current theme value from prefs.
                        layoutManager = LinearLayoutManager(requireContext())
                        setHasFixedSize(true)
                        adapter = AnswerAdapter(
                            requireActivity(),
                            ArrayList(dataList),
                            listener,
                            true,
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
         * Argument keys read in onCreate; callers must store Int values under these names.
         */
        const val ARG_TYPE = "TYPE"
        const val ARG_TAB_POS = "TAB_POS"
        const val ARG_POS_QUES_START = "POS_QUES_START"
    }
}
