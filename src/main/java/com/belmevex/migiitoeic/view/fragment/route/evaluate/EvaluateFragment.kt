/*
 * Runs an evaluation in three steps inside its own child container: prepare (2), practice (0) and
 * answer (1). `showStep` builds the child screen for the current `step`. It wires that screen's
 * callbacks back here, and each callback changes `step` and the flags and then calls `showStep`
 * again. The practice JSON reaches each child through a static field on the child's class, set
 * before the child is created. History entries load a stored practice in `onCreate` and open
 * directly on the answer step, while `backStep` decides whether a back action stays in the flow or
 * leaves the route.
 */
package com.belmevex.migiitoeic.view.fragment.route.evaluate

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.binding.FragmentEvaluateBinding
import app.banner.events.DoubleTapListener
import app.lanrodex.EvaluateCallback
import app.lanrodex.LanroDexRouteFragment
import app.lanrodex.PrepareFragment
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Date
import androidx.navigation.Navigation

class EvaluateFragment : BaseFragment() {

    val viewModel by activityViewModels<AppEventViewModel>()

    var binding: FragmentEvaluateBinding? = null
    /**
     * When true, the practice step opens in review mode and keeps the earlier `timeStart` instead
     * of taking a new one.
     */
    var isShowAnswer = false
    /**
     * Set once a practice is finished; together with `isShowAnswer`, it lets back from practice
     * return to the answer screen.
     */
    @JvmField var hasData = false
    @JvmField var practiceJson: PracticeJSONObject? = null
    var numberQuestion = 0
    var timePractice = 0
    /** The answered evaluation is still to be sent (set when it is submitted, cleared once sent). */
    @JvmField var sentResult = false
    var currentDay = 0
    var isHistory = false

    // 2: prepare, 0: practice, 1: answer
    @JvmField var step = 2
    var currentFragment: BaseFragment? = null
    var timeStart = 0L
    var kindPractice = ""
    /**
     * Question number that the practice step opens at, set when a question is picked from the
     * answer screen.
     */
    var numberSentence = ""

    companion object {
        const val DEFAULT_KIND = 0

        @JvmStatic
        fun backStep(fragment: EvaluateFragment) {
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

    /**
     * Also serves as the answer screen's `onStart` for non-history runs, and it leaves
     * `isShowAnswer` as it is.
     */
    val onPrepareDone: () -> Unit = {
        step = 0
        showStep()
    }

    /**
     * `step++` moves from practice (0) to answer (1).
     */
    val onPracticeDone: () -> Unit = {
        isShowAnswer = true
        hasData = true
        step++
        showStep()
    }

    /**
     * Turning review off makes the practice step take a fresh `timeStart`.
     */
    val onRetry: () -> Unit = {
        isShowAnswer = false
        step = 0
        showStep()
    }

    val onFinish: () -> Unit = {
        backStep(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys missing from the arguments fall back to false, "" or 0.
        arguments?.let {
            isHistory = it.getBoolean("IS_HISTORY",false)
            kindPractice = it.getString("KIND_PRACTICE","")
            numberQuestion = it.getInt("NUMBER_QUESTION",0)
            timePractice = it.getInt("TIME_PRACTICE",0)
            currentDay = it.getInt("CURRENT_DAY",0)

            // A missing record, empty JSON or malformed JSON leaves `practiceJson` null, and the
            // answer step then navigates up.
            if (isHistory){
                val id = it.getString("ID_HISTORY","")
                Log.d("test evaluate","id receive: $id")
                val history = HistoryDB.lock.getHistoryById(requireContext(),id!!)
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
        // The binding outlives view recreation; the reused root is detached from its old parent
        // because a view can only have one parent.
        if (binding == null) {
            binding = FragmentEvaluateBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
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
                if (isHistory) step = 1
                showStep()
            }
        }
    }

    fun showStep() {
        // Without being added, `childFragmentManager` cannot be used.
        if (!isAdded) return
        // Fades when data exists or practice is entered, otherwise slides; the first prepare
        // screen (step 2, no data) slides.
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
        val fragment: BaseFragment
        when (step) {
            2 -> {
                val prepare = PrepareFragment()
                prepare.arguments = Bundle().apply {
                    putString("KIND_PRACTICE", kindPractice)
                    putInt("NUMBER_QUESTION", numberQuestion)
                    putInt("TIME_PRACTICE", timePractice)
                }
                // close and start: start hands over the evaluation the screen loaded
                prepare.navigator = DoubleTapListener { onFinish() }
                prepare.settingsStore = EvaluateCallback(this, 0)
                fragment = prepare
            }
            1 -> {
                // The answer screen needs a finished evaluation (or a stored one from history);
                // without one the route is left.
                if (practiceJson == null || (!isHistory && !hasData)) {
                    navController.navigateUp()
                    return
                }
                // The JSON goes through a static field, set before the screen is created.
                LanroDexRouteFragment.practiceJson = Gson().toJson(practiceJson)
                val result = LanroDexRouteFragment()
                result.arguments = Bundle().apply {
                    putLong("TIME_START", timeStart)
                    putLong("TIME_END", Date().time)
                    putString("KIND_PRACTICE", kindPractice)
                    putInt("CURRENT_DAY", currentDay)
                    // History results are never sent again.
                    putBoolean("SENT_RESULT", !isHistory && sentResult)
                }
                result.onRetry = onRetry
                result.onBack = onFinish
                // History runs get no start or practice-done callbacks, so they cannot start a new
                // attempt from the answer screen.
                result.onStart = if (isHistory) null else onPrepareDone
                result.onPracticeDone = if (isHistory) null else onPracticeDone
                // once sent: nothing left to send, and the route tab is told the evaluation is done
                result.onDoneCallback = EvaluateCallback(this, 0)
                // Reopens the practice step in review mode at the chosen question.
                result.onOpenQuestion = { number ->
                    numberSentence = number.toString()
                    isShowAnswer = true
                    step = 0
                    showStep()
                }
                fragment = result
            }
            0 -> {
                // The start time is sent later as TIME_START; TIME_END is taken when the answer
                // step is shown.
                if (!isShowAnswer) timeStart = Date().time
                // Before any practice exists, the child receives an empty string.
                PracticeEvaluateRouteFragment.practiceJson = if (practiceJson != null) Gson().toJson(practiceJson) else ""
                val practice = PracticeEvaluateRouteFragment()
                practice.arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    putString("NUMBER_SENTENCE", numberSentence)
                    // Integer division rounds down to a multiple of 60, so 125 becomes 120.
                    putLong("TIME_PRACTICE", (timePractice.toLong() / 60) * 60)
                    putString("KIND_PRACTICE", kindPractice)
                }
                practice.onBack = onFinish
                practice.onPracticeDone = onPracticeDone
                // The submitted practice is kept so that the answer step can serialize it.
                practice.onSubmitted = { answered ->
                    practiceJson = answered
                    sentResult = true
                }
                fragment = practice
            }
            else -> return
        }
        currentFragment = fragment
        transaction.replace(binding!!.frameContainer.id, fragment)
        // Commits even after the state has been saved; in that case the change can be lost when
        // the state is restored.
        transaction.commitAllowingStateLoss()
    }
}
