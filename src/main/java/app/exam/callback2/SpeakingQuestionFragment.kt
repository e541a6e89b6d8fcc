/*
 * Shows one speaking-practice question and records the learner's spoken answer. onViewCreated
 * takes the question either from the field or from JSON cached in QuestionDB under a key built
 * from position. It then makes sure the image and audio files for that question kind exist under
 * the app's files directory, downloading any that are missing, and bindQuestion fills the screen
 * by question kind. Recognized speech reaches applyResult, which stores it in the question content
 * and passes it to answerCallback. setupPager builds the explanation tabs, and animateSheet moves
 * the explanation sheet between collapsed, half and full height using sheetHeight and
 * isSheetExpanded.
 */
package app.exam.callback2

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.practice.ResultSpeakingObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import app.ui.binding.ExamTestBinding
import explain.ExplainLayoutBinding
import app.pager.ViewPagerAdapter
import app.practice.ExplainQuestionFragment
import app.explain.ExplainFragmentFactory
import com.downloader.PRDownloader
import app.events.DownloadEventListener
import app.banner.events.AnswerCallback2
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.language.AppUtils
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import app.text.UrlNames
import lang.Counter as DownloadCounter
import app.ui.touch.SheetDragTouchListener
import question.cache.QuestionDBItem
import adapter.SpeakingResultAdapter
import java.io.File
import java.util.Locale
import androidx.navigation.Navigation

class SpeakingQuestionFragment : BaseFragment() {
    /**
     * Built once in onCreateView and kept across view re-creation. It stays null until the first
     * successful inflate.
     */
    @JvmField var binding: ExamTestBinding? = null
    /**
     * When a caller sets this before onViewCreated, the cached JSON is not parsed. Otherwise it
     * stays null if the cache is empty or holds invalid JSON.
     */
    @JvmField var question: ExamJSONObject.Question? = null
    /**
     * Only the two "respond to questions" kinds create this adapter. For every other kind it stays
     * null, so the setItems calls on it do nothing.
     */
    @JvmField var examAdapter: SpeakingResultAdapter? = null
    /**
     * Part of the QuestionDB key "exam_practice_child_<position>", and also passed to
     * SpeakingResultAdapter.
     */
    @JvmField var position: Int = 0
    @JvmField var currentPart: Int = 0

    /**
     * Replaced in initSpeechRecognizer and destroyed in onDestroy. It stays null when recognition
     * is not available on the device.
     */
    @JvmField var speechRecognizer: SpeechRecognizer? = null
    /**
     * Built in bindQuestion only when the English recognizer preference is on.
     */
    @JvmField var recognizerIntent: Intent? = null
    /**
     * Set to true in onPause and back to false in onResume.
     */
    @JvmField var isPaused = false
    /**
     * Changed through setRecordingState. onPause reads it to decide whether to stop listening.
     */
    @JvmField var isRecording = false
    /**
     * applyResult casts this to AnswerSaver. Any other type makes that cast throw
     * ClassCastException.
     */
    @JvmField var answerCallback: AnswerCallback2? = null
    @JvmField var isPlaying = false
    /**
     * releaseMediaPlayer releases this player and clears it to null.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null

    /**
     * Index into question.content where applyResult stores the answer for the "respond to
     * questions" kinds. Example: currentIndex 1 writes to content[1].yourAnswer.
     */
    @JvmField var currentIndex: Int = 0

    /**
     * When true, bindQuestion shows the review layout with stored answers instead of the ready and
     * skip controls.
     */
    @JvmField var showAnswer: Boolean = false

    @JvmField var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Read once in bindQuestion's review branch and cleared, which triggers animateSheet(0).
     */
    @JvmField var pendingShow = false

    /**
     * Set to true only by animateSheet mode 2. Modes 0 and 1 clear it when they start from the
     * expanded state.
     */
    @JvmField var isSheetExpanded = false
    /**
     * Set to true whenever setupPager builds the explanation tabs.
     */
    @JvmField var hasAnswered = false
    /**
     * Reset to 0 each time bindQuestion enters the review layout.
     */
    @JvmField var scrollY = 0
    @JvmField var tempHeight = 0
    /**
     * Full height of the explanation sheet used by animateSheet. Example: 800 gives a half height
     * of 400 for mode 1.
     */
    @JvmField var sheetHeight = 0
    /**
     * Passed unchanged to the result adapter, to each explanation fragment and to the HTML builder
     * in bindQuestion.
     */
    @JvmField var partNumber = "13"
    /**
     * Shown through applyResult when the speech recognizer cannot be created.
     */
    @JvmField var defaultResult: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * On the first call, looks up every required child in a fixed order and builds ExamTestBinding
     * from them. If any lookup returns null, the labeled block exits early, binding stays null,
     * and the method throws with the resource name of the view that was missing. Later calls reuse
     * the same binding. They first detach its root from its old parent, because a view already
     * attached to a parent cannot be added to another one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_speaking_test_ques, container, false)
            // Id of the last looked-up child, reported when a required view is missing
            var id = R.id.btn_continue
            // Each lookup sets id first and then returns from this block on null. This way id
            // always names the view whose lookup failed.
            run bind@{
                val btnContinue = com.bumptech.glide.c_2.e(view, R.id.btn_continue) as CardView? ?: return@bind
                id = R.id.btn_ready
                val btnReady = com.bumptech.glide.c_2.e(view, R.id.btn_ready) as CardView? ?: return@bind
                id = R.id.cv_img
                val cvImg = com.bumptech.glide.c_2.e(view, R.id.cv_img) as CardView? ?: return@bind
                id = R.id.cv_title
                val cvTitle = com.bumptech.glide.c_2.e(view, R.id.cv_title) as CardView? ?: return@bind
                id = R.id.iv_content
                val ivContent = com.bumptech.glide.c_2.e(view, R.id.iv_content) as AppCompatImageView? ?: return@bind
                id = R.id.iv_micro
                val ivMicro = com.bumptech.glide.c_2.e(view, R.id.iv_micro) as AppCompatImageView? ?: return@bind
                id = R.id.iv_speaker
                val ivSpeaker = com.bumptech.glide.c_2.e(view, R.id.iv_speaker) as AppCompatImageView? ?: return@bind
                id = R.id.progress_bar
                val progressBar = com.bumptech.glide.c_2.e(view, R.id.progress_bar) as ProgressBar? ?: return@bind
                id = R.id.rcl_content
                val rclContent = com.bumptech.glide.c_2.e(view, R.id.rcl_content) as RecyclerView? ?: return@bind
                id = R.id.scr_title
                val scrTitle = com.bumptech.glide.c_2.e(view, R.id.scr_title) as NestedScrollView? ?: return@bind
                id = R.id.tv_result
                val tvResult = com.bumptech.glide.c_2.e(view, R.id.tv_result) as TextView? ?: return@bind
                id = R.id.tv_skip
                val tvSkip = com.bumptech.glide.c_2.e(view, R.id.tv_skip) as TextView? ?: return@bind
                id = R.id.tv_tap_stop
                val tvTapStop = com.bumptech.glide.c_2.e(view, R.id.tv_tap_stop) as AppCompatTextView? ?: return@bind
                id = R.id.tv_title
                val tvTitle = com.bumptech.glide.c_2.e(view, R.id.tv_title) as AppCompatTextView? ?: return@bind
                id = R.id.view_bottom
                val viewBottom = com.bumptech.glide.c_2.e(view, R.id.view_bottom) as LinearLayoutCompat? ?: return@bind
                id = R.id.view_container
                val viewContainer = com.bumptech.glide.c_2.e(view, R.id.view_container) as ConstraintLayout? ?: return@bind
                id = R.id.view_content
                val viewContent = com.bumptech.glide.c_2.e(view, R.id.view_content) as LinearLayoutCompat? ?: return@bind
                id = R.id.view_img
                val viewImg = com.bumptech.glide.c_2.e(view, R.id.view_img) as LinearLayoutCompat? ?: return@bind
                id = R.id.view_include_layout_explain
                val viewIncludeLayoutExplain =
                    com.bumptech.glide.c_2.e(view, R.id.view_include_layout_explain) as View? ?: return@bind
                // The explanation panel is an included layout, so it gets its own binding from its
                // root view.
                val explainBinding = ExplainLayoutBinding.bind(viewIncludeLayoutExplain)
                id = R.id.view_record
                val viewRecord = com.bumptech.glide.c_2.e(view, R.id.view_record) as LinearLayoutCompat? ?: return@bind
                id = R.id.view_stop_record
                val viewStopRecord = com.bumptech.glide.c_2.e(view, R.id.view_stop_record) as LinearLayoutCompat? ?: return@bind
                id = R.id.view_touch
                val viewTouch = com.bumptech.glide.c_2.e(view, R.id.view_touch) as LinearLayout? ?: return@bind
                id = R.id.wv_content
                val wvContent = com.bumptech.glide.c_2.e(view, R.id.wv_content) as WebView? ?: return@bind
                // The inflated root must be a CoordinatorLayout, or this cast throws
                // ClassCastException.
                binding = ExamTestBinding(
                    view as CoordinatorLayout, btnContinue, btnReady, cvImg, cvTitle, ivContent, ivMicro,
                    ivSpeaker, progressBar, rclContent, scrTitle, tvResult, tvSkip, tvTapStop, tvTitle,
                    viewBottom, viewContainer, viewContent, viewImg, explainBinding, viewRecord,
                    viewStopRecord, viewTouch, wvContent, 3
                )
            }
            // binding can only still be null here if a lookup returned null. Example: if tv_skip
            // is missing, id holds R.id.tv_skip and its resource name appears in the message.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * Pausing while recording resets the record buttons and stops the recognizer. With the English
     * recognizer preference on, the recognizer is also cancelled, and onResume recreates it under
     * the same preference.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        if (isRecording) {
            setRecordingState(false)
            speechRecognizer?.stopListening()
        }
        if (getPrefs().isLanguageRecognizerEnglish()) speechRecognizer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Replaces the recognizer that onPause cancelled, so listening works again after returning
        // to the screen.
        if (getPrefs().isLanguageRecognizerEnglish()) initSpeechRecognizer()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy and then nulled, so any later ?. calls on it do
        // nothing.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first call sets isReady. Any later call returns at once, so the loading, downloads
        // and listener registration run only once per fragment instance, even when the view is
        // re-created around the reused binding.
        if (isReady) return
        isReady = true
        setNavController(Navigation.findNavController(view))

        val db = QuestionDB.lock
        val dbQuestion = db.get(requireContext(), "exam_practice_child_$position")
        // A missing row and a row with null JSON both become the empty string, and the empty
        // string skips parsing.
        val dataJson = dbQuestion?.dataJson ?: ""

        // Cached JSON is only parsed when no question has been supplied. A JsonSyntaxException
        // leaves question null, and nothing below is then bound.
        if (dataJson.isNotEmpty() && question == null) {
            question = try {
                com.google.gson.Gson().fromJson(dataJson, ExamJSONObject.Question::class.java) as ExamJSONObject.Question?
            } catch (e: com.google.gson.JsonSyntaxException) {
                null
            }

            // After reading, the cached row is overwritten with empty data, whether or not parsing
            // succeeded. The JSON is read at most once.
            db.save(requireContext(), QuestionDBItem("exam_practice_child_$position", ""))
        }

        question?.let { q ->
            when (q.kind) {
                "describe a picture" -> {
                    val imageDir = ensureDir(requireContext(), "images_migii")
                    val audioDir = ensureDir(requireContext(), "audio_migii")
                    // Both the image folder and the audio folder must exist, or could be created,
                    // before anything is checked or downloaded.
                    if (imageDir == null || audioDir == null) return@let
                    if (q.general?.image.isNullOrEmpty() || q.general?.audio.isNullOrEmpty()) return@let
                    // This lookup only finds a downloaded file when UrlNames.fileName gives the
                    // same name that URLUtil.guessFileName gave in downloadWithCallback.
                    if (fileExists(requireContext(), "images_migii", "${q.id}_${UrlNames.fileName(q.general?.image!!)}") &&
                        fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.general?.audio!!)}")) {
                        bindQuestion()
                        return@let
                    }
                    val image = q.general?.image!!
                    val audio = q.general?.audio!!
                    // Shared by both downloads so the question is shown once all of them finish
                    val counter = CountdownTask(DownloadCounter(), this, 1)
                    downloadWithCallback(image, imageDir, counter)
                    downloadWithCallback(audio, audioDir, counter)
                }
                "propose a solution", "express an opinion" -> {
                    // These two kinds need the reading audio and the sample audio. Both go into
                    // the audio folder.
                    val audioDir = ensureDir(requireContext(), "audio_migii") ?: return@let
                    if (q.general?.txtReadAudio.isNullOrEmpty() || q.general?.audio.isNullOrEmpty()) return@let
                    if (fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.general?.txtReadAudio!!)}") &&
                        fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.general?.audio!!)}")) {
                        bindQuestion()
                        return@let
                    }
                    val txtReadAudio = q.general?.txtReadAudio!!
                    val audio = q.general?.audio!!
                    val counter = CountdownTask(DownloadCounter(), this, 1)
                    downloadWithCallback(txtReadAudio, audioDir, counter)
                    downloadWithCallback(audio, audioDir, counter)
                }
                "respond to questions (1)", "respond to questions (2)" -> {
                    val audioDir = ensureDir(requireContext(), "audio_migii") ?: return@let
                    if (q.general?.txtReadAudio.isNullOrEmpty()) return@let
                    if (fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.general?.txtReadAudio!!)}")) {
                        bindQuestion()
                        return@let
                    }
                    // Indices 0 to 2 are read directly, so content must hold at least three items
                    // when it is non-null, or get throws IndexOutOfBoundsException. If any of the
                    // three media URLs is empty, only the reading audio is fetched further down.
                    if (!q.content?.get(0)?.media.isNullOrEmpty() &&
                        !q.content?.get(1)?.media.isNullOrEmpty() &&
                        !q.content?.get(2)?.media.isNullOrEmpty()) {
                        if (fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.content?.get(0)?.media!!)}") &&
                            fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.content?.get(1)?.media!!)}") &&
                            fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.content?.get(2)?.media!!)}")) {
                            // All three answer audios are present but the reading audio is
                            // missing, so only the reading audio is downloaded, with its result
                            // going to CallbackDispatcher.
                            setupPlayback(q.general?.txtReadAudio!!, audioDir)
                            return@let
                        }
                        val txtReadAudio = q.general?.txtReadAudio!!
                        val media1 = q.content?.get(0)?.media!!
                        val media2 = q.content?.get(1)?.media!!
                        val media3 = q.content?.get(2)?.media!!
                        // Four downloads share this counter: the reading audio plus the three
                        // answer audios.
                        val counter = CountdownTask(DownloadCounter(), this, 0)
                        downloadWithCallback(txtReadAudio, audioDir, counter)
                        downloadWithCallback(media1, audioDir, counter)
                        downloadWithCallback(media2, audioDir, counter)
                        downloadWithCallback(media3, audioDir, counter)
                        return@let
                    }
                    // No answer media is listed, so only the reading audio is fetched.
                    setupPlayback(q.general?.txtReadAudio!!, audioDir)
                }
                else -> {
                    val audioDir = ensureDir(requireContext(), "audio_migii") ?: return@let
                    if (!q.general?.txtReadAudio.isNullOrEmpty()) {
                        if (!fileExists(requireContext(), "audio_migii", "${q.id}_${UrlNames.fileName(q.general?.txtReadAudio!!)}")) {
                            setupPlayback(q.general?.txtReadAudio!!, audioDir)
                        } else {
                            bindQuestion()
                        }
                    }
                }
            }
        }

        // Every control gets its own ScaleClickListener with this fragment and a distinct code,
        // from 0 for the ready button to 6 for the explanation toggle.
        binding?.btnReady?.setOnClickListener(ScaleClickListener(this, 0))
        binding?.viewRecord?.setOnClickListener(ScaleClickListener(this, 1))
        binding?.viewStopRecord?.setOnClickListener(ScaleClickListener(this, 2))
        binding!!.ivSpeaker.setOnClickListener(ScaleClickListener(this, 3))
        binding!!.tvSkip.setOnClickListener(ScaleClickListener(this, 4))
        binding!!.btnContinue.setOnClickListener(ScaleClickListener(this, 5))
        binding!!.viewIncludeLayoutExplain.ivToggle.setOnClickListener(ScaleClickListener(this, 6))
        // Drags on the sheet handle go to SheetDragTouchListener together with this fragment.
        binding!!.viewTouch.setOnTouchListener(SheetDragTouchListener(3, this))
    }

    /**
     * Saves url into dir as "<question id>_<guessed file name>" and reports completion to
     * DownloadCallback with the shared countdown. Example: question id 42 and a URL ending in
     * "/track.mp3" give "42_track.mp3". The progress, pause, cancel and start events go to
     * DownloadEventListener with codes 8 to 11.
     */
    fun downloadWithCallback(url: String?, dir: String?, countdown: CountdownTask) {
        val fileName = "${question?.id}_${URLUtil.guessFileName(url, null, null)}"
        val request = PRDownloader.download(url, dir, fileName).build()
        request.setOnStartOrResumeListener(DownloadEventListener(8))
        request.setOnPauseListener(DownloadEventListener(9))
        request.setOnCancelListener(DownloadEventListener(10))
        request.setOnProgressListener(DownloadEventListener(11))
        request.start(DownloadCallback(countdown, 0, this))
    }

    /**
     * Uses the same file naming as downloadWithCallback but downloads a single file with no
     * countdown, and sends completion to CallbackDispatcher instead. Its event listeners use codes
     * 12 to 15.
     */
    fun setupPlayback(url: String?, dir: String?) {
        val fileName = "${question?.id}_${URLUtil.guessFileName(url, null, null)}"
        val request = PRDownloader.download(url, dir, fileName).build()
        request.setOnStartOrResumeListener(DownloadEventListener(12))
        request.setOnPauseListener(DownloadEventListener(13))
        request.setOnCancelListener(DownloadEventListener(14))
        request.setOnProgressListener(DownloadEventListener(15))
        request.start(CallbackDispatcher(this, 0))
    }

    fun bindQuestion() {
        // Download callbacks may call this after the fragment has been detached. In that case it
        // returns without touching views or resources.
        if (!isAdded) return
        // Each kind sets its title. Every kind except "describe a picture" shows the speaker
        // button.
        when (question?.kind) {
            "read a text aloud" -> {
                binding?.tvTitle?.text = getString(R.string.read_a_text_aloud)
                binding?.ivSpeaker?.visibility = View.VISIBLE
            }
            "propose a solution" -> {
                binding?.tvTitle?.text = getString(R.string.propose_a_solution)
                binding?.ivSpeaker?.visibility = View.VISIBLE
            }
            "respond to questions (1)" -> {
                binding?.tvTitle?.text = getString(R.string.respond_to_questions_1)
                binding?.ivSpeaker?.visibility = View.VISIBLE
                // Collects the prompt texts with empty answers. Items with an empty question are
                // skipped, so the list can be shorter than content.
                val results = ArrayList<ResultSpeakingObject>()
                for (q in question?.content!!) {
                    if (!q.question.isNullOrEmpty()) results.add(ResultSpeakingObject(q.question!!, ""))
                }
                // Connectivity is read once, at bind time, and handed to the adapter. A missing
                // active network counts as offline.
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val active = cm.activeNetworkInfo
                // The second "respond to questions" kind builds the same adapter, but its
                // callbacks use codes 2 and 3 instead of 0 and 1.
                examAdapter = SpeakingResultAdapter(
                    position, partNumber, false,
                    active != null && active.isConnectedOrConnecting,
                    showAnswer,
                    results,
                    CallbackFunction(0, this),
                    CallbackFunction(1, this)
                )
                binding?.rclContent?.layoutManager = LinearLayoutManager(requireContext())
                binding?.rclContent?.adapter = examAdapter
            }
            "respond to questions (2)" -> {
                binding?.tvTitle?.text = getString(R.string.respond_to_questions_2)
                binding?.ivSpeaker?.visibility = View.VISIBLE
                val results = ArrayList<ResultSpeakingObject>()
                for (q in question?.content!!) {
                    if (!q.question.isNullOrEmpty()) results.add(ResultSpeakingObject(q.question!!, ""))
                }
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val active = cm.activeNetworkInfo
                examAdapter = SpeakingResultAdapter(
                    position, partNumber, false,
                    active != null && active.isConnectedOrConnecting,
                    showAnswer,
                    results,
                    CallbackFunction(2, this),
                    CallbackFunction(3, this)
                )
                binding?.rclContent?.layoutManager = LinearLayoutManager(requireContext())
                binding?.rclContent?.adapter = examAdapter
            }
            "express an opinion" -> {
                binding?.tvTitle?.text = getString(R.string.express_an_opinion)
                binding?.ivSpeaker?.visibility = View.VISIBLE
            }
            "describe a picture" -> {
                binding?.tvTitle?.text = getString(R.string.describe_a_picture)
                // The image URL must be non-null here (!!). The image is loaded only if the
                // downloaded file exists, but the image card is shown either way.
                val imgPath = getFilePath(requireContext(), "images_migii", "${question?.id}_${UrlNames.fileName(question?.general?.image!!)}")
                if (imgPath != null) {
                    val context = requireContext()
                    Glide.with(context).load(imgPath).into(binding?.ivContent!!)
                }
                binding?.cvImg?.visibility = View.VISIBLE
                binding?.cvTitle?.visibility = View.GONE
                binding?.ivSpeaker?.visibility = View.GONE
            }
        }

        // Binding counts as finished at this point: the progress bar is hidden and the content
        // container is shown.
        binding?.progressBar?.visibility = View.GONE
        binding?.viewContainer?.visibility = View.VISIBLE
        // The reading text is wrapped in a "stringAnswer" div and passed with the theme value and
        // partNumber to the HTML builder. The resulting page is loaded as utf-8 text/html with no
        // base URL.
        question?.general?.txtRead?.let {
            binding?.wvContent?.loadDataWithBaseURL(
                null,
                androidx.activity.result.i_2(requireActivity(), getPrefs().getThemeValue(), 1)
                    .e("<div class=\"stringAnswer\">$it</div>", "", partNumber),
                "text/html", "utf-8", null
            )
        }

        // The recognizer intent asks for English, free-form speech and at most one result.
        // initSpeechRecognizer still runs even if building the intent failed.
        if (getPrefs().isLanguageRecognizerEnglish()) {
            if (isAdded) try {
                recognizerIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString())
                recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), requireContext().getString(R.string.error_record_without_dialog).format(e.message), Toast.LENGTH_SHORT).show()
            }
            initSpeechRecognizer()
        }

        // Review layout: the ready, skip and microphone controls are hidden, and the record area
        // and continue button are shown.
        if (showAnswer) {
            binding?.btnReady?.visibility = View.GONE
            binding?.tvSkip?.visibility = View.GONE
            binding?.ivMicro?.visibility = View.GONE
            binding!!.viewRecord.visibility = View.VISIBLE
            binding!!.btnContinue.visibility = View.VISIBLE

            when (question?.kind) {
                "respond to questions (1)", "respond to questions (2)" -> {
                    binding?.rclContent?.visibility = View.VISIBLE
                    val results = ArrayList<ResultSpeakingObject>()
                    // The adapter is refilled with the stored answers, replacing the empty answers
                    // it was created with.
                    for (q in question?.content!!) {
                        if (!q.question.isNullOrEmpty()) results.add(ResultSpeakingObject(q.question!!, q.yourAnswer))
                    }
                    examAdapter?.setItems(results)
                }
                else -> {
                    binding!!.tvResult.visibility = View.VISIBLE
                    val yourAnswer = question?.content?.get(0)?.yourAnswer
                    // yourAnswer of the first item must be non-null (!!). An empty answer shows as
                    // "...".
                    binding!!.tvResult.text = if (yourAnswer!!.isEmpty()) "..." else question?.content?.get(0)?.yourAnswer
                }
            }

            // A pending request to collapse the sheet is carried out once here and then cleared.
            if (pendingShow) { pendingShow = false; animateSheet(0) }
            scrollY = 0
            binding?.viewContainer?.viewTreeObserver?.addOnGlobalLayoutListener(ViewLayoutListener(1, this, false))
            // The explanation root must sit in a RelativeLayout, or this cast throws
            // ClassCastException.
            val lp = binding!!.viewIncludeLayoutExplain.root.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(12)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = lp
        }
    }

    /**
     * Shows the result area and the continue button and hides skip. The recognized text is then
     * stored in the question and passed to answerCallback. Example: currentIndex 2 and result
     * "hello" set content[2].yourAnswer to "hello" and call saveAnswer("hello", false, 2, id).
     */
    fun applyResult(result: String) {
        if (!isAdded) return
        binding!!.tvResult.visibility = View.VISIBLE
        binding!!.tvSkip.visibility = View.GONE
        binding!!.btnContinue.visibility = View.VISIBLE

        when (question?.kind) {
            "respond to questions (1)", "respond to questions (2)" -> {
                // For these kinds the result goes to the item at currentIndex, and the whole list
                // is rebuilt so the adapter shows every stored answer.
                question?.content?.get(currentIndex)?.yourAnswer = result
                val results = ArrayList<ResultSpeakingObject>()
                for (q in question?.content!!) {
                    if (!q.question.isNullOrEmpty()) results.add(ResultSpeakingObject(q.question!!, q.yourAnswer))
                }
                examAdapter?.setItems(results)
                answerCallback?.let { (it as AnswerSaver).saveAnswer(result, false, currentIndex, question?.id) }
            }
            else -> {
                // Single-answer kinds always store at index 0 (DEFAULT_INDEX) and show "..." for
                // an empty result.
                binding!!.tvResult.text = if (result.isEmpty()) "..." else result
                question?.content?.get(0)?.yourAnswer = result
                answerCallback?.let { (it as AnswerSaver).saveAnswer(result, false, DEFAULT_INDEX, question?.id) }
            }
        }
    }

    /**
     * The flag is updated even when there is no binding or question. The record and stop buttons
     * swap only for single-answer kinds. The "respond to questions" kinds leave those views as
     * they are.
     */
    fun setRecordingState(state: Boolean) {
        this.isRecording = state
        val b = binding ?: return
        if (question == null) return
        when (question?.kind) {
            "respond to questions (1)", "respond to questions (2)" -> {}
            else -> {
                b.viewRecord.visibility = if (state) View.GONE else View.VISIBLE
                b.viewStopRecord.visibility = if (state) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Destroys any previous recognizer before creating a new one, so the fragment holds at most
     * one. When recognition is not available, the existing field is left unchanged.
     */
    fun initSpeechRecognizer() {
        try {
            if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                speechRecognizer?.destroy()
                val recognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
                speechRecognizer = recognizer
                recognizer!!.setRecognitionListener(SpeechRecognitionListener(this, 0))
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            if (isRecording) setRecordingState(false)
            applyResult(defaultResult)
        }
    }

    /**
     * Builds two parallel lists: tabs[i] is the title of items[i]. Which tabs appear depends on
     * the question kind and on whether the device language is "en". A tab is added only when its
     * text is non-empty. Non-"en" devices also get topic and translation tabs built from the
     * Vietnamese fields.
     */
    fun setupPager() {
        hasAnswered = true

        val items = ArrayList<ExplainQuestionFragment>()
        val tabs = ArrayList<String>()
        when (question?.kind) {
            "read a text aloud" -> {
                // On "en" devices only the English explanation tab is shown.
                if (getPrefs().getLanguageDevice() == "en") {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.explain))
                        val en = question?.content?.get(0)?.explainAll?.en
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$en</div>", partNumber, null, "", "", ""))
                    }
                } else {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.explain))
                        val en = question?.content?.get(0)?.explainAll?.en
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$en</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.general?.txtReadTrans?.vi.isNullOrEmpty()) {
                        tabs.add(getString(R.string.topic))
                        val vi = question?.general?.txtReadTrans?.vi
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$vi</div>", partNumber, null, "", "", ""))
                    }
                }
            }
            "respond to questions (1)", "respond to questions (2)" -> {
                if (getPrefs().getLanguageDevice() == "en") {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.sample))
                        // When the first English sample is present, the second and third must also
                        // be non-null (!!). The three samples are joined as lines labeled 1.1, 1.2
                        // and 1.3.
                        val en1 = question?.content?.get(0)?.explainAll?.en!!
                        val en2 = question?.content?.get(1)?.explainAll?.en!!
                        val en3 = question?.content?.get(2)?.explainAll?.en!!
                        val sample = "<div class=\"stringAnswer2\">1.1: $en1<br>1.2: $en2<br>1.3: $en3</div>"
                        // Each answer audio path becomes "" when its file is not on disk, so the
                        // explanation fragment always receives three strings.
                        val audio1 = getFilePath(requireContext(), "audio_migii", "${question?.id}_${UrlNames.fileName(question?.content?.get(0)?.media ?: "")}") ?: ""
                        val audio2 = getFilePath(requireContext(), "audio_migii", "${question?.id}_${UrlNames.fileName(question?.content?.get(1)?.media ?: "")}") ?: ""
                        val audio3 = getFilePath(requireContext(), "audio_migii", "${question?.id}_${UrlNames.fileName(question?.content?.get(2)?.media ?: "")}")
                        items.add(ExplainFragmentFactory.newInstance(sample, partNumber, null, audio1, audio2, audio3 ?: ""))
                    }
                } else {
                    if (!question?.general?.txtReadTrans?.vi.isNullOrEmpty()) {
                        tabs.add(getString(R.string.topic))
                        val vi = question?.general?.txtReadTrans?.vi
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$vi</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.sample))
                        val en1 = question?.content?.get(0)?.explainAll?.en!!
                        val en2 = question?.content?.get(1)?.explainAll?.en!!
                        val en3 = question?.content?.get(2)?.explainAll?.en!!
                        val sample = "<div class=\"stringAnswer2\">1.1: $en1<br>1.2: $en2<br>1.3: $en3</div>"
                        val audio1 = getFilePath(requireContext(), "audio_migii", "${question?.id}_${UrlNames.fileName(question?.content?.get(0)?.media ?: "")}") ?: ""
                        val audio2 = getFilePath(requireContext(), "audio_migii", "${question?.id}_${getAnswerName(question?.content?.get(1)?.media ?: "")}") ?: ""
                        val audio3 = getFilePath(requireContext(), "audio_migii", "${question?.id}_${getAnswerName(question?.content?.get(2)?.media ?: "")}")
                        items.add(ExplainFragmentFactory.newInstance(sample, partNumber, null, audio1, audio2, audio3 ?: ""))
                    }
                    if (!question?.content?.get(0)?.explainAll?.vi.isNullOrEmpty() ||
                        !question?.content?.get(1)?.explainAll?.vi.isNullOrEmpty() ||
                        !question?.content?.get(2)?.explainAll?.vi.isNullOrEmpty()) {
                        tabs.add(getString(R.string.translate_sample_post))
                        // The tab appears if any of the three Vietnamese translations is present,
                        // and a missing one is shown as empty.
                        val vi1 = question?.content?.get(0)?.explainAll?.vi ?: ""
                        val vi2 = question?.content?.get(1)?.explainAll?.vi ?: ""
                        val vi3 = question?.content?.get(2)?.explainAll?.vi ?: ""
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">1.1: $vi1<br>1.2: $vi2<br>1.3: $vi3</div>", partNumber, null, "", "", ""))
                    }
                }
            }
            "propose a solution", "express an opinion" -> {
                if (getPrefs().getLanguageDevice() == "en") {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.explain))
                        val en = question?.content?.get(0)?.explainAll?.en
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$en</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.general?.txtAudio.isNullOrEmpty()) {
                        tabs.add(getString(R.string.sample))
                        val txtAudio = question?.general?.txtAudio
                        val sample = "<div class=\"stringAnswer2\">$txtAudio</div>"
                        // The sample audio URL must be non-null, and its file must already exist:
                        // getFilePath returns null otherwise, and !! then throws.
                        val audioPath = getFilePath(requireContext(), "audio_migii", "${question?.id}_${getAnswerName(question?.general?.audio!!)}")!!
                        items.add(ExplainFragmentFactory.newInstance(sample, partNumber, null, audioPath, "", ""))
                    }
                } else {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.explain))
                        val en = question?.content?.get(0)?.explainAll?.en
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$en</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.general?.txtReadTrans?.vi.isNullOrEmpty()) {
                        tabs.add(getString(R.string.topic))
                        val vi = question?.general?.txtReadTrans?.vi
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$vi</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.general?.txtAudio.isNullOrEmpty()) {
                        tabs.add(getString(R.string.sample))
                        val txtAudio = question?.general?.txtAudio
                        val sample = "<div class=\"stringAnswer2\">$txtAudio</div>"
                        val audioPath = getFilePath(requireContext(), "audio_migii", "${question?.id}_${getAnswerName(question?.general?.audio!!)}")!!
                        items.add(ExplainFragmentFactory.newInstance(sample, partNumber, null, audioPath, "", ""))
                    }
                    if (!question?.general?.txtAudioTrans?.vi.isNullOrEmpty()) {
                        tabs.add(getString(R.string.translate_sample_post))
                        val vi = question?.general?.txtAudioTrans?.vi
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$vi</div>", partNumber, null, "", "", ""))
                    }
                }
            }
            "describe a picture" -> {
                if (getPrefs().getLanguageDevice() == "en") {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.explain))
                        val en = question?.content?.get(0)?.explainAll?.en
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$en</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.general?.txtAudio.isNullOrEmpty()) {
                        tabs.add(getString(R.string.sample))
                        val txtAudio = question?.general?.txtAudio
                        val sample = "<div class=\"stringAnswer2\">$txtAudio</div>"
                        val audioPath = getFilePath(requireContext(), "audio_migii", "${question?.id}_${UrlNames.fileName(question?.general?.audio!!)}")!!
                        items.add(ExplainFragmentFactory.newInstance(sample, partNumber, null, audioPath, "", ""))
                    }
                } else {
                    if (!question?.content?.get(0)?.explainAll?.en.isNullOrEmpty()) {
                        tabs.add(getString(R.string.explain))
                        val en = question?.content?.get(0)?.explainAll?.en
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$en</div>", partNumber, null, "", "", ""))
                    }
                    if (!question?.general?.txtAudio.isNullOrEmpty()) {
                        tabs.add(getString(R.string.sample))
                        val txtAudio = question?.general?.txtAudio
                        val sample = "<div class=\"stringAnswer2\">$txtAudio</div>"
                        val audioPath = getFilePath(requireContext(), "audio_migii", "${question?.id}_${UrlNames.fileName(question?.general?.audio!!)}")!!
                        items.add(ExplainFragmentFactory.newInstance(sample, partNumber, null, audioPath, "", ""))
                    }
                    if (!question?.general?.txtAudioTrans?.vi.isNullOrEmpty()) {
                        tabs.add(getString(R.string.translate_sample_post))
                        val vi = question?.general?.txtAudioTrans?.vi
                        items.add(ExplainFragmentFactory.newInstance("<div class=\"stringAnswer2\">$vi</div>", partNumber, null, "", "", ""))
                    }
                }
            }
        }

        // offscreenPageLimit equals the page count, so every explanation page stays loaded once
        // the pager is set.
        pagerAdapter = ViewPagerAdapter(childFragmentManager, items, tabs, 2)
        binding!!.viewIncludeLayoutExplain.viewPager.adapter = pagerAdapter
        binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = items.size
        binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(TabLayoutOnPageChangeListener(binding!!.viewIncludeLayoutExplain.tabLayout))
        binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(binding!!.viewIncludeLayoutExplain.viewPager)
        // Fixed tab mode is used only when there are exactly three tabs. Any other count gets
        // scrollable tabs.
        binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = if (items.size != 3) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }

    /**
     * Mode 0 collapses the sheet to 0 and mode 1 moves it to half of sheetHeight. Mode 2 expands
     * it from half to full and sets isSheetExpanded. Modes 0 and 1, when started from the expanded
     * state, fall through to rotate the arrow back and clear the flag. Any other mode does
     * nothing.
     */
    fun animateSheet(mode: Int) {
        when (mode) {
            0 -> {
                // Collapsing takes 400 ms from the expanded state and 300 ms otherwise. The handle
                // is hidden after the same delay, once the height has reached 0.
                val dur = if (!isSheetExpanded) 300 else 400
                val root = binding!!.viewIncludeLayoutExplain.root
                AppUtils.animateHeight(root, binding!!.viewIncludeLayoutExplain.root.height, 0, dur)
                Handler(Looper.getMainLooper()).postDelayed({
                    setStopButtonVisible(0)
                }, if (isSheetExpanded) 400L else 300L)
                if (!isSheetExpanded) {
                    isSheetExpanded = false
                    return
                }
            }
            1 -> {
                // Example: with sheetHeight 900, the sheet animates from 900 (expanded) or from 0
                // (collapsed) to 450. This takes 200 ms or 400 ms, respectively.
                val dur = if (isSheetExpanded) 200 else 400
                val target = sheetHeight / 2
                AppUtils.animateHeight(binding!!.viewIncludeLayoutExplain.root, if (isSheetExpanded) sheetHeight else 0, target, dur)
                setStopButtonVisible(target)
                if (!isSheetExpanded) {
                    isSheetExpanded = false
                    return
                }
            }
            2 -> {
                binding!!.viewIncludeLayoutExplain.ivArrow.startAnimation(AppUtils.rotateAnimation(requireActivity(), false))
                val full = sheetHeight
                AppUtils.animateHeight(binding!!.viewIncludeLayoutExplain.root, sheetHeight / 2, full, 200)
                setStopButtonVisible(full)
                isSheetExpanded = true
                return
            }
            else -> return
        }
        binding!!.viewIncludeLayoutExplain.ivArrow.startAnimation(AppUtils.rotateAnimation(requireActivity(), true))
        isSheetExpanded = false
    }

    /**
     * The drag handle is hidden only when the target height is 0, and shown for any other height.
     */
    fun setStopButtonVisible(y: Int) {
        if (!isAdded) return
        binding!!.viewTouch.visibility = if (y == 0) View.GONE else View.VISIBLE
    }

    /**
     * After release the player is set to null, so a second call only clears isPlaying.
     */
    fun releaseMediaPlayer() {
        if (!isAdded) return
        mediaPlayer?.let { it.release(); mediaPlayer = null }
        isPlaying = false
    }

    companion object {
        /**
         * Answer index used for every question kind that has a single answer.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getAnswerName(url: String): String = UrlNames.fileName(url)

        @JvmStatic
        fun getFilePath(context: Context, folder: String, fileName: String): String? {
            val dir = File(context.filesDir, folder)
            val file = File(dir, fileName)
            return if (file.exists()) file.absolutePath else null
        }

        @JvmStatic
        fun fileExists(context: Context, folder: String, fileName: String): Boolean {
            return File(File(context.filesDir, folder), fileName).exists()
        }

        @JvmStatic
        fun ensureDir(context: Context, folder: String): String? {
            val dir = File(context.filesDir, folder)
            if (!dir.exists() && !dir.mkdirs()) return null
            return dir.absolutePath
        }
    }
}
