/*
 * Runs a practice test as pages in a pager, either timed or, when isShowAnswer is set, as a review
 * of earlier answers. onCreate reads the time limit, the review flag and the starting question
 * from the arguments, and parses the route from the shared routeJson. onViewCreated builds the
 * settings controls and then calls loadQuestions, which flattens every question into questionList
 * and posts the pager setup. Each page change goes through showQuestion, which pauses the previous
 * page, refreshes the header and progress, and starts the countdown once. saveAnswers later copies
 * the chosen answers back into the route and hands it to resultListener.
 */
package app.fragment

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.base.BaseFragment
import app.adapter2.QuestionPagerAdapter
import app.ads.InterstitialAdManager
import com.google.android.gms.ads.AdRequest
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import app.banner.events.DoubleTapListener
import app.banner.events.ToggleCallback
import app.banner.events.ValueCallback2
import compat.ContextColors
import compat.ResourceCompat
import dispatch.CallbackDispatcher
import app.dialog.CountdownCallback
import animation.ViewAnimator
import com.tonyodev.fetch2.Fetch as ListenerRegistry
import app.exam.callback2.CheckChangeDispatcher
import app.exam.callback2.DownloadEventRouter
import app.exam.callback2.FragmentCallbackBinder
import app.exam.callback2.GlobalLayoutHeightListener
import app.animation.PagingViewPager as LoadingView
import app.render.FontLoader
import app.spinner.SpinnerAdapter
import html.HtmlUtils
import app.ui.binding.LayoutBinding
import app.ui.listener.ClickHandler
import app.viewmodel.AppEventViewModel

/**
 * Argument key read as a Long in onCreate; showQuestion multiplies the value by 1000 for the
 * countdown, so it is in seconds.
 */
private const val TIME_PRACTICE = "TIME_PRACTICE"

/**
 * Argument key for review mode; when true no countdown starts and the answer meaning and
 * explanation views are shown.
 */
private const val IS_SHOW_ANSWER = "IS_SHOW_ANSWER"

/**
 * Argument key for the question to open in review mode; loadQuestions parses it into
 * currentQuestionIndex.
 */
private const val NUMBER_SENTENCE = "NUMBER_SENTENCE"

class PracticeTestFragment : BaseFragment(), View.OnClickListener {
    /**
     * Used by showQuestion, onClick and markReported without a check, so it must be assigned
     * before any of them runs or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var practiceTestLevelAdapter: QuestionPagerAdapter

    companion object : ViewAnimator() {
        /**
         * Shared by every instance: it must hold the route JSON before onCreate runs, and
         * onDestroy resets it to empty so a later instance without new JSON gets a null route.
         */
        var routeJson = ""
        /**
         * Walks the route in the same order loadQuestions flattened it (content blocks, then their
         * questions), so count is the matching questionList index. For example, blocks of 3 and 2
         * questions map to indexes 0..2 and 3..4. For each sub-item, the answer at the same index
         * of questionList[count] is copied in, and a null answer leaves the route item unchanged.
         */
        @JvmStatic
        fun saveAnswers(practiceTestFragment: PracticeTestFragment) {
            if (practiceTestFragment.isTimerRunning) {
                practiceTestFragment.countDownTimer?.cancel()
            }

            practiceTestFragment.testLevelRoute?.let {
                it.route?.content?.let { contents->
                    var count = 0
                    for (content in contents) {
                        content.questions?.let { questions->
                            for (question in questions) {
                                question.content?.let {
                                    // Position of the sub-item inside one question, used to pick
                                    // the matching entry on the page side.
                                    var indexQuestion = 0
                                    for (item in it) {
                                        // Copy the answer chosen on the matching page back into the route
                                        practiceTestFragment.questionList[count].content?.get(indexQuestion)?.chooseAnswer?.let { answer ->
                                            item.chooseAnswer = answer
                                        }
                                        indexQuestion++
                                    }
                                }
                                // Advances once per question even when its content is null, which
                                // keeps count aligned with questionList.
                                count++
                            }
                        }
                    }
                }
            }
            // Called even when testLevelRoute is null, so the listener can receive null.
            practiceTestFragment.resultListener?.onValue(practiceTestFragment.testLevelRoute)
        }
    }

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    @JvmField var questionCount = 0
    @JvmField var binding:  LayoutBinding? = null
    var isAppBarHidden = false
    var isAppBarAnimated = false
    @JvmField var isReported = false
    /**
     * Flat list of every question across all content blocks, in route order. loadQuestions appends
     * to it without clearing, so it must run only once per instance.
     */
    @JvmField val questionList = ArrayList<TestLevelRouteObject.Question>()
    @JvmField val submitAction: ToggleCallback = CallbackDispatcher(this, 4)
    @JvmField val explainAction = CallbackDispatcher(this, 7)
    @JvmField val answerList = ArrayList<com.belmevex.migiitoeic.model.download.MediaDownloadObject>()
    @JvmField val connectivityCallback = DownloadEventRouter(7, this)
    @JvmField val setupAction = TestLevelCallbacks(this, 0)
    @JvmField val timerCallback = TabHostFragment(this)
    @JvmField val retryAction = CallbackDispatcher(this, 6)
    @JvmField val timerAction = TestLevelCallbacks(this, 9)
    val adRewardAction = TestLevelCallbacks(this, 0)

    @JvmField var isDataLoaded = false
    @JvmField var isShowAnswer = false
    var numberSentence = ""

    @JvmField var bannerAd: InterstitialAdManager? = null

    @JvmField var loadedAd: InterstitialAd? = null
    @JvmField var adLoadDone = false

    /**
     * Null when routeJson was empty, could not be parsed, or the fragment had no arguments.
     */
    var testLevelRoute: TestLevelRouteObject? = null

    @JvmField var lastPosition = 0
    @JvmField var isSubmitted = false
    var answerCount = 0
    @JvmField var loadingView: LoadingView? = null
    var resultListener: ValueCallback2? = null
    var navigationListener: DoubleTapListener? = null
    @JvmField var lifecycleListener: ListenerRegistry? = null
    /**
     * Stays 0 until it is set elsewhere; while it is 0, setAppBarVisible only flips flags.
     */
    @JvmField var appBarScrollRange = 0
    /**
     * Height the settings panel collapses from in onClick; onViewCreated sets it to 181dp.
     */
    @JvmField var panelHeight = 0
    /**
     * -1 means no page has been shown yet, so showQuestion has nothing to pause and report has
     * nothing to pause.
     */
    @JvmField var selectedPosition = -1
    /**
     * -1 when the selected page is not a question page or is beyond the adapter's count.
     */
    @JvmField var currentQuestionId = -1
    /**
     * Denominator of the "n/total" header text built in showQuestion.
     */
    @JvmField var totalScore = 0

    /**
     * showQuestion calls this with false on every page change and passes the last
     * isAppBarAnimated, so a hidden bar comes back toward the same back-action target it used
     * before.
     */
    fun setAppBarVisible(visible: Boolean, backAction: Boolean) {
        // Acts only when the state changes. If appBarScrollRange is still 0, the flag flips but
        // nothing animates. When hidden, the height goes from appBarScrollRange down to
        // prefs.statusBarHeight (back action) or 0; showing reverses this.
        if (isAppBarHidden != visible) {
            isAppBarHidden = visible
            isAppBarAnimated = backAction
            if (appBarScrollRange > 0) utils.animateHeight(
                binding!!.appBar,
                if (isAppBarHidden) appBarScrollRange else if (backAction) prefs.statusBarHeight else 0,
                if (isAppBarHidden) (if (backAction) prefs.statusBarHeight else 0) else appBarScrollRange,
                200
            )
        }
    }

    /**
     * Returns early when detached. With no route content, timed mode shows the error view and
     * review mode leaves through navigationListener. Otherwise it fills questionList, removes the
     * error view and picks the start page.
     */
    fun loadQuestions() {
        if (!isAdded()) return

        binding!!.apply {
            tvMean.visibility = if (isShowAnswer) View.VISIBLE else View.GONE

            if (testLevelRoute?.route?.content == null) {
                if (!isShowAnswer) {
                    // Hides loadingView and builds the error text and retry button if they do not
                    // exist yet.
                    showErrorView(showContent = false, showErrorView = true)
                    errorText?.text = getString(com.belmevex.migiitoeic.R.string.loadingError)
                } else {
                    navigationListener?.onDoubleTap()
                }
            } else {
                testLevelRoute?.route?.content?.forEach { content ->
                    Log.d("check_get_test", "size = ${content.questions?.size}")
                    content.questions?.let { questionList.addAll(it) }
                }

                showErrorView(true, false)

                // With a dot, exactly two parts are required: "12. Foo" with 20 questions gives
                // index 11, while "25. Foo", "0." or "a.b" keep the previous index. "1.2.3" splits
                // into three parts and is ignored.
                if (isShowAnswer && numberSentence.isNotEmpty()) {
                    if (numberSentence.contains(".")) {
                        val size = questionList.size

                        val parts = numberSentence.split(".").toTypedArray()

                        if (parts.size == 2) {
                            val number = try {
                                parts[0].trim().toInt()
                            } catch (e: NumberFormatException) { 0 }
                            if (number != 0 && number <= size) {
                                currentQuestionIndex = number - 1
                            }
                        }
                    } else {
                        // Without a dot, the whole string is used as the index itself, with no
                        // minus one; text that is not a number keeps the current index.
                        currentQuestionIndex = try { numberSentence.toInt() } catch (e: NumberFormatException) { currentQuestionIndex }
                    }
                }

                // Pager setup is posted to the main looper, so it runs after this method and
                // onViewCreated have returned.
                Handler(Looper.getMainLooper()).post(TestLevelPagerRunnable(this@PracticeTestFragment, 0))
            }
        }
    }

    /**
     * Zero-based page to start on, taken from numberSentence in loadQuestions.
     */
    @JvmField var currentQuestionIndex = 0
    /**
     * Divisor for the progress bar in showQuestion; when it is 0, progress stays at 0.
     */
    @JvmField var totalQuestions = 0

    // Custom View
    @JvmField var settingsState = 0 // 0 : Đóng, 1 : Mở, 2 : Wait Close
    /**
     * Created and removed together with reloadButton in showErrorView, so both are either null or
     * set.
     */
    var errorText: TextView? = null
    var reloadButton: TextView? = null

    /**
     * Builds the error text and retry button once and keeps them: a repeat call with showErrorView
     * true adds nothing. A call with false removes both and nulls them so the next error rebuilds
     * them. sizeMarginSmall is 4dp, which gives 20dp side margins on the text, 12dp above the
     * button, and button padding of 28dp horizontally, 8dp on top and 10dp at the bottom.
     */
    fun showErrorView(showContent: Boolean, showErrorView: Boolean) {
        // Stops when detached, because the requireContext calls below would throw
        // IllegalStateException.
        getContext() ?: return

        loadingView?.visibility = if (showContent) View.VISIBLE else View.GONE

        val sizeMarginSmall = utils.toDensityPixels(requireContext(), 4)

        if (showErrorView) {
            if (errorText == null) {
                errorText = TextView(requireContext()).apply {
                    id = R.id.tvErrorCustom
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                        setMargins(sizeMarginSmall * 5, 0, sizeMarginSmall * 5, 0)
                    }
                    gravity = Gravity.CENTER_HORIZONTAL
                    typeface = FontLoader.getFont(requireContext(), R.font.svn_avo)
                    setTextColor(
                        ContextColors.getColor(
                            this.context,
                            com.belmevex.migiitoeic.R.color.colorRed
                        )
                    )
                    textSize = 14f
                }

                binding!!.contentRoot.addView(errorText)

                reloadButton = TextView(requireContext()).apply {
                    id = R.id.btnReloadCustom
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // The button is placed below the text through the text's id, so the text
                        // must get its id before this rule is built.
                        addRule(RelativeLayout.BELOW, errorText!!.id)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        setMargins(0, sizeMarginSmall * 3, 0, 0)
                    }
                    background = ResourceCompat.getDrawable(
                        requireContext(),
                        com.belmevex.migiitoeic.R.drawable.bg_button_red_30
                    )
                    text = getString(com.belmevex.migiitoeic.R.string.retry)
                    setTextColor(
                        ContextColors.getColor(
                            this.context,
                            com.belmevex.migiitoeic.R.color.colorWhite
                        )
                    )
                    typeface = FontLoader.getFont(requireContext(), R.font.svn_avo_bold)
                    setPadding(
                        sizeMarginSmall * 7,
                        sizeMarginSmall * 2,
                        sizeMarginSmall * 7,
                        sizeMarginSmall * 5 / 2,
                    )
                    textSize = 13f
                }

                binding!!.contentRoot.addView(reloadButton)

                reloadButton?.setOnClickListener(
                    ClickHandler(
                        11,
                        this
                    )
                )
            }
        } else {
            if (errorText != null) {
                binding!!.contentRoot.removeView(errorText)
                errorText = null
            }
            if (reloadButton != null) {
                binding!!.contentRoot.removeView(reloadButton)
                reloadButton = null
            }
        }
    }

    /**
     * practiceTime defaults to 0 and numberSentence to empty when their arguments are missing.
     * Without an arguments bundle nothing is read, and testLevelRoute stays null.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        arguments?.let {
            practiceTime = (it.getLong(TIME_PRACTICE, 0))
            isShowAnswer = (it.getBoolean(IS_SHOW_ANSWER, false))
            numberSentence = it.getString(NUMBER_SENTENCE, "")
            // Malformed JSON yields null instead of throwing, which sends loadQuestions to the
            // error view.
            testLevelRoute = if (routeJson.isEmpty()) null else try {
                Gson().fromJson(routeJson, TestLevelRouteObject::class.java) as TestLevelRouteObject?
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    /**
     * The binding outlives the view, so on re-creation its root is detached from the old parent
     * first; a view that still has a parent cannot be added to another one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (binding == null) {
            binding = LayoutBinding.inflatePracticeTestLevelRoute(inflater, container)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    /**
     * Stops the countdown and drops the ad references, and unregisters connectivityCallback so the
     * registry no longer calls back into a destroyed fragment.
     */
    override fun onDestroy() {
        routeJson = ""

        countDownTimer?.cancel()
        countDownTimer = null

        bannerAd = null

        loadedAd = null

        lifecycleListener?.let {
            it.removeListener(connectivityCallback)
            lifecycleListener = null
        }

        super.onDestroy()
    }

    /**
     * Marks the run finished only when a timed run's countdown has started; review mode just
     * navigates away.
     */
    fun finishPractice() {
        if (isAdded()) {
            if (!isShowAnswer && isTimerStarted) {
                isFinished = true
            }
            navigationListener?.onDoubleTap()
        }
    }

    /**
     * Decrements the stored report count and appends the current id in parentheses, so id 57 adds
     * "(57)". It then reloads the explanation of the selected page.
     */
    fun markReported() {
        prefs.reportCount = prefs.reportCount - 1

        prefs.setReportedQuestions(0, prefs.getReportedQuestions(0) + "($currentQuestionId)")

        practiceTestLevelAdapter.loadExplanation(selectedPosition)
    }

    fun loadInterstitialAd() {
        InterstitialAd.load(
            requireContext(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder().build(),
            FragmentCallbackBinder(this, 5)
        )
    }

    /**
     * The isReady flag keeps this setup to one run per instance even when the reused binding's
     * view is re-created. This also stops loadQuestions from appending duplicate questions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isReady) return

        isReady = true

        // Pushes the info row below the status bar; the cast requires the row's parent to be a
        // Toolbar.
        if (prefs.statusBarHeight > 0) (binding!!.relativeInfoWord.layoutParams as Toolbar.LayoutParams).setMargins(
            0,
            prefs.statusBarHeight,
            0,
            0
        )

        // Ads load only in review mode and only for non-premium users.
        if (isShowAnswer && !prefs.isPremium) {
            loadInterstitialAd()

            bannerAd = InterstitialAdManager(requireContext())
            bannerAd!!.setListener(adRewardAction)
        }

        binding!!.appBar.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutHeightListener(
                binding!!.appBar,
                6,
                this
            )
        )
        panelHeight = utils.toDensityPixels(requireContext(), 181)

        SpinnerAdapter(0, false).apply {
            setListener(TestLevelCallbacks(this@PracticeTestFragment, 0))

            // Builds 22 sizes, "10" to "31", so prefs.fontSize must stay within 0..21. Index
            // 4 gives "14".
            replaceItems(ArrayList(MutableList(22) { (it + 10).toString() }))
        }.also {
            (binding!!.tvWord as SpinnerTextView<String>).apply {
                setAdapter(it)
                (it.items[prefs.fontSize] as String).let { title ->
                    selectItemWithTitle(prefs.fontSize, title)
                }
            }
        }
        val positionTitles = arrayListOf(
            getString(com.belmevex.migiitoeic.R.string.bottom_screen),
            getString(com.belmevex.migiitoeic.R.string.above_the_topic)
        )
        SpinnerAdapter(1, false).apply {
            replaceItems(positionTitles)
        }.let {
            (binding!!.tvSynos as SpinnerTextView<String>).apply {
                setAdapter(it)
                // Guards the stored index against the two titles; an out-of-range value leaves
                // nothing selected.
                if (prefs.typeChoiceAnswer < positionTitles.size) positionTitles[prefs.typeChoiceAnswer].let { title ->
                    selectItemWithTitle(prefs.typeChoiceAnswer, title)
                }
            }
            it.setListener(TestLevelCallbacks(this, 1))
        }
        (binding!!.tvSyno as androidx.appcompat.widget.SwitchCompat).apply {
            isChecked = prefs.isAutoNextQuestion
            setOnCheckedChangeListener(CheckChangeDispatcher(9, this@PracticeTestFragment))
        }

        // Runs after the spinners and switch are bound and before the click listeners below are
        // attached.
        loadQuestions()

        binding!!.apply {
            // Both labels are shown underlined through an HTML u tag.
            tvKindWord.text =
                HtmlUtils.fromHtml("<u>${getString(com.belmevex.migiitoeic.R.string.submit)}</u>", FROM_HTML_MODE_COMPACT)
            tvDunno.text =
                HtmlUtils.fromHtml("<u>${getString(com.belmevex.migiitoeic.R.string.explain)}</u>", FROM_HTML_MODE_COMPACT)

            ivSaveSearch.setOnClickListener(this@PracticeTestFragment)
            tvKindWord.setOnClickListener(this@PracticeTestFragment)
            tvDunno.setOnClickListener(this@PracticeTestFragment)
            ivSpeak.setOnClickListener(this@PracticeTestFragment)
            btnCopy.setOnClickListener(this@PracticeTestFragment)
            viewSearchQuickSearch.setOnClickListener(this@PracticeTestFragment)
        }
    }

    /** Set while the last page is dragged further; the pager then offers to submit. */
    @JvmField var overscrollLast = false
    /**
     * saveAnswers checks this before cancelling countDownTimer.
     */
    @JvmField var isTimerRunning = false
    /**
     * Set once in showQuestion, so the countdown starts at most once per instance.
     */
    var isTimerStarted = false
    var isFinished = false
    var practiceTime: Long = 0
    var countDownTimer: CountDownTimer? = null
    /**
     * Runs on each page change. It pauses the old page and releases its neighbours' players, plays
     * the new page, and updates the header, buttons, progress and ids. It then schedules follow-up
     * work on the main looper.
     */
    fun showQuestion(position: Int, isAnimation: Boolean) {
        if (selectedPosition != -1) {
            practiceTestLevelAdapter.pausePage(selectedPosition)
            practiceTestLevelAdapter.releaseAdjacentPlayers(selectedPosition)
        }

        setAppBarVisible(false, isAppBarAnimated)

        practiceTestLevelAdapter.playPage(position)

        // The page's question number, or 0 for non-question pages and positions beyond count; 0
        // clears the header and hides the speak and copy buttons.
        val totalContent = if (position < practiceTestLevelAdapter.count) {
            practiceTestLevelAdapter.pages[position].let {
                if (it is TestLevelRouteQuestionFragment) {
                    it.questionNumber
                } else 0
            }
        } else 0

        val tempPartNumber = if (position < practiceTestLevelAdapter.count) {
            practiceTestLevelAdapter.pages[position].let {
                if (it is TestLevelRouteQuestionFragment) {
                    it.questionPart
                } else 0
            }
        } else 0

        // For questionPart 2, question 15 and totalScore 100, the header shows "Part 3" over
        // "15/100".
        binding!!.tvNotData.text =
            if (totalContent == 0) "" else HtmlUtils.fromHtml(
                "<b>Part ${tempPartNumber + 1}</b><br>$totalContent/$totalScore",
                FROM_HTML_MODE_LEGACY
            )

        // Starts the countdown on the first question page of a timed run; practiceTime 600 gives
        // 600000 ms.
        if (totalContent != 0 && !isTimerStarted && !isShowAnswer) {
            isTimerStarted = true
            binding!!.tvKindWord.visibility = if (isShowAnswer) View.GONE else View.VISIBLE
            binding!!.btnDetail.visibility = if (isShowAnswer) View.GONE else View.VISIBLE
            countDownTimer = CountdownCallback(this, practiceTime * 1000, 8).start()
        }

        binding!!.ivSpeak.visibility = if (totalContent == 0) View.GONE else View.VISIBLE
        binding!!.btnCopy.visibility = if (totalContent == 0) View.GONE else View.VISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Position 4 of 20 questions gives (4 + 1) * 100 / 20 = 25 percent; the animated
            // setProgress overload exists only from API 24.
            binding!!.pbQuickSearch.setProgress(if (totalQuestions == 0) 0 else (position + 1) * 100 / totalQuestions, true)
        } else {
            binding!!.pbQuickSearch.progress =
                if (totalQuestions == 0) 0 else (position + 1) * 100 / totalQuestions
        }

        currentQuestionId =
            if (position >= practiceTestLevelAdapter.count) -1 else practiceTestLevelAdapter.pages[position]
                .let {
                    if (it is TestLevelRouteQuestionFragment) {
                        it.question?.id ?: -1
                    } else -1
                }

        // Updated only after the previous page was paused, so the next call pauses this page.
        selectedPosition = position

        // In review mode with a playing page, the explain link shows and a follow-up is posted
        // after 1000 ms when animated, or 500 ms otherwise. The method then returns before
        // ButtonVisibilityRunnable is scheduled.
        if (isShowAnswer && practiceTestLevelAdapter.isPlaying(position)) {

            binding!!.tvDunno.visibility = View.VISIBLE

            if (isShowAnswer) {
                if (isAnimation) {
                    Handler(Looper.getMainLooper()).postDelayed(TestLevelPagerRunnable(this, 2), 1000)
                    return
                }
                Handler(Looper.getMainLooper()).postDelayed(TestLevelPagerRunnable(this, 3), 500)
            }

            return
        }

        binding!!.tvDunno.visibility = View.GONE

        Handler(Looper.getMainLooper()).postDelayed(ButtonVisibilityRunnable(this, position, isAnimation), 500)
    }

    /**
     * Any click while settings are open collapses the panel first. The settings button then marks
     * the panel as closing, and every other view marks it closed. Known ids get animateClick with
     * their action, and other ids return without animating.
     */
    override fun onClick(v: View?) {
        if (v == null) return

        if (settingsState == 1) {
            settingsState = if (v.id == R.id.btn_setting) 2 else 0
            utils.animateHeight(binding!!.layoutSetting, panelHeight, 0, 200)
            binding!!.viewSearchQuickSearch.visibility = View.GONE
        }

        ViewAnimator.animateClick(
            v,
            when (v.id) {
                R.id.btn_report -> {
                    // Reporting is allowed once per instance; the return leaves onClick without
                    // running the animation.
                    if (isReported) return
                    isReported = true
                    if (selectedPosition != -1) practiceTestLevelAdapter.pausePage(selectedPosition)
                    TestLevelCallbacks(this, 6)
                }
                R.id.btn_back -> TestLevelCallbacks(this, 1)
                R.id.btn_submit -> TestLevelCallbacks(this, 2)
                R.id.btn_explain -> TestLevelCallbacks(this, 4)
                R.id.btn_setting -> TestLevelCallbacks(this, 7)
                else -> return
            },
            0.96f
        )
    }
}
