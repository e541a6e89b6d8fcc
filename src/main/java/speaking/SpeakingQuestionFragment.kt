/*
 * Runs one speaking practice question inside a fragment. onViewCreated loads the question from a
 * saved record or the practice cache and checks that its image and audio files are in app storage.
 * When they are, it calls updateContent at once; when they are not, it starts downloads whose
 * completions go to callback objects. updateContent fills the views for the question's kind,
 * prepares the English recognizer intent and recognizer, and restores a stored answer in result
 * mode. showResult takes a spoken answer, scores read-aloud text word by word, colors it, stores
 * it on the question and hands it to resultSaver. The binding, question and recognizer are shared
 * fields, so question and binding must be set before these methods run; the lifecycle callbacks
 * rebuild or release the recognizer around pause, resume and destroy.
 */
package speaking

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.practice.ResultSpeakingObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import adapter.SpeakingResultAdapter
import app.base.BaseFragment
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.SubmitCallback
import app.events.DownloadEventListener as ActionListener
import databinding.FragmentSpeakingQuestionPracticeBinding
import com.downloader.PRDownloader
import question.cache.QuestionDBItem
import app.events.DownloadEventListener as DelayedTask
import dispatch.CallbackDispatcher
import app.exam.callback2.CallbackFunction as AdapterCallback
import app.exam.callback2.DownloadCallback
import app.exam.callback2.SpeechRecognitionListener
import app.exam.callback2.ViewLayoutListener
import compat.ContextColors
import app.render.PositionUpdater as DelayedRunnable
import app.ui.touch.SheetDragTouchListener

import java.io.File
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * onViewCreated and updateContent read childIndex, savedQuestionId, isTimed, isResult and the
 * callback fields, so these need their values before the view is created.
 */
class SpeakingQuestionFragment : BaseFragment() {

    /**
     * Kept for the fragment's whole life: onCreateView reuses it instead of inflating again, so
     * the views and the listeners set once in onViewCreated survive view recreation.
     */
    @JvmField var binding: FragmentSpeakingQuestionPracticeBinding? = null
    /**
     * Replaced in onViewCreated whenever cached JSON is found. A parse error leaves it null, and
     * then no kind branch runs and updateContent is not reached from there.
     */
    @JvmField var question: PracticeJSONObject.Question? = null
    /**
     * Created only in updateContent for the two respond-to-questions kinds; for other kinds it
     * stays null and every use of it through ?. is skipped.
     */
    var resultAdapter: SpeakingResultAdapter? = null
    /**
     * Its onDoubleTap is invoked right after updateContent when the needed media is already on
     * disk.
     */
    @JvmField var audioPlayerCallback: DoubleTapListener? = null
    var videoPlayerCallback: DoubleTapListener? = null
    /**
     * Receives answers through onSubmit, but only from showResult calls made with saveResult true.
     */
    var resultSaver: SubmitCallback? = null
    var progressListener: IdCallback? = null
    var mediaPlayer: MediaPlayer? = null

    /**
     * Index of this question on the practice page. It forms the cache key
     * question_practice_child_<index> and is passed to the result adapter.
     */
    var childIndex = 0
    var isPrepared = false

    var isResult = false

    @JvmField var speechRecognizer: SpeechRecognizer? = null
    @JvmField var recognizerIntent: Intent? = null
    /**
     * Passed to showResult, with saving on, when creating the recognizer throws.
     */
    @JvmField var recognizedText = ""
    @JvmField var isPaused = false
    @JvmField var isRecording = false
    /**
     * In timed mode showResult skips the word coloring and the local yourAnswer update, and
     * updateContent reports the part number to progressListener.
     */
    var isTimed = false
    /**
     * One-shot request: updateContent clears it and then collapses the explain panel, so each
     * request collapses the panel only once.
     */
    @JvmField var needsScrollToBottom = false
    /**
     * Whether the explain panel is open. It selects a 400 ms collapse instead of 300 ms, and
     * animateScrollDown resets it to false.
     */
    var isExtended = false
    @JvmField var wordIndex = 0
    @JvmField var recordIndex = 0
    /**
     * Text size kept as a string. onViewCreated replaces it with the stored font size plus 10, so
     * this default equals a stored size of 3.
     */
    var fontSize = "13"
    /**
     * Which content entry the current answer belongs to for the respond kinds. It also picks the
     * audio text in updateContent and is sent with every submit.
     */
    @JvmField var contentIndex = 0
    /**
     * Rewritten for each entry while showResult rebuilds the respond list, so it ends up holding
     * the answer state of the last entry that has a question.
     */
    var hasAnswer = false

    /**
     * Stays -1 unless a saved question is shown. onViewCreated looks up the saved record under its
     * string form before it tries the practice cache.
     */
    var savedQuestionId = -1
    @JvmField var attemptCount = 0

    /**
     * Builds a new recognizer only when the device reports recognition as available; otherwise any
     * existing one is kept. Called from updateContent and onResume.
     */
    fun initSpeechRecognizer() {
        try {
            if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                // Destroying the previous instance first keeps repeated calls, such as one on
                // every onResume, from leaving extra recognizers alive.
                speechRecognizer?.destroy()

                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext()).apply {
                    setRecognitionListener(SpeechRecognitionListener(this@SpeakingQuestionFragment, 2))
                }
            }
        } catch (e: Exception) {
            // On failure the message is shown, the record controls are reset if recording was on,
            // and recognizedText is displayed and submitted through showResult.
            Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            if (isRecording) setRecordingState(false)
            showResult(recognizedText, true)
        }
    }

    /**
     * Fills the views for the question's kind, then runs the shared steps: text in the WebView,
     * speech setup, timed and result modes, a pending collapse and the explain panel's position.
     * binding must be set, and question must carry the fields its kind dereferences with !!.
     */
    fun updateContent() {
        // requireContext and getString throw when the fragment is not attached, so a call while
        // detached does nothing.
        if (!isAdded) return

        when (question?.kind) {
            "read a text aloud" -> binding?.tvTitle?.text = getString(R.string.read_a_text_aloud)
            "describe a picture" -> {
                binding?.tvTitle?.text = getString(R.string.describe_a_picture)

                val context = requireContext()
                val id = question?.id
                // The image is looked up as <id>_<ck.k_2.N0 of the image URL> in images_migii
                // under filesDir; a null image makes !! throw.
                val image = question?.general?.image!!
                val fileName = "${id}_${ck.k_2.N0(image)}"
                val file = File(File(context.filesDir, "images_migii"), fileName)
                val absolutePath = if (file.exists()) file.absolutePath else null
                // A missing file only skips the Glide load; the image card below is still made
                // visible.
                if (absolutePath != null) {
                    val imageContext = requireContext()
                    Glide.with(imageContext).load(absolutePath).into(binding?.ivContent!!)
                }

                binding?.cvImg?.visibility = View.VISIBLE
                binding?.cvTitle?.visibility = View.GONE
                binding?.ivMicro?.visibility = View.GONE
            }
            "respond to questions (1)" -> {
                binding?.tvTitle?.text = getString(R.string.respond_to_questions_1)

                // Entries with a null or empty question are left out and every answer starts
                // empty; showResult later rebuilds the same list with the answers filled in.
                val content = ArrayList<ResultSpeakingObject>()
                question?.content!!.forEach {
                    if (!it.question.isNullOrEmpty()) {
                        content.add(ResultSpeakingObject(it.question!!, ""))
                    }
                }

                // Connectivity is read once and fixed into the adapter, so a later network change
                // does not reach it until updateContent runs again.
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting

                // This branch and the next differ only in the title and in these callback codes: 8
                // and 9 here, 10 and 11 for the second respond kind.
                resultAdapter = SpeakingResultAdapter(
                    childIndex,
                    fontSize,
                    isResult,
                    isConnected,
                    false,
                    content,
                    AdapterCallback(8, this),
                    AdapterCallback(9, this)
                )

                binding?.rclContent?.layoutManager = LinearLayoutManager(requireContext())
                binding?.rclContent?.adapter = resultAdapter
            }
            "respond to questions (2)" -> {
                binding?.tvTitle?.text = getString(R.string.respond_to_questions_2)

                val content = ArrayList<ResultSpeakingObject>()
                question?.content!!.forEach {
                    if (!it.question.isNullOrEmpty()) {
                        content.add(ResultSpeakingObject(it.question!!, ""))
                    }
                }

                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting

                resultAdapter = SpeakingResultAdapter(
                    childIndex,
                    fontSize,
                    isResult,
                    isConnected,
                    false,
                    content,
                    AdapterCallback(10, this),
                    AdapterCallback(11, this)
                )

                binding?.rclContent?.layoutManager = LinearLayoutManager(requireContext())
                binding?.rclContent?.adapter = resultAdapter
            }
            "propose a solution" -> binding?.tvTitle?.text = getString(R.string.propose_a_solution)
            "express an opinion" -> binding?.tvTitle?.text = getString(R.string.express_an_opinion)
        }

        // The progress bar is hidden and the container shown for every kind, including kinds with
        // no branch above.
        binding?.progressBar?.visibility = View.GONE
        binding?.viewContainer?.visibility = View.VISIBLE

        // The text to read is rendered as HTML inside a stringAnswer div at the current fontSize;
        // a null txtRead leaves the WebView as it was.
        question?.general?.txtRead?.let {
            binding?.wvContent?.loadDataWithBaseURL(
                null,
                androidx.activity.result.i_2(requireActivity(), prefs.getThemeValue(), 1)
                    .e("<div class=\"stringAnswer\">$it</div>", "", fontSize),
                "text/html",
                "utf-8",
                null
            )
        }

        // Speech setup happens only when the English recognizer preference is on; otherwise no
        // intent or recognizer is created here.
        if (prefs.isLanguageRecognizerEnglish()) {
            if (isAdded) {
                try {
                    // The intent asks for English, free-form speech and a single result, so at
                    // most one candidate comes back.
                    recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString())
                    }
                    recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.error_record_without_dialog).format(e.message), Toast.LENGTH_SHORT).show()
                }
            }

            initSpeechRecognizer()
        }

        // utils.kindToPart maps the kind to a part number for the listener; a null kind makes !!
        // throw.
        if (isTimed) {
            progressListener?.onIdSelected(utils.kindToPart(question?.kind!!))
        }

        // Result mode shows the answer stored in the first content entry without submitting it
        // again (saveResult false). An empty or missing answer is shown as the placeholder.
        if (isResult) {
            if (!question?.content?.get(0)?.yourAnswer.isNullOrEmpty()) {
                Log.d("RecognizeResult", "call from isResult 2")
                showResult(question?.content?.get(0)?.yourAnswer!!, false)
            } else {
                Log.d("RecognizeResult", "call from isResult 1")
                showResult("", false)
            }

            binding?.btnContinue?.visibility = View.GONE
            binding?.viewRecord?.visibility = View.VISIBLE
            binding?.ivSpeaker?.visibility = View.GONE

            // For the respond kinds the per-question list replaces the single result text, and the
            // adapter is switched to show answers and redrawn.
            if (question?.kind == "respond to questions (1)" || question?.kind == "respond to questions (2)") {
                binding?.rclContent?.visibility = View.VISIBLE
                binding?.tvResult?.visibility = View.GONE

                resultAdapter?.let {
                    it.showResult = isResult
                    it.notifyDataSetChanged()
                }
            }
        }

        // Picks the text tied to the audio: the first entry's English explanation for the read and
        // describe kinds, the entry at contentIndex for the respond kinds, txtAudio for the other
        // two kinds, and null for any other kind.
        val audioText = when (question?.kind) {
            "read a text aloud" -> question?.content?.get(0)?.explainAll?.en
            "describe a picture" -> question?.content?.get(0)?.explainAll?.en
            "propose a solution" -> question?.general?.txtAudio
            "respond to questions (1)", "respond to questions (2)" -> question?.content?.get(contentIndex)?.explainAll?.en
            "express an opinion" -> question?.general?.txtAudio
            else -> null
        }
        audioText?.length

        // The flag is cleared before animating, so a later updateContent does not collapse the
        // panel again.
        if (needsScrollToBottom) {
            needsScrollToBottom = false
            animateScrollDown()
        }

        // wordIndex restarts at 0 for the newly shown text. The layout listener is added on every
        // call, after the container was made visible above.
        wordIndex = 0
        binding?.viewContainer?.viewTreeObserver?.addOnGlobalLayoutListener(ViewLayoutListener(4, this, false))

        // Pins the explain panel to the bottom of its RelativeLayout parent. The params are
        // changed and then set back so the view is laid out again.
        val layoutParams = binding!!.viewIncludeLayoutExplain.root.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding!!.viewIncludeLayoutExplain.root.layoutParams = layoutParams
    }

    /**
     * The kind decides the path. describe a picture stores the answer and returns; any kind with
     * no txtRead returns after display; the respond kinds update the list and return; the
     * remaining kinds are scored against txtRead.
     */
    fun showResult(result: String, saveResult: Boolean) {
        binding!!.tvResult.visibility = View.VISIBLE
        binding!!.tvSkip.visibility = View.GONE
        binding!!.btnReady.visibility = View.VISIBLE

        Log.d("RecognizeResult", result)
        // An empty result is displayed as "..." but is still stored and submitted as empty.
        if (result.isEmpty()) binding!!.tvResult.text = "..."
        else binding!!.tvResult.text = result

        // A picture answer is kept and submitted only when the question has txtAudio; either way
        // this kind never reaches the scoring below.
        if (question?.kind == "describe a picture") {
            if (!question?.general?.txtAudio.isNullOrEmpty()) {
                question?.content?.get(0)?.yourAnswer = result

                if (saveResult) {
                    resultSaver?.onSubmit(result, question?.id, isTimed, contentIndex, true)
                }
            }
            return
        } else if (question?.general?.txtRead.isNullOrEmpty()) return

        Log.d("RecognizeResult", "entered condition")
        // txtRead was checked non-empty just above, so the !! here holds.
        val txtRead = question?.general?.txtRead!!

        // Compare word by word, ignoring punctuation
        val punctuation = setOf('.', ',', '!', '?')
        // Only these four ASCII marks are removed; any other character, including full-width
        // punctuation, stays inside its word.
        val builder = StringBuilder()
        for (char in txtRead) {
            if (!punctuation.contains(char)) builder.append(char)
        }
        val filteredText = builder.toString()

        // Words are split on single spaces, so a doubled space yields an empty entry that is
        // compared like any other word.
        val expectedWords = filteredText.split(" ").toList()
        val spokenWords = result.split(" ").toList()
        var index = 0
        var sameWords = 0
        // Compares position by position and stops when the spoken words run out. An early inserted
        // or dropped word shifts every later pair, so only words in their expected place count.
        for (word in expectedWords) {
            if (index > spokenWords.size - 1) break
            if (word.equals(spokenWords[index], ignoreCase = true)) sameWords++
            index++
        }
        // Worked example: txtRead "Hello, world." filters to "Hello world", and the spoken "hello
        // word" matches 1 of 2 words, so percent is 50. The result is truncated, so 2 of 3 gives
        // 66.
        val percent = (sameWords.toFloat() / expectedWords.size * 100).toInt()

        // The respond kinds store the answer at contentIndex and return before any coloring, so
        // percent is not used for them.
        if (question?.kind == "respond to questions (1)" || question?.kind == "respond to questions (2)") {
            question?.content?.get(contentIndex)?.yourAnswer = result
            Log.d("RecognizeResult", contentIndex.toString())

            // Rebuilds the list from every content entry that has a question, each with its stored
            // answer, so earlier answers stay visible next to the new one.
            val results = ArrayList<ResultSpeakingObject>()
            for (content in question?.content!!) {
                if (!content.question.isNullOrEmpty()) {
                    hasAnswer = content.yourAnswer.length > 0
                    results.add(ResultSpeakingObject(content.question!!, content.yourAnswer))
                }
            }
            resultAdapter?.setItems(results)

            // Unlike the other kinds, this submit passes hasAnswer rather than true.
            if (saveResult) {
                resultSaver?.onSubmit(
                    result,
                    question?.id,
                    isTimed,
                    contentIndex,
                    hasAnswer
                )
            }
            return
        }

        // Untimed practice gets visual feedback; timed runs skip it and go straight to the submit
        // below.
        if (!isTimed) {
            if (question?.kind != "propose a solution" && question?.kind != "express an opinion") {
                // The background turns green at 80 percent or more and red below that; the 50 from
                // the example above gives red.
                binding?.scrTitle?.setBackgroundColor(ContextColors.getColor(
                    requireContext(),
                    if (percent >= 80) R.color.colorGreen_7
                    else R.color.colorRed_5
                ))

                // Builds HTML with one font tag per position: the expected word in green when it
                // equals the spoken word at the same index, ignoring case, and in red otherwise.
                val spannable = StringBuilder()
                val expectedParts = filteredText.split(" ")
                val spokenParts = result.split(" ")

                // Runs to the length of the longer list. A missing spoken word compares against ""
                // and turns red, and an extra spoken word adds an empty red tag, since only the
                // expected word is printed. For expected [a, b] and spoken [a], a is green and b
                // red.
                for (i in 0 until Math.max(expectedParts.size, spokenParts.size)) {
                    val str1 = if (i < expectedParts.size) expectedParts[i] else ""
                    val str2 = if (i < spokenParts.size) spokenParts[i] else ""
                    spannable
                        .append("<font color=")
                        .append(if (str1.equals(str2, ignoreCase = true)) "#48BCAA" else "#DC4653")
                        .append(">")
                        .append(str1)
                        .append("</font> ")
                }

                // trim removes the space after the last tag. When txtRead ends with one of the
                // three full-width marks, one more green mark is appended after the words.
                var text = spannable.toString().trim()
                when (question?.general?.txtRead!!.lastOrNull()) {
                    '。' -> text += "<font color=#48BCAA>。</font>"
                    '！' -> text += "<font color=#48BCAA>！</font>"
                    '？' -> text += "<font color=#48BCAA>？</font>"
                }

                // Replaces the plain text that updateContent loaded with the colored version,
                // using the same wrapper and fontSize.
                binding?.wvContent?.loadDataWithBaseURL(
                    null,
                    androidx.activity.result.i_2(requireActivity(), prefs.getThemeValue(), 1)
                        .e("<div class=\"stringAnswer\">$text</div>", "", fontSize),
                    "text/html",
                    "utf-8",
                    null
                )
            }
            // In untimed mode every scored kind, including propose a solution and express an
            // opinion, keeps the answer in the first content entry.
            question?.content?.get(0)?.yourAnswer = result
        }

        // Every kind that gets this far is submitted with hasAnswer true, even for an empty
        // result.
        if (saveResult) {
            resultSaver?.onSubmit(result, question?.id, isTimed, contentIndex, true)
        }
    }

    /**
     * Records the state and swaps the record and stop views. For the respond kinds only the flag
     * changes, and nothing visible changes while binding or question is null.
     */
    fun setRecordingState(action: Boolean) {
        isRecording = action
        binding?.let {
            if (question != null) {
                if (question?.kind != "respond to questions (1)" && question?.kind != "respond to questions (2)") {
                    it.viewRecord.visibility = if (action) View.GONE else View.VISIBLE
                    it.viewStopRecord.visibility = if (action) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Collapses the explain panel from its current height to 0 in 300 ms, or 400 ms when it was
     * open, and posts DelayedRunnable (codes 0 and 10) to run after the same delay.
     */
    fun animateScrollDown() {
        val animDuration = if (isExtended) 400 else 300
        val layout = binding!!.viewIncludeLayoutExplain.root
        utils.animateHeight(
            layout,
            binding!!.viewIncludeLayoutExplain.root.height,
            0,
            animDuration
        )

        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 0, 10), if (isExtended) 400L else 300L)

        // The arrow rotates back only when the panel was open. isExtended is cleared after this
        // check and after the durations are chosen; clearing it earlier would skip the rotation
        // and pick the shorter time.
        if (isExtended) binding!!.viewIncludeLayoutExplain.ivArrow.startAnimation(utils.loadRotateAnimation(requireActivity(), true))
        isExtended = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Releases the recognizer, and the field is nulled so the destroyed instance is not used
     * again.
     */
    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the binding is reused, its root is first detached from any old parent, because a
        // view that still has a parent cannot be added to another.
        if (binding == null) {
            binding = FragmentSpeakingQuestionPracticeBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * Stops an active recording and resets its controls. With the English recognizer the session
     * is also cancelled, and onResume creates a fresh one.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        if (isRecording) {
            setRecordingState(false)
            speechRecognizer?.stopListening()
        }
        if (prefs.isLanguageRecognizerEnglish()) speechRecognizer?.cancel()
    }

    /**
     * With the English recognizer, a new recognizer replaces the one cancelled in onPause.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (prefs.isLanguageRecognizerEnglish()) initSpeechRecognizer()
    }

    /**
     * Setup runs once for the fragment's life, guarded by isReady, which this method sets: font
     * sizes, loading the question, checking media, then wiring the listeners. fontSize and
     * question are set before the media checks because updateContent, reached from them, reads
     * both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true

            // A stored font size of 3 gives "13". fontSize is assigned before the isAdded check,
            // so updateContent sees it even when the views are not resized here.
            val size = (prefs.getFontSize() + 10).toString()
            fontSize = size
            if (isAdded) {
                fontSize = size
                binding?.tvTitle?.textSize = size.toFloat()

                question?.general?.txtRead?.let {
                    binding?.wvContent?.loadDataWithBaseURL(
                        null,
                        androidx.activity.result.i_2(requireActivity(), prefs.getThemeValue(), 1)
                            .e("<div class=\"stringAnswer\">$it</div>", "", fontSize),
                        "text/html",
                        "utf-8",
                        null
                    )
                }
                binding?.tvResult?.textSize = fontSize.toFloat()
                binding?.tvSkip?.textSize = fontSize.toFloat()
                binding?.tvTapStop?.textSize = fontSize.toFloat()

                // Usually null here, since updateContent creates the adapter later; an existing
                // adapter gets the new size.
                resultAdapter?.let {
                    it.fontSize = fontSize
                    it.notifyDataSetChanged()
                }
            }

            // A saved question's record, else the practice page's question under its index; neither
            // yields an empty string, which leaves question as it was set.
            val dataJson = QuestionSaveDB.findSave(requireContext(), savedQuestionId.toString())?.dataJson
                ?: QuestionDB.getItem(requireContext(), "question_practice_child_$childIndex")?.dataJson ?: ""
            // Only non-empty JSON replaces question. Afterwards the practice cache entry for this
            // index is overwritten with an empty string, so a later lookup finds nothing unless a
            // saved record exists.
            if (dataJson.isNotEmpty()) {
                // Malformed JSON sets question to null, so the media branch below is skipped.
                question = try {
                    Gson().fromJson(dataJson, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

                // Runs whether or not parsing succeeded, so the same cached string is not parsed
                // again.
                QuestionDB.insert(
                    requireContext(),
                    QuestionDBItem(
                        "question_practice_child_$childIndex",
                        ""
                    )
                )
            }

            // Each kind first checks that its media files exist under filesDir. If they do,
            // updateContent runs and audioPlayerCallback is invoked at once; if not, the files are
            // downloaded and updateContent is not called on this path. A null directory or a
            // missing URL leaves the kind with nothing further done here.
            if (question != null) {
                when (question?.kind) {
                    "describe a picture" -> {
                        val imgDir = getDownloadDir(requireContext(), "images_migii")
                        val audioDir = getDownloadDir(requireContext(), "audio_migii")
                        if (imgDir != null && audioDir != null
                            && !question?.general?.image.isNullOrEmpty()
                            && !question?.general?.audio.isNullOrEmpty()
                        ) {
                            // Both files must exist; if only one does, both are downloaded.
                            if (isFileDownloaded(
                                    requireContext(),
                                    "images_migii",
                                    "${question?.id}_${ck.k_2.N0(question?.general?.image!!)}"
                                ) && isFileDownloaded(
                                    requireContext(),
                                    "audio_migii",
                                    "${question?.id}_${ck.k_2.N0(question?.general?.audio!!)}"
                                )
                            ) {
                                updateContent()
                                audioPlayerCallback?.onDoubleTap()
                            } else {
                                val image = question?.general?.image!!
                                val audio = question?.general?.audio!!
                                // One counter from oh.w_2() and one ReviewCountLambda are shared
                                // by both requests, so both completions report to the same object.
                                val counter = oh.w_2()
                                val countReviewLambda = ReviewCountLambda(counter, this, 1)
                                downloadFile(image, imgDir, countReviewLambda)
                                downloadFile(audio, audioDir, countReviewLambda)
                            }
                        }
                    }
                    "propose a solution", "express an opinion" -> {
                        // These kinds need the read-aloud audio and the question audio, both kept
                        // in audio_migii.
                        val audioDir = getDownloadDir(requireContext(), "audio_migii")
                        if (audioDir != null
                            && !question?.general?.txtReadAudio.isNullOrEmpty()
                            && !question?.general?.audio.isNullOrEmpty()
                        ) {
                            if (isFileDownloaded(
                                    requireContext(),
                                    "audio_migii",
                                    "${question?.id}_${ck.k_2.N0(question?.general?.txtReadAudio!!)}"
                                ) && isFileDownloaded(
                                    requireContext(),
                                    "audio_migii",
                                    "${question?.id}_${ck.k_2.N0(question?.general?.audio!!)}"
                                )
                            ) {
                                updateContent()
                                audioPlayerCallback?.onDoubleTap()
                            } else {
                                val txtReadAudio = question?.general?.txtReadAudio!!
                                val audio = question?.general?.audio!!
                                val counter = oh.w_2()
                                val countReviewLambda = ReviewCountLambda(counter, this, 1)
                                downloadFile(txtReadAudio, audioDir, countReviewLambda)
                                downloadFile(audio, audioDir, countReviewLambda)
                            }
                        }
                    }
                    "respond to questions (1)", "respond to questions (2)" -> {
                        val audioDir = getDownloadDir(requireContext(), "audio_migii")
                        if (audioDir != null && !question?.general?.txtReadAudio.isNullOrEmpty()) {
                            // If the prompt audio is already on disk, the content is shown at
                            // once. Otherwise content entries 0 to 2 are read by index, so the
                            // list needs at least three entries or get throws.
                            if (isFileDownloaded(
                                    requireContext(),
                                    "audio_migii",
                                    "${question?.id}_${ck.k_2.N0(question?.general?.txtReadAudio!!)}"
                                )
                            ) {
                                updateContent()
                                audioPlayerCallback?.onDoubleTap()
                            } else if (!question?.content?.get(0)?.media.isNullOrEmpty()
                                && !question?.content?.get(1)?.media.isNullOrEmpty()
                                && !question?.content?.get(2)?.media.isNullOrEmpty()
                            ) {
                                // Only the prompt audio is fetched when every part is already on disk
                                if (!(isFileDownloaded(
                                        requireContext(),
                                        "audio_migii",
                                        "${question?.id}_${ck.k_2.N0(question?.content?.get(0)?.media!!)}"
                                    ) && isFileDownloaded(
                                        requireContext(),
                                        "audio_migii",
                                        "${question?.id}_${ck.k_2.N0(question?.content?.get(1)?.media!!)}"
                                    ) && isFileDownloaded(
                                        requireContext(),
                                        "audio_migii",
                                        "${question?.id}_${ck.k_2.N0(question?.content?.get(2)?.media!!)}"
                                    ))
                                ) {
                                    val txtReadAudio = question?.general?.txtReadAudio!!
                                    val firstMedia = question?.content?.get(0)?.media!!
                                    val secondMedia = question?.content?.get(1)?.media!!
                                    val thirdMedia = question?.content?.get(2)?.media!!
                                    val counter = oh.w_2()
                                    // Here the last argument is 0, where the other grouped
                                    // branches pass 1; all four requests share this lambda and its
                                    // counter.
                                    val countReviewLambda = ReviewCountLambda(counter, this, 0)

                                    downloadFile(txtReadAudio, audioDir, countReviewLambda)
                                    downloadFile(firstMedia, audioDir, countReviewLambda)
                                    downloadFile(secondMedia, audioDir, countReviewLambda)
                                    downloadFile(thirdMedia, audioDir, countReviewLambda)
                                } else {
                                    // With all three parts already cached, downloadAudio fetches
                                    // only the prompt, and it completes through CallbackDispatcher
                                    // rather than the shared lambda.
                                    downloadAudio(question?.general?.txtReadAudio!!, audioDir)
                                }
                            } else {
                                // If any of the three media URLs is empty, only the prompt audio
                                // is downloaded.
                                downloadAudio(question?.general?.txtReadAudio!!, audioDir)
                            }
                        }
                    }
                    else -> {
                        // Kinds with no branch above, such as read a text aloud, need only the
                        // prompt audio.
                        val audioDir = getDownloadDir(requireContext(), "audio_migii")
                        if (audioDir != null && !question?.general?.txtReadAudio.isNullOrEmpty()) {
                            if (isFileDownloaded(
                                    requireContext(),
                                    "audio_migii",
                                    "${question?.id}_${ck.k_2.N0(question?.general?.txtReadAudio!!)}"
                                )
                            ) {
                                updateContent()
                                audioPlayerCallback?.onDoubleTap()
                            } else {
                                downloadAudio(question?.general?.txtReadAudio!!, audioDir)
                            }
                        }
                    }
                }
            }

            Log.d("Test callback", "onClick in SpeakingQuesFragment called")

            // Listeners are attached once under the isReady guard. The binding is reused, so the
            // same views keep them when the view is recreated. Each clickable view gets its own
            // code, from 0 to 6.
            binding?.btnContinue?.setOnClickListener(ReviewClickListener(this, 6))
            binding?.viewRecord?.setOnClickListener(ReviewClickListener(this, 1))
            binding?.viewStopRecord?.setOnClickListener(ReviewClickListener(this, 2))
            binding!!.viewIncludeLayoutExplain.ivToggle.setOnClickListener(ReviewClickListener(this, 3))
            // Touch events on the drag area go to SheetDragTouchListener with code 6;
            // setTouchVisibility decides whether this view is shown.
            binding!!.viewTouch.setOnTouchListener(SheetDragTouchListener(6, this))
            binding!!.ivMicro.setOnClickListener(ReviewClickListener(this, 4))
            binding!!.tvSkip.setOnClickListener(ReviewClickListener(this, 5))
            binding!!.btnReady.setOnClickListener(ReviewClickListener(this, 0))
        }
    }

    /**
     * Treats the argument as a flag: any non-zero value shows the touch view and 0 hides it. A
     * detached fragment is left unchanged.
     */
    fun setTouchVisibility(visibility: Int) {
        if (!isAdded) return

        if (visibility != 0) {
            binding!!.viewTouch.visibility = View.VISIBLE
        } else binding!!.viewTouch.visibility = View.GONE
    }

    fun downloadFile(url: String, dest: String, reviewCountLambda: ReviewCountLambda) {
        val id = question?.id
        val fileName = URLUtil.guessFileName(url, null, null)
        val downloadRequest = PRDownloader.download(url, dest, "${id}_$fileName").build()

        // Start, pause, cancel and progress events each go to a DownloadEventListener with its own
        // code; the ActionListener and DelayedTask aliases both name that class.
        downloadRequest.setOnStartOrResumeListener(ActionListener(28))
        downloadRequest.setOnPauseListener(ActionListener(29))
        downloadRequest.setOnCancelListener(DelayedTask(0))
        downloadRequest.setOnProgressListener(DelayedTask(1))

        downloadRequest.start(DownloadCallback(reviewCountLambda, 2, this))
    }

    /**
     * Uses the same naming and listener class as downloadFile, but for a single file: completion
     * goes to CallbackDispatcher with code 3 instead of a shared lambda.
     */
    fun downloadAudio(url: String, dest: String) {
        val id = question?.id
        val fileName = URLUtil.guessFileName(url, null, null)
        val downloadRequest = PRDownloader.download(url, dest, "${id}_$fileName").build()
        downloadRequest.setOnStartOrResumeListener(DelayedTask(2))
        downloadRequest.setOnPauseListener(DelayedTask(3))
        downloadRequest.setOnCancelListener(DelayedTask(4))
        downloadRequest.setOnProgressListener(DelayedTask(5))
        downloadRequest.start(CallbackDispatcher(this, 3))
    }

    companion object {
        const val initialIndex = 0

        @JvmStatic
        fun isFileDownloaded(context: Context, folderName: String, fileName: String): Boolean {
            val folder = File(context.filesDir, folderName)
            val file = File(folder, fileName)
            return file.exists()
        }

        @JvmStatic
        fun getDownloadDir(context: Context, folderName: String): String? {
            val downloadsDir = File(context.filesDir, folderName)
            if (!downloadsDir.exists()) {
                if (!downloadsDir.mkdirs()) {
                    return null
                }
            }
            return downloadsDir.absolutePath
        }
    }
}
