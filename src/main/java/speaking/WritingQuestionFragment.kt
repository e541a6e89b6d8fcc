/*
 * Shows one practice writing question in an exam pager and keeps its view tree across view
 * recreation. On its first onViewCreated it reads the question JSON cached for its position,
 * empties that cache entry, and fills the screen according to the question's kind. For the
 * picture-based kind, the image must already be stored locally, or be downloaded, before
 * renderQuestion runs. renderQuestion and applyTextSize push the same textSize string into the
 * text views and into the HTML loaded into the WebView. handleAnimation moves the explain panel
 * between closed, half and full height, and tracks the open state in isExplainOpen.
 */
package speaking

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.result.i_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import app.base.BaseFragment
import app.adapter.ExamPagerAdapter
import dispatch.CallbackDispatcher
import app.exam.callback2.ViewLayoutListener
import com.downloader.PRDownloader
import app.ui.binding.ScreenBinding
import app.ui.touch.SheetDragTouchListener
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.SubmitCallback

import explain.ExplainLayoutBinding

import strings.StringUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import app.events.DownloadEventListener as DelayedTask

import app.render.PositionUpdater as DeferredRunnable

import question.cache.QuestionDBItem

import java.io.File

class WritingQuestionFragment : BaseFragment() {

    /**
     * Set by the first onCreateView and reused by every later call, so the fragment inflates its
     * layout only once.
     */
    @JvmField var binding: ScreenBinding? = null
    var question: PracticeJSONObject.Question? = null
    var listener: DoubleTapListener? = null
    var recorder: SubmitCallback? = null
    var progressTracker: IdCallback? = null
    /**
     * When true, renderQuestion reports the time limit for the question's kind to progressTracker.
     */
    var hasTimer = false
    /**
     * When true, renderQuestion fills the answer box from content[0].yourAnswer.
     */
    var hasUserAnswer = false
    /**
     * Picks the cache key, so position 3 reads and then empties question_practice_child_3.
     */
    var position = 0
    /**
     * Set by renderQuestion from general.txtRead, or from general.txtAudio for "respond a
     * request".
     */
    var hasContent = false
    var textSizeListener: ExamPagerAdapter? = null
    /**
     * The next renderQuestion clears this flag and closes the explain panel through
     * handleAnimation(0).
     */
    @JvmField var pendingExplainHide = false
    /**
     * Set true only by handleAnimation(2); it picks the animation durations and decides whether
     * the arrow rotates back.
     */
    var isExplainOpen = false
    var isAnimating = false
    @JvmField var scrollY = 0
    @JvmField var explainHeightOffset = 0

    /**
     * Full panel height. State 1 animates to half of it with integer division, so 801 gives 400.
     */
    @JvmField var explainHeight = 0

    /**
     * A size string that is parsed with toFloat and also passed into the HTML builder.
     * onViewCreated replaces the default with the stored font size plus 10, so a stored 3 gives
     * "13".
     */
    var textSize: String = "13"

    companion object {
        const val toolbarHeight: Int = 0
    }

    /**
     * Inflates only while binding is null. Otherwise it detaches the kept root from its old
     * parent, because adding a view that still has a parent throws IllegalStateException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_writing_ques, container, false)
            // id holds the view that was looked up last, so it names the missing one on failure
            var id = R.id.btn_continue
            // Each failed lookup returns null from the bind block, and the elvis then throws with
            // the name of the id assigned last.
            binding = run bind@{
                val btnContinue = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.cv_img
                val cvImg = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.cv_title
                val cvTitle = c_2.e(view, id) as CardView? ?: return@bind null
                id = R.id.edt_notes
                val edtNotes = c_2.e(view, id) as EditText? ?: return@bind null
                id = R.id.iv_content
                val ivContent = c_2.e(view, id) as AppCompatImageView? ?: return@bind null
                id = R.id.progress_bar
                val progressBar = c_2.e(view, id) as ProgressBar? ?: return@bind null
                id = R.id.scr_title
                val scrTitle = c_2.e(view, id) as NestedScrollView? ?: return@bind null
                id = R.id.tv_ques
                val tvQues = c_2.e(view, id) as AppCompatTextView? ?: return@bind null
                id = R.id.tv_title
                val tvTitle = c_2.e(view, id) as AppCompatTextView? ?: return@bind null
                id = R.id.view_bottom
                val viewBottom = c_2.e(view, id) as LinearLayoutCompat? ?: return@bind null
                id = R.id.view_container
                val viewContainer = c_2.e(view, id) as ConstraintLayout? ?: return@bind null
                id = R.id.view_content
                val viewContent = c_2.e(view, id) as LinearLayoutCompat? ?: return@bind null
                id = R.id.view_include_layout_explain
                val explainView = c_2.e(view, id) as View? ?: return@bind null
                // The included explain layout gets its own binding, built from that included view.
                val explainBinding = ExplainLayoutBinding.bind(explainView)
                id = R.id.view_touch
                val viewTouch = c_2.e(view, id) as LinearLayout? ?: return@bind null
                id = R.id.wv_content
                val wvContent = c_2.e(view, id) as WebView? ?: return@bind null
                ScreenBinding(
                    view as RelativeLayout, btnContinue, cvImg, cvTitle, edtNotes, ivContent, progressBar,
                    scrTitle, tvQues, tvTitle, viewBottom, viewContainer, viewContent, explainBinding,
                    viewTouch, wvContent
                )
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        } else {
            // The old container may have been dropped by the pager. Removing the root from it lets
            // the caller add the root again.
            val parent = binding!!.rootView.parent
            if (parent is ViewGroup) parent.removeView(binding!!.rootView)
        }

        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Later calls reuse the same binding, so the loading and listener setup below run only
        // once per fragment instance.
        if (!isReady) {
            isReady = true

            val fontSize = (prefs.getFontSize() + 10).toString()
            textSize = fontSize
            // applyTextSize does nothing while the fragment is not added.
            applyTextSize(textSize)

            // A missing cache item gives an empty string, and the parse is skipped.
            val cachedItem = QuestionDB.getItem(this.requireContext(), "question_practice_child_$position")
            val questionStr = cachedItem?.dataJson ?: ""

            // When nothing is cached, question keeps whatever value it already had.
            if (questionStr.isNotEmpty()) {
                try {
                    question = Gson()
                        .fromJson(questionStr, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    question = null
                }

                // Empties the entry after reading, so a later read at this position finds nothing
                // to parse.
                QuestionDB.putItem(this.requireContext(), QuestionDBItem("question_practice_child_$position", ""))
            }

            question?.let {
                if (it.kind == "write a sentence") {
                    // The images_migii directory is created if it is missing. If mkdirs fails, the
                    // path is null and no image work happens.
                    val dir = File(this.requireContext().filesDir, "images_migii")
                    val imagesMigiiPath = if (!dir.exists()) {
                        if (dir.mkdirs()) dir.absolutePath else null
                    } else {
                        dir.absolutePath
                    }

                    imagesMigiiPath?.let { path ->
                        if (!question?.content?.get(0)?.image.isNullOrEmpty()) {
                            // The local name is the question id, an underscore, then the file name
                            // taken from the image URL, so id 12 gives "12_<name>".
                            val imgFile = File(
                                File(this.requireContext().filesDir, "images_migii"),
                                "${question?.id}_${StringUtils.fileNameOf(question?.content?.get(0)?.image!!)}"
                            )
                            // With the image already stored, the question renders at once and the
                            // listener is notified.
                            if (imgFile.exists()) {
                                renderQuestion()
                                listener?.onDoubleTap()
                            } else {
                                // The image downloads into the same directory. The progress
                                // listeners and the start callback are only given this fragment
                                // and their codes; renderQuestion is not called from this branch.
                                PRDownloader.download(
                                    question?.content?.get(0)?.image!!,
                                    path,
                                    "${question?.id}_${URLUtil.guessFileName(question?.content?.get(0)?.image!!, null, null)}"
                                ).build().apply {
                                    setOnStartOrResumeListener(DelayedTask(6))
                                    setOnPauseListener(DelayedTask(7))
                                    setOnCancelListener(DelayedTask(8))
                                    setOnProgressListener(DelayedTask(9))
                                }.start(CallbackDispatcher(this, 4))
                            }
                        }
                    }
                } else {
                    // Other kinds render only when general.txtRead is non-empty, even "write an
                    // opinion essay", which takes its HTML from content.
                    if (!question?.general?.txtRead.isNullOrEmpty()) renderQuestion()
                }
            }

            (binding!!.titleText as ExplainLayoutBinding).ivToggle.setOnClickListener(AnswerClickListener(this, 0))
            // Dragging this view is handled by SheetDragTouchListener, which is given this
            // fragment.
            binding!!.lineView.setOnTouchListener(SheetDragTouchListener(7, this))
            binding!!.frameContainer.setOnClickListener(AnswerClickListener(this, 1))
        }
    }

    /**
     * State 0 closes the panel and state 1 sets it to half height; when the panel was open, both
     * fall through to rotate the arrow back. State 2 opens it to full height. Any other value does
     * nothing. For example, with explainHeight 800 and the panel open, state 1 animates 800 to 400
     * over 200 ms, shows the line view, rotates the arrow and clears isExplainOpen.
     */
    fun handleAnimation(state: Int) {
        val defaultDuration = 400

        when (state) {
            0 -> {
                // Closing takes 300 ms from the closed state and 400 ms when open, and the
                // DeferredRunnable below waits the same time.
                val duration = if (!isExplainOpen) 300 else defaultDuration
                val root = (binding!!.titleText as ExplainLayoutBinding).root
                val start = (binding!!.titleText as ExplainLayoutBinding).root.height

                utils.animateHeight(root, start, 0, duration)

                Handler(Looper.getMainLooper()).postDelayed(
                    DeferredRunnable(this, 0, 11),
                    if (isExplainOpen) 400L else 300L
                )

                // When the panel was already closed, the method returns before the arrow rotation.
                if (!isExplainOpen) {
                    isExplainOpen = false
                    return
                }
            }

            1 -> {
                val duration = if (isExplainOpen) 200 else defaultDuration
                val mid = explainHeight / 2
                val root = (binding!!.titleText as ExplainLayoutBinding).root
                // The half-height animation starts from the full height when open and from 0 when
                // closed.
                val start = if (isExplainOpen) explainHeight else 0
                utils.animateHeight(root, start, mid, duration)
                // A mid of 0, when explainHeight is 0 or 1, hides the line view.
                setTouchVisible(mid)

                if (!isExplainOpen) {
                    isExplainOpen = false
                    return
                }
            }

            2 -> {
                (binding!!.titleText as ExplainLayoutBinding).ivArrow.startAnimation(utils.loadRotateAnimation(this.requireActivity(), false))
                val fullHeight = explainHeight
                val root = (binding!!.titleText as ExplainLayoutBinding).root
                // Always grows from half to full height, whatever the current height is.
                utils.animateHeight(root, explainHeight / 2, fullHeight, 200)
                setTouchVisible(fullHeight)
                isExplainOpen = true
                return
            }

            else -> return
        }

        // Reached only when the explain panel was open before: rotate the icon back
        (binding!!.titleText as ExplainLayoutBinding).ivArrow.startAnimation(utils.loadRotateAnimation(this.requireActivity(), true))
        isExplainOpen = false
    }

    /**
     * Shows the line view for any non-zero height and hides it for zero. Does nothing while the
     * fragment is detached.
     */
    fun setTouchVisible(value: Int) {
        if (!isAdded()) return
        binding!!.lineView.visibility = if (value != 0) View.VISIBLE else View.GONE
    }

    fun renderQuestion() {
        // Returns early when not added, since requireContext would throw.
        if (!isAdded()) return

        when (question?.kind) {
            "write a sentence" -> {
                (binding?.iconFive as TextView?)?.setText(getString(R.string.write_a_sentence))
                // The path is non-null only if the image file exists, so Glide loads nothing while
                // the download is unfinished.
                val imagesMigiiPath =
                    File(
                        File(this.requireContext().filesDir, "images_migii"),
                        "${question?.id}_${StringUtils.fileNameOf(question?.content?.get(0)?.image!!)}"
                    ).let {
                        if (it.exists()) it.absolutePath else null
                    }

                imagesMigiiPath?.let { path ->
                    val context = this.requireContext()
                    Glide.with(context).load(path).into(binding?.iconOne as ImageView)
                }
                (binding?.iconFour as TextView?)?.text = question?.content?.get(0)?.question
                binding?.iconFour?.visibility = View.VISIBLE

                binding?.panelRoot?.visibility = View.VISIBLE
                binding?.buttonOne?.visibility = View.GONE
            }

            "respond a request" -> {
                (binding?.iconFive as TextView?)?.setText(getString(R.string.respond_a_request))
                binding?.panelRoot?.visibility = View.GONE
                binding?.buttonOne?.visibility = View.VISIBLE

                // The reading HTML is wrapped in a stringAnswer div and loaded with a null base
                // URL. A null txtRead leaves the WebView unchanged.
                val questionHtml = question?.general?.txtRead
                (binding?.contentLayout as WebView?)?.let { webView ->
                    if (questionHtml != null) {
                        val html =
                            i_2(this.requireActivity(), prefs.getThemeValue(), 1)
                                .e("<div class=\"stringAnswer\">${questionHtml}</div>", "", textSize)
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                    }
                }
            }

            "write an opinion essay" -> {
                (binding?.iconFive as TextView?)?.setText(getString(R.string.write_an_opinion_essay))
                binding?.panelRoot?.visibility = View.GONE
                binding?.buttonOne?.visibility = View.VISIBLE

                // An empty content list skips loading the essay prompt.
                if (!question?.content.isNullOrEmpty()) {
                    val questionHtml = question?.content?.get(0)?.question
                    (binding?.contentLayout as WebView?)?.let { webView ->
                        val html =
                            i_2(this.requireActivity(), prefs.getThemeValue(), 1)
                                .e("<div class=\"stringAnswer\">${questionHtml}</div>", "", textSize)
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                    }
                }
            }
        }

        binding?.iconTwo?.visibility = View.GONE
        binding?.labelOne?.visibility = View.VISIBLE

        if (hasTimer) {
            // The time limit is looked up from the question's kind.
            progressTracker?.onIdSelected(utils.getPartTimeLimit(question?.kind!!))
        }

        if (hasUserAnswer) {
            (binding?.buttonTwo as EditText?)?.let {
                val setTextStr = question?.content?.get(0)?.yourAnswer
                // A null yourAnswer leaves the box empty.
                it.setText(setTextStr?.toString() ?: "")
            }
        }

        when (question?.kind) {
            "write a sentence" -> {
                hasContent = question?.general?.txtRead?.isNotEmpty() == true
            }

            "respond a request" -> {
                hasContent = question?.general?.txtAudio?.isNotEmpty() == true
            }

            "write an opinion essay" -> {
                hasContent = question?.general?.txtRead?.isNotEmpty() == true
            }
        }

        // A hide requested before rendering is carried out only after the content is filled in.
        if (pendingExplainHide) {
            pendingExplainHide = false
            handleAnimation(0)
        }
        scrollY = 0

        // A new layout listener is registered on every call.
        binding?.labelOne?.viewTreeObserver?.addOnGlobalLayoutListener(
            ViewLayoutListener(5,
                this,
                false
            )
        )

        // Pins the explain panel to the parent's bottom, so its bottom edge stays fixed while
        // handleAnimation changes its height.
        val relativeLayout = (binding!!.titleText as ExplainLayoutBinding).root.layoutParams as RelativeLayout.LayoutParams
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        (binding!!.titleText as ExplainLayoutBinding).root.layoutParams = relativeLayout
    }

    /**
     * Stores the size and applies it as sp to the title, question and answer views, so "15"
     * becomes 15f. It also rebuilds the WebView HTML with the new size and passes the same string
     * on to textSizeListener.
     */
    fun applyTextSize(size: String) {
        if (!isAdded()) return
        textSize = size

        (binding?.iconFive as TextView?)?.textSize = size.toFloat()
        // The WebView is reloaded from content[0].question for an opinion essay and from
        // general.txtRead otherwise.
        val webText = if (question?.kind == "write an opinion essay") question?.content?.getOrNull(0)?.question else question?.general?.txtRead
        // getOrNull lets an essay with empty content skip the reload instead of throwing.
        webText?.let { text ->
            (binding?.contentLayout as WebView?)?.let { webView ->
                val html = i_2(this.requireActivity(), prefs.getThemeValue(), 1)
                    .e("<div class=\"stringAnswer\">${text}</div>", "", textSize)
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
        (binding?.iconFour as TextView?)?.textSize = textSize.toFloat()
        (binding?.buttonTwo as EditText?)?.textSize = textSize.toFloat()

        textSizeListener?.updateFontSize(textSize)
    }
}
