/*
 * Builds the answer list shown on one tab of a practice result screen. On the first view creation
 * it loads the stored result record from QuestionDB and parses its JSON into a PracticeJSONObject
 * with Gson. It then walks every question and each of its sub-items, turning them into
 * NumberAnswerObject rows that feed an AnswerAdapter on a vertical RecyclerView. The tab position
 * from the arguments decides which rows are kept. The binding outlives the view, so onCreateView
 * hands back the same RecyclerView, and onViewCreated fills it only while isReady is false.
 */
package app.practice.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AnswerAdapter
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import com.belmevex.migiitoeic.model.practice.NumberAnswerObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.gms.internal.measurement.b5_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PracticeResultFragment2 : BaseFragment() {
    // O holds the root view, P the answer list
    var binding: b5_2? = null
    /**
     * Row filter: 0 lists every question, 1 only sub-items whose chosen answer matches the correct
     * one, and 2 the remaining sub-items. Any other value yields an empty list.
     */
    var tabPosition = 0
    /**
     * Passed unchanged to AnswerAdapter. It is null unless the host sets it before the list is
     * built.
     */
    var listener: ImageClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The TAB_POS argument defaults to 0, the full list, when it is absent.
            tabPosition = requireArguments().getInt("TAB_POS", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created once and kept across view recreation, so the same RecyclerView is
        // returned each time. The inflated RecyclerView is passed as both the first and the third
        // constructor argument.
        if (binding == null) {
            binding = (inflater.inflate(com.belmevex.migiitoeic.R.layout.fragment_answer_list, container, false) as RecyclerView).let { b5_2(it, 0, it) }
        } else {
            // A reused view may still be attached to its old container. Android throws if a View
            // that already has a parent is added again, so it is detached first.
            val parent = (binding!!.O as RecyclerView).parent as? ViewGroup
            parent?.removeView(binding!!.O as RecyclerView)
        }
        return binding!!.O as RecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The guard makes the parsing and adapter setup run only while isReady is false, not on
        // every onViewCreated call.
        if (!isReady) {
            isReady = true

            // No rows are built when there is no stored record, its JSON is null or empty, or the
            // question list is empty.
            val data = QuestionDB.get(requireContext(), utils.RESULT_PRACTICE)
            data?.dataJson?.let { json ->
                if (json.isNotEmpty()) {
                    var questionList: PracticeJSONObject? = null
                    // Malformed JSON is swallowed. questionList stays null and the adapter is
                    // never set.
                    try {
                        questionList =
                            Gson().fromJson(json, PracticeJSONObject::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    questionList?.questions?.questionsList?.let {
                        if (it.isNotEmpty()) {
                            val list = questionList.questions!!.questionsList!!

                            // Holds the largest answers count seen across all visited sub-items.
                            // The adapter receives it, for example 4 when one sub-item has four
                            // answers and the others have three.
                            var countAnswers = 0
                            val listOuput = ArrayList<NumberAnswerObject>()

                            // đếm số lượng đáp án
                            var countQ = 0
                            // countQ is the 1-based question number. countA restarts at 0 for each
                            // question and counts its sub-items, so the second sub-item of the
                            // third question is labelled "3.2".
                            for (question in list) {
                                countQ++
                                val correctAnswersAll: ArrayList<Int> =
                                    question.correctAnswers ?: arrayListOf()
                                var countA = 0

                                question.content?.let { questionSet ->
                                    for ((indexQS, questionContent) in questionSet.withIndex()) {
                                        countA++

                                        val size = questionContent.answers?.size ?: 0
                                        // Only sub-items the loop actually reaches count here. For
                                        // the single-row kinds below, that is just the first one.
                                        if (countAnswers < size) {
                                            countAnswers = size
                                        }

                                        if (this.tabPosition == 0) {
                                            // These kinds get one row per question, labelled only
                                            // with the question number and built from the first
                                            // sub-item. The break then skips the rest of the
                                            // sub-items. Every row also requires general.txtRead
                                            // to be non-null, because the !! throws otherwise.
                                            if (question.kind == "read a text aloud"
                                                || question.kind == "describe a picture"
                                                || question.kind == "propose a solution"
                                                || question.kind == "express an opinion"
                                                || question.kind == "write a sentence"
                                                || question.kind == "respond a request"
                                                || question.kind == "write an opinion essay") {
                                                listOuput.add(
                                                    NumberAnswerObject(
                                                        countQ.toString(),
                                                        countQ.toString(),
                                                        questionContent.chooseAnswer ?: 0,
                                                        questionContent.correctAnswer ?: 0,
                                                        question.kind ?: "",
                                                        false,
                                                        questionSet[0].yourAnswer,
                                                        question.general?.txtRead!!
                                                    )
                                                )
                                                break
                                            } else if (question.kind == "respond to questions (1)" || question.kind == "respond to questions (2)") {
                                                // Only sub-items at indexes 0 to 2 get rows, each
                                                // with its own yourAnswer. Later sub-items still
                                                // advance countA and countAnswers.
                                                if (indexQS <= 2) {
                                                    listOuput.add(
                                                        NumberAnswerObject(
                                                            "$countQ.$countA",
                                                            "$countQ.$countA",
                                                            questionContent.chooseAnswer ?: 0,
                                                            questionContent.correctAnswer ?: 0,
                                                            question.kind ?: "",
                                                            false,
                                                            questionSet[indexQS].yourAnswer,
                                                            question.general?.txtRead!!
                                                        )
                                                    )
                                                }
                                            } else {
                                                // Every other kind gets one row per sub-item. Each
                                                // row takes yourAnswer from the first sub-item
                                                // rather than from the current one.
                                                listOuput.add(
                                                    NumberAnswerObject(
                                                        "$countQ.$countA",
                                                        "$countQ.$countA",
                                                        questionContent.chooseAnswer ?: 0,
                                                        questionContent.correctAnswer ?: 0,
                                                        question.kind ?: "",
                                                        false,
                                                        questionSet[0].yourAnswer,
                                                        question.general?.txtRead!!
                                                    )
                                                )
                                            }
                                        } else {
                                            // correctAnswers holds zero-based indexes, shifted by
                                            // one to compare with chooseAnswer. For example, index
                                            // 2 becomes 3 and matches chooseAnswer 3. A sub-item
                                            // without an entry gets -1.
                                            val correctAnswer =
                                                if (indexQS < correctAnswersAll.size) {
                                                    correctAnswersAll[indexQS] + 1
                                                } else -1

                                            // Requiring a positive value means an unanswered
                                            // sub-item, whose chooseAnswer null becomes 0, never
                                            // counts as correct. Such sub-items fall through to
                                            // tab 2. Tabs 1 and 2 do not apply the kind rules, so
                                            // every sub-item of every kind is checked.
                                            if (correctAnswer == (questionContent.chooseAnswer
                                                    ?: 0) && correctAnswer > 0) {
                                                if (tabPosition == 1) {
                                                    listOuput.add(
                                                        NumberAnswerObject(
                                                            "$countQ.$countA",
                                                            "$countQ.$countA",
                                                            questionContent.chooseAnswer ?: 0,
                                                            questionContent.correctAnswer ?: 0,
                                                            question.kind ?: "",
                                                            false,
                                                            questionSet[0].yourAnswer,
                                                            question.general?.txtRead!!
                                                        )
                                                    )
                                                }
                                            } else {
                                                if (tabPosition == 2) {
                                                    listOuput.add(
                                                        NumberAnswerObject(
                                                            "$countQ.$countA",
                                                            "$countQ.$countA",
                                                            questionContent.chooseAnswer ?: 0,
                                                            questionContent.correctAnswer ?: 0,
                                                            question.kind ?: "",
                                                            false,
                                                            questionSet[0].yourAnswer,
                                                            question.general?.txtRead!!
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            (binding?.P as RecyclerView?)?.apply {
                                // A vertical linear layout shows one row per NumberAnswerObject.
                                layoutManager = LinearLayoutManager(requireContext())
                                // Tells the RecyclerView that changes to the adapter's contents do
                                // not change its own size, which lets it skip a re-layout.
                                setHasFixedSize(true)
                                // Besides the rows and the listener, the adapter gets false, the
                                // widest answer count, and the theme value from prefs.
                                adapter = AnswerAdapter(
                                    requireActivity(),
                                    listOuput,
                                    listener,
                                    false,
                                    countAnswers,
                                    prefs.getThemeValue()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
