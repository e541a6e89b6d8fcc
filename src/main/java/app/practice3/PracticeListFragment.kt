/*
 * Shows one filtered list of a practice's sub-questions inside a tab page. onCreate reads the tab
 * position from the arguments and parses the JSON held in PracticeTabsFragment.practiceJson, so
 * that string must be filled before this fragment is created. onViewCreated walks every question
 * and sub-item, keeps one NumberAnswerObject per sub-item that passes the tab's filter, and gives
 * the list and the largest answer count to an AnswerAdapter on a RecyclerView. The binding is kept
 * across view recreation, and once isReady is set the list is not rebuilt.
 */
package app.practice3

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
import com.belmevex.migiitoeic.model.practice.NumberAnswerObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.android.gms.internal.measurement.b5_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PracticeListFragment : BaseFragment() {

    /**
     * Kept between onCreateView calls so the same RecyclerView is handed back each time instead of
     * being inflated again.
     */
    var binding: b5_2? = null
    /**
     * Chooses the filter: 0 keeps every sub-item, 1 only correctly answered ones, 2 all others;
     * read from the "TAB_POS" argument, default 0.
     */
    var tabPosition: Int = 0
    /**
     * Handed to AnswerAdapter; PracticeTabsFragment sets it to its forwarding listener before
     * adding the page.
     */
    var tabChangeListener: ImageClickListener? = null

    /**
     * Stays null when the shared JSON is empty or malformed, and onViewCreated then returns
     * without setting an adapter.
     */
    private var practiceData: PracticeJSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            tabPosition = requireArguments().getInt("TAB_POS", 0)
        }

        practiceData = if (PracticeTabsFragment.practiceJson.isEmpty()) {
            null
        } else {
            // Gson throws JsonSyntaxException on malformed text; catching it leaves the page empty
            // instead of crashing.
            try {
                Gson().fromJson(PracticeTabsFragment.practiceJson, PracticeJSONObject::class.java) as PracticeJSONObject?
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On reuse the RecyclerView may still sit in its old container, and Android refuses to add
        // a view that already has a parent, so it is detached first.
        if (binding == null) binding = (inflater.inflate(com.belmevex.migiitoeic.R.layout.fragment_answer_list, container, false) as RecyclerView).let { b5_2(it, 0, it) }
        else {
            ((binding!!.O as RecyclerView).parent as? ViewGroup)?.removeView(binding!!.O as RecyclerView)
        }

        return binding!!.O as RecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set on the first call so a recreated view keeps the adapter built earlier.
        if (isReady) return
        isReady = true

        // ✅ Lấy questions từ JSON của Tab đã parse
        val questionsList: List<PracticeJSONObject.Question> = practiceData?.questions?.questionsList?.takeIf { it.isNotEmpty() } ?: return

        // Build list answers cho adapter
        val answer: ArrayList<NumberAnswerObject> = ArrayList()

        // Largest answers count of any sub-item, taken over all sub-items whatever the tab, so
        // every tab gets the same column width.
        var maxCountAnswer = 0
        // One-based question number; together with the one-based sub-item counter it builds each
        // row key from question 3, ".", sub-item 2.
        var numberQuestion = 0

        for (ques in questionsList) {
            numberQuestion++
            var numberAnswer = 0
            // Zero-based correct choice per sub-item index; a missing list means no sub-item can
            // match, so each one lands in tab 2.
            val correctAnswer = ques.correctAnswers ?: ArrayList<Int>()

            ques.content?.forEachIndexed { index, content ->
                numberAnswer++

                if (maxCountAnswer < content.answers?.size ?: 0) maxCountAnswer = content.answers?.size ?: 0

                when {
                    tabPosition == 0 -> {
                        answer.add(
                            NumberAnswerObject(
                                KeyBuilder.build(numberQuestion, ".", numberAnswer),
                                KeyBuilder.build(numberQuestion, ".", numberAnswer),
                                content.chooseAnswer ?: 0,
                                content.correctAnswer ?: 0,
                                "", false, "", ""
                            )
                        )
                    }
                    else -> {
                        // ✅ Lấy correct answer từ correctAnswers
                        val correctAns = if (index < (correctAnswer.size)) correctAnswer[index] + 1 else -1
                        // correctAnswers [2] with chooseAnswer 3 gives correctAns 3, a match for
                        // tab 1; an index past the list gives -1, and a null chooseAnswer never
                        // matches, so both fall to tab 2.
                        if ((correctAns == content.chooseAnswer) && correctAns > 0) {
                            if (tabPosition == 1) {
                                answer.add(
                                    NumberAnswerObject(
                                        KeyBuilder.build(numberQuestion, ".", numberAnswer),
                                        KeyBuilder.build(numberQuestion, ".", numberAnswer),
                                        content.chooseAnswer ?: 0,
                                        content.correctAnswer ?: 0,
                                        "", false, "", ""
                                    )
                                )
                            }
                        } else {
                            if (tabPosition == 2) {
                                answer.add(
                                    NumberAnswerObject(
                                        KeyBuilder.build(numberQuestion, ".", numberAnswer),
                                        KeyBuilder.build(numberQuestion, ".", numberAnswer),
                                        content.chooseAnswer ?: 0,
                                        content.correctAnswer ?: 0,
                                        "", false, "", ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        (binding?.P as RecyclerView?)?.let { rcv ->
            rcv.layoutManager = LinearLayoutManager(requireContext())
            rcv.setHasFixedSize(true)
            // maxCountAnswer and the theme value go to the adapter along with the filtered rows.
            rcv.adapter = AnswerAdapter(requireActivity(), answer, tabChangeListener, false, maxCountAnswer, prefs.themeValue)
        }
    }

}
