/*
 * Hosts a test-level route in a child container and swaps between a practice screen and an answer
 * screen as the user moves through it. The route arrives as JSON in a static field, is parsed once
 * in onCreate, and is written back to JSON in the child's own static field just before each child
 * is built. practiceMode picks the child, and the listener objects handed to the children change
 * practiceMode and isFadeTransition and then call showContent again. In history mode the flow
 * starts on the answer screen and finishing only navigates up. Otherwise finishing posts a cache
 * event and navigates to main.
 */
package com.belmevex.migiitoeic.view.fragment.route.test_level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.base.BaseFragment
import app.banner.events.DoubleTapListener
import app.banner.events.ValueCallback2
import dispatch.CallbackDispatcher
import app.fragment.AnswerTestLevelRouteFragment
import app.fragment.PracticeTestFragment
import app.viewmodel.AppEventViewModel
import java.util.Date
import com.belmevex.migiitoeic.R
import databinding.FragmentTestLevelRouteBinding

class TestLevelRouteFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed, so onCreateView returns the same root view again instead
     * of inflating a new one.
     */
    private var binding: FragmentTestLevelRouteBinding? = null

    private val viewModel: AppEventViewModel by activityViewModels()
    private var currentFragment: BaseFragment? = null

    private var routeObject: TestLevelRouteObject? = null
    /**
     * Read from the arguments and passed unchanged to each practice screen.
     */
    private var numberSentence: String = ""

    private var isShowAnswer = false
    /**
     * Set only by the retry listener and passed to the answer screen; it never goes back to false.
     */
    private var isRetry = false
    /**
     * Set each time the practice screen is shown and paired with the current time when the answer
     * screen is built, so the answer screen gets both ends of the attempt; it stays 0 if practice
     * was never shown, as in history mode.
     */
    private var startTime = 0L

    /**
     * 0 shows the practice screen and 1 shows the answer screen or navigates up; showContent
     * ignores any other value.
     */
    private var practiceMode = 0
    /**
     * Set in onDestroy so that late calls to showContent from the listeners or the observer do
     * nothing.
     */
    private var isViewDestroyed = false
    private var isHistory = false
    /**
     * True only after a practice result; it selects the fade animation and, outside history mode,
     * is the only case in which the answer screen is shown.
     */
    private var isFadeTransition = false

    companion object {
        /**
         * Route JSON is handed over through this static field rather than the arguments. It must
         * be set before onCreate runs, and it is cleared in onDestroy, except across a
         * configuration change, so a later instance never reads a stale route.
         */
        @JvmField var routeJson: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments every flag keeps its default and routeObject stays null. Malformed
        // JSON also leaves routeObject null, and mode 1 then navigates up.
        arguments?.let {
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER", false)
            numberSentence = it.getString("NUMBER_SENTENCE", "")
            routeObject = try {
                 Gson().fromJson(routeJson, TestLevelRouteObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = it.getBoolean("IS_HISTORY", false)
        }

        // Observed with the fragment as owner, so this lasts until onDestroy; each emission
        // rebuilds the child for the current mode.
        viewModel.sessionEvent.observe(this) {
            showContent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_test_level_route, container, false)
            binding = FragmentTestLevelRouteBinding(view as FrameLayout, view)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    override fun onDestroy() {
        isViewDestroyed = true
        if (activity?.isChangingConfigurations != true) {
            routeJson = ""
        }
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady stops setup from running again when the view is recreated around the reused
        // binding.
        if (!isReady) {
            isReady = true

            navController = Navigation.findNavController(view)
            if (isHistory) {
                practiceMode = 1
            }
            showContent()
        }
    }

    fun showContent() {
        binding?.let {
            if(!isViewDestroyed){

                // The same enter animation is used for pop-enter, and both exits fade out.
                val animIn = if(isFadeTransition) R.anim.fade_in_200 else R.anim.slide_in_left_300

                val fragment = childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        animIn,
                        R.anim.fade_out_300,
                        animIn,
                        R.anim.fade_out_300
                    )
                }

                when (practiceMode) {
                    0 -> {
                        startTime = Date().time
                        // A route without a time gives 0; the Int is widened to Long for the
                        // bundle.
                        val time = (routeObject?.route?.time ?: 0).toLong()

                        PracticeTestFragment.routeJson = Gson().toJson(routeObject)
                        val practiceFragment = PracticeTestFragment()
                        practiceFragment.arguments = Bundle().apply {
                            putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                            putString("NUMBER_SENTENCE", numberSentence)
                            putLong("TIME_PRACTICE", time)
                        }
                        practiceFragment.navigationListener = onFinishListener
                        // The practice screen reports the updated route, which replaces
                        // routeObject before the switch to the answer screen with a fade.
                        practiceFragment.resultListener = ValueCallback2 { routeObject = it as TestLevelRouteObject?; onResultListener.onDoubleTap() }
                        currentFragment = practiceFragment
                        fragment.replace(binding!!.container.id, currentFragment!!, null)
                        // Allowing state loss lets the swap happen after the state is saved, but a
                        // swap made then is not restored.
                        fragment.commitAllowingStateLoss()
                    }
                    1 -> {
                        // Example: onViewDetailListener sets mode 1 with isFadeTransition false,
                        // so this branch navigates up; onResultListener sets it true, so the
                        // answer screen is built.
                        if(!isHistory) {
                            if (routeObject != null && isFadeTransition) {
                                AnswerTestLevelRouteFragment.routeJson = Gson().toJson(routeObject)
                                currentFragment = AnswerTestLevelRouteFragment.newInstance(
                                    isRetry, startTime, Date().time,
                                    onViewDetailListener, onFinishListener, onRetryClickListener
                                )
                                fragment.replace(binding!!.container.id, currentFragment!!, null)
                                fragment.commitAllowingStateLoss()
                            } else {
                                navController.navigateUp()
                            }
                        } else {
                            if (routeObject != null) {
                                AnswerTestLevelRouteFragment.routeJson = Gson().toJson(routeObject)
                                // History has no retry: isRetry is forced false and no retry
                                // listener is passed.
                                currentFragment = AnswerTestLevelRouteFragment.newInstance(
                                    false, startTime, Date().time,
                                    onViewDetailListener, onFinishListener, null
                                )
                                fragment.replace(binding!!.container.id, currentFragment!!, null)
                                fragment.commitAllowingStateLoss()
                            } else {
                                navController.navigateUp()
                            }
                        }
                    }
                }
            }
        }
    }

    private val onRetryClickListener = object : DoubleTapListener {
        override fun onDoubleTap() {
            // Back to practice with isFadeTransition still true from the result, so practice now
            // fades in instead of sliding in.
            isRetry = true
            practiceMode = 0
            showContent()
        }
    }

    private val onResultListener = object : DoubleTapListener {
        override fun onDoubleTap() {
            practiceMode = 1
            isFadeTransition = true
            this@TestLevelRouteFragment.showContent()
        }
    }

    private val onViewDetailListener = object : DoubleTapListener {
        override fun onDoubleTap() {
            practiceMode = 1
            isFadeTransition = false
            showContent()
        }
    }

    private val onFinishListener = object : DoubleTapListener {
        override fun onDoubleTap() {
            if(isHistory){
                navController.navigateUp()
            } else {
                // the route tab reloads the route the result placed (RouteEventHandler kind 0)
                viewModel.cacheEvent.value = "ON_COMPLETE_TEST_LEVEL_ROUTE"
                navController.navigate(R.id.to_main_from_test_level_route)
            }
        }
    }
}
