/*
 * Shows a preparation screen for a mini exam and loads that exam's questions. onCreate reads the
 * exam item JSON and the continue and complete flags from the arguments. onViewCreated fills in
 * the title, time and question count, picks which buttons appear, and calls fetchExamQuestions.
 * That method reads a saved JSON file when offline mode is on and there is no active network;
 * otherwise it asks ApiClient, passing loadCallback and retryCallback. Parsed exams reach
 * handleExamData, and setLoadingState switches between the progress bar, an error with a reload
 * card, and the button layout.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import animation.ViewAnimator
import app.base.BaseFragment
import app.exam.callback2.MiniExamPrepareCallback
import app.exam.callback2.MiniExamResultLoader
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import viewbinding.ExamPrepareBinding as MiniExamPrepareBinding
import question.cache.QuestionDBItem
import format.StringFormatter
import dispatch.CallbackDispatcher
import app.network.ApiClient
import html.HtmlUtils
import app.viewmodel.AppEventViewModel
import java.io.File

class MiniExamPrepareFragment : BaseFragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_POS = 0
    }

    /**
     * Kept when the view is destroyed, so that onCreateView returns the same root instead of
     * inflating the layout again.
     */
    var binding: MiniExamPrepareBinding? = null
    /**
     * Raw JSON from the EXAM_ITEM_JSON argument; it stays empty when the argument is missing.
     */
    @JvmField var examItemJson = ""
    /**
     * Stays null when the JSON is empty or malformed, which sends onViewCreated to its error toast
     * and back navigation.
     */
    @JvmField var question: ExamListJSONObject.Question? = null
    @JvmField var isContinue = false
    /**
     * Falls back to DEFAULT_POS (0) when the POS_CONTINUE argument is absent.
     */
    @JvmField var posContinue = 0
    var didComplete = false
    @JvmField var isExamStarted = false
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Given to ApiClient.requestLesson together with loadCallback; both are built once for each
     * fragment instance.
     */
    val retryCallback = MiniExamPrepareCallback(this, 4)
    val loadCallback = CallbackDispatcher(this, 1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments cannot throw inside this block, because the block runs only when
        // arguments is non-null.
        arguments?.let {
            examItemJson = requireArguments().getString("EXAM_ITEM_JSON", "")
            if (examItemJson.isNotEmpty()) {
                // Only JsonSyntaxException is turned into null; any other exception from Gson
                // propagates out of onCreate.
                question = try {
                    Gson().fromJson(examItemJson, ExamListJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            isContinue = requireArguments().getBoolean("EXAM_CONTINUE", false)
            posContinue = requireArguments().getInt("POS_CONTINUE", DEFAULT_POS)
            didComplete = requireArguments().getBoolean("EXAM_DID_COMPLETE", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first call builds the binding, and each required view is checked so that a wrong
        // layout fails at once with the resource name.
        if (binding == null) {
            val rootView = inflater.inflate(R.layout.fragment_mini_exam_prepare, container, false)

            // Looks up a view of the layout, failing with its resource name when it is missing
            fun <T : View> findRequiredView(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return c_2.e(rootView, id) as T?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(id)
                    )
            }

            val btnBack = findRequiredView<ImageView>(R.id.btn_back)
            val btnContinue = findRequiredView<CardView>(R.id.btn_continue)
            val btnResult = findRequiredView<CardView>(R.id.btn_result)
            val btnStart = findRequiredView<CardView>(R.id.btn_start)
            val cardReload = findRequiredView<CardView>(R.id.card_reload)
            // Only checked for presence
            findRequiredView<ImageView>(R.id.iv_bottom)
            val ivPrepare = findRequiredView<ImageView>(R.id.iv_prepare)
            val layoutButton = findRequiredView<LinearLayout>(R.id.layout_button)
            val pbLoading = findRequiredView<ProgressBar>(R.id.pb_loading)
            val tvError = findRequiredView<TextView>(R.id.tv_error)
            val tvNumerQuestion = findRequiredView<TextView>(R.id.tv_numer_question)
            val tvTimeExam = findRequiredView<TextView>(R.id.tv_time_exam)
            val tvTitle = findRequiredView<TextView>(R.id.tv_title)
            val viewButtonLeft = findRequiredView<View>(R.id.view_button_left)
            val viewButtonRight = findRequiredView<View>(R.id.view_button_right)
            binding = MiniExamPrepareBinding(
                rootView as RelativeLayout, btnBack, btnContinue, btnResult, btnStart,
                cardReload, ivPrepare, layoutButton, pbLoading, tvError, tvNumerQuestion,
                tvTimeExam, tvTitle, viewButtonLeft, viewButtonRight, 1
            )
        } else {
            // A view can have only one parent, so the retained root is detached from its old
            // container before it is returned; otherwise adding it again would throw.
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the root is reused, this can run again on views that are already set up; the
        // isReady flag limits the texts, listeners and fetch to the first time.
        if (isReady) return
        else isReady = true
        navController = Navigation.findNavController(view)
        val margin = prefs.getStatusBarHeight()
        // The back button is pushed down by the status bar height; a height of zero or less leaves
        // its margins as they are.
        if (margin > 0) {
            val params = binding!!.btnBack.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }
        if (context != null) {
            val question = question
            // A non-null id is required here because fetchExamQuestions dereferences
            // question!!.id!!.
            if (question?.id != null) {
                binding!!.tvTitle.text = StringFormatter.getFormatExamName(
                    "Mini",
                    question.title
                )
                binding!!.tvTimeExam.text =
                    HtmlUtils.fromHtml(String.format(getString(R.string.exam_time), question.time), 63)
                // The question count shown is the constant 100, whatever the loaded exam contains.
                binding!!.tvNumerQuestion.text =
                    HtmlUtils.fromHtml(String.format(getString(R.string.exam_number_question), 100), 63)
                binding!!.btnStart.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)

                // The side views show only while neither the continue nor the result button does
                var showSideViews = true
                if (isContinue) {
                    binding!!.btnContinue.visibility = View.VISIBLE
                    binding!!.btnContinue.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_orange_v1)
                    showSideViews = false
                } else {
                    binding!!.btnContinue.visibility = View.GONE
                }
                if (didComplete) {
                    binding!!.btnResult.visibility = View.VISIBLE
                    binding!!.btnResult.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
                    showSideViews = false
                } else {
                    binding!!.btnResult.visibility = View.GONE
                }
                binding!!.viewButtonLeft.visibility =
                    if (showSideViews) View.VISIBLE else View.GONE
                binding!!.viewButtonRight.visibility =
                    if (showSideViews) View.VISIBLE else View.GONE

                binding!!.cardReload.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)

                fetchExamQuestions()

            } else {
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                    .show()
                navController.popBackStack()
            }
        } else {
            navController.popBackStack()
        }
        binding!!.btnBack.setOnClickListener(this)
        binding!!.btnStart.setOnClickListener(this)
        binding!!.btnContinue.setOnClickListener(this)
        binding!!.btnResult.setOnClickListener(this)
        binding!!.cardReload.setOnClickListener(this)
        logScreenView("Exam Prepare Screen")

    }

    /**
     * getString and requireContext would throw if the fragment is detached, so the method returns
     * early in that case.
     */
    fun fetchExamQuestions() {
        if (!isAdded) return
        val language = getString(R.string.language)
        // The saved file is used only when offline mode is enabled and no network is connected or
        // connecting; in every other case the request goes to ApiClient.
        if (prefs.isOfflineEnabled()) {
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            val isConnected = activeNetwork?.isConnectedOrConnecting == true
            if (!isConnected) {
                setLoadingState(showLayout = false, showError = false, showProgress = true)
                // With language value L and question id 12, the file read is
                // filesDir/ExamOffline_L/12.json.
                val folder = File(
                    requireActivity().filesDir,
                    "ExamOffline_$language"
                )
                val fileName = "${question!!.id!!}.json"
                if (folder.exists()) {
                    val dataContent = utils.readFileText(
                        requireActivity(),
                        "ExamOffline_$language/$fileName"
                    )
                    // A successful parse hands the exam to handleExamData and returns; an empty
                    // file or bad JSON falls through to the something_wrong toast.
                    if (dataContent.isNotEmpty()) {
                        try {
                            val exam = Gson().fromJson(dataContent, ExamJSONObject::class.java)
                            handleExamData(exam)
                            return
                        } catch (e: JsonSyntaxException) {
                        }
                    }
                    Toast.makeText(
                        requireContext(), getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    requireContext(), getString(R.string.title_download_offline),
                    Toast.LENGTH_SHORT
                ).show()
                showLoadingError()
                return
            }
        }
        // The progress state is not set on this path; the result arrives later through
        // loadCallback or retryCallback.
        ApiClient().requestLesson(
            question!!.id!!,
            loadCallback,
            retryCallback,
            language
        )
    }

    /**
     * Same as handleExamData, under a second name.
     */
    fun showExam(exam: ExamJSONObject?) = handleExamData(exam)
    fun handleExamData(exam: ExamJSONObject?) {
        // When the exam or its parts are null, a connected device gets the generic loading error,
        // and an offline one gets the no_connect message; both cases show the reload card.
        if (exam?.questions?.parts == null) {
            val cm = context?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
            val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
            val isConnected = activeNetwork?.isConnectedOrConnecting == true
            if (isConnected) {
                showLoadingError()
            } else {
                binding!!.tvError.text = getString(R.string.no_connect)
                setLoadingState(showLayout = false, showError = true, showProgress = false)
            }
            return
        }
        // The whole exam is saved to QuestionDB as JSON under the label question_exam before the
        // buttons are shown.
        QuestionDB.insert(requireContext(), QuestionDBItem("question_exam", Gson().toJson(exam)))
        binding!!.ivPrepare.setImageResource(2131165913)
        setLoadingState(
            showLayout = true,
            showError = false,
            showProgress = false
        )
    }

    fun showLoadingError() {
        binding!!.tvError.text = getString(R.string.loadingError)
        setLoadingState(showLayout = false, showError = true, showProgress = false)

    }

    /**
     * layoutButton becomes INVISIBLE and so keeps its space, while the other views become GONE;
     * the reload card always shares the error text's visibility.
     */
    fun setLoadingState(showLayout: Boolean, showError: Boolean, showProgress: Boolean) {
        binding!!.layoutButton.visibility = if (showLayout) View.VISIBLE else View.INVISIBLE
        binding!!.tvError.visibility = if (showError) View.VISIBLE else View.GONE
        binding!!.cardReload.visibility = if (showError) View.VISIBLE else View.GONE
        binding!!.pbLoading.visibility = if (showProgress) View.VISIBLE else View.GONE

    }

    /**
     * Each click is handed to ViewAnimator with the value 0.96f and a callback built with this
     * fragment; the callback, not this method, carries out the action. The result button uses
     * MiniExamResultLoader, and the other buttons use MiniExamPrepareCallback with codes 0 to 3.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btn_back -> ViewAnimator.animateClick(v, MiniExamPrepareCallback(this, 0), 0.96f)
            R.id.btn_start -> ViewAnimator.animateClick(v, MiniExamPrepareCallback(this, 1), 0.96f)
            R.id.btn_continue -> ViewAnimator.animateClick(v, MiniExamPrepareCallback(this, 2), 0.96f)
            R.id.btn_result -> ViewAnimator.animateClick(v, MiniExamResultLoader(this), 0.96f)
            R.id.card_reload -> ViewAnimator.animateClick(v, MiniExamPrepareCallback(this, 3), 0.96f)
        }
    }
}
