/*
 * Renders one exam question page: it turns the question's passage, images, audio and sub-questions
 * into HTML for two WebViews and into one AnswerChoiceView per sub-question, and adds a tab per
 * sub-question for the compact answer picker. Remote image and audio URLs are swapped for files
 * already saved under filesDir; otherwise they are queued to downloadListener, and
 * onDownloadComplete counts pendingDownloadCount down before reloading the pages and starting
 * audio. onCreate reads the arguments and the cached question JSON, onCreateView reuses one
 * binding, and onViewCreated runs setup and loadQuestion once. The audio, explanation-panel and
 * word-detail code share binding, mediaPlayer and the answer-state fields.
 */
package app.exam.callback2

import dispatch.CallbackDispatcher as AnswerActionListener
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.language.AppUtils
import app.banner.events.IdCallback as AudioProgressListener
import app.banner.events.DownloadCallback as DownloadListener
import app.banner.events.SelectionCallback as ExamAnswerListener
import app.banner.events.WebBridge as ExamJsInterface
import app.banner.events.DoubleTapListener as ExamNavigationListener
import app.banner.events.IdCallback as ExamProgressListener
import app.banner.events.IdCallback as ExamStateListener
import dispatch.CallbackDispatcher as ScrollStateListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.theory.db.TheoryDbHelper
import databinding.FragmentExamQuestionBinding
import question.cache.QuestionDBItem as CacheEntity
import app.listener.dispatch.ActionDispatcher as WordSelectListener
import animation.ViewAnimator as AnimationHelper
import androidx.activity.result.i_2 as HtmlBuilder
import app.dialog.CallbackDispatcher as ChooseAnswerListener
import app.dialog.PlaybackSeekListener as SeekAudioListener
import app.pager.ViewPagerAdapter as ExplainAdapter
import ui.ViewClickTask
import app.viewmodel.AppEventViewModel as ExamViewModel
import app.exam.answer2.AnswerChoiceView
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Serves as its own MediaPlayer prepared and completion listener, tab listener and click listener.
 * The page therefore drives audio, sub-question switching and button clicks through the override
 * methods further down, and every one of them reads the shared fields declared below.
 */
class ExamQuestionFragment : BaseFragment(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    // ══════════════════════════════════════════════════════════════════
    // PROPERTIES
    // ══════════════════════════════════════════════════════════════════
    var questionHtml: String? = null
    /**
     * Set once the passage text or the general image is non-empty. When it is true, the layout
     * code forces the separator and the passage WebView visible, whatever the kind type chose just
     * before.
     */
    var hasMedia = false
    var navigationListener: ExamNavigationListener? = null
    var answerListener: ExamAnswerListener? = null
    var progressListener: ExamProgressListener? = null
    @JvmField var dbHelper: TheoryDbHelper? = null
    var isAnswerLocked = false
    /**
     * Created lazily by playAudio and reused on later calls. clearAudio and onDestroy release it
     * and set it back to null, so readers such as seekBarRunnable and updateTimeLabel check for
     * null first.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * Kept across view recreation. onCreateView hands back the same root after removing it from
     * its previous parent, so the listeners and WebView content set up in onViewCreated survive.
     */
    @JvmField var binding: FragmentExamQuestionBinding? = null
    var isAudioError = false
    var questionPosition: Int = 0
    @JvmField var question: ExamJSONObject.Question? = null
    @JvmField var explainAdapter: ExplainAdapter? = null
    /**
     * Read from POS_FRAGMENT. It keys the cached question JSON and is passed to the download and
     * audio-progress listeners, so the host can tell which page a callback belongs to.
     */
    @JvmField var fragmentPosition: Int = 0
    /**
     * While true, a touch on viewTouch, opening the word card, or switching the answer layout
     * first collapses the panel with animateExplain(0).
     */
    @JvmField var isExplainShowing = false
    var questionNumber: Int = 0
    /**
     * Set to true only by animateExplain(2). It chooses the animation durations and the start
     * height for states 0 and 1, and it is cleared when the panel shrinks.
     */
    var isExplainExpanded = false
    /**
     * The height of the audio bar, 46dp in pixels. It is subtracted from explainMaxHeight whenever
     * layoutAudio is visible, so a fully opened explanation does not cover the player.
     */
    var audioLayoutHeight = 0
    var wordObject: TheoryVocabObject? = null
    @JvmField var htmlBuilder: HtmlBuilder? = null
    /**
     * Height of layoutContent, taken from the stored preference or measured at first layout.
     * updateLayoutSize scales it again on each orientation change.
     */
    var contentHeight = 0
    var isValdeToLoaded = false
    /**
     * Read from IS_SHOW_ANSWER. In answer mode it marks every sub-question as answered, turns
     * autoPlay off, opens dbHelper for word highlighting and passes the mode into each
     * AnswerChoiceView.
     */
    @JvmField var hasAnswered = false
    var explainState = 0
    @JvmField var explainMinHeight = 0
    /**
     * Rebuilt on every loadQuestion call, so a reload after an error does not queue the same files
     * twice.
     */
    var pendingDownloads: ArrayList<PracticeDownloadObject>? = null
    @JvmField var explainMaxHeight = 0
    /**
     * Set to the number of queued downloads once the HTML is built, then decremented by each
     * onDownloadComplete. A value of zero or below ends the loading state.
     */
    var pendingDownloadCount = 0
    /**
     * Set by showDownloadError. resumePlayback clears it and runs loadQuestion again instead of
     * playing.
     */
    var isLoadError = false
    /**
     * Either a local path taken from the question, or the saved audio file path set in
     * onDownloadComplete. onCompletion dereferences it, so playback must have started from a
     * non-null path.
     */
    var audioPath: String? = null
    var isPlaying = false
    /**
     * Remembers a play request made before the player was prepared or before the fragment was
     * added. onPrepared honours it only when autoPlay is also true.
     */
    var playRequested = false
    /**
     * Set to the opposite of hasAnswered in onCreate, so audio never starts by itself in answer
     * mode.
     */
    var autoPlay = false
    /**
     * Set in onPrepared and cleared in clearAudio. resumePlayback uses it to choose between
     * toggling an existing player and preparing a new one.
     */
    var audioPrepared = false
    var passageHtml: String? = null
    /**
     * One entry per non-null sub-question, in content order. An entry holds the literal string
     * "null" when no explanation text exists, and showQuestionAt tests for that string.
     */
    @JvmField var explanationList: ArrayList<String>? = null
    // The explanation pages' titles and contents, built once (explainLoaded) by androidx.activity.d_2 kind 24.
    @JvmField var currentQuestionId: ArrayList<ContentPair>? = null
    @JvmField var explainLoaded = false
    /**
     * The stored choice for the sub-question shown in the tab picker; 0 means nothing is chosen.
     */
    @JvmField var chooseAnswer = 0
    /**
     * One answered flag per non-null sub-question. It is created only when content is non-null,
     * which is why isAllAnswered checks isInitialized first; showQuestionAt and
     * selectFirstUnansweredTab expect it to exist.
     */
    lateinit var checkChooseAnswerList: ArrayList<Boolean>
    var answerHistory: ArrayList<Any>? = null
    /**
     * Index of the sub-question shown in layoutChooseAnswer. A change of index plays
     * fadeOutAnimation instead of updating the picker directly.
     */
    @JvmField var currentIndex = 0
    /**
     * True when the current sub-question's explanationList entry exists and is not "null".
     */
    var hasExplanation = false
    var downloadListener: DownloadListener? = null
    var audioProgressListener: AudioProgressListener? = null
    var stateListener: ExamStateListener? = null
    @JvmField var scrollListener: ScrollStateListener? = null
    /** Told the looked-up word to open in detail (1 during a test, 0 in answer mode), and to speak it. */
    var statusListener: app.banner.events.StatusListener? = null
    var imageListener: app.banner.events.ImageClickListener? = null
    @JvmField var fadeInAnimation: Animation? = null
    /**
     * Carries AnswerAnimationListener and is started on layoutChooseAnswer when the selected tab
     * moves to another sub-question.
     */
    var fadeOutAnimation: Animation? = null
    /**
     * Each AnswerChoiceView built in loadQuestion is appended here. The list must already be
     * assigned before loadQuestion reaches the content, because it is dereferenced with !!.
     */
    @JvmField var answerViews: ArrayList<AnswerChoiceView>? = null
    var partName = ""
    var contentKind = ""
    /**
     * Empty means the default size "17" wherever it is passed to the page HTML. onCreate fills it
     * from FONT_SIZE only if setFontSize has not set it already.
     */
    @JvmField var fontSize = ""
    /**
     * Count of leading options up to the first blank that follows a filled option. showQuestionAt
     * resets it to 4 before counting.
     */
    @JvmField var answerCount = 4
    /**
     * Starts at -1, which never equals a stored layout type, so the first updateAnswerLayout call
     * always applies a layout.
     */
    var lastLayoutType = -1
    /**
     * False for kind types 1 and 2. In that case the lettered option lines are left out of
     * questionHtml, while the AnswerChoiceViews still get their options.
     */
    var showAnswerFlag = true
    val imageFolder = "images_exam_migii"
    val audioFolder = "audio_exam_migii"
    /**
     * The number of sub-questions on earlier pages, read from SIZE_CONTENT_BEFORE. The value -1
     * means unknown, and getQuestionRange then returns an empty string.
     */
    var sizeContentBefore = -1

    val viewModel: ExamViewModel by activityViewModels()

    /**
     * Set as the JS interface's image-click listener and passed to every AnswerChoiceView.
     */
    val wordCallback = WordSelectListener(10, this)
    val answerCallback = AnswerActionListener(this, 2)
    val chooseAnswerListener = ChooseAnswerListener(8, this)

    // Moves the seek bar along with the player while audio is playing
    val seekBarRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            val seekBar = binding?.seekAudio ?: return
            seekBar.progress = player.currentPosition
            updateTimeLabel()
            // Posts itself again every second only while the player is playing, so a pause or
            // completion ends the loop; togglePlayback posts it again when playback resumes.
            if (player.isPlaying) seekBar.postDelayed(this, 1000L)
        }
    }

    /**
     * Built the same way as answerCallback; both are passed to each AnswerChoiceView.bind.
     */
    val answerCallback2 = AnswerActionListener(this, 2)
    val jsCallback1 = ExamCallbackAdapter(this, 1)
    val jsCallback2 = ExamCallbackAdapter(this, 0)
    @JvmField val explainCallback = ExamJsInterface(jsCallback1, jsCallback2)
    /**
     * Cleared when the word detail card is hidden.
     */
    var selectedWord = ""
    @JvmField var isSelecting = false

    // ══════════════════════════════════════════════════════════════════
    // UI MANAGERS & FACTORIES
    // ══════════════════════════════════════════════════════════════════
    fun onLayoutReady(afterLoadAll: Boolean) {
        binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(
            ViewLayoutListener(0, this, afterLoadAll)
        )
    }

    /**
     * Gives the numbering shown for this page. With sizeContentBefore 3 and two sub-questions it
     * returns "4 - 5", with one sub-question "4", and with empty content, a null question or
     * unknown sizeContentBefore it returns "". A NullPointerException raised while reading content
     * also ends in the empty string.
     */
    fun getQuestionRange(): String {
        var range = ""
        try {
            if (question != null && question!!.content != null && sizeContentBefore != -1) {
                if (question?.content?.isEmpty() == true) return range
                if (question?.content?.size == 1) return (sizeContentBefore + 1).toString()
                range = "${sizeContentBefore + 1} - ${sizeContentBefore + question!!.content!!.size}"
            }
        } catch (e: NullPointerException) {
        }
        return range
    }

    /**
     * Builds the whole page from question and needs binding and htmlBuilder's inputs to be ready.
     * The order matters: the HTML is built and pendingDownloads filled first, then the pages load
     * with whatever is cached, then downloads are requested, and last the explanations and tabs
     * are set up. It can run again after a load error, through resumePlayback.
     */
    fun loadQuestion() {
        val b = binding!!
        b.layoutValdeTo.cardValdeTo.visibility = View.GONE
        // A stored height of 0 means none has been measured yet. A one-shot layout listener then
        // reads layoutContent's height and removes itself on its first call, so later layout
        // passes do not resize the page again.
        if (prefs.getWebViewPracticeV2(hasAnswered, false) == 0) {
            b.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layout = binding?.layoutContent ?: return
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    contentHeight = layout.height
                    updateLayoutSize(contentHeight, resources.configuration.orientation)
                }
            })
        } else {
            contentHeight = prefs.getWebViewPracticeV2(hasAnswered, false)
            updateLayoutSize(contentHeight, resources.configuration.orientation)
        }
        onLayoutReady(false)
        val jsInterface = ExamJsInterface(jsCallback1, jsCallback2)
        jsInterface.imageClickListener = wordCallback
        htmlBuilder = HtmlBuilder(
            requireActivity(),
            prefs.getThemeValue(),
            resources.configuration.orientation
        )
        b.webviewQuestion.apply {
            setBackgroundColor(0)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(jsInterface, "JSInterface")
        }
        b.webviewAnswer1.apply {
            setBackgroundColor(0)
            isVerticalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(jsInterface, "JSInterface")
        }

        val bodyPassagesList = StringBuilder()

        // Reset here so that a rerun after a load error rebuilds the queue and the count from
        // scratch.
        pendingDownloads = ArrayList()
        pendingDownloadCount = 0

        b.webviewAnswer1.post(WebViewCleaner(b, 0))
        b.webviewQuestion.post(WebViewCleaner(b, 1))

        val general = question?.general
        if (general != null) {
            val tmpRead = general.txtRead
            if (tmpRead != null) {
                var passagesString: String = tmpRead

                // Any non-empty passage string counts as media, even one that turns out to be
                // markup only.
                if (passagesString.isNotEmpty() && !hasMedia) hasMedia = true
                // A passage is rendered only if it has an image or some text left after tags are
                // stripped. A string that is only empty tags adds nothing to bodyPassagesList.
                if (passagesString.contains("<img") || passagesString.replace("<.*?>".toRegex(), "").isNotEmpty()) {
                    if (passagesString.contains("<img")) {
                        // Each <img src ... /> tag is scanned for http URLs ending in jpg, png or
                        // gif. A URL is replaced by the local file path when that file exists and
                        // is at least 1 KB, because length/1024 is 0 for smaller files. For
                        // example, a 500-byte file counts as missing, and its URL stays remote,
                        // quoted, and is queued for download.
                        val m = Pattern.compile("<img src.+?/>").matcher(passagesString)
                        while (m.find()) {
                            val image = m.group(0)
                            if (image != null) {
                                // The width style is added only while no tag in the passage
                                // carries it yet and the matched tag ends exactly in "/>". The
                                // replace acts on every "/>" in the passage string.
                                if (!passagesString.contains("style=\"width:100%\"") &&
                                    image.indexOf("/>") == image.length - 2
                                ) {
                                    passagesString =
                                        passagesString.replace("/>", "style=\"width:100%\"/>")
                                }
                                val m1 =
                                    Pattern.compile("http(.+?).(jpg|png|gif)").matcher(image)
                                while (m1.find()) {
                                    val url = m1.group()
                                    val urlParse =
                                        "${requireActivity().filesDir}/$imageFolder/${question!!.id}_" +
                                                AppUtils.getFileNameFromUrl(url!!)
                                    val file = File(urlParse)
                                    val fileSizeInKB = try {
                                        (file.length() / 1024).toInt()
                                    } catch (nfe: NumberFormatException) {
                                        0
                                    }
                                    if (file.exists() && fileSizeInKB != 0) {
                                        passagesString =
                                            passagesString.replace(url, "file://$urlParse")
                                    } else {
                                        passagesString = passagesString.replace(url, "'$url'")
                                        pendingDownloads!!.add(
                                            PracticeDownloadObject(
                                                imageFolder, url
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // Gives every image tag the imgClick class, the same one the general and
                        // per-question images built below carry.
                        val m1 = Pattern.compile("<img").matcher(passagesString)
                        while (m1.find()) {
                            passagesString =
                                passagesString.replace("<img", "<img class='imgClick'")
                        }
                        bodyPassagesList.append("<div class=\"passages\">")
                            .append(passagesString)
                            .append("</div>")
                    } else {
                        // Passages of plain text are run through highlightWords when dbHelper
                        // exists, which is only in answer mode. If highlighting throws
                        // IllegalStateException, the text is appended unchanged.
                        bodyPassagesList.append("<div class=\"passages\">")

                        val helper = dbHelper
                        if (helper != null) {
                            try {
                                passagesString =
                                    helper.highlightWords(
                                        requireContext(),
                                        passagesString,
                                        false,
                                        false,
                                        prefs.getThemeValue()
                                    )
                            } catch (e: IllegalStateException) {
                            }
                        }

                        bodyPassagesList.append(passagesString)
                        bodyPassagesList.append("</div>")
                    }
                }
            }

            // An http image uses the same cache rule as passage images, at 100% width with
            // imgClick. Any other value is inserted as the src as it is, without the click class.
            val tmpImage = general.image
            if (tmpImage != null) {
                val image = tmpImage.trim()
                if (image.isNotEmpty() && !hasMedia) hasMedia = true
                if (image.isNotEmpty()) {
                    if (image.indexOf("http") == 0) {
                        val urlParse =
                            "${requireActivity().filesDir}/$imageFolder/${question!!.id}_" +
                                    AppUtils.getFileNameFromUrl(image)
                        val file = File(urlParse)
                        val fileSizeInKB = try {
                            (file.length() / 1024).toInt()
                        } catch (nfe: NumberFormatException) {
                            0
                        }
                        if (file.exists() && fileSizeInKB != 0) {
                            bodyPassagesList.append("<img class='imgClick' style='width: 100%' src=")
                            bodyPassagesList.append("\"file://$urlParse")
                            bodyPassagesList.append("\"/>")
                        } else {
                            bodyPassagesList.append("<img class='imgClick' style='width: 100%' src=")
                            bodyPassagesList.append("'$image'")
                            bodyPassagesList.append("\"/>")
                            pendingDownloads!!.add(
                                PracticeDownloadObject(
                                    imageFolder,
                                    image
                                )
                            )
                        }
                    } else {
                        bodyPassagesList.append("<img style='width: 100%' src=")
                            .append("'$image'")
                            .append("/>")
                    }
                }
            }

            // Remote audio is queued for download. The increment here is overwritten once
            // pendingDownloadCount is set from the queue size. A non-URL value is played at once
            // and shows the audio bar. The seek bar's max of 100 holds only until onPrepared sets
            // it to the duration.
            val tmpAudio = general.audio
            if (!tmpAudio.isNullOrEmpty()) {
                if (tmpAudio.trim().indexOf("http") == 0) {
                    pendingDownloadCount++
                    pendingDownloads!!.add(
                        PracticeDownloadObject(
                            audioFolder,
                            tmpAudio.trim()
                        )
                    )
                } else {
                    b.layoutAudio.visibility = View.VISIBLE
                    audioPath = tmpAudio.trim()
                    playAudio(audioPath!!)
                }
                b.seekAudio.max = 100
                b.seekAudio.setOnSeekBarChangeListener(SeekAudioListener(1, this))
            } else {
                b.layoutAudio.visibility = View.GONE
            }
        }

        requireActivity().runOnUiThread(UiActionRunnable(0, this))

        // Labelled block: a null content list or a detached fragment leaves only this block. The
        // passage HTML, downloads and tabs below still run, but questionHtml is then not set.
        run content@{
            val contents = question?.content?.filterNotNull() ?: return@content
            val bodyContentList = StringBuilder()
            if (contents.isNotEmpty()) {
                val size = contents.size
                var position = 1
                for ((index, questionContent) in contents.withIndex()) {
                    // Two HTML strings grow side by side. title feeds this sub-question's
                    // AnswerChoiceView, and bodyContentList collects every sub-question for
                    // webviewAnswer1.
                    val title = StringBuilder("<div class='stringTitle'>")

                    bodyContentList.append("<div class='main_question'><div class='title_question'>")
                    // Numbering appears only when there is more than one sub-question. position
                    // starts at 1, so items are numbered 1, 2 and so on.
                    if (size > 1) {
                        title.append("<div class='number-question'>")
                        title.append(position)
                        title.append("</div>")
                        bodyContentList.append("<div class='number-question'>")
                        bodyContentList.append(position)
                        bodyContentList.append("</div>")
                    }

                    val questionText = questionContent.question
                    if (questionText != null) {
                        if (!isAdded) return@content
                        val helper = dbHelper
                        // With dbHelper the text is highlighted. Without it, <p> tags are removed,
                        // the colour rgb(115, 135, 156) becomes white, and the MsoNormal paragraph
                        // opening tag is dropped.
                        val questionString = if (helper != null) {
                            helper.highlightWords(
                                requireContext(),
                                questionText,
                                false,
                                true,
                                prefs.getThemeValue()
                            )
                        } else {
                            questionText.replace("<p>", "").replace("</p>", "")
                                .replace("rgb(115, 135, 156)", "rgb(255, 255, 255)")
                                .replace("<p style=\"MARGIN: 0cm 0cm 0pt\" class=\"MsoNormal\">", "")
                        }
                        // An empty question gives the choice view a marker string, while the
                        // WebView HTML gets nothing.
                        title.append(questionString.ifEmpty { "MIGII_EMPTY" })
                        title.append("</div>")
                        bodyContentList.append(questionString.ifEmpty { "" })
                        bodyContentList.append("</div>")
                    }

                    // Per-sub-question images use the same local-or-download rule as the general
                    // image, but at 90% width.
                    val tmpImage = questionContent.image
                    if (tmpImage != null) {
                        val image = tmpImage.trim()
                        if (image.isNotEmpty()) {
                            val imagePath = StringBuilder()
                            if (image.indexOf("http") == 0) {
                                val urlParse =
                                    "${requireActivity().filesDir}/$imageFolder/${question!!.id}_" +
                                            AppUtils.getFileNameFromUrl(image)
                                val file = File(urlParse)
                                val fileSizeInKB = try {
                                    (file.length() / 1024).toInt()
                                } catch (nfe: NumberFormatException) {
                                    0
                                }
                                if (file.exists() && fileSizeInKB != 0) {
                                    imagePath.append("<img class='imgClick' style='width: 90%' src=")
                                    imagePath.append("\"file://$urlParse")
                                    imagePath.append("\"/>")
                                } else {
                                    imagePath.append("<img class='imgClick' style='width: 90%' src=")
                                    imagePath.append("'$image'")
                                    imagePath.append("\"/>")
                                    pendingDownloads!!.add(
                                        PracticeDownloadObject(
                                            imageFolder,
                                            image
                                        )
                                    )
                                }
                            } else {
                                imagePath.append("<img style='width: 90%' src=")
                                    .append("'$image'")
                                    .append("/>")
                            }
                            title.append(imagePath)
                            bodyContentList.append(imagePath)
                        }
                    }

                    // Builds one entry per answer in answers. Empty options before the first
                    // filled one are still processed, but empty ones after it are added as blank
                    // entries and get no letter. Example: ["", "A", "B", ""] processes the first
                    // three and gives them the letters A, B and C, while the last stays blank.
                    val answers = ArrayList<String>()
                    val answerList = questionContent.answers?.map { it ?: "" }
                    var optionCount = 4
                    if (answerList != null && answerList.isNotEmpty()) {
                        optionCount = answerList.size
                        var checkVoice = false
                        var letter = 0

                        for (answerString in answerList) {
                            val word = answerString.trim()
                            val body = StringBuilder()
                            val length = word.length

                            if (length > 0) checkVoice = true

                            // trailing empty answers after a filled one are left blank
                            if (!checkVoice || length != 0) {
                                val helper = dbHelper
                                val content: ArrayList<String> = if (helper != null) {
                                    helper.linkifyWords(requireContext(), word) as ArrayList<String>
                                } else {
                                    arrayListOf(word, word)
                                }
                                // When linkifyWords returns exactly two strings, the first goes to
                                // the choice view and the second to the WebView. Any other size
                                // falls back to the raw word with strike tags removed, used in
                                // both places.
                                if (content.size == 2) {
                                    body.append(content[0])

                                    if (showAnswerFlag) {
                                        bodyContentList.append("<p class='questionMulti'>")
                                        // Adding 65 gives 'A' for the first rendered option, 'B'
                                        // for the next, and so on. letter advances only for
                                        // options actually written.
                                        bodyContentList.append((letter + 65).toChar().toString())
                                        letter++
                                        bodyContentList.append(". ")
                                        bodyContentList.append(content[1])
                                        bodyContentList.append("</p>")
                                    }
                                } else {
                                    body.append(word.replace("<.?strike>".toRegex(), ""))

                                    if (showAnswerFlag) {
                                        bodyContentList.append("<p class='questionMulti'>")
                                        bodyContentList.append((letter + 65).toChar().toString())
                                        letter++
                                        bodyContentList.append(". ")
                                        bodyContentList.append(word.replace("<.?strike>".toRegex(), ""))
                                        bodyContentList.append("</p>")
                                    }
                                }
                            }
                            answers.add(body.toString())
                        }
                    }
                    bodyContentList.append("</div>")
                    // correctAnswer must be non-null here; it is passed shifted by one, so an
                    // index of 0 arrives as 1. A missing chooseAnswer is passed as 0.
                    val answerView = AnswerChoiceView(requireContext())
                    answerView.bind(
                        optionCount,
                        hasAnswered,
                        questionContent.correctAnswer!! + 1,
                        questionContent.chooseAnswer ?: 0,
                        index,
                        title.toString(),
                        answers,
                        htmlBuilder,
                        fontSize,
                        answerCallback,
                        answerCallback2,
                        wordCallback,
                        prefs.getThemeValue()
                    )

                    binding?.linearAnswer2?.addView(answerView)
                    answerViews!!.add(answerView)
                    position++
                }
            }
            // Assigned only after every sub-question has been built; an early exit above leaves
            // the previous value.
            questionHtml = bodyContentList.toString()
        }

        passageHtml = bodyPassagesList.toString()

        // Kind types 2 and 1 hide the passage WebView, and both set its height to match_parent
        // except for type 1 with a non-zero choice layout. The hasMedia check right after
        // overrides this visibility.
        when (AppUtils.getKindType(question?.kind ?: "")) {
            2 -> {
                b.layoutWebview.visibility = View.GONE
                b.layoutWebview.layoutParams.height = -1
            }

            1 -> {
                if (prefs.getTypeChoiceAnswer() != 0) {
                    b.layoutWebview.visibility = View.GONE
                } else {
                    b.layoutWebview.visibility = View.GONE
                    b.layoutWebview.layoutParams.height = -1
                }
            }

            else -> b.layoutWebview.visibility = View.VISIBLE
        }

        // This decides the final visibility of the separator and the passage WebView, so a page
        // with media shows them whatever its kind type.
        val mediaVisibility = if (hasMedia) View.VISIBLE else View.GONE
        b.viewSeperate.visibility = mediaVisibility
        b.layoutWebview.visibility = mediaVisibility

        // Loads the pages now with whatever images are cached. onDownloadComplete loads them again
        // once every queued file has arrived.
        reloadWebViews()

        // While downloads are pending, the placeholder and spinner cover the page. Each file is
        // requested with this page's position and question id; with no downloadListener nothing is
        // requested, and the placeholder stays up.
        if (pendingDownloads != null && pendingDownloads!!.size > 0) {
            pendingDownloadCount = pendingDownloads!!.size
            b.layoutPlaceHolder.visibility = View.VISIBLE
            b.pbLoading.visibility = View.VISIBLE

            val listener = downloadListener
            if (!pendingDownloads.isNullOrEmpty() && listener != null) {
                for (download in pendingDownloads!!) {
                    listener.download(
                        fragmentPosition,
                        question!!.id!!,
                        download.url,
                        download.type
                    )
                }
            }
        }

        explanationList = ArrayList()

        val contents = question!!.content?.filterNotNull()
        if (contents != null) {
            val size = contents.size
            // Seeded with hasAnswered, so in answer mode every sub-question already counts as
            // answered, and in test mode none does.
            checkChooseAnswerList = ArrayList()
            for (i in 0 until size) {
                checkChooseAnswerList.add(hasAnswered)
            }
            for (questionContent in contents) {
                val explainAll = questionContent.explainAll
                var explanation = "null"
                if (explainAll != null) {
                    // Picks the explanation in the app's language resource, then English. If both
                    // are missing or empty, the entry stays the literal "null".
                    val localized = when (getString(R.string.language)) {
                        "de" -> explainAll.de
                        "es" -> explainAll.es
                        "fr" -> explainAll.fr
                        "id" -> explainAll.id
                        "ja" -> explainAll.ja
                        "ko" -> explainAll.ko
                        "pt" -> explainAll.pt
                        "th" -> explainAll.th
                        "vi" -> explainAll.vi
                        "zh-CN" -> explainAll.zhCN
                        "zh-TW" -> explainAll.zhTW
                        else -> null
                    }
                    val english = explainAll.en
                    if (!localized.isNullOrEmpty()) {
                        explanation = localized
                    } else if (!english.isNullOrEmpty()) {
                        explanation = english
                    }
                }
                explanationList!!.add(explanation)
            }
            // Adds a tab labelled with the 1-based number for each sub-question, unless the tab at
            // that index already has that label. A rerun of loadQuestion therefore adds no
            // duplicates. Example: three sub-questions with no tabs add tabs 1, 2 and 3.
            val tabAnswer = b.tabAnswer
            var i = 0
            while (i < size) {
                val tabText = tabAnswer.getTabAt(i)?.text
                i++
                if (tabText == String.format(getString(R.string.question_number), i)) {
                    continue
                }
                val t = tabAnswer.newTab()
                t.text = String.format(getString(R.string.question_number), i)
                tabAnswer.addTab(t)
            }
            tabAnswer.addOnTabSelectedListener(this)
            // Syncs the picker and the explanation state with whichever tab is selected, which is
            // index 0 on a fresh tab row.
            showQuestionAt(tabAnswer.selectedTabPosition)

            // Layout type 0 shows the compact answer picker and tabs. Any other type hides them in
            // favour of the AnswerChoiceViews.
            val answerVisibility =
                if (prefs.getTypeChoiceAnswer() == 0) View.VISIBLE else View.GONE
            b.layoutChooseAnswer.visibility = answerVisibility
            b.tabAnswer.visibility = answerVisibility
        }

        // Scroll listeners are attached to both answer containers only when a scrollListener has
        // been set before loading.
        if (scrollListener != null) {
            b.webviewAnswer1.setOnScrollChangeListener(ScrollChangeListener(this, 0))
            b.nestedScrollViewAnswer2.setOnScrollChangeListener(ScrollChangeListener(this, 1) as View.OnScrollChangeListener)
        }
        // In answer mode with layout type 1, the explanation panel is pinned to the bottom at load
        // time.
        if (hasAnswered && prefs.getTypeChoiceAnswer() == 1) {
            updateAnswerPosition(1)
        }
    }

    // ══════════════════════════════════════════════════════════════════
    // AUDIO
    // ══════════════════════════════════════════════════════════════════
    fun playAudio(url: String) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.apply {
            reset()
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            try {
                setDataSource(url)
                setOnPreparedListener(this@ExamQuestionFragment)
                setOnCompletionListener(this@ExamQuestionFragment)
                setOnErrorListener(MediaErrorListener(this@ExamQuestionFragment, url, 0))
                prepareAsync()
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
     * Starts or pauses the prepared player. Volume levels 0 to 3 map to 0, 0.25, 0.5 and 0.75, and
     * anything else to full volume. Speed level 0 gives 0.75x, level 2 gives 1.25x, and anything
     * else 1x. The speed is applied only on API 23 and above, where playbackParams exists.
     */
    fun togglePlayback() {
        val mp = mediaPlayer ?: return
        if (!mp.isPlaying) {
            val volume = when (prefs.getAudioVolume()) {
                0 -> 0f
                1 -> 0.25f
                2 -> 0.5f
                3 -> 0.75f
                else -> 1f
            }
            val speed = when (prefs.getAudioSpeed()) {
                0 -> 0.75f
                2 -> 1.25f
                else -> 1f
            }
            mediaPlayer!!.setVolume(volume, volume)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
            }
            mediaPlayer!!.start()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            // Starts the one-second seek bar loop again; seekBarRunnable stops it by itself once
            // playback ends.
            binding!!.seekAudio.postDelayed(seekBarRunnable, 1000L)
            isPlaying = true
        } else {
            mediaPlayer!!.pause()
            binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlaying = false
        }
    }

    /**
     * Returns the player to idle, so it must be prepared again before it can play; onCompletion
     * does this right after calling it.
     */
    fun resetAudio() {
        binding?.apply {
            seekAudio.progress = 0
            tvCurrent.text = String.format("%s", "00:00")
            mediaPlayer?.reset()
            btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlaying = false
        }
    }

    /**
     * Selects the first tab whose sub-question is still unanswered; nothing changes when all are
     * answered.
     */
    fun selectFirstUnansweredTab() {
        val size = checkChooseAnswerList.size
        for (i in 0 until size) {
            if (!checkChooseAnswerList[i]) {
                binding!!.tabAnswer.getTabAt(i)?.select()
                break
            }
        }
    }

    /**
     * Fills the word detail card from a lookup result and builds wordObject for saving and
     * speaking. Each field is shown only when present, and the star icon reflects whether the
     * lowercased word is in the vocabData list stored as JSON in the synchronized preference.
     */
    fun showValdeTo(result: ValdeToObject.Result) {
        isValdeToLoaded = true
        val detail = binding!!.layoutValdeTo
        detail.pbLoading.visibility = View.GONE
        detail.ivSpeak.visibility = View.VISIBLE
        wordObject = TheoryVocabObject(null, null, null, null, null, null)
        wordObject!!.languageApp = getString(R.string.language)
        val word = result.word
        val formattedWord = if (word != null) AppUtils.formatText(word) else null
        detail.tvWord.text = formattedWord
        wordObject!!.word = formattedWord ?: ""
        detail.tvWord.visibility = View.VISIBLE

        val us = result.pronounce?.us
        if (us != null) {
            detail.tvPronounce.text = "/$us/"
            wordObject!!.pronounce = "/$us/"
            detail.tvPronounce.visibility = View.VISIBLE
        }

        val snym = result.snym
        if (!snym.isNullOrEmpty()) {
            val firstSnym = snym[0]
            val kind = firstSnym.kind
            if (kind != null) {
                val kindName = utils.getKindName(requireContext(), kind)
                detail.tvKind.text = "\u2606 $kindName"
                detail.tvKind.visibility = View.VISIBLE
                wordObject!!.kindWord = if (kindName.isNotEmpty()) kindName else kind
            }
            val snymContent = firstSnym.content
            if (!snymContent.isNullOrEmpty()) {
                val syno = snymContent[0].syno
                if (!syno.isNullOrEmpty()) {
                    var synonyms = ""
                    // With more than five synonyms, last is random in 1 to 4, so two to five
                    // entries are shown. For example, with last 2 the text is "a, b, c.". Shorter
                    // lists are shown in full, and each list ends with a period.
                    if (syno.size > 5) {
                        // long lists are cut to a random count of entries
                        val last = (1 until 5).random()
                        for (i in 0..last) {
                            synonyms += if (i == last) syno[i] + "." else syno[i] + ", "
                        }
                    } else {
                        for (i in 0 until syno.size) {
                            synonyms += if (i == syno.size - 1) syno[i] + "." else syno[i] + ", "
                        }
                    }
                    detail.tvSynonym.text = AppUtils.formatText(synonyms)
                    detail.tvSynonym.visibility = View.VISIBLE
                    detail.tvSynonymTitle.visibility = View.VISIBLE
                }
            }
        }

        val wordContent = result.content
        if (!wordContent.isNullOrEmpty()) {
            val means = wordContent[0].means
            if (!means.isNullOrEmpty()) {
                val mean = AppUtils.formatText(means[0].mean!!)
                detail.tvMean.text = "\u25c6 $mean"
                detail.tvMean.visibility = View.VISIBLE
                wordObject!!.shortMean = mean
            }
        }

        if (formattedWord != null && wordObject != null) {
            detail.ivSaveSearch.visibility = View.VISIBLE
            var ques: SyncDataVocabQues
            try {
                // An empty or malformed stored JSON is treated as a fresh object with an empty
                // vocab list, so the star then shows as unsaved.
                ques = if (prefs.getSynchronized().isEmpty()) {
                    SyncDataVocabQues()
                } else {
                    Gson().fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
                }
            } catch (e: JsonSyntaxException) {
                ques = SyncDataVocabQues()
            }
            if (ques.user == null) {
                ques.user = SyncDataVocabQues.User()
                ques.user!!.vocabData = ArrayList()
            } else if (ques.user!!.vocabData == null) {
                ques.user!!.vocabData = ArrayList()
            }
            val savedWord = wordObject!!.word
            if (savedWord != null) {
                val vocabData = ques.user?.vocabData
                if (vocabData != null) {
                    if (vocabData.contains(savedWord.lowercase(Locale.ROOT))) {
                        detail.ivSaveSearch.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_star)
                        )
                        wordObject!!.isSave = true
                    } else {
                        detail.ivSaveSearch.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_unstar)
                        )
                        wordObject!!.isSave = false
                    }
                }
            }
        } else {
            detail.ivSaveSearch.visibility = View.GONE
        }
    }

    /**
     * Swaps the spinner for an error and a reload button. The text says something went wrong when
     * a network is connected or connecting, and says there is no connection otherwise or when no
     * context is available.
     */
    fun showDownloadError() {
        if (!isAdded) return
        isLoadError = true
        val b = binding!!
        b.layoutPlaceHolder.visibility = View.VISIBLE
        b.pbLoading.visibility = View.GONE
        b.tvError.visibility = View.VISIBLE
        val ctx = context
        val message = if (ctx != null) {
            val connectivityManager =
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                R.string.something_wrong
            } else {
                R.string.no_connection
            }
        } else {
            R.string.no_connection
        }
        b.tvError.text = getString(message)
        b.btnReload.visibility = View.VISIBLE
    }

    /**
     * Each finished file lowers the count. A URL containing "mp3" or "wav" sets audioPath to the
     * saved audio file. On the last file, for example the third of three, the pages reload with
     * the local paths, the placeholder hides and any audio starts preparing.
     */
    fun onDownloadComplete(position: Int, url: String) {
        if (!isAdded) return
        pendingDownloadCount--
        if (url.contains("mp3") || url.contains("wav")) {
            val filesDir = requireActivity().filesDir.toString()
            audioPath = filesDir + "/audio_exam_migii/" + question!!.id + "_" +
                    AppUtils.getFileNameFromUrl(url)
        }
        if (pendingDownloadCount <= 0) {
            reloadWebViews()
            binding!!.layoutPlaceHolder.visibility = View.GONE
            binding!!.pbLoading.visibility = View.GONE
            if (audioPath != null) {
                binding!!.layoutAudio.visibility = View.VISIBLE
                playAudio(audioPath!!)
            }
        }
    }

    /**
     * Sets the passage WebView to 25% of the given height in landscape and 60% in portrait. For
     * example, 1600px in portrait gives 960px. The answer area fills its parent, and the
     * visibilities follow the kind type and the choice layout, with hasMedia having the last word.
     */
    fun updateLayoutSize(height: Int, orientation: Int) {
        binding!!.apply {
            val webviewParams = layoutWebview.layoutParams
            webviewParams.width = -1
            webviewParams.height =
                (height * (if (orientation == Configuration.ORIENTATION_LANDSCAPE) 0.25 else 0.6)).toInt()
            layoutWebview.layoutParams = webviewParams

            val answerParams = relativeAnswer.layoutParams
            answerParams.width = -1
            answerParams.height = -1
            relativeAnswer.layoutParams = answerParams

            val kindType = AppUtils.getKindType(question?.kind ?: "")
            tvTitlePart.visibility = if (kindType == 2) View.VISIBLE else View.GONE
            // Layout type 0 shows answers inside webviewAnswer1; other types use the nested scroll
            // view holding the AnswerChoiceViews.
            if (prefs.getTypeChoiceAnswer() == 0) {
                if (kindType == 2) {
                    webviewAnswer1.visibility = View.GONE
                    layoutWebview.visibility = View.GONE
                } else {
                    if (kindType == 1) layoutWebview.visibility =
                        View.GONE else layoutWebview.visibility = View.VISIBLE
                    webviewAnswer1.visibility = View.VISIBLE
                }
                nestedScrollViewAnswer2.visibility = View.GONE
            } else {
                if (kindType == 1) layoutWebview.visibility =
                    View.GONE else layoutWebview.visibility = View.VISIBLE
                webviewAnswer1.visibility = View.GONE
                nestedScrollViewAnswer2.visibility = View.VISIBLE
            }

            if (hasMedia) {
                viewSeperate.visibility = View.VISIBLE
                layoutWebview.visibility = View.VISIBLE
            } else {
                viewSeperate.visibility = View.GONE
                layoutWebview.visibility = View.GONE
            }
        }
    }

    /**
     * Collapses any open explanation, then places the panel: type 0 sits above the tab row with
     * the current height kept, and other types align it to the parent's bottom.
     */
    fun updateAnswerPosition(type: Int) {
        if (isExplainShowing) {
            isExplainShowing = false
            animateExplain(0)
        }
        explainState = 0
        onLayoutReady(false)
        val explainRoot = binding!!.viewIncludeLayoutExplain.root
        val params = explainRoot.layoutParams as RelativeLayout.LayoutParams
        if (type == 0) {
            val newParams = RelativeLayout.LayoutParams(-1, params.height)
            newParams.addRule(RelativeLayout.ABOVE, binding!!.tabAnswer.id)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = newParams
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding!!.viewIncludeLayoutExplain.root.layoutParams = params
        }
    }

    /**
     * Updates the tab picker for one sub-question. answerCount counts options up to the first
     * blank after a filled one: ["a", "b", "", ""] gives 2, and ["", "a", "b"] gives 3. A stored
     * choice marks the sub-question answered. Moving to a new index only starts the fade-out,
     * while staying on the same index sets up the picker directly with the correct answer shifted
     * by one.
     */
    fun showQuestionAt(index: Int) {
        val explanations = explanationList
        hasExplanation = explanations != null && explanations.size > index &&
                explanations[index] != "null"
        chooseAnswer = 0
        answerCount = 4
        val content = question!!.content
        if (content != null) {
            val answers = content[index]?.answers?.map { it ?: "" }
            if (!answers.isNullOrEmpty()) {
                var hasText = false
                var count = 0
                for (answer in answers) {
                    val length = answer.trim().length
                    if (length > 0) hasText = true
                    if (hasText && length == 0) break
                    count++
                }
                answerCount = count
            }
            chooseAnswer = content[index]?.chooseAnswer ?: 0
            if (chooseAnswer != 0) {
                checkChooseAnswerList[index] = true
            }
        }
        if (currentIndex != index) {
            currentIndex = index
            binding!!.layoutChooseAnswer.startAnimation(fadeOutAnimation)
        } else {
            val correctAnswers = question!!.correctAnswers!!
            if (correctAnswers.size > 0) {
                binding!!.layoutChooseAnswer.setupQuestion(
                    (question!!.correctAnswers!![index] ?: 0) + 1,
                    chooseAnswer,
                    answerCount,
                    hasAnswered,
                    prefs.getThemeValue()
                )
            }
        }
    }

    /**
     * Does nothing until both binding and htmlBuilder exist. Both pages are loaded with a null
     * base URL, and an empty font size falls back to "17".
     */
    fun reloadWebViews() {
        val b = binding ?: return
        val builder = htmlBuilder ?: return
        b.webviewQuestion.loadDataWithBaseURL(
            null,
            builder.e(passageHtml ?: "", "", fontSize.ifEmpty { "17" }),
            "text/html",
            "utf-8",
            null
        )
        b.webviewAnswer1.loadDataWithBaseURL(
            null,
            builder.e(questionHtml ?: "", "", fontSize.ifEmpty { "17" }),
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * Reads the page arguments once. The question comes from the local cache under
     * "exam_practice_child_<position>", only when none is set yet. After it is read, the cache
     * entry is overwritten with empty data, so a later create does not parse it again. Malformed
     * JSON leaves question null, and onViewCreated then shows the error state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            partName = requireArguments().getString("PART_NAME", "")
            contentKind = requireArguments().getString("CONTENT_KIND", "")
            sizeContentBefore = requireArguments().getInt("SIZE_CONTENT_BEFORE", -1)
            questionPosition = requireArguments().getInt("POS_QUESTION", 0)
            fragmentPosition = requireArguments().getInt("POS_FRAGMENT", 0)
            hasAnswered = requireArguments().getBoolean("IS_SHOW_ANSWER", false)
            if (fontSize.isEmpty()) {
                fontSize = requireArguments().getString("FONT_SIZE", "")
            }
            questionNumber = requireArguments().getInt("QUESTION_NUMBER", 0)
            requireArguments().getInt("QUESTION_PART", 0)
            autoPlay = !hasAnswered
            val cached = QuestionDB.getItem(requireContext(), "exam_practice_child_$fragmentPosition")
            val json = cached?.dataJson ?: ""
            if (json.isNotEmpty() && question == null) {
                var parsed: ExamJSONObject.Question? = null
                try {
                    parsed = Gson().fromJson(json, ExamJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                }
                question = parsed
                QuestionDB.insertItem(
                    requireContext(),
                    CacheEntity("exam_practice_child_$fragmentPosition", "")
                )
            }
        }
    }

    /**
     * Shows or hides the word detail card. Opening it collapses the explanation unless type is 1.
     * For any type other than -1, the highlight hint counter is decremented while positive, and
     * reaching exactly 0 shows cardToast for six seconds. For example, a counter of 1 drops to 0
     * and shows the toast, and a counter of 0 stays 0 with no toast. Hiding the card clears the
     * selected word.
     */
    fun showValdeToLayout(type: Int, show: Boolean) {
        if (!isAdded) return
        val b = binding ?: return
        val detail = b.layoutValdeTo
        if (show) {
            if (detail.cardValdeTo.visibility == View.GONE) {
                if (type != 1 && isExplainShowing) {
                    isExplainShowing = false
                    animateExplain(0)
                }
                detail.cardValdeTo.visibility = View.VISIBLE
            }
            if (prefs.getCountClickHighLight() > 0 && type != -1) {
                prefs.setCountClickHighLight(prefs.getCountClickHighLight() - 1)
                if (prefs.getCountClickHighLight() == 0) {
                    b.cardToast.visibility = View.VISIBLE
                    b.cardToast.startAnimation(
                        AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        b.cardToast.visibility = View.GONE
                    }, 6000L)
                }
            }
        } else {
            selectedWord = ""
            isValdeToLoaded = false
            if (detail.cardValdeTo.visibility == View.VISIBLE) {
                detail.cardValdeTo.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first call inflates the binding. Later calls detach the kept root from its old
        // parent, because a view cannot be attached to two parents at once.
        if (binding == null) {
            binding = FragmentExamQuestionBinding.inflate(inflater, container, false)
        } else {
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * Drives the explanation panel height. State 0 collapses it to 0 and clears the padding after
     * the animation, state 1 opens it to half height, state 2 grows it from half to full height,
     * and any other state does nothing. Full height excludes the audio bar when visible: with
     * explainMaxHeight 1000 and a 138px bar, full is 862 and half is 500. After collapsing from
     * expanded, the arrow rotates back.
     */
    fun animateExplain(state: Int) {
        when (state) {
            0 -> {
                val explainRoot = binding!!.viewIncludeLayoutExplain.root
                utils.animateHeight(
                    explainRoot,
                    binding!!.viewIncludeLayoutExplain.root.height,
                    0,
                    if (!isExplainExpanded) 300 else 400
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    { updatePadding(0) },
                    if (isExplainExpanded) 400L else 300L
                )
                if (!isExplainExpanded) {
                    isExplainExpanded = false
                    return
                }
            }

            1 -> {
                val halfHeight = explainMaxHeight / 2
                val explainRoot = binding!!.viewIncludeLayoutExplain.root
                val fromHeight = if (isExplainExpanded) {
                    explainMaxHeight - (if (binding!!.layoutAudio.visibility == View.VISIBLE) audioLayoutHeight else 0)
                } else {
                    0
                }
                utils.animateHeight(
                    explainRoot,
                    fromHeight,
                    halfHeight,
                    if (isExplainExpanded) 200 else 400
                )
                updatePadding(halfHeight)
                if (!isExplainExpanded) {
                    isExplainExpanded = false
                    return
                }
            }

            2 -> {
                binding!!.viewIncludeLayoutExplain.ivArrow.startAnimation(
                    utils.getRotateAnimation(requireActivity(), false)
                )
                val fullHeight = explainMaxHeight -
                        (if (binding!!.layoutAudio.visibility == View.VISIBLE) audioLayoutHeight else 0)
                utils.animateHeight(
                    binding!!.viewIncludeLayoutExplain.root,
                    explainMaxHeight / 2,
                    fullHeight,
                    200
                )
                updatePadding(fullHeight)
                isExplainExpanded = true
                return
            }

            else -> return
        }
        binding!!.viewIncludeLayoutExplain.ivArrow.startAnimation(
            utils.getRotateAnimation(requireActivity(), true)
        )
        isExplainExpanded = false
    }

    /**
     * Stops and releases the player, removes the pending seek bar updates, and closes dbHelper
     * before the base class teardown.
     */
    override fun onDestroy() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        binding?.seekAudio?.removeCallbacks(seekBarRunnable)
        dbHelper?.close()
        super.onDestroy()
    }

    /**
     * Applies the stored choice layout only when it differs from the last one applied. Switching
     * copies each stored choice into the newly shown views, either the tab picker for the selected
     * sub-question or every AnswerChoiceView, and then moves the explanation panel.
     */
    fun updateAnswerLayout() {
        if (binding != null && prefs.getTypeChoiceAnswer() != lastLayoutType) {
            val layoutType = prefs.getTypeChoiceAnswer()
            val b = binding!!
            if (layoutType == 0) {
                val kindType = AppUtils.getKindType(question?.kind ?: "")
                if (kindType == 2) {
                    b.webviewAnswer1.visibility = View.GONE
                    b.layoutWebview.layoutParams.height = -1
                    b.layoutWebview.visibility = View.GONE
                } else {
                    if (kindType == 1) {
                        b.layoutWebview.visibility = View.GONE
                    } else {
                        b.layoutWebview.visibility = View.VISIBLE
                    }
                    b.webviewAnswer1.visibility = View.VISIBLE
                }
                if (hasMedia) {
                    b.viewSeperate.visibility = View.VISIBLE
                    b.layoutWebview.visibility = View.VISIBLE
                } else {
                    b.viewSeperate.visibility = View.GONE
                    b.layoutWebview.visibility = View.GONE
                }
                b.nestedScrollViewAnswer2.visibility = View.GONE
                b.layoutChooseAnswer.visibility = View.VISIBLE
                b.tabAnswer.visibility = View.VISIBLE
                val selectedTabPosition = b.tabAnswer.selectedTabPosition
                val content = question?.content
                if (content != null && selectedTabPosition < content.size) {
                    val selectedAnswer = content[selectedTabPosition]?.chooseAnswer
                    if (selectedAnswer != null) {
                        b.layoutChooseAnswer.setYourChoose(selectedAnswer)
                    }
                }
                updateAnswerPosition(0)
                b.layoutChooseAnswer.requestLayout()
                b.tabAnswer.requestLayout()
            } else {
                b.webviewAnswer1.visibility = View.GONE
                b.nestedScrollViewAnswer2.visibility = View.VISIBLE
                val kindType = AppUtils.getKindType(question?.kind ?: "")
                if (kindType == 2) {
                    b.layoutWebview.visibility = View.GONE
                    b.layoutWebview.layoutParams.height = -1
                } else if (kindType == 1) {
                    b.layoutWebview.visibility = View.GONE
                } else {
                    b.layoutWebview.visibility = View.VISIBLE
                }
                if (hasMedia) {
                    b.viewSeperate.visibility = View.VISIBLE
                    b.layoutWebview.visibility = View.VISIBLE
                } else {
                    b.viewSeperate.visibility = View.GONE
                    b.layoutWebview.visibility = View.GONE
                }
                b.layoutChooseAnswer.visibility = View.GONE
                b.tabAnswer.visibility = View.GONE
                val views = answerViews
                if (views != null) {
                    val content = question?.content
                    if (content != null) {
                        for ((i, questionContent) in content.withIndex()) {
                            if (i < views.size) {
                                val selectedAnswer = questionContent?.chooseAnswer
                                if (selectedAnswer != null) {
                                    views[i].setYourChoice(selectedAnswer)
                                }
                            }
                        }
                    }
                }
                updateAnswerPosition(1)
            }
            b.layoutChooseAnswer.requestLayout()
            b.tabAnswer.requestLayout()
            lastLayoutType = prefs.getTypeChoiceAnswer()
        }
    }

    /**
     * Posts the reloads to each WebView so they run after its pending messages. The choice views
     * and the explanation adapter get the raw size, so an empty string reaches them as it is.
     */
    fun setFontSize(size: String) {
        fontSize = size
        val passage = passageHtml ?: ""
        val questionContent = questionHtml ?: ""
        val fontSz = size.ifEmpty { "17" }
        binding?.webviewQuestion?.post(WebViewLoadRunnable(0, this, passage, fontSz))
        binding?.webviewAnswer1?.post(WebViewLoadRunnable(1, this, questionContent, fontSz))
        answerViews?.let {
            for (answerView in it) {
                answerView.setFontSize(fontSize)
            }
        }
        explainAdapter?.setFontSize(fontSize)
    }

    /**
     * Shows the elapsed time as mm:ss unless the track is an hour or longer, then as h:mm:ss. For
     * example, 75,000 ms in a short track shows "01:15", and 3,725,000 ms in a two-hour track
     * shows "1:02:05". The audio-progress listener is told on each update.
     */
    fun updateTimeLabel() {
        if (mediaPlayer == null) return
        val seekAudio = binding!!.seekAudio
        if (seekAudio.progress <= seekAudio.max && seekAudio.progress >= 0) {
            val currentPosition = mediaPlayer!!.currentPosition
            val hoursT = mediaPlayer!!.duration / 3600000 % 24
            val secondsT = currentPosition / 1000 % 60
            val minutes = currentPosition / 60000 % 60
            val hours = currentPosition / 3600000 % 24

            if (hoursT == 0) {
                binding!!.tvCurrent.text =
                    String.format(Locale.getDefault(), "%02d:%02d", minutes, secondsT)
            } else {
                binding!!.tvCurrent.text =
                    String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secondsT)
            }

            audioProgressListener?.onIdSelected(fragmentPosition)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady makes setup and loadQuestion run only once, because the kept binding brings this
        // callback back for the same views.
        if (isReady) return else isReady = true
        if (question != null && context != null) {
            utils.dpToPx(requireActivity(), 4)
            audioLayoutHeight = utils.dpToPx(requireActivity(), 46)
            // Highlighting is only used in answer mode, so test mode closes any helper that is
            // still open.
            if (!hasAnswered) {
                dbHelper?.close()
            } else {
                dbHelper = TheoryDbHelper(requireContext())
            }

            fadeOutAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_100)
            fadeOutAnimation!!.setAnimationListener(AnswerAnimationListener(this))
            fadeInAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_200)
            val kindType = AppUtils.getKindType(question?.kind ?: "")
            // Must be set before loadQuestion, which reads it while writing the lettered options.
            showAnswerFlag = kindType != 1 && kindType != 2
            loadQuestion()
            binding!!.apply {
                layoutChooseAnswer.setListener(chooseAnswerListener)
                btnReload.setOnClickListener(this@ExamQuestionFragment)
                btnSkip.setOnClickListener(this@ExamQuestionFragment)
                btnPlayAudio.setOnClickListener(this@ExamQuestionFragment)
                btnAhead.setOnClickListener(this@ExamQuestionFragment)
                layoutContent.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 0))

                layoutValdeTo.apply {
                    btnCopy.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 2))
                    btnClose.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 3))
                    btnDetail.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 4))
                    ivSpeak.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 5))
                    tvDunno.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 6))
                    relativeInfoWord.setOnClickListener(ExamClickListener(0))
                    ivSaveSearch.setOnClickListener(TheoryVocabClickListener(this@ExamQuestionFragment, 7))
                }
            }
            binding!!.linearAnswer2.setOnClickListener(TheoryVocabClickListener(this, 8))
            // touching the overlay collapses an open explanation
            binding!!.viewTouch.setOnTouchListener { _, _ ->
                if (isExplainShowing) {
                    isExplainShowing = false
                    animateExplain(0)
                }
                true
            }
            binding!!.viewIncludeLayoutExplain.ivClose.setOnClickListener(TheoryVocabClickListener(this, 9))
            binding!!.viewIncludeLayoutExplain.ivArrow.setOnClickListener(TheoryVocabClickListener(this, 1))
        } else {
            binding!!.apply {
                layoutPlaceHolder.visibility = View.VISIBLE
                pbLoading.visibility = View.GONE
                tvError.visibility = View.VISIBLE
                tvError.text = getString(R.string.something_wrong)
                btnReload.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // The click is handed to ViewClickTask and run through AnimationHelper.scaleClick with a
        // 0.96 scale.
        AnimationHelper.scaleClick(v, ViewClickTask(v, 17, this), 0.96f)
    }

    /**
     * Resets the player and prepares the same file again so it can replay. playRequested is
     * cleared first, so the new preparation does not restart playback by itself.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        resetAudio()
        playRequested = false
        playAudio(audioPath!!)
    }

    /**
     * The HTML builder takes the new orientation, and the pages and passage height are redone for
     * it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        htmlBuilder?.orientation = newConfig.orientation
        reloadWebViews()
        updateLayoutSize(contentHeight, newConfig.orientation)
    }

    /**
     * Ignores the callback while already playing. The duration label is m:ss (95,000 ms shows
     * "1:35"), and the seek bar max becomes the duration in ms, so progress can take
     * currentPosition directly. Playback starts only when a play was requested and autoPlay is on.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        val player = mediaPlayer ?: return
        if (player.isPlaying) return

        val b = binding!!
        val duration = mp!!.duration
        val seconds = duration / 1000 % 60
        val minutes = duration / 60000 % 60
        b.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)

        b.seekAudio.max = duration
        b.seekAudio.progress = 0

        b.btnPlayAudio.setImageResource(R.drawable.ic_play)
        b.tvCurrent.text = String.format("%s", "00:00")
        if (playRequested && autoPlay) {
            togglePlayback()
        }
        audioPrepared = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        showQuestionAt(tab?.position ?: 0)
    }

    /**
     * Plays the page's audio when asked. Before the fragment is added, it only records the
     * request. A prepared player is toggled if autoPlay allows it. After a load error it clears
     * the error and reloads the question instead. Otherwise it prepares audioPath, with
     * playRequested set so onPrepared starts playback.
     */
    fun resumePlayback() {
        if (!isAdded) {
            playRequested = true
            return
        }
        if (isPlaying) return
        if (audioPrepared) {
            if (mediaPlayer != null) {
                if (autoPlay) togglePlayback()
                return
            }
            if (audioPath.isNullOrEmpty()) return
            playRequested = true
        } else {
            playRequested = true
            if (isLoadError) {
                isLoadError = false
                binding!!.apply {
                    tvError.visibility = View.GONE
                    btnReload.visibility = View.GONE
                    layoutPlaceHolder.visibility = View.GONE
                }
                loadQuestion()
                return
            }
            if (audioPath.isNullOrEmpty()) return
        }
        playAudio(audioPath!!)
    }

    /**
     * Pads the active answer scroll view by the panel's height so its content stays reachable. A
     * non-zero padding shows viewTouch so a touch outside collapses the panel.
     */
    fun updatePadding(padding: Int) {
        if (!isAdded) return
        val target: View = if (prefs.getTypeChoiceAnswer() == 0) {
            binding!!.nestedScrollViewAnswer1
        } else {
            binding!!.nestedScrollViewAnswer2
        }
        target.setPadding(0, 0, 0, padding)
        if (padding != 0) {
            binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            binding!!.viewTouch.visibility = View.GONE
        }
    }

    /**
     * Returns true when every sub-question is marked answered, and also when the list was never
     * created because content was null.
     */
    fun isAllAnswered(): Boolean {
        if (this::checkChooseAnswerList.isInitialized) {
            for (checked in checkChooseAnswerList) {
                if (!checked) return false
            }
        }
        return true
    }

    /**
     * Unlike resetAudio, this releases the player, so the next playAudio creates a new one.
     */
    fun clearAudio() {
        if (mediaPlayer != null) {
            resetAudio()
            audioPrepared = false
            playRequested = false

            Log.d("check_audio", "clearAudio")
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    companion object {
        // The start value the page's helpers read from this class (under the names they use).
        const val INITIAL_STATE = 0
        const val STATE_DEFAULT = 0
        const val DEFAULT_VALUE = 0
        const val INIT_MARKER = 0
        const val STATE_ID = 0
    }
}
