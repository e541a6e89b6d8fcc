/*
 * Shows one evaluation question page from a question stored as JSON under a position-based
 * QuestionDB key. It renders the passage, images and sub-questions as HTML in two web views, adds
 * one AnswerChoiceView per sub-question, and plays the question audio through a single
 * MediaPlayer. onCreate loads the question, onCreateView builds the binding or reuses the cached
 * one, and onViewCreated calls setupContent. setupContent fills downloadList with remote images
 * and audio, builds the HTML, explanations and question tabs, and hands each download to
 * downloadListener. Tab selection runs through selectQuestion to the answer chooser, while
 * animateContent and updateBottomPadding move the explanation panel and pad the scroll view
 * beneath it. Audio flows from prepareAudio to onPrepared to togglePlayback, and onCompletion
 * resets the player and prepares the same URL again.
 */
package app.lanrodex

import app.adapter.ClickHandler3
import app.adapter.ExamPagerAdapter
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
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
import animation.ViewAnimator
import app.exam.answer2.AnswerChoiceView
import app.base.BaseFragment
import app.exam.callback2.ViewLayoutListener
import app.ui.listener.ClickHandler
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.ui.binding.ExamViewBinding
import app.dialog.CallbackDispatcher as DialogCallbackDispatcher
import app.dialog.PlaybackSeekListener
import dispatch.CallbackDispatcher
import question.cache.QuestionDBItem
import explain.ExplainLayoutBinding
import app.banner.events.SelectionCallback as AudioListener
import app.banner.events.DownloadCallback as DownloadListener
import app.banner.events.IdCallback as ProgressListener
import app.banner.events.ScrollCallback as ScrollListener
import app.render.PositionUpdater
import com.google.android.material.tabs.TabLayout.Tab as AudioState
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as AudioStateListener
import app.ui.touch.SheetDragTouchListener
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

class QuestionEvaluateFragment : BaseFragment(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, AudioStateListener, View.OnClickListener {
    /**
     * Created lazily in prepareAudio and reused across resets; onDestroy releases it and sets it
     * back to null, and the audio methods check it for null before touching it.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    var mIsPrepared = false

    var answerHolder: ExamPagerAdapter? = null
    /**
     * Read and cleared by setAnswerLayout, which closes the explanation panel with
     * animateContent(0) while this is set.
     */
    @JvmField var isAnswerLayoutOpen = false
    /**
     * True only after animateContent(2) has opened the panel fully; types 0 and 1 clear it. It
     * also picks the animation durations and the start offset in animateContent.
     */
    var isPanelOpen = false
    @JvmField var selectedAnswer = 0
    @JvmField var layoutOffset = 0
    /**
     * Full panel height for animateContent: halved for the middle state, and reduced by tabHeight
     * for the open state while the audio bar is visible.
     */
    @JvmField var screenHeight = 0
    var isScrolling = false
    /**
     * Kept across view re-creation: onCreateView builds it only once and later just detaches its
     * root from the previous parent.
     */
    @JvmField var binding: ExamViewBinding? = null

    // Param
    var contentKind = ""
    /**
     * Forms the QuestionDB key questionEvaluateRouteFragment_<position> that onCreate reads the
     * question from.
     */
    var questionPosition = 0
    /**
     * Parsed from JSON in onCreate; while it is null, onViewCreated shows the error placeholder
     * instead of content.
     */
    var question: PracticeJSONObject.Question? = null
    /**
     * Passed to downloadListener with each request and to progressListener on each progress
     * update.
     */
    var fragmentPosition = 0
    /**
     * 46 dp in pixels, set in onViewCreated, and subtracted from screenHeight in animateContent
     * while layoutAudio is visible.
     */
    var tabHeight = 0
    /**
     * Created in setupContent from the activity, theme and orientation. onConfigurationChanged
     * returns early while this is null, and loadWebViews loads the result of its e call as HTML.
     */
    var htmlBuilder: androidx.activity.result.i_2? = null
    /**
     * Height passed to updateLayout: either the measured height of layoutContent or the value
     * stored in prefs. Keeping it lets a rotation recompute the layout without measuring again.
     */
    var lastLayoutValue = 0
    /**
     * Answer-review flag from the arguments. It turns off auto-play, marks every sub-question as
     * checked, and is passed to each answer view and to the chooser.
     */
    var showAnswer = false
    /**
     * When empty, loadWebViews falls back to "17"; onCreate only takes the argument while this is
     * still empty.
     */
    var fontSize = ""

    // Sound
    var downloadList: ArrayList<PracticeDownloadObject>? = null
    /**
     * Number of remote audio URLs queued by setupContent, reset to 0 at each run.
     */
    var audioCount = 0
    /**
     * Set only for audio that does not start with http, which is prepared at once; onCompletion
     * prepares it again from here.
     */
    var audioUrl: String? = null
    var isPlayingAudio = false
    /**
     * Auto-play in onPrepared needs both this request flag and canAutoPlay, which onCreate sets to
     * false in answer-review mode.
     */
    var shouldAutoPlay = false
    var canAutoPlay = false
    var hasLoaded = false

    // Content
    var htmlContent: String? = null
    /**
     * One entry per sub-question, in content order; the literal text "null" marks a missing
     * explanation, and selectQuestion reads that as no explanation.
     */
    var explanations: ArrayList<String>? = null
    /**
     * Number of answer slots for the current sub-question; stays 4 when the sub-question has no
     * answers list.
     */
    var answerCount = 4
    var chosenAnswer = 0
    /**
     * One flag per sub-question, starting at showAnswer and set to true once a stored answer is
     * seen. allChecked tests isInitialized because this is only filled by setupContent.
     */
    lateinit var checkChooseAnswerList: ArrayList<Boolean>
    var unusedList: ArrayList<TitledContent>? = null
    /**
     * Index last shown in the chooser; selectQuestion compares against it to choose between a
     * fade-out and a direct update.
     */
    var selectedQuestion = 0
    var hasExplanation = false

    // View
    var downloadListener: DownloadListener? = null
    var progressListener: ProgressListener? = null
    var audioListener: AudioListener? = null
    @JvmField var scrollListener: ScrollListener? = null
    /**
     * fadeOutAnimation carries an AnswerAnimationListener and is started by selectQuestion when
     * the question index changes.
     */
    var fadeInAnimation: Animation? = null
    var fadeOutAnimation: Animation? = null
    var lastSelectedIndex = -1

    // Array
    var answerViews: ArrayList<AnswerChoiceView>? = null
    /**
     * Per sub-question: an optional number, the question text, an image and, for multi-choice,
     * lettered options; loaded into webviewAnswer1.
     */
    var explainHtml: String? = null
    /**
     * Set by any non-empty passage text or general image. Later it alone decides the visibility of
     * the separator and of layoutWebview.
     */
    var hasImage = false
    /**
     * True unless the question type is 1 or 2. When true, lettered option lines are written into
     * explainHtml.
     */
    var isMultiChoice = true

    // Const
    val imageFolder = "images_migii"
    val audioFolder = "audio_migii"

    /**
     * Handed to every AnswerChoiceView in setupContent; answerCallback is set as the listener of
     * layoutChooseAnswer.
     */
    val downloadCallback = CallbackDispatcher(this, 4)
    val answerCallback = DialogCallbackDispatcher(27, this)

    /**
     * Posted on seekAudio 1000 ms after playback starts; onDestroy removes it.
     */
    val seekRunnable = androidx.activity.i_2(21, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, nothing is read and question stays null, so onViewCreated shows the
        // error state.
        if (arguments != null) {
            contentKind = requireArguments().getString("CONTENT_KIND", "")
            questionPosition = requireArguments().getInt("POS_QUESTION", 0)
            fragmentPosition = requireArguments().getInt("POS_FRAGMENT", 0)
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER", false)

            // Font size
            if (fontSize.isEmpty()) fontSize = requireArguments().getString("FONT_SIZE", "")

            requireArguments().getInt("QUESTION_NUMBER", 0)
            requireArguments().getInt("QUESTION_PART", 0)

            // Auto-play is allowed only outside answer-review mode.
            canAutoPlay = !showAnswer

            // A missing item and a null or empty dataJson both leave json empty, which skips
            // parsing.
            var json = ""
            QuestionDB.lock.getItem(
                requireContext(),
                "questionEvaluateRouteFragment_$questionPosition"
            )?.dataJson.also {
                json = if (it.isNullOrEmpty()) "" else it
            }
            // Parsing only while question is null keeps an already loaded question when onCreate
            // runs again on the same instance.
            if (json.isNotEmpty() && question == null) {
                val q = try {
                    Gson().fromJson(json, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                question = q
                val id = q!!.id
                Log.d("CHECK_EXAM", "id = $id" + "_" + questionPosition)
                // Once parsed, an item with the same key and empty data is stored.
                QuestionDB.lock.insertItem(
                    requireContext(),
                    QuestionDBItem(
                        "questionEvaluateRouteFragment_$questionPosition",
                        ""
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // Only the first call inflates the layout. Later calls reuse the binding, and the else
        // branch removes its root from any old parent, because Android refuses to add a view that
        // still has a parent.
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_practice_question_evaluate_route,
                parent,
                false
            )
            // Look up every required child view; the first missing one is reported below
            var missingId = R.id.btn_ahead
            // missingId is updated before each lookup. When a lookup yields null, the block
            // returns null while missingId still names that view; for example, a missing tv_error
            // leaves missingId = R.id.tv_error.
            val created = run bind@{
                val btnAhead = c_2.e(view, R.id.btn_ahead) as ImageView? ?: return@bind null
                missingId = R.id.btn_play_audio
                val btnPlayAudio = c_2.e(view, R.id.btn_play_audio) as ImageView? ?: return@bind null
                missingId = R.id.btn_reload
                val btnReload = c_2.e(view, R.id.btn_reload) as TextView? ?: return@bind null
                missingId = R.id.btn_skip
                val btnSkip = c_2.e(view, R.id.btn_skip) as ImageView? ?: return@bind null
                val root = view as CoordinatorLayout
                missingId = R.id.layout_audio
                val layoutAudio = c_2.e(view, R.id.layout_audio) as RelativeLayout? ?: return@bind null
                missingId = R.id.layout_choose_answer
                val layoutChooseAnswer =
                    c_2.e(view, R.id.layout_choose_answer) as ChooseAnswerExamView? ?: return@bind null
                missingId = R.id.layout_content
                val layoutContent = c_2.e(view, R.id.layout_content) as LinearLayout? ?: return@bind null
                missingId = R.id.layout_place_holder
                val layoutPlaceHolder =
                    c_2.e(view, R.id.layout_place_holder) as RelativeLayout? ?: return@bind null
                missingId = R.id.layout_question
                // layout_question is only checked for presence and is not kept in the binding.
                c_2.e(view, R.id.layout_question) as RelativeLayout? ?: return@bind null
                missingId = R.id.layout_webview
                val layoutWebview = c_2.e(view, R.id.layout_webview) as LinearLayout? ?: return@bind null
                missingId = R.id.linear_answer_2
                val linearAnswer2 = c_2.e(view, R.id.linear_answer_2) as LinearLayout? ?: return@bind null
                missingId = R.id.nested_scroll_view_answer_1
                val nestedScrollViewAnswer1 =
                    c_2.e(view, R.id.nested_scroll_view_answer_1) as NestedScrollView? ?: return@bind null
                missingId = R.id.nested_scroll_view_answer_2
                val nestedScrollViewAnswer2 =
                    c_2.e(view, R.id.nested_scroll_view_answer_2) as NestedScrollView? ?: return@bind null
                missingId = R.id.pb_loading
                val pbLoading = c_2.e(view, R.id.pb_loading) as ProgressBar? ?: return@bind null
                missingId = R.id.relative_answer
                val relativeAnswer = c_2.e(view, R.id.relative_answer) as RelativeLayout? ?: return@bind null
                missingId = R.id.seek_audio
                val seekAudio = c_2.e(view, R.id.seek_audio) as SeekBar? ?: return@bind null
                missingId = R.id.tab_answer
                val tabAnswer = c_2.e(view, R.id.tab_answer) as TabLayout? ?: return@bind null
                missingId = R.id.tv_current
                val tvCurrent = c_2.e(view, R.id.tv_current) as TextView? ?: return@bind null
                missingId = R.id.tv_duration
                val tvDuration = c_2.e(view, R.id.tv_duration) as TextView? ?: return@bind null
                missingId = R.id.tv_error
                val tvError = c_2.e(view, R.id.tv_error) as TextView? ?: return@bind null
                missingId = R.id.tv_title_part
                val tvTitlePart = c_2.e(view, R.id.tv_title_part) as TextView? ?: return@bind null
                missingId = R.id.view_choosing
                val viewChoosing = c_2.e(view, R.id.view_choosing) as View? ?: return@bind null
                missingId = R.id.view_include_layout_explain
                val viewIncludeLayoutExplain =
                    c_2.e(view, R.id.view_include_layout_explain) as View? ?: return@bind null
                // The included explanation layout is wrapped so later code can reach its root,
                // btnToggle and imgToggleIcon.
                val explainBinding = ExplainLayoutBinding.bind(viewIncludeLayoutExplain)
                missingId = R.id.view_seperate
                val viewSeperate = c_2.e(view, R.id.view_seperate) as View? ?: return@bind null
                missingId = R.id.view_touch
                val viewTouch = c_2.e(view, R.id.view_touch) as LinearLayout? ?: return@bind null
                missingId = R.id.webview_answer_1
                val webviewAnswer1 = c_2.e(view, R.id.webview_answer_1) as WebView? ?: return@bind null
                missingId = R.id.webview_question
                val webviewQuestion = c_2.e(view, R.id.webview_question) as WebView? ?: return@bind null
                ExamViewBinding(
                    root, btnAhead, btnPlayAudio, btnReload, btnSkip, root, layoutAudio,
                    layoutChooseAnswer, layoutContent, layoutPlaceHolder, layoutWebview,
                    linearAnswer2, nestedScrollViewAnswer1, nestedScrollViewAnswer2, pbLoading,
                    relativeAnswer, seekAudio, tabAnswer, tvCurrent, tvDuration, tvError,
                    tvTitlePart, viewChoosing, explainBinding, viewSeperate, viewTouch,
                    webviewAnswer1, webviewQuestion, 0
                )
            }
            if (created == null) {
                // getResourceName turns the numeric id into its package:type/name form for the
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            binding = created
        } else {
            ((binding!!.root.parent) as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // stop is called only while playing. release then frees the player, and clearing the field
        // makes the null checks in the audio methods skip it afterwards.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }

            mediaPlayer!!.release()
            mediaPlayer = null
        }

        // Drops a pending seekRunnable so it does not run after the fragment is destroyed.
        binding?.seekAudio?.removeCallbacks(seekRunnable)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (question == null || getActivity() == null) {
            val b = binding!!
            // 0 and 8 are View.VISIBLE and View.GONE, so the placeholder shows an error text and a
            // reload button in place of the spinner.
            b.layoutPlaceHolder.visibility = 0
            b.pbLoading.visibility = 8
            b.tvError.visibility = 0
            b.tvError.text = getString(R.string.something_wrong)
            b.btnReload.visibility = 0
        } else {
            utils.dpToPx(requireActivity(), 4)

            tabHeight = utils.dpToPx(requireActivity(), 46)

            // Only the fade-out animation gets a listener; selectQuestion starts it when the
            // question changes.
            fadeOutAnimation =
                AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_100).also {
                    it.setAnimationListener(AnswerAnimationListener(this))
                }

            fadeInAnimation =
                AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_200)

            // isMultiChoice has to be set before setupContent, which reads it while building
            // explainHtml.
            val kind = question?.kind ?: ""
            val kindInt = utils.getQuestionType(kind)
            isMultiChoice = if (kindInt == 1 || kindInt == 2) {
                false
            } else {
                true
            }

            setupContent()

            val b = binding!!
            b.layoutChooseAnswer.setListener(answerCallback)
            b.btnReload.setOnClickListener(this)
            b.btnAhead.setOnClickListener(this)
            b.btnPlayAudio.setOnClickListener(this)
            b.btnSkip.setOnClickListener(this)
            // updateBottomPadding shows viewTouch only while the panel has a non-zero offset, so
            // drag touches arrive only then.
            binding!!.viewTouch.setOnTouchListener(SheetDragTouchListener(11, this))
            binding!!.viewIncludeLayoutExplain.btnToggle.setOnClickListener(ClickHandler(6, this))
        }
    }

    override fun onClick(v: View?) {
        // Clicks on reload, ahead, play and skip all pass through ViewAnimator.animateClick with a
        // ClickHandler3 that holds the view and this fragment.
        if (v == null) return

        ViewAnimator.animateClick(v, ClickHandler3(v, 29, this), 0.96f)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // resetAudio returns the player to idle, so prepareAudio must follow before it can play
        // again. shouldAutoPlay is cleared first, so onPrepared leaves the track paused at 00:00.
        resetAudio()
        shouldAutoPlay = false
        prepareAudio(audioUrl!!)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // htmlBuilder is only created by setupContent, so before that there is no content to
        // redraw.
        if (htmlBuilder == null) return
        htmlBuilder?.orientation = newConfig.orientation

        // Reloads both web views with the new orientation, then resizes using the stored height:
        // 0.25 of it in landscape, 0.6 otherwise.
        loadWebViews()
        updateLayout(lastLayoutValue, newConfig.orientation)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        if (mediaPlayer != null) {
            // Runs its updates only while the player is not playing.
            if (!mediaPlayer!!.isPlaying) {
                val b = binding!!

                // Display duration
                val totalDuration = mp!!.duration
                // For example, 125000 ms gives 125 % 60 = 5 seconds and 125000 / 60000 = 2
                // minutes, shown as "2:05".
                val totalSeconds = totalDuration / 1000 % 60
                val totalMinutes = totalDuration / (1000 * 60) % 60
                b.tvDuration.text = String.format(
                    Locale.getDefault(),
                    "%d:%02d",
                    totalMinutes,
                    totalSeconds
                )
                // The real duration in milliseconds replaces the placeholder max of 100 set in
                // setupContent, so progress uses the same units as currentPosition.
                b.seekAudio.max = totalDuration
                b.seekAudio.progress = 0
                b.btnPlayAudio.setImageResource(R.drawable.ic_play)

                // Display starting position
                b.tvCurrent.text = String.format("%s", "00:00")

                // Auto start playback if flag is true
                if (shouldAutoPlay && canAutoPlay) {
                    togglePlayback()
                }

                hasLoaded = true
            }
        }
    }

    override fun onTabUnselected(tab: AudioState?) {
    }

    override fun onTabReselected(tab: AudioState?) {
    }

    override fun onTabSelected(tab: AudioState?) {
        // A null tab selects position 0.
        selectQuestion(tab?.position ?: 0)
    }

    fun prepareAudio(url: String) {
        // Only one player is ever created; later calls reuse it.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.let {
            // reset returns the player to idle, the only state in which setDataSource is allowed;
            // it also drops any earlier source.
            it.reset()
            try {
                // Set data source
                it.setDataSource(url)

                // Set listeners
                it.setOnPreparedListener(this)
                it.setOnCompletionListener(this)

                // prepareAsync returns at once, and onPrepared runs once the source is ready.
                it.prepareAsync()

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

    fun togglePlayback() {
        // Return if the media player reference is null
        if (mediaPlayer == null) {
            return
        }

        // Start playback, or pause it if it is already playing
        if (!mediaPlayer!!.isPlaying) {
            var vol = 1.0f

            val volumePref = prefs.getAudioVolume()
            // Maps the stored level to a volume: for example, 2 gives 0.5f, 0 mutes, and 4 or any
            // other value gives full volume.
            val volume = when (volumePref) {
                1 -> 0.25f
                2 -> 0.5f
                3 -> 0.75f
                0 -> 0.0f
                else -> 1.0f
            }
            val speedPref = prefs.getAudioSpeed()
            var speed = 1.0f
            // Speed 0 gives 0.75x and 2 gives 1.25x; any value other than 0, 1 or 2 keeps 1.0x.
            when (speedPref) {
                0 -> {
                    speed = 0.75f
                }

                1 -> {
                    speed = 1.0f
                }

                2 -> {
                    speed = 1.25f
                }
            }
            vol = volume

            mediaPlayer!!.setVolume(vol, vol)
            // speed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer!!.setPlaybackParams(
                    mediaPlayer!!.playbackParams.setSpeed(
                        speed
                    )
                )
            }

            mediaPlayer!!.start()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            // The seek updater starts one second after playback starts.
            binding!!.seekAudio.postDelayed(seekRunnable, 1000)
            isPlayingAudio = true
        } else {
            // Pausing keeps the position, so the next call resumes from there with volume and
            // speed applied again.
            mediaPlayer!!.pause()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayingAudio = false
        }
    }

    fun resetAudio() {
        // Returns when there is no view. Otherwise it restores the start display and puts the
        // player back to idle, so prepareAudio is needed before it can play again.
        val b = binding

        if (b == null) {
            return
        }
        b.seekAudio.progress = 0
        b.tvCurrent.text = String.format("%s", "00:00")
        mediaPlayer?.reset()

        b.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayingAudio = false
    }

    fun updateLayout(layoutChange: Int, newOrientation: Int) {
        val bottomLayoutParams = binding!!.layoutWebview.layoutParams

        // 2 is Configuration.ORIENTATION_LANDSCAPE; for layoutChange = 1000, the web view area
        // becomes 250 px in landscape and 600 px otherwise.
        val height = when (newOrientation) {
            2 -> 0.25
            else -> 0.6
        }

        bottomLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        bottomLayoutParams.height = (layoutChange * height).toInt()
        binding!!.layoutWebview.layoutParams = bottomLayoutParams

        val boxLayoutParams = binding!!.relativeAnswer.layoutParams
        boxLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        boxLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding!!.relativeAnswer.layoutParams = boxLayoutParams

        val kind = question?.kind ?: ""
        val kindInt = utils.getQuestionType(kind)

        // The part title is shown only for question type 2.
        binding!!.tvTitlePart.visibility = if (kindInt == 2) 0 else 8

        // Choice mode 0 shows answers in webviewAnswer1; any other mode uses
        // nestedScrollViewAnswer2.
        when (prefs.getTypeChoiceAnswer()) {
            0 -> {
                if (kindInt == 2) {
                    binding!!.webviewAnswer1.visibility = 8
                    binding!!.layoutWebview.visibility = 8
                } else {
                    binding!!.layoutWebview.visibility = if (kindInt == 1) 8 else 0
                    binding!!.webviewAnswer1.visibility = 0
                }
                binding!!.nestedScrollViewAnswer2.visibility = 8
            }

            else -> {
                binding!!.layoutWebview.visibility = if (kindInt == 1) 8 else 0
                binding!!.webviewAnswer1.visibility = 8
                binding!!.nestedScrollViewAnswer2.visibility = 0
            }
        }

        // This last step sets the visibility of layoutWebview from hasImage alone, replacing what
        // the branches above chose.
        if (hasImage) {
            binding!!.viewSeperate.visibility = 0
            binding!!.layoutWebview.visibility = 0
        } else {
            binding!!.viewSeperate.visibility = 8
            binding!!.layoutWebview.visibility = 8
        }
    }

    fun setAnswerLayout(q: Int) {
        // Closes an open explanation panel before its anchoring changes.
        if (isAnswerLayoutOpen) {
            isAnswerLayoutOpen = false
            animateContent(0)
        }
        selectedAnswer = 0

        addLayoutListener(false)

        // For 0, fresh params keep only the height and add the rule placing the panel above
        // tabAnswer, so rules held by the old params, such as ALIGN_PARENT_BOTTOM, are dropped.
        // Any other value adds bottom alignment to the existing params.
        if (q == 0) {
            val b = binding!!
            val layoutParams =
                b.viewIncludeLayoutExplain.root.layoutParams as RelativeLayout.LayoutParams
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                layoutParams.height
            )
            params.addRule(RelativeLayout.ABOVE, binding!!.tabAnswer.id)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = params
        } else {
            val b = binding!!
            val layoutParams =
                b.viewIncludeLayoutExplain.root.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = layoutParams
        }
    }

    fun selectQuestion(pos: Int) {
        // true only when explanations holds an entry for pos that is not the literal "null".
        hasExplanation = explanations.let { it != null && it.size > pos && it[pos] != "null" }
        chosenAnswer = 0
        answerCount = 4

        val q = question!!.content
        if (q != null) {
            val answers = q[pos].answers
            if (answers != null && answers.isNotEmpty()) {
                // Counts answers up to the first blank that follows a non-blank one:
                // ["A","B","C",""] gives 3. Blanks before the first non-blank are still counted.
                answerCount = 0
                var flag = false
                for (answer in answers) {
                    val len = answer.trim().length
                    if (len > 0) flag = true

                    if (flag && len == 0) {
                        break
                    }
                    answerCount++
                }
            }

            // Update selected answer
            chosenAnswer = q[pos].chooseAnswer ?: 0
            if (chosenAnswer != 0) {
                checkChooseAnswerList[pos] = true
            }
        }

        // Reset view
        if (selectedQuestion != pos) {
            selectedQuestion = pos
            binding!!.layoutChooseAnswer.startAnimation(fadeOutAnimation)
        } else {
            binding!!.layoutChooseAnswer.setupQuestion(
                question!!.correctAnswers!![pos].toInt() + 1,
                chosenAnswer,
                answerCount,
                showAnswer,
                prefs.getThemeValue()
            )
        }
    }

    fun loadWebViews() {
        // Needs both a binding and htmlBuilder, so it only works after setupContent has run.
        val b = binding
        if (b == null) {
            return
        }
        // Both web views get the same font size, "17" when none is set. The passage goes to
        // webviewQuestion and explainHtml to webviewAnswer1, with no base URL.
        b.webviewQuestion.loadDataWithBaseURL(
            null, htmlBuilder!!.e(
                htmlContent ?: "", "", fontSize.ifEmpty { "17" }
            ), "text/html", "utf-8", null
        )
        b.webviewAnswer1.loadDataWithBaseURL(
            null, htmlBuilder!!.e(
                explainHtml ?: "", "", fontSize.ifEmpty { "17" }
            ), "text/html", "utf-8", null
        )
    }

    fun animateContent(type: Int) {
        // Type 0 closes the panel, 1 moves it to half height and 2 opens it fully; any other value
        // returns without change.
        when (type) {
            0 -> {
                // Close the panel
                val height = binding!!.viewIncludeLayoutExplain.root.height
                // Shrinks from the current height to 0 over 400 ms after a full open and 300 ms
                // otherwise. PositionUpdater is posted after the same delay, so it runs as the
                // animation ends.
                utils.animateView(
                    binding!!.viewIncludeLayoutExplain.root,
                    height,
                    0,
                    if (isPanelOpen) 400 else 300
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    PositionUpdater(this, 0, 17),
                    if (isPanelOpen) 400L else 300L
                )
            }

            1 -> {
                // Move the panel to half of the height
                val halfHeight = screenHeight / 2
                val startOffset = if (isPanelOpen) {
                    screenHeight - if (binding!!.layoutAudio.visibility == 0) tabHeight else 0
                } else {
                    0
                }
                utils.animateView(
                    binding!!.viewIncludeLayoutExplain.root,
                    startOffset,
                    halfHeight,
                    if (isPanelOpen) 200 else 400
                )
                updateBottomPadding(halfHeight)
            }

            2 -> {
                // Open the panel fully
                binding!!.viewIncludeLayoutExplain.imgToggleIcon.startAnimation(
                    utils.getRotateAnimation(
                        requireActivity(), false
                    )
                )
                // With screenHeight = 2000 and the audio bar hidden, the panel grows from 1000 to
                // 2000, and the answer scroll view gets 2000 px of bottom padding.
                val offset =
                    screenHeight - if (binding!!.layoutAudio.visibility == 0) tabHeight else 0
                utils.animateView(
                    binding!!.viewIncludeLayoutExplain.root,
                    screenHeight / 2,
                    offset,
                    200
                )
                updateBottomPadding(offset)

                isPanelOpen = true

                // Returns early so the reset below does not clear isPanelOpen after a full open.
                return
            }

            else -> return
        }

        // For types 0 and 1, the toggle icon rotates back only if the panel had been fully open.
        if (isPanelOpen) {
            binding!!.viewIncludeLayoutExplain.imgToggleIcon.startAnimation(
                utils.getRotateAnimation(
                    requireActivity(), true
                )
            )
        }

        // Reset
        isPanelOpen = false
    }

    fun updateProgress() {
        if (mediaPlayer == null) return
        val b = binding!!
        // Skips the update while the seek bar progress is outside 0..max.
        if (b.seekAudio.progress > b.seekAudio.max || b.seekAudio.progress < 0) return
        val currentPosition = mediaPlayer!!.currentPosition

        // Split milliseconds into hours, minutes and seconds
        val totalDuration = mediaPlayer!!.duration
        // The hour format depends on the total duration, so every time in a track of an hour or
        // more uses h:mm:ss. For example, duration 3700000 ms at position 65000 ms shows
        // "0:01:05".
        val totalHours = totalDuration / (1000 * 60 * 60) % 24
        val totalSeconds = currentPosition / 1000 % 60
        val totalMinutes = currentPosition / (1000 * 60) % 60
        val totalHours2 = currentPosition / (1000 * 60 * 60) % 24

        // Display time in mm:ss, or h:mm:ss when the audio lasts an hour or more
        if (totalHours == 0) b.tvCurrent.text =
            String.format(Locale.getDefault(), "%02d:%02d", totalMinutes, totalSeconds)
        else b.tvCurrent.text =
            String.format(Locale.getDefault(), "%d:%02d:%02d", totalHours2, totalMinutes, totalSeconds)
        if (progressListener != null) {
            progressListener!!.onIdSelected(fragmentPosition)
        }
    }

    fun updateBottomPadding(finalOffset: Int) {
        // Returns while the fragment is not attached.
        if (!isAdded()) return

        // Pads whichever scroll view the current choice mode uses, so its content can scroll clear
        // of the panel. An offset of 0 also hides viewTouch.
        val v: View =
            if (prefs.getTypeChoiceAnswer() == 0) binding!!.nestedScrollViewAnswer1 else binding!!.nestedScrollViewAnswer2
        v.setPadding(0, 0, 0, finalOffset)
        binding!!.viewTouch.visibility = if (finalOffset != 0) 0 else 8
    }

    fun allChecked(): Boolean {
        // Returns true before setupContent has created the list, and also for an empty list.
        if (this::checkChooseAnswerList.isInitialized) {
            for (i in checkChooseAnswerList) {
                if (!i) {
                    return false
                }
            }
        }
        return true
    }

    fun addLayoutListener(isRotated: Boolean) {
        if (binding == null) return

        // Each call registers another ViewLayoutListener.
        binding!!.layoutContent.viewTreeObserver?.addOnGlobalLayoutListener(
            ViewLayoutListener(
                9, this, isRotated
            )
        )
    }

    fun setupContent() {
        // A stored value of 0 means the height of layoutContent is measured at the next layout
        // pass; any other value is used as the height directly.
        if (prefs.getWebViewPracticeV2(showAnswer, false) == 0) {
            binding!!.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(
                object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val layout = binding?.layoutContent ?: return
                        // Removing itself first makes the measurement run once, so later layout
                        // passes do not call updateLayout again.
                        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        lastLayoutValue = layout.height
                        updateLayout(lastLayoutValue, resources.configuration.orientation)
                    }
                }
            )
        } else {
            lastLayoutValue = prefs.getWebViewPracticeV2(showAnswer, false)

            updateLayout(lastLayoutValue, resources.configuration.orientation)

            if (prefs.getTypeChoiceAnswer() == 0) {
                binding!!.webviewAnswer1.visibility = 0
                binding!!.nestedScrollViewAnswer2.visibility = 8
            } else {
                binding!!.webviewAnswer1.visibility = 8
                binding!!.nestedScrollViewAnswer2.visibility = 0
            }
        }

        // Add listener for layout changes
        addLayoutListener(false)

        // Must exist before loadWebViews further down, which dereferences it.
        htmlBuilder = androidx.activity.result.i_2(
            requireActivity(),
            prefs.getThemeValue(), resources.configuration.orientation
        )

        // Reset web view
        binding!!.apply {
            webviewQuestion.run {
                setBackgroundColor(0) // Set web view background to transparent
                isVerticalScrollBarEnabled = false
                settings.allowFileAccess = true
            }
            webviewAnswer1.run {
                setBackgroundColor(0) // Set web view background to transparent
                isVerticalScrollBarEnabled = false
                settings.allowFileAccess = true
            }
        }

        val content = StringBuilder()

        // Add all requests to array list
        downloadList = ArrayList()
        audioCount = 0
        val general = question?.general
        if (general != null) {
            val txtRead = general.txtRead
            if (txtRead != null) {
                var temp: String = txtRead

                // Check for text images and replace
                if (temp.length > 0) {
                    // Any non-empty passage text sets hasImage, even with no image in it.
                    hasImage = true
                }

                // Display images
                if (temp.contains("<img") || Regex("<.*?>").replace(temp, "").length > 0) {
                    if (temp.contains("<img")) {
                        // Regex explanation:
                        //   Match <img pattern       <img
                        //   Anything in between      .+?
                        //   Match /> pattern         />

                        val imageString = "<img src.+?/>"
                        val pattern = Pattern.compile(imageString)
                        val matcher = pattern.matcher(temp)
                        while (matcher.find()) {
                            val match = matcher.group(0)
                            if (match != null) {
                                // Add styling to image
                                if (!temp.contains("style=\"width:100%\"") &&
                                    match.indexOf("/>") == match.length - 2
                                ) {
                                    temp = temp.replace("/>", "style=\"width:100%\"/>")
                                }

                                // Extract out image source
                                val pattern2 =
                                    Pattern.compile("http(.+?).(jpg|png|gif)")
                                val matcher2 = pattern2.matcher(match)
                                while (matcher2.find()) {
                                    // Extract out image file name
                                    val link = matcher2.group()

                                    val path = "${requireActivity().filesDir}/$imageFolder/" +
                                            "${question!!.id}_${utils.getFileName(link)}"
                                    val file = File(path)
                                    var sizeInKb = 0
                                    sizeInKb = try {
                                        (file.length() / 1024).toInt()
                                    } catch (n: NumberFormatException) {
                                        0
                                    }
                                    // Source file exists
                                    if (file.exists() && sizeInKb != 0) {
                                        temp = temp.replace(link, "file://$path")
                                    } else {
                                        temp = temp.replace(link, "'$link'")
                                        // Add to request list
                                        downloadList!!.add(
                                            PracticeDownloadObject(imageFolder, link)
                                        )
                                    }
                                }
                            }
                        }
                        // Replace <img with <img class='imgClick'
                        val imgString = "<img"
                        val pattern3 =
                            Pattern.compile(imgString)
                        val matcher3 = pattern3.matcher(temp)
                        while (matcher3.find()) {
                            val replace = "<img class='imgClick'"
                            temp = temp.replace(imgString, replace)
                        }
                    }
                    // The rewritten passage is wrapped in a div with class passages.
                    content.append(
                        "<div class=\"passages\">$temp</div>"
                    )
                }
            }

            // Images and audio
            val images = general.image
            if (images != null) {
                // Display images
                val str = images.trim()

                // A non-empty general image sets hasImage as well.
                if (str.isNotEmpty() && !hasImage) {
                    hasImage = true
                }
                if (str.isNotEmpty()) {
                    // Only URLs starting with http are looked up in the cache or queued and get
                    // the imgClick class; any other source is inserted as it is.
                    if (str.indexOf("http") == 0) {
                        val path = "${requireActivity().filesDir}/$imageFolder/" +
                                "${question!!.id}_${utils.getFileName(str)}"
                        val file = File(path)
                        var sizeInKb = 0
                        sizeInKb = try {
                            (file.length() / 1024).toInt()
                        } catch (n: NumberFormatException) {
                            0
                        }
                        // Source file exists
                        if (file.exists() && sizeInKb != 0) {
                            content.append("<img class='imgClick' style='width: 100%' src=")
                                .append("\"file://$path")
                                .append("\"/>")
                        } else {
                            content.append("<img class='imgClick' style='width: 100%' src=")
                                .append("'$str'")
                                .append("\"/>")

                            // Add to request list
                            downloadList!!.add(PracticeDownloadObject(imageFolder, str))
                        }
                    } else {
                        content.append("<img style='width: 100%' src=")
                            .append("'$str'")
                            .append("/>")
                    }
                }
            }
            val audio = general.audio
            // Audio starting with http is counted and queued, and the audio bar is not shown here.
            // Any other source shows the bar and is prepared at once.
            if (audio != null && audio.length != 0) {
                // Queue remote audio for download
                if (audio.trim()
                        .indexOf("http") == 0
                ) {
                    audioCount += 1

                    // Add to request list
                    downloadList!!.add(
                        PracticeDownloadObject(
                            audioFolder, audio.trim()
                        )
                    )
                } else {
                    // Prepare audio
                    binding!!.layoutAudio.visibility = View.VISIBLE
                    audioUrl = audio.trim()
                    prepareAudio(audioUrl!!)
                }

                // A max of 100 holds until onPrepared sets it to the duration in milliseconds.
                binding!!.seekAudio.max = 100
                binding!!.seekAudio.setOnSeekBarChangeListener(PlaybackSeekListener(4, this))
            } else {
                binding!!.layoutAudio.visibility = View.GONE
            }
        }

        // Add multi-choice
        binding!!.linearAnswer2.removeAllViews()
        answerViews = ArrayList()
        val contentList = question?.content
        if (contentList != null) {
            val tempExplain = StringBuilder()

            val size = contentList.size
            var i = 1
            var cur = 0

            for (q in contentList) {
                val title = StringBuilder("<div class='stringTitle'>")
                tempExplain.append("<div class='main_question'><div class='title_question'>")

                // Sub-questions are numbered only when there is more than one.
                if (size > 1) {
                    title.append("<div class='number-question'>").append(i).append("</div>")
                    tempExplain.append("<div class='number-question'>").append(i)
                        .append("</div>")
                }

                // Question
                var questionText = q.question
                if (questionText != null) {
                    // Strips paragraph tags and turns the rgb(115, 135, 156) color into white. An
                    // empty text puts the MIGII_EMPTY marker into the title, but nothing into the
                    // explanation.
                    questionText = questionText.replace("<p>", "").replace("</p>", "")
                    questionText = questionText.replace("rgb(115, 135, 156)", "rgb(255, 255, 255)")
                    questionText =
                        questionText.replace("<p style=\"MARGIN: 0cm 0cm 0pt\" class=\"MsoNormal\">", "")
                    title.append(if (questionText.isEmpty()) "MIGII_EMPTY" else questionText)
                        .append("</div>")

                    if (questionText.isEmpty()) {
                        questionText = ""
                    }
                    tempExplain.append(questionText).append("</div>")
                }

                val images = q.image
                // Sub-question images are 90% wide and follow the same cache-or-queue rule as the
                // general image; the same tag goes into both the title and the explanation.
                if (images != null) {
                    // Display images
                    val str = images.trim()
                    if (str.isNotEmpty()) {
                        val image = StringBuilder()
                        if (str.indexOf("http") == 0) {
                            val path = "${requireActivity().filesDir}/$imageFolder/" +
                                    "${question!!.id}_${utils.getFileName(str)}"
                            val file = File(path)
                            var sizeInKb = 0
                            sizeInKb = try {
                                (file.length() / 1024).toInt()
                            } catch (n: NumberFormatException) {
                                0
                            }

                            // Source file exists
                            if (file.exists() && sizeInKb != 0) {
                                image.append("<img class='imgClick' style='width: 90%' src=")
                                    .append("\"file://$path")
                                    .append("\"/>")
                            } else {
                                image.append("<img class='imgClick' style='width: 90%' src=")
                                    .append("'$str'")
                                    .append("\"/>")

                                // Add to request list
                                downloadList!!.add(
                                    PracticeDownloadObject(
                                        imageFolder,
                                        str
                                    )
                                )
                            }
                            title.append(image)
                            tempExplain.append(image)
                        } else {
                            image.append("<img style='width: 90%' src=")
                                .append("'$str'")
                                .append("/>")
                            title.append(image)
                            tempExplain.append(image)
                        }
                    }
                }

                // Choice options
                var count = 4

                val options: ArrayList<String> = ArrayList()
                val answers = q.answers
                if (answers != null && answers.isNotEmpty()) {
                    // count is the full list size, blanks included. options also gets one entry
                    // per answer, with "" for each skipped blank: ["A","B",""] gives count 3 and
                    // options ["A","B",""].
                    count = answers.size
                    var flag = false

                    var j = 0
                    for (answer in answers) {
                        val str = answer.trim()
                        val sb = StringBuilder()
                        val len = str.length
                        if (len > 0) flag = true

                        if (!(flag && len == 0)) {
                            // Remove strike tags
                            val p = Pattern.compile("<.?strike>")
                            val m = p.matcher(str)
                            val temp = m.replaceAll("")
                            sb.append(temp)

                            if (isMultiChoice) {
                                tempExplain.append("<p class='questionMulti'>")
                                    .append(('A' + (j++)).toString()).append(". ")
                                    .append(temp).append("</p>")
                            }
                        }
                        options.add(sb.toString()) // Append answer option
                    }
                }
                tempExplain.append("</div>")

                // Create a new view
                val evaluateView = AnswerChoiceView(requireContext())
                // Receives the option count, the stored correct answer plus one, the stored choice
                // (0 when none) and the zero-based index cur of this sub-question.
                evaluateView.bind(
                    count,
                    showAnswer,
                    q.correctAnswer!!.toInt() + 1,
                    q.chooseAnswer ?: 0,
                    cur,
                    title.toString(),
                    options,
                    htmlBuilder,
                    fontSize,
                    downloadCallback,
                    null,
                    null,
                    prefs.getThemeValue()
                )

                // Added to linearAnswer2 and answerViews in the same order, so the two stay
                // aligned by index.
                binding!!.linearAnswer2.addView(evaluateView)
                answerViews!!.add(evaluateView)
                i++
                cur++
            }

            explainHtml = tempExplain.toString()
        }

        htmlContent = content.toString()

        val kind = question?.kind ?: ""
        val kindInt = utils.getQuestionType(kind)

        // Type 2 and type 1 in choice mode 0 also set the container height to MATCH_PARENT; the
        // visibilities chosen here are replaced below by the hasImage rule.
        when (kindInt) {
            2 -> {
                binding!!.layoutWebview.visibility = View.GONE
                binding!!.layoutWebview.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            1 -> when (prefs.getTypeChoiceAnswer()) {
                0 -> {
                    binding!!.layoutWebview.visibility = View.GONE
                    binding!!.layoutWebview.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                else -> {
                    binding!!.layoutWebview.visibility = View.GONE
                }
            }

            else -> {
                binding!!.layoutWebview.visibility = 0
            }
        }

        binding!!.viewSeperate.visibility = if (hasImage) {
            0
        } else {
            8
        }
        binding!!.layoutWebview.visibility = binding!!.viewSeperate.visibility

        // Load web view
        loadWebViews()

        // Check existence, and add to request queue
        if (downloadList != null && downloadList!!.size > 0) {
            // Show the loading state
            binding!!.layoutPlaceHolder.visibility = View.VISIBLE
            binding!!.pbLoading.visibility = View.VISIBLE
            if (downloadList != null && downloadList!!.size > 0 && downloadListener != null) {
                for (req in downloadList!!) {
                    downloadListener!!.download(
                        fragmentPosition,
                        question!!.id!!,
                        req.url,
                        req.type,
                    )
                }
            }
        }

        // Display explanations
        explanations = ArrayList()

        val q = question!!.content
        if (q != null) {
            val length = q.size
            // Sized to the sub-question count before selectQuestion below writes into it by index.
            checkChooseAnswerList = ArrayList()
            for (i in 0 until length) {
                checkChooseAnswerList.add(showAnswer)
            }

            // Update explanation list
            q.forEach {
                val explainText = StringBuilder()
                val explainAll = it.explainAll
                if (explainAll != null) {
                    // Picks the explanation by the app language. Each listed language falls back
                    // to en and then to "null": "fr" with an empty fr text and a non-empty en text
                    // yields the en text. Any unlisted language uses en directly.
                    when (getString(R.string.language)) {
                        "vi" -> {
                            if (explainAll.vi.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.vi!!)
                            }
                        }

                        "fr" -> {
                            if (explainAll.fr.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.fr!!)
                            }
                        }

                        "de" -> {
                            if (explainAll.de.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.de!!)
                            }
                        }

                        "ja" -> {
                            if (explainAll.ja.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.ja!!)
                            }
                        }

                        "ko" -> {
                            if (explainAll.ko.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.ko!!)
                            }
                        }

                        "id" -> {
                            if (explainAll.id.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.id!!)
                            }
                        }

                        "pt" -> {
                            if (explainAll.pt.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.pt!!)
                            }
                        }

                        "es" -> {
                            if (explainAll.es.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.es!!)
                            }
                        }

                        "th" -> {
                            if (explainAll.th.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.th!!)
                            }
                        }

                        "zh-TW" -> {
                            if (explainAll.zhTW.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.zhTW!!)
                            }
                        }

                        "zh-CN" -> {
                            if (explainAll.zhCN.isNullOrEmpty()) {
                                if (explainAll.en.isNullOrEmpty()) {
                                    explainText.append("null")
                                } else {
                                    explainText.append(explainAll.en!!)
                                }
                            } else {
                                explainText.append(explainAll.zhCN!!)
                            }
                        }

                        else -> {
                            if (explainAll.en.isNullOrEmpty()) {
                                explainText.append("null")
                            } else {
                                explainText.append(explainAll.en!!)
                            }
                        }
                    }
                } else {
                    explainText.append("null")
                }
                explanations!!.add(explainText.toString())
            }

            // Update tab layout
            val tabLayout = binding!!.tabAnswer
            // A tab is added only where the text at that index differs, so a reused view keeps one
            // tab per sub-question; three sub-questions give tabs numbered 1 to 3.
            for (i in 0 until length) {
                if (tabLayout.getTabAt(i)?.text != String.format(
                        getString(R.string.question_number),
                        i + 1
                    )
                ) {
                    val tab = tabLayout.newTab()
                    tab.setText(String.format(getString(R.string.question_number), i + 1))
                    tabLayout.addTab(tab)
                }
            }
            tabLayout.addOnTabSelectedListener(this)
            // Runs after explanations and checkChooseAnswerList exist, because selectQuestion
            // reads both.
            selectQuestion(tabLayout.selectedTabPosition)

            // Choice mode 0 shows the chooser and tabs; any other mode hides both.
            when (prefs.getTypeChoiceAnswer()) {
                0 -> {
                    binding!!.layoutChooseAnswer.visibility = 0
                    binding!!.tabAnswer.visibility = 0
                }

                else -> {
                    binding!!.layoutChooseAnswer.visibility = 8
                    binding!!.tabAnswer.visibility = 8
                }
            }
        }

        // Add scroll view listener
        if (scrollListener != null) {
            // Index 0 marks scrolling in webviewAnswer1 and index 1 marks scrolling in
            // nestedScrollViewAnswer2.
            binding!!.webviewAnswer1.setOnScrollChangeListener(
                ScrollVisibilityListener(
                    this,
                    0
                )
            )
            binding!!.nestedScrollViewAnswer2.setOnScrollChangeListener(
                ScrollVisibilityListener(
                    this,
                    1
                )
            )
        }

        // In answer-review mode with choice mode 1, the explanation panel is aligned to the bottom
        // through setAnswerLayout(1).
        if (showAnswer && prefs.getTypeChoiceAnswer() == 1) {
            setAnswerLayout(1)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
