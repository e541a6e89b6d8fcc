/*
 * Shows the answers of an exam as three tabbed pages: all questions, correct ones and wrong ones.
 * onCreate reads the exam type, exam id, history id and history flag from the arguments, and
 * onCreateView builds one view or reuses the retained one. Once per instance, onViewCreated loads
 * the exam JSON from the question or history store and picks the part that matches the exam type.
 * It saves that part in the question store and builds a pager of three CachedExamFragment pages.
 * The tab listener methods repaint the three custom tab views, so those views must be inflated in
 * onViewCreated before any tab event reaches them.
 */
package app.exam.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.adapter2.QuestionPagerAdapter
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.t_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import question.cache.QuestionDBItem
import speaking.BackgroundFactory
import com.google.android.material.tabs.TabLayout.Tab as AudioState
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as AudioStateListener
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener as TabPageChangeListener
import java.util.Locale

class ExamAnswerFragment2() : BaseFragment(), AudioStateListener {

    /**
     * Kept across view recreation: onCreateView reuses it instead of inflating again, so the pager
     * and tabs built once stay in the view.
     */
    private var binding: t_2? = null
    /**
     * Custom views for the all, correct and wrong tabs, in that order. They are set only when a
     * matching part is found in onViewCreated, and the tab listener methods pick them by tab
     * position.
     */
    private lateinit var tabView1: TextView
    private lateinit var tabView2: TextView
    private lateinit var tabView3: TextView

    /**
     * 1 selects the listening part and 2 the reading part. The default 0, or any other value,
     * matches no part, so no tabs are built.
     */
    private var examType = 0
    private var examId = 0
    /**
     * Empty means the stored result of examId, "preview" means the preview answer record, and any
     * other value is a key into the history store.
     */
    private var historyId = ""

    private var isHistory = false

    /**
     * Handed to every page when the pager is built, so it reaches the pages only if it is set
     * before onViewCreated runs its setup.
     */
    var resultCallback: ImageClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default: type 0, exam id 0, an empty history id
        // (read as a stored result) and not history.
        if (arguments != null) {
            examType = requireArguments().getInt("TYPE", DEFAULT_VALUE)
            historyId = requireArguments().getString("ID_HISTORY", "")
            examId = requireArguments().getInt("ID_EXAM", DEFAULT_VALUE)
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call. Later calls reuse the retained root and first detach it
        // from its old parent, because a view can belong to only one parent.
        if (binding == null) {
            val root = inflater.inflate(R.layout.fragment_exam_answer_kind, container, false)
            // look up the required child views, remembering the id that is missing
            var missingId = R.id.card_title_reminder_answer
            // missingId moves to the next id only after the previous view was found. For example,
            // if tab_layout is absent, missingId still holds tab_layout when the chain stops, and
            // the exception below names it.
            val cardTitleReminderAnswer =
                c_2.e(root, R.id.card_title_reminder_answer) as RelativeLayout?
            if (cardTitleReminderAnswer != null) {
                missingId = R.id.tab_layout
                val tabLayout = c_2.e(root, R.id.tab_layout) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.view_pager
                    val viewPager = c_2.e(root, R.id.view_pager) as ViewPager?
                    if (viewPager != null) {
                        // binding is set only when all three views are present; otherwise the
                        // check below throws.
                        binding = t_2(root as ConstraintLayout, cardTitleReminderAnswer, tabLayout, viewPager)
                    }
                }
            }
            if (binding == null) {
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            ((binding!!.a as ConstraintLayout).parent as? ViewGroup)?.removeView(binding!!.a as ConstraintLayout)
        }
        return binding!!.a as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady limits this setup to the first call, since a reused view already holds its pager
        // and tabs.
        if (!isReady) {
            isReady = true
            if (context != null) {
                // set background to tab layout
                (binding!!.c as TabLayout).background = BackgroundFactory.createBackground(
                    requireContext(),
                    if (prefs.getThemeValue() == 0) R.color.colorGray_7 else R.color.colorBackgroundWhiteNight,
                    8f
                )

                var rawData = ""
                // Chooses the data source. For example, examId 5 with an empty historyId reads the
                // question record "result_exam_5". In each branch, a missing record and an empty
                // dataJson both end up as "".
                if (historyId.isEmpty()) {
                    rawData = QuestionDB.lock.getQuestion(
                        requireContext(),
                        "result_exam_%d".format(examId)
                    )?.dataJson.takeUnless { it.isNullOrEmpty() } ?: ""
                } else {
                    if (historyId == "preview") {
                        rawData = QuestionDB.lock.getQuestion(
                            requireContext(),
                            "answer_preview_exam"
                        )?.dataJson.takeUnless { it.isNullOrEmpty() } ?: ""
                    } else {
                        rawData = HistoryDB.lock.getHistory(
                            requireContext(),
                            historyId
                        )?.dataJson.takeUnless { it.isNullOrEmpty() } ?: ""
                    }
                }
                // A missing record or empty JSON shows an error toast and leaves the screen.
                if (rawData.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    findNavController().popBackStack()
                } else {
                    // Only syntax errors are caught. Malformed JSON gives null, and the screen
                    // then stays without tabs.
                    val dataExam = try {
                        Gson().fromJson(rawData, ExamJSONObject::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (dataExam != null) {
                        dataExam.questions?.parts?.let { parts ->
                            if (parts.isNotEmpty()) {
                                // Running count of the questions in the parts before the current
                                // one, passed to each page. For example, a 100-question listening
                                // part followed by reading, with examType 2, gives the reading
                                // pages 100.
                                var sttQuestion = 0
                                // Names are compared lowercased under Locale.ROOT. && binds
                                // tighter than ||, so the test reads as (listening and type 1) or
                                // (reading and type 2).
                                parts.forEach { part ->
                                    if ((part.name?.lowercase(Locale.ROOT) == "listening"
                                                && examType == 1
                                                || part.name?.lowercase(
                                            Locale.ROOT
                                        ) == "reading"
                                                && examType == 2)
                                    ) {
                                        // The matching part is saved as JSON under
                                        // "cached_exam_<examType>", for example "cached_exam_2"
                                        // for reading. This happens before the pages that receive
                                        // the same examType are created.
                                        QuestionDB.lock.insert(
                                            requireContext(), QuestionDBItem(
                                                "cached_exam_%d".format(examType),
                                                Gson().toJson(part)
                                            )
                                        )

                                        // Each tab gets its own view from the tab_view layout,
                                        // whose root must be a TextView for the cast to hold.
                                        tabView1 = View.inflate(
                                            requireContext(),
                                            R.layout.tab_view,
                                            null
                                        ) as TextView
                                        tabView2 = View.inflate(
                                            requireContext(),
                                            R.layout.tab_view,
                                            null
                                        ) as TextView
                                        tabView3 = View.inflate(
                                            requireContext(),
                                            R.layout.tab_view,
                                            null
                                        ) as TextView

                                        tabView1.text = getString(R.string.all)
                                        tabView2.text = getString(R.string.choose_correct)
                                        tabView3.text = getString(R.string.choose_wrong)

                                        // set background for tab view
                                        tabView1.background = BackgroundFactory.createBackground(
                                            requireContext(),
                                            if (prefs.getThemeValue() == 0) R.color.colorWhite else R.color.colorBlack,
                                            8f
                                        )
                                        // Only the first tab starts highlighted, matching the
                                        // pager's first page, 0.
                                        tabView2.background = null
                                        tabView3.background = null

                                        (binding!!.c as TabLayout).setupWithViewPager(binding!!.d as ViewPager)

                                        // Page order must stay aligned with the tabs: the second
                                        // argument to CachedExamFragment.newInstance is the tab position (0 all, 1 correct,
                                        // 2 wrong).
                                        val adapter = QuestionPagerAdapter(childFragmentManager, 1)
                                        // Every page also receives whether this is the preview
                                        // record and the isHistory flag.
                                        adapter.addItem(
                                            CachedExamFragment.newInstance(
                                                examType,
                                                0,
                                                sttQuestion,
                                                resultCallback,
                                                historyId == "preview",
                                                isHistory
                                            )
                                        )
                                        adapter.addItem(
                                            CachedExamFragment.newInstance(
                                                examType,
                                                1,
                                                sttQuestion,
                                                resultCallback,
                                                historyId == "preview",
                                                isHistory
                                            )
                                        )
                                        adapter.addItem(
                                            CachedExamFragment.newInstance(
                                                examType,
                                                2,
                                                sttQuestion,
                                                resultCallback,
                                                historyId == "preview",
                                                isHistory
                                            )
                                        )
                                        (binding!!.d as ViewPager).adapter = adapter

                                        // setup tab layout
                                        (binding!!.c as TabLayout).getTabAt(0)?.let {
                                            // setupWithViewPager builds the tabs from the
                                            // adapter's pages, so tabs 0–2 exist only now that the
                                            // adapter is set. Attaching the custom views any
                                            // earlier would find no tabs.
                                            it.customView = tabView1
                                            // Called directly to paint the starting state, because
                                            // this fragment registers as a tab listener only
                                            // further down.
                                            onTabSelected(it)
                                        }
                                        (binding!!.c as TabLayout).getTabAt(1)?.let {
                                            it.customView = tabView2
                                            onTabUnselected(it)
                                        }
                                        (binding!!.c as TabLayout).getTabAt(2)?.let {
                                            it.customView = tabView3
                                            onTabUnselected(it)
                                        }

                                        (binding!!.d as ViewPager).addOnPageChangeListener(
                                            TabPageChangeListener(
                                                binding!!.c as TabLayout
                                            )
                                        )
                                        (binding!!.c as TabLayout).addOnTabSelectedListener(this)
                                        (binding!!.d as ViewPager).currentItem = 0
                                        (binding!!.d as ViewPager).offscreenPageLimit = 2
                                    }

                                    // Added after the part check, so a part's offset leaves out
                                    // its own questions. Parts or contents without questions add
                                    // nothing.
                                    part.content?.let {
                                        it.forEach { content ->
                                            content.questions?.let {
                                                sttQuestion += it.size
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Fallback for a missing TYPE or ID_EXAM argument.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reselecting a tab keeps its existing highlight, so nothing is done.
     */
    override fun onTabReselected(tab: AudioState?) {

    }

    /**
     * Clears the background of the tab losing selection; positions outside 0–2 are ignored.
     */
    override fun onTabUnselected(tab: AudioState) {
        when (tab.position) {
            0 -> {
                tabView1.background = null
            }

            1 -> {
                tabView2.background = null
            }

            2 -> {
                tabView3.background = null
            }
        }
    }

    /**
     * Highlights the newly selected tab with a theme-dependent color: theme value 0 gives white
     * and any other value black. A null tab is ignored.
     */
    override fun onTabSelected(tab: AudioState?) {
        if (tab != null) {
            val selectedColor =
                if (prefs.getThemeValue() == 0) R.color.colorWhite else R.color.colorBlack

            when (tab.position) {
                0 -> {
                    tabView1.background = BackgroundFactory.createBackground(
                        requireContext(),
                        selectedColor,
                        8f
                    )
                }

                1 -> {
                    tabView2.background = BackgroundFactory.createBackground(
                        requireContext(),
                        selectedColor,
                        8f
                    )
                }

                2 -> {
                    tabView3.background = BackgroundFactory.createBackground(
                        requireContext(),
                        selectedColor,
                        8f
                    )
                }
            }
        }
    }

}
