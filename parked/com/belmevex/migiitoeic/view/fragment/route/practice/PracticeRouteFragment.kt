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
import com.belmevex.migiitoeic.view.fragment.route.practice.answer.PracticeResultRouteFragment
import com.belmevex.migiitoeic.view.fragment.route.practice.question.PracticeQuestionRouteFragment
import com.google.gson.Gson

class PracticeRouteFragment : BaseFragment() {

    var binding: FragmentPracticeRouteBinding? = null

    var practiceJson: PracticeJSONObject? = null
    var hasData = false
    var isShowAnswer = false
    var numberQuestion = 0
    var checkInsertData = false
    var currentDay = 0
    var isCompleteRoute = false

    // 0: prepare, 1: question, 2: result, 3: answer
    var step = 0
    var currentFragment: BaseFragment? = null
    var showTime = false
    var loadDataPractice = false
    var numberQuestionDid = 0
    var isDestroyed = false
    var kindPractice = ""
    var numberSentence = ""

    val viewModel by activityViewModels<AppEventViewModel>()

    companion object {
        const val DEFAULT_KIND = 0

        @JvmStatic
        fun backStep(fragment: PracticeRouteFragment) {
            // Back from prepare (0) or result (2) leaves. From question (1) it opens the answer
            // review (3) when answers are shown and data exists. From answer (3) it returns to
            // result (2). Other steps do nothing.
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
     * Start, restart and practise-again all clear progress and reopen the question step with
     * answers hidden.
     */
    val startCallback: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

    val onQuestionRestart: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

    /**
     * From the result step (2), step-- returns to questions (1) with answers hidden.
     * checkInsertData stays true for every later result screen.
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

    val onResultRestart: () -> Unit = {
        hasData = false
        isShowAnswer = false
        numberQuestionDid = 0
        step = 1
        showStep()
    }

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
        // The binding is kept across view recreations. Its root is detached from the old parent
        // because a view can have only one parent.
        if (binding == null) {
            binding = FragmentPracticeRouteBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onStop() {
        // Set on stop, not on destroy, so it is already true once the fragment is stopped.
        isDestroyed = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs once per instance. A view rebuilt from the back stack keeps the child screen in the
        // reused binding.
        if (!isReady) {
            isReady = true
            navController = com.bumptech.glide.e_2.h(view)
            if (context == null) {
                navController.navigateUp()
            } else {
                // The route always opens on the prepare step (0).
                showStep()
            }
        }
    }

    fun showStep() {
        // childFragmentManager throws when the fragment is not attached, so late callbacks are
        // dropped.
        if (!isAdded) return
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
        when (step) {
            0 -> {
                val fragment = PreparePracticeRouteFragment()
                val bundle = Bundle()
                bundle.putString("KIND_PRACTICE", kindPractice)
                fragment.arguments = bundle
                fragment.onBack = onPrepareBack
                fragment.startCallback = startCallback
                currentFragment = fragment

                transaction.replace(
                    binding!!.root.id,
                    currentFragment as PreparePracticeRouteFragment
                )
            }
            1 -> {
                // A missing practiceJson is passed as an empty string, not as Gson's "null".
                val practiceJsonString = if (practiceJson != null) {
                    Gson().toJson(practiceJson)
                } else {
                    ""
                }
                // the shared holder decides which fragment receives the json
                when (PracticeQuestionRouteFragment.jsonHolder.data) {
                    // This step reads the question fragment's holder, while step 3 reads the
                    // answer fragment's holder.
                    9 -> PracticeAnswerRouteFragment.practiceJson =
                        practiceJsonString
                    else -> PracticeQuestionRouteFragment.practiceJson = practiceJsonString
                }

                val fragment = PracticeQuestionRouteFragment()
                val bundle = Bundle()
                bundle.putString("KIND_PRACTICE", kindPractice)
                bundle.putString("NUMBER_SENTENCE", numberSentence)
                bundle.putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                bundle.putBoolean("LOAD_DATA_PRACTICE", loadDataPractice)
                // The timer shows only while answers are hidden. Every done callback clears
                // showTime.
                bundle.putBoolean("SHOW_TIME", !isShowAnswer && showTime)
                fragment.arguments = bundle
                fragment.onNext = onQuestionNext
                fragment.onDone = onQuestionDone
                fragment.onBack = onQuestionBack
                fragment.onRestart = onQuestionRestart
                currentFragment = fragment

                transaction.replace(
                    binding!!.root.id,
                    currentFragment as PracticeQuestionRouteFragment
                )
                // Committed early so that loadDataPractice is passed once and then cleared. Later
                // visits to this step send false.
                transaction.commitAllowingStateLoss()

                if (loadDataPractice) loadDataPractice = false
                return
            }
            2 -> {
                // The result screen needs completed questions. Without hasData the step shows
                // nothing and the current child stays.
                if (!hasData) return
                val practiceJsonString = if (practiceJson != null) {
                    Gson().toJson(practiceJson)
                } else {
                    ""
                }
                // The result screen gets the JSON through its holder rather than a static field.
                PracticeResultRouteFragment.jsonHolder.handleRouteResponse(practiceJsonString)

                val fragment = PracticeResultRouteFragment()
                val bundle = Bundle()
                bundle.putInt("NUMBER_QUESTION_DID", numberQuestionDid)
                bundle.putInt("NUMBER_QUESTION", numberQuestion)
                bundle.putString("KIND_PRACTICE", kindPractice)
                bundle.putBoolean("CHECK_INSERT_DATA", checkInsertData)
                bundle.putBoolean("IS_COMPLETE_ROUTE", isCompleteRoute)
                bundle.putInt("CURRENT_DAY", currentDay)
                fragment.arguments = bundle
                fragment.onRetry = onRetry
                fragment.onPracticeAgain = onPracticeAgain
                fragment.onRestart = onResultRestart
                fragment.onBack = onResultBack
                currentFragment = fragment

                transaction.replace(
                    binding!!.root.id,
                    currentFragment as PracticeResultRouteFragment
                )
            }
            3 -> {
                if (!hasData) return
                val practiceJsonString = if (practiceJson != null) {
                    Gson().toJson(practiceJson)
                } else {
                    ""
                }
                // the shared holder decides which fragment receives the json
                when (PracticeAnswerRouteFragment.jsonHolder.data) {
                    9 -> PracticeAnswerRouteFragment.practiceJson =
                        practiceJsonString
                    else -> PracticeQuestionRouteFragment.practiceJson = practiceJsonString
                }

                val fragment = PracticeAnswerRouteFragment()
                val bundle = Bundle()
                bundle.putString("KIND_PRACTICE", kindPractice)
                fragment.arguments = bundle
                fragment.onQuestionDone = onQuestionDone
                fragment.onDone = onAnswerDone
                currentFragment = fragment

                transaction.replace(
                    binding!!.root.id,
                    currentFragment as PracticeAnswerRouteFragment
                )
            }
            else -> return
        }
        // Commits even after state is saved. The change may then be lost on restore instead of
        // throwing.
        transaction.commitAllowingStateLoss()
    }
}
