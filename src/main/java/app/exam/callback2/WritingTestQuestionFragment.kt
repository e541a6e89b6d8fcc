/*
 * Shows one writing-test question that is read from local question storage and lets the user type
 * an answer into a notes field, with an explanation panel that slides up from the bottom.
 * onCreateView builds the view binding once and reuses it after that. onViewCreated runs its setup
 * only once: it loads and parses the stored question JSON. For "write a sentence" questions it
 * first makes sure the image is saved under the app's files directory, and for the other kinds it
 * calls showQuestionContent directly. showQuestionContent fills the views for the question's kind.
 * animatePanel and updatePanelVisibility share panelHeight and isPanelExpanded to move the panel
 * between its collapsed, half and full heights.
 */
package app.exam.callback2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.result.i_2
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.events.DownloadEventListener as DownloadListener
import app.render.PositionUpdater
import app.ui.binding.ComingSoonBinding
import explain.ExplainLayoutBinding
import app.ui.touch.SheetDragTouchListener
import app.adapter.ExamPagerAdapter
import com.downloader.PRDownloader
import app.banner.events.AnswerCallback2
import strings.StringUtils
import question.cache.QuestionDBItem

import java.io.File
import androidx.navigation.Navigation

class WritingTestQuestionFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed, so a later onCreateView hands back the same root instead
     * of inflating again.
     */
    lateinit var binding: ComingSoonBinding
    /**
     * Set from the stored JSON in onViewCreated only if it is still null at that point.
     */
    @JvmField var question: ExamJSONObject.Question? = null
    /**
     * Builds the storage key, so childIndex 3 reads and overwrites the entry
     * "exam_practice_child_3".
     */
    @JvmField var childIndex = 0
    @JvmField var lastPosition = 0
    @JvmField var audioController: AnswerCallback2? = null
    @JvmField var answerHolder: ExamPagerAdapter? = null
    /**
     * When true, showQuestionContent collapses the panel once and then clears this flag.
     */
    @JvmField var needsPanelReset = false
    /**
     * Only animatePanel state 2 sets this to true; states 0 and 1 set it back to false after
     * playing the arrow animation.
     */
    @JvmField var isPanelExpanded = false
    @JvmField var isSubmitted = false
    @JvmField var scrollOffset = 0
    @JvmField var lastHeight = 0
    /**
     * Decides whether showQuestionContent restores the saved answer, repositions the explanation
     * panel and registers the layout listener.
     */
    @JvmField var hasSavedAnswer = false
    /**
     * Full panel height in pixels; state 1 animates to half of it and state 2 to all of it.
     */
    @JvmField var panelHeight = 0
    /**
     * Passed as text to the HTML builder that renders txtRead.
     */
    @JvmField var fontSize = "13"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates only on the first call; on later calls the old root is detached from its
        // previous parent, because a view can belong to only one parent.
        if (!this::binding.isInitialized) {
            val v = inflater.inflate(R.layout.fragment_writing_test_ques, container, false)
            // id of the view looked up last, reported when that view is missing
            var id = R.id.btn_continue
            // Each lookup leaves the block with null as soon as a view is missing, so id then
            // holds the id of the view that failed.
            val created = run {
                val btnContinue = com.bumptech.glide.c_2.e(v, id) as CardView? ?: return@run null
                id = R.id.cv_img
                val cvImg = com.bumptech.glide.c_2.e(v, id) as CardView? ?: return@run null
                id = R.id.cv_title
                val cvTitle = com.bumptech.glide.c_2.e(v, id) as CardView? ?: return@run null
                id = R.id.edt_notes
                val edtNotes = com.bumptech.glide.c_2.e(v, id) as AppCompatEditText? ?: return@run null
                id = R.id.iv_content
                val ivContent = com.bumptech.glide.c_2.e(v, id) as AppCompatImageView? ?: return@run null
                id = R.id.progress_bar
                val progressBar = com.bumptech.glide.c_2.e(v, id) as ProgressBar? ?: return@run null
                id = R.id.scr_title
                val scrTitle = com.bumptech.glide.c_2.e(v, id) as NestedScrollView? ?: return@run null
                id = R.id.tv_ques
                val tvQues = com.bumptech.glide.c_2.e(v, id) as AppCompatTextView? ?: return@run null
                id = R.id.tv_title
                val tvTitle = com.bumptech.glide.c_2.e(v, id) as AppCompatTextView? ?: return@run null
                id = R.id.view_bottom
                val viewBottom = com.bumptech.glide.c_2.e(v, id) as LinearLayoutCompat? ?: return@run null
                id = R.id.view_container
                val viewContainer = com.bumptech.glide.c_2.e(v, id) as ConstraintLayout? ?: return@run null
                id = R.id.view_content
                val viewContent = com.bumptech.glide.c_2.e(v, id) as LinearLayoutCompat? ?: return@run null
                id = R.id.view_img
                val viewImg = com.bumptech.glide.c_2.e(v, id) as LinearLayoutCompat? ?: return@run null
                id = R.id.view_include_layout_explain
                val viewIncludeLayoutExplain = com.bumptech.glide.c_2.e(v, id) as View? ?: return@run null
                // The included explanation layout is bound as a nested binding before view_touch
                // is looked up.
                val viewExplain = ExplainLayoutBinding.bind(viewIncludeLayoutExplain)
                id = R.id.view_touch
                val viewTouch = com.bumptech.glide.c_2.e(v, id) as LinearLayout? ?: return@run null
                id = R.id.wv_content
                val wvContent = com.bumptech.glide.c_2.e(v, id) as WebView? ?: return@run null
                ComingSoonBinding(
                    v as CoordinatorLayout, btnContinue, cvImg, cvTitle, edtNotes, ivContent,
                    progressBar, scrTitle, tvQues, tvTitle, viewBottom, viewContainer, viewContent,
                    viewImg, viewExplain, viewTouch, wvContent, 5
                )
            }
            // Reports the first missing view; for example, if tv_title is absent, the message
            // carries tv_title's resource name, because id was set just before that lookup.
            binding = created
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because isReady is checked first, the setup and the listeners below run only once, even
        // when the view is recreated.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            val response = QuestionDB.findQuestionById(requireContext(), "exam_practice_child_$childIndex")
            val json = response?.dataJson ?: ""
            // Parses only when stored JSON exists and no question was set beforehand; malformed
            // JSON leaves question null.
            if (json.isNotEmpty() && question == null) {
                question = try {
                    com.google.gson.Gson().fromJson(json, ExamJSONObject.Question::class.java) as ExamJSONObject.Question?
                } catch (e: com.google.gson.JsonSyntaxException) {
                    null
                }
                // Once the JSON has been parsed, the entry for this key is overwritten with empty
                // data.
                QuestionDB.updateDataById(
                    requireContext(), QuestionDBItem("exam_practice_child_$childIndex", "")
                )
            }
            if (question != null) {
                if (question!!.kind == "write a sentence") {
                    val imageContainer = File(requireContext().filesDir, "images_migii")
                    // Uses the directory path if the directory exists or mkdirs succeeds;
                    // otherwise the path is null and no download is tried.
                    val imagePath = if (if (!imageContainer.exists()) imageContainer.mkdirs() else true) imageContainer.absolutePath else null
                    if (imagePath != null && !question?.content?.get(0)?.image.isNullOrEmpty()) {
                        if (!File(File(requireContext().filesDir, "images_migii"), "${question?.id}_${StringUtils.fileNameOf(question?.content?.get(0)?.image!!)}").exists()) {
                            val request = PRDownloader.download(
                                question?.content?.get(0)?.image!!, imagePath,
                                "${question?.id}_${URLUtil.guessFileName(question?.content?.get(0)?.image!!, null, null)}"
                            ).build()
                            request.setOnStartOrResumeListener(DownloadListener(16))
                            request.setOnPauseListener(DownloadListener(17))
                            request.setOnCancelListener(DownloadListener(18))
                            request.setOnProgressListener(DownloadListener(19))
                            // Nothing is shown here; showing the content is left to the callback
                            // object passed to start.
                            request.start(CallbackDispatcher(this, 1))
                        } else {
                            showQuestionContent()
                        }
                    }
                } else if (!question?.general?.txtRead.isNullOrEmpty()) {
                    showQuestionContent()
                }
            }
            binding.btnContinue.setOnClickListener(ExamClickListener2(this, 0))
            binding.explainLayout.ivClose.setOnClickListener(ExamClickListener2(this, 1))
            binding.viewTouch.setOnTouchListener(SheetDragTouchListener(4, this))
        }
    }

    /**
     * The drag strip is shown only for a non-zero height; for example, state 1 with a panelHeight
     * of 800 passes 400 and makes it visible.
     */
    fun updatePanelVisibility(heightPx: Int) {
        // Returns without touching any views if the fragment is not attached.
        if (!isAdded) return
        if (heightPx != 0) binding.viewTouch.visibility = View.VISIBLE else binding.viewTouch.visibility =
            View.GONE
    }

    fun showQuestionContent() {
        if (!isAdded) return
        // The kind picks the layout: a sentence question shows the title card, the image and the
        // question text, while the other two kinds hide the title card and render txtRead as HTML
        // in the WebView. An unknown kind skips all of this but still runs the common steps below.
        when (question?.kind) {
            "write a sentence" -> {
                binding.tvTitle.text = getString(R.string.write_a_sentence)
                val imagePath = File(
                    File(requireContext().filesDir, "images_migii"),
                    "${question?.id}_${StringUtils.fileNameOf(question?.content?.get(0)?.image!!)}"
                ).let { if (it.exists()) it.absolutePath else null }
                if (imagePath != null) {
                    com.bumptech.glide.Glide.with(requireContext()).load(imagePath).into(binding.ivContent)
                }
                binding.tvQues.text = question?.content?.get(0)?.question
                binding.tvQues.visibility = View.VISIBLE
                binding.cvTitle.visibility = View.VISIBLE
                binding.cvImg.visibility = View.GONE
            }
            "respond a request" -> {
                binding.tvTitle.text = getString(R.string.respond_a_request)
                binding.cvTitle.visibility = View.GONE
                binding.cvImg.visibility = View.VISIBLE
                val txtRead = question?.general?.txtRead
                if (txtRead != null) {
                    // The HTML is built from the current theme value and fontSize, with txtRead
                    // wrapped in a stringAnswer div, and is loaded with no base URL.
                    binding.wvContent.loadDataWithBaseURL(
                        null, i_2(requireActivity(), prefs.getThemeValue(), 1)
                            .e("<div class=\"stringAnswer\">$txtRead</div>", "", fontSize),
                        "text/html", "utf-8", null
                    )
                }
            }
            "write an opinion essay" -> {
                binding.tvTitle.text = getString(R.string.write_an_opinion_essay)
                binding.cvTitle.visibility = View.GONE
                binding.cvImg.visibility = View.VISIBLE
                val txtRead = question?.general?.txtRead
                if (txtRead != null) {
                    binding.wvContent.loadDataWithBaseURL(
                        null, i_2(requireActivity(), prefs.getThemeValue(), 1)
                            .e("<div class=\"stringAnswer\">$txtRead</div>", "", fontSize),
                        "text/html", "utf-8", null
                    )
                }
            }
        }
        // These run for every kind: the loading spinner is hidden and the question container is
        // shown.
        binding.progressBar.visibility = View.GONE
        binding.viewContainer.visibility = View.VISIBLE
        // A new watcher is added on each call, so each call adds one more listener to the field.
        binding.edtNotes.addTextChangedListener(AnswerTextWatcher(this))
        if (hasSavedAnswer) {
            // When hasSavedAnswer is true, yourAnswer of the first content item must not be null,
            // because !! throws on null; an empty answer leaves the field unchanged.
            if (question?.content?.get(0)?.yourAnswer!!.isNotEmpty()) {
                binding.edtNotes.setText(question?.content?.get(0)?.yourAnswer)
            }
            if (needsPanelReset) {
                needsPanelReset = false
                animatePanel(0)
            }
            scrollOffset = 0
            // Resets scrollOffset before the layout listener is registered, so the listener starts
            // from zero.
            binding.viewContainer.viewTreeObserver?.addOnGlobalLayoutListener(ViewLayoutListener(2, this, false))
            (binding.explainLayout.root.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                binding.explainLayout.root.layoutParams = this
            }
        }
    }

    /**
     * State 0 collapses the panel to 0, state 1 sets it to half of panelHeight, and state 2
     * expands it to the full panelHeight; any other value does nothing.
     */
    fun animatePanel(state: Int) {
        when (state) {
            0 -> {
                // The collapse takes 400 ms from the expanded state and 300 ms otherwise, and
                // PositionUpdater is posted with the same delay, so it runs once the animation has
                // finished.
                val duration = if (!isPanelExpanded) 300 else 400
                utils.animateHeight(binding.explainLayout.root, binding.explainLayout.root.height, 0, duration)
                Handler(Looper.getMainLooper()).postDelayed(
                    PositionUpdater(this, 0, 5),
                    if (isPanelExpanded) 400L else 300L
                )
                // The arrow rotates back only when the panel is leaving the expanded state.
                if (isPanelExpanded) {
                    binding.explainLayout.ivArrow.startAnimation(
                        utils.loadRotateAnimation(
                            requireActivity(),
                            true
                        )
                    )
                    isPanelExpanded = false
                }
            }
            1 -> {
                // With a panelHeight of 800, coming from expanded animates 800 to 400 in 200 ms;
                // otherwise it animates 0 to 400 in 400 ms, starting from 0 whatever the panel's
                // current height is.
                val duration = if (isPanelExpanded) 200 else 400
                val halfHeight = panelHeight / 2
                utils.animateHeight(
                    binding.explainLayout.root,
                    if (isPanelExpanded) panelHeight else 0,
                    halfHeight,
                    duration
                )
                updatePanelVisibility(halfHeight)
                if (isPanelExpanded) {
                    binding.explainLayout.ivArrow.startAnimation(
                        utils.loadRotateAnimation(
                            requireActivity(),
                            true
                        )
                    )
                    isPanelExpanded = false
                }
            }
            2 -> {
                binding.explainLayout.ivArrow.startAnimation(
                    utils.loadRotateAnimation(
                        requireActivity(),
                        false
                    )
                )
                // Always starts at half of panelHeight, for example 400 to 800 in 200 ms, whatever
                // the panel's current height is.
                AppUtilsHeight@ run {
                    utils.animateHeight(binding.explainLayout.root, panelHeight / 2, panelHeight, 200)
                }
                // Shows the drag strip whenever panelHeight is non-zero.
                updatePanelVisibility(panelHeight)
                isPanelExpanded = true
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
