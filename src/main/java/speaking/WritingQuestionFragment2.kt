/*
 * Shows one writing practice question with a notes field where the user types an answer.
 * onCreateView inflates and binds the layout only while binding is null, and on later calls reuses
 * the same root after detaching it from its old parent. onViewCreated runs a one-time setup
 * guarded by isReady. That setup applies the font size, swaps in a saved copy of the question when
 * one exists, and for "write a sentence" fetches the image into the images_migii folder before
 * binding. bindQuestion picks title, cards and content by the question kind, then reveals the
 * content and can restore the saved answer or collapse the explain panel through animateExplain.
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
import app.render.PositionUpdater as CollapseEndAction
import app.base.BaseFragment
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.SubmitCallback
import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.downloader.PRDownloader
import explain.ExplainLayoutBinding
import dispatch.CallbackDispatcher
import app.exam.callback2.ViewLayoutListener
import question.cache.QuestionDBItem
import strings.StringUtils
import app.events.DownloadEventListener as DelayedTask
import app.ui.touch.SheetDragTouchListener
import app.ui.binding.ComingSoonBinding
import java.io.File

class WritingQuestionFragment2 : BaseFragment() {
    /**
     * Kept across view destruction; onCreateView returns this same root instead of inflating
     * again, so views and their listeners outlive one view lifecycle.
     */
    @JvmField var  binding: ComingSoonBinding? = null

    /**
     * Question on screen; its kind string selects every branch in onViewCreated and bindQuestion,
     * and a saved copy replaces it in onViewCreated.
     */
    @JvmField var parts: PracticeJSONObject.Question?=null
    var examAdapter: DoubleTapListener?=null
    @JvmField var loadingView: SubmitCallback?=null
    var errorView: IdCallback?=null

    /**
     * When true, bindQuestion hands the time limit for the question's kind to errorView; kind is
     * force-unwrapped there, so it must be non-null.
     */
    @JvmField var retryButton = false
    /**
     * When true, bindQuestion puts the first content item's yourAnswer into the notes field.
     */
    var progressView=false
    /**
     * Used here only as the suffix of the QuestionDB key, e.g. 3 gives
     * "question_practice_child_3".
     */
    var examJsonString=0
    /**
     * Key for the saved-question lookup; the default -1 is looked up as the string "-1".
     */
    var question =-1
    /**
     * Text size kept as a string: onViewCreated sets it to font size plus 10, e.g. 14 becomes
     * "24"; it goes to the HTML builder as is and is parsed to float for text views.
     */
    var loadState = "13"
    /**
     * Picks the 400 ms collapse with arrow rotation in animateExplain instead of 300 ms, and is
     * cleared there.
     */
    var totalCount:Boolean=false
    @JvmField var resumePosition=0
    /**
     * One-shot flag that bindQuestion consumes by clearing it and collapsing the explain panel.
     */
    @JvmField var autoNextPending = false
     @JvmField var currentIndex =0
    @JvmField var layoutHeight = 0
    companion object {
        const val showAnswer=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_writing_question_practice, container, false)
            // id of the first required child view that is missing
            var missingId = R.id.btn_continue
            // Each step sets missingId before its lookup, so when one yields null the labelled
            // return makes the whole block null and the exception names exactly that id.
            binding = run bind@{
                val btnContinue = com.bumptech.glide.c_2.e(view, R.id.btn_continue) as CardView? ?: return@bind null
                missingId = R.id.cv_img
                val cvImg = com.bumptech.glide.c_2.e(view, R.id.cv_img) as CardView? ?: return@bind null
                missingId = R.id.cv_title
                val cvTitle = com.bumptech.glide.c_2.e(view, R.id.cv_title) as CardView? ?: return@bind null
                missingId = R.id.edt_notes
                val edtNotes = com.bumptech.glide.c_2.e(view, R.id.edt_notes) as EditText? ?: return@bind null
                missingId = R.id.iv_content
                val ivContent = com.bumptech.glide.c_2.e(view, R.id.iv_content) as AppCompatImageView? ?: return@bind null
                missingId = R.id.progress_bar
                val progressBar = com.bumptech.glide.c_2.e(view, R.id.progress_bar) as ProgressBar? ?: return@bind null
                missingId = R.id.scr_title
                val scrTitle = com.bumptech.glide.c_2.e(view, R.id.scr_title) as NestedScrollView? ?: return@bind null
                missingId = R.id.tv_ques
                val tvQues = com.bumptech.glide.c_2.e(view, R.id.tv_ques) as AppCompatTextView? ?: return@bind null
                missingId = R.id.tv_title
                val tvTitle = com.bumptech.glide.c_2.e(view, R.id.tv_title) as AppCompatTextView? ?: return@bind null
                missingId = R.id.view_bottom
                val viewBottom = com.bumptech.glide.c_2.e(view, R.id.view_bottom) as LinearLayoutCompat? ?: return@bind null
                missingId = R.id.view_container
                val viewContainer = com.bumptech.glide.c_2.e(view, R.id.view_container) as ConstraintLayout? ?: return@bind null
                missingId = R.id.view_content
                val viewContent = com.bumptech.glide.c_2.e(view, R.id.view_content) as LinearLayoutCompat? ?: return@bind null
                missingId = R.id.view_img
                val viewImg = com.bumptech.glide.c_2.e(view, R.id.view_img) as LinearLayoutCompat? ?: return@bind null
                missingId = R.id.view_include_layout_explain
                val explainView = com.bumptech.glide.c_2.e(view, R.id.view_include_layout_explain) as View? ?: return@bind null
                // The explain panel is an included layout, so it gets its own nested binding built
                // from its root view.
                val explain = ExplainLayoutBinding.bind(explainView)
                missingId = R.id.view_touch
                val viewTouch = com.bumptech.glide.c_2.e(view, R.id.view_touch) as LinearLayout? ?: return@bind null
                missingId = R.id.wv_content
                val wvContent = com.bumptech.glide.c_2.e(view, R.id.wv_content) as WebView? ?: return@bind null
                ComingSoonBinding(
                    view as RelativeLayout, btnContinue, cvImg, cvTitle, edtNotes, ivContent, progressBar,
                    scrTitle, tvQues, tvTitle, viewBottom, viewContainer, viewContent, viewImg, explain,
                    viewTouch, wvContent, 4
                )
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            // A reused root may still sit in the previous container; removing it first avoids
            // returning a view that already has a parent.
            var parentLayout = binding!!.root.parent
            if (parentLayout is ViewGroup) {
                parentLayout.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady makes this setup run once per fragment instance, even when the view is recreated
        // around the kept binding.
        if (!isReady) {
            isReady = true
            val size = (prefs.getFontSize() + 10).toString()
            loadState = size

            if (isAdded()) {

                loadState = size
                binding?.tvTitle?.textSize = size.toFloat()
                // The passage is rendered here with the new size; bindQuestion renders it again
                // for the text-based kinds.
                if (parts?.general?.txtRead != null) {
                    binding?.wvContent?.loadDataWithBaseURL(
                        null,
                        i_2(requireActivity(),prefs.getThemeValue(),1).e("<div class=\"stringAnswer\">"+parts?.general?.txtRead+"</div>","",loadState),
                        "text/html",
                        "utf-8",
                        null
                    )
                }
                binding?.tvQues?.textSize = loadState.toFloat()
                binding?.edtNotes?.textSize = loadState.toFloat()



            }
            // A saved copy replaces parts entirely; if its JSON fails to parse, parts becomes null
            // and nothing below binds the question.
            val item= QuestionSaveDB.getSavedQuestion(requireContext(),question.toString())
            var data = item?.dataJson?:""
            if (data.length>0){
                var part: PracticeJSONObject.Question?=null
                try {
                    part= Gson().fromJson(data, PracticeJSONObject.Question::class.java) as PracticeJSONObject.Question?

                }catch (e: JsonSyntaxException){
                    // unreadable saved data leaves the question unset
                }

                parts=part
                // Written with empty data whenever saved data was found, whether or not it parsed.
                QuestionDB.insertQuestion(requireContext(), QuestionDBItem("question_practice_child_$examJsonString",""))

            }
            if(parts!=null) {
                if (parts?.kind== "write a sentence"){
                    // The image folder is created on demand; if mkdirs fails appDir is null, and
                    // both the download and the binding are skipped.
                    val appDir: String? = File(requireContext().filesDir, "images_migii")?.let {
                        if (!it.exists()){
                            if (!it.mkdirs()) null else it.absolutePath
                        }else{
                            it.absolutePath
                        }


                    }
                    if (appDir!=null){
                        var imageName=parts?.content?.get(0)?.image
                        if (imageName!=null&&imageName.isNotEmpty()){
                            // Existence is checked with StringUtils.fileNameOf, but the download
                            // names the file with URLUtil.guessFileName; both carry the question
                            // id prefix, and the two names must match for the cached file to be
                            // found later.
                            var tag = "${parts?.id}_"+StringUtils.fileNameOf(imageName)
                            var getFile = File(requireContext().filesDir, "images_migii")
                            if (!File(getFile,tag).exists()){
                                var filename=URLUtil.guessFileName(imageName,null, null)
                                filename= "${parts?.id}_${filename}"
                                val request = PRDownloader.download(imageName, appDir, filename).build()
                                request.setOnStartOrResumeListener(DelayedTask(10))
                                request.setOnPauseListener(DelayedTask(11))
                                request.setOnCancelListener(DelayedTask(12))
                                request.setOnProgressListener(DelayedTask(13))
                                // On this path bindQuestion is not called here; only the
                                // cached-file branch binds right away.
                                request.start(CallbackDispatcher(this,5))


                            }else{
                                bindQuestion()
                                examAdapter?.onDoubleTap()
                            }
                        }
                    }}
                else{

                    // Other kinds bind only when the passage is non-empty; a null or empty passage
                    // leaves the content unbound.
                    if (parts?.general?.txtRead!=null&&parts?.general?.txtRead?.isNotEmpty()!!){
                        bindQuestion()
                    }
                }
            }

            // Attached inside the once-only block, so a reused binding keeps these listeners
            // without adding them twice.
            binding!!.explainLayout.ivClose.setOnClickListener(ReviewAnswerClickListener(this, 0))
            binding!!.viewTouch.setOnTouchListener(SheetDragTouchListener(8,this))
            binding!!.btnContinue.setOnClickListener(ReviewAnswerClickListener(this,1))
        }
    }


    /**
     * Any non-zero code shows the touch strip; zero hides it with GONE, so it takes no layout
     * space.
     */
    fun setTouchVisibility(code: Int) {
        if (!isAdded()) return
        if (code!=0) binding!!.viewTouch.visibility = View.VISIBLE else binding!!.viewTouch.visibility = View.GONE
    }

    fun bindQuestion() {
        // Returns early when detached, since getString and requireContext would throw without a
        // host.
        if (!isAdded()) return

        when (parts?.kind) {
            "respond a request"-> {
                binding?.tvTitle?.setText(getString(R.string.respond_a_request))
                binding?.cvImg?.visibility = View.GONE
                binding?.cvTitle?.visibility = View.VISIBLE
                if (parts?.general?.txtRead != null) {
                    binding?.wvContent?.loadDataWithBaseURL(null,
                        i_2(requireActivity(),prefs.getThemeValue(),1).e("<div class=\"stringAnswer\">"+parts?.general?.txtRead+"</div>","",loadState),
                        "text/html",
                        "utf-8",
                        null)
                }

                }
            "write a sentence" -> {
                binding?.tvTitle?.setText(getString(R.string.write_a_sentence))
                val context = requireContext()
                // The first content item's image is force-unwrapped, so this kind needs one; the
                // tag must match the name checked in onViewCreated.
                var tag = "${parts?.id}_"+StringUtils.fileNameOf(parts?.content?.get(0)?.image!!)
                val imgFile = File(context.filesDir, "images_migii")?.let {
                    val f=File(it,tag)
                    if (f.exists()){
                        f.absolutePath
                    }else{
                        null
                    }

                }



                // If the image file is absent, no picture is loaded, but the question text and
                // cards are still set.
                if (imgFile!=null){

                    Glide.with(requireContext()).load(imgFile).into(binding?.ivContent!!)
                }



                    binding?.tvQues?.text = parts?.content?.get(0)?.question

                binding?.tvQues?.visibility = View.VISIBLE
                binding?.cvImg?.visibility = View.VISIBLE
                binding?.cvTitle?.visibility = View.GONE
            }
            "write an opinion essay" -> {
                binding?.tvTitle?.setText(getString(R.string.write_an_opinion_essay))
                binding?.cvImg?.visibility = View.GONE
                binding?.cvTitle?.visibility = View.VISIBLE
                if (parts?.general?.txtRead != null) {
                    binding?.wvContent?.loadDataWithBaseURL(null,
                        i_2(requireActivity(),prefs.getThemeValue(),1).e("<div class=\"stringAnswer\">"+parts?.general?.txtRead+"</div>","",loadState),
                        "text/html",
                        "utf-8",
                        null)
                }
            }
            else -> {

            }
        }


        // Reached for every kind, including unknown ones that set no title or content.
        binding?.progressBar?.visibility = View.GONE

        binding?.viewContainer?.visibility = View.VISIBLE

        if (retryButton) {
            errorView?.onIdSelected(utils.getPartTimeLimit(parts?.kind!!))
        }
        if (progressView){
            // A null answer leaves the notes field empty.
            binding?.edtNotes?.setText(parts?.content?.get(0)?.yourAnswer?.toString() ?: "")
        }
        when (parts?.kind) {
            "write a sentence", "write an opinion essay"->{
                parts?.general?.txtRead?.length
            }
            "respond a request"-> {
                parts?.general?.txtAudio?.length
            }
        }
        if(autoNextPending) {
            autoNextPending = false
            animateExplain()
        }
        resumePosition=0
        binding?.viewContainer?.viewTreeObserver?.addOnGlobalLayoutListener(
        ViewLayoutListener(6,this,false)
        )
        // Pins the explain panel to the bottom of the RelativeLayout root; the params are assigned
        // back so the new rule takes effect.
        val params = binding!!.explainLayout.root.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding!!.explainLayout.root.layoutParams = params




    }


    /**
     * Animates the explain panel from its current height to 0 and posts a follow-up action after
     * the same delay, so it runs once the animation ends: totalCount true gives 400 ms for both,
     * false gives 300 ms.
     */
    fun animateExplain() {
        val duration = if (totalCount) 400 else 300
        utils.animateHeight(binding!!.explainLayout.root, binding!!.explainLayout.root.height, 0,  duration)
        val h=Handler(Looper.getMainLooper())
        h.postDelayed(CollapseEndAction(this, 0, 12), (if (totalCount) 400 else 300).toLong())

        if (totalCount) binding!!.explainLayout.ivArrow.startAnimation(
            utils.loadRotateAnimation(
                requireActivity(),
                true
            )
        )
        // Cleared after use, so the next call takes the 300 ms path and leaves the arrow alone.
        totalCount = false
    }
}
