package com.belmevex.migiitoeic.view.fragment.route.evaluate

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.binding.FragmentEvaluateBinding
import app.listening.ChooseWordGameFragment
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Date

class EvaluateFragment : BaseFragment() {

    val viewModel by activityViewModels<AppEventViewModel>()

    var binding: FragmentEvaluateBinding? = null
    var isShowAnswer = false
    var hasData = false
    var practiceJson: PracticeJSONObject? = null
    var numberQuestion = 0
    var timePractice = 0
    var sentResult = false
    var currentDay = 0
    var isHistory = false

    // 2: prepare, 0: practice, 1: answer
    var step = 2
    var currentFragment: BaseFragment? = null
    var timeStart = 0L
    var kindPractice = ""
    var numberSentence = ""

    companion object {
        const val DEFAULT_KIND = 0

        @JvmStatic
        fun backStep(fragment: EvaluateFragment) {
            // Back from practice (0) returns to the answer screen when reviewing history or when
            // answers already exist. Back from answer (1) or prepare (2) leaves the route. Any
            // other step does nothing.
            when (fragment.step) {
                0 -> {
                    if (fragment.isHistory || fragment.isShowAnswer && fragment.hasData) {
                        fragment.step = 1
                        fragment.showStep()
                        return
                    }
                }
                1, 2 -> {
                }
                else -> return
            }
            fragment.navController.navigateUp()
        }
    }

    val onPrepareDone: () -> Unit = {
        step = 0
        showStep()
    }

    /**
     * From practice (0), step++ lands on answer (1). The answer screen also holds this callback,
     * and from step 1 it lands on prepare (2).
     */
    val onPracticeDone: () -> Unit = {
        isShowAnswer = true
        hasData = true
        step++
        showStep()
    }

    val onRetry: () -> Unit = {
        isShowAnswer = false
        step = 1
        showStep()
    }

    val onFinish: () -> Unit = {
        backStep(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isHistory = it.getBoolean("IS_HISTORY",false)
            kindPractice = it.getString("KIND_PRACTICE","")
            numberQuestion = it.getInt("NUMBER_QUESTION",0)
            timePractice = it.getInt("TIME_PRACTICE",0)
            currentDay = it.getInt("CURRENT_DAY",0)

            if (isHistory){
                val id = it.getString("ID_HISTORY","")
                Log.d("test evaluate","id receive: $id")
                // getString with a default returns that default for a missing key, so id!! does
                // not throw on an absent ID_HISTORY.
                val history = HistoryDB.lock.getHistoryById(requireContext(),id!!)
                // An empty record or malformed JSON leaves practiceJson null. Step 1 then
                // navigates up instead of showing answers.
                if (!history?.dataJson.isNullOrEmpty()) {
                    practiceJson = try {
                        Gson().fromJson(
                            history?.dataJson,
                            PracticeJSONObject::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            }
        }

        viewModel.downloadSuccessEvent.observe(this) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = FragmentEvaluateBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs once per instance. On return from the back stack the reused binding still holds the
        // child screen, so the step is not rebuilt.
        if (!isReady) {
            isReady = true
            navController = com.bumptech.glide.e_2.h(view)
            if (context == null) {
                navController.navigateUp()
            } else {
                // History opens straight at the answer step, skipping prepare and practice.
                if (isHistory) step = 1
                showStep()
            }
        }
    }

    fun showStep() {
        // childFragmentManager throws when the fragment is not attached, so callbacks arriving
        // after detach are dropped.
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
        Log.d("test evaluate",step.toString())
        when (step) {
            2 -> {
                val fragment = PrepareEvaluateFragment()
                val bundle = Bundle()
                bundle.putString("KIND_PRACTICE", kindPractice)
                bundle.putInt("NUMBER_QUESTION", numberQuestion)
                bundle.putInt("TIME_PRACTICE", timePractice)
                fragment.arguments = bundle
                fragment.onBack = onFinish
                fragment.onStart = onPrepareDone
                currentFragment = fragment

                transaction.replace(
                    binding!!.frameContainer.id,
                    currentFragment as PrepareEvaluateFragment
                )
            }
            1 -> {
                if (!isHistory) {
                    // The answer screen needs a finished practice; without one the route is left.
                    if (practiceJson == null || !hasData) {
                        navController.navigateUp()
                        return
                    }
                    val practiceJsonString = Gson().toJson(practiceJson)
                    // The JSON goes through a static field, not the bundle. It is set here, before
                    // the fragment is created and committed.
                    LanroDexRouteFragment.practiceJson =
                        practiceJsonString
                    val fragment = LanroDexRouteFragment()
                    val bundle = Bundle()
                    bundle.putLong("TIME_START", timeStart)
                    bundle.putLong("TIME_END", Date().time)
                    bundle.putString("KIND_PRACTICE", kindPractice)
                    bundle.putInt("CURRENT_DAY", currentDay)
                    bundle.putBoolean("SENT_RESULT", sentResult)
                    fragment.arguments = bundle
                    fragment.onRetry = onRetry
                    fragment.onBack = onFinish
                    fragment.onStart = onPrepareDone
                    fragment.onPracticeDone = onPracticeDone
                    currentFragment = fragment

                    transaction.replace(
                        binding!!.frameContainer.id,
                        currentFragment as LanroDexRouteFragment
                    )
                } else {
                    if (practiceJson == null) {
                        navController.navigateUp()
                        return
                    }
                    val practiceJsonString = Gson().toJson(practiceJson)
                    Log.d("test evaluate",practiceJsonString)
                    LanroDexRouteFragment.practiceJson =
                        practiceJsonString
                    val fragment = LanroDexRouteFragment()
                    val bundle = Bundle()
                    bundle.putLong("TIME_START", timeStart)
                    bundle.putLong("TIME_END", Date().time)
                    bundle.putString("KIND_PRACTICE", kindPractice)
                    bundle.putInt("CURRENT_DAY", currentDay)
                    // History results are always sent as not yet sent. With onStart and
                    // onPracticeDone null, the review has no callback back into practice.
                    bundle.putBoolean("SENT_RESULT", false)
                    fragment.arguments = bundle
                    fragment.onRetry = onRetry
                    fragment.onBack = onFinish
                    fragment.onStart = null
                    fragment.onPracticeDone = null
                    currentFragment = fragment

                    transaction.replace(
                        binding!!.frameContainer.id,
                        currentFragment as LanroDexRouteFragment
                    )
                }
            }
            0 -> {
                // The practice start time. It is sent later as TIME_START, and TIME_END is taken
                // when the answer step is shown.
                timeStart = Date().time
                // Gson serialises a null practiceJson as the text "null".
                val practiceJsonString = Gson().toJson(practiceJson)
                // the shared holder decides which fragment receives the json
                when (PracticeEvaluateRouteFragment.jsonHolder.data) {
                    7 -> PracticeEvaluateRouteFragment.practiceJson = practiceJsonString
                    else -> ChooseWordGameFragment.practiceJson = practiceJsonString
                }
                val fragment = PracticeEvaluateRouteFragment()
                val bundle = Bundle()
                bundle.putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                bundle.putString("NUMBER_SENTENCE", numberSentence)
                // Rounds down to a multiple of 60 by integer division, e.g. 150 becomes 120.
                bundle.putLong("TIME_PRACTICE", (timePractice.toLong() / 60) * 60)
                fragment.arguments = bundle
                fragment.onBack = onFinish
                fragment.onPracticeDone = onPracticeDone
                currentFragment = fragment

                transaction.replace(
                    binding!!.frameContainer.id,
                    currentFragment as PracticeEvaluateRouteFragment
                )
            }
            else -> return
        }
        // Commits even after state is saved. The change may then be lost on restore instead of
        // throwing.
        transaction.commitAllowingStateLoss()
    }
}
