/*
 * Hosts the answer review of an exam. It reads the exam, the history id and the tapped part from
 * its arguments, shows the exam title in a toolbar, and places one ExamAnswerFragment2 into
 * answer_container. onCreate must run before onViewCreated, because the child page's arguments are
 * built from the fields it sets. A progress bar is added under the app bar and hidden once the
 * child page's transaction has been scheduled. The view binding is built once, and its root is
 * reused when the view is recreated.
 */
package com.belmevex.migiitoeic.view.fragment.exam.answer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.exam.answer.ExamAnswerFragment2
import app.exam.answer.ExamAnswerSentenceListener
import app.ui.binding.FragmentExamAnswerBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ExamAnswerFragment : BaseFragment() {

    private var binding: FragmentExamAnswerBinding? = null

    private var viewPager: CustomViewPager? = null
    /**
     * Exam parsed from the EXAM_JSON argument; null when that argument is absent, empty or
     * malformed. Its title names the screen and its id is sent to the child page.
     */
    @JvmField
    var examQuestion: ExamListJSONObject.Question? = null
    private var progressBar: ProgressBar? = null
    /**
     * Which part was tapped, read from TYPE_CLICK (DEFAULT_INT when absent); the child page
     * receives this value plus one.
     */
    private var clickType = 0
    /**
     * History entry id read from ID_HISTORY; empty when absent. When it is non-empty, the child
     * page is marked as a history view.
     */
    @JvmField
    var historyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Only a non-empty string is parsed. A JsonSyntaxException is caught and leaves
            // examQuestion null.
            val questionJson = requireArguments().getString("EXAM_JSON", "")

            if (questionJson.isNotEmpty()) {
                var question: ExamListJSONObject.Question? = null
                try {
                    val gson = Gson()
                    question = gson.fromJson(
                        questionJson,
                        ExamListJSONObject.Question::class.java
                    )
                } catch (_: JsonSyntaxException) {}
                this.examQuestion = question
            }

            this.historyId = requireArguments().getString("ID_HISTORY", "")
            this.clickType = requireArguments().getInt("TYPE_CLICK", DEFAULT_INT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built only on the first call; each required view is looked up only after the previous
        // one was found.
        if (binding == null) {
            val view =
                inflater.inflate(R.layout.fragment_exam_answer, container, false)
            // Id of the first required view that is missing from the layout
            var missingId = R.id.app_bar
            val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout?
            if (appBar != null) {
                missingId = R.id.btn_back
                val btnBack = c_2.e(view, R.id.btn_back) as ImageView?
                if (btnBack != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException.
                    // The root is passed twice, as the binding root and as rootContainer, and the
                    // progress bar is later added to it so that RelativeLayout rules apply.
                    val rootContainer = view as RelativeLayout
                    missingId = R.id.layout_tool_bar
                    val layoutToolBar = c_2.e(view, R.id.layout_tool_bar) as RelativeLayout?
                    if (layoutToolBar != null) {
                        missingId = R.id.tab_layout
                        val tabLayout = c_2.e(view, R.id.tab_layout) as TabLayout?
                        if (tabLayout != null) {
                            missingId = R.id.tv_title
                            val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                            if (tvTitle != null) {
                                binding = FragmentExamAnswerBinding(
                                    rootContainer,
                                    appBar,
                                    btnBack,
                                    rootContainer,
                                    layoutToolBar,
                                    tabLayout,
                                    tvTitle,
                                    0
                                )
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
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        // Returns the kept root; on recreated views it has already been detached from any earlier
        // parent, so it can be added again.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isReady is false, and isReady is set at once. A recreated view
        // therefore keeps the child page and progress bar placed the first time.
        if (!isReady) {
            isReady = true

            val navController = Navigation.findNavController(view)
            setNavController(navController)

            if (prefs.getStatusBarHeight() > 0) {
                val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }

            // Without a context the screen only navigates up and leaves the view unfilled.
            if (context == null) {
                getNavController().navigateUp()
            } else {
                // Falls back to the show_answer string when there is no exam or the exam has no
                // title.
                binding!!.tvTitle.text =
                    if (examQuestion == null || examQuestion!!.title == null) {
                        getString(R.string.show_answer)
                    } else {
                        examQuestion!!.title
                    }
                binding!!.tabLayout.visibility = View.GONE

                // The bar is created at most once per fragment instance. It is centred
                // horizontally below the app bar, with a top margin of
                // utils.toDensityPixels(requireContext(), 40).
                if (progressBar == null) {
                    progressBar = ProgressBar(
                        requireContext()
                    )
                    val paramsProgress = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    paramsProgress.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    paramsProgress.addRule(RelativeLayout.BELOW, binding!!.appBar.id)
                    paramsProgress.setMargins(
                        0,
                        utils.toDensityPixels(requireContext(), 40),
                        0,
                        0
                    )

                    progressBar!!.layoutParams = paramsProgress
                    progressBar!!.indeterminateDrawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.progress_indeterminate_dart_ninja
                    )
                    binding!!.rootContainer.addView(progressBar)
                }

                // The posted block runs on a later turn of the main loop, after onViewCreated has
                // returned. If examQuestion is null, nothing is placed and the progress bar stays
                // visible. An IndexOutOfBoundsException thrown inside is swallowed.
                Handler(Looper.getMainLooper()).post {
                    try {
                        this.examQuestion?.let { examQuestion ->
                            this.examQuestion = examQuestion
                            // The answers of the part that was tapped (0 listening, 1 reading) in
                            // their all, correct and wrong tabs; a tapped sentence opens the test
                            // at it.
                            val page = ExamAnswerFragment2()
                            page.arguments = Bundle().apply {
                                // TYPE is the tapped part plus one, so clickType 0 gives 1 and
                                // clickType 1 gives 2. ID_EXAM falls back to 0 when the exam has
                                // no id.
                                putInt("TYPE", clickType + 1)
                                putString("ID_HISTORY", historyId)
                                putInt("ID_EXAM", examQuestion.id ?: 0)
                                putBoolean("IS_HISTORY", historyId.isNotEmpty())
                            }
                            page.resultCallback = pageChangeListener
                            // commitAllowingStateLoss lets the replace go through even after the
                            // state has been saved, at the cost that it may not be restored. The
                            // commit is carried out later, so the bar is hidden as soon as the
                            // replace has been scheduled.
                            childFragmentManager.beginTransaction().replace(R.id.answer_container, page).commitAllowingStateLoss()
                            progressBar?.visibility = View.GONE

                            // Scroll to first
                            if (viewPager != null) {
                                if (viewPager!!.adapter != null) {
                                    viewPager!!.currentItem = 0
                                }
                            }
                        }
                    } catch (_: IndexOutOfBoundsException) {
                    }
                }
            }

            binding!!.btnBack.setOnClickListener {
                getNavController().navigateUp()
            }
        }
    }

    /**
     * Built at construction with this fragment, so it already exists when the posted block hands
     * it to the child page.
     */
    private val pageChangeListener = ExamAnswerSentenceListener(this)

    companion object {
        // Default for TYPE_CLICK when the argument is absent.
        const val DEFAULT_INT = 0
    }
}
