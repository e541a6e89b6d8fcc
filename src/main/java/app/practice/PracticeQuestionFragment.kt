/*
 * Shows one practice question from the question cache. newFragment stores the page index and modes
 * in the arguments and sets the callbacks on the instance; onCreate reads the question's JSON from
 * QuestionDB under "question_practice_child_<index>"; onCreateView inflates the layout only once
 * and reuses that binding; onViewCreated fills it a single time. The question text goes into one
 * web view and the answers into the other, and the answer row of the selected tab is rebuilt by
 * bindAnswers. A chosen answer is written back to the same cache entry, so a re-created page still
 * shows it. One MediaPlayer at a time plays the audio, and the flags isAudioStarted,
 * isAudioEnabled and isPlaying decide when it may start, seek or report its time.
 */
package app.practice

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.banner.events.QuestionListener
import app.banner.events.RangeCallback
import app.banner.events.StatusListener
import androidx.fragment.app.activityViewModels
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import app.banner.events.WebBridge
import app.base.BaseFragment
import app.download.AnswerResultHandler
import app.language.AppUtils
import app.practice.answer.QuizOptionView
import app.theory.db.TheoryDbHelper
import app.ui.binding.LayoutBinding
import app.ui.binding.TabbedScreenBinding
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import explain.ExplainLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.WordSearcher
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import question.cache.QuestionDBItem
import refs.Counter
import java.io.File

/**
 * One listening or reading question of a part practice: its picture and audio, the question text,
 * and one answer row per content (tabs switch between the contents of a multi-question item). A
 * chosen answer is reported to the practice through answerListener; in answer mode the right and
 * the chosen answers are shown.
 */
open class PracticeQuestionFragment : BaseFragment(), QuestionListener {

    companion object {
        const val DEFAULT_POSITION = 0
        const val STATE_ID = 0
        @JvmField
        val classInit = 0

        /** The page for question [index]; the question itself is read from the question cache. */
        @JvmStatic
        fun newFragment(
            startPosition: Int, isTestMode: Boolean, index: Int, isReviewMode: Boolean, fontSize: String, kind: String,
            answerCallback: RangeCallback?, nextCallback: DoubleTapListener?, explainCallback: DoubleTapListener?,
            audioCallback: IdCallback?, hintCallback: DoubleTapListener?, bookmarkCallback: DoubleTapListener?,
            statusListener: IdCallback?, extra: Any?
        ): PracticeQuestionFragment {
            // Plain values go into the arguments bundle, which onCreate reads back under the same
            // keys; callbacks cannot go into a Bundle, so they are set as fields on this instance.
            val fragment = PracticeQuestionFragment()
            fragment.arguments = Bundle().apply {
                putInt("POS_QUESTION_START", startPosition)
                putInt("CURRENT_QUES", index)
                putBoolean("IS_SHOW_ANSWER", isReviewMode)
                putBoolean("SHOW_TIME", isTestMode)
                putString("FONT_SIZE", fontSize)
                // A kind of "practice_wrong" is replaced in onCreate by the cached question's own
                // kind.
                putString("KIND", kind)
            }
            // answerCallback is stored as answerListener, so the practice that owns this page
            // learns which answer was chosen.
            fragment.answerListener = answerCallback
            fragment.nextListener = nextCallback
            fragment.explainListener = explainCallback
            fragment.audioListener = audioCallback
            fragment.hintListener = hintCallback
            fragment.bookmarkListener = bookmarkCallback
            fragment.completionListener = statusListener
            return fragment
        }

        /** True once every content of the question has an answer. */
        @JvmStatic
        fun allChecked(fragment: PracticeQuestionFragment): Boolean = fragment.checkChooseAnswerList.all { it }
    }

    /**
     * Kept across view destruction: onCreateView hands back the same root instead of inflating
     * again, so the web views, tabs and listeners survive.
     */
    @JvmField var binding: TabbedScreenBinding? = null
    /**
     * Null when the cache has no entry or holds malformed JSON; onViewCreated then shows only an
     * error text.
     */
    @JvmField var question: PracticeJSONObject.Question? = null
    /**
     * The page index, used in the cache key and shown one-based in the title (index 4 shows
     * question 5).
     */
    @JvmField var currentQuestion = 0
    @JvmField var startPosition = 0
    @JvmField var showTimer = false
    @JvmField var isReviewMode = false
    @JvmField var fontSize = "17"
    @JvmField var questionKind = ""
    /**
     * One flag per content, assigned in onViewCreated, so allChecked used before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkChooseAnswerList: ArrayList<Boolean>

    @JvmField var answerListener: RangeCallback? = null
    @JvmField var nextListener: DoubleTapListener? = null
    @JvmField var explainListener: DoubleTapListener? = null
    /**
     * Called with currentQuestion when the audio plays to its end.
     */
    @JvmField var audioListener: IdCallback? = null
    @JvmField var hintListener: DoubleTapListener? = null
    @JvmField var bookmarkListener: DoubleTapListener? = null
    @JvmField var completionListener: IdCallback? = null

    /**
     * prepareAudio releases any earlier player before creating a new one, so at most one exists
     * per page.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * A downloaded file path when mediaSource finds the file, otherwise the remote address; null
     * when the question has no audio.
     */
    @JvmField var audioPath: String? = null
    /**
     * Mirrors the player's state so progressTicker knows when to stop reposting itself.
     */
    @JvmField var isPlaying = false
    @JvmField var isAudioReady = false
    /**
     * True only after onPrepared; togglePlayback and updateProgressTime check it because start,
     * currentPosition and duration are invalid on a MediaPlayer that has not finished preparing.
     */
    @JvmField var isAudioEnabled = false
    /**
     * Set once the page has been made current; both onViewCreated and onAudioUrlReady autoplay
     * only when it is true.
     */
    @JvmField var isAudioStarted = false
    @JvmField var isLoadingStarted = false
    @JvmField var isFirstLoad = true
    @JvmField var pendingDownloads = 0
    @JvmField var hasMedia = false
    /**
     * Decided by the tab listener; setDetailVisibility opens the explanation panel only when it is
     * true.
     */
    @JvmField var hasExplanation = false
    @JvmField var isPlayerReady = false
    @JvmField var isPanelExpanded = false
    @JvmField var isPanelAnimating = false
    @JvmField var lastAnswerIndex = -1
    @JvmField var previousQuestionIndex = 0
    @JvmField var selectedExplainIndex = 0
    /**
     * One explanation per content, in the app's language or English, or the literal text "null"
     * when both are empty.
     */
    @JvmField var explanations: ArrayList<String>? = null
    /**
     * Cleared each time bindAnswers rebuilds the answer rows.
     */
    @JvmField var answerTitleItems: ArrayList<QuizOptionView>? = null

    @JvmField var answerWebAdapter: androidx.activity.result.i_2? = null
    /**
     * Only used by buildHtmlContent when it is non-null; onDestroy closes it and sets it back to
     * null.
     */
    @JvmField var htmlRenderer: TheoryDbHelper? = null
    /**
     * Copied from the highlight-vocabulary preference; it decides whether the answers are built
     * with marked words.
     */
    @JvmField var isPrefetchEnabled = false
    @JvmField var answerHtml: String? = null
    @JvmField var questionHtml: String? = null
    /** The explanation panel's pages (DispatchTask kind 3 builds them once): label and content. */
    @JvmField var downloadList: ArrayList<TextContent>? = null
    /**
     * Flags that the explanation pages in downloadList have already been built.
     */
    @JvmField var isExplainBuilt = false
    @JvmField var pagerAdapter: app.adapter.ExamPagerAdapter? = null
    /** The height the explanation panel can open to: the page's, once it is laid out. */
    val answerPanelHeight: Int get() = binding?.rootLayout?.height ?: 0

    /** The answer rows report the chosen answers to this page. */
    @JvmField val onSpeakerClick: QuestionListener = this
    /** A word tapped in an answer row: the word look-up shows it (state 1), -1 closes it. */
    @JvmField val onReloadClick: AnswerResultHandler = object : app.download.WordTapHandler() {
        // Only the state and the word are forwarded; the position and size arguments of the tap
        // are dropped.
        override fun onWordTapped(state: Int, word: String?, x: String?, y: String?, width: String?, height: String?) = this@PracticeQuestionFragment.onWordTapped(state, word)
    }
    /** A picture tapped in an answer row opens zoomed. */
    @JvmField val answerSelectedCallback = ImageClickListener { src -> if (!src.isNullOrEmpty()) Handler(Looper.getMainLooper()).post(TaskRunner(src, 3, this)) }

    val appUtils: AppUtils get() = utils
    /**
     * Shared with the host activity, so every page of the practice sees the same instance.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /** The word shown in the word look-up panel, once its entry has loaded. */
    @JvmField var last_word_spoken = ""
    /**
     * True after bindWordDetail has filled the panel; onTextClick with mode -1 clears it together
     * with last_word_spoken.
     */
    @JvmField var isWordLoaded = false
    @JvmField var vocabWord: TheoryVocabObject? = null
    /** Opens the word's full detail (mode 1 while the explanation is open). */
    @JvmField var passage_listener: StatusListener? = StatusListener { _, word -> openWordDetail(word) }
    /** Speaks the looked-up word: the part practice's speaker (ActionDispatcher kind 20). */
    @JvmField var word_listener: app.banner.events.ImageClickListener? =
        ImageClickListener { word -> (parentFragment as? com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment)?.let { app.listener.dispatch.ActionDispatcher(20, it).onImage(word) } }

    /**
     * Runs before any view exists, so the question is loaded here and onViewCreated can depend on
     * it being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            startPosition = it.getInt("POS_QUESTION_START", 0)
            currentQuestion = it.getInt("CURRENT_QUES", 0)
            isReviewMode = it.getBoolean("IS_SHOW_ANSWER", false)
            showTimer = it.getBoolean("SHOW_TIME", false)
            questionKind = it.getString("KIND", "")
        }
        // The preference stores an offset from 10, so a stored 7 gives "17", the same value as the
        // field's default.
        fontSize = (prefs.getFontSize() + 10).toString()
        // The same key onRangeChanged writes to, so an answer chosen earlier is read back here.
        val cacheKey = "question_practice_child_$currentQuestion"
        // A missing cache item yields an empty string, which skips parsing and leaves question
        // null.
        val serialized = QuestionDB.lock.getItem(requireContext(), cacheKey)?.dataJson.orEmpty()
        if (serialized.isNotEmpty()) {
            question = try {
                Gson().fromJson(serialized, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
        // Later code needs the part kind; the wrong-answers list only says the question came from
        // there.
        if (questionKind == "practice_wrong") questionKind = question?.kind.orEmpty()
        isPrefetchEnabled = prefs.isHighLightVocabulary()
    }

    /**
     * Inflates only on the first call; every view is looked up and a missing one throws with its
     * resource name, so a layout mismatch fails at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_practice_question, container, false)
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            binding = TabbedScreenBinding(
                view as CoordinatorLayout, find<ImageView>(R.id.iv_question), find<ImageView>(R.id.btn_play_audio),
                find<TextView>(R.id.tv_question_title), find<ImageView>(R.id.btn_close_panel), find<CardView>(R.id.card_panel),
                find<RelativeLayout>(R.id.layout_content), find<LinearLayout>(R.id.layout_tab),
                LayoutBinding.bindQuickSearch(find(R.id.layout_quick_search)), find<RelativeLayout>(R.id.layout_pager),
                find<LinearLayout>(R.id.layout_media), find<LinearLayout>(R.id.layout_answer_web),
                find<LinearLayout>(R.id.layout_answer_options), find<NestedScrollView>(R.id.scroll_question),
                find<NestedScrollView>(R.id.scroll_answer), find<ProgressBar>(R.id.pb_loading),
                find<RelativeLayout>(R.id.layout_seek), find<SeekBar>(R.id.seek_audio), find<TabLayout>(R.id.tab_answer),
                find<TextView>(R.id.tv_current_time), find<TextView>(R.id.tv_total_time), find<TextView>(R.id.tv_error),
                find<TextView>(R.id.tv_number), find<View>(R.id.view_line), ExplainLayoutBinding.bind(find(R.id.view_include_layout_explain)),
                find<View>(R.id.view_spacer), find<LinearLayout>(R.id.layout_extra), find<View>(R.id.view_bottom),
                find<WebView>(R.id.webview_question), find<WebView>(R.id.webview_answer), 0
            )
        } else {
            (binding!!.rootLayout.parent as? ViewGroup)?.removeView(binding!!.rootLayout)
        }
        // On a re-created view the same root is detached from its old parent first, because a View
        // can have only one parent.
        return binding!!.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is reused, so without this guard tabs, listeners and the JS interface would
        // be added a second time.
        if (isViewInitialized) return
        isViewInitialized = true
        val binding = binding!!
        val question = question
        // Nothing can be drawn without a question, so the loader is hidden and the error text
        // shown in its place.
        if (question == null) {
            binding.loadingBar.visibility = View.GONE
            binding.textThree.visibility = View.VISIBLE
            binding.textThree.text = getString(R.string.something_wrong)
            return
        }
        answerWebAdapter = androidx.activity.result.i_2(requireActivity(), prefs.getThemeValue(), resources.configuration.orientation)
        // Both web views share one bridge that page scripts call as "JSInterface".
        val bridge = WebBridge(PlayerCallbacks(this, 0), PlayerCallbacks(this, 1))
        for (webView in listOf(binding.webViewOne, binding.webViewTwo)) {
            // Colour 0 is fully transparent, so the page's own background shows through the web
            // views.
            webView.setBackgroundColor(0)
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(bridge, "JSInterface")
        }
        // footerImage is the play/pause control; togglePlayback switches its icon between ic_play
        // and ic_pause.
        binding.footerImage.setOnClickListener(TheoryActionListener(this, 5))
        binding.closeButton.setOnClickListener(TheoryActionListener(this, 12))
        val panel = binding.subBinding
        panel.btn1.setOnClickListener(TheoryActionListener(this, 1))
        panel.relativeLayout.setOnClickListener(TheoryActionListener(this, 8))
        panel.relative4.setOnClickListener(TheoryActionListener(this, 10))
        panel.btn3.setOnClickListener(TheoryActionListener(this, 0))
        panel.btn4.setOnClickListener(TheoryActionListener(this, 11))
        // Opens the question picture zoomed, the same way answerSelectedCallback does for a
        // picture in an answer row.
        binding.headerImage.setOnClickListener {
            val image = question.general?.image
            if (!image.isNullOrEmpty()) Handler(Looper.getMainLooper()).post(TaskRunner(image, 3, this))
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player; updateProgressTime setting progress also lands
                // here with fromUser false and just refreshes the times.
                if (fromUser) mediaPlayer?.seekTo(progress)
                updateProgressTime()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.titleLabel.text = getString(R.string.question_number, currentQuestion + 1)

        val contents = question.content.orEmpty()
        // In review mode every content counts as answered; otherwise a chooseAnswer of null or 0
        // means unanswered, so [2, 0] gives [true, false].
        checkChooseAnswerList = ArrayList(contents.map { isReviewMode || (it.chooseAnswer ?: 0) != 0 })
        explanations = ArrayList(contents.map { content ->
            val explain = content.explainAll
            // The app's language string picks the localized field; any other language falls back
            // to English.
            val localized = when (getString(R.string.language)) {
                "de" -> explain?.de
                "es" -> explain?.es
                "fr" -> explain?.fr
                "id" -> explain?.id
                "ja" -> explain?.ja
                "ko" -> explain?.ko
                "pt" -> explain?.pt
                "th" -> explain?.th
                "vi" -> explain?.vi
                "zh-CN" -> explain?.zhCN
                "zh-TW" -> explain?.zhTW
                else -> null
            }
            // Empty localized text also falls back to English, and when that is empty too the
            // literal "null" is stored.
            localized?.takeIf { it.isNotEmpty() } ?: explain?.en?.takeIf { it.isNotEmpty() } ?: "null"
        })
        // listening first, so that the first tab's selection decides hasExplanation too
        binding.tabLayout.addOnTabSelectedListener(TranscriptVisibilityListener(this))
        for (index in contents.indices) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.question_number, index + 1)))
        }
        // A single content needs no tab bar.
        binding.tabContainer.visibility = if (contents.size > 1) View.VISIBLE else View.GONE

        val general = question.general
        hasMedia = !general?.image.isNullOrEmpty() || !general?.audio.isNullOrEmpty()
        binding.headerImage.visibility = if (general?.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        // mediaSource prefers a downloaded copy, so the picture shows offline once it has been
        // fetched.
        if (!general?.image.isNullOrEmpty()) Glide.with(this).load(mediaSource(general!!.image!!, "images_migii")).into(binding.headerImage)
        binding.seekPanel.visibility = if (general?.audio.isNullOrEmpty()) View.GONE else View.VISIBLE
        audioPath = general?.audio?.takeIf { it.isNotEmpty() }?.let { mediaSource(it, "audio_migii") }
        // isAudioReady is true exactly when there is an audio path to play.
        isAudioReady = audioPath != null

        questionHtml = buildQuestionHtml(question)
        answerHtml = buildHtmlContent(isPrefetchEnabled)
        // The renderer opens asynchronously, so the pages posted just below are plain and get
        // redrawn once it is ready.
        if (isPrefetchEnabled) launchHtmlRenderer()
        postWebViews(answerHtml.orEmpty(), questionHtml.orEmpty(), fontSize)
        bindAnswers(question, 0, false)
        binding.loadingBar.visibility = View.GONE
        // Covers a page that was made current before its view existed; otherwise
        // resumeAudioIfNeeded prepares the audio later.
        if (isAudioStarted && audioPath != null) prepareAudio(audioPath!!, true)
    }

    /** A downloaded copy of a question's picture or audio when there is one, else its address. */
    private fun mediaSource(url: String, folder: String): String {
        // The file is named after the question id and the last URL segment: question 12 with
        // ".../audio/b.mp3" looks for filesDir/audio_migii/12_b.mp3.
        val file = File(File(requireContext().filesDir, folder), "${question?.id}_${url.substringAfterLast('/')}")
        return if (file.exists()) file.absolutePath else url
    }

    /**
     * The reading text comes first, then each non-empty content question numbered by its position,
     * so an empty first content makes the second one still read "2.".
     */
    private fun buildQuestionHtml(question: PracticeJSONObject.Question): String {
        val builder = StringBuilder()
        question.general?.txtRead?.takeIf { it.isNotEmpty() }?.let { builder.append(it).append("<br>") }
        question.content?.forEachIndexed { index, content ->
            content.question?.takeIf { it.isNotEmpty() }?.let {
                builder.append("<p><b>").append(index + 1).append(".</b> ").append(it).append("</p>")
            }
        }
        return builder.toString()
    }

    /**
     * The answers of every content as HTML; with [highlight] the vocabulary of the theory data is
     * marked in them.
     */
    fun buildHtmlContent(highlight: Boolean): String {
        // Letters follow the answer's position: index 2 is (C), and blank answers are skipped
        // without shifting the letters of the rest.
        val builder = StringBuilder()
        question?.content?.forEachIndexed { index, content ->
            builder.append("<p><b>").append(index + 1).append(".</b></p>")
            content.answers.orEmpty().forEachIndexed { answerIndex, answer ->
                if (answer.isNotBlank()) builder.append("<p>(").append('A' + answerIndex).append(") ").append(answer).append("</p>")
            }
        }
        val html = builder.toString()
        val renderer = htmlRenderer
        // Without an open renderer the plain HTML is returned even when highlighting is asked for.
        return if (highlight && renderer != null) renderer.highlightWords(requireContext(), html, true, prefs.getThemeValue() == 0, 0) else html
    }

    /** Loads the answer and question pages (answers go to the second web view). */
    fun postWebViews(answers: String, questionText: String, size: String) {
        val binding = binding ?: return
        // Posted to the web views so the load runs after they are attached; the answers go to
        // webViewTwo and the question to webViewOne.
        binding.webViewTwo.post(WebViewLoadTask(0, this, answers, size))
        binding.webViewOne.post(WebViewLoadTask(1, this, questionText, size))
    }

    /** Opens the theory data that marks vocabulary, then redraws the pages (off the main thread). */
    fun launchHtmlRenderer() {
        // Runs on the IO dispatcher and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) { AudioInitCoroutine(this@PracticeQuestionFragment).invoke() }
    }

    /**
     * Rebuilds only the answers with highlighting forced on; the question HTML is reused
     * unchanged.
     */
    fun initWebVievFormat() {
        answerHtml = buildHtmlContent(true)
        postWebViews(answerHtml.orEmpty(), questionHtml.orEmpty(), fontSize)
    }

    /** The highlight switch changed: the pages are rebuilt with or without the marked vocabulary. */
    fun postVisibilityUpdate(enabled: Boolean) {
        // Posted to the root so the rebuild runs on the main thread after the current frame.
        binding?.rootLayout?.post(DataRefreshTask(enabled, this, 1))
    }

    /**
     * Shows the answer row of content [index]: rows are rebuilt from the content's answers, the
     * right one marked in answer mode or once answered.
     */
    fun bindAnswers(question: PracticeJSONObject.Question, index: Int, animate: Boolean) {
        // An out-of-range index or a missing binding leaves the current rows untouched.
        val binding = binding ?: return
        val contents = question.content ?: return
        if (index !in contents.indices) return
        binding.optionThree.removeAllViews()
        answerTitleItems = ArrayList()
        val content = contents[index]
        val answers = ArrayList(content.answers.orEmpty())
        // Counts answers up to the first blank one after a non-blank one: ["a","b","","d"] gives
        // 2, and ["","a","b"] gives 3 because leading blanks are counted.
        var count = 0
        var found = false
        for (answer in answers) {
            val length = answer.trim().length
            if (length > 0) found = true
            if (found && length == 0) break
            count++
        }
        // A content with no answer list is still drawn with four rows.
        if (answers.isEmpty()) count = 4
        val number = Counter(count)
        val title = StringBuilder(content.question.orEmpty())
        // Run at once rather than posted, so the rows exist before the fade-in starts.
        AnswerViewRunnable(false, this, number, content, index, title, answers, Counter(0)).run()
        if (animate) binding.optionThree.startAnimation(android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200))
    }

    /** An answer chosen on the answer row of content [index]. */
    override fun onRangeChanged(index: Int, choice: Int) {
        // Review mode and unknown contents ignore the choice; otherwise it is stored and the whole
        // question is rewritten under its cache key.
        val contents = question?.content ?: return
        if (isReviewMode || index !in contents.indices) return
        contents[index].chooseAnswer = choice
        QuestionDB.lock.insert(requireContext(), QuestionDBItem("question_practice_child_$currentQuestion", Gson().toJson(question)))
        // Posted to the tab layout so the follow-up runs after the current touch has been handled.
        binding?.tabLayout?.post(TaskRunner(this, 2, choice))
    }

    private fun onWordTapped(state: Int, word: String?) {
        val panel = binding?.subBinding ?: return
        // State 1 with a word shows the panel with only the word while WordSearcher looks it up;
        // any other state hides the panel.
        if (state == 1 && !word.isNullOrEmpty()) {
            panel.relative1.visibility = View.VISIBLE
            panel.tvContent1.visibility = View.VISIBLE
            panel.tv4.visibility = View.GONE
            (panel.tvContent4 as TextView).text = word
            val language = getString(R.string.language)
            WordSearcher(0, 0).search(language, word, WordSearchCallback(this, word, language), null)
        } else {
            panel.relative1.visibility = View.GONE
        }
    }

    /** The word look-up panel with a dictionary entry: the word, its reading, kinds and meanings. */
    fun bindWordDetail(result: ValdeToObject.Result) {
        // Fills the word look-up panel once WordSearcher has an entry for the tapped word.
        val panel = binding?.subBinding ?: return
        last_word_spoken = result.word.orEmpty()
        vocabWord = TheoryVocabObject(null, result.word, null, null, null, null).apply {
            // Malformed synchronized data counts as no saved words, and saved words are matched in
            // lower case.
            val saved = try {
                Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isSave = saved?.user?.vocabData?.contains(last_word_spoken.lowercase()) == true
        }
        isWordLoaded = true
        (panel.btn3 as ImageView).setImageResource(if (vocabWord!!.isSave) R.drawable.ic_star else R.drawable.ic_unstar)
        panel.tvContent1.visibility = View.GONE
        panel.relative3.visibility = View.VISIBLE
        panel.relative4.visibility = View.VISIBLE
        panel.tv4.visibility = View.GONE
        (panel.tvContent4 as TextView).text = result.word
        (panel.webViewTitle as TextView).text = result.pronounce?.let { listOfNotNull(it.us, it.gb).joinToString("  ") }.orEmpty()
        val kinds = result.content.orEmpty()
        panel.tv2.text = kinds.mapNotNull { it.kind }.joinToString(", ")
        panel.tv3.text = kinds.flatMap { it.means.orEmpty() }.mapNotNull { it.mean }.joinToString("; ")
    }

    /** Closes the word look-up panel ([mode] -1 also forgets the word). */
    fun onTextClick(mode: Int, animate: Boolean) {
        binding?.subBinding?.relative1?.visibility = View.GONE
        // Only mode -1 forgets the word; other modes just hide the panel and keep it loaded.
        if (mode == -1) {
            last_word_spoken = ""
            isWordLoaded = false
        }
    }

    private fun openWordDetail(word: String?) {
        if (word.isNullOrEmpty() || !isAdded) return
        val host = parentFragment as? BaseFragment ?: return
        val bundle = Bundle()
        bundle.putString("WORD", word)
        // Navigates only while the host still sits on the part practice destination, since the
        // action is defined from that destination only.
        if (host.navController.currentDestination?.id == R.id.part_practice_fragment) {
            host.navController.navigate(R.id.action_part_practice_fragment_to_valdeToFragment, bundle)
        }
    }

    fun playPauseSound() {
        togglePlayback()
    }

    /** Loads the question's audio (a downloaded file or its address) and plays it when asked. */
    fun prepareAudio(path: String, autoPlay: Boolean) {
        // Releasing first keeps a single player; its prepared and completion listeners update this
        // page's flags.
        releasePlayer()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            player.setDataSource(path)
            player.setOnPreparedListener {
                isAudioEnabled = true
                binding?.seekBar?.max = it.duration
                // The volume preference is divided by 4, so a stored 2 plays at 0.5 on both
                // channels.
                val volume = prefs.getAudioVolume() / 4f
                it.setVolume(volume, volume)
                // Speed preference 0 plays at 0.75x, 2 at 1.25x, and anything else at normal
                // speed.
                it.playbackParams = it.playbackParams.setSpeed(when (prefs.getAudioSpeed()) { 0 -> 0.75f; 2 -> 1.25f; else -> 1f })
                updateProgressTime()
                // Autoplay waits for isResumed, so a page that was already left by the time
                // preparation ends stays silent.
                if (autoPlay && isResumed) togglePlayback()
            }
            player.setOnCompletionListener {
                isPlaying = false
                binding?.footerImage?.setImageResource(R.drawable.ic_play)
                audioListener?.onIdSelected(currentQuestion)
            }
            player.prepareAsync()
        } catch (e: Exception) {
            isAudioEnabled = false
            mediaPlayer = null
        }
    }

    fun togglePlayback() {
        val player = mediaPlayer ?: return
        // Before onPrepared the player cannot start, so taps on the play control are ignored until
        // then.
        if (!isAudioEnabled) return
        if (player.isPlaying) {
            player.pause()
            isPlaying = false
            binding?.footerImage?.setImageResource(R.drawable.ic_play)
        } else {
            player.start()
            isPlaying = true
            binding?.footerImage?.setImageResource(R.drawable.ic_pause)
            // Starts the ticker that keeps the seek bar and the time texts moving while the audio
            // plays.
            binding?.seekBar?.postDelayed(progressTicker, 500)
        }
    }

    private val progressTicker = object : Runnable {
        override fun run() {
            updateProgressTime()
            // Reposts itself every 500 ms and stops once isPlaying turns false.
            if (isPlaying) binding?.seekBar?.postDelayed(this, 500)
        }
    }

    fun updateProgressTime() {
        val player = mediaPlayer ?: return
        val binding = binding ?: return
        val position = if (isAudioEnabled) player.currentPosition else 0
        binding.seekBar.progress = position
        binding.textOne.text = formatTime(position)
        binding.textTwo.text = formatTime(if (isAudioEnabled) player.duration else 0)
    }

    /**
     * Minutes and seconds: 125000 ms gives "02:05".
     */
    private fun formatTime(millis: Int): String = String.format("%02d:%02d", millis / 60000, millis / 1000 % 60)

    /** Back to the start of the audio, paused. */
    fun resetAudio() {
        val player = mediaPlayer ?: return
        // Seeking to the start is only allowed once the player is prepared.
        if (player.isPlaying) player.pause()
        if (isAudioEnabled) player.seekTo(0)
        isPlaying = false
        binding?.footerImage?.setImageResource(R.drawable.ic_play)
        updateProgressTime()
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        isPlaying = false
        isAudioEnabled = false
    }

    /** The page became current ([active]) or was left: its audio starts or pauses. */
    fun resumeAudioIfNeeded(active: Boolean) {
        // A page that is left only pauses and keeps its position; a page made current prepares its
        // audio or resumes it.
        if (!active) {
            if (isPlaying) togglePlayback()
            return
        }
        isAudioStarted = true
        val path = audioPath ?: return
        if (mediaPlayer == null) prepareAudio(path, true) else if (!isPlaying) togglePlayback()
    }

    /** The page's media finished downloading ([index] 0 the picture, 1 the audio). */
    fun onAudioUrlReady(index: Int, url: String) {
        // Index 1 swaps in the downloaded audio and plays it when the page is already current; any
        // other index reloads the picture.
        if (index == 1) {
            audioPath = url
            isAudioReady = true
            if (isAudioStarted) prepareAudio(url, true)
        } else {
            binding?.let { Glide.with(this).load(url).into(it.headerImage) }
        }
    }

    /** Loads the question's media and pages again after a failed load. */
    fun loadQuestion() {
        val question = question ?: return
        binding?.loadingBar?.visibility = View.VISIBLE
        questionHtml = buildQuestionHtml(question)
        answerHtml = buildHtmlContent(isPrefetchEnabled)
        postWebViews(answerHtml.orEmpty(), questionHtml.orEmpty(), fontSize)
        binding?.loadingBar?.visibility = View.GONE
        // The audio is prepared again and only plays when the page has already been made current.
        audioPath?.let { prepareAudio(it, isAudioStarted) }
    }

    /** The explanation panel: 0 closes it, 1 opens it for the selected content. */
    fun setDetailVisibility(state: Int, animate: Boolean) {
        val binding = binding ?: return
        // The panel opens only when the selected content has an explanation; any other state
        // closes it.
        val open = state == 1 && hasExplanation
        binding.observableState.root.visibility = if (open) View.VISIBLE else View.GONE
        isPanelExpanded = open
        if (open && animate) binding.observableState.root.startAnimation(android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200))
    }

    /**
     * The first page is shown before it is laid out: with [afterLayout] the explanation panel is
     * built (DispatchTask kind 3) again on the first layout pass.
     */
    fun showAnswerPage(afterLayout: Boolean) {
        val root = binding?.rootLayout ?: return
        // When the page already has a height, or no rebuild is asked for, nothing is scheduled.
        if (!afterLayout || root.height > 0) return
        root.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call so the explanation panel is built once, and only while
                // the page is still attached.
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (isAdded && root.height > 0) app.notebook.listener.DispatchTask(3, this@PracticeQuestionFragment).run()
            }
        })
    }

    /** The answer panel: 0 shows the answers in the web page, 1 as answer rows. */
    fun animateAnswerPanel(mode: Int) {
        val binding = binding ?: return
        // The two answer views are shown alternately and never at the same time.
        binding.optionTwo.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.scrollBottom.visibility = if (mode == 0) View.GONE else View.VISIBLE
    }

    /** The explanation panel: 0 collapses it, 1 opens it to half the page, 2 to the whole page (as the route's page slides its panel). */
    fun animatePanel(mode: Int) {
        isPanelAnimating = false
        setDetailVisibility(if (mode == 0) 0 else 1, true)
        val panel = binding?.observableState?.root ?: return
        // With a page height of 1600, mode 1 animates the panel to 800 and mode 2 to 1600; a
        // closed panel is not animated.
        if (isPanelExpanded) utils.animateHeight(panel, panel.height, if (mode == 2) answerPanelHeight else answerPanelHeight / 2, 400)
    }

    override fun onPause() {
        // Leaving the screen pauses the audio so it does not keep playing in the background.
        if (isPlaying) togglePlayback()
        super.onPause()
    }

    override fun onDestroy() {
        // Frees the player and the renderer, since neither is used again once the fragment is
        // destroyed.
        releasePlayer()
        htmlRenderer?.close()
        htmlRenderer = null
        super.onDestroy()
    }
}
