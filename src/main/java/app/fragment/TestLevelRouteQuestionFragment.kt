/*
 * Shows one test-level route question page. onCreate reads the question JSON from the QuestionDB
 * cache. setupQuestionContent builds HTML for the passage and for each sub-question, then drives
 * two WebViews, a row of AnswerChoiceView items, a tab strip, an audio bar and a slide-up explain
 * panel. onViewCreated runs setupQuestionContent once, and that call must come before
 * selectQuestion and loadWebViews, because it creates htmlRenderer, checkChooseAnswerList and
 * explanationList. Remote images and audio with no usable local copy are queued in downloadList
 * and requested through downloadCallback. Audio uses one MediaPlayer: it is prepared
 * asynchronously, started or paused by toggleAudio, prepared again on completion and released in
 * onDestroy.
 */
package app.fragment

import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.adapter.ExamPagerAdapter
import app.base.BaseFragment
import app.banner.events.IdCallback as AudioTimeCallback
import app.banner.events.DownloadCallback
import app.banner.events.SelectionCallback as NavigationCallback
import app.banner.events.ScrollCallback
import app.dialog.PlaybackSeekListener
import dispatch.CallbackDispatcher
import app.exam.answer2.AnswerChoiceView
import app.exam.callback2.MediaErrorListener
import app.exam.callback2.ViewLayoutListener
import animation.ViewAnimator
import app.player.TheoryActionCallback
import app.render.PositionUpdater
import app.ui.binding.ExamViewBinding
import explain.ExplainLayoutBinding
import app.fragment.AnswerAnimationListener as FadeOutAnimationListener
import app.ui.listener.ClickHandler
import app.ui.touch.SheetDragTouchListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObject
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import question.cache.QuestionDBItem
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Serves as its own listener for MediaPlayer preparation and completion, tab selection and button
 * clicks, so the views and the player report back to the methods of this class. The binding
 * outlives the view: onCreateView reuses it instead of inflating again.
 */
class TestLevelRouteQuestionFragment : BaseFragment(),
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    TabLayout.OnTabSelectedListener,
    View.OnClickListener {
    /**
     * Stays non-null after onDestroyView, so a recreated view reuses the same inflated hierarchy;
     * most methods dereference it with !! and need onCreateView to have run.
     */
    @JvmField var binding: ExamViewBinding? = null
    /**
     * Read from POS_QUESTION; it is the suffix of the QuestionDB cache key
     * "questionTestLevelRouteFragment_<position>".
     */
    var questionPosition = 0
    /**
     * When null, setupQuestionContent still shows the loading placeholder for missing files but
     * requests none.
     */
    var downloadCallback: DownloadCallback? = null
    /**
     * Notified with fragmentPosition each time updateAudioTime refreshes the current-time label.
     */
    @JvmField var timerCallback: AudioTimeCallback? = null
    var navigationCallback: NavigationCallback? = null
    @JvmField var scrollCallback: ScrollCallback? = null
    var contentKind = ""
    var hasPassage = false
    @JvmField var fadeInAnimation: Animation? = null
    var fadeOutAnimation: Animation? = null
    /**
     * Created in setupQuestionContent. While it is null, onConfigurationChanged returns early;
     * loadWebViews needs it non-null.
     */
    var htmlRenderer: androidx.activity.result.i_2? = null
    /**
     * HTML for all sub-questions and their lettered options, built in setupQuestionContent and
     * loaded into webviewAnswer1.
     */
    var answersHtml: String? = null
    /**
     * Passage and general-image HTML built in setupQuestionContent and loaded into
     * webviewQuestion.
     */
    var htmlContent: String? = null
    /**
     * An empty value makes loadWebViews fall back to "17"; onCreate fills it from FONT_SIZE only
     * while it is still empty.
     */
    var fontSize = ""
    /**
     * When true, every sub-question starts out counted as answered in checkChooseAnswerList, and
     * audio does not autoplay.
     */
    @JvmField var showAnswer = false
    var isHiddenState = false
    /**
     * Set in onDestroyView. From then on setupQuestionContent returns at once.
     */
    var isStarted = false
    /**
     * Makes the body of onViewCreated run only once per instance, even when the view is recreated
     * around the reused binding.
     */
    var isViewLoaded = false
    var question: TestLevelRouteObject.Question? = null
    var pendingList: ArrayList<ContentPair>? = null
    /**
     * Mirrors whether toggleAudio last started or paused the player; resetAudio clears it.
     */
    var isAudioPlaying = false
    /**
     * onPrepared autoplays only when this and shouldAutoPlay are both true; onCompletion clears it
     * so a replayed track waits for the user.
     */
    var playWhenReady = false
    /**
     * Posted on seekAudio one second after toggleAudio starts playback, and removed from seekAudio
     * in onDestroy.
     */
    val progressRunnable = androidx.activity.i_2(23, this)
    @JvmField var mediaPlayer: MediaPlayer? = null
    var pagerAdapter: ExamPagerAdapter? = null
    /**
     * Height of the audio bar in pixels (46dp). animateAnswerPanel subtracts it from the full
     * panel height while layoutAudio is visible.
     */
    var audioBarHeight = 0
    var audioUrl: String? = null
    /**
     * Counts remote audio URLs queued for download in setupQuestionContent; it is reset to 0 on
     * each run.
     */
    var audioDownloadCount = 0
    /**
     * Rebuilt on each setupQuestionContent run with every image or audio URL that has no local
     * file of at least 1 KB.
     */
    var downloadList: ArrayList<PracticeDownloadObject>? = null
    /**
     * setAnswerPanelPosition resets it to 0 before scheduling a scroll on the next layout.
     */
    @JvmField var pendingScrollOffset = 0
    /**
     * Set to the opposite of showAnswer in onCreate, so audio never autoplays in review mode.
     */
    var shouldAutoPlay = false
    /**
     * Holds one AnswerChoiceView per sub-question, in content order, matching the children added
     * to linearAnswer2.
     */
    var answerViews: ArrayList<AnswerChoiceView>? = null
    /**
     * Height used by applyLayoutSizes: either measured from layoutContent on its first layout or
     * taken from the stored preference. onConfigurationChanged reuses it.
     */
    var screenHeightPx = 0
    var hasExpandedAnswerPanel = false
    /**
     * When true, setAnswerPanelPosition clears it and collapses the explain panel first.
     */
    @JvmField var isPanelSlidUp = false
    /**
     * True only after animateAnswerPanel(2) opens the panel fully. Modes 0 and 1 both leave it
     * false, so they also pick the longer collapse and the start height of the half-open
     * animation.
     */
    var isPanelShown = false
    @JvmField var fragmentPosition = 0
    @JvmField var answerPanelHeight = 0
    /**
     * Full height available to the explain panel. Mode 1 uses half of it, and mode 2 uses all of
     * it minus the audio bar when that bar is shown.
     */
    @JvmField var viewportHeight = 0
    var questionNumber = 0
    var questionPart = 0
    var lastTabIndex = -1
    /**
     * Subfolder of filesDir where cached question images are looked up as <questionId>_<fileName>,
     * and the type tag sent with image downloads.
     */
    val imageDirName = "images_migii"
    /**
     * Type tag sent with audio downloads.
     */
    val audioDirName = "audio_migii"

    // Question answer choosing state
    var showOptionLabels = true
    /**
     * Number of leading options counted by selectQuestion for the current sub-question; 4 when the
     * answer list is null or empty.
     */
    @JvmField var answerCount: Int = 4
    /**
     * 1-based choice of the current sub-question; 0 means nothing is chosen.
     */
    @JvmField var selectedAnswer = 0
    /**
     * One flag per sub-question, set to showAnswer in setupQuestionContent; selectQuestion sets a
     * flag once that sub-question has a saved choice. It is initialized only when the question has
     * a content list.
     */
    lateinit var checkChooseAnswerList: ArrayList<Boolean>
    /**
     * Starts at 0, so the first selectQuestion(0) sets up the choice panel directly without the
     * fade-out.
     */
    @JvmField var currentQuestionIndex = 0
    /**
     * One entry per sub-question, in content order. A sub-question with no explanation text in the
     * chosen language or English holds the literal "null".
     */
    var explanationList: ArrayList<String>? = null
    /**
     * True when the selected sub-question has an explanation entry other than "null".
     */
    var isExplained: Boolean = false

    companion object {
        const val DEFAULT_MODE = 0
        const val MARKER = 0
    }

    /**
     * Reads the page settings from the arguments and parses the cached question once; with no
     * arguments every field keeps its default and question stays null.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Check exam data
        if (arguments != null) {
            // Read arguments
            contentKind = requireArguments().getString("CONTENT_KIND", "")
            questionPosition = requireArguments().getInt("POS_QUESTION", 0)
            fragmentPosition = requireArguments().getInt("POS_FRAGMENT", 0)
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER", false)
            if (fontSize.isEmpty()) fontSize =
                requireArguments().getString("FONT_SIZE", "")
            questionNumber = requireArguments().getInt("QUESTION_NUMBER", 0)
            questionPart = requireArguments().getInt("QUESTION_PART", 0)
            shouldAutoPlay = !showAnswer

            // Get data from cache
            val item = QuestionDB.getItem(
                requireContext(),
                "questionTestLevelRouteFragment_$questionPosition"
            )
            // A missing cache item gives an empty string, which skips parsing and leaves question
            // null.
            val questionJson = item?.dataJson ?: ""

            // Parse question data
            if (questionJson.isNotEmpty() && question == null) {
                // Malformed JSON leaves question null, and onViewCreated then shows the error
                // state with the reload button.
                question = try {
                    Gson().fromJson(
                        questionJson,
                        TestLevelRouteObject.Question::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
                Log.d("CHECK_EXAM", "id = " + question?.id + "_" + questionPosition)
                // Writes an item under the same key with empty data after the first parse; a later
                // onCreate with question already set skips this block.
                QuestionDB.insertItem(
                    requireContext(),
                    QuestionDBItem(
                        "questionTestLevelRouteFragment_$questionPosition",
                        ""
                    )
                )
            }
        }
    }

    /**
     * Inflates and binds the layout on first call; later calls return the same root after
     * detaching it from its old parent, since Android rejects adding a view that already has a
     * parent.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val current = binding
        if (current == null) {
            val inflatedView =
                layoutInflater.inflate(R.layout.fragment_practice_question_test_level_route, viewGroup, false)
            // Id of the view looked up last, reported when it is missing
            var missingId = R.id.btn_ahead
            // The labeled do-while(false) runs once. Any lookup that returns null breaks out with
            // binding still null and missingId pointing at that view, so the check below can name
            // it in the exception.
            bind@ do {
                val btnAhead = c_2.e<ImageView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.btn_play_audio
                val btnPlayAudio = c_2.e<ImageView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.btn_reload
                val btnReload = c_2.e<TextView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.btn_skip
                val btnSkip = c_2.e<ImageView>(inflatedView, missingId) ?: break@bind
                // The inflated root is passed twice to ExamViewBinding, as both the root and the
                // coordinator layout.
                val root = inflatedView as CoordinatorLayout
                missingId = R.id.layout_audio
                val layoutAudio = c_2.e<RelativeLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.layout_choose_answer
                val layoutChooseAnswer = c_2.e<ChooseAnswerExamView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.layout_content
                val layoutContent = c_2.e<LinearLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.layout_place_holder
                val layoutPlaceHolder = c_2.e<RelativeLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.layout_question
                // layout_question is only checked for presence; the binding does not keep it.
                c_2.e<RelativeLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.layout_webview
                val layoutWebview = c_2.e<LinearLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.linear_answer_2
                val linearAnswer2 = c_2.e<LinearLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.nested_scroll_view_answer_1
                val nestedScrollViewAnswer1 = c_2.e<NestedScrollView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.nested_scroll_view_answer_2
                val nestedScrollViewAnswer2 = c_2.e<NestedScrollView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.pb_loading
                val pbLoading = c_2.e<ProgressBar>(inflatedView, missingId) ?: break@bind
                missingId = R.id.relative_answer
                val relativeAnswer = c_2.e<RelativeLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.seek_audio
                val seekAudio = c_2.e<SeekBar>(inflatedView, missingId) ?: break@bind
                missingId = R.id.tab_answer
                val tabAnswer = c_2.e<TabLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.tv_current
                val tvCurrent = c_2.e<TextView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.tv_duration
                val tvDuration = c_2.e<TextView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.tv_error
                val tvError = c_2.e<TextView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.tv_title_part
                val tvTitlePart = c_2.e<TextView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.view_choosing
                val viewChoosing = c_2.e<View>(inflatedView, missingId) ?: break@bind
                missingId = R.id.view_include_layout_explain
                val viewIncludeLayoutExplain = c_2.e<View>(inflatedView, missingId) ?: break@bind
                val explainBinding = ExplainLayoutBinding.bind(viewIncludeLayoutExplain)
                missingId = R.id.view_seperate
                val viewSeperate = c_2.e<View>(inflatedView, missingId) ?: break@bind
                missingId = R.id.view_touch
                val viewTouch = c_2.e<LinearLayout>(inflatedView, missingId) ?: break@bind
                missingId = R.id.webview_answer_1
                val webviewAnswer1 = c_2.e<WebView>(inflatedView, missingId) ?: break@bind
                missingId = R.id.webview_question
                val webviewQuestion = c_2.e<WebView>(inflatedView, missingId) ?: break@bind
                binding = ExamViewBinding(
                    root, btnAhead, btnPlayAudio, btnReload,
                    btnSkip, root, layoutAudio, layoutChooseAnswer, layoutContent,
                    layoutPlaceHolder, layoutWebview, linearAnswer2, nestedScrollViewAnswer1, nestedScrollViewAnswer2,
                    pbLoading, relativeAnswer, seekAudio, tabAnswer, tvCurrent,
                    tvDuration, tvError, tvTitlePart, viewChoosing, explainBinding,
                    viewSeperate, viewTouch, webviewAnswer1, webviewQuestion, 1
                )
            } while (false)
            // Reached with binding null only after a break, so the message names the resource that
            // failed the lookup.
            if (binding == null) {
                val resourceName = inflatedView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // A reused root may still be attached to the container of the previous view, and must
            // be removed before it is returned again.
            val parentView = current.root.parent as? ViewGroup
            parentView?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * After rotation, rebuilds the web page HTML for the new orientation and resizes the web
     * layout using the last known screenHeightPx.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // htmlRenderer is null until setupQuestionContent has run, so there is nothing to reload
        // yet.
        if (htmlRenderer == null) return
        htmlRenderer?.orientation = configuration.orientation
        loadWebViews()
        applyLayoutSizes(screenHeightPx, configuration.orientation)
    }

    /**
     * Runs once per instance because of isViewLoaded. With no parsed question or no activity, it
     * shows the placeholder with the error text and reload button (0 is View.VISIBLE, 8 is
     * View.GONE) and skips the rest of the setup.
     */
    override fun onViewCreated(view: View) {
        if (!isViewLoaded) {
            isViewLoaded = true

            if (question == null || getActivity() == null) {
                binding!!.let { b ->
                    b.layoutPlaceHolder.visibility = 0
                    b.pbLoading.visibility = 8
                    b.tvError.also { textView ->
                        textView.visibility = 0
                        textView.text = getString(R.string.something_wrong)
                    }
                    b.btnReload.visibility = 0
                }
                return
            }

            // 1. Init UI
            getUtils().dpToPx(requireActivity(), 4)

            // Stored in pixels for animateAnswerPanel, which subtracts it when the audio bar is
            // visible.
            audioBarHeight =
                getUtils().dpToPx(requireActivity(), 46)

            fadeOutAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_100)
            // Attached here so that selectQuestion, which fades out layoutChooseAnswer when the
            // sub-question changes, hands the rest of the switch to this listener.
            fadeOutAnimation!!.setAnimationListener(FadeOutAnimationListener(this))

            fadeInAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_200)

            val kind = question?.kind ?: ""
            val type = getUtils().getQuestionType(kind)
            // Letter labels are added to the answer HTML only for question types other than 1 and
            // 2.
            showOptionLabels = !(type == 1 || type == 2)

            // 2. Load question content
            setupQuestionContent()
            // Set after setupQuestionContent, which has already called selectQuestion and set up
            // layoutChooseAnswer.
            binding!!.layoutChooseAnswer.setListener(chooseAnswerListener)

            // 3. Init listeners
            binding!!.btnReload.setOnClickListener(this)
            binding!!.btnAhead.setOnClickListener(this)
            binding!!.btnPlayAudio.setOnClickListener(this)
            binding!!.btnSkip.setOnClickListener(this)

            // The touch strip is shown only while updateBottomPadding has a non-zero padding, that
            // is, while the explain panel is open.
            binding!!.viewTouch.setOnTouchListener(SheetDragTouchListener(13, this))
            binding!!.viewIncludeLayoutExplain.btnToggle.setOnClickListener(
                ClickHandler(
                    10,
                    this
                )
            )
        }
    }

    fun onDataReady() {
        //do nothing
    }

    /**
     * Makes sub-question questionIndex current: computes its explanation flag, option count and
     * saved choice, then either refreshes layoutChooseAnswer at once or starts a fade-out when the
     * index changed. Needs question.content, correctAnswers and checkChooseAnswerList to cover
     * questionIndex.
     */
    fun selectQuestion(questionIndex: Int) {
        // Check data explain
        val pendingList = explanationList

        // Check if the list is null or if the question index is out of range
        isExplained =
            if (pendingList == null ||
                pendingList.size <= questionIndex
            ) false
            else pendingList[questionIndex] != "null"

        // Reset variables before loop
        selectedAnswer = 0
        // Default used when the answer list is null or empty.
        answerCount = 4

        // Count answers
        val answerList = question!!.content?.get(questionIndex)?.answers
        // Counts options up to, but not including, the first blank entry after a non-blank one;
        // leading blanks count. For ["", "A", "B", "", "C"] the loop counts 3 and stops at index
        // 3; for ["A", "B", "C", "D"] it counts 4.
        if (!answerList.isNullOrEmpty()) {
            var containsNotEmptyAnswer = false
            var emptyAnswerCount = 0
            for (index in answerList.indices) {
                val sub = answerList[index].trim().length
                if (sub > 0) {
                    containsNotEmptyAnswer = true
                }
                // Once a non-blank option has been seen, a blank one ends the list, so trailing
                // blanks are not shown as choices.
                if (containsNotEmptyAnswer && sub == 0) break
                emptyAnswerCount++
            }
            answerCount = emptyAnswerCount
        }

        // Get choose answer
        selectedAnswer = question!!.content?.get(questionIndex)?.chooseAnswer ?: 0
        // A saved choice marks the sub-question as answered; a flag already true, as in review
        // mode, is never cleared here.
        if (selectedAnswer != 0)
            checkChooseAnswerList[questionIndex] = true

        // On a real switch only the fade-out starts here; the panel is then set up through the
        // listener attached in onViewCreated. Reselecting the current index refreshes the panel
        // directly.
        if (currentQuestionIndex != questionIndex) {
            currentQuestionIndex = questionIndex

            // Fade out the old question answers
            binding!!.layoutChooseAnswer.startAnimation(fadeOutAnimation)
        } else {
            // correctAnswers is 0-based while the panel takes a 1-based answer, so 0 is left free
            // to mean no choice.
            binding!!.layoutChooseAnswer.setupQuestion(
                question!!.correctAnswers!![questionIndex] + 1,
                selectedAnswer,
                answerCount,
                showAnswer,
                getPrefs().getThemeValue()
            )
        }
    }

    /**
     * Marks the fragment so setupQuestionContent will not build content into a view that has been
     * torn down.
     */
    override fun onDestroyView() {
        isStarted = true
        super.onDestroyView()
    }

    /**
     * Stops and releases the player and drops the reference so no later call touches a released
     * MediaPlayer, then removes the pending progress callback from the seek bar.
     */
    override fun onDestroy() {
        mediaPlayer?.let { mp ->
            if (mp.isPlaying) mp.stop()
            mp.release()
            mediaPlayer = null
        }
        binding?.seekAudio?.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    /**
     * The four buttons registered in onViewCreated all route here; the clicked view goes to
     * ViewAnimator.animateClick with factor 0.96 and a TheoryActionCallback built for that view.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        ViewAnimator.animateClick(view, TheoryActionCallback(view, this, 2), 0.96f)
    }

    /**
     * Given to layoutChooseAnswer in onViewCreated.
     */
    val chooseAnswerListener = CallbackDispatcher(this, 1)

    /**
     * Passed to every AnswerChoiceView that setupQuestionContent creates.
     */
    val onChooseCallback = CallbackDispatcher(this, 6)

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //do nothing
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * A null tab falls back to sub-question 0.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Change question when a tab is selected
        selectQuestion(tab?.position ?: 0)
    }

    /**
     * Called once prepareAsync in playAudio finishes. Fills the seek bar and duration label from
     * the prepared track, then autoplays if both playWhenReady and shouldAutoPlay hold. Returns
     * without changes while the player is already playing.
     */
    override fun onPrepared(player: MediaPlayer?) {
        mediaPlayer?.let { current ->
            if (current.isPlaying) return
            binding!!.run {
                // Get audio info
                val totalDuration = player!!.duration
                // Formats as minutes and zero-padded seconds: 185000 ms gives 185 % 60 = 5 s and 3
                // min, shown as "3:05". Minutes wrap at 60, so the hours are dropped.
                val durationSeconds = (totalDuration / 1000) % 60
                val durationMinutes = (totalDuration / (1000 * 60)) % 60

                // Setup audio seek bar
                this.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", durationMinutes, durationSeconds)
                // Update max seekbar
                this.seekAudio.max = totalDuration
                // Set start progress seekbar
                this.seekAudio.progress = 0
                // Set play icon
                this.btnPlayAudio.setImageResource(R.drawable.ic_play)
                // Set start time
                this.tvCurrent.text = String.format("00:00")
            }
            // Autoplay audio when it is requested and allowed
            if (playWhenReady && shouldAutoPlay) toggleAudio()

            // Set only after a successful preparation; it is not set to false again anywhere in
            // this class.
            audioPrepared = true
        }
    }

    /**
     * At the end of a track, resets the bar and player and prepares the same URL again, so the
     * track can be replayed from the start; playWhenReady is cleared first so the new preparation
     * does not autoplay.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        resetAudio()
        playWhenReady = false
        playAudio(audioUrl!!)
    }

    var audioPrepared = false

    /**
     * Creates the player on first use and reuses it afterwards. reset returns it to the idle state
     * that setDataSource requires, and the result arrives later through onPrepared or
     * MediaErrorListener.
     */
    fun playAudio(url: String) {
        if (mediaPlayer === null) mediaPlayer = MediaPlayer()

        mediaPlayer?.let { mp ->
            mp.reset()
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Any of these failures is only logged, which leaves the player without a prepared
            // source; toggleAudio would then call start on a player that was never prepared.
            try {
                mp.setDataSource(url)
                mp.setOnPreparedListener(this)
                mp.setOnCompletionListener(this)
                mp.setOnErrorListener(MediaErrorListener(this, url, 1))
                mp.prepareAsync()
            } catch (e: IllegalArgumentException) {
                Log.d("check_audio", "IllegalArgumentException = ${e.message}_$fragmentPosition")
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.d("check_audio", "SecurityException = ${e.message}_$fragmentPosition")
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Log.d("check_audio", "IllegalStateException = ${e.message}_$fragmentPosition")
                e.printStackTrace()
            } catch (e: IOException) {
                Log.d("check_audio", "IOException = ${e.message}_$fragmentPosition")
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts or pauses the player according to its current state, and swaps the play and pause
     * icons. Does nothing when no player exists.
     */
    fun toggleAudio() {
        mediaPlayer?.let { mp ->
            if (!mp.isPlaying) {
                mp.start()
                isAudioPlaying = true
                binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)

                // Progress updates begin one second after playback starts; the runnable is posted
                // on seekAudio so onDestroy can remove it from that same view.
                binding!!.seekAudio.postDelayed(progressRunnable, 1000)
            } else {
                mp.pause()
                isAudioPlaying = false
                binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            }
        }
    }

    /**
     * Returns the seek bar, time label and icon to their start state and resets the player to
     * idle; the player needs a new playAudio before it can play again. Nothing happens when the
     * binding is gone.
     */
    fun resetAudio() {
        binding?.let { b ->
            b.seekAudio.progress = 0
            b.tvCurrent.text = String.format("00:00")

            mediaPlayer?.reset()
            b.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isAudioPlaying = false
        }
    }

    /**
     * Refreshes the current-time label from the player position and reports fragmentPosition to
     * timerCallback. It returns early when there is no player or when the seek bar progress is
     * outside 0..max.
     */
    fun updateAudioTime() {
        mediaPlayer ?: return

        binding!!.let { b ->
            // Only update while the seek bar progress is in range
            val seek = b.seekAudio
            if (seek.progress > seek.max || seek.progress < 0) return

            val drive = mediaPlayer!!
            val progress = drive.currentPosition

            // The hours of the track duration choose the format: tracks under an hour show mm:ss
            // (75000 ms gives "01:15"), longer ones show h:mm:ss built from the hours of the
            // current position.
            val hours = (mediaPlayer!!.duration / 3600000) % 24
            val seconds = (progress / 1000) % 60
            val minutes = (progress / 60000) % 60
            val hour = (progress / 3600000) % 24

            if (hours == 0)
                b.tvCurrent.text = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            else
                b.tvCurrent.text = String.format(
                    Locale.getDefault(),
                    "%d:%02d:%02d",
                    hour,
                    minutes,
                    seconds
                )

            // Notify the time listener
            timerCallback?.onIdSelected(fragmentPosition)
        }
    }

    /**
     * Loads the passage HTML into webviewQuestion and the answer HTML into webviewAnswer1. Both
     * pages are built by htmlRenderer with the font size, or "17" when fontSize is empty, and have
     * no base URL.
     */
    fun loadWebViews() {
        binding?.let { b ->
            b.webviewQuestion.loadDataWithBaseURL(
                null,
                htmlRenderer!!.e(
                    htmlContent ?: "",
                    "",
                    fontSize.ifEmpty { "17" }
                ),
                "text/html",
                "utf-8",
                null
            )

            // Empty answer HTML still loads a rendered page, so the view is replaced rather than
            // left with stale content.
            b.webviewAnswer1.loadDataWithBaseURL(
                null,
                htmlRenderer!!.e(
                    answersHtml ?: "",
                    "",
                    if (fontSize.isNotEmpty()) fontSize else "17"
                ),
                "text/html",
                "utf-8",
                null
            )
        }
    }

    /**
     * Sizes the web layout to a share of heightInPx: 25% in landscape, 60% otherwise, so 1000 px
     * in portrait gives 600 px. The answer area fills its parent. Then chooses which answer views
     * show, based on question type and the choice-type preference.
     */
    fun applyLayoutSizes(
        heightInPx: Int,
        orientation: Int
    ) {
        binding!!.layoutWebview.layoutParams.let { cParams ->
            cParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            cParams.height =
                (heightInPx * (if (orientation == Configuration.ORIENTATION_LANDSCAPE) 0.25 else 0.6)).toInt()
            binding!!.layoutWebview.layoutParams = cParams
        }

        binding!!.relativeAnswer.layoutParams.let { hParams ->
            hParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            hParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            binding!!.relativeAnswer.layoutParams = hParams
        }

        // Check type question
        val utils = getUtils()
        val kind = question?.kind ?: ""
        val isImageAnswer = utils.getQuestionType(kind)

        // Show passage view
        binding!!.tvTitlePart.visibility = if (isImageAnswer == 2) View.VISIBLE else View.GONE
        // Choice type 0 shows answers in webviewAnswer1, with type 2 hiding both web areas; any
        // other choice type uses nestedScrollViewAnswer2 instead of webviewAnswer1.
        if (getPrefs().getTypeChoiceAnswer() == 0) {
            if (isImageAnswer == 2) {
                binding!!.webviewAnswer1.visibility = View.GONE
                binding!!.layoutWebview.visibility = View.GONE
            } else {
                binding!!.layoutWebview.visibility = if (isImageAnswer == 1) View.GONE else View.VISIBLE
                binding!!.webviewAnswer1.visibility = View.VISIBLE
            }
            binding!!.nestedScrollViewAnswer2.visibility = View.GONE
        } else {
            binding!!.layoutWebview.visibility = if (isImageAnswer == 1) View.GONE else View.VISIBLE
            binding!!.webviewAnswer1.visibility = View.GONE

            binding!!.nestedScrollViewAnswer2.visibility = View.VISIBLE
        }

        // Applied last, so a passage always shows the web layout and separator, and a question
        // without one always hides them, whatever was set above.
        if (hasPassage) {
            binding!!.viewSeperate.visibility = View.VISIBLE
            binding!!.layoutWebview.visibility = View.VISIBLE
        } else {
            binding!!.viewSeperate.visibility = View.GONE
            binding!!.layoutWebview.visibility = View.GONE
        }
    }

    /**
     * Collapses the panel first if it was slid up, schedules a scroll for the next layout, then
     * anchors the explain panel. With 0 it goes above the tab strip at its current height; with
     * any other value it is aligned to the parent bottom.
     */
    fun setAnswerPanelPosition(limitHeight: Int) {
        if (isPanelSlidUp) {
            isPanelSlidUp = false
            animateAnswerPanel(0)
        }

        pendingScrollOffset = 0
        scrollToAnswerOnLayout(false)

        val layoutParams = binding!!.viewIncludeLayoutExplain.root.layoutParams as RelativeLayout.LayoutParams
        if (limitHeight == 0) {
            // New params keep only the height and the ABOVE rule, so any rule set earlier on the
            // panel is dropped in this branch.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                layoutParams.height
            )
            params.addRule(RelativeLayout.ABOVE, binding!!.tabAnswer.id)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = params
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = layoutParams
        }
    }

    // Mode 0 collapses the explain panel, 1 opens it to half height, 2 opens it fully
    fun animateAnswerPanel(mode: Int) {
        when (mode) {
            0 -> {
                // Collapses the panel from its current height to 0, taking 400 ms if it was fully
                // open and 300 ms otherwise. A PositionUpdater with target 0 runs after the same
                // delay, once the animation has ended.
                val collapsedHeight = 0
                val panelView = binding!!.viewIncludeLayoutExplain.root

                val heightFrom = binding!!.viewIncludeLayoutExplain.root.height
                var durationCollapse = 300

                if (isPanelShown) durationCollapse = 400

                getUtils().animateHeight(
                    panelView,
                    heightFrom,
                    collapsedHeight,
                    durationCollapse
                )

                val handlerCollapse = Handler(Looper.getMainLooper())
                handlerCollapse.postDelayed(
                    PositionUpdater(
                        this,
                        collapsedHeight,
                        20
                    ),
                    if (isPanelShown) 400L else 300L
                )

                // The toggle icon animates back only when the panel had been fully open; both
                // paths end with isPanelShown false.
                if (!isPanelShown) {
                    isPanelShown = false
                    return
                } else {
                    binding!!.viewIncludeLayoutExplain.imgToggleIcon.startAnimation(
                        getUtils().createToggleAnimation(requireActivity(), true)
                    )

                    isPanelShown = false
                }
            }

            1 -> {
                // Opens to half the viewport. From closed it grows from 0 over 400 ms; from fully
                // open it shrinks from the full height (viewport minus audio bar when shown) over
                // 200 ms. With viewportHeight 1200 the target is 600.
                val expandedHeightHalf = viewportHeight / 2
                val mViewGroup = binding!!.viewIncludeLayoutExplain.root

                val heightFrom = if (!isPanelShown) 0 else {
                    var height = viewportHeight
                    if (binding!!.layoutAudio.visibility == View.VISIBLE) {
                        height -= audioBarHeight
                    }

                    height
                }

                val durationHalf = if (!isPanelShown) 400 else 200

                getUtils().animateHeight(
                    mViewGroup,
                    heightFrom,
                    expandedHeightHalf,
                    durationHalf
                )

                // Padding matching the panel height keeps the last answers scrollable above the
                // panel and shows the touch strip.
                updateBottomPadding(expandedHeightHalf)

                // isPanelShown stays false after a half open, so a later mode 0 uses the 300 ms
                // collapse.
                if (!isPanelShown) {
                    isPanelShown = false
                    return
                } else {
                    binding!!.viewIncludeLayoutExplain.imgToggleIcon.startAnimation(
                        getUtils().createToggleAnimation(requireActivity(), true)
                    )
                    isPanelShown = false
                }
            }

            // Opens fully from the half-open height to the viewport, minus audioBarHeight while
            // the audio bar is visible; with viewportHeight 1200 and a 92 px bar the panel grows
            // from 600 to 1108 over 200 ms.
            2 -> {
                binding!!.viewIncludeLayoutExplain.imgToggleIcon.startAnimation(
                    getUtils().createToggleAnimation(requireActivity(), false)
                )

                var height = viewportHeight
                if (binding!!.layoutAudio.visibility == View.VISIBLE)
                    height -= audioBarHeight

                getUtils().animateHeight(
                    binding!!.viewIncludeLayoutExplain.root,
                    viewportHeight / 2,
                    height,
                    200
                )

                updateBottomPadding(height)
                isPanelShown = true
            }

            else -> {}
        }
    }

    /**
     * Pads the bottom of whichever answer scroll view the choice-type preference shows, and shows
     * viewTouch only for a non-zero padding. It skips the work when the fragment is no longer
     * added.
     */
    fun updateBottomPadding(padding: Int) {
        if (!isAdded()) return

        val scrollView: View = if (getPrefs().getTypeChoiceAnswer() == 0) {
            binding!!.nestedScrollViewAnswer1
        } else {
            binding!!.nestedScrollViewAnswer2
        }
        scrollView.setPadding(0, 0, 0, padding)
        if (padding != 0) {
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            binding!!.viewTouch.visibility = View.GONE
        }
    }

    /**
     * True when every sub-question has a saved choice, or always in review mode since the flags
     * start as showAnswer. Also true when the list was never initialized because the question had
     * no content list.
     */
    fun isAllQuestionsAnswered(): Boolean {
        if (::checkChooseAnswerList.isInitialized) {
            for (checked in checkChooseAnswerList) {
                if (!checked) return false
            }
        }
        return true
    }

    /**
     * The listener is attached to layoutContent's tree observer, so the scroll work runs on the
     * next global layout pass instead of against views that are not yet measured.
     */
    fun scrollToAnswerOnLayout(isSmooth: Boolean) {
        binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(
            ViewLayoutListener(11, this, isSmooth)
        )
    }

    /**
     * Builds all page content for the parsed question. It sizes the layout, creates htmlRenderer,
     * turns the passage, images and audio into HTML and download requests, adds one
     * AnswerChoiceView per sub-question, fills explanations and tabs, and selects the current tab.
     * It runs only after the view is loaded and before onDestroyView.
     */
    fun setupQuestionContent() {
        if (!isViewLoaded || isStarted) return

        // Init web view height
        if (getPrefs().getWebViewPracticeV2(showAnswer, false) == 0) {
            // A stored height of 0 means none was saved, so the height is measured on the first
            // layout; the listener removes itself so it fires once.
            binding!!.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layout = binding?.layoutContent ?: return
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    screenHeightPx = layout.height
                    applyLayoutSizes(screenHeightPx, resources.configuration.orientation)
                }
            })
        } else {
            screenHeightPx = getPrefs().getWebViewPracticeV2(showAnswer, false)
            applyLayoutSizes(screenHeightPx, resources.configuration.orientation)
        }

        // Scroll to selected exam choice
        scrollToAnswerOnLayout(false)

        // Init html render
        htmlRenderer = androidx.activity.result.i_2(
            requireActivity(),
            getPrefs().getThemeValue(),
            resources.configuration.orientation
        )

        // Setup question webview
        binding!!.webviewQuestion.let { webView ->
            webView.setBackgroundColor(0)
            webView.isVerticalScrollBarEnabled = false
            webView.settings.setAllowFileAccess(true)
        }

        // Setup explain webview
        binding!!.webviewAnswer1.let { webView ->
            webView.setBackgroundColor(0)
            webView.isVerticalScrollBarEnabled = false
            webView.settings.setAllowFileAccess(true)
        }

        // Get full data
        val htmlBuilder = StringBuilder()
        downloadList = arrayListOf()
        audioDownloadCount = 0

        // Check question
        val q = question
        q?.let { qs ->
            // Check part content
            val pc = qs.general
            pc?.let { p ->
                // Check exam text
                p.txtRead?.let { text ->
                    if (text.isNotEmpty()) {
                        // Any non-empty passage counts, even markup only; the visibility blocks
                        // below then force the web layout visible.
                        hasPassage = true
                    }

                    // The passage is used when it has an image or any text left after tags are
                    // stripped. "<p></p>" alone is skipped.
                    if (text.contains("<img") || Pattern.compile("<.*?>").matcher(text).replaceAll("").length > 0) {
                        var modifiedText = text

                        if (modifiedText.contains("<img")) {
                            val matcher = Pattern.compile("<img src.+?/>").matcher(modifiedText)
                            while (matcher.find()) {
                                val group = matcher.group(0) ?: continue
                                // The width style is added only while the text has none, so one
                                // insertion stops later matches; replace inserts it before every
                                // "/>" in the text.
                                if (!modifiedText.contains("style=\"width:100%\"") && group.indexOf("/>") == group.length - 2) {
                                    modifiedText = modifiedText.replace("/>", "style=\"width:100%\"/>")
                                }

                                // Each http image link is served from
                                // filesDir/images_migii/<id>_<fileName> when that file exists and
                                // has at least 1 KB; smaller or missing files, such as an 800-byte
                                // file where 800 / 1024 = 0, are queued for download and the
                                // remote link is kept in quotes.
                                val m = Pattern.compile("http(.+?).(jpg|png|gif)").matcher(group)
                                while (m.find()) {
                                    val link = m.group()
                                    val fileName = "${requireActivity().filesDir}/$imageDirName/${qs.id}_${getUtils().getFileName(link)}"
                                    val file = File(fileName)
                                    val size = try { (file.length() / 1024).toInt() } catch (e: NumberFormatException) { 0 }

                                    modifiedText = if (file.exists() && size != 0) {
                                        modifiedText.replace(link, "file://$fileName")
                                    } else {
                                        downloadList!!.add(PracticeDownloadObject(imageDirName, link))
                                        modifiedText.replace(link, "'$link'")
                                    }
                                }
                            }

                            val m = Pattern.compile("<img").matcher(modifiedText)
                            while (m.find()) {
                                // Marks inline images with the imgClick class, the same class
                                // given to other clickable images on this page.
                                modifiedText = modifiedText.replace("<img", "<img class='imgClick'")
                            }
                        }

                        htmlBuilder.append("<div class=\"passages\">").append(modifiedText).append("</div>")
                    }
                }

                // A general image with an http URL follows the same local-or-download rule as
                // passage images; any other value is used as the src directly, without the
                // imgClick class.
                p.image?.let { image ->
                    val img = image.trim()
                    if (img.isNotEmpty()) {
                        if (img.indexOf("http") == 0) {
                            val fileName = "${requireActivity().filesDir}/$imageDirName/${qs.id}_${getUtils().getFileName(img)}"
                            val file = File(fileName)
                            val size = try { (file.length() / 1024).toInt() } catch (e: NumberFormatException) { 0 }

                            if (file.exists() && size != 0) {
                                htmlBuilder.append("<img class='imgClick' style='width: 100%' src=")
                                    .append("\"file://$fileName").append("\"/>")
                            } else {
                                htmlBuilder.append("<img class='imgClick' style='width: 100%' src=")
                                    .append("'$img'").append("\"/>")
                                downloadList!!.add(PracticeDownloadObject(imageDirName, img))
                            }
                        } else {
                            htmlBuilder.append("<img style='width: 100%' src=").append("'$img'").append("/>")
                        }
                    }
                }

                // Get audio player
                val aUri = p.audio
                // Remote audio is only queued for download here and the audio bar is not shown
                // yet; a local path is shown and prepared at once.
                if (aUri !== null && aUri.isNotEmpty()) {
                    if (aUri.trim().indexOf("http") == 0) {
                        audioDownloadCount++
                        downloadList!!.add(PracticeDownloadObject(audioDirName, aUri.trim()))
                    } else {
                        // Setup audio
                        binding!!.layoutAudio.visibility = View.VISIBLE
                        audioUrl = aUri.trim()
                        playAudio(audioUrl!!)
                    }

                    // Setup audio seek bar
                    binding!!.seekAudio.max = 100
                    binding!!.seekAudio.setOnSeekBarChangeListener(PlaybackSeekListener(6, this))
                } else {
                    binding!!.layoutAudio.visibility = View.GONE
                }
            }
        }

        // Init view answer 1
        binding!!.linearAnswer2.removeAllViews()
        // Rebuilt from scratch, together with the children of linearAnswer2, each time this method
        // runs.
        answerViews = arrayListOf()
        question?.let { q ->
            q.content?.let { contentList ->
                val answerHtmlBuilder = StringBuilder()
                // Each sub-question adds its own block to the answer HTML. Its title, used by the
                // AnswerChoiceView, carries a 1-based number only when there is more than one
                // sub-question.
                if (contentList.isNotEmpty()) {
                    val n = contentList.size
                    var index = 1
                    var i = 0
                    for (content in contentList) {
                        val titleBuilder = StringBuilder().append("<div class='stringTitle'>")
                        answerHtmlBuilder.append("<div class='main_question'><div class='title_question'>")

                        if (n > 1) {
                            titleBuilder.append("<div class='number-question'>").append(i + 1).append("</div>")
                            answerHtmlBuilder.append("<div class='number-question'>").append(i + 1).append("</div>")
                        }
                        content.question?.let { txt ->
                            val text = txt
                                .replace("<p>", "")
                                .replace("</p>", "")
                                .replace("rgb(115, 135, 156)", "rgb(255, 255, 255)")
                                .replace("<p style=\"MARGIN: 0cm 0cm 0pt\" class=\"MsoNormal\">", "")

                            // An empty cleaned question still gives the title the MIGII_EMPTY
                            // marker, while the answer HTML gets the empty text.
                            titleBuilder.append(text.ifEmpty { "MIGII_EMPTY" }).append("</div>")
                            answerHtmlBuilder.append(text).append("</div>")
                        }

                        // Sub-question images use the same local-or-download rule as the general
                        // image, at 90% width, and go into both the title and the answer HTML.
                        content.image?.let { imageUri ->
                            val img = imageUri.trim()
                            if (img.isNotEmpty()) {
                                val imgBuilder = StringBuilder()
                                if (img.indexOf("http") == 0) {
                                    val fileName = "${requireActivity().filesDir}/$imageDirName/${q.id}_${getUtils().getFileName(img)}"
                                    val file = File(fileName)
                                    val size = try { (file.length() / 1024).toInt() } catch (e: NumberFormatException) { 0 }

                                    if (file.exists() && size != 0) {
                                        imgBuilder.append("<img class='imgClick' style='width: 90%' src=")
                                            .append("\"file://$fileName").append("\"/>")
                                    } else {
                                        imgBuilder.append("<img class='imgClick' style='width: 90%' src=")
                                            .append("'$img'").append("\"/>")
                                        downloadList!!.add(PracticeDownloadObject(imageDirName, img))
                                    }
                                } else {
                                    imgBuilder.append("<img style='width: 90%' src=").append("'$img'").append("/>")
                                }
                                titleBuilder.append(imgBuilder)
                                answerHtmlBuilder.append(imgBuilder)
                            }
                        }

                        val answerList = ArrayList<String>()

                        // Get choose answer number
                        var maxAnswer = 4
                        val answers = content.answers
                        if (answers != null) {
                            if (answers.isNotEmpty()) {
                                // maxAnswer is the raw list size, blanks included, while
                                // selectQuestion counts only the leading options for
                                // layoutChooseAnswer.
                                maxAnswer = answers.size
                                var hasNotEmptyAnswer = false
                                var labelIndex = 0
                                for (s in answers) {
                                    val trimmedAnswer = s.trim()
                                    val answerResult = StringBuilder()
                                    val size = trimmedAnswer.length

                                    if (size > 0) {
                                        hasNotEmptyAnswer = true
                                    }
                                    // Skips blank options that come after a non-blank one; leading
                                    // blanks and all non-blank options are kept.
                                    if (!hasNotEmptyAnswer || size != 0) {
                                        // Remove strikethrough tags
                                        val pattern = Pattern.compile("<.?strike>")
                                        val matcher = pattern.matcher(trimmedAnswer)
                                        val finalAnswer = matcher.replaceAll("")
                                        answerResult.append(finalAnswer)
                                        // Labels count only kept options: 65 + labelIndex gives
                                        // 'A' for the first, so a third kept option reads "C.
                                        // ...".
                                        if (showOptionLabels) {
                                            // Add the answer with its letter label
                                            answerHtmlBuilder.append("<p class='questionMulti'>")
                                                .append((labelIndex + 65).toChar().toString())
                                                .append(". ").append(finalAnswer).append("</p>")
                                            labelIndex++
                                        }
                                    }
                                    // Added for every entry, so answerList keeps the original
                                    // positions; a skipped blank adds an empty string.
                                    answerList.add(answerResult.toString())
                                }
                            }
                        }
                        answerHtmlBuilder.append("</div>")

                        // Init answer choice view
                        val answerChoiceView = AnswerChoiceView(requireContext()).apply {
                            // correctAnswer must be non-null and is passed 1-based; a missing
                            // chooseAnswer becomes 0, meaning no choice.
                            this.bind(
                                maxAnswer,
                                showAnswer,
                                content.correctAnswer!! + 1,
                                content.chooseAnswer ?: 0,
                                i,
                                titleBuilder.toString(),
                                answerList,
                                this@TestLevelRouteQuestionFragment.htmlRenderer,
                                this@TestLevelRouteQuestionFragment.fontSize,
                                onChooseCallback,
                                null,
                                null,
                                getPrefs().getThemeValue()
                            )
                        }
                        binding!!.linearAnswer2.addView(answerChoiceView)
                        answerViews!!.add(answerChoiceView)

                        i++
                        index++
                    }
                }
                answersHtml = answerHtmlBuilder.toString()
            }
        }
        htmlContent = htmlBuilder.toString()

        // Check type question
        val kind = question?.kind ?: ""
        val isImageAnswer = getUtils().getQuestionType(kind)
        // Question type 2, or type 1 with choice type 0, also stretches the web layout to match
        // its parent; all of these visibility results are overridden by the passage check below.
        if (isImageAnswer == 2 || (isImageAnswer == 1 && getPrefs().getTypeChoiceAnswer() == 0)) {
            binding!!.layoutWebview.visibility = View.GONE
            binding!!.layoutWebview.layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        } else if (isImageAnswer == 1) {
            binding!!.layoutWebview.visibility = View.GONE
        } else {
            binding!!.layoutWebview.visibility = View.VISIBLE
        }

        if (hasPassage) {
            binding!!.viewSeperate.visibility = View.VISIBLE
            binding!!.layoutWebview.visibility = View.VISIBLE
        } else {
            binding!!.viewSeperate.visibility = View.GONE
            binding!!.layoutWebview.visibility = View.GONE
        }

        loadWebViews()

        // Shows the loading placeholder whenever anything is missing. Each missing file is then
        // requested with this page's fragmentPosition and the question id, and needs question.id
        // to be non-null.
        if (downloadList != null && downloadList!!.size > 0) {
            // Update layout loading visible
            binding!!.layoutPlaceHolder.visibility = View.VISIBLE
            binding!!.pbLoading.visibility = View.VISIBLE

            // Request the missing files
            if (!downloadList.isNullOrEmpty() && downloadCallback != null) {
                for (download in downloadList!!) {
                    downloadCallback!!.download(
                        fragmentPosition,
                        question!!.id!!,
                        download.url,
                        download.type
                    )
                }
            }
        }

        // Load explanations and tabs
        explanationList = arrayListOf()
        // This part requires a parsed question and sets up explanations, answer flags and tabs
        // only when its content list exists.
        val pc = question!!
        pc.content?.let { contentList ->

            // Build check choose answer list
            val n = contentList.size
            checkChooseAnswerList = arrayListOf()
            for (i in 0 until n) {
                // Starting every flag at showAnswer means review mode counts all sub-questions as
                // answered before any choice is seen.
                checkChooseAnswerList.add(showAnswer)
            }

            for (content in contentList) {
                // Build explains list
                content.explainAll?.let { explainAll ->
                    val value: String =
                        when (getString(R.string.language)) {
                            "vi" -> if (!explainAll.vi.isNullOrEmpty()) explainAll.vi!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "id" -> if (!explainAll.id.isNullOrEmpty()) explainAll.id!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "ja" -> if (!explainAll.ja.isNullOrEmpty()) explainAll.ja!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "ko" -> if (!explainAll.ko.isNullOrEmpty()) explainAll.ko!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "es" -> if (!explainAll.es.isNullOrEmpty()) explainAll.es!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "fr" -> if (!explainAll.fr.isNullOrEmpty()) explainAll.fr!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "zh-CN" -> if (!explainAll.zhCN.isNullOrEmpty()) explainAll.zhCN!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "zh-TW" -> if (!explainAll.zhTW.isNullOrEmpty()) explainAll.zhTW!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "th" -> if (!explainAll.th.isNullOrEmpty()) explainAll.th!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "pt" -> if (!explainAll.pt.isNullOrEmpty()) explainAll.pt!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            "de" -> if (!explainAll.de.isNullOrEmpty()) explainAll.de!! else if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                            else -> if (!explainAll.en.isNullOrEmpty()) explainAll.en!! else "null"
                        }
                    // Sub-questions with no explainAll also add "null", so the list stays
                    // index-aligned with content for selectQuestion.
                    explanationList!!.add(value)
                } ?: explanationList!!.add("null")
            }

            // Build tab
            binding!!.tabAnswer.let { tabs ->
                for (i in 0 until n) {
                    // A tab already at this index with the same title is kept, so running this
                    // again does not duplicate tabs.
                    if (tabs.getTabAt(i)?.text == String.format(getString(R.string.question_number),
                            i + 1)
                    ) continue
                    val newTab = tabs.newTab()
                    val newTabTitle = String.format(getString(R.string.question_number), i + 1)
                    newTab.text = newTabTitle
                    tabs.addTab(newTab)
                }
                // Registered after checkChooseAnswerList and explanationList are built, because
                // selectQuestion reads both.
                tabs.addOnTabSelectedListener(this)

                // Update exam data
                selectQuestion(tabs.selectedTabPosition)

                // The choice panel and tabs are used only with choice type 0; the other type
                // answers through the AnswerChoiceView list.
                binding!!.layoutChooseAnswer.visibility = if (getPrefs().getTypeChoiceAnswer() == 0) View.VISIBLE else View.GONE
                binding!!.tabAnswer.visibility = if (getPrefs().getTypeChoiceAnswer() == 0) View.VISIBLE else View.GONE
            }
        }

        // Scroll listeners for both answer containers are attached only when a scrollCallback was
        // set before this method ran.
        if (scrollCallback != null) {
            binding!!.webviewAnswer1.setOnScrollChangeListener(
                ScrollChangeListener(this, 0)
            )
            binding!!.nestedScrollViewAnswer2.setOnScrollChangeListener(
                ScrollChangeListener(this, 1)
            )
        }

        // In review mode with choice type 1, the explain panel is aligned to the parent bottom,
        // since any non-zero value takes that branch.
        if (showAnswer && getPrefs().getTypeChoiceAnswer() == 1) {
            setAnswerPanelPosition(1)
        }
    }
}
