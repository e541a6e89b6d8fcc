/*
 * Runs one timed test screen from its arguments to its result. onCreate reads the arguments into
 * fields. onViewCreated sets up the tool bar and settings panel once, then picks where the test
 * JSON comes from: the history argument, a stored result, a stored continuation, the cached
 * question_exam item, or the server through requestExam. startLoading and showLoadingError switch
 * the screen between the progress circle, the error text with retry, and the pager through
 * setViewState, and loadExamJson parses the JSON, fixes the question count and test time, and
 * hands page building to ExamTestFragmentTask. selectPage runs for each shown page and starts the
 * timers, while onClick routes tool bar taps to ExamTestCallback objects, and finishExam stops the
 * timer and stores the answered test, acting once.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.adapter.ExamPagerAdapter2
import app.animation.PagingViewPager
import app.banner.events.AnswerCallback2
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.banner.events.SelectionCallback
import app.base.BaseFragment
import app.exam.callback2.AnswerSaver
import app.exam.callback2.AnswerSelectListener
import app.exam.callback2.CheckChangeDispatcher
import app.exam.callback2.DownloadEventRouter
import app.exam.callback2.ExamCountDownTimer
import app.exam.callback2.ExamIntervalCallback
import app.exam.callback2.ExamQuestionFragment
import app.exam.callback2.ExamTestCallback
import app.exam.callback2.ExamTestFragmentTask
import app.exam.callback2.ExamTestPartSelectCallback
import app.exam.callback2.ExamTestResultCallback
import app.exam.callback2.ExamTestRunnable
import app.exam.callback2.FavoriteToggleCallback
import app.exam.callback2.GlobalLayoutHeightListener
import app.exam.callback2.SelectionListener
import app.language.AppUtils
import app.language.AudioPlayer
import app.network.ApiClient
import app.spinner.SpinnerAdapter
import app.spinner.SpinnerListener
import app.ui.binding.ExamTestBinding
import app.viewmodel.AppEventViewModel
import viewmodel.MainViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.download.MediaDownloadObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tonyodev.fetch2.Fetch
import dispatch.CallbackDispatcher
import html.HtmlUtils
import question.cache.QuestionDBItem
import java.util.Date
import androidx.navigation.Navigation

/**
 * The timed test of a full test (TYPE full_test) or of a speaking and writing test (TYPE
 * speaking_writing): a pager with one page per part description and one per question, built from
 * the test's parts by ExamTestFragmentTask; the test timer (speaking and writing: one timer per
 * question), the answer sheet, the settings panel, pause, report and submit through
 * ExamTestCallback. Each answer is written to the crash-recovery cache (AnswerSelectListener),
 * which MainActivity restores on the next start. In answer mode (IS_SHOW_ANSWER from the answer
 * review, IS_HISTORY from the speaking and writing answers) a finished test is shown without timer.
 * loadState is 0 after an error, 1 while the test is loading and 2 once its pages are built.
 */
class ExamTestFragment : BaseFragment(), ViewPager.OnPageChangeListener, View.OnClickListener, SpinnerListener {

    companion object {
        const val INITIAL_INDEX = 0
        const val COMPANION_ID = 0
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
        const val STATE_ID = 0

        /** The back button: a running test asks before it is left, any other state leaves. */
        @JvmStatic
        fun restartExam(fragment: ExamTestFragment) {
            fragment.handleBackPress()
        }
    }

    /**
     * Kept when the view is destroyed: onCreateView hands back the same tree, so pages and
     * settings survive a return to this screen, and onViewCreated's isReady check keeps the setup
     * from running a second time.
     */
    @JvmField
    var binding: ExamTestBinding? = null
    /**
     * lateinit: onPause checks isInitialized before touching it, because a pause can arrive before
     * it is set.
     */
    lateinit var examAdapter: ExamPagerAdapter2
    /**
     * Set by loadExamJson to the test's non-null parts; selectPage reads it to find a speaking or
     * writing question's kind.
     */
    lateinit var examPartList: List<ExamJSONObject.Part>
    @JvmField
    var viewPager: PagingViewPager? = null
    /**
     * In history mode this is parsed from the EXAM_JSON argument, otherwise it is set by
     * loadExamJson; finishExam serializes it as the stored result.
     */
    @JvmField
    var examJson: ExamJSONObject? = null
    /**
     * The test's list entry from EXAM_JSON; its id becomes examId and is what requestExam sends.
     */
    @JvmField
    var question: ExamListJSONObject.Question? = null
    /**
     * Passed unchanged to the result screen by finishExam.
     */
    @JvmField
    var examString = ""
    @JvmField
    var examType = ""
    @JvmField
    var title = ""
    /**
     * Keys the stored result and continuation, for example result_exam_42 and exam_continue_42 for
     * id 42; it stays 0 when the argument does not parse.
     */
    @JvmField
    var examId = 0
    /**
     * Empty means a review reads the result stored under examId instead of a history entry.
     */
    @JvmField
    var historyId = ""
    /**
     * A sentence number such as 12.3; in review mode it picks the start page through
     * pageOfSentence.
     */
    @JvmField
    var numberSentence = ""

    @JvmField
    var loadState = 0
    /**
     * Created on the first error by setViewState and set back to null when the error is cleared,
     * so null means no error is on screen.
     */
    @JvmField
    var errorView: TextView? = null
    var retryButton: TextView? = null
    var progressView: ProgressBar? = null

    /**
     * -1 until the first page is shown, which lets selectPage skip resetting a previous page.
     */
    @JvmField
    var currentPosition = -1
    /**
     * The divisor of the progress bar; while it is 0 the bar stays at 0.
     */
    @JvmField
    var pageCount = 0
    /**
     * Taken from POS_QUES_HIS in history mode and from POS_CONTINUE otherwise, and replaced by
     * pageOfSentence in a review with a sentence number.
     */
    @JvmField
    var startPosition = 0
    @JvmField
    var partDescCount = 0
    /**
     * The pager positions of the question pages, in order; the index of a position in this list is
     * that question's index among all questions of the test.
     */
    @JvmField
    val childIndexList = ArrayList<Int>()
    @JvmField
    var subQuestionCount = 0
    /**
     * The denominator of the question counter, for example the 50 in 3/50.
     */
    @JvmField
    var questionTotal = 0
    @JvmField
    var answeredCount = 0
    /**
     * -1 on pages that are not listening and reading questions.
     */
    @JvmField
    var currentQuestionId = -1

    /** Answer mode of the listening and reading pages, and of the speaking and writing pages. */
    @JvmField
    var reviewMode = false
    /**
     * Always equal to isHistory, as set in onCreate.
     */
    @JvmField
    var skillReviewMode = false
    @JvmField
    var isHistory = false
    @JvmField
    var isContinue = false
    @JvmField
    var isSpeakingWriting = false
    /** Set while the test runs; cleared once it is left or finished. */
    @JvmField
    var isIntervalPending = false
    /**
     * Set once by finishExam, so any later call of finishExam does nothing and back no longer asks
     * before leaving.
     */
    @JvmField
    var isFinished = false
    /** Each answer is written to the crash-recovery cache while this is set. */
    @JvmField
    var saveProgress = false

    /** Set while a dialog opened from the tool bar is up, so a second tap opens nothing. */
    @JvmField
    var isPaused = false
    /**
     * Another name for isPaused.
     */
    var actionBusy: Boolean
        get() = isPaused
        set(value) {
            isPaused = value
        }
    /**
     * 1 while the settings panel is open; onClick leaves 2 when the settings button closed it and
     * 0 when any other tap did.
     */
    @JvmField
    var settingState = 0
    /**
     * The open height of the settings panel, 181dp in pixels, from which onClick animates it to 0.
     */
    @JvmField
    var settingLayoutHeight = 0
    /**
     * 0 until known; updatePlayerState animates only once it is above 0.
     */
    @JvmField
    var toolbarHeight = 0
    /**
     * The last state asked of updatePlayerState, so a repeated request returns at once.
     */
    var appBarHidden = false
    var keepToolbarOffset = false

    /** Test time, the time left on the test timer, and the time left on a question's timer. */
    @JvmField
    var totalTime = 0L
    @JvmField
    var remainingTime = 0L
    @JvmField
    var lastTickMillis = 0L
    @JvmField
    var questionTimeMillis = 0L
    /**
     * Shared by the test timer and the per-question timers; every start here first cancels the
     * timer held in this field, so at most one ticks.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Set on the first question page of a running test and never cleared, so the test timer starts
     * only once, and back asks before leaving only after that.
     */
    var isDoExercise = false

    /**
     * The synchronized user data; its list of question ids marks the favorites.
     */
    @JvmField
    var syncData: SyncDataVocabQues? = null
    /** Speaks a looked-up word. */
    @JvmField
    var speakTextHelper: AudioPlayer? = null

    /** Media the pages asked for, by download id, and the downloader that fetches them. */
    @JvmField
    val downloadList = ArrayList<MediaDownloadObject>()
    val mediaDownloads: ArrayList<MediaDownloadObject>
        get() = downloadList
    @JvmField
    var fetch: Fetch? = null
    /**
     * Removed from fetch in onDestroy.
     */
    @JvmField
    val fetchListener = DownloadEventRouter(0, this)

    /**
     * Receives onInterval_ads when the screen is left without the leave dialog.
     */
    val viewModel: AppEventViewModel by createViewModelLazy(
        AppEventViewModel::class, ExamTestFragmentW(this), { requireActivity().defaultViewModelCreationExtras },
        ExamTestFragmentX(this)
    )

    /** MainActivity's back presses on this screen arrive as onBack_practice. */
    val mainViewModel: MainViewModel by activityViewModels()

    // What the pages and dialogs report back with.
    @JvmField
    val questionState: DoubleTapListener = ExamTestCallback(this, 16)
    @JvmField
    val answerState: SelectionCallback = AnswerSelectListener(this)
    @JvmField
    val audioState: IdCallback = ExamTestCallback(this, 0)
    @JvmField
    val displayState: IdCallback = ExamTestCallback(this, 1)
    @JvmField
    val scrollState = CallbackDispatcher(this, 0)
    /**
     * timerState and previewTestCallback are the displayState object, reportState is scrollState,
     * and nextPageCallback is questionState, so callbacks under different names can be one
     * instance.
     */
    @JvmField
    val timerState: IdCallback = displayState
    @JvmField
    val reportState = scrollState
    @JvmField
    val nextQuesCallback: AnswerCallback2 = AnswerSaver(this)
    @JvmField
    val nextPageCallback: DoubleTapListener = questionState
    @JvmField
    val answerSelectCallback: ImageClickListener = ExamTestPartSelectCallback(this)
    @JvmField
    val previewTestCallback: IdCallback = displayState
    val favoriteCallback = FavoriteToggleCallback(this)

    fun isFragmentActive(): Boolean = isAdded && binding != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examString = it.getString("EXAM_JSON", "")
            examType = it.getString("TYPE", "")
            title = it.getString("TITLE", "")
            reviewMode = it.getBoolean("IS_SHOW_ANSWER", false)
            isHistory = it.getBoolean("IS_HISTORY", false)
            isContinue = it.getBoolean("EXAM_CONTINUE", false)
            // History reopens at POS_QUES_HIS and a continued test at POS_CONTINUE; either
            // defaults to 0.
            startPosition = if (isHistory) it.getInt("POS_QUES_HIS", 0) else it.getInt("POS_CONTINUE", 0)
            historyId = it.getString("ID_HISTORY", "")
            numberSentence = it.getString("NUMBER_SENTENCE", "")
        }
        // Any TYPE other than speaking_writing, an empty one included, runs as a listening and
        // reading test.
        isSpeakingWriting = examType == "speaking_writing"
        skillReviewMode = isHistory
        // History hands over a whole finished test, while the other modes hand over a list entry;
        // either one left unparsed keeps examId at 0.
        if (isHistory) {
            // The speaking and writing answers hand over the whole finished test.
            examJson = try {
                Gson().fromJson(examString, ExamJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            examId = examJson?.questions?.id ?: 0
        } else if (examString.isNotEmpty()) {
            // An empty EXAM_JSON skips this and leaves question null, which makes requestExam show
            // the loading error.
            question = try {
                Gson().fromJson(examString, ExamListJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            examId = question?.id ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first call inflates and binds, and later calls reuse the kept binding.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam_test, container, false)
            var id = R.id.app_bar
            // Every call below gets the inflated view and one id. The first null result makes the
            // whole block null with id still holding that id, so the exception below names the
            // missing view.
            binding = run bind@{
                val appBar = com.bumptech.glide.c_2.e<AppBarLayout>(view, id) ?: return@bind null
                id = R.id.bg_setting
                val bgSetting = com.bumptech.glide.c_2.e<View>(view, id) ?: return@bind null
                id = R.id.btn_back
                val btnBack = com.bumptech.glide.c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.btn_explain
                val btnExplain = com.bumptech.glide.c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.btn_favorite
                val btnFavorite = com.bumptech.glide.c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.btn_pause
                val btnPause = com.bumptech.glide.c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.btn_report
                val btnReport = com.bumptech.glide.c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.btn_setting
                val btnSetting = com.bumptech.glide.c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.btn_submit
                val btnSubmit = com.bumptech.glide.c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.btn_view
                val btnView = com.bumptech.glide.c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.layout_content_body
                val layoutContentBody = com.bumptech.glide.c_2.e<RelativeLayout>(view, id) ?: return@bind null
                id = R.id.layout_setting
                val layoutSetting = com.bumptech.glide.c_2.e<LinearLayout>(view, id) ?: return@bind null
                id = R.id.layout_tool_bar
                val layoutToolBar = com.bumptech.glide.c_2.e<RelativeLayout>(view, id) ?: return@bind null
                id = R.id.pb_progress
                val pbProgress = com.bumptech.glide.c_2.e<ProgressBar>(view, id) ?: return@bind null
                id = R.id.sc_auto_next
                val scAutoNext = com.bumptech.glide.c_2.e<SwitchCompat>(view, id) ?: return@bind null
                id = R.id.sp_option_answer
                val spOptionAnswer = com.bumptech.glide.c_2.e<SpinnerTextView<String>>(view, id) ?: return@bind null
                id = R.id.sp_size
                val spSize = com.bumptech.glide.c_2.e<SpinnerTextView<String>>(view, id) ?: return@bind null
                id = R.id.tool_bar
                val toolBar = com.bumptech.glide.c_2.e<Toolbar>(view, id) ?: return@bind null
                id = R.id.tv_question
                val tvQuestion = com.bumptech.glide.c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_time
                val tvTime = com.bumptech.glide.c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_time_question
                val tvTimeQuestion = com.bumptech.glide.c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_title
                val tvTitle = com.bumptech.glide.c_2.e<TextView>(view, id) ?: return@bind null
                ExamTestBinding(
                    view as RelativeLayout, appBar, bgSetting, btnBack, btnExplain, btnFavorite, btnPause, btnReport,
                    btnSetting, btnSubmit, btnView, layoutContentBody, layoutSetting, layoutToolBar, pbProgress,
                    scAutoNext, spOptionAnswer, spSize, toolBar, tvQuestion, tvTime, tvTimeQuestion, tvTitle, 0
                )
            }
            if (binding == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        // When the binding is reused, its root was first detached above from any earlier parent,
        // since adding a view that already has a parent throws.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and its views are kept across view recreation, so setup, listeners and
        // loading run only on the first call.
        if (isReady) return
        isReady = true
        navController = Navigation.findNavController(view)
        val b = binding!!
        // Pushes the tool bar content below the status bar when the status bar height is known.
        if (prefs.getStatusBarHeight() > 0) {
            val params = b.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }
        b.appBar.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHeightListener(b.appBar, 0, this))
        // The Elvis operator binds inside the else: history always shows TITLE, and other modes
        // show the question's title, falling back to TITLE only when that is null.
        b.tvTitle.text = if (isHistory) title else question?.title ?: title
        speakTextHelper = AudioPlayer(requireActivity(), this)
        // Only a fresh or continued test counts as running; review and history modes neither save
        // progress nor hold the interval flag.
        isIntervalPending = !reviewMode && !isHistory
        saveProgress = isIntervalPending
        syncData = try {
            if (prefs.getSynchronized().isEmpty()) null
            else Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // After these three steps, syncData, its user and its question list are all non-null,
        // whatever the stored JSON held.
        if (syncData == null) syncData = SyncDataVocabQues()
        if (syncData!!.user == null) syncData!!.user = SyncDataVocabQues.User()
        if (syncData!!.user!!.questionData == null) syncData!!.user!!.questionData = ArrayList()

        // The settings panel: font size 10 to 31 and where the answer choices are shown.
        settingLayoutHeight = AppUtils.dpToPx(requireContext(), 181)
        val sizes = ArrayList<String>()
        // 22 sizes, from "10" to "31".
        for (i in 10 until 32) sizes.add(i.toString())
        val sizeAdapter = SpinnerAdapter(0, false)
        sizeAdapter.replaceItems(sizes)
        sizeAdapter.setListener(this)
        b.spinner.setAdapter(sizeAdapter)
        // The stored font size is an index into this list, not a point size: index 3 selects "13".
        // coerceIn clamps a stored value outside 0 to 21 instead of failing.
        val sizeIndex = prefs.getFontSize().coerceIn(0, sizes.size - 1)
        b.spinner.selectItemWithTitle(sizeIndex, sizes[sizeIndex])
        val choices = arrayListOf(getString(R.string.bottom_screen), getString(R.string.above_the_topic))
        val choiceAdapter = SpinnerAdapter(1, false)
        choiceAdapter.replaceItems(choices)
        choiceAdapter.setListener { position, _, _ -> SelectionListener(this, choices, 0).onIdSelected(position) }
        b.spinnerTypeChoice.setAdapter(choiceAdapter)
        // The stored choice is used only when it is an index of the two choices.
        if (prefs.getTypeChoiceAnswer() < choices.size) {
            b.spinnerTypeChoice.selectItemWithTitle(prefs.getTypeChoiceAnswer(), choices[prefs.getTypeChoiceAnswer()])
        }
        b.scAutoNext.isChecked = prefs.isAutoNextQuestion()
        b.scAutoNext.setOnCheckedChangeListener(CheckChangeDispatcher(0, this))

        // Order decides when flags overlap: history wins over review and review over continue, and
        // only a plain start uses the cached test or the server.
        when {
            isHistory -> {
                val json = Gson().toJson(examJson)
                startLoading(QuestionDBItem("answer_preview_exam", json), 1)
            }
            reviewMode -> {
                // The saved result of this test, or the history entry the review came from.
                val data = if (historyId.isEmpty()) {
                    // For examId 42 this reads result_exam_42, the key finishExam writes.
                    QuestionDB.lock.getItem(requireContext(), String.format("result_exam_%d", examId))?.dataJson
                } else {
                    HistoryDB.lock.findById(requireContext(), historyId)?.dataJson
                }
                if (data.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                    navController.popBackStack()
                } else {
                    startLoading(QuestionDBItem("result_exam", data), 1)
                }
            }
            isContinue -> {
                val item = QuestionDB.lock.getItem(requireContext(), String.format("exam_continue_%d", examId))
                if (item?.dataJson.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                    navController.popBackStack()
                } else {
                    // item is non-null here, since a null item makes item?.dataJson null and takes
                    // the branch above.
                    startLoading(item!!, 1)
                }
            }
            else -> {
                // The prepare screen stored the test under question_exam; without it the test is
                // asked of the server again.
                val item = QuestionDB.lock.getItem(requireContext(), "question_exam")
                // Only a fresh start passes mode 0; every stored source passes 1.
                if (item?.dataJson.isNullOrEmpty()) requestExam() else startLoading(item!!, 0)
            }
        }

        // A value left from an earlier screen arrives before this one is resumed and is ignored.
        mainViewModel.backEvent.observe(viewLifecycleOwner) { event ->
            if (event == "onBack_practice" && isResumed) handleBackPress()
        }
        b.btnBack.setOnClickListener(this)
        b.btnReport.setOnClickListener(this)
        b.btnSetting.setOnClickListener(this)
        b.settingOverlay.setOnClickListener(this)
        b.btnPause.setOnClickListener(this)
        b.favoriteView.setOnClickListener(this)
        b.btnView.setOnClickListener(this)
        b.btnSubmit.text = HtmlUtils.fromHtml("<u>" + getString(R.string.submit) + "</u>", Html.FROM_HTML_MODE_COMPACT)
        b.btnSubmit.setOnClickListener(this)
        b.btnExplain.text = HtmlUtils.fromHtml("<u>" + getString(R.string.explain) + "</u>", Html.FROM_HTML_MODE_COMPACT)
        b.btnExplain.setOnClickListener(this)
        logScreenView("Exam Test screen")
    }

    /**
     * Sets loadState to 1 and shows only the progress circle, then runs ExamTestRunnable on the
     * main thread 300 ms later.
     */
    private fun startLoading(item: QuestionDBItem, mode: Int) {
        loadState = 1
        setViewState(false, false, true)
        Handler(Looper.getMainLooper()).postDelayed(ExamTestRunnable(this, item, mode), 300L)
    }

    /** Asks the server for the test; ExamTestResultCallback shows it. */
    fun requestExam() {
        if (!isAdded) return
        val id = question?.id
        if (id == null) {
            showLoadingError()
            return
        }
        // Speaking and writing tests are requested with an empty language.
        val language = if (isSpeakingWriting) "" else getString(R.string.language)
        ApiClient().setLanguage(id, ExamTestResultCallback(this), ExamTestCallback(this, 2), language)
    }

    fun showLoadingError() {
        loadState = 0
        setViewState(false, true, false)
        errorView?.text = getString(R.string.loadingError)
    }

    /** The pager, the error text with its retry button, and the progress circle. */
    fun setViewState(isLoading: Boolean, isError: Boolean, isWaiting: Boolean) {
        context ?: return
        val b = binding ?: return
        // isLoading shows the pager: loadExamJson calls this with (true, false, false),
        // startLoading with (false, false, true) and showLoadingError with (false, true, false).
        viewPager?.visibility = if (isLoading) View.VISIBLE else View.GONE
        val margin = AppUtils.dpToPx(requireContext(), 4)
        if (isError) {
            // The error views are made once and kept while errors repeat; showLoadingError sets
            // the text after this call.
            if (errorView == null) {
                errorView = TextView(requireContext()).apply {
                    // The ids let the retry button be placed below the text.
                    id = R.id.tvErrorCustom
                    // -2 is WRAP_CONTENT, and margin is 4dp in pixels, so the text keeps 20dp at
                    // each side.
                    layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                        setMargins(margin * 5, 0, margin * 5, 0)
                    }
                    gravity = Gravity.CENTER_HORIZONTAL
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                }
                b.container.addView(errorView)
                retryButton = TextView(requireContext()).apply {
                    id = R.id.btnReloadCustom
                    layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                        addRule(RelativeLayout.BELOW, R.id.tvErrorCustom)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        setMargins(0, margin * 3, 0, 0)
                    }
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)
                    text = getString(R.string.retry)
                    setPadding(margin * 7, margin * 2, margin * 7, margin * 5 / 2)
                    // Retry always asks the server, even when the failed JSON came from storage.
                    setOnClickListener { setViewState(false, false, true); requestExam() }
                }
                b.container.addView(retryButton)
            }
        } else {
            // Any other state removes both views and clears the fields, so the next error makes
            // them anew.
            errorView?.let { b.container.removeView(it) }
            errorView = null
            retryButton?.let { b.container.removeView(it) }
            retryButton = null
        }
        if (isWaiting) {
            if (progressView == null) {
                progressView = ProgressBar(requireContext()).apply {
                    layoutParams = RelativeLayout.LayoutParams(-2, -2).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
                }
                b.container.addView(progressView)
            }
        } else {
            progressView?.let { b.container.removeView(it) }
            progressView = null
        }
    }

    /** Reads the test from its JSON and builds its pages; a test without parts ends in the error state. */
    fun loadExamJson(json: String) {
        if (!isAdded) return
        val exam = try {
            Gson().fromJson(json, ExamJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // Null parts are dropped, so a test that does not parse, or whose parts are all null,
        // counts as empty.
        val parts = exam?.questions?.parts?.filterNotNull()
        if (parts.isNullOrEmpty()) {
            // Review and history leave the screen with a message, while a fresh or continued test
            // shows the error with its retry.
            if (reviewMode || isHistory) {
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                navController.popBackStack()
            } else {
                showLoadingError()
            }
            return
        }
        examJson = exam
        examPartList = parts
        // Pages can be built from here on; onClick reacts to tool bar taps other than back only at
        // loadState 2.
        loadState = 2
        setViewState(true, false, false)
        // The stored time is in minutes; a continued test stored the minutes it had left.
        // Every sub-question counts once, as the page builder numbers them.
        questionTotal = parts.flatMap { it.content.orEmpty() }.flatMap { it?.questions.orEmpty() }.sumOf { it?.content?.size ?: 0 }
        // A time of 120 gives 120 * 60 * 1000 = 7,200,000 ms, and a missing time gives 0.
        totalTime = (exam.questions?.time ?: 0) * 60 * 1000L
        remainingTime = totalTime
        if (reviewMode && numberSentence.isNotEmpty()) startPosition = pageOfSentence(parts, numberSentence)
        // Posted, so page building runs after this method has returned.
        Handler(Looper.getMainLooper()).post(ExamTestFragmentTask(this, 0))
    }

    /**
     * showExam and showQuestionData both lead to loadExamJson.
     */
    fun showExam(json: String) = loadExamJson(json)

    fun showQuestionData(json: String) = loadExamJson(json)

    /**
     * The page of sentence "a.b" of the answer review: each content takes its description page and
     * one page per question, counted until question a.
     */
    private fun pageOfSentence(parts: List<ExamJSONObject.Part>, number: String): Int {
        // Only the part before the dot counts, so 12.3 gives sentence 12; text that is not a
        // number gives page 0.
        val sentence = number.split(".").firstOrNull()?.trim()?.toIntOrNull() ?: return 0
        var page = 0
        var sentences = 0
        for (part in parts) {
            // A content without questions adds no page at all.
            for (content in part.content ?: continue) {
                val questions = content?.questions ?: continue
                page++
                for (item in questions) {
                    val count = item?.content?.size ?: 0
                    // Worked example: one content with questions of 3 and 2 sentences, whose
                    // description is page 0. Sentence 2 is within the first 3, so it gives page 1.
                    // Sentence 5 passes the first 3, then falls within 3 + 2, so it gives page 2.
                    if (sentence <= sentences + count) return page
                    sentences += count
                    page++
                }
            }
        }
        // A sentence past the last question falls back to page 0.
        return 0
    }

    /** Shows page position; the first question page of a running test starts its timer. */
    fun selectPage(position: Int, isShow: Boolean) {
        if (!isAdded) return
        // Leaving a page resets it and prepares the pages around the new one; the first call, with
        // currentPosition -1, and a repeat of the same page skip this.
        if (currentPosition != -1 && currentPosition != position) {
            examAdapter.resetItem(currentPosition)
            examAdapter.prepareNeighbors(position)
        }
        currentPosition = position
        // Every page change shows the tool bar again.
        updatePlayerState(false, keepToolbarOffset)
        examAdapter.stopItem(position)
        val b = binding!!
        // An empty number clears the counter; otherwise the counter reads the number over
        // questionTotal, for example 3/50.
        val number = examAdapter.getItemText(position)
        b.tvQuestion.text = if (number.isEmpty()) "" else HtmlUtils.fromHtml(
            "<b>" + getString(R.string.question_2) + "</b><br>" + number + "/" + questionTotal, 0
        )
        val page = examAdapter.items.getOrNull(position)
        // Listening and reading pages and speaking and writing question pages all count as
        // questions for the timer and the tool bar buttons.
        val isQuestion = page is ExamQuestionFragment || page is app.exam.callback2.SpeakingQuestionFragment ||
            page is app.exam.callback2.WritingTestQuestionFragment
        currentQuestionId = when (page) {
            is ExamQuestionFragment -> page.question?.id ?: -1
            else -> -1
        }
        // The test timer starts on the first question page only, because later pages find
        // isDoExercise already set.
        if (isQuestion && !isDoExercise && !reviewMode && !isHistory) {
            isDoExercise = true
            startTimer()
        }
        // For speaking and writing, startTimer starts no timer, so this per-question timer is the
        // only one, and each question page replaces the previous page's timer.
        if (isSpeakingWriting && !isHistory && isQuestion) {
            // Each speaking or writing question has its own time.
            countDownTimer?.cancel()
            // The position's index in childIndexList picks the question: position 4 at index 2
            // gives the third question's kind, and a position not in the list gives kind null.
            val kind = examPartList.flatMap { it.content ?: emptyList() }.flatMap { it?.questions ?: emptyList() }
                .getOrNull(childIndexList.indexOf(position))?.kind
            // The part limit is in seconds and is turned into milliseconds here.
            questionTimeMillis = AppUtils.getPartTimeLimit(kind) * 1000L
            countDownTimer = ExamCountDownTimer(this, questionTimeMillis, 1).start()
        }
        val visibility = if (isQuestion) View.VISIBLE else View.GONE
        b.btnReport.visibility = visibility
        b.btnSetting.visibility = visibility
        b.btnView.visibility = visibility
        b.favoriteView.visibility = visibility
        // Pause appears only while a test runs, not in review or history.
        b.btnPause.visibility = if (isQuestion && !reviewMode && !isHistory) View.VISIBLE else View.GONE
        b.btnExplain.visibility = if (reviewMode) View.VISIBLE else View.GONE
        // Counts pages, not questions: page 4 of 20 gives (4 + 1) * 100 / 20 = 25, and a pageCount
        // of 0 gives 0 instead of dividing by zero.
        b.pbProgress.progress = if (pageCount == 0) 0 else (position + 1) * 100 / pageCount
        // Favorites are stored as question id strings, so the id is compared as text.
        val favorite = syncData?.user?.questionData?.contains(currentQuestionId.toString()) == true
        b.favoriteView.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), if (favorite) R.drawable.ic_favorite_red else R.drawable.ic_favorite_white)
        )
        // In review mode a task runs 500 ms later, and isShow tells it which of two kinds it is;
        // page changes from the pager pass false.
        if (reviewMode) Handler(Looper.getMainLooper()).postDelayed(ExamTestFragmentTask(this, if (isShow) 2 else 3), 500L)
    }

    /** The test timer; speaking and writing tests time each question instead. */
    fun startTimer() {
        val b = binding ?: return
        if (reviewMode || isHistory) return
        b.btnSubmit.visibility = View.VISIBLE
        // Speaking and writing tests only show their question timer text here; selectPage starts
        // each question's timer.
        if (isSpeakingWriting) {
            b.sectionTimerText.visibility = View.VISIBLE
            return
        }
        b.timerText.visibility = View.VISIBLE
        countDownTimer?.cancel()
        // Runs from remainingTime, which loadExamJson sets to the full test time.
        countDownTimer = ExamCountDownTimer(this, remainingTime, 0).start()
    }

    /** After the pause dialog the test timer runs on from the time that was left. */
    fun resumeExam() {
        // Clears the guard that the pause tap set, so tool bar dialogs can open again.
        isPaused = false
        startTimer()
    }

    /** Hides or shows the tool bar, sliding it when its height is known. */
    fun updatePlayerState(isHidden: Boolean, keepOffset: Boolean) {
        // A repeat of the current state returns before keepOffset is stored.
        if (appBarHidden == isHidden) return
        appBarHidden = isHidden
        keepToolbarOffset = keepOffset
        // Before the height is known only the flags change, and the bar is not moved.
        if (toolbarHeight > 0) {
            // The low end is the status bar height when the offset is kept, else 0. Hiding
            // animates from toolbarHeight down to it over 200 ms, and showing animates back up.
            val low = if (keepOffset) prefs.getStatusBarHeight() else 0
            val from = if (isHidden) toolbarHeight else low
            val to = if (isHidden) low else toolbarHeight
            AppUtils.animateHeight(binding!!.appBar, from, to, 200)
        }
    }

    /** Confirmed submit of a listening and reading test. */
    fun showResult() = finishExam()

    /**
     * Ends the test: the timer stops, the answered test is stored as result_exam_<id> and the result
     * screen takes the test's place. A speaking and writing test opens its own result screen with its answers.
     */
    fun finishExam() {
        // isFinished makes this run once, even when it is called again.
        if (!isAdded || isFinished) return
        isFinished = true
        isIntervalPending = false
        countDownTimer?.cancel()
        // Runs this fragment's onPause, which resets the current page.
        onPause()
        prefs.setCacheDataExam(false)
        if (isSpeakingWriting) {
            // Speaking and writing answers are stored under answer_result_test, and no
            // result_exam_<id> entry is written for them.
            QuestionDB.lock.save(requireContext(), QuestionDBItem("answer_result_test", Gson().toJson(examJson)))
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putLong("TIME_PRACTICE", Date().time)
            findNavController().navigate(R.id.action_exam_test_fragment_to_speakingWritingTestResultFragment, bundle)
            return
        }
        examJson?.questions?.timeComplete = Date().time
        // Written under the same key that review mode reads back, with timeComplete set just
        // before.
        QuestionDB.lock.save(requireContext(), QuestionDBItem(String.format("result_exam_%d", examId), Gson().toJson(examJson)))
        val destination = navController.currentDestination
        // Navigates only while the test screen is current, so a call after leaving it does
        // nothing. popUpTo inclusive takes the test off the back stack, so back from the result
        // does not return to it.
        if (destination != null && destination.id == R.id.exam_test_fragment) {
            navController.navigate(R.id.exam_result_fragment, Bundle().also { it.putString("EXAM_JSON", examString) },
                NavOptions.Builder().setPopUpTo(R.id.exam_test_fragment, true).build())
        }
    }

    /** Back: a running test asks whether to leave (ExamIntervalCallback), any other state leaves. */
    fun handleBackPress() {
        // Asks only for a loaded, started and unfinished test outside review and history;
        // ExamIntervalCallback handles the answer.
        if (!reviewMode && !isHistory && loadState == 2 && isDoExercise && !isFinished) {
            // Resets the current page before the dialog shows.
            onPause()
            AppUtils.showExitExamDialog(requireActivity(), ExamIntervalCallback(this))
        } else {
            // Leaving clears the running flag and posts onInterval_ads to the event view model.
            isIntervalPending = false
            navController.popBackStack()
            viewModel.postTitle("onInterval_ads")
        }
    }

    fun onInterstitialClosed() {
        // The isAdded check drops a close that arrives after the fragment was removed.
        if (isAdded) navController.popBackStack()
    }

    override fun onPause() {
        super.onPause()
        // There is nothing to reset before the first page is shown or while the adapter is not yet
        // set.
        if (currentPosition != -1 && this::examAdapter.isInitialized) examAdapter.resetItem(currentPosition)
    }

    override fun onDestroy() {
        // Stops the timer so it does not tick into a destroyed fragment, and detaches the download
        // listener.
        countDownTimer?.cancel()
        fetch?.removeListener(fetchListener)
        super.onDestroy()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        selectPage(position, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onItemSelected(position: Int, item: String, source: String) {
        // position is stored as the list index, the same index onViewCreated reads back and
        // clamps; source, the size text, is both the shown title and the size the pages get.
        prefs.setFontSize(position)
        binding!!.spinner.selectItemWithTitle(position, source)
        examAdapter.applyFontSize(source)
    }

    override fun onClick(v: View?) {
        // Until the pages exist, only the back button does anything.
        if (v == null || loadState != 2) {
            if (v?.id == R.id.btn_back) handleBackPress()
            return
        }
        val b = binding!!
        // An open settings panel closes on any tap.
        if (settingState == 1) {
            settingState = if (v.id == R.id.btn_setting) 2 else 0
            AppUtils.animateHeight(b.layoutSetting, settingLayoutHeight, 0, 200)
            b.settingOverlay.visibility = View.GONE
        }
        val action: DoubleTapListener = when (v.id) {
            R.id.btn_back -> ExamTestCallback(this, 3)
            R.id.btn_report -> {
                // Report, view and pause are refused while isPaused is set, and each sets it
                // itself, so a second tap opens nothing until it is cleared, as resumeExam does.
                if (isPaused) return
                isPaused = true
                ExamTestCallback(this, 5)
            }
            R.id.btn_setting -> ExamTestCallback(this, 6)
            R.id.btn_favorite -> favoriteCallback
            R.id.btn_submit -> {
                // Resets the current page before the submit action.
                onPause()
                ExamTestCallback(this, 8)
            }
            R.id.btn_explain -> ExamTestCallback(this, 9)
            R.id.btn_view -> {
                if (isPaused) return
                isPaused = true
                ExamTestCallback(this, 12)
            }
            R.id.btn_pause -> {
                if (isPaused) return
                isPaused = true
                // Pause stops the test timer; resumeExam starts it again from remainingTime.
                onPause()
                countDownTimer?.cancel()
                ExamTestCallback(this, 14)
            }
            else -> return
        }
        animation.ViewAnimator.animateClick(v, action, 0.96f)
    }
}
