/*
 * Runs one mini exam inside a pager, either as a timed test or, when IS_SHOW_ANSWER is set, as a
 * review of stored answers. onCreate reads the exam summary and mode flags from the arguments.
 * onViewCreated builds the toolbar, spinners and favourites data, then gets the full exam JSON
 * from QuestionDB, HistoryDB or the network. That JSON ends in parseExamJson, which stores the
 * parts, the time limit and the start page, then posts a UI task. After that, page changes go
 * through selectQuestion, which starts the countdown on the first non-zero page; submitExam saves
 * the result and moves to the result screen. loadState, currentIndex, isClick and statusSetting
 * are the shared state that the click, back and page handlers check before acting.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import app.banner.events.DoubleTapListener as ClickCallback
import app.adapter.ExamPagerAdapter2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.network.ApiClient
import app.base.BaseFragment
import app.exam.callback2.FragmentCallbackBinder as FragmentCallback
import databinding.FragmentMiniExamTestBinding
import androidx.activity.OnBackPressedCallback
import question.cache.QuestionDBItem
import com.tonyodev.fetch2.Fetch as EventRegistration
import app.exam.callback2.CheckChangeDispatcher
import app.exam.callback2.MiniExamAnswerTask as ExamDataRunnable
import app.exam.callback2.ExamQuestionFragment
import app.exam.callback2.DownloadEventRouter as FragmentEventListener
import app.exam.callback2.GlobalLayoutHeightListener
import app.exam.callback2.MiniExamAnswerCallback
import app.exam.callback2.MiniExamFavoriteCallback as MiniExamFavoriteAction
import app.exam.callback2.MiniExamPageJumper
import app.exam.callback2.MiniExamIntervalCallback as MiniExamQuitCallback
import app.exam.callback2.MiniExamResultCallback as MiniExamResponseHandler
import app.exam.callback2.MiniExamActionHandler as MiniExamTestAction
import app.exam.callback2.MiniExamUiTask
import animation.ViewAnimator as AppHelper
import html.HtmlUtils
import listeners.OptionSelectListener
import androidx.viewpager.widget.ViewPager.OnPageChangeListener as PageChangeListener
import premium.PremiumChecker
import app.exam.callback2.SelectionListener
import app.language.AppUtils
import app.language.AudioPlayer
import app.spinner.SpinnerAdapter
import app.spinner.SpinnerListener
import tasks.ExamCountDownTimer
import app.exam.callback2.MiniExamUiTask as FragmentTask
import app.viewmodel.AppEventViewModel
import app.animation.PagingViewPager

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.util.Date

import kotlin.jvm.internal.Ref
import androidx.navigation.Navigation

/**
 * Acts as the click listener for the toolbar buttons, the page listener for the exam pager and the
 * spinner listener for the font-size spinner.
 */
class MiniExamTestFragment : BaseFragment(),
    View.OnClickListener, PageChangeListener, SpinnerListener {
    /**
     * Holds the running test timer; submitExam, onDestroy and the pause button cancel it, and
     * handlePauseResult replaces it.
     */
    var countDown: CountDownTimer? = null
    /**
     * onDestroy removes eventListener from it and sets it back to null, so the listener is
     * detached at most once.
     */
    var eventRegistration: EventRegistration? = null
    /**
     * Last state asked of updateToolbarVisibility; the animation only runs when a call flips this
     * flag.
     */
    var appBarHidden = false
    var keepToolbarOffset = false
    /**
     * Kept across view recreation: onCreateView builds it only once and afterwards reuses its root
     * view.
     */
    @JvmField
    var binding: FragmentMiniExamTestBinding? = null
    @JvmField
    var parts: List<ExamJSONObject.Part>? = null
    /**
     * lateinit, so onPause, onResume and selectQuestion all need it assigned before currentIndex
     * leaves -1 or needRefresh is set.
     */
    lateinit var examAdapter: ExamPagerAdapter2
    /**
     * Shown only when setLoadingState gets isLoading true, which parseExamJson does after a
     * successful parse; the title is hidden while it shows.
     */
    @JvmField
    var loadingView: PagingViewPager? = null
    /**
     * Created on the first error call of setLoadingState, together with retryButton, and removed
     * by the next non-error call.
     */
    @JvmField
    var errorView: TextView? = null
    var retryButton: TextView? = null
    var progressView: ProgressBar? = null
    var question: ExamListJSONObject.Question? = null
    /**
     * 0 after a load error, 1 while cached JSON waits to be parsed, 2 once parseExamJson has
     * succeeded; handleBackPress only offers the exit dialog at 2.
     */
    @JvmField
    var loadState = 0
    /**
     * Number of pages, used for the progress percentage and to detect a drag on the last page.
     */
    @JvmField
    var pageCount = 0
    @JvmField var partCount = 0
    /**
     * Denominator of the "question N/total" label built in selectQuestion.
     */
    @JvmField
    var total = 0
    /**
     * Page to open first: continuePosition when continuing, or the page traced from number in
     * review mode; otherwise it is left unchanged.
     */
    @JvmField
    var pos = 0
    var isDraggingLastPage = false
    /**
     * Review mode: no countdown, no exit dialog, the explain button is shown and a parse failure
     * leaves the screen instead of offering a retry.
     */
    @JvmField
    var isShowAnswer = false
    var statusAds = 0
    /**
     * Stays 0 until something measures the app bar; while it is 0, updateToolbarVisibility records
     * the flag but does not animate.
     */
    @JvmField
    var toolbarHeight = 0
    /**
     * Time limit in milliseconds, derived from the exam's minutes in parseExamJson.
     */
    var totalTime = 0L
    /**
     * Becomes true on the first selected page whose item value is non-zero; it makes
     * startCountdown run only once and lets handleBackPress show the exit dialog.
     */
    var isDoExercise = false
    var isContinue = false
    var continuePosition = 0
    /**
     * 1 means the settings panel is open; onClick collapses the panel on any click and stores 2 if
     * that click was the settings button, else 0.
     */
    @JvmField
    var statusSetting = 0
    /**
     * Height of the settings panel in pixels (181 dp), animated down to 0 when onClick collapses
     * it.
     */
    @JvmField
    var transY = 0
    /**
     * Set before the report, view and pause actions; while it is true, taps on those three buttons
     * return at once.
     */
    @JvmField
    var isClick = false
    /**
     * Favourites data; after onViewCreated its user and questionData are never null, and
     * questionData holds question ids as strings.
     */
    @JvmField
    var syncData: SyncDataVocabQues? = null
    @JvmField
    var isDoingExam = false
    @JvmField
    var examJson: ExamJSONObject? = null
    /**
     * onResume refreshes the current page only while this is set and currentIndex is in range, and
     * clears the flag only when it does so.
     */
    var needRefresh = false
    @JvmField
    var speakTextHelper: AudioPlayer? = null
    /**
     * The argument JSON: it is parsed into question and forwarded unchanged to the result screen.
     */
    var examString = ""
    /**
     * -1 until the first selectQuestion; onPause and selectQuestion skip resetting the adapter
     * item while it is -1.
     */
    @JvmField
    var currentIndex = -1
    /**
     * History key; when it is non-empty, review mode reads the answers from HistoryDB instead of
     * the saved result.
     */
    var examId = ""
    /**
     * Only used in review mode, and only when it splits on "." into exactly two pieces; the first
     * piece is read as a number.
     */
    var number = ""
    /**
     * Id of the current page's question, or -1 when that page is not an ExamQuestionFragment or
     * the position is out of range.
     */
    @JvmField
    var questionId = -1
    /** Sub-questions answered so far, and the time left on the test timer (kept for a pause or a saved exit). */
    @JvmField
    var answeredCount = 0
    @JvmField
    var timeLimitMillis = 0L
    /** Media downloads of the pages and their downloader (DownloadEventRouter kind 1), and the page callbacks for them. */
    val mediaDownloads = ArrayList<com.belmevex.migiitoeic.model.download.MediaDownloadObject>()
    /**
     * 0 when question or its id is null.
     */
    val miniExamId: Int
        get() = question?.id ?: 0
    @JvmField
    val mediaCallback = dispatch.CallbackDispatcher(this, 1)

    /**
     * Activity-scoped, so the posted titles reach the activity and the other fragments that share
     * it.
     */
    private val eventViewModel: AppEventViewModel by activityViewModels()

    /**
     * Enabled from construction; onCreate registers it with this fragment as lifecycle owner, so
     * it stops receiving back presses when the fragment is destroyed.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPress()
    }
    /**
     * Each of these helpers is built with this fragment and a number; for one helper class, such
     * as MiniExamTestAction, the number is the only thing that sets its instances apart here.
     */
    val fragmentCallback = FragmentCallback(this, 1)
    val examAction = MiniExamTestAction(this, 1)
    val optionSelectListener = OptionSelectListener(this, 1)
    val listId = ArrayList<String>()
    val eventListener = FragmentEventListener(1, this)
    val fragmentTask = FragmentTask(this, 10)
    @JvmField
    val answerCallback = MiniExamAnswerCallback(this)
    val topicSelectListener = OptionSelectListener(this, 1)
    val languageResponseHandler = MiniExamResponseHandler(this)
    @JvmField
    val dialogAction = MiniExamTestAction(this, 15)
    @JvmField
    val pageJumper = MiniExamPageJumper(this)
    val premiumCheckAction = MiniExamTestAction(this, 0)

    /**
     * Shows the exit dialog only during a loaded test that has started (not review, loadState 2,
     * isDoExercise). onPause is called first so the current page is reset before the dialog opens.
     * In every other case the screen is left, and "onInterval_ads" is posted to the shared view
     * model.
     */
    fun handleBackPress() {
        if (!isShowAnswer && loadState == 2 && isDoExercise) {
            onPause()
            Log.d("check_show_dialog_back", "show")
            getUtils().showExitExamDialog(requireActivity(), MiniExamQuitCallback(this))
        } else {
            Log.d("check_show_dialog_back", "not show")
            if (isDoingExam) {
                isDoingExam = false
            }
            navController.popBackStack()
            getViewModel().postTitle("onInterval_ads")
        }
    }

    /**
     * Order matters: the timer is stopped, the submission counter is increased and timeComplete is
     * stamped before the exam is saved. The save key is "result_exam_<id>", so id 42 gives
     * "result_exam_42", which is the key the review path reads when examId is empty. Navigation
     * happens only while this screen is still the current destination, so a second call after it
     * has moved on does nothing.
     */
    fun submitExam() {
        if (!isAdded) return
        if (isDoingExam) {
            isDoingExam = false
        }
        countDown?.cancel()
        getPrefs().setCountSubmitPracticeAndExam(getPrefs().getCountSubmitPracticeAndExam() + 1)
        examJson?.questions?.timeComplete = Date().time
        QuestionDB.helper.saveItem(
            requireContext(),
            QuestionDBItem(
                String.format("result_exam_%d", question?.id ?: 0),
                Gson().toJson(examJson)
            )
        )
        val destination = navController.currentDestination
        if (destination != null && destination.id == R.id.mini_exam_test_fragment) {
            navController.navigate(
                R.id.start_mini_exam_result_screen,
                Bundle().also { it.putString("EXAM_JSON", examString) }
            )
        }
    }

    fun getViewModel(): AppEventViewModel {
        return eventViewModel
    }

    /**
     * Without a question id the error view is shown at once. Otherwise the exam is fetched by id,
     * in the language string from resources. The result goes to languageResponseHandler and to the
     * action built with 2.
     */
    fun requestLanguage() {
        if (!isAdded) return
        if (question?.id == null) {
            showLoadingError()
            return
        }
        val language = getString(R.string.language)
        val apiClient = ApiClient()
        // Safe to unwrap: the check above returned when question or its id was null.
        val lessonId = question!!.id!!
        val onSuccess = MiniExamTestAction(this, 2)
        apiClient.getExam(lessonId, languageResponseHandler, onSuccess, language)
    }

    /**
     * The three flags work independently: isLoading toggles the pager against the title, isError
     * adds or removes the error text and retry button, and isWaiting adds or removes the spinner.
     * Each view is built once and kept until a call with its flag false removes it. If there is no
     * context, nothing is changed.
     */
    fun setLoadingState(isLoading: Boolean, isError: Boolean, isWaiting: Boolean) {
        context ?: return
        loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding!!.tvTitle.visibility = if (isLoading) View.GONE else View.VISIBLE
        // All sizes derive from 4 dp: side margins of 20 dp on the error text, a 12 dp gap above
        // the retry button, and 28/8/28/10 dp padding on the button.
        val margin = getUtils().dpToPx(requireContext(), 4)
        if (isError) {
            if (errorView == null) {
                errorView = TextView(requireContext())
                errorView!!.id = R.id.tvErrorCustom
                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                val params = RelativeLayout.LayoutParams(-2, -2)
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                params.setMargins(margin * 5, 0, margin * 5, 0)
                errorView!!.layoutParams = params
                errorView!!.gravity = Gravity.CENTER_HORIZONTAL
                errorView!!.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.svn_avo)
                errorView!!.setTextColor(
                    ContextCompat.getColor(
                        errorView!!.context, R.color.colorRed
                    )
                )
                errorView!!.textSize = 14f
                binding!!.layoutContentBody.addView(errorView)
                retryButton = TextView(requireContext())
                retryButton!!.id = R.id.btnReloadCustom
                val retryParams = RelativeLayout.LayoutParams(-2, -2)
                retryParams.addRule(RelativeLayout.BELOW, errorView!!.id)
                retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                retryParams.setMargins(0, margin * 3, 0, 0)
                retryButton!!.layoutParams = retryParams
                retryButton!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_button_red_30
                )
                retryButton!!.text = getString(R.string.retry)
                retryButton!!.setTextColor(
                    ContextCompat.getColor(
                        retryButton!!.context, R.color.colorWhite
                    )
                )
                retryButton!!.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
                retryButton!!.setPadding(margin * 7, margin * 2, margin * 7, margin * 5 / 2)
                retryButton!!.textSize = 13f
                binding!!.layoutContentBody.addView(retryButton)
                // A retry first clears the error views and shows the spinner, then fetches again.
                retryButton!!.setOnClickListener { setLoadingState(false, false, true); requestLanguage() }
            }
        } else {
            if (errorView != null) {
                binding!!.layoutContentBody.removeView(errorView)
                errorView = null
            }
            if (retryButton != null) {
                binding!!.layoutContentBody.removeView(retryButton)
                retryButton = null
            }
        }
        if (isWaiting) {
            if (progressView == null) {
                progressView = ProgressBar(requireContext())
                val params = RelativeLayout.LayoutParams(-2, -2)
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                progressView!!.layoutParams = params
                progressView!!.indeterminateDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.progress_indeterminate_dart_ninja
                )
                binding!!.layoutContentBody.addView(progressView)
            }
        } else if (progressView != null) {
            binding!!.layoutContentBody.removeView(progressView)
            progressView = null
        }
    }

    /**
     * Resets loadState to 0 so back presses no longer offer the exit dialog, then shows the error
     * view with its message.
     */
    fun showLoadingError() {
        loadState = 0
        setLoadingState(false, true, false)
        errorView?.text = getString(R.string.loadingError)
    }

    /**
     * Malformed JSON and an exam without parts are handled the same way: in a test they show the
     * retry error, in review mode a toast appears and the screen is left. On success loadState
     * becomes 2, the pager is shown, the time limit is set and the start page is chosen; the
     * remaining UI work is posted to the main looper.
     */
    fun parseExamJson(json: String) {
        if (!isAdded) return
        examJson = try {
            Gson().fromJson(json, ExamJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val examParts = examJson?.questions?.parts
        if (examParts.isNullOrEmpty()) {
            if (!isShowAnswer) {
                showLoadingError()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            }
            return
        }
        loadState = 2
        setLoadingState(true, false, false)
        parts = examParts
        // Minutes to milliseconds: a time of 15 gives 900000 ms; a missing time gives 0.
        totalTime = (examJson!!.questions!!.time ?: 0) * 60 * 1000L
        // A continued exam takes priority over number, so number is only traced in a fresh review.
        if (isContinue) pos = continuePosition
        else if (isShowAnswer && number.isNotEmpty()) {
            // Worked example: number "3.1" gives posIndex 3, then 2 after the decrement, so next
            // is 3. If the first content has two questions, the counter reaches 1 on the content
            // and 2 and 3 on the questions. At 3 the question is the last one, so next becomes 4,
            // the loop breaks and pos becomes 4. If the first piece is not a number, posIndex
            // stays 0 before the decrement.
            val numberArgs = number.split(".").toTypedArray()
            if (numberArgs.size == 2) {
                var posIndex = 0
                try {
                    posIndex = numberArgs[0].trim().toInt()
                } catch (e: NumberFormatException) {
                }
                posIndex--
                var passed = false
                var counter = 0
                // Every content and every question in it takes one step; the page index grows once per content
                index@ for (item in examParts) {
                    val contents = item.content ?: continue
                    for (content in contents) {
                        counter++
                        var next = posIndex + 1
                        if (counter == next) {
                            posIndex = next
                            passed = true
                            break@index
                        }
                        val questions = content.questions
                        if (questions != null) {
                            for (i in questions.indices) {
                                counter++
                                if (counter == next) {
                                    if (i == questions.size - 1) next = posIndex + 2
                                    passed = true
                                    break
                                }
                            }
                        }
                        posIndex = next
                        if (passed) break@index
                    }
                }
                if (passed) pos = posIndex
            }
        }
        // Posted rather than run directly, so the pager work happens on a later pass of the main
        // thread.
        Handler(Looper.getMainLooper()).post(MiniExamUiTask(this, 0))
    }

    /**
     * Does nothing in review mode; otherwise shows the submit button and timer and starts from the
     * full totalTime. After a pause, handlePauseResult starts a timer from timeLimitMillis
     * instead.
     */
    fun startCountdown() {
        if (isShowAnswer) {
            return
        }
        binding!!.btnSubmit.visibility = View.VISIBLE
        binding!!.tvTime.visibility = View.VISIBLE
        val startTime = totalTime
        countDown = ExamCountDownTimer(this, startTime, 1).start()
    }

    /**
     * A missing or malformed EXAM_JSON leaves question null; requestLanguage later turns that into
     * the load error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examString = it.getString("EXAM_JSON", "")
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            if (examString.isNotEmpty()) {
                question = try {
                    Gson().fromJson(examString, ExamListJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            isContinue = it.getBoolean("EXAM_CONTINUE", false)
            continuePosition = it.getInt("POS_CONTINUE", 0)
            examId = it.getString("ID_HISTORY", "")
            number = it.getString("NUMBER_SENTENCE", "")
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The binding is created once and then reused. id always holds the id being looked up, so when
     * any view comes back null the block yields null and the exception names that first missing
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_mini_exam_test, container, false)
            var id = R.id.app_bar
            binding = run bind@{
                val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout? ?: return@bind null
                id = R.id.bg_setting
                val bgSetting = c_2.e(view, R.id.bg_setting) as View? ?: return@bind null
                id = R.id.btn_back
                val btnBack = c_2.e(view, R.id.btn_back) as ImageView? ?: return@bind null
                id = R.id.btn_explain
                val btnExplain = c_2.e(view, R.id.btn_explain) as TextView? ?: return@bind null
                id = R.id.btn_favorite
                val btnFavorite = c_2.e(view, R.id.btn_favorite) as ImageView? ?: return@bind null
                id = R.id.btn_pause
                val btnPause = c_2.e(view, R.id.btn_pause) as ImageView? ?: return@bind null
                id = R.id.btn_report
                val btnReport = c_2.e(view, R.id.btn_report) as ImageView? ?: return@bind null
                id = R.id.btn_setting
                val btnSetting = c_2.e(view, R.id.btn_setting) as ImageView? ?: return@bind null
                id = R.id.btn_submit
                val btnSubmit = c_2.e(view, R.id.btn_submit) as TextView? ?: return@bind null
                id = R.id.btn_view
                val btnView = c_2.e(view, R.id.btn_view) as ImageView? ?: return@bind null
                id = R.id.layout_content_body
                val layoutContentBody =
                    c_2.e(view, R.id.layout_content_body) as RelativeLayout? ?: return@bind null
                id = R.id.layout_setting
                val layoutSetting =
                    c_2.e(view, R.id.layout_setting) as LinearLayout? ?: return@bind null
                id = R.id.layout_tool_bar
                val layoutToolBar =
                    c_2.e(view, R.id.layout_tool_bar) as RelativeLayout? ?: return@bind null
                id = R.id.pb_progress
                val pbProgress = c_2.e(view, R.id.pb_progress) as ProgressBar? ?: return@bind null
                id = R.id.sc_auto_next
                val scAutoNext = c_2.e(view, R.id.sc_auto_next) as SwitchCompat? ?: return@bind null
                id = R.id.sp_option_answer
                val spOptionAnswer =
                    c_2.e(view, R.id.sp_option_answer) as SpinnerTextView<String>? ?: return@bind null
                id = R.id.sp_size
                val spSize = c_2.e(view, R.id.sp_size) as SpinnerTextView<String>? ?: return@bind null
                id = R.id.tool_bar
                val toolBar = c_2.e(view, R.id.tool_bar) as Toolbar? ?: return@bind null
                id = R.id.tv_history
                val tvHistory = c_2.e(view, R.id.tv_history) as TextView? ?: return@bind null
                id = R.id.tv_question
                val tvQuestion = c_2.e(view, R.id.tv_question) as TextView? ?: return@bind null
                id = R.id.tv_time
                val tvTime = c_2.e(view, R.id.tv_time) as TextView? ?: return@bind null
                id = R.id.tv_title
                val tvTitle = c_2.e(view, R.id.tv_title) as TextView? ?: return@bind null
                FragmentMiniExamTestBinding(
                    view as RelativeLayout, appBar,
                    bgSetting, btnBack, btnExplain, btnFavorite, btnPause,
                    btnReport, btnSetting, btnSubmit, btnView, layoutContentBody,
                    layoutSetting, layoutToolBar, pbProgress, scAutoNext, spOptionAnswer,
                    spSize, toolBar, tvHistory, tvQuestion, tvTime,
                    tvTitle
                )
            }
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            // A reused root may still be attached to the old container; a view can have only one
            // parent, so it is detached before being returned.
            val parent = binding!!.root.parent
            val group = if (parent is ViewGroup) parent else null
            group?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        val registration = eventRegistration
        if (registration != null) {
            registration.removeListener(eventListener)
            eventRegistration = null
        }
        countDown?.cancel()
        super.onDestroy()
    }

    /**
     * Resets the page on screen. The same reset runs before the exit dialog and before the report,
     * view and pause actions.
     */
    override fun onPause() {
        super.onPause()
        val index = currentIndex
        if (index != -1) {
            examAdapter.resetItem(index)
        }
    }

    /**
     * Runs before super.onResume so the refresh is posted as the fragment resumes; the range check
     * keeps a stale index from reaching the adapter.
     */
    override fun onResume() {
        if (needRefresh) {
            val index = currentIndex
            if (index >= 0 && index < examAdapter.items.size) {
                needRefresh = false
                examAdapter.postRefresh(currentIndex)
            }
        }
        super.onResume()
    }

    /**
     * isReady makes this setup run only once, because the binding and its listeners survive view
     * recreation.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        if (isReady) return
        isReady = true
        setNavController(Navigation.findNavController(view))
        // Pushes the toolbar below the status bar when its height is known.
        if (getPrefs().getStatusBarHeight() > 0) {
            val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, getPrefs().getStatusBarHeight(), 0, 0)
        }
        speakTextHelper = AudioPlayer(requireActivity(), this)
        // Ads and the premium check run only for users the stored preference marks as non-premium.
        if (!getPrefs().isPremium()) {
            loadAds()
            PremiumChecker(requireContext()).check(premiumCheckAction)
        }
        if (context == null) {
            navController.popBackStack()
        } else {
            val appBar = binding!!.appBar
            appBar.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutHeightListener(appBar, 1, this)
            )
            // Only a real test counts as an exam in progress; handleBackPress and submitExam clear
            // it again.
            isDoingExam = !isShowAnswer
            syncData = try {
                if (getPrefs().getSynchronized().isEmpty()) null
                else Gson().fromJson(getPrefs().getSynchronized(), SyncDataVocabQues::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // Fills in whatever part of the favourites chain is missing, so selectQuestion and the
            // favourite action can use questionData without null checks.
            if (syncData == null) {
                syncData = SyncDataVocabQues()
                syncData!!.user = SyncDataVocabQues.User()
                syncData!!.user!!.questionData = ArrayList()
            } else if (syncData!!.user == null) {
                syncData!!.user = SyncDataVocabQues.User()
                syncData!!.user!!.questionData = ArrayList()
            } else if (syncData!!.user!!.questionData == null) {
                syncData!!.user!!.questionData = ArrayList()
            }
            transY = getUtils().dpToPx(requireContext(), 181)
            val adapter = SpinnerAdapter(0, false)
            adapter.setListener(this)
            val items = ArrayList<String>()
            // Font sizes 10 to 31, 22 items in all; the stored font size is an index into them, so
            // a stored 4 selects "14".
            for (i in 10 until 32) {
                items.add(i.toString())
            }
            adapter.replaceItems(items)
            val spnQuantity = binding!!.spSize
            spnQuantity.setAdapter(adapter)
            val selectedQuantity = adapter.items[getPrefs().getFontSize()] as String
            spnQuantity.selectItemWithTitle(getPrefs().getFontSize(), selectedQuantity)
            val spinnerTopic = SpinnerAdapter(1, false)
            val topicItems = ArrayList<String>()
            topicItems.add(getString(R.string.bottom_screen))
            topicItems.add(getString(R.string.above_the_topic))
            spinnerTopic.replaceItems(topicItems)
            val spnTopic = binding!!.spOptionAnswer
            spnTopic.setAdapter(spinnerTopic)
            // The stored answer-position choice is only applied when it indexes one of the two
            // options.
            if (getPrefs().getTypeChoiceAnswer() < topicItems.size) {
                spnTopic.selectItemWithTitle(
                    getPrefs().getTypeChoiceAnswer(),
                    topicItems[getPrefs().getTypeChoiceAnswer()]
                )
            }
            spinnerTopic.setListener(
                OptionSelectListener(this, 1)
            )
            binding!!.scAutoNext.let {
                it.isChecked = getPrefs().isAutoNextQuestion()
                it.setOnCheckedChangeListener(CheckChangeDispatcher(1, this))
            }
            question?.title?.let { binding!!.tvTitle.text = it }
            // Three sources of exam JSON: a fresh test uses the "question_exam" cache or the
            // network, review uses the saved result or a history entry, and continuing uses
            // "exam_continue_<id>". Each cached path sets loadState 1, shows the spinner and
            // parses after 300 ms; a review or continue with no data shows a toast and leaves.
            if (!isContinue) {
                if (!isShowAnswer) {
                    val exam = QuestionDB.helper.getItem(
                        requireContext(),
                        "question_exam"
                    )
                    val data = exam?.dataJson
                    if (data == null || data.isEmpty()) requestLanguage()
                    else {
                        loadState = 1
                        setLoadingState(false, false, true)
                        Handler(Looper.getMainLooper()).postDelayed(
                            ExamDataRunnable(
                                this,
                                exam!!,
                                0
                            ), 300L
                        )
                    }
                } else {
                    // Captured by the delayed task, which reads the exam data once it runs
                    val examData = Ref.ObjectRef<String>()
                    examData.element = ""
                    if (examId.isEmpty()) {
                        val exam = QuestionDB.helper.getItem(
                            requireContext(),
                            String.format("result_exam_%d", question?.id ?: 0)
                        )
                        // Only non-empty stored JSON is taken; otherwise the element stays empty
                        // and the toast branch below runs.
                        if (!exam?.dataJson.isNullOrEmpty()) examData.element = exam!!.dataJson!!
                    } else {
                        val exam = HistoryDB.helper.getItem(requireContext(), examId)
                        if (!exam?.dataJson.isNullOrEmpty()) examData.element = exam!!.dataJson!!
                    }
                    if (examData.element.isNotEmpty()) {
                        loadState = 1
                        setLoadingState(false, false, true)
                        Handler(Looper.getMainLooper()).postDelayed(
                            ExamDataRunnable(this, QuestionDBItem("", examData.element), 1), 300L
                        )
                    } else {
                        Toast.makeText(
                            requireContext(), getString(
                                R.string.something_wrong
                            ), Toast.LENGTH_SHORT
                        ).show()
                        navController.popBackStack()
                    }
                }
            } else {
                val exam = QuestionDB.helper.getItem(
                    requireContext(),
                    String.format("exam_continue_%d", question?.id ?: 0)
                )
                if (exam?.dataJson.isNullOrEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.something_wrong
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    navController.popBackStack()
                } else {
                    loadState = 1
                    setLoadingState(false, false, true)
                    Handler(Looper.getMainLooper()).postDelayed(
                        ExamDataRunnable(this, exam!!, 1), 300L
                    )
                }
            }
            // Asks for the answer display mode 500 ms after setup; the isAdded check skips the
            // dialog if the fragment has left by then.
            if (getPrefs().isShowDialogTypeChoiceAnswer()) {
                Looper.myLooper()!!.run {
                    Handler(this).postDelayed({ if (isAdded) AppUtils.showOptionDisplayAnswerDialog(requireActivity(), SelectionListener(this@MiniExamTestFragment, topicItems, 1), getPrefs().getTypeChoiceAnswer(), false, null) }, 500L)
                }
            }
        }
        binding!!.apply {
            btnBack.setOnClickListener(this@MiniExamTestFragment)
            btnReport.setOnClickListener(this@MiniExamTestFragment)
            btnSetting.setOnClickListener(this@MiniExamTestFragment)
            bgSetting.setOnClickListener(this@MiniExamTestFragment)
            btnPause.setOnClickListener(this@MiniExamTestFragment)
            btnFavorite.setOnClickListener(this@MiniExamTestFragment)
            btnView.setOnClickListener(this@MiniExamTestFragment)
            // The submit and explain labels are underlined through HTML markup.
            btnSubmit.text =
                HtmlUtils.fromHtml(
                    "<u>" + getString(R.string.submit) + "</u>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            btnSubmit.setOnClickListener(this@MiniExamTestFragment)
            btnExplain.text =
                HtmlUtils.fromHtml(
                    "<u>" + getString(R.string.explain) + "</u>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            btnExplain.setOnClickListener(this@MiniExamTestFragment)
        }
        logScreenView("Exam Test screen")
    }

    /**
     * With ViewPager states 0 idle, 1 dragging and 2 settling: a drag that starts on the last page
     * of a test sets the flag, and moving on to a page clears it. Returning to idle with the flag
     * still set, meaning a drag past the end that went nowhere, submits the exam.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == 2) {
            isDraggingLastPage = false
        }
        if (state == 0 && isDraggingLastPage) {
            submitExam()
        }
        if (state == 1 && currentIndex == pageCount - 1 && !isShowAnswer) {
            isDraggingLastPage = true
        }
    }

    override fun onPageSelected(position: Int) {
        selectQuestion(position, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Only the size spinner uses this listener (the answer spinner has OptionSelectListener). The
     * position is saved as the stored index, and the hidden item name is passed to the pages as
     * the size.
     */
    override fun onItemSelected(position: Int, itemName: String, itemNotShowedName: String) {
        getPrefs().setFontSize(position)
        binding!!.spSize.selectItemWithTitle(position, itemNotShowedName)
        examAdapter.applyFontSize(itemNotShowedName)
    }

    /**
     * Only a change of the hidden flag triggers anything. Example with toolbarHeight 168 and
     * status bar 24: hiding with keepOffset animates 168 to 24, showing with keepOffset animates
     * 24 to 168, and without keepOffset 0 takes the place of 24.
     */
    fun updateToolbarVisibility(isHidden: Boolean, keepOffset: Boolean) {
        if (appBarHidden != isHidden) {
            appBarHidden = isHidden
            keepToolbarOffset = keepOffset
            if (toolbarHeight > 0) {
                val appBar = binding!!.appBar
                val from = if (appBarHidden) toolbarHeight
                else if (keepOffset) getPrefs().getStatusBarHeight() else 0
                val to = if (appBarHidden) {
                    if (keepOffset) getPrefs().getStatusBarHeight() else 0
                } else toolbarHeight
                AppUtils.animateHeight(appBar, from, to, 200)
            }
        }
    }

    /**
     * Runs on every page change. It resets the previous page and prepares its neighbours, shows
     * the toolbar, sets the question label, starts the timer on the first non-zero page, sets
     * button visibility and progress, records questionId and currentIndex, then sets the favourite
     * icon.
     */
    fun selectQuestion(position: Int, isShow: Boolean) {
        if (!isAdded) return
        if (currentIndex != -1) {
            examAdapter.resetItem(currentIndex)
            examAdapter.prepareNeighbors(currentIndex)
        }
        updateToolbarVisibility(false, keepToolbarOffset)
        // Stops the item only when the answer-display dialog is switched off.
        if (!getPrefs().isShowDialogTypeChoiceAnswer()) examAdapter.stopItem(position)
        val type = examAdapter.getItemValue(position)
        val qNo = examAdapter.getItemText(position)
        if (qNo.isEmpty()) binding!!.tvQuestion.text = ""
        else binding!!.tvQuestion.text =
            HtmlUtils.fromHtml(
                "<b>" + getString(R.string.question_2) + "</b><br>$qNo/$total",
                0
            )
        // A type-0 page hides the question buttons and never starts the countdown.
        if (type != 0 && !isDoExercise) {
            isDoExercise = true
            startCountdown()
        }
        binding!!.apply {
            btnReport.visibility = if (type == 0) View.GONE else View.VISIBLE
            btnSetting.visibility = if (type == 0) View.GONE else View.VISIBLE
            btnView.visibility = if (type == 0) View.GONE else View.VISIBLE
            btnFavorite.visibility = if (type == 0) View.GONE else View.VISIBLE
            btnPause.visibility =
                if (type != 0 && !this@MiniExamTestFragment.isShowAnswer) View.VISIBLE else View.GONE
        }
        // The animated setProgress overload exists only from API 24; both branches give the same
        // value, for example position 4 of 10 pages gives 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding!!.pbProgress.setProgress(
                if (pageCount == 0) 0 else (position + 1) * 100 / pageCount,
                true
            )
        } else binding!!.pbProgress.progress =
            if (pageCount == 0) 0 else (position + 1) * 100 / pageCount
        val fragments = examAdapter.items
        questionId = if (position >= 0 && position < fragments.size) {
            (fragments[position] as? ExamQuestionFragment)?.question?.id ?: -1
        } else -1
        currentIndex = position
        if (isShowAnswer) {
            binding!!.btnExplain.visibility = View.VISIBLE
        } else binding!!.btnExplain.visibility = View.GONE
        if (isShowAnswer) {
            // In review mode a UI task is posted: task 1 after 1000 ms when isShow is set, task 2
            // after 500 ms otherwise.
            if (isShow) Handler(Looper.getMainLooper()).postDelayed(MiniExamUiTask(this, 1), 1000L)
            else Handler(Looper.getMainLooper()).postDelayed(MiniExamUiTask(this, 2), 500L)
        }
        // Returns before touching the icon if the favourites chain is null; the icon is red when
        // questionData contains the id as a string.
        val hasFavorite =
            syncData?.user?.questionData?.contains(questionId.toString()) ?: return
        if (hasFavorite) binding?.btnFavorite?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_favorite_red
            )
        ) else binding?.btnFavorite?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_favorite_white
            )
        )
    }

    /** After the pause dialog the timer runs on from the time that was left. */
    fun handlePauseResult() {
        countDown?.cancel()
        countDown = ExamCountDownTimer(this, timeLimitMillis, 1).start()
    }

    fun finishExam() = submitExam()

    fun showQuestionData(json: String) = parseExamJson(json)

    fun updatePlayerState(isHidden: Boolean, keepOffset: Boolean) = updateToolbarVisibility(isHidden, keepOffset)

    /**
     * Leaves the screen only if the fragment is still attached.
     */
    fun onInterstitialClosed() {
        if (isAdded) navController.popBackStack()
    }

    /**
     * The load result is delivered to fragmentCallback.
     */
    fun loadAds() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            "ca-app-pub-0000000000000000/0000000000",
            adRequest, fragmentCallback
        )
    }

    /**
     * An open settings panel is collapsed first, whatever was clicked. Each button then picks an
     * action, which is run through a 0.96 click animation. Report, view and pause ignore repeat
     * taps through isClick and reset the current page first; submit calls onPause first.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        if (statusSetting == 1) {
            statusSetting = if (v.id == R.id.btn_setting) 2 else 0
            AppUtils.animateHeight(
                binding!!.layoutSetting, transY, 0, 200,
            )
            binding!!.bgSetting.visibility = View.GONE
        }
        val action: ClickCallback
        when (v.id) {
            R.id.btn_back -> action = MiniExamTestAction(this, 3)

            R.id.btn_report -> {
                if (isClick) return
                isClick = true
                if (currentIndex != -1) {
                    examAdapter.resetItem(currentIndex)
                }
                action = MiniExamTestAction(this, 5)
            }

            R.id.btn_setting -> action = MiniExamTestAction(this, 6)

            R.id.btn_favorite -> action = MiniExamFavoriteAction(this)

            R.id.btn_submit -> {
                onPause()
                action = MiniExamTestAction(this, 8)
            }

            R.id.btn_explain -> action = MiniExamTestAction(this, 9)

            R.id.btn_view -> {
                if (isClick) return
                isClick = true
                if (currentIndex != -1) {
                    examAdapter.resetItem(currentIndex)
                }
                action = MiniExamTestAction(this, 11)
            }

            else -> {
                // Pause stops the timer before its 0.98 click animation and returns, so the shared
                // animation below does not run for it. Any other unknown view does nothing.
                if (v.id == R.id.btn_pause) {
                    if (isClick) return
                    isClick = true
                    if (currentIndex != -1) {
                        examAdapter.resetItem(currentIndex)
                    }
                    countDown?.cancel()
                    AppHelper.animateClick(v, MiniExamTestAction(this, 13), 0.98f)
                }
                return
            }
        }
        AppHelper.animateClick(v, action, 0.96f)
    }

    companion object {
        const val REQUEST_CODE = 0
        const val INIT_MARKER = 0
        const val STATE_ID = 0
    }
}
