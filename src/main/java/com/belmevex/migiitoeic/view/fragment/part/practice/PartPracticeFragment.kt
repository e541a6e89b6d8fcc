/*
 * Runs one part practice screen, or shows an answered one again. onCreate turns the arguments into
 * mode flags and a start page, and onViewCreated wires the toolbar, the settings panel and the
 * saved-question list before loadQuestions runs. Questions come from the "result_practice" store
 * entry, the jsonQuestionPractice.txt file or the server; onQuestionsLoaded parses them into
 * questionsList and hands off to PracticeTask kind 5. Each page change goes through
 * onPageSelected, which resets the countdown, progress text and favorite icon. finishPractice
 * writes questionsList back under "result_practice", which answer mode later reads, so both modes
 * rely on that key.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import adapter.PracticePagerAdapter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.ads.InterstitialAdManager
import app.animation.PagingViewPager
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.RangeCallback
import app.banner.events.SubmitCallback
import app.base.BaseFragment
import app.network.ApiClient
import app.practice.AnswerAdvanceListener
import app.practice.AnswerCheckListener
import app.practice.AnswerSelectListener
import app.practice.FavoriteToggler
import app.practice.HighlightSwitchListener
import app.practice.HintVisibilityListener
import app.practice.PartPracticeCallback
import app.practice.PracticeDialogListener
import app.practice.PracticeLayoutListener
import app.practice.PracticeLoadCallback
import app.practice.PracticeTask
import app.practice.TaskRunner
import app.spinner.SpinnerAdapter
import app.tutorial.spotlight.FocusShape
import app.tutorial.spotlight.GuideAlignment
import app.tutorial.spotlight.SpotlightGuide
import app.ui.binding.PartPracticeBinding
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import question.cache.QuestionDBItem
import viewmodel.MainViewModel
import androidx.navigation.Navigation

/**
 * The practice of one part (or of the questions answered wrong): one pager page per question, the
 * answers kept on the questions' contents, a per-question countdown when the time is counted, then
 * the result screen. In answer mode (IS_SHOW_ANSWER) it shows the answered practice again.
 */
class PartPracticeFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    companion object {
        const val DEFAULT_PAGE = 0
        const val DEFAULT_POSITION = 0
        const val DEFAULT_LIMIT = 0
        const val DEFAULT_INDEX = 0
        const val STATE_ID = 0

        /** Speaking and writing parts: their pages start by themselves. */
        val SPEAKING_WRITING_KINDS = listOf(
            "read a text aloud", "describe a picture", "respond to questions (1)", "respond to questions (2)",
            "propose a solution", "express an opinion", "write a sentence", "respond a request", "write an opinion essay"
        )

        /**
         * The first question after [from] that still has a content without a chosen answer,
         * searching on from the start when none follows; -1 when every question is answered.
         */
        @JvmStatic
        fun findNextIndex(fragment: PartPracticeFragment, from: Int): Int {
            // Steps 1..size visit every other index first and [from] itself last: with size 5 and
            // from 3 the order is 4, 0, 1, 2, 3. An empty list skips the loop and gives -1, and
            // questionsList must already be set.
            val questions = fragment.questionsList
            val size = questions.size
            for (step in 1..size) {
                val index = (from + step) % size
                // A question without contents is never returned.
                val content = questions[index].content ?: continue
                // A null chooseAnswer counts as 0, meaning unanswered; one unanswered content is
                // enough to pick the question.
                if (content.any { (it.chooseAnswer ?: 0) == 0 }) return index
            }
            return -1
        }

        /** The reload card: questions are loaded again from the start. */
        @JvmStatic
        fun onSecondaryAction(fragment: PartPracticeFragment) {
            // Only the loader shows while the load runs; the error text and the reload card are
            // hidden.
            fragment.updateLayoutState(false, false, true)
            fragment.loadQuestions()
        }
    }

    /**
     * Kept across view re-creation; onCreateView reuses it rather than inflating again.
     */
    @JvmField var binding: PartPracticeBinding? = null
    val viewModel: AppEventViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    /** KIND: the part's kind, or practice_wrong for the wrong-questions practice. */
    @JvmField var partType = ""
    /** PART_OBJECT_KIND: the kind of the part the practice came from. */
    @JvmField var partKind = ""
    /** NUMBER_QUES: how many questions a new load asks for. */
    @JvmField var questionLimit = 0
    @JvmField var isTestMode = false
    @JvmField var isReviewMode = false
    @JvmField var isResult = false
    /**
     * Starts true in answer mode, so the submit card stays hidden and back leaves without the exit
     * dialog.
     */
    @JvmField var isSubmitted = false
    @JvmField var isCountdownEnabled = false
    /**
     * Cleared on every page change, together with hiding layoutCountdown.
     */
    @JvmField var isCountdownRunning = false
    @JvmField var isHighlightLocked = false
    @JvmField var isPremiumDialogShowing = false
    @JvmField var isReportDialogShowing = false
    /**
     * Not read in the shown methods.
     */
    @JvmField var isRewardedAdLoaded = false

    /**
     * onPrimaryAction checks isInitialized before using it, but findNextIndex, onPageSelected and
     * finishPractice assume it has been set.
     */
    lateinit var questionsList: List<PracticeJSONObject.Question>
    lateinit var practiceAdapter: PracticePagerAdapter
    @JvmField var viewPager: PagingViewPager? = null
    /**
     * Stays -1 until the first onPageSelected call; onPageSelected uses -1 to skip deactivating a
     * previous page and to skip the audio callback.
     */
    @JvmField var currentPosition = -1
    @JvmField var startPosition = 0
    @JvmField var questionCount = 0
    @JvmField var answeredCount = 0
    @JvmField var questionId = -1
    /**
     * 1 means the settings panel counts as open, so back closes the panel; onFallbackAction sets
     * it back to 0.
     */
    @JvmField var settingState = 0
    /**
     * Half the root height, taken after the first layout pass (see setupSettings).
     */
    @JvmField var settingHeight = 0
    @JvmField var appBarHeight = 0
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var statusTextView: TextView? = null
    @JvmField var syncData: SyncDataVocabQues? = null
    @JvmField var rewardedAd: RewardedAd? = null
    @JvmField var interstitialAdManager: InterstitialAdManager? = null
    /** Speaks a word looked up on a page (ActionDispatcher kind 20, the pages' word_listener). */
    @JvmField var speakTextHelper: app.language.AudioPlayer? = null

    /**
     * All callbacks hold this fragment and are built once with the instance; the number passed to
     * PartPracticeCallback selects which of its cases runs.
     */
    @JvmField val answerCallback: RangeCallback = AnswerSelectListener(this)
    @JvmField val nextCallback: DoubleTapListener = PartPracticeCallback(this, 3)
    @JvmField val explainCallback: DoubleTapListener = PartPracticeCallback(this, 6)
    @JvmField val audioCallback: IdCallback = PartPracticeCallback(this, 0)
    @JvmField val scoreCallback: DoubleTapListener = HintVisibilityListener(this)
    @JvmField val bookmarkCallback: DoubleTapListener = FavoriteToggler(this)
    @JvmField val statusListener: IdCallback = PartPracticeCallback(this, 3)
    /**
     * onFinish and questionListener post PracticeTask kinds 1 and 2 to the main looper, so the
     * task runs after the current event finishes rather than inside it.
     */
    @JvmField val onFinish: DoubleTapListener = DoubleTapListener { Handler(Looper.getMainLooper()).post(PracticeTask(this, 1)) }
    @JvmField val questionListener: DoubleTapListener = DoubleTapListener { Handler(Looper.getMainLooper()).post(PracticeTask(this, 2)) }
    @JvmField val answerSaver: SubmitCallback = AnswerCheckListener(this)
    @JvmField val writingCallback: SubmitCallback = AnswerAdvanceListener(this)
    /**
     * Passed to the submit confirmation dialog; confirming it runs finishPractice.
     */
    @JvmField val submitCallback: DoubleTapListener = DoubleTapListener { finishPractice() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            partType = it.getString("KIND", "")
            // A missing or empty PART_OBJECT_KIND falls back to KIND.
            partKind = it.getString("PART_OBJECT_KIND", "").ifEmpty { partType }
            // A new load asks for 10 questions when NUMBER_QUES is absent.
            questionLimit = it.getInt("NUMBER_QUES", 10)
            isTestMode = it.getBoolean("TIME_PRACTICE", false)
            isReviewMode = it.getBoolean("IS_SHOW_ANSWER", false)
            isResult = it.getBoolean("IS_RESULT", false)
            // "12" opens question 12, "12.3" its third content; both pages are 1-based
            val sentence = it.getString("NUMBER_SENTENCE", "")
            // Only the part before the dot is read: "12.3" gives 12 - 1 = 11; "" or a non-number
            // gives 1 - 1 = 0; "0" gives -1, which is raised to 0.
            startPosition = ((sentence.substringBefore('.').toIntOrNull() ?: 1) - 1).coerceAtLeast(0)
        }
        isSubmitted = isReviewMode
        // The countdown is used only for a timed practice that is not in answer mode.
        isCountdownEnabled = isTestMode && !isReviewMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated only once. On later calls its root is detached from the old parent,
        // because a view that still has a parent cannot be added to the new container.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_part_practice, container, false)
            // A missing id fails at once, and the message names the id's resource.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments must follow PartPracticeBinding's constructor order; the layout root
            // has to be a RelativeLayout or the cast fails.
            binding = PartPracticeBinding(
                view as android.widget.RelativeLayout, find(R.id.app_bar), find(R.id.btn_back), find(R.id.tv_title),
                find(R.id.tv_progress), find(R.id.btn_setting), find(R.id.layout_top), find(R.id.favorite_icon),
                find(R.id.hint_view), find(R.id.btn_explain), find(R.id.btn_report), find(R.id.layout_countdown),
                find(R.id.tv_time), find(R.id.pager_container), find(R.id.layout_bottom), find(R.id.btn_previous),
                find(R.id.btn_next), find(R.id.layout_controls), find(R.id.card_submit), find(R.id.tv_error),
                find(R.id.card_reload), find(R.id.pb_loading), find(R.id.setting_overlay), find(R.id.layout_setting),
                find(R.id.spinner_answer_type), find(R.id.spinner_volume), find(R.id.spinner_speed), find(R.id.spinner),
                find(R.id.highlight_switch), find(R.id.auto_next_switch)
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady makes the setup and the first load run once per fragment instance, so a
        // re-created view keeps its listeners, pages and answers.
        if (isReady) return
        isReady = true
        navController = Navigation.findNavController(view)
        val binding = binding!!
        statusTextView = binding.tvError
        speakTextHelper = app.language.AudioPlayer(requireActivity(), this)
        binding.tvTitle.text = utils.getPartPractice(requireContext(), partType)
        binding.appBar.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so appBarHeight is read
                // once, after the bar has been measured.
                binding.appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                appBarHeight = binding.appBar.height
            }
        })
        binding.btnBack.setOnClickListener { PartPracticeCallback(this, 0).onDoubleTap() }
        binding.btnSetting.setOnClickListener { PartPracticeCallback(this, 9).onDoubleTap() }
        binding.settingOverlay.setOnClickListener { PartPracticeCallback(this, 11).onDoubleTap() }
        binding.btnExplain.setOnClickListener { explainCallback.onDoubleTap() }
        binding.btnReport.setOnClickListener {
            // While the flag is true, further taps on report open no second dialog.
            if (!isReportDialogShowing) {
                isReportDialogShowing = true
                PartPracticeCallback(this, 8).onDoubleTap()
            }
        }
        binding.favoriteIcon.setOnClickListener { bookmarkCallback.onDoubleTap() }
        binding.hintView.setOnClickListener { scoreCallback.onDoubleTap() }
        binding.cardReload.setOnClickListener { onSecondaryAction(this) }
        binding.cardSubmit.setOnClickListener { utils.showSubmitPracticeDialog(requireActivity(), submitCallback) }
        // Moves back only when the current page is past the first one.
        binding.btnPrevious.setOnClickListener { if (currentPosition > 0) viewPager?.setCurrentItem(currentPosition - 1, true) }
        binding.btnNext.setOnClickListener { nextCallback.onDoubleTap() }
        setupSettings(binding)
        // A parse error and a null result both end in a fresh SyncDataVocabQues.
        syncData = try {
            Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: SyncDataVocabQues()
        // the first saved question starts the user's list, as the saved words do
        syncData!!.user = syncData!!.user ?: SyncDataVocabQues.User()
        // questionData is made non-null so the favorite check in onPageSelected always has a list
        // to search.
        syncData!!.user!!.questionData = syncData!!.user!!.questionData ?: ArrayList()
        // Back events are handled only while this screen is resumed, so a practice covered by
        // another screen does not react to them.
        mainViewModel.backEvent.observe(viewLifecycleOwner) { event ->
            if (event == "onBack_practice" && isResumed) onPrimaryAction()
        }
        loadQuestions()
    }

    private fun setupSettings(binding: PartPracticeBinding) {
        // Highlighting is locked when the theory database file is missing; the switch then shows
        // off whatever the preference says.
        isHighlightLocked = !java.io.File(requireContext().filesDir, getString(R.string.theory_db_name)).exists()
        binding.highlightSwitch.isChecked = prefs.isHighLightVocabulary() && !isHighlightLocked
        binding.highlightSwitch.setOnCheckedChangeListener(HighlightSwitchListener(this, 1))
        binding.autoNextSwitch.isChecked = prefs.isAutoNextQuestion()
        binding.autoNextSwitch.setOnCheckedChangeListener(HighlightSwitchListener(this, 0))
        // The last argument picks the PartPracticeCallback case for each spinner: 0 for answer
        // type, 1 for volume and 2 for speed.
        fillSpinner(binding.spinnerAnswerType, resources.getStringArray(R.array.answer_display_types).toList(), prefs.getTypeChoiceAnswer(), 0)
        // the stored steps as the app reads them: volume 0-4 (0-100%, 100% at first), speed 0-2 (1x at first)
        fillSpinner(binding.spinnerVolume, (0..4).map { "${it * 25}%" }, prefs.getAudioVolume(), 1)
        fillSpinner(binding.spinnerSpeed, listOf("0.75x", "1x", "1.25x"), prefs.getAudioSpeed(), 2)
        // Font sizes are shown as 14..24 and stored minus 10. A stored 6 selects "16" at index 2;
        // selecting "20" stores 10; a stored value outside 4..14 gives indexOf -1, which is raised
        // to 0, so "14" is selected.
        val sizes = (14..24).map { it.toString() }
        binding.spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sizes)
        binding.spinner.setSelection(sizes.indexOf((prefs.getFontSize() + 10).toString()).coerceAtLeast(0))
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                prefs.setFontSize(sizes[position].toInt() - 10)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Posted so the root has been measured before its height is read.
        binding.root.post { settingHeight = binding.root.height / 2 }
    }

    private fun fillSpinner(spinner: com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView<*>, items: List<String>, selected: Int, index: Int) {
        val adapter = SpinnerAdapter(0, true)
        adapter.setListener(PartPracticeCallback(this, index))
        adapter.replaceItems(ArrayList(items))
        spinner.setAdapter(adapter)
        // The stored index is clamped to the list, so a stored 7 on the five volume steps selects
        // 4 ("100%"). The items must not be empty, since coerceIn(0, -1) throws.
        val position = selected.coerceIn(0, items.size - 1)
        spinner.selectItemWithTitle(position, items[position])
    }

    /**
     * The questions: in answer mode the answered practice the result screen stored, otherwise the
     * set the part description (or the result screen, to do again) wrote to jsonQuestionPractice.txt;
     * PracticeLoadCallback falls back to a downloaded part or a new load when that set is empty.
     */
    fun loadQuestions() {
        // The loader shows first; each branch below then replaces it with content or the error.
        updateLayoutState(false, false, true)
        if (isReviewMode) {
            // Reads the entry finishPractice saved; a missing or empty entry shows the loading
            // error and the reload card.
            val json = QuestionDB.lock.getQuestionJson(requireContext(), "result_practice")?.dataJson
            if (json.isNullOrEmpty()) {
                updateLayoutState(false, true, false)
                statusTextView?.text = getString(R.string.loadingError)
            } else {
                onQuestionsLoaded(json)
            }
            return
        }
        // A missing file reads as "", and Gson turns that, like malformed text, into null;
        // PracticeLoadCallback decides what happens on null.
        val saved = utils.readFileText(requireContext(), "jsonQuestionPractice.txt").orEmpty()
        val practice = try {
            Gson().fromJson(saved, PracticeJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        PracticeLoadCallback(this).onValue(practice)
    }

    /** A new set of questions of the part from the server. */
    fun fetchOnlineQuestions() {
        updateLayoutState(false, false, true)
        // A signed-in user with a non-empty user id is identified by that id; anyone else by
        // "android_" followed by the device id.
        val accessToken = if (prefs.getStatusSignIn() != 0 && prefs.getUserIdString().isNotEmpty()) {
            prefs.getUserIdString()
        } else {
            "android_" + prefs.getAndroidId()
        }
        ApiClient().fetchPractice(questionLimit, { value ->
            val practice = value as PracticeJSONObject?
            if (!isValidState()) return@fetchPractice
            if (practice?.questions?.questionsList.isNullOrEmpty()) {
                updateLayoutState(false, true, false)
                statusTextView?.text = getString(R.string.loadingError)
            } else {
                // The new set is written to the same file loadQuestions reads, so a reload shows
                // these questions again.
                val json = Gson().toJson(practice)
                utils.saveToFile(requireContext(), "jsonQuestionPractice.txt", json)
                onQuestionsLoaded(json)
            }
        }, PartPracticeCallback(this, 2), partKind, accessToken)
    }

    fun onQuestionsLoaded(json: String) {
        // Parsing and the view updates are skipped once the fragment is detached.
        if (!isAdded) return
        val practice = try {
            Gson().fromJson(json, PracticeJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val questions = practice?.questions?.questionsList
        if (questions.isNullOrEmpty()) {
            updateLayoutState(false, true, false)
            statusTextView?.text = getString(R.string.loadingError)
            return
        }
        questionsList = questions
        // In answer mode every question counts as answered from the start.
        answeredCount = if (isReviewMode) questions.size else 0
        // A start page beyond the list falls back to the first one: "12" with 10 questions gives
        // 11, which is at least 10, so it becomes 0.
        if (startPosition >= questions.size) startPosition = 0
        updateLayoutState(true, false, false)
        PracticeTask(this, 5).run()
    }

    /** Content, error (text and reload card) and loading views; the pager keeps its place. */
    fun updateLayoutState(showContent: Boolean, showError: Boolean, showLoading: Boolean) {
        val binding = binding ?: return
        // INVISIBLE rather than GONE keeps the pager's size and place while the error or the
        // loader shows.
        binding.pagerContainer.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
        binding.tvError.visibility = if (showError) View.VISIBLE else View.GONE
        binding.cardReload.visibility = if (showError) View.VISIBLE else View.GONE
        binding.pbLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
        // The submit card follows isSubmitted alone, whatever the other flags are.
        binding.cardSubmit.visibility = if (isSubmitted) View.GONE else View.VISIBLE
    }

    /**
     * Called when the pages are attached (and again after the guide): listening and reading parts
     * ask once for the answer display, otherwise the guide shows on the first visit, otherwise the
     * first page starts.
     */
    fun startQuestion(position: Int) {
        if (!isAdded) return
        // The answer-display question is asked only before the first page, outside answer mode,
        // when prefs still asks for it and the part is not speaking or writing. It is posted so
        // the dialog opens after the current call returns.
        if (position == 0 && !isReviewMode && prefs.isShowDialogTypeChoiceAnswer() && partType !in SPEAKING_WRITING_KINDS) {
            Handler(Looper.getMainLooper()).post(TaskRunner(this, 0, resources.getStringArray(R.array.answer_display_types).toList()))
            return
        }
        // Marks the page active before playing it.
        practiceAdapter.setItemActive(position, true)
        practiceAdapter.playItem(position)
    }

    /** Moves the pager to [position]; the first page is selected by hand, as the pager reports no change to it. */
    fun selectPage(position: Int, smooth: Boolean) {
        if (position == 0) {
            // When prefs reports the practiceScreen tutorial as viewed, the guide's first step
            // runs; otherwise only pages outside the speaking and writing kinds are started by
            // hand.
            onPageSelected(0)
            if (prefs.isTutorialViewed("practiceScreen")) {
                showGuideStep(0)
            } else if (partType !in SPEAKING_WRITING_KINDS) {
                startQuestion(0)
            }
        } else {
            viewPager?.setCurrentItem(position, smooth)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        val previous = currentPosition
        currentPosition = position
        // The old page is deactivated and nearby players released only on a real change, not on
        // the first selection or a repeat of the same page.
        if (previous != -1 && previous != position) {
            practiceAdapter.setItemActive(previous, false)
            practiceAdapter.releaseNearbyPlayers(position)
        }
        // Any running countdown stops on every page change outside answer mode.
        if (!isReviewMode) countDownTimer?.cancel()
        isCountdownRunning = false
        binding?.layoutCountdown?.visibility = View.GONE
        // A page outside the list gives question id -1.
        questionId = questionsList.getOrNull(position)?.id ?: -1
        binding?.tvProgress?.text = getString(R.string.practice_progress, position + 1, questionCount)
        binding?.favoriteIcon?.setImageResource(
            if (syncData?.user?.questionData?.contains(questionId.toString()) == true) R.drawable.ic_favorite_red else R.drawable.ic_favorite_white
        )
        binding?.btnPrevious?.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        // HintVisibilityListener runs again for each new page.
        scoreCallback.onDoubleTap()
        practiceAdapter.updateLayoutVisibility(position)
        if (!isReviewMode) practiceAdapter.updateProgress(position)
        // The audio callback is skipped for the first page selected after loading.
        if (previous != -1) audioCallback.onIdSelected(position)
    }

    /** Back: leaves at once when the practice is over, otherwise after the exit confirmation. */
    fun onPrimaryAction() {
        // With the settings panel open, back only closes it.
        if (settingState == 1) {
            onFallbackAction()
            return
        }
        // Nothing to lose: the screen pops and posts "onInterval_ads" on the activity view model.
        if (isSubmitted || !this::questionsList.isInitialized) {
            navController.popBackStack()
            viewModel.postTitle("onInterval_ads")
            return
        }
        utils.showExitExamDialog(requireActivity(), IdCallback { id ->
            countDownTimer?.cancel()
            PartPracticeCallback(this, 1).onIdSelected(id)
        })
    }

    /** Closes the settings panel. */
    fun onFallbackAction() {
        val binding = binding ?: return
        settingState = 0
        binding.settingOverlay.visibility = View.GONE
        // The panel's height is animated from its current value to 0 with duration argument 300,
        // while the overlay hides at once.
        utils.animateHeight(binding.layoutSetting, binding.layoutSetting.height, 0, 300)
    }

    /** Called when the interstitial shown on leaving closes. */
    fun onInterstitialClosed() {
        // Pops only when this screen is still the current destination, so an ad closing after
        // navigation does not pop another screen.
        if (isAdded && navController.currentDestination?.id == R.id.part_practice_fragment) navController.popBackStack()
    }

    /**
     * Stores the answered practice for the result screen and opens it. In answer mode there is
     * nothing to store and the practice simply closes.
     */
    fun finishPractice() {
        if (!isAdded) return
        countDownTimer?.cancel()
        // In answer mode nothing is saved and the count of submissions is not raised.
        if (isReviewMode) {
            navController.popBackStack()
            return
        }
        isSubmitted = true
        // The whole questionsList, with the chosen answers on its contents, is serialised;
        // loadQuestions in answer mode reads it back from "result_practice".
        val practice = PracticeJSONObject().apply {
            questions = PracticeJSONObject.Questions().apply { questionsList = this@PartPracticeFragment.questionsList }
        }
        QuestionDB.lock.saveQuestionJson(requireContext(), QuestionDBItem("result_practice", Gson().toJson(practice)))
        // The stored count of submitted practices and exams goes up by one on each finish outside
        // answer mode.
        prefs.setCountSubmitPracticeAndExam(prefs.getCountSubmitPracticeAndExam() + 1)
        val bundle = Bundle()
        bundle.putString("KIND", partType)
        bundle.putString("PART_OBJECT_KIND", partKind)
        bundle.putInt("NUMBER_QUES", questionLimit)
        // The destination check stops a second navigate once this screen has already left, for
        // example after a repeated submit.
        if (navController.currentDestination?.id == R.id.part_practice_fragment) {
            navController.navigate(R.id.start_practice_result_screen, bundle)
        }
    }

    /** One step of the screen's guide; past the last step the practice starts. */
    fun showGuideStep(step: Int) {
        if (!isAdded) return
        val binding = binding ?: return
        // Steps 0 to 3 highlight the progress text, the top bar, the settings button and the
        // bottom bar; any other step runs PracticeTask kind 0 instead of a guide.
        val target: View = when (step) {
            0 -> binding.tvProgress
            1 -> binding.layoutTop
            2 -> binding.btnSetting
            3 -> binding.layoutBottom
            else -> {
                PracticeTask(this, 0).run()
                return
            }
        }
        // A 4 dp width converted to pixels for the layout listener.
        val lineSize = utils.toDensityPixels(requireContext(), 4)
        // The layout listener gets 0 as its last argument for steps 0 and 1 and 1 for later steps;
        // the dismiss listener receives the current step.
        SpotlightGuide(
            requireActivity(), target, -1, -1, -1, 1.0, R.layout.layout_empty,
            PracticeLayoutListener(this, lineSize, step, 0, if (step < 2) 0 else 1),
            true, true, FocusShape.ROUNDED_RECTANGLE, PracticeDialogListener(this, step, 0),
            true, 20, 1, getString(R.string.close_guide), GuideAlignment.LEFT, 0, 0, 0
        ).show()
    }

    /**
     * Runs the same step as showGuideStep.
     */
    fun startTutorial(step: Int) {
        showGuideStep(step)
    }

    override fun onDestroy() {
        // The timer is cancelled so its ticks and finish do not reach a destroyed fragment.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
