/*
 * Runs a practice in four steps inside this fragment's root: prepare (0), question (1), result (2)
 * and answer (3). `showStep` serializes the current practice once and hands it to the new child
 * through that child's static field. It then wires callbacks that set `step` and the flags and
 * call `showStep` again. The prepare screen delivers the loaded practice, the question screen
 * submits the answered one along with an answered count, and the result screen chooses between
 * reviewing answers, retrying and leaving. `backStep` maps back actions: answer returns to result,
 * question returns to answer when reviewing, and the other steps leave the route.
 */
package com.belmevex.migiitoeic.view.fragment.route.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.binding.FragmentPracticeRouteBinding
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.fragment.route.practice.answer.PracticeAnswerRouteFragment
import app.practice3.PracticeResultRouteFragment
import app.banner.events.IdCallback
import app.banner.events.ToggleCallback
import app.practice.prepare.PracticeCallback
import com.belmevex.migiitoeic.view.fragment.route.practice.question.PracticeQuestionRouteFragment
import com.google.gson.Gson
import androidx.navigation.Navigation

class PracticeRouteFragment : BaseFragment() {

    var binding: FragmentPracticeRouteBinding? = null

    var practiceJson: PracticeJSONObject? = null
    var hasData = false
    var isShowAnswer = false
    var numberQuestion = 0
    /**
     * Becomes true after a retry and is passed to later result screens as CHECK_INSERT_DATA.
     */
    var checkInsertData = false
    var currentDay = 0
    var isCompleteRoute = false

    // 0: prepare, 1: question, 2: result, 3: answer
    var step = 0
    var currentFragment: BaseFragment? = null
    var showTime = false
    /**
     * One-shot flag: it is passed to the next question screen and then cleared.
     */
    var loadDataPractice = false
    /**
     * Number of answered questions, updated by question submissions and by the result screen's
     * progress.
     */
    var numberQuestionDid = 0
    var isDestroyed = false
    var kindPractice = ""
    var numberSentence = ""

    val viewModel by activityViewModels<AppEventViewModel>()

    companion object {
        const val DEFAULT_KIND = 0

        @JvmStatic
        fun backStep(fragment: PracticeRouteFragment) {
            when (fragment.step) {
                0, 2 -> {
                }
                1 -> {
                    if (fragment.isShowAnswer && fragment.hasData) {
                        fragment.step = 3
                        fragment.showStep()
                        return
                    }
                }
                3 -> {
                    fragment.step = 2
                    fragment.showStep()
                    return
                }
                else -> return
            }
            fragment.navController.navigateUp()
        }
    }

    /**
     * Starts a fresh attempt: it clears the review and data flags and the answered count, then
     * shows the question step.
     */
    val startCallback: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

    /**
     * Performs the same fresh-attempt reset as `startCallback`, here for the question screen's
     * restart.
     */
    val onQuestionRestart: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

    /**
     * `step--` from result (2) gives question (1); `hasData` stays true, so the entry animation
     * fades.
     */
    val onRetry: () -> Unit = {
        isShowAnswer = false
        checkInsertData = true
        step--
        showStep()
    }

    val onResultBack: () -> Unit = {
        backStep(this)
    }

    /**
     * Performs the same reset as `startCallback`, for the result screen's restart.
     */
    val onResultRestart: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

    /**
     * Moves to result with the timer off; `onQuestionDone` and `onQuestionNext` do exactly the
     * same.
     */
    val onAnswerDone: () -> Unit = {
        hasData = true
        showTime = false
        step = 2
        showStep()
    }

    val onPracticeAgain: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

    val onQuestionDone: () -> Unit = {
        hasData = true
        showTime = false
        step = 2
        showStep()
    }

    val onPrepareBack: () -> Unit = {
        backStep(this)
    }

    val onQuestionNext: () -> Unit = {
        hasData = true
        showTime = false
        step = 2
        showStep()
    }

    val onQuestionBack: () -> Unit = {
        backStep(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keys missing from the arguments fall back to "" or 0.
            kindPractice = it.getString("KIND_PRACTICE", "")
            numberQuestion = it.getInt("NUMBER_QUESTION", 0)
            currentDay = it.getInt("CURRENT_DAY", 0)
        }

        // Sử dụng AppEvent để downloadSuccess
        viewModel.downloadSuccessEvent.observe(this) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives view recreation; the reused root is detached from its old parent
        // because a view can only have one parent.
        if (binding == null) {
            binding = FragmentPracticeRouteBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onStop() {
        isDestroyed = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only on the first view creation, so a recreated view keeps the child screen
        // already shown.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            if (context == null) {
                navController.navigateUp()
            } else {
                showStep()
            }
        }
    }

    /** Clears the user's choices, so the same questions can be practised again. */
    fun clearAnswers() {
        RouteStepFragment.contents(practiceJson).forEach { it.chooseAnswer = null }
    }

    fun showStep() {
        // Without being added, `childFragmentManager` cannot be used.
        if (!isAdded) return
        // Fades when data exists or prepare is entered, otherwise slides; for example, a first
        // question step with no data slides in.
        val viewEnter =
            if (hasData || step == 0)
                R.anim.fade_in_300
            else
                R.anim.slide_in_left_300
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            viewEnter,
            R.anim.fade_out_300,
            viewEnter,
            R.anim.fade_out_300
        )
        // Serialized once per call, and an empty string before prepare has delivered a practice.
        val practiceJsonString = if (practiceJson != null) Gson().toJson(practiceJson) else ""
        val fragment: BaseFragment
        when (step) {
            0 -> {
                val prepare = PreparePracticeRouteFragment()
                prepare.arguments = Bundle().apply {
                    putString("KIND_PRACTICE", kindPractice)
                    putInt("NUMBER_QUESTION", numberQuestion)
                }
                prepare.onBack = onPrepareBack
                prepare.startCallback = startCallback
                // The loaded practice is stored so that later steps can serialize it.
                prepare.onLoaded = { practiceJson = it }
                fragment = prepare
            }
            1 -> {
                // The timer shows only outside review mode, so SHOW_TIME works out to
                // `!isShowAnswer`; in review both values are false.
                showTime = !isShowAnswer
                PracticeQuestionRouteFragment.practiceJson = practiceJsonString
                val question = PracticeQuestionRouteFragment()
                question.arguments = Bundle().apply {
                    putString("KIND_PRACTICE", kindPractice)
                    putString("NUMBER_SENTENCE", numberSentence)
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    putBoolean("LOAD_DATA_PRACTICE", loadDataPractice)
                    putBoolean("SHOW_TIME", !isShowAnswer && showTime)
                }
                question.onNext = onQuestionNext
                question.onDone = onQuestionDone
                question.onBack = onQuestionBack
                question.onRestart = onQuestionRestart
                // The submitted practice replaces the stored one, and its answered count later
                // goes to the result screen as NUMBER_QUESTION_DID.
                question.onSubmitted = { answered ->
                    practiceJson = answered
                    numberQuestionDid = RouteStepFragment.answeredCount(answered)
                }
                if (loadDataPractice) loadDataPractice = false
                fragment = question
            }
            2 -> {
                // Without data this returns without replacing the screen, even though `step` has
                // already changed.
                if (!hasData) return
                // The result screen takes the practice through its static field.
                PracticeResultRouteFragment.practiceJson = practiceJsonString
                val result = PracticeResultRouteFragment()
                result.arguments = Bundle().apply {
                    putInt("NUMBER_QUESTION_DID", numberQuestionDid)
                    putInt("NUMBER_QUESTION", numberQuestion)
                    putString("KIND_PRACTICE", kindPractice)
                    putBoolean("CHECK_INSERT_DATA", checkInsertData)
                    putBoolean("IS_COMPLETE_ROUTE", isCompleteRoute)
                    putInt("CURRENT_DAY", currentDay)
                }
                // The result's buttons report 0 (leave), 1 (see the answers) and 2 (continue the
                // day's practice: the retry, whose result is posted); -1 only tells that every
                // step of the result is done.
                result.resultListener = IdCallback { id ->
                    when (id) {
                        1 -> {
                            step = 3
                            showStep()
                        }
                        // Clears the choices first, then `onRetry` lowers the step from 2 to 1 and
                        // reopens the questions.
                        2 -> {
                            clearAnswers()
                            onRetry()
                        }
                        0 -> onResultBack()
                    }
                }
                // A null count is ignored and keeps the previous value.
                result.progressListener = IdCallback { done -> if (done != null) numberQuestionDid = done }
                // the post's end (the route it stored, or nothing posted) has the route tab reload its days
                result.submitListener = ToggleCallback { posted -> viewModel.loadEvent.value = posted }
                // the practice-done sheet's "evaluation" reaches this host through it and leaves the practice
                result.adapter = PracticeCallback(this)
                fragment = result
            }
            3 -> {
                // Like the result step, this needs data and otherwise leaves the current screen in
                // place.
                if (!hasData) return
                PracticeAnswerRouteFragment.practiceJson = practiceJsonString
                val answer = PracticeAnswerRouteFragment()
                answer.arguments = Bundle().apply { putString("KIND_PRACTICE", kindPractice) }
                answer.onQuestionDone = onQuestionDone
                answer.onDone = onAnswerDone
                // Reopens the question step in review mode at the chosen question.
                answer.onOpenQuestion = { number ->
                    numberSentence = number.toString()
                    isShowAnswer = true
                    step = 1
                    showStep()
                }
                fragment = answer
            }
            else -> return
        }
        currentFragment = fragment
        // Children replace content inside this fragment's own root view.
        transaction.replace(binding!!.root.id, fragment)
        // Commits even after the state has been saved; in that case the change can be lost when
        // the state is restored.
        transaction.commitAllowingStateLoss()
    }
}
