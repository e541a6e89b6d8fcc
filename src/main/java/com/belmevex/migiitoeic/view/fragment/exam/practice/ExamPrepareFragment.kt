/*
 * Prepares an exam before it starts: it reads the exam item and state flags from the arguments,
 * fills in title, time and question count, then loads the exam's full content. loadExam reads a
 * saved JSON file when offline mode is on and there is no network, and otherwise calls ApiClient
 * with two callback objects built from this fragment. handleExamData, reached directly or through
 * showExam, either shows an error with a reload card or stores the response in QuestionDB and
 * reveals the buttons. updateViewVisibility switches between the button, error and loading states,
 * and clicks on the five controls pass through ViewAnimator.animateClick before a per-button
 * callback runs.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.exam.callback2.ExamPrepareCallback
import app.exam.callback2.ExamPrepareContinueCallback
import app.exam.callback2.ExamPrepareStartCallback
import app.exam.callback2.ResumeExamCallback
import html.HtmlUtils
import app.network.ApiClient
import viewbinding.ExamPrepareBinding
import app.viewmodel.AppEventViewModel
import animation.ViewAnimator
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import question.cache.QuestionDBItem
import java.io.File

class ExamPrepareFragment : BaseFragment(), View.OnClickListener {

    private var binding: ExamPrepareBinding? = null
    @JvmField
    var question: ExamListJSONObject.Question? = null
    /**
     * The raw JSON string exactly as passed in; it is empty when the argument is absent.
     */
    @JvmField
    var examItemJson: String = ""
    /**
     * Compared with "full_test" to choose the displayed question count, and with
     * "speaking_writing" to send an empty language in loadExam.
     */
    @JvmField
    var examType: String = ""
    /**
     * When true, the continue button is shown and the spacer views are hidden.
     */
    @JvmField
    var isContinuing: Boolean = false
    /**
     * Read from POS_CONTINUE, defaulting to 0 when absent.
     */
    @JvmField
    var continuePosition: Int = 0
    /**
     * When true, the result button is shown and the spacer views are hidden.
     */
    private var didComplete: Boolean = false
    @JvmField
    var hasExtraFlag = false

    /**
     * Scoped to the hosting activity through activityViewModels, so fragments of the same activity
     * share one instance.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field keeps its default and question stays null, which makes
        // onViewCreated show a toast and pop back.
        if (arguments != null) {
            examItemJson = requireArguments().getString("EXAM_ITEM_JSON", "")
            examType = requireArguments().getString("TYPE", "")
            if (examItemJson.isNotEmpty()) {
                // Malformed JSON leaves question null, which onViewCreated then handles as an
                // error.
                question = try {
                    Gson().fromJson(examItemJson, ExamListJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

            isContinuing = requireArguments().getBoolean("EXAM_CONTINUE", false)
            continuePosition = requireArguments().getInt("POS_CONTINUE", 0)
            didComplete = requireArguments().getBoolean("EXAM_DID_COMPLETE", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // As in the result screen, the binding is built once; later calls detach the cached root
        // from its old parent and return it.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam_prepare, container, false)
            // Each required child is looked up in turn; the first missing one is reported
            var missingId = R.id.btn_back
            val btnBack: ImageView? = c_2.e(view, R.id.btn_back)
            if (btnBack != null) {
                missingId = R.id.btn_continue
                val btnContinue: CardView? = c_2.e(view, R.id.btn_continue)
                if (btnContinue != null) {
                    missingId = R.id.btn_result
                    val btnResult: CardView? = c_2.e(view, R.id.btn_result)
                    if (btnResult != null) {
                        missingId = R.id.btn_start
                        val btnStart: CardView? = c_2.e(view, R.id.btn_start)
                        if (btnStart != null) {
                            missingId = R.id.card_reload
                            val cardReload: CardView? = c_2.e(view, R.id.card_reload)
                            if (cardReload != null) {
                                missingId = R.id.iv_bottom
                                // iv_bottom must be present, but it is only checked for and is not
                                // passed into the binding.
                                if (c_2.e<ImageView>(view, R.id.iv_bottom) != null) {
                                    missingId = R.id.iv_prepare
                                    val ivPrepare: ImageView? = c_2.e(view, R.id.iv_prepare)
                                    if (ivPrepare != null) {
                                        missingId = R.id.layout_button
                                        val layoutButton: LinearLayout? = c_2.e(view, R.id.layout_button)
                                        if (layoutButton != null) {
                                            missingId = R.id.pb_loading
                                            val pbLoading: ProgressBar? = c_2.e(view, R.id.pb_loading)
                                            if (pbLoading != null) {
                                                missingId = R.id.tv_error
                                                val tvError: TextView? = c_2.e(view, R.id.tv_error)
                                                if (tvError != null) {
                                                    missingId = R.id.tv_numer_question
                                                    val tvNumerQuestion: TextView? =
                                                        c_2.e(view, R.id.tv_numer_question)
                                                    if (tvNumerQuestion != null) {
                                                        missingId = R.id.tv_time_exam
                                                        val tvTimeExam: TextView? = c_2.e(view, R.id.tv_time_exam)
                                                        if (tvTimeExam != null) {
                                                            missingId = R.id.tv_title
                                                            val tvTitle: TextView? = c_2.e(view, R.id.tv_title)
                                                            if (tvTitle != null) {
                                                                missingId = R.id.view_button_left
                                                                val viewButtonLeft: View? =
                                                                    c_2.e(view, R.id.view_button_left)
                                                                if (viewButtonLeft != null) {
                                                                    missingId = R.id.view_button_right
                                                                    val viewButtonRight: View? =
                                                                        c_2.e(view, R.id.view_button_right)
                                                                    if (viewButtonRight != null) {
                                                                        binding = ExamPrepareBinding(
                                                                            view as RelativeLayout,
                                                                            btnBack,
                                                                            btnContinue,
                                                                            btnResult,
                                                                            btnStart,
                                                                            cardReload,
                                                                            ivPrepare,
                                                                            layoutButton,
                                                                            pbLoading,
                                                                            tvError,
                                                                            tvNumerQuestion,
                                                                            tvTimeExam,
                                                                            tvTitle,
                                                                            viewButtonLeft,
                                                                            viewButtonRight,
                                                                            0
                                                                        )
                                                                        return binding!!.root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId holds the id last looked up, so the message names the first required child
            // that is missing.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Guards against running setup twice when the cached root is reused after navigating back.
        if (isReady) return
        isReady = true
        navController = Navigation.findNavController(view)

        with(binding!!) {
            // Moves the back button below the status bar when its height is known.
            if (prefs.statusBarHeight > 0) {
                val params = btnBack.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, prefs.statusBarHeight, 0, 0)
            }
        }
        // Without a context the screen simply pops back; the click listeners below are still
        // attached.
        if (context == null) {
            navController.popBackStack()
        } else if (question?.id == null) {
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                .show()
            navController.popBackStack()

        } else {
            with(binding!!) {
                question?.let { item ->
                    val lang = prefs.languageDevice
                    // The hidden title is used only when the device language is vi and hiddenTitle
                    // has text; for example, language en always shows title.
                    val isVietnameseAndHasHiddenTitle =
                        lang == "vi" && !item.hiddenTitle.isNullOrEmpty()

                    val titleText = if (isVietnameseAndHasHiddenTitle) {
                        item.hiddenTitle
                    } else {
                        item.title
                    }
                    tvTitle.text = titleText
                    // The formatted time string is interpreted as HTML markup before it is shown.
                    var text = String.format(getString(R.string.exam_time), item.time)
                    tvTimeExam.text = HtmlUtils.fromHtml(text, 63)
                    // full_test shows 200 questions and any other type shows 16; for example,
                    // speaking_writing shows 16.
                    text = if (examType == "full_test") {
                        String.format(getString(R.string.exam_number_question), 200)
                    } else {
                        String.format(getString(R.string.exam_number_question), 16)
                    }
                    tvNumerQuestion.text = HtmlUtils.fromHtml(text, 63)
                    btnStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
                }
                // The spacer views show only when neither the continue button nor the result
                // button is visible; for example, continuing true and complete false shows
                // continue and hides both spacers.
                var isVisible = true
                if (isContinuing) {
                    btnContinue.visibility = View.VISIBLE
                    btnContinue.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_orange_v1)
                    isVisible = false
                } else {
                    btnContinue.visibility = View.GONE
                }
                if(didComplete){
                    btnResult.visibility = View.VISIBLE
                    btnResult.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
                    isVisible = false
                }else{
                    btnResult.visibility = View.GONE
                }
                viewButtonLeft.visibility = if(isVisible) View.VISIBLE else View.GONE
                viewButtonRight.visibility = if(isVisible) View.VISIBLE else View.GONE
                cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)

                // The exam content is requested only on this valid-question path.
                loadExam()
            }
        }
        with(binding!!) {
            btnBack.setOnClickListener(this@ExamPrepareFragment)
            btnStart.setOnClickListener(this@ExamPrepareFragment)
            btnContinue.setOnClickListener(this@ExamPrepareFragment)
            btnResult.setOnClickListener(this@ExamPrepareFragment)
            cardReload.setOnClickListener(this@ExamPrepareFragment)
        }
        logScreenView("Exam Prepare Screen")

    }

    /**
     * Passed as the first callback to ApiClient.setLanguage in loadExam; it is created at
     * construction, so it exists before any load.
     */
    private val startClickListener = CallbackDispatcher(this, 0)

    /**
     * Sets the generic loading error text, then shows the error text and reload card while hiding
     * the buttons and the progress bar.
     */
    private fun showLoadingError() {
        binding!!.apply {
            tvError.text = getString(R.string.loadingError)
            updateViewVisibility(false, true, false)
        }
    }

    /**
     * The three calls used here are (true, false, false) for content, (false, true, false) for an
     * error and (false, false, true) for loading. layoutButton becomes INVISIBLE, keeping its
     * space, while the others become GONE.
     */
    fun updateViewVisibility(showLayout: Boolean, showError: Boolean, showLoading: Boolean) {
        binding!!.apply {
            layoutButton.visibility = if (showLayout) View.VISIBLE else View.INVISIBLE
            tvError.visibility = if (showError) View.VISIBLE else View.GONE
            cardReload.visibility = if (showError) View.VISIBLE else View.GONE
            pbLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Public entry that forwards a loaded response to handleExamData.
     */
    fun showExam(response: ExamJSONObject?) = handleExamData(response)

    // Handle Exam Data
    private fun handleExamData(response: ExamJSONObject?) {
        // A null response, questions or parts counts as a failure; parts itself is used only for
        // this check. With a connection the loading error is shown, and without one, or without a
        // context, the no-connection text is shown instead.
        val parts = response?.questions?.parts ?: run {
            val isConnected = context?.let {
                val cm =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                netInfo != null && netInfo.isConnectedOrConnecting
            } ?: false

            if (isConnected) {
                showLoadingError()
            } else {
                binding!!.tvError.text = getString(R.string.no_connect)
                updateViewVisibility(false, true, false)
            }
            return
        }

        // The whole response is serialized and stored under "question_exam" before the buttons are
        // revealed.
        QuestionDB.insert(
            requireContext(), QuestionDBItem(
                "question_exam",
                Gson().toJson(response)
            )
        )
        binding!!.apply {
            ivPrepare.setImageResource(2131165913)
            updateViewVisibility(true, false, false)
        }
    }

    fun loadExam() {
        // Returns early when detached, since getString and requireContext below need an attached
        // fragment.
        if(!isAdded) return
        val language = getString(R.string.language)
        // The offline file is used only when offline mode is enabled and there is no network; with
        // a network connection the code falls through to the API call.
        if(prefs.isOfflineEnabled) {
            var isConnectedOrConnecting = false
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            isConnectedOrConnecting = networkInfo != null && networkInfo.isConnectedOrConnecting

            if (!isConnectedOrConnecting) {
                // Shows the progress bar while the file is read.
                updateViewVisibility(false, false, true)
                // The path is relative to filesDir; for example, language value en and id 12 give
                // ExamOffline_en/12.json.
                val filePath = "ExamOffline_${language}/${question!!.id}.json"
                // If the folder for this language does not exist, a download hint is shown along
                // with the reload error.
                if (!File(requireActivity().filesDir, "ExamOffline_${language}").exists()) {
                    Toast.makeText(requireContext(), getString(R.string.title_download_offline), Toast.LENGTH_SHORT).show()
                    showLoadingError()
                    return
                }
                val jsonText = utils.readFileText(requireActivity(), filePath)
                // Empty text and malformed JSON both end in the toast and error below; valid JSON
                // goes to handleExamData, which still checks for missing parts.
                if (jsonText.isNotEmpty()) {
                    try {
                        val examJson = Gson().fromJson(jsonText, ExamJSONObject::class.java)
                        handleExamData(examJson)
                        return
                    } catch (_: JsonSyntaxException) {
                    }
                }
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                showLoadingError()
                return
            }
        }
        // speaking_writing exams send an empty language and all other types send the app language
        // string; the result arrives through the two callback objects.
        ApiClient().setLanguage(question!!.id!!, startClickListener, backClickListener, if(examType == "speaking_writing") {""} else language)

    }

    /**
     * Declared after loadExam, but it is initialized at construction like startClickListener, so
     * it is set before any call to loadExam.
     */
    private val backClickListener = ExamPrepareCallback(this, 2)

    /**
     * Each click builds a new callback chosen by view id, and ids not listed return without an
     * animation. The callback is handed to ViewAnimator.animateClick instead of being run
     * directly.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        val callback = when (view.id) {
            R.id.btn_back -> ExamPrepareCallback(this, 0)
            R.id.btn_start -> ExamPrepareStartCallback(this)
            R.id.btn_continue -> ExamPrepareContinueCallback(this)
            R.id.btn_result -> ResumeExamCallback(this)
            R.id.card_reload -> ExamPrepareCallback(this, 1)
            else -> return
        }
        ViewAnimator.animateClick(view, callback, 0.96f)
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
