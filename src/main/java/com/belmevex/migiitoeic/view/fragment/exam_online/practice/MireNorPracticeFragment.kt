/*
 * Runs a timed online practice exam (or a review of a finished one) as a pager of question pages
 * inside a navigation fragment. Test data comes from the local QuestionDB record when one exists,
 * otherwise from a Retrofit call. Either way, parsed JSON ends in parseTestDetail and then
 * onPartsReady, which builds the pager. Answers picked on each page are written back into
 * testDetail through partAnswerListener. submitExam and onStop both read testDetail to build a map
 * from question id to chosen indexes. That map is either posted through SubmitApi or queued in
 * prefs for a later sync. Audio for pages is fetched on demand with Fetch, and the pages are told
 * when each file is ready.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import adapter.ExamAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import api.ResultCallback
import api.SubmitApi
import app.api2.EventApi
import app.base.BaseFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.download.MediaDownloadObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectResultSendTestOnline
import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import databinding.FragmentExamOnlinePracticeBinding
import androidx.datastore.preferences.protobuf.i_2
import app.exam.callback2.ExamQuestionFragment
import app.exam.callback2.ExamPartDescFragment as ExamTextFragment
import app.banner.events.ScrollCallback as BooleanPairListener
import app.banner.events.DownloadCallback as DownloadStartListener
import app.banner.events.DoubleTapListener as EmptyListener
import app.banner.events.IdCallback as IntListener
import app.banner.events.SelectionCallback as PartAnswerListener
import listener.ResultListener
import listener.SubmitCallback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.mirenor.callbacks.QuestionSaver
import app.spinner.SpinnerAdapter
import app.spinner.SpinnerListener
import extensions.onDebouncedClick as click
import app.viewmodel.AppEventViewModel as ExamOnlinePracticeViewModel
import app.animation.PagingViewPager as ExamViewPager
import java.io.File

/**
 * Also acts as the click handler for the toolbar buttons, the page-change listener of the pager it
 * creates, and the listener of the font-size spinner.
 */
class MireNorPracticeFragment : BaseFragment(), View.OnClickListener, ViewPager.OnPageChangeListener,
    SpinnerListener {

    /**
     * Kept across view recreation; onCreateView reuses it instead of inflating again.
     */
    private lateinit var binding: FragmentExamOnlinePracticeBinding

    /**
     * Built from the JSON_INFO_EXAM_ONLINE argument. Its test_id is required to fetch the test,
     * and it is sent with every submission; it stays null when the argument is empty or does not
     * parse.
     */
    private var eventInfo: ObjectInfoEvent.Event? = null
    /**
     * Taken from the EVENT_ID argument and sent unchanged with submissions and queued results; -1
     * when the argument is missing.
     */
    @JvmField
    var eventId = -1

    /**
     * The parsed test. Its chooseAnswer fields act as the live answer store: partAnswerListener
     * writes them, and submitExam and onStop read them.
     */
    private var testDetail: ObjectTestOnlineDetail? = null
    /**
     * Non-empty part list taken from testDetail once parsing succeeds; onPartsReady does nothing
     * while it is null.
     */
    private var parts: List<ExamJSONObject.Part>? = null
    /**
     * Null until the first question page appears. It is recreated by each startCountDown call, so
     * pausing cancels it and resuming builds a new one from remainingMillis.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the clock. It is set from the test time at parse time and lowered on
     * every tick, so a restarted timer continues where the cancelled one stopped.
     */
    private var remainingMillis = 0L
    /**
     * Set once, on the first page whose questionNumber is non-zero; after that, showQuestion never
     * starts the timer again, and only the pause flow restarts it.
     */
    private var timerStarted = false
    /**
     * Guards the pause, report and submit actions against overlapping. It is cleared by the
     * examStatusEvent observer, the ad callback, the report lambda and the submit dialog's dismiss
     * listener.
     */
    var isActionBusy = false
    /**
     * 0 means the settings panel is closed and 1 means it is open. 2 marks that the panel was just
     * closed by the settings button itself, so the same tap does not reopen it.
     */
    private var settingsState = 0
    /**
     * Expanded height of the settings panel in pixels (181dp), used as the animation end point.
     */
    private var settingsHeight = 0

    /**
     * Created in onPartsReady. Code that touches it outside page callbacks checks currentPosition
     * != -1 first, and that value only changes after the adapter exists.
     */
    lateinit var examAdapter: app.adapter.ExamPagerAdapter2
    private var viewPager: ExamViewPager? = null

    /**
     * True in review mode. Review mode loads the history record, shows no timer or pause, never
     * saves progress, and allows explanations.
     */
    private var showAnswer = false
    /**
     * Page count of the adapter, used for the progress bar and to detect the last page.
     */
    private var pageCount = 0
    /**
     * Set when a drag starts on the last page and cleared if the pager settles onto another page;
     * if it is still set when scrolling goes idle, the exam is submitted.
     */
    private var wasLastPage = false
    /**
     * Total number of answer slots in the test, the sum of the content sizes of all questions,
     * shown as the denominator in the question header.
     */
    private var questionCount = 0
    private var loadState = 0  // 0=idle/error, 1=loading, 2=loaded
    private var loadingBar: ProgressBar? = null
    private var errorText: TextView? = null
    private var retryButton: TextView? = null
    /**
     * Sync data read from prefs; bindingView guarantees that user and its questionData list are
     * non-null after loading.
     */
    private var syncData: SyncDataVocabQues? = null
    /**
     * True while a live attempt should be persisted when the screen stops. It starts as
     * !showAnswer and is turned off on submit or quit.
     */
    private var shouldSaveProgress = false
    /**
     * Set once in submitExam and never reset, so a second submit attempt (timer end, last-page
     * drag, auto-next, dialog) returns at once.
     */
    private var isSubmitted = false
    /**
     * Review-mode target from the NUMBER_SENTENCE argument. It must split on "." into exactly two
     * pieces; for "12.3" the number 12 is used.
     */
    private var numberSentence = ""
    /**
     * Pager index to open first in review mode; it stays 0 unless the walk in parseTestDetail
     * finds the requested sentence.
     */
    private var startPosition = 0
    /**
     * Counts answer slots that changed from the value 0 to a chosen answer; auto-next compares it
     * with questionCount to decide whether anything is left.
     */
    private var answeredCount = 0
    /**
     * -1 until showQuestion runs for the first time; afterwards it is the index of the page on
     * screen.
     */
    @JvmField var currentPosition = -1
    /**
     * Id of the question on the current page, passed to the report dialog; -1 for pages that are
     * not questions.
     */
    private var currentQuestionId: Int = -1
    private var startTimeMillis = 0L // set on the first resume, used as key of the saved progress
    /**
     * 0 until the app bar's first layout pass; setAppBarVisible skips animation while it is 0.
     */
    @JvmField var toolbarHeight = 0
    /**
     * Last requested hidden state of the app bar, so repeated requests with the same value do
     * nothing.
     */
    private var isAppBarHidden = false
    /**
     * Whether the last hide kept the status-bar height visible; showQuestion passes it back so
     * showing uses the same start height.
     */
    private var showToolbarOnHide = false

    /**
     * Pauses left for this attempt: 2 for premium users, 1 otherwise. Each pause uses one, and the
     * pause button hides at 0.
     */
    private var hintCount = 0
    /**
     * Created lazily on the first audio download that is not cached; onDestroyView detaches the
     * listener and drops it.
     */
    @JvmField var downloader: Fetch? = null

    /**
     * Both properties use the same view-model class scoped to the activity, so they refer to one
     * shared instance.
     */
    private val viewModel: ExamOnlinePracticeViewModel by activityViewModels()
    val eventViewModel: app.viewmodel.AppEventViewModel by activityViewModels()

    /**
     * Reads launch arguments once per fragment instance. A missing or unparseable exam-info JSON
     * leaves eventInfo null, which later makes fetchTestDetail show the load error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            numberSentence = requireArguments().getString("NUMBER_SENTENCE", "")
            val jsonInfo = it.getString("JSON_INFO_EXAM_ONLINE", "")
            if (jsonInfo.isNotEmpty()) {
                eventInfo = try {
                    Gson().fromJson(jsonInfo, ObjectInfoEvent.Event::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            }
            eventId = it.getInt("EVENT_ID", -1)
        }
        // Any examStatusEvent from the shared view model releases the action lock, whatever value
        // it carries.
        viewModel.examStatusEvent.observe(this) { isActionBusy = false }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // On a second call the existing root is detached from its old parent first; a View can
        // only have one parent, so returning it as-is would fail when it is attached again.
        if (!::binding.isInitialized) {
            binding = FragmentExamOnlinePracticeBinding.inflate(inflater, container, false)
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady makes setup run only for the first view; later view recreations keep the
        // already-bound views and loaded pages.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            bindingView()
            bindingAction()
        }
    }

    /**
     * Sets up the toolbar, settings controls and sync data, then starts loading either the saved
     * test or the review history, and finally queues the first-run tutorial.
     */
    private fun bindingView() {
        // Pushes the toolbar below the status bar when its height is known, for layouts drawn
        // under the status bar.
        if (prefs.statusBarHeight > 0) {
            (binding.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                0,
                prefs.statusBarHeight,
                0,
                0
            )
        }
        // Without an activity nothing else can be built, so the fragment leaves the back stack.
        if (activity == null) {
            navController.popBackStack()
        } else {
            hintCount = if (prefs.isPremium()) 2 else 1
            val color = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(color)
                cornerRadius = 0f
            }
            binding.tvCountStop.background = bg
            binding.tvCountStop.text = hintCount.toString()
            val appBar = binding.appBar
            // The app bar has no height until laid out; the listener records it once, and
            // setAppBarVisible needs it to animate.
            appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first call so later layout passes do not overwrite
                    // toolbarHeight.
                    appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    toolbarHeight = appBar.height
                }
            })
            shouldSaveProgress = !showAnswer
            // A blank or malformed prefs string gives null here, and the branches below then
            // replace it with an empty object.
            syncData = try {
                if (prefs.synchronized.isNotEmpty())
                    Gson().fromJson(
                        prefs.synchronized, SyncDataVocabQues::class.java
                    ) else null
            } catch (e: JsonParseException) {
                null
            }
            // Each level (object, user, questionData) is filled only when missing, so existing
            // stored question data is kept.
            if (syncData == null) {
                syncData = SyncDataVocabQues()
                syncData!!.user = SyncDataVocabQues.User()
                syncData!!.user!!.questionData = arrayListOf()
            } else if (syncData!!.user == null) {
                syncData!!.user = SyncDataVocabQues.User()
                syncData!!.user!!.questionData = arrayListOf()
            } else if (syncData!!.user!!.questionData == null) {
                syncData!!.user!!.questionData = arrayListOf()
            }
            settingsHeight = utils.dpToPx(requireContext(), 181)
            val spAdapter = SpinnerAdapter(0, false)
            spAdapter.setListener(this)
            // Sizes 10 through 31, 22 entries; prefs.fontSize is an index into this list, so index
            // 4 selects "14".
            val numberList = arrayListOf<String>().apply {
                for (i in 10 until 32) add(i.toString())     // size: text
            }
            spAdapter.replaceItems(numberList)
            binding.spSize.setAdapter(spAdapter)
            // Assumes prefs.fontSize is a valid index into the 22 sizes; a stored index of 22 or
            // more would throw here.
            val selectedNumber = spAdapter.items[prefs.fontSize]
            binding.spSize.selectItemWithTitle(prefs.fontSize, selectedNumber)

            val spnAnswerAdapter = SpinnerAdapter(1, false)
            val answerPos = arrayListOf<String>().apply {
                add(getString(R.string.bottom_screen))      // 0: bottom
                add(getString(R.string.above_the_topic))    // 1: above
            }
            spnAnswerAdapter.replaceItems(answerPos)
            binding.spOptionAnswer.setAdapter(spnAnswerAdapter)
            // Only applies the stored answer-position choice when it is 0 or 1, the only entries
            // the list has.
            if (prefs.typeChoiceAnswer < answerPos.size) {
                binding.spOptionAnswer.selectItemWithTitle(
                    prefs.typeChoiceAnswer,
                    answerPos[prefs.typeChoiceAnswer]
                )
            }
            // Selecting an answer position only saves it and updates the spinner label; pages pick
            // up the stored choice themselves.
            spnAnswerAdapter.setListener(object : SpinnerListener {
                override fun onItemSelected(position: Int, label: String?, value: String) {
                    prefs.setTypeChoiceAnswer(position)
                    binding.spOptionAnswer.selectItemWithTitle(position, value)
                }
            })

            binding.scAutoNext.isChecked = prefs.isAutoNextQuestion
            binding.scAutoNext.setOnCheckedChangeListener { _, isChecked ->
                prefs.setAutoNextQuestion(isChecked)
            }

            // the local database is read first, the API only when it has nothing
            if (!showAnswer) {
                // Live mode: a non-empty stored JSON for utils.mireNorKey skips the network;
                // otherwise fetchTestDetail runs.
                val testInfo = QuestionDB.getData(requireContext(), utils.mireNorKey)
                val jsonResult = testInfo?.dataJson

                if (jsonResult.isNullOrEmpty()) {
                    fetchTestDetail()
                } else {
                    loadState = 1
                    updateLoadingState(
                        showContent = false,
                        showError = false,
                        showLoading = true
                    )
                    // After 300 ms, QuestionSaver is posted with this fragment, the stored record
                    // and mode 0, while the loading spinner stays visible.
                    Handler(Looper.getMainLooper()).postDelayed(QuestionSaver(this, testInfo!!, 0), 300)
                }
            } else {
                // Review mode only reads the history record; when it is missing there is no
                // network fallback, only a toast.
                val historyInfo = QuestionDB.getData(requireContext(), utils.mireNorHistoryKey)
                val jsonResult = historyInfo?.dataJson

                if (jsonResult.isNullOrEmpty()) {
                    if (isAdded) Toast.makeText(
                        requireContext(),
                        R.string.something_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    loadState = 1
                    updateLoadingState(
                        showContent = false,
                        showError = false,
                        showLoading = true
                    )
                    // Same delayed post as the live branch, but with the history record and mode
                    // 1.
                    Handler(Looper.getMainLooper()).postDelayed(QuestionSaver(this, historyInfo!!, 1), 300)
                }
            }

            // The tutorial shows once, since the first step's callback marks it viewed; the second
            // step starts when the first is dismissed.
            if (!prefs.isTutorialViewed("tutorial_exam_online")) {
                Handler(Looper.myLooper()!!).postDelayed({
                    // The 500 ms delay can outlive the fragment, so the tutorial is skipped if it
                    // is no longer attached.
                    if (!isAdded) return@postDelayed
                    binding.root.showPointTutor(
                        withoutTitle = true,
                        width = utils.dpToPx(requireContext(), 121),
                        marginRight = utils.dpToPx(requireContext(), 8),
                        marginTop = utils.dpToPx(requireContext(), 33),
                        layoutCenter = binding.btnSubmit,
                        radiusCenter = utils.dpToPx(requireContext(), 20),
                        description = getString(R.string.tutor_5)
                    ) { _ ->
                        prefs.setTutorialViewed("tutorial_exam_online", true)
                        // The top offset is 183dp when the status-bar height is above 1, and 168dp
                        // (183 minus 15) otherwise.
                        createPointTutor(
                            layoutBackground = binding.root,
                            topTutor1 = utils.dpToPx(requireContext(), 183) -
                                    if (prefs.statusBarHeight > 1) 0
                                    else utils.dpToPx(requireContext(), 15),
                            layoutCenter2 = binding.btnSetting,
                            description2 = getString(R.string.tutor_2),
                            layoutCenter3 = binding.btnPause,
                            description3 = getString(R.string.tutor_3),
                            layoutFull = null,
                            description4 = ""
                        )
                    }
                }, 500)
            }
        }
    }

    /**
     * All five toolbar buttons share onClick; submit and explain get underlined labels built from
     * HTML.
     */
    private fun bindingAction() {
        binding.btnBack.setOnClickListener(this)
        binding.btnReport.setOnClickListener(this)
        binding.btnSetting.setOnClickListener(this)
        binding.bgSetting.setOnClickListener(this)
        binding.btnPause.setOnClickListener(this)

        binding.btnSubmit.text = HtmlCompat.fromHtml(
            "<u>${getString(R.string.submit)}</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.btnSubmit.setOnClickListener(this)
        binding.btnExplain.text = HtmlCompat.fromHtml(
            "<u>${getString(R.string.explain)}</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.btnExplain.setOnClickListener(this)
    }

    //region FETCH & PARSE
    private fun fetchTestDetail() {
        // Loads the test from the server. The result arrives in testLoadListener, which checks
        // connectivity on failure or passes the data on to parseTestDetail.
        if (!isAdded) return

        // Without a test id there is nothing to request, so the error view with its retry button
        // is shown instead.
        if (eventInfo?.test_id == null) {
            showLoadError()
            return
        }

        val language = getString(R.string.language)
        val testRealId = eventInfo!!.test_id!!
        // Access token from the stored user info, sent with the request.
        val accessToken = prefs.getUserInfo(2)

        loadState = 1
        updateLoadingState(
            showContent = false,
            showError = false,
            showLoading = true
        )

        // The scalars converter is registered before Gson, so String and primitive response types
        // are handled by it, and Gson handles everything else.
        val retrofit = Retrofit.Builder()
            .baseUrl(app.network.ServerSettings.url("https://exam.example/resapi/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(EventApi::class.java)
            .getTestOnlineDetail(
                testRealId,
                language,
                accessToken
            ).enqueue(ResultCallback(testLoadListener))
    }

    /**
     * Common entry point for test JSON. It stores the detail, switches to content view, sets the
     * clock, works out the review start page, and then posts the pager build.
     */
    fun parseTestDetail(jsonString: String) {
        if (!isAdded) return
        // Malformed JSON is treated the same as a test without parts.
        val detail = try {
            Gson().fromJson(jsonString, ObjectTestOnlineDetail::class.java)
        } catch (e: JsonParseException) {
            null
        }
        testDetail = detail
        val partList = detail?.questions?.parts
        // No parts means the live screen shows a retry error, while review mode shows a toast and
        // leaves.
        if (partList.isNullOrEmpty()) {
            if (!showAnswer) showLoadError()
            else {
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
        updateLoadingState(showContent = true, showError = false, showLoading = false)
        parts = partList
        // The test time is in minutes, so a time of 120 gives 7,200,000 ms; a missing time gives
        // 0.
        remainingMillis = (testDetail!!.questions!!.time ?: 0) * 60 * 1000L

        // Review mode only: moves the pager to the page that holds the sentence numbered in
        // numberSentence.
        if (showAnswer && numberSentence.isNotEmpty()) {
            val splitNumber = numberSentence.split(".").toTypedArray()
            if (splitNumber.size == 2) {
                val questionNumber = try {
                    splitNumber[0].trim().toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                // walk the pages until the counter reaches the requested sentence
                var target = questionNumber - 1
                // target starts at questionNumber - 1 ahead of position, and each content page
                // raises both, so only question pages close the gap. For number 1, the first
                // content page already matches and startPosition becomes 1.
                var position = 0
                var found = false
                for (part in partList) {
                    val contents = part.content ?: continue
                    for (content in contents) {
                        position++
                        target++
                        if (position == target) {
                            found = true
                            break
                        }
                        val questions = content.questions
                        if (questions != null) {
                            val pages = questions.size
                            for (j in 0 until pages) {
                                position++
                                if (position == target) {
                                    // When the match falls on the last question page of a content,
                                    // target moves one page further.
                                    if (j == pages - 1) {
                                        target++
                                    }
                                    found = true
                                    break
                                }
                            }
                        }
                        if (found) break
                    }
                    if (found) break
                }
                // When no page matches, startPosition stays 0 and the pager opens at the first
                // page.
                if (found) startPosition = target
            }
        }
        // Posting lets the pager build run after the current callback has returned.
        Handler(Looper.getMainLooper()).post { onPartsReady() }
    }
    //endregion

    private fun onPartsReady() {
        // The post can run after the fragment is detached or before parts is set; both cases do
        // nothing.
        if (!isAdded) return
        val partList = parts ?: return
        // The adapter receives the callbacks that connect pages back to this fragment: audio
        // downloads, answer picks, app-bar visibility and next-page requests.
        examAdapter = ExamAdapter(
            requireContext(), childFragmentManager,
            partList,
            showAnswer,
            downloadListener,
            answerListener,
            partAnswerListener,
            visibilityListener,
            nextPageListener
        )
        // The pager is created in code with a fresh view id. offscreenPageLimit 1 keeps one page
        // on each side of the current one alive.
        val pager = ExamViewPager(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            offscreenPageLimit = 1
            adapter = examAdapter
            addOnPageChangeListener(this@MireNorPracticeFragment)
        }
        // Inserted at index 0, so the loading and error views added to the same layout draw above
        // it.
        binding.layoutContentBody.addView(pager, 0)
        viewPager = pager
        pageCount = examAdapter.count
        // Counts answer slots, not pages: two questions holding 3 and 4 answers give 7.
        questionCount = 0
        for (part in partList) {
            for (content in part.content ?: continue) {
                for (question in content.questions ?: continue) {
                    questionCount += question.content?.size ?: 0
                }
            }
        }
        // A review start page is jumped to without animation and shown with forceAnswer, which
        // lengthens the refresh delay in showQuestion.
        if (startPosition > 0) {
            pager.setCurrentItem(startPosition, false)
            showQuestion(startPosition, true)
        } else {
            showQuestion(0, false)
        }
    }

    //region SHOW QUESTION
    @SuppressLint("SetTextI18n")
    private fun showQuestion(position: Int, forceAnswer: Boolean) {
        // Updates the header, toolbar buttons, progress, timer start and explanation state for the
        // page at position, after releasing the page that was shown before.
        if (!isAdded) return
        // Skipped on the very first call, when no previous page exists.
        if (currentPosition != -1) {
            examAdapter.resetItem(currentPosition)
            // release the pages two steps away from the previous one
            val adapter = examAdapter
            val pos = currentPosition
            if (pos in 0 until adapter.count) {
                val frags = adapter.items
                // Pages two steps from the previous one fall outside the one-page offscreen limit,
                // so their audio is cleared.
                if (pos > 1) (frags[pos - 2] as? ExamQuestionFragment)?.clearAudio()
                if (pos + 2 < adapter.count) (frags[pos + 2] as? ExamQuestionFragment)?.clearAudio()
            }
        }
        // Each page change brings the app bar back, using the status-bar setting from the last
        // hide.
        setAppBarVisible(false, showToolbarOnHide)
        if (!!prefs.isTutorialViewed("tutorial_exam_online")) examAdapter.stopItem(position)

        // 0 for pages that are not ExamQuestionFragment or have no question number; those pages
        // hide report, settings and pause.
        val pageType = if (position in 0 until examAdapter.count)
            (examAdapter.items[position] as? ExamQuestionFragment)?.questionNumber ?: 0
        else 0

        val question = if (position in 0 until examAdapter.count)
            (examAdapter.items[position] as? ExamQuestionFragment)?.getQuestionRange() ?: ""
        else ""
        // Pages without a question range clear the header instead of showing "x/total".
        if (question.isEmpty()) {
            binding.tvQuestion.text = ""
        } else {
            // Bold label over the range and total, for example "5-7/100" when the page range is
            // "5-7" and questionCount is 100.
            val questionText = HtmlCompat.fromHtml(
                "<b>${getString(R.string.question_2)}</b><br>${question}/${questionCount}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.tvQuestion.text = questionText
        }
        // The countdown begins on the first real question page, so intro pages do not use up time.
        if (pageType != 0 && !timerStarted) {
            timerStarted = true
            startCountDown()
        }
        binding.btnReport.visibility = if (pageType == 0) View.GONE else View.VISIBLE
        binding.btnSetting.visibility = if (pageType == 0) View.GONE else View.VISIBLE
        // Pause needs a live attempt, a question page and at least one pause left.
        binding.btnPause.visibility =
            if (pageType == 0 || showAnswer || hintCount <= 0) View.GONE else View.VISIBLE
        binding.tvCountStop.visibility =
            if (pageType == 0 || showAnswer || hintCount <= 0) View.GONE else View.VISIBLE
        // Animated progress needs API 24; older versions set it directly. Position 4 of 20 pages
        // gives (5 * 100) / 20 = 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val progress = if (pageCount == 0) 0 else (position + 1) * 100 / pageCount
            binding.pbProgress.setProgress(progress, true)
        } else {
            val progress = if (pageCount == 0) 0 else (position + 1) * 100 / pageCount
            binding.pbProgress.progress = progress
        }
        // Report context
        currentQuestionId = if (position in 0 until examAdapter.count)
            (examAdapter.items[position] as? ExamQuestionFragment)?.question?.id ?: -1
        else -1
        // Stored after the lookups above, which read the new page, and before the delayed refresh,
        // which reads currentPosition when it fires.
        currentPosition = position

        // explanation is only available in review mode
        if (showAnswer) {
            // Only pages with an explanation keep the explain button; all other cases fall through
            // to hiding it.
            val explainVisible = if (position in 0 until examAdapter.count)
                (examAdapter.items[position] as? ExamQuestionFragment)?.hasExplanation ?: false
            else false
            if (explainVisible) {
                binding.btnExplain.visibility = View.VISIBLE
                if (showAnswer) {
                    // The page is refreshed after a delay: 1000 ms after a forced jump, 500 ms
                    // otherwise, so the page is in place first.
                    val handler = Handler(Looper.getMainLooper())
                    if (forceAnswer) {
                        handler.postDelayed({
                            examAdapter.postRefresh(currentPosition)
                        }, 1000)
                    } else {
                        handler.postDelayed({
                            examAdapter.postRefresh(currentPosition)
                        }, 500)
                    }
                }
                // Returns early so the explain button stays visible.
                return
            }
        }
        binding.btnExplain.visibility = View.GONE
    }
    //endregion

    override fun onItemSelected(position: Int, label: String?, value: String) {
        // Font-size spinner callback. It stores the index and pushes the chosen size to every page
        // the adapter holds, including description pages.
        prefs.setFontSize(position)
        binding.spSize.selectItemWithTitle(position, value)
        // Only the two known page types react; any other fragment in the list is ignored.
        examAdapter.items.forEach { fragment ->
            when (fragment) {
                is ExamQuestionFragment -> {
                    fragment.setFontSize(value)
                }

                is ExamTextFragment -> {
                    fragment.fontSize = value
                    fragment.updateTextSizes()
                }
            }
        }
    }

    /**
     * Hides or shows the app bar by animating its height. withSetting keeps a strip the height of
     * the status bar visible instead of collapsing to 0.
     */
    private fun setAppBarVisible(hide: Boolean, withSetting: Boolean) {
        // Repeated calls with the same hide value return without animating and without updating
        // showToolbarOnHide.
        if (isAppBarHidden != hide) {
            isAppBarHidden = hide
            showToolbarOnHide = withSetting
            // Hiding with withSetting runs from toolbarHeight to the status-bar height, and hiding
            // without it runs to 0; showing runs in reverse back to toolbarHeight.
            if (toolbarHeight > 0) {
                utils.animateAppBar(
                    binding.appBar,
                    if (isAppBarHidden)
                        toolbarHeight
                    else
                        if (withSetting) prefs.statusBarHeight else 0,
                    if (isAppBarHidden)
                        if (withSetting) prefs.statusBarHeight else 0
                    else
                        toolbarHeight,
                    200
                )
            }
        }
    }

    //region SHOW LOAD ERROR
    private fun showLoadError() {
        // Marks the load as failed, so showQuitDialog exits without confirmation, and shows the
        // generic load-error text.
        loadState = 0
        updateLoadingState(showContent = false, showError = true, showLoading = false)
        errorText?.text = getString(R.string.loadingError)
    }

    /**
     * Toggles the pager, the error text with its retry button, and the spinner. The error and
     * spinner views are created on first need and removed when hidden, so at most one of each
     * exists.
     */
    private fun updateLoadingState(showContent: Boolean, showError: Boolean, showLoading: Boolean) {
        // Called from network and posted callbacks, which may arrive after the fragment has lost
        // its activity.
        if (activity == null) return
        // The pager is null until onPartsReady, so before that only the overlays change.
        viewPager?.visibility = if (showContent) View.VISIBLE else View.GONE
        val spacing = utils.dpToPx(requireContext(), 4)
        if (showError) {
            // The error views are created only when absent, so repeated errors just replace the
            // text.
            if (errorText == null) {
                errorText = TextView(requireContext()).apply {
                    id = R.id.tvErrorCustom
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                        setMargins(spacing * 5, 0, spacing * 5, 0)
                    }
                    gravity = Gravity.CENTER_HORIZONTAL
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo)
                    setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                    textSize = 14f
                }
                binding.layoutContentBody.addView(errorText)

                retryButton = TextView(requireContext()).apply {
                    id = R.id.btnReloadCustom
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Placed below the error text by its id, which is why the text view gets a
                        // fixed id.
                        addRule(RelativeLayout.BELOW, errorText!!.id)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        setMargins(0, spacing * 3, 0, 0)
                    }
                    background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_button_red_30
                    )
                    text = getString(R.string.retry)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.svn_avo_bold)
                    setPadding(
                        spacing * 7, spacing * 2, spacing * 7,
                        spacing * 5 / 2
                    )
                    textSize = 13f
                }
                binding.layoutContentBody.addView(retryButton)
                // Retry runs the network fetch again, even if the first load came from the local
                // database.
                retryButton!!.setOnClickListener { fetchTestDetail() }
            }
        } else {
            // Leaving the error state removes both views and clears the references, so the next
            // error builds fresh ones.
            errorText?.let {
                binding.layoutContentBody.removeView(it)
                errorText = null
            }
            retryButton?.let {
                binding.layoutContentBody.removeView(it)
                retryButton = null
            }
        }
        if (showLoading) {
            if (loadingBar == null) {
                loadingBar = ProgressBar(requireContext()).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    indeterminateDrawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.progress_indeterminate_dart_ninja
                    )
                }
                binding.layoutContentBody.addView(loadingBar)
            }
        } else {
            // Removed as soon as loading ends, whether it succeeded or failed.
            loadingBar?.let {
                binding.layoutContentBody.removeView(loadingBar)
                loadingBar = null
            }
        }
    }
    //endregion

    fun startCountDown() {
        if (showAnswer) return // no countdown while reviewing the answers
        binding.btnSubmit.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        // Runs from remainingMillis with one-second ticks; after a pause, the new timer continues
        // from the last tick.
        countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For 3,725,000 ms: hours 1, minutes 62 % 60 = 2, seconds 3725 % 60 = 5, shown as
                // 01:02:05.
                val seconds = (millisUntilFinished / 1000).toInt() % 60
                val minutes = (millisUntilFinished / (60 * 1000)).toInt() % 60
                val hours = (millisUntilFinished / (60 * 60 * 1000)).toInt()
                binding.tvTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                remainingMillis = millisUntilFinished // kept for the submission
            }

            // Time running out shows the timeout label and forces a submit, which navigates to the
            // result screen.
            override fun onFinish() {
                if (!isAdded) return
                binding.tvTime.text = requireContext().getString(R.string.time_out)
                // submitExam ignores this call if the exam was already submitted.
                submitExam(forceSubmit = true)
            }
        }.start()
    }

    /**
     * Collects the chosen answers from testDetail and posts them. forceSubmit decides whether a
     * reply with data opens the result screen or simply closes this screen.
     */
    fun submitExam(forceSubmit: Boolean) {
        // isSubmitted allows only one submission per fragment instance, whatever triggers it.
        if (!isAdded || isSubmitted) return
        // Turning this off stops onStop from queuing a progress snapshot of an exam that is being
        // submitted.
        if (shouldSaveProgress) {
            shouldSaveProgress = false
        }
        isSubmitted = true
        // collect all chosen answers
        val nestedMapAnswerAsQuestionID = JsonObject()
        // Each question id maps to a list with one index per answer slot, in slot order.
        val partList = testDetail?.questions?.parts
        if (partList != null) {
            for (part in partList) {
                if (part.content == null) continue
                for (content in part.content!!) {
                    if (content.questions == null) continue
                    for (question in content.questions!!) {
                        if (question.id == null) continue
                        val questionId = question.id!!.toInt()
                        val arrayListAnswer = ArrayList<Int>()
                        if (question.content != null) {
                            for (answer in question.content!!) {
                                // Stored choices are 1-based; choice 3 becomes 2, while an unset
                                // choice (0) and a missing one (null) both become -1.
                                val index = if (answer.chooseAnswer != null) answer.chooseAnswer!! - 1 else -1
                                arrayListAnswer.add(index)
                            }
                        }
                        nestedMapAnswerAsQuestionID.add(
                            questionId.toString(), Gson().toJsonTree(arrayListAnswer)
                        )
                    }
                }
            }
        }

        val testId = eventInfo?.test_id
        // Time spent in seconds. A 120-minute test with 7,000,000 ms left gives 7200 - 7000 = 200.
        val performTime =
            ((testDetail!!.questions!!.time ?: 0) * 60 - remainingMillis / 1000L).toInt()
        // A missing test id is sent as -1.
        SubmitApi().submit(
            testId ?: -1,
            eventId,
            Gson().toJson(nestedMapAnswerAsQuestionID),
            performTime,
            prefs.getUserInfo(2),
            object : SubmitCallback {
                override fun onResult(resultJson: String?) {
                    // A null or empty reply skips both parsing and navigation and goes straight to
                    // closing the screen.
                    val hasData = !(resultJson == null || resultJson.isEmpty())
                    if (hasData) {
                        val parsed = try {
                            Gson().fromJson(resultJson, ObjectResultSendTestOnline::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        // A reply that does not parse is queued in prefs with the same payload, so
                        // the answers can be sent again later.
                        if (parsed == null) {
                            // keep the answers to send them again later
                            var dataList = ArrayList<ObjectSyncLater>()
                            // Appends to the existing queue; a malformed stored queue is replaced
                            // by a new list holding only this entry.
                            if (prefs.listResultMireNorSync.isNotEmpty()) {
                                val type = object : TypeToken<ArrayList<ObjectSyncLater>>() {}.type
                                dataList = try {
                                    Gson().fromJson(prefs.listResultMireNorSync, type)
                                } catch (e: JsonParseException) {
                                    ArrayList()
                                }
                            }
                            dataList.add(
                                ObjectSyncLater(
                                    testId ?: -1,
                                    eventId,
                                    Gson().toJson(nestedMapAnswerAsQuestionID),
                                    performTime,
                                    prefs.getUserInfo(2)
                                )
                            )
                            prefs.setListResultMireNorSync(Gson().toJson(dataList))
                        }
                        // Forced submits navigate to the result screen with the raw reply, but
                        // only while this fragment is still the current destination, so a late
                        // reply does not navigate from elsewhere.
                        if (forceSubmit) {
                            countDownTimer?.cancel()
                            val currentDestination = navController.currentDestination
                            if (currentDestination != null && currentDestination.id == R.id.mireNorPracticeFragment) {
                                val b = bundleOf("JSON_RESULT" to resultJson)
                                navController.navigate(
                                    R.id.action_mireNorPracticeFragment_to_resultPracticeMireNorFragment,
                                    b
                                )
                            }
                            return
                        }
                    }
                    // Non-forced submits and replies without data stop the timer, pop back, and
                    // post the interval-ad event.
                    countDownTimer?.cancel()
                    navController.popBackStack()
                    viewModel.postAdsEvent("onInterval_ads")
                }
            }
        )
    }

    /**
     * Saves a snapshot of an unfinished live attempt to the sync queue, tagged with
     * startTimeMillis so onResume can find and drop it.
     */
    override fun onStop() {
        // Nothing is saved in review mode, after submit or quit, or before the test has loaded.
        if (shouldSaveProgress && testDetail?.questions != null) {
            val nestedMapAnswerAsQuestionID = JsonObject()
            val partList = testDetail?.questions?.parts
            if (partList != null) {
                for (part in partList) {
                    if (part.content == null) continue
                    for (content in part.content!!) {
                        if (content.questions == null) continue
                        for (question in content.questions!!) {
                            if (question.id == null) continue
                            val questionId = question.id!!.toInt()
                            val arrayListAnswer = ArrayList<Int>()
                            if (question.content != null) {
                                for (answer in question.content!!) {
                                    val index = if (answer.chooseAnswer != null) answer.chooseAnswer!! - 1 else -1
                                    arrayListAnswer.add(index)
                                }
                            }
                            nestedMapAnswerAsQuestionID.add(
                                questionId.toString(), Gson().toJsonTree(arrayListAnswer)
                            )
                        }
                    }
                }
            }

            val testId = eventInfo?.test_id
            val performTime =
                ((testDetail!!.questions!!.time ?: 0) * 60 - remainingMillis / 1000L).toInt()
            var dataList = ArrayList<ObjectSyncLater>()
            if (prefs.listResultMireNorSync.isNotEmpty()) {
                val type = object : TypeToken<ArrayList<ObjectSyncLater>>() {}.type
                dataList = try {
                    Gson().fromJson(prefs.listResultMireNorSync, type)
                } catch (e: JsonParseException) {
                    ArrayList()
                }
            }
            // keyTime links this entry to this screen session; entries queued by submitExam have
            // no keyTime and are never removed by onResume.
            dataList.add(
                ObjectSyncLater(
                    testId ?: -1,
                    eventId,
                    Gson().toJson(nestedMapAnswerAsQuestionID),
                    performTime,
                    prefs.getUserInfo(2)
                ).apply { keyTime = startTimeMillis })
            prefs.setListResultMireNorSync(Gson().toJson(dataList))
        }
        super.onStop()
    }

    /**
     * On the first resume of a live attempt, the session key is stamped. On later resumes, the
     * snapshot that onStop queued for that key is removed, since the attempt is active again.
     */
    override fun onResume() {
        if (shouldSaveProgress) {
            if (startTimeMillis != 0L) {
                var dataList = ArrayList<ObjectSyncLater>()
                if (prefs.listResultMireNorSync.isNotEmpty()) {
                    val type = object : TypeToken<ArrayList<ObjectSyncLater>>() {}.type
                    dataList = try {
                        Gson().fromJson(prefs.listResultMireNorSync, type)
                    } catch (e: JsonParseException) {
                        ArrayList()
                    }
                }
                // drop the progress saved when the screen was left
                for (later in dataList) {
                    // Entries without a keyTime come from failed submissions and must stay queued.
                    if (later.keyTime == null) continue
                    if (later.keyTime == startTimeMillis) {
                        // Only the first match is removed, and the loop stops right after, so the
                        // list is not changed while being iterated further.
                        dataList.remove(later)
                        break
                    }
                }
                prefs.setListResultMireNorSync(Gson().toJson(dataList))
            } else {
                // The key is set only once, so each onStop of this session writes with the same
                // key.
                startTimeMillis = System.currentTimeMillis()
            }
        }
        super.onResume()
    }

    /**
     * Resets the visible page item whenever the fragment pauses; currentPosition == -1 means no
     * page and no adapter yet.
     */
    override fun onPause() {
        super.onPause()
        if (currentPosition != -1) {
            examAdapter.resetItem(currentPosition)
        }
    }

    /**
     * Detaches the download listener and drops the client reference, so no callbacks reach a
     * fragment without views.
     */
    override fun onDestroyView() {
        downloader?.run {
            removeListener(fetchListener)
            downloader = null
        }
        super.onDestroyView()
    }

    /**
     * Handles all toolbar buttons. Any tap first closes the settings panel if it is open, and then
     * the button's action runs through click.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // A tap on the settings button while the panel is open sets state 2, so its own handler
        // resets to 0 instead of opening the panel again.
        if (settingsState == 1) {
            settingsState = if (v.id == R.id.btn_setting) 2 else 0
            utils.animateAppBar(binding.layoutSetting, settingsHeight, 0, 200)
            binding.bgSetting.visibility = View.GONE
        }

        when (v.id) {
            // Back either leaves at once or asks for confirmation, as decided in showQuitDialog.
            R.id.btn_back -> v.click(object : EmptyListener {
                override fun onDoubleTap() {
                    showQuitDialog()
                }
            }, 0.96f)

            R.id.btn_explain -> {
                v.click(object : EmptyListener {
                    override fun onDoubleTap() {
                        examAdapter.postRefresh(currentPosition)
                    }
                }, 0.96f)
            }

            // Pause stops the clock and uses one pause; the clock restarts only after the ad
            // callback runs.
            R.id.btn_pause -> {
                // Returns while another pause, report or submit is in progress, so the timer is
                // not cancelled twice or an ad stacked.
                if (isActionBusy) return
                isActionBusy = true
                if (currentPosition != -1) {
                    examAdapter.resetItem(currentPosition)
                }
                // The timer is cancelled right away, before the click handler runs;
                // remainingMillis keeps the last tick for the restart.
                countDownTimer?.cancel()
                v.click(object : EmptyListener {
                    override fun onDoubleTap() {
                        // When the last pause is used, the pause button and its counter both hide.
                        if (hintCount > 0) {
                            hintCount--
                            if (hintCount == 0) {
                                binding.tvCountStop.visibility = View.GONE
                                binding.btnPause.visibility = View.GONE
                            } else {
                                binding.tvCountStop.text = hintCount.toString()
                            }
                        }
                        // After the ad, the lock is released and, if the exam clock had begun, a
                        // new countdown starts from remainingMillis.
                        utils.showAd(requireActivity()) {
                            isActionBusy = false
                            if (timerStarted) {
                                startCountDown()
                            }
                        }
                    }
                }, 0.98f)
            }

            // Opens the report dialog for the question on screen, taking the access token and
            // email from the stored profile JSON.
            R.id.btn_report -> {
                if (isActionBusy) return
                isActionBusy = true
                if (currentPosition != -1) {
                    examAdapter.resetItem(currentPosition)
                }
                v.click(object : EmptyListener {
                    override fun onDoubleTap() {
                        // currentQuestionId is -1 on pages that are not questions; the report
                        // button is hidden there.
                        val idQuestion = currentQuestionId
                        val accessToken = try {
                            Gson().fromJson(
                                prefs.profileUserJson, UserProfileJSONObject::class.java
                            )
                        } catch (e: JsonParseException) {
                            null
                        }?.user?.run {
                            accessToken?.toString() ?: ""
                        } ?: ""
                        val userEmail = try {
                            Gson().fromJson(
                                prefs.profileUserJson, UserProfileJSONObject::class.java
                            )
                        } catch (e: JsonParseException) {
                            null
                        }?.user?.run {
                            email?.toString() ?: ""
                        } ?: ""
                        // The lambda passed here releases the action lock.
                        val report = i_2.m(
                            idQuestion,
                            accessToken,
                            userEmail,
                            { isActionBusy = false },
                            false
                        )
                        report.show(parentFragmentManager, report.tag)
                    }
                }, 0.96f)
            }

            // Opens the settings panel from state 0; in any other state it only resets to 0, which
            // pairs with the close step at the top of onClick.
            R.id.btn_setting -> {
                v.click(object : EmptyListener {
                    override fun onDoubleTap() {
                        if (settingsState == 0) {
                            settingsState = 1
                            binding.bgSetting.visibility = View.VISIBLE
                            utils.animateAppBar(binding.layoutSetting, 0, settingsHeight, 300)
                        } else settingsState = 0
                    }
                }, 0.96f)
            }

            R.id.btn_submit -> {
                onPause()
                v.click(object : EmptyListener {
                    override fun onDoubleTap() {
                        if (isActionBusy) return
                        isActionBusy = true
                        showSubmitDialog()
                    }
                }, 0.96f)
            }

            else -> return
        }
    }

    /**
     * Leaves at once when there is nothing to protect: review mode, no loaded test, or a clock
     * that has not started. Otherwise it asks for confirmation, and confirming submits without
     * forcing the result screen.
     */
    private fun showQuitDialog() {
        // Progress saving is turned off before popping back, so onStop queues nothing for an
        // attempt that never really started.
        if (showAnswer || loadState != 2 || !timerStarted) {
            if (shouldSaveProgress) shouldSaveProgress = false
            navController.popBackStack()
            viewModel.postAdsEvent("onInterval_ads")
            return
        }
        onPause()
        val listener = object : IntListener {
            override fun onIdSelected(integer: Int?) {
                if (!isAdded) return
                // Only the value 1, sent by the quit button, submits; dismissing the dialog does
                // nothing.
                if (integer != null && integer == 1) {
                    if (shouldSaveProgress) shouldSaveProgress = false
                    submitExam(forceSubmit = false)
                }
            }
        }
        val activity = requireActivity()
        val builder = AlertDialog.Builder(activity, R.style.left_left_dialog)
        val mView = activity.layoutInflater.inflate(R.layout.dialog_confirm_quit_exam_online, null)
        val btnCancel: TextView = mView.findViewById(R.id.btn_cancel)
        val btnQuit: TextView = mView.findViewById(R.id.btn_quit)
        builder.setView(mView)
        val dialog = builder.create()
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own shape is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnQuit.setOnClickListener {
            dialog.dismiss()
            listener.onIdSelected(1)
        }
        dialog.show()
    }

    /**
     * Calls utils.rateApp with the hosting activity and a fixed store address when invoked while
     * attached.
     */
    private val quitListener = object : EmptyListener {
        override fun onDoubleTap() {
            if (!isAdded) return
            utils.rateApp(
                requireActivity(),
                "https://play.google.com/store/apps/details?id=com.example.app"
            )
        }
    }

    /**
     * Asks before submitting; a confirmed submit is forced, so a reply with data leads to the
     * result screen.
     */
    private fun showSubmitDialog() {
        val activity = requireActivity()
        val builder = AlertDialog.Builder(activity, R.style.right_right_dialog)
        val mView = activity.layoutInflater.inflate(R.layout.dialog_submit_exam_online, null)
        val btnCancel: TextView = mView.findViewById(R.id.btn_cancel)
        val btnSubmit: TextView = mView.findViewById(R.id.btn_submit)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnSubmit.setOnClickListener {
            dialog.dismiss()
            submitExam(forceSubmit = true)
        }
        // Runs on both cancel and submit, releasing the lock taken in onClick.
        dialog.setOnDismissListener { isActionBusy = false }
        dialog.show()
    }

    //region VIEWPAGER LISTENER
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Turns an overscroll on the last page into a submit: the pager goes idle without settling
     * when no page follows.
     */
    override fun onPageScrollStateChanged(state: Int) {
        // Settling means the drag moved to another page, so the last-page mark is dropped.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            wasLastPage = false
        }
        // Checked before the dragging case, so a flag set by this drag is only acted on at a later
        // idle state.
        if (state == ViewPager.SCROLL_STATE_IDLE && wasLastPage) {
            submitExam(true)
        }
        // dragging past the last page submits the exam
        if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPosition == pageCount - 1 && !showAnswer) {
            // For example, on the last of 20 pages, dragging forward goes DRAGGING (flag set),
            // then IDLE with no settle, so the exam submits; dragging back goes through SETTLING
            // and clears the flag.
            wasLastPage = true
        }
    }

    /**
     * Every page change, by swipe or by code, goes through showQuestion.
     */
    override fun onPageSelected(position: Int) {
        showQuestion(position, false)
    }
    //endregion

    //region EXAM CALLBACKS
    private val answerListener = object : IntListener {
        // When a page other than the current one reports a selection, that page's item is reset.
        override fun onIdSelected(integer: Int?) {
            if (currentPosition != -1 && integer != null && currentPosition != integer) {
                examAdapter.resetItem(integer)
            }
        }
    }

    /**
     * Records an answer in testDetail, found by part name, content kind, question index and answer
     * index, and then drives auto-next or auto-submit.
     */
    private val partAnswerListener = object : PartAnswerListener {
        override fun onSelection(
            parentIdQuestion: Int,
            idQuestion: Int,
            answerPosition: Int,
            namePart: String,
            kind: String,
            isAutoScroll: Boolean,
        ) {
            // Nothing is recorded before testDetail is loaded, but auto-next below can still run.
            val partList = testDetail?.questions?.parts
            if (partList != null) {
                for (part in partList) {
                    // Only the first part with a matching name is used; the break below stops
                    // after it even if no content matched.
                    if (part.name != namePart) continue
                    val contents = part.content
                    if (contents != null) {
                        for (content in contents) {
                            if (content.kind != kind) continue
                            val questions = content.questions
                            if (questions != null) {
                                // parentIdQuestion and idQuestion are used as list indexes, not
                                // ids, so they must be in range for that content.
                                val answers = questions[parentIdQuestion].content
                                if (answers != null) {
                                    val chooseAnswer = answers[idQuestion].chooseAnswer
                                    // Counts a slot only when its old value was exactly 0, so
                                    // changing an existing answer does not count twice; a previous
                                    // null is not counted.
                                    if (chooseAnswer != null && chooseAnswer == 0) {
                                        answeredCount++
                                    }
                                    answers[idQuestion].chooseAnswer = answerPosition
                                }
                            }
                            // Stops at the first content of the matching kind, whether or not it
                            // had questions.
                            break
                        }
                    }
                    break
                }
            }
            // Auto-next needs both the page request and the user setting; without them, picking an
            // answer only records it.
            if (isAutoScroll && prefs.isAutoNextQuestion) {
                // While some slots are unanswered: move to the next page after 200 ms or, from the
                // last page, jump back to the first page that is not fully answered.
                if (answeredCount != questionCount) {
                    if (currentPosition < pageCount - 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            viewPager?.setCurrentItem(currentPosition + 1, true)
                        }, 200)
                        return
                    }
                    // Scans pages in order and picks the first question page with an open answer,
                    // then selects its first unanswered tab.
                    var firstUnanswered = -1
                    for (i in 0 until examAdapter.count) {
                        val fragment = examAdapter.items[i]
                        if (fragment is ExamQuestionFragment && !fragment.isAllAnswered()) {
                            firstUnanswered = i
                            break
                        }
                    }
                    if (firstUnanswered > -1) {
                        viewPager?.setCurrentItem(firstUnanswered, false)
                        if (firstUnanswered in 0 until examAdapter.count) {
                            val fragment = examAdapter.items[firstUnanswered]
                            if (fragment is ExamQuestionFragment) {
                                fragment.selectFirstUnansweredTab()
                            }
                        }
                        return
                    }
                }
                // Reached when every slot is counted as answered, or when no unanswered page could
                // be found; both submit with the result screen.
                submitExam(true)
            }
        }
    }

    /**
     * Request from a page to advance; on the last page it does nothing.
     */
    private val nextPageListener = object : EmptyListener {
        override fun onDoubleTap() {
            if (currentPosition < pageCount - 1) {
                viewPager?.setCurrentItem(currentPosition + 1, true)
            }
        }
    }

    /**
     * Pages report the app-bar hide state and the status-bar option here; calls with a missing
     * value are ignored.
     */
    private val visibilityListener = object : BooleanPairListener {
        override fun applyFlags(
            b3: Boolean?,
            b4: Boolean?,
        ) {
            if (b3 == null || b4 == null) return
            setAppBarVisible(b3, b4)
        }
    }

    /**
     * Handles the Retrofit result of fetchTestDetail. On failure it chooses between the
     * no-connection message and the generic error.
     */
    private val testLoadListener = object : ResultListener {
        override fun onResult(data: Any?) {
            // Any result that is not a test detail is treated as empty.
            val detail = data as? ObjectTestOnlineDetail
            if (!isAdded) return

            if (detail?.questions?.parts.isNullOrEmpty()) {
                // activeNetworkInfo is null without a network, which gives the no-connection text
                // instead of the generic error.
                val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                    showLoadError()
                } else {
                    loadState = 0
                    updateLoadingState(false, true, false)
                    errorText?.text = getString(R.string.no_connect)
                }
            } else {
                // The object is turned back into JSON so network data and stored records enter
                // through the same parseTestDetail path.
                val jsonString = Gson().toJson(detail)
                parseTestDetail(jsonString)
            }
        }
    }
    //endregion

    //region DOWNLOAD
    @JvmField val pendingDownloads = arrayListOf<MediaDownloadObject>()

    /**
     * Called by pages that need audio. A cached exam file is handed to the adapter at once;
     * otherwise the file is queued in Fetch and recorded in pendingDownloads with its request id,
     * so the listener can map the finished download back to its page.
     */
    private val downloadListener = object : DownloadStartListener {
        override fun download(
            position: Int,
            id: Int,
            url: String,
            downloadType: String,
        ) {
            if (!isAdded) return
            // Files go to filesDir/downloadType/id_name, with the type folder created on first
            // use.
            val filesDir = requireActivity().filesDir
            val dir = File(filesDir, downloadType)
            if (!dir.exists()) dir.mkdirs()
            val path = "$filesDir/$downloadType/${id}_${utils.getFileName(url)}"
            val soundFile = File(path)
            var fileSize = 0
            try {
                // Size in whole kilobytes; a 500-byte file gives 0 and is downloaded again.
                fileSize = (soundFile.length() / 1024).toInt()
            } catch (e: NumberFormatException) {
            }
            // Only the exam download type is served from cache; other types are downloaded every
            // time.
            if (soundFile.exists() && fileSize != 0 && downloadType == utils.examDownloadType) {
                examAdapter.setItemAnswer(position, url, currentPosition)
            } else {
                // One Fetch client per fragment, allowing 3 downloads at once, with fetchListener
                // attached when it is created.
                if (downloader == null) {
                    val configuration = FetchConfiguration.Builder(requireContext().applicationContext)
                        .setDownloadConcurrentLimit(3)
                        .setNamespace("LibGlobalFetchLib")
                        .enableLogging(false)
                        .build()
                    downloader = Fetch.Impl.getInstance(configuration)
                    downloader!!.addListener(fetchListener)
                }
                val filePathDest = "$filesDir/$downloadType/${id}_${utils.getFileName(url)}"
                val request = Request(url, filePathDest)
                request.priority = Priority.HIGH
                request.networkType = NetworkType.ALL
                // Recorded before enqueueing, so a fast completion still finds its entry.
                pendingDownloads.add(
                    MediaDownloadObject(
                        request.id,
                        position,
                        url,
                        downloadType
                    )
                )
                // No enqueue callbacks are passed; results arrive only through fetchListener.
                downloader!!.enqueue(request, null, null)
            }
        }
    }

    /**
     * Only completion and error are handled; both look up the finished download in
     * pendingDownloads by its id.
     */
    @JvmField val fetchListener = object : FetchListener {
        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int,
        ) {
        }

        override fun onAdded(download: Download) {}
        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
        override fun onWaitingNetwork(download: Download) {}
        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int,
        ) {
        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long,
        ) {
        }

        override fun onPaused(download: Download) {}
        override fun onResumed(download: Download) {}
        override fun onCancelled(download: Download) {}

        // A finished download of the exam type gives the adapter the page position, the url and
        // the current page, and then leaves the pending list.
        override fun onCompleted(download: Download) {
            val id = download.id
            var found = false
            var foundPos = 0
            var foundUrl = ""
            var foundType = ""
            var pendingIndex = 0
            // Only the first entry with the id is used; an id that is not in the list is ignored.
            for (d in pendingDownloads) {
                if (d.idDownload == id) {
                    found = true
                    foundPos = d.position
                    foundUrl = d.url
                    foundType = d.downloadType
                    pendingIndex = pendingDownloads.indexOf(d)
                    break
                }
            }
            // Finished downloads of other types are not delivered and stay in pendingDownloads.
            if (found && foundType == utils.examDownloadType) {
                examAdapter.setItemAnswer(foundPos, foundUrl, currentPosition)
                pendingDownloads.removeAt(pendingIndex)
            }
        }

        override fun onError(
            download: Download,
            error: Error,
            throwable: Throwable?,
        ) {
            // Failed downloads are looked up the same way and reported to their page.
            val id = download.id
            var found = false
            var foundPos = 0
            var pendingIndex = 0
            for (d in pendingDownloads) {
                if (d.idDownload == id) {
                    found = true
                    foundPos = d.position
                    pendingIndex = pendingDownloads.indexOf(d)
                    break
                }
            }
            // The page shows its download error only if the stored position is still a question
            // page in the adapter; the entry is removed either way.
            if (found) {
                val posIndex = foundPos
                if (posIndex in 0 until examAdapter.count) {
                    val f = examAdapter.items[posIndex]
                    if (f is ExamQuestionFragment) {
                        f.showDownloadError()
                    }
                }
                pendingDownloads.removeAt(pendingIndex)
            }
        }

        override fun onRemoved(download: Download) {}
        override fun onDeleted(download: Download) {}
    }
    //endregion
}
