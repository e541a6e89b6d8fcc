/*
 * Shows one practice question. onCreate reads the arguments and restores the question as JSON from
 * a QuestionDB entry keyed by its index. onCreateView builds the view binding once and reuses it,
 * and onViewCreated runs setupQuestion a single time. setupQuestion sets up both WebViews with one
 * JavaScript bridge, builds the answer view for the first part and one tab per part, and works out
 * whether transcript or translation text exists. Audio goes through prepareAudio, togglePlayback,
 * updateAudioProgress and resetAudio, which share mediaPlayer and the seek bar, while slidePanel,
 * animatePanel and updatePadding keep the explanation panel and the padding under it in step. Most
 * methods dereference binding with !!, so they must run only after onCreateView.
 */
package app.player

import app.adapter.ClickHandler2
import app.adapter.ExamPagerAdapter
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.practice.SwapViewAnimationListener
import app.practice.answer.AnswerOptionView
import app.base.BaseFragment
import app.ui.binding.LayoutBinding
import app.ui.binding.ExamViewBinding as PracticeQuestionChildBinding
import app.player.ButtonClickListener as QuestionClickListener
import app.player.PlayerCommand as JsActionCallback
import app.player.PlayerInitCoroutine as ChildRouteTask
import app.player.PlaybackListener as ActionDispatcher
import app.notebook.listener.DispatchTask as DelayedTask
import app.exam.callback2.ViewLayoutListener as LayoutWaitListener
import app.render.PositionUpdater as HandlerAction
import app.banner.events.DownloadCallback
import app.banner.events.IdCallback
import app.banner.events.RangeCallback
import app.banner.events.StatusListener
import app.banner.events.ToggleCallback
import app.banner.events.WebBridge
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import common.FragmentAction
import app.theory.db.TheoryDbHelper
import question.cache.QuestionDBItem
import events.AnswerSubmitCallback
import explain.ExplainLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.exam.callback2.ViewLayoutListener
import app.ui.touch.SheetDragTouchListener
import app.language.AppUtils
import app.viewmodel.AppEventViewModel
import app.exam.callback2.ExamClickListener
import java.io.IOException
import java.util.Locale

/**
 * Holds all per-question state in fields that setupQuestion, the audio methods and the word card
 * write, and that the listeners built below with this fragment read back.
 */
class PracticeQuestionChildFragment : BaseFragment() {

    companion object {
        const val classInit = 0
        const val ZERO = 0

        /**
         * Is true only when every part's flag in checkChooseAnswerList is true, and true for an
         * empty list. It needs setupQuestion to have filled the lateinit list first, because
         * reading it before then throws.
         */
        fun areAllCorrect(fragment: PracticeQuestionChildFragment): Boolean =
            fragment.checkChooseAnswerList.all { it }
    }

    /**
     * Created in prepareAudio, then released and set to null in resetAudio and onDestroy; null
     * means no audio is loaded and makes togglePlayback and updateAudioProgress do nothing.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    var pendingDownloads: ArrayList<com.belmevex.migiitoeic.model.practice.PracticeDownloadObject>? = null
    @JvmField var questionState: ExamPagerAdapter? = null
    @JvmField var isLoaded = false
    @JvmField var isDetailOpen = false
    var isPanelExpanded = false
    @JvmField var scrollState = 0
    @JvmField var panelOffset = 0
    @JvmField var panelHeight = 0
    @JvmField var isLoadingDone = false
    var autoNextPending = false
    /**
     * Kept after the view is destroyed, so onCreateView reuses the same root instead of inflating
     * it again.
     */
    @JvmField var binding: PracticeQuestionChildBinding? = null
    /**
     * Comes from the "CURRENT_QUES" argument. It forms the cache key suffix, sets the setup delay
     * and is passed to progressListener on each progress tick.
     */
    @JvmField var currentIndex = 0
    @JvmField var question: PracticeJSONObject.Question? = null
    var answerHeight = 0
    var htmlBuilder: androidx.activity.result.i_2? = null
    var isWordLoaded = false
    @JvmField var pageIndex = 0
    var vocabObject: TheoryVocabObject? = null
    @JvmField var audioUrl: String? = null
    @JvmField var isPlayingAudio = false
    @JvmField var countdownTimer: TheoryDbHelper? = null
    @JvmField var isAudioPrepared = false
    @JvmField var isAudioLoaded = false
    var mainHtml: String? = null
    var subHtml: String? = null
    /**
     * One entry per content part, holding the literal string "null" when a part has no explanation
     * text; the hasTranscript check in setupQuestion compares against that string.
     */
    @JvmField var explanations: ArrayList<String>? = null
    /**
     * Index into explanations used when setupQuestion decides hasTranscript.
     */
    var currentPart = 0
    @JvmField var hasTranscript = false
    /**
     * Either the measured height of layoutContent or the stored preference value; updateLayoutSize
     * scales the WebView area from it.
     */
    var layoutHeight = 0
    /**
     * When true, every part starts as answered and audio does not start by itself.
     */
    @JvmField var isShowAnswer = false
    /**
     * One flag per content part, each starting at isShowAnswer.
     */
    lateinit var checkChooseAnswerList: ArrayList<Boolean>
    var showTimeFlag = false
    @JvmField var unusedList: ArrayList<TextContent>? = null
    @JvmField var resultListener: DownloadCallback? = null
    @JvmField var progressListener: IdCallback? = null
    @JvmField var answerListener: RangeCallback? = null
    @JvmField var tapListener: StatusListener? = null
    @JvmField var scoreListener: app.banner.events.ImageClickListener? = null
    @JvmField var audioListener: IdCallback? = null
    @JvmField var choiceList: ArrayList<app.practice.answer.QuizOptionView>? = null
    @JvmField var isExplainVisible = false
    @JvmField var autoPlay = true
    /**
     * Handed to the HTML builder; onCreate replaces it with the preference font size plus 10, so a
     * preference of 7 gives "17".
     */
    @JvmField var fontSize = "17"
    @JvmField var kind = ""
    @JvmField var savedPosition = -1
    @JvmField var isAudioReady = true
    val viewModel: AppEventViewModel by activityViewModels()
    val imageFolder: String = "images_migii"
    val audioFolder: String = "audio_migii"
    /**
     * showAnswerView compares its argument with this value to choose the slide direction. A value
     * below zero makes the new answer view be added at once, without animation.
     */
    @JvmField var previousIndex = -1
    /**
     * The same instance goes to every AnswerOptionView that showAnswerView builds and to
     * clickListener, so both paths report a choice through one object.
     */
    val answerSubmitter = AnswerSubmitCallback(29, this)
    /** The answer rows report the chosen answer as the answer view does. */
    @JvmField val clickListener = app.banner.events.QuestionListener { _, choice -> answerSubmitter.onIdSelected(choice) }
    /** A word tapped in an answer row opens the word panel (state 1); any other state closes it. */
    @JvmField val wordClickListener: app.download.AnswerResultHandler = object : app.download.WordTapHandler() {
        override fun onWordTapped(state: Int, word: String?, x: String?, y: String?, width: String?, height: String?) {
            // The isAdded check is there because a tap can arrive after the fragment is detached,
            // and requireActivity would then throw.
            if (isAdded) requireActivity().runOnUiThread(TextLayoutRunnable(if (state == 1) 0 else -1, this@PracticeQuestionChildFragment, word, x, y, width, height))
        }
    }
    /**
     * showAnswerView posts it on seekAudio one second after playback starts; onDestroy removes it.
     */
    val progressUpdater = androidx.activity.i_2(22, this)
    val resetListener = FragmentAction(27, this)
    /**
     * Both callbacks go into the single WebBridge that setupQuestion attaches to both WebViews.
     */
    val jsNextCallback = JsActionCallback(this, 1)
    val jsPrevCallback = JsActionCallback(this, 0)
    var pendingText = ""
    @JvmField var isFirstLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default and question stays null, which
        // onViewCreated shows as the error state.
        val args = arguments
        if (args != null) {
            currentIndex = args.getInt("CURRENT_QUES", 0)
            isShowAnswer = args.getBoolean("IS_SHOW_ANSWER", false)
            showTimeFlag = args.getBoolean("SHOW_TIME", false)
            fontSize = args.getString("FONT_SIZE", "17")
            kind = args.getString("KIND", "")
            autoPlay = !isShowAnswer
            // Whenever the argument and the preference differ, the preference wins, so the
            // argument only counts when the two already match.
            if (fontSize != (prefs.getFontSize() + 10).toString()) {
                fontSize = (prefs.getFontSize() + 10).toString()
            }

            // The question is handed over through QuestionDB under an index-based key; index 3
            // gives "questionChildRouteFragment_3".
            val cacheKey = "questionChildRouteFragment_$currentIndex"
            val serialized = QuestionDB.getItem(requireContext(), cacheKey)?.dataJson ?: ""

            // A missing or empty entry leaves question null.
            if (serialized.length > 0) {
                var parsed: PracticeJSONObject.Question? = null
                try {
                    parsed = Gson().fromJson(serialized, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    // an unreadable cache entry leaves the question unset
                }
                question = parsed
                // After it is read, the entry is overwritten with an empty payload, so each stored
                // question is used up by one creation of this fragment.
                QuestionDB.insertItem(requireContext(), QuestionDBItem(cacheKey, ""))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Only the first call inflates. Later calls detach the kept root from its old parent
        // first, because a View can have just one parent and the container adds it again.
        if (binding == null) {
            val root = inflater.inflate(R.layout.fragment_practice_question_child_route, container, false)
            // Holds the id being requested, so the exception thrown when a call yields null names
            // that resource.
            var missingId = R.id.btn_ahead
            // Each child is looked up in turn; the first missing one is reported
            binding = run bind@{
                val btnAhead = com.bumptech.glide.c_2.e(root, missingId) as ImageView? ?: return@bind null
                missingId = R.id.btn_play_audio
                val btnPlayAudio = com.bumptech.glide.c_2.e(root, missingId) as ImageView? ?: return@bind null
                missingId = R.id.btn_reload
                val btnReload = com.bumptech.glide.c_2.e(root, missingId) as TextView? ?: return@bind null
                missingId = R.id.btn_skip
                val btnSkip = com.bumptech.glide.c_2.e(root, missingId) as ImageView? ?: return@bind null
                missingId = R.id.layout_audio
                val layoutAudio = com.bumptech.glide.c_2.e(root, missingId) as RelativeLayout? ?: return@bind null
                missingId = R.id.layout_content
                val layoutContent = com.bumptech.glide.c_2.e(root, missingId) as LinearLayout? ?: return@bind null
                missingId = R.id.layout_detail_word
                val detailView = com.bumptech.glide.c_2.e(root, missingId) ?: return@bind null
                // The word-detail include is wrapped in its own binding for the card's buttons and
                // texts.
                val layoutValdeTo = LayoutBinding.bind(detailView)
                missingId = R.id.layout_place_holder
                val layoutPlaceHolder = com.bumptech.glide.c_2.e(root, missingId) as RelativeLayout? ?: return@bind null
                missingId = R.id.layout_question
                // This id must be present even though the binding does not keep it.
                com.bumptech.glide.c_2.e(root, missingId) as RelativeLayout? ?: return@bind null
                missingId = R.id.layout_webview
                val layoutWebview = com.bumptech.glide.c_2.e(root, missingId) as LinearLayout? ?: return@bind null
                missingId = R.id.line_answer
                val lineAnswer = com.bumptech.glide.c_2.e(root, missingId) as LinearLayout? ?: return@bind null
                missingId = R.id.linear_answer_2
                val linearAnswer2 = com.bumptech.glide.c_2.e(root, missingId) as LinearLayout? ?: return@bind null
                missingId = R.id.nested_scroll_view_answer_1
                val nestedScrollViewAnswer1 = com.bumptech.glide.c_2.e(root, missingId) as NestedScrollView? ?: return@bind null
                missingId = R.id.nested_scroll_view_answer_2
                val nestedScrollViewAnswer2 = com.bumptech.glide.c_2.e(root, missingId) as NestedScrollView? ?: return@bind null
                missingId = R.id.pb_loading
                val pbLoading = com.bumptech.glide.c_2.e(root, missingId) as ProgressBar? ?: return@bind null
                missingId = R.id.relative_answer
                val relativeAnswer = com.bumptech.glide.c_2.e(root, missingId) as RelativeLayout? ?: return@bind null
                missingId = R.id.seek_audio
                val seekAudio = com.bumptech.glide.c_2.e(root, missingId) as SeekBar? ?: return@bind null
                missingId = R.id.tab_answer
                val tabAnswer = com.bumptech.glide.c_2.e(root, missingId) as TabLayout? ?: return@bind null
                missingId = R.id.tv_current
                val tvCurrent = com.bumptech.glide.c_2.e(root, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_duration
                val tvDuration = com.bumptech.glide.c_2.e(root, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_error
                val tvError = com.bumptech.glide.c_2.e(root, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_title_part
                val tvTitlePart = com.bumptech.glide.c_2.e(root, missingId) as TextView? ?: return@bind null
                missingId = R.id.view_choosing
                val viewChoosing = com.bumptech.glide.c_2.e(root, missingId) ?: return@bind null
                missingId = R.id.view_include_layout_explain
                val explainView = com.bumptech.glide.c_2.e(root, missingId) ?: return@bind null
                val viewIncludeLayoutExplain = ExplainLayoutBinding.bind(explainView)
                missingId = R.id.view_seperate
                val viewSeperate = com.bumptech.glide.c_2.e(root, missingId) ?: return@bind null
                missingId = R.id.view_touch
                val viewTouch = com.bumptech.glide.c_2.e(root, missingId) as LinearLayout? ?: return@bind null
                missingId = R.id.webview_answer_1
                val webviewAnswer1 = com.bumptech.glide.c_2.e(root, missingId) as WebView? ?: return@bind null
                missingId = R.id.webview_question
                val webviewQuestion = com.bumptech.glide.c_2.e(root, missingId) as WebView? ?: return@bind null
                PracticeQuestionChildBinding(
                    root as CoordinatorLayout, btnAhead, btnPlayAudio, btnReload, btnSkip, layoutAudio,
                    layoutContent, layoutValdeTo, layoutPlaceHolder, layoutWebview, lineAnswer,
                    linearAnswer2, nestedScrollViewAnswer1, nestedScrollViewAnswer2, pbLoading,
                    relativeAnswer, seekAudio, tabAnswer, tvCurrent, tvDuration, tvError, tvTitlePart,
                    viewChoosing, viewIncludeLayoutExplain, viewSeperate, viewTouch, webviewAnswer1,
                    webviewQuestion,
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * The player and the progress callback are cleaned up here rather than when the view is
     * destroyed, because both outlive view recreation along with the kept binding. Removing the
     * callback keeps progressUpdater from touching a released player.
     */
    override fun onDestroy() {
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
            mediaPlayer = null
        }
        binding?.seekAudio?.removeCallbacks(progressUpdater)
        countdownTimer?.close()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The kept binding means this can run again on the same views, and the guard stops tabs
        // and listeners from being added twice.
        if (isViewInitialized) return
        isViewInitialized = true
        // With no question, because the cache was missing or unreadable, or with no context, only
        // the placeholder, the error text and the reload button are shown.
        if (question == null || context == null) {
            binding!!.apply {
                layoutPlaceHolder.visibility = View.VISIBLE
                pbLoading.visibility = View.GONE
                tvError.visibility = View.VISIBLE
                tvError.text = getString(R.string.something_wrong)
                btnReload.visibility = View.VISIBLE
            }
            return
        }

        AppUtils.dpToPx(requireActivity(), 4)
        // This 46dp height is subtracted from the full panel height in slidePanel while the audio
        // bar is visible.
        answerHeight = AppUtils.dpToPx(requireActivity(), 46)
        // Vocabulary highlighting runs on the IO dispatcher, and only when the preference is on
        // and showTimeFlag is false.
        if (prefs.isHighLightVocabulary() && !showTimeFlag) {
            CoroutineScope(Dispatchers.IO).launch(block = ChildRouteTask(this, null) as suspend CoroutineScope.() -> Unit)
        }

        val questionKind = question?.kind ?: ""
        // Kind types 1 and 2 set isAudioReady to false; every other type sets it to true.
        isAudioReady = AppUtils.getKindType(questionKind).let { result ->
            result != 1 && result != 2
        }

        setupQuestion()
        binding!!.apply {
            btnReload.setOnClickListener(ClickHandler2(this, 21, this@PracticeQuestionChildFragment))
            btnAhead.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 2))
            btnPlayAudio.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 3))
            btnSkip.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 4))
            layoutContent.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 5))
            layoutValdeTo.btnMore.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 6))
            layoutValdeTo.btnCancel.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 7))
            layoutValdeTo.btnSearch.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 8))
            layoutValdeTo.btnSpeaker.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 9))
            layoutValdeTo.btnSave.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 10))
            layoutValdeTo.layoutCard.setOnClickListener(ExamClickListener(3))
            viewChoosing.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 0))
            viewIncludeLayoutExplain.ivClose.setOnClickListener(QuestionClickListener(this@PracticeQuestionChildFragment, 1))
            // viewTouch only becomes visible while updatePadding has applied a non-zero panel
            // padding, so these drags only arrive while the panel is open.
            viewTouch.setOnTouchListener(SheetDragTouchListener(12, this@PracticeQuestionChildFragment))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation is passed to the builder before reloading, so the HTML is rebuilt for
        // the new orientation before the heights are worked out again.
        htmlBuilder?.orientation = newConfig.orientation
        reloadWebViews()
        updateLayoutSize(layoutHeight, newConfig.orientation)
    }

    fun setupQuestion() {
        // A stored value of 0 means no known height. layoutContent is measured after its first
        // layout pass, and the listener removes itself so it runs only once.
        if (prefs.getWebViewPracticeV2(isShowAnswer, true) == ZERO) {
            binding!!.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The binding may be gone by the time layout completes.
                    val layout = binding?.layoutContent ?: return
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    layoutHeight = layout.height
                    updateLayoutSize(layoutHeight, resources.configuration.orientation)
                }
            })
        } else {
            // Otherwise the stored value is used directly as the content height.
            layoutHeight = prefs.getWebViewPracticeV2(isShowAnswer, true)
            updateLayoutSize(layoutHeight, resources.configuration.orientation)
        }

        waitForLayout(false)

        // reloadWebViews does nothing until this builder exists.
        htmlBuilder = androidx.activity.result.i_2(
            requireActivity(),
            prefs.getThemeValue(),
            resources.configuration.orientation,
        )

        // One bridge instance is registered under "JSInterface" in both WebViews, so scripts in
        // either page call the same callbacks.
        val bridge = WebBridge(jsNextCallback, jsPrevCallback).apply {
            imageClickListener = resetListener
        }

        binding!!.webviewQuestion.apply {
            // A transparent background lets the drawable set on layoutWebview show through.
            setBackgroundColor(ZERO)
            isVerticalScrollBarEnabled = false
            // File access lets the pages load local files, and JavaScript is needed for the
            // bridge.
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(bridge, "JSInterface")
        }

        binding!!.webviewAnswer1.apply {
            setBackgroundColor(ZERO)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(bridge, "JSInterface")
        }

        binding!!.layoutWebview.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_v7)

        val examType = AppUtils.getKindType(kind)
        // Exam types 6 and 7 wait 500 ms, except for the question at index 0; all other cases wait
        // 100 ms.
        val delay = if (currentIndex != ZERO && (examType == 6 || examType == 7)) 500L else 100L
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(5, this), delay)

        explanations = arrayListOf()
        // correctAnswers must be non-null. Its entries are zero-based and are shifted by one for
        // the answer view.
        val answers = question!!.correctAnswers!!
        val contentItems = question!!.content

        // With null content no tabs or answer view are built, and checkChooseAnswerList is left
        // uninitialized.
        if (contentItems != null) {
            val totalParts = contentItems.size
            checkChooseAnswerList = ArrayList()
            for (i in 0..<totalParts) checkChooseAnswerList.add(isShowAnswer)

            var colorIndex = 0
            for (contentItem in contentItems) {
                val explainAll = contentItem.explainAll
                // Only the first part builds an answer view here; showAnswerAt does the same for
                // any other index.
                val isFirstEntry = colorIndex == ZERO
                // The app language's explanation, falling back to English
                explanations!!.add(
                    explainAll?.let {
                        // The app's language resource picks the field. Codes not listed go
                        // straight to English.
                        val localized = when (getString(R.string.language)) {
                            "de" -> it.de
                            "es" -> it.es
                            "fr" -> it.fr
                            "id" -> it.id
                            "ja" -> it.ja
                            "ko" -> it.ko
                            "pt" -> it.pt
                            "th" -> it.th
                            "vi" -> it.vi
                            "zh-CN" -> it.zhCN
                            "zh-TW" -> it.zhTW
                            else -> null
                        }
                        // An empty localized text falls back to English. If English is also null
                        // or empty, the literal "null" is stored.
                        if (!localized.isNullOrEmpty()) localized
                        else it.en?.takeIf { text -> text.isNotEmpty() }
                    } ?: "null"
                )

                if (isFirstEntry) {
                    // With a null or empty list the count is 4. Otherwise it counts entries up to
                    // the first blank one after a non-blank one, so ["", "A", "B", "", "C"] gives
                    // 3, because a leading blank is counted.
                    var answerCount = 4
                    val values = contentItem.answers
                    if (values != null && values.isNotEmpty()) {
                        var hasContent = false
                        answerCount = 0
                        for (value in values) {
                            val textLength = value.trim().length
                            if (textLength > ZERO) hasContent = true
                            if (hasContent && textLength == ZERO) break
                            answerCount++
                        }
                    }
                    // A stored correct answer of 2 becomes 3 for the view.
                    val correctIndex = answers[ZERO] + 1
                    val chosenIndex = contentItem.chooseAnswer ?: ZERO
                    showAnswerView(
                        previousIndex = ZERO,
                        correctAnswer = correctIndex,
                        currentAnswer = chosenIndex,
                        animate = true,
                        answerCount = answerCount,
                    )
                }
                colorIndex++
            }

            for (partIndex in 0..<totalParts) {
                // Tab labels use 1-based numbers in the question_number format.
                val partText = String.format(getString(R.string.question_number), partIndex + 1)
                binding!!.tabAnswer.addTab(binding!!.tabAnswer.newTab().setText(partText))
            }

            // The first tab is selected before the listener is added, so this initial selection is
            // not sent to ActionDispatcher.
            binding!!.tabAnswer.getTabAt(ZERO)!!.select()
            binding!!.tabAnswer.addOnTabSelectedListener(ActionDispatcher(this))

            // Choice type 0 shows the tab strip and the answer row; any other value hides both.
            if (prefs.getTypeChoiceAnswer() == 0) {
                binding!!.lineAnswer.visibility = View.VISIBLE
                binding!!.tabAnswer.visibility = View.VISIBLE
            } else {
                binding!!.lineAnswer.visibility = View.GONE
                binding!!.tabAnswer.visibility = View.GONE
            }
        }

        // The explanation for currentPart is checked first. When it is missing, the audio
        // translation, then the reading translation, then the audio text are tried in that order.
        hasTranscript = explanations?.let {
            it.size > currentPart && it[currentPart] != "null"
        } ?: false

        if (!hasTranscript) {
            hasTranscript = checkTrans(question!!.general)

            if (!hasTranscript) {
                hasTranscript = checkReadTrans(question!!.general)
            }

            if (!hasTranscript) {
                hasTranscript = question!!.general?.txtAudio
                    ?.let { Regex("<.*?>").replace(it, "").length > ZERO } ?: false
            }
        }

        // Choice type 1 pins the explanation panel to the bottom through animatePanel.
        if (prefs.getTypeChoiceAnswer() == 1) animatePanel(1)
    }

    /* ---- Translation helpers ---- */

    fun checkTrans(general: PracticeJSONObject.General?): Boolean {
        // Checks whether the audio translation in the app language still has text once tags are
        // removed; "<b></b>" gives false and "<b>Hi</b>" gives true. There is no English fallback:
        // English is checked only for languages not in the list.
        if (general == null) return false

        val audioTrans = general.txtAudioTrans ?: return false
        val hasTranslation = { text: String? -> text != null && Regex("<.*?>").replace(text, "").length > ZERO }

        return when (getString(R.string.language)) {
            "vi" -> hasTranslation(audioTrans.vi)
            "ja" -> hasTranslation(audioTrans.ja)
            "id" -> hasTranslation(audioTrans.id)
            "th" -> hasTranslation(audioTrans.th)
            "fr" -> hasTranslation(audioTrans.fr)
            "es" -> hasTranslation(audioTrans.es)
            "ko" -> hasTranslation(audioTrans.ko)
            "de" -> hasTranslation(audioTrans.de)
            "zh-CN" -> hasTranslation(audioTrans.zhCN)
            "zh-TW" -> hasTranslation(audioTrans.zhTW)
            "pt" -> hasTranslation(audioTrans.pt)
            else -> hasTranslation(audioTrans.en)
        }
    }

    fun checkReadTrans(general: PracticeJSONObject.General?): Boolean {
        // Same test as checkTrans, applied to the reading translation.
        if (general == null) return false

        val readTrans = general.txtReadTrans ?: return false
        val hasTranslation = { text: String? -> text != null && Regex("<.*?>").replace(text, "").length > ZERO }

        return when (getString(R.string.language)) {
            "vi" -> hasTranslation(readTrans.vi)
            "ja" -> hasTranslation(readTrans.ja)
            "id" -> hasTranslation(readTrans.id)
            "th" -> hasTranslation(readTrans.th)
            "fr" -> hasTranslation(readTrans.fr)
            "es" -> hasTranslation(readTrans.es)
            "ko" -> hasTranslation(readTrans.ko)
            "de" -> hasTranslation(readTrans.de)
            "zh-CN" -> hasTranslation(readTrans.zhCN)
            "zh-TW" -> hasTranslation(readTrans.zhTW)
            "pt" -> hasTranslation(readTrans.pt)
            else -> hasTranslation(readTrans.en)
        }
    }

    fun togglePlayback() {
        // Starting posts progressUpdater after one second. Pausing only swaps the icon and clears
        // the flag; it does not remove that callback.
        val player = mediaPlayer ?: return
        if (!player.isPlaying) {
            mediaPlayer!!.start()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            binding!!.seekAudio.postDelayed(progressUpdater, 1000L)
            isPlayingAudio = true
        } else {
            mediaPlayer!!.pause()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayingAudio = false
        }
    }

    fun showAnswerView(
        previousIndex: Int,
        correctAnswer: Int,
        currentAnswer: Int,
        animate: Boolean,
        answerCount: Int,
    ) {
        // requireContext would throw once the fragment is detached.
        if (!isAdded) return
        // If the incoming index is greater than the stored previousIndex, the view slides in from
        // the left, otherwise from the right; going from -1 to 0 slides from the left.
        val animIn = AnimationUtils.loadAnimation(
            requireContext(),
            if (previousIndex > this.previousIndex) R.anim.slide_in_left_150 else R.anim.slide_in_right_150
        )
        val animOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_100)
        val answerView = AnswerOptionView(requireContext()).apply {
            bind(
                showTimeFlag,
                correctAnswer,
                currentAnswer,
                answerCount,
                isShowAnswer,
                answerSubmitter,
                prefs.getThemeValue(),
            )
        }
        // When the old view's fade-out ends, this listener is given the new view and its slide-in
        // animation.
        animOut.setAnimationListener(SwapViewAnimationListener(this, answerView, animIn, 2))
        // The new view is swapped in at once when nothing was shown before, when the row is empty,
        // or when animate is false. Otherwise the current child fades out first.
        if (this.previousIndex < ZERO
            || binding!!.lineAnswer.childCount <= ZERO
            || !animate
        ) {
            binding!!.lineAnswer.removeAllViews()
            binding!!.lineAnswer.addView(answerView)
        } else {
            binding!!.lineAnswer.getChildAt(ZERO).startAnimation(animOut)
        }
    }

    fun resetAudio() {
        // Runs when playback completes. It rebuilds the player from audioUrl, which must already
        // be set.
        val binding = binding ?: return

        binding.seekAudio.progress = ZERO
        binding.tvCurrent.text = String.format("%s", "00:00")
        mediaPlayer?.release()
        binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayingAudio = false
        // Clearing isAudioPrepared before prepareAudio means the autoplay condition there fails,
        // so after a reset the player stays stopped at 00:00.
        isAudioPrepared = false
        mediaPlayer = null

        prepareAudio(audioUrl!!, true)
    }

    fun showWordDetail(result: ValdeToObject.Result) {
        // A fresh vocabObject is built on every call, so nothing from an earlier word carries
        // over.
        isWordLoaded = true

        binding!!.layoutValdeTo.progressBar.visibility = View.GONE
        vocabObject = TheoryVocabObject(null, null, null, null, null, null)
        vocabObject!!.languageApp = getString(R.string.language)

        // A null word leaves the card text empty and hides the save button at the end.
        val foundWord: String? = result.word?.let { AppUtils.formatText(it) }

        binding!!.layoutValdeTo.tvWord.text = foundWord

        vocabObject!!.word = foundWord ?: ""
        binding!!.layoutValdeTo.tvWord.visibility = View.VISIBLE

        // Only the US pronunciation is shown, wrapped in slashes.
        if (result.pronounce != null) {
            val pron = result.pronounce!!.us
            if (pron != null) {
                binding!!.layoutValdeTo.tvPronounce.text = "/$pron/"
                vocabObject!!.pronounce = "/$pron/"
                binding!!.layoutValdeTo.tvPronounce.visibility = View.VISIBLE
            }
        }

        if (result.snym?.isNotEmpty() == true) {
            val firstSynonym = result.snym!![0]
            firstSynonym.kind?.let { kind: String ->
                val formattedKind = AppUtils.getWordKindName(requireContext(), kind)
                binding!!.layoutValdeTo.tvKind.text = "\u2606 $formattedKind"
                binding!!.layoutValdeTo.tvKind.visibility = View.VISIBLE
                // If the formatted kind name is empty, the raw kind is stored instead.
                vocabObject!!.kindWord = formattedKind.ifEmpty { kind }
            }

            val synonyms = firstSynonym.content

            if (synonyms?.isNotEmpty() == true) {
                val synoArray = synonyms[ZERO].syno
                if (!synoArray.isNullOrEmpty()) {
                    var synonymText = ""
                    // More than five synonyms show a random end index from 1 to 4, so between two
                    // and five items appear; an end index of 2 gives "a, b, c.". Shorter lists are
                    // shown in full, with a period after the last item.
                    if (synoArray.size > 5) {
                        // Long lists show a random number of leading synonyms
                        val lastIndex = (1 until 5).random()
                        for (k in 0..lastIndex) {
                            val suffix = if (k == lastIndex) "." else ", "
                            synonymText += synoArray[k] + suffix
                        }
                    } else {
                        for (k in synoArray.indices) {
                            val separator = if (k == synoArray.size - 1) "." else ", "
                            synonymText += synoArray[k] + separator
                        }
                    }
                    binding!!.layoutValdeTo.tvSynonym.text = AppUtils.formatText(synonymText)
                    binding!!.layoutValdeTo.tvSynonym.visibility = View.VISIBLE
                    binding!!.layoutValdeTo.tvSynonymTitle.visibility = View.VISIBLE
                }
            }
        }

        // Only the first meaning of the first content entry is shown, and that meaning must be
        // non-null.
        if (result.content?.isNotEmpty() == true) {
            result.content!![ZERO].means?.let { means: List<ValdeToObject.Mean> ->
                if (means.isNotEmpty()) {
                    val firstMeaning = means[ZERO].mean
                    val meaningText = AppUtils.formatText(firstMeaning!!)

                    binding!!.layoutValdeTo.tvMean.text = "\u25c6 $meaningText"
                    binding!!.layoutValdeTo.tvMean.visibility = View.VISIBLE
                    vocabObject!!.shortMean = meaningText
                }
            }
        }

        if (foundWord != null && vocabObject != null) {
            binding!!.layoutValdeTo.btnSave.visibility = View.VISIBLE
            // An empty or unparsable synced value gives a fresh object, so the star simply shows
            // as unsaved.
            val vocabQuestion: SyncDataVocabQues = try {
                if (prefs.getSynchronized().length == ZERO) {
                    SyncDataVocabQues()
                } else {
                    Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
                }
            } catch (e: JsonSyntaxException) {
                SyncDataVocabQues()
            }

            // The user and its vocabData list are created when missing, so the contains check
            // below always has a list.
            if (vocabQuestion.user == null) {
                vocabQuestion.user = SyncDataVocabQues.User().apply { vocabData = ArrayList() }
            } else if (vocabQuestion.user!!.vocabData == null) {
                vocabQuestion.user!!.vocabData = ArrayList()
            }

            val objectWord = vocabObject!!.word
            if (objectWord != null) {
                val vocabData = vocabQuestion.user?.vocabData
                if (vocabData != null) {
                    // The word is lowercased with the root locale before the check, so it only
                    // matches entries stored in lowercase.
                    if (vocabData.contains(objectWord.lowercase(Locale.ROOT))) {
                        binding!!.layoutValdeTo.btnSave.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_star)
                        )
                        vocabObject!!.isSave = true
                    } else {
                        binding!!.layoutValdeTo.btnSave.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_unstar)
                        )
                        vocabObject!!.isSave = false
                    }
                }
            }
        } else {
            binding!!.layoutValdeTo.btnSave.visibility = View.GONE
        }
    }

    fun updateLayoutSize(contentHeight: Int, orientation: Int) {
        binding!!.layoutWebview.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Orientation 2 (landscape) uses 25% of the height and any other uses 60%; a content
            // height of 1600 gives 400 or 960.
            height = (contentHeight * if (orientation == 2) 0.25 else 0.6).toInt()
        }.let { binding!!.layoutWebview.layoutParams = it }

        val examType = AppUtils.getKindType(kind)
        // The final visibility of viewSeperate and layoutWebview is set by isExplainVisible at the
        // end of this method, after the type checks.
        if (examType != 6 && examType != 7) {
            binding!!.viewSeperate.visibility = View.GONE
            binding!!.layoutWebview.visibility = View.GONE
        } else {
            binding!!.viewSeperate.visibility = View.VISIBLE
            binding!!.layoutWebview.visibility = View.VISIBLE
        }

        binding!!.relativeAnswer.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.let { binding!!.relativeAnswer.layoutParams = it }

        val current = question
        val qKind = if (current == null) "" else current.kind ?: ""
        val kind2 = AppUtils.getKindType(qKind)

        // The part title is shown only for kind type 2.
        binding!!.tvTitlePart.visibility = if (kind2 == 2) View.VISIBLE else View.GONE
        // Choice type 0 shows answers in webviewAnswer1 and hides the second scroll view; any
        // other type hides webviewAnswer1 and shows nestedScrollViewAnswer2.
        if (prefs.getTypeChoiceAnswer() == 0) {
            if (kind2 == 2) {
                binding!!.webviewAnswer1.visibility = View.GONE
                binding!!.layoutWebview.visibility = View.GONE
            } else {
                binding!!.layoutWebview.visibility = if (kind2 == 1) View.GONE else View.VISIBLE
                binding!!.webviewAnswer1.visibility = View.VISIBLE
            }
            binding!!.nestedScrollViewAnswer2.visibility = View.GONE
        } else {
            binding!!.layoutWebview.visibility = if (kind2 == 1) View.GONE else View.VISIBLE
            binding!!.webviewAnswer1.visibility = View.GONE
            binding!!.nestedScrollViewAnswer2.visibility = View.VISIBLE
        }

        if (isExplainVisible) {
            binding!!.viewSeperate.visibility = View.VISIBLE
            binding!!.layoutWebview.visibility = View.VISIBLE
        } else {
            binding!!.viewSeperate.visibility = View.GONE
            binding!!.layoutWebview.visibility = View.GONE
        }
    }

    fun animatePanel(targetMode: Int) {
        // An open word panel is closed and the explanation panel collapsed before the panel is
        // moved.
        if (isDetailOpen) {
            isDetailOpen = false
            slidePanel(ZERO)
        }
        scrollState = ZERO
        waitForLayout(false)

        val panelParams = binding!!.viewIncludeLayoutExplain.root.layoutParams as RelativeLayout.LayoutParams
        // Mode 0 builds new params above the tab strip, keeping only the height. Any other mode
        // adds bottom alignment to the existing params.
        if (targetMode == ZERO) {
            val newParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelParams.height).apply {
                addRule(RelativeLayout.ABOVE, binding!!.tabAnswer.id)
            }
            binding!!.viewIncludeLayoutExplain.root.layoutParams = newParams
        } else {
            panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = panelParams
        }
    }

    fun reloadWebViews() {
        // Does nothing until both the binding and the HTML builder exist. Missing HTML is loaded
        // as an empty string.
        if (binding == null || htmlBuilder == null) return
        binding!!.apply {
            webviewQuestion.loadDataWithBaseURL(
                null, htmlBuilder!!.e(mainHtml ?: "", "", fontSize),
                "text/html",
                "utf-8",
                null,
            )
            webviewAnswer1.loadDataWithBaseURL(
                null, htmlBuilder!!.e(subHtml ?: "", "", fontSize),
                "text/html",
                "utf-8",
                null,
            )
        }
    }

    fun setDetailVisible(source: Int, visible: Boolean) {
        if (binding == null) return

        with(binding!!.layoutValdeTo) {
            if (visible) {
                if (layoutDetail.visibility == View.GONE) {
                    // Only source 1 leaves an open explanation panel as it is; any other source
                    // collapses it before the card appears.
                    if (source != 1 && isDetailOpen) {
                        isDetailOpen = false
                        slidePanel(ZERO)
                    }
                    layoutDetail.visibility = View.VISIBLE
                }
            } else {
                // Hiding clears pendingText and isWordLoaded, so the next word tap loads its data
                // again.
                pendingText = ""
                isWordLoaded = false
                if (layoutDetail.visibility == View.VISIBLE) layoutDetail.visibility = View.GONE
            }
        }
    }

    // state 0 collapses the explanation panel, 1 opens it halfway, 2 opens it fully
    fun slidePanel(state: Int) {
        // All durations are in milliseconds, and any other state number is ignored.
        val defaultDuration = 400
        if (state != 0) {
            if (state != 1) {
                if (state != 2) return
                val arrow: View = binding!!.viewIncludeLayoutExplain.ivExpand
                arrow.startAnimation(AppUtils.rotateAnimation(requireActivity(), false))
                // Full height is panelHeight, less answerHeight while the audio bar shows. With
                // 1000 and 138 the panel grows from 500 to 862, and the answer padding follows it.
                val targetHeight = panelHeight -
                    (if (binding!!.layoutAudio.visibility == View.VISIBLE) answerHeight else 0)
                val panel = binding!!.viewIncludeLayoutExplain.root
                AppUtils.animateHeight(panel, panelHeight / 2, targetHeight, 200)
                updatePadding(targetHeight)
                isPanelExpanded = true
                return
            }
            val halfHeight = panelHeight / 2
            val panel = binding!!.viewIncludeLayoutExplain.root
            // Going to half height starts from full height over 200 ms when expanded, or from 0
            // over 400 ms when closed.
            val fromHeight = if (isPanelExpanded) {
                panelHeight - (if (binding!!.layoutAudio.visibility == View.VISIBLE) answerHeight else 0)
            } else {
                0
            }
            val duration = if (isPanelExpanded) 200 else defaultDuration
            AppUtils.animateHeight(panel, fromHeight, halfHeight, duration)
            updatePadding(halfHeight)
            // Opening halfway from closed leaves the arrow as it is.
            if (!isPanelExpanded) {
                isPanelExpanded = false
                return
            }
        } else {
            // Collapsing animates from the current height to 0, and the follow-up action is posted
            // for as long as the animation runs.
            val duration = if (!isPanelExpanded) 300 else defaultDuration
            val panel = binding!!.viewIncludeLayoutExplain.root
            val currentHeight = binding!!.viewIncludeLayoutExplain.root.height
            AppUtils.animateHeight(panel, currentHeight, 0, duration)
            Handler(Looper.getMainLooper()).postDelayed(
                HandlerAction(this, 0, 18),
                if (isPanelExpanded) 400L else 300L,
            )
            if (!isPanelExpanded) {
                isPanelExpanded = false
                return
            }
        }
        // Reached only when the panel was fully expanded: the arrow turns back and the expanded
        // flag is cleared.
        val arrow: View = binding!!.viewIncludeLayoutExplain.ivExpand
        arrow.startAnimation(AppUtils.rotateAnimation(requireActivity(), true))
        isPanelExpanded = false
    }

    fun updateAudioProgress() {
        if (mediaPlayer == null) return

        binding!!.apply {
            // The position is formatted as mm:ss, so 125000 ms shows "02:05". The seek bar's
            // progress is not changed here.
            if (seekAudio.progress <= seekAudio.max && seekAudio.progress >= ZERO) {
                val currentPos = mediaPlayer!!.currentPosition
                // Only when the total duration reaches an hour does the current time switch to
                // h:mm:ss.
                val durationHours = mediaPlayer!!.duration / 3600000 % 24
                val seconds = currentPos / 1000 % 60
                val minutes = currentPos / 60000 % 60
                val hours = currentPos / 3600000 % 24

                if (durationHours == ZERO) {
                    tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                } else {
                    tvCurrent.text = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                }

                progressListener?.onIdSelected(currentIndex)
            }
        }
    }

    fun showAnswerAt(
        question: PracticeJSONObject.Question,
        index: Int,
        animate: Boolean,
    ) {
        val answers = question.correctAnswers!!
        val contentItems = question.content

        // An out-of-range index or null answers shows nothing. correctAnswers must have an entry
        // at index.
        if (contentItems != null && index < contentItems.size) {
            val values = contentItems[index].answers
            if (values != null) {
                // Counted the same way as for the first part in setupQuestion.
                var answerCount = 4
                if (values.isNotEmpty()) {
                    answerCount = ZERO
                    var hasContent = false
                    for (value in values) {
                        val textLength = value.trim().length
                        if (textLength > ZERO) hasContent = true
                        if (hasContent && textLength == ZERO) break
                        answerCount++
                    }
                }

                val correctIndex = answers[index] + 1
                showAnswerView(
                    previousIndex = index,
                    correctAnswer = correctIndex,
                    currentAnswer = contentItems[index].chooseAnswer ?: ZERO,
                    animate = animate,
                    answerCount = answerCount,
                )
            }
        }
    }

    fun updatePadding(paddingBottom: Int) {
        if (!isAdded) return
        // The padding goes on the scroll view for the current choice type, so the panel does not
        // hide the last answers.
        val targetView = if (prefs.getTypeChoiceAnswer() == ZERO) {
            binding!!.nestedScrollViewAnswer1
        } else {
            binding!!.nestedScrollViewAnswer2
        }
        targetView.setPadding(0, 0, 0, paddingBottom)
        // viewTouch, the drag handle, is shown only while some padding is applied.
        if (paddingBottom != ZERO) binding!!.viewTouch.visibility = View.VISIBLE
        else binding!!.viewTouch.visibility = View.GONE
    }

    fun waitForLayout(force: Boolean) {
        if (binding == null
        ) return
        // Each call adds another listener; force is passed through to it.
        binding!!.layoutContent.viewTreeObserver
            ?.addOnGlobalLayoutListener(LayoutWaitListener(10, this, force))
    }

    fun prepareAudio(audioUrl: String, autoPlay: Boolean) {
        // An existing player is reused, and the URL is then ignored.
        if (mediaPlayer == null) {
            mediaPlayer =
                MediaPlayer.create(requireContext(), Uri.parse(audioUrl))
        }
        // If creation returned null, nothing else happens and isAudioLoaded stays false.
        if (mediaPlayer != null) try {
            binding!!.apply {
                val duration = mediaPlayer!!.duration
                val totalSeconds = duration / 1000 % 60
                val totalMinutes = duration / 60000 % 60
                // Total time is shown as m:ss with minutes wrapped at 60, so 754000 ms shows
                // "12:34".
                tvDuration.text =
                    String.format(Locale.getDefault(), "%d:%02d", totalMinutes, totalSeconds)
                seekAudio.max = duration
                seekAudio.progress = ZERO
                btnPlayAudio.setImageResource(R.drawable.ic_play)
                tvCurrent.text = String.format("%s", "00:00")

                // Autoplay needs isAudioPrepared as well as both the argument and the field to be
                // true.
                if (isAudioPrepared && autoPlay && this@PracticeQuestionChildFragment.autoPlay) {
                    togglePlayback()
                }
                isAudioLoaded = true
                // When playback completes, resetAudio rebuilds the player stopped at zero.
                mediaPlayer!!.setOnCompletionListener { resetAudio() }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
