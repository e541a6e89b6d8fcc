/*
 * Hosts the route flow's child screens in one container and picks which one to show from saved
 * progress flags. A loading and error shell from fragment_route is built once and reused, and its
 * reload button calls fetchRouteData. If prefs.statusSignIn is not 0, that method requests route
 * data from ApiClient with the stored level and the access token read from the saved profile;
 * otherwise it goes straight to handleRouteState. handleRouteState updates the progress flags in
 * prefs, then checkRouteStep reads them and calls navigateToStep, which replaces the child
 * fragment and hands it this fragment's callbacks. Six activity-scoped view model events are
 * routed to RouteEventHandler, and the companion helpers request route detail and store it in
 * TypeRouteDB keyed by level and user.
 */
package com.belmevex.migiitoeic.view.fragment.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction as BackStackRecord
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import bindings.ExplainLayoutBinding
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.view.fragment.route.ChooseTargetScorerFragment
import app.route.IntroduceFragment
import app.route.OverviewRouteFragment
import app.route.PrepareTestLevelFragment
import app.route.RouteDetailFragment
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.dialog.CallbackDispatcher
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.StatusListener
import app.banner.events.ToggleCallback
import app.banner.events.ValueCallback2
import app.fragment.ChooseTargetLevelFragment
import app.home.HomeSaleController
import app.home.RouteCompletionCallback
import app.home.RouteEventHandler
import app.home.RouteFragmentHolder
import app.home.RouteDataCallback as RouteLoadCallback
import app.network.ApiClient
import app.network.TypeRouteDBItem
import observer.ObserverAdapter
import app.viewmodel.AppEventViewModel

class RouteFragment : BaseFragment() {
    var binding: ExplainLayoutBinding? = null
    /**
     * Scoped to the host activity, so these events are shared with anything else in that activity
     * that observes the same view model.
     */
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Passed to PrepareTestLevelFragment in step 1; scorerCallback below is a separate holder over
     * this same fragment, given to OverviewRouteFragment in step 2.
     */
    @JvmField val testCallback = RouteFragmentHolder(this)
    /**
     * Holds the last child created by navigateToStep; checkRouteStep tests its type to decide
     * whether to reload PrepareTestLevelFragment in place.
     */
    @JvmField var currentFragment: BaseFragment? = null
    /**
     * One dispatcher shared by the intro, overview, target scorer and target level children.
     */
    val nextFragmentCallback = CallbackDispatcher(14, this)
    /**
     * Like the other nullable callbacks, this is read when a child is built, so assigning it after
     * a step is shown does not reach that child; step 4 also calls it with 4 right after
     * committing.
     */
    @JvmField var routeCallback: IdCallback? = null
    var testLevelCallback: IdCallback? = null
    var optionCallback: HomeSaleController? = null
    val scorerCallback = RouteFragmentHolder(this)
    /**
     * Consumed by checkRouteStep, which clears it on every call; it only has an effect while
     * PrepareTestLevelFragment is current and no target score is chosen.
     */
    @JvmField var needsPrepareTest = false
    var isRouteLoaded = false
    var scoreCallback: ValueCallback2? = null
    var routeOptionCallback: HomeSaleController? = null
    var routeStepCallback: DoubleTapListener? = null
    var routeActionCallback: StatusListener? = null
    @JvmField var introCallback: ToggleCallback? = null
    var isActive = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each of the six events goes to a RouteEventHandler with its own index from 0 to 5.
        // Observing with the fragment as owner ties them to the fragment's lifecycle rather than
        // its view's, so they survive view recreation and are removed when the fragment is
        // destroyed.
        viewModel.cacheEvent.observe(
            this,
            ObserverAdapter(9, RouteEventHandler(this, 0))
        )
        viewModel.loadEvent.observe(
            this,
            ObserverAdapter(9, RouteEventHandler(this, 1))
        )
        viewModel.errorEvent.observe(
            this,
            ObserverAdapter(9, RouteEventHandler(this, 2))
        )
        viewModel.successEvent.observe(
            this,
            ObserverAdapter(9, RouteEventHandler(this, 3))
        )
        viewModel.updateEvent.observe(
            this,
            ObserverAdapter(9, RouteEventHandler(this, 4))
        )

        viewModel.resetEvent.observe(
            this,
            ObserverAdapter(9, RouteEventHandler(this, 5))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is built once and kept, so later calls reuse the same view tree instead of
        // inflating again. When it is reused, the old root is first detached from its previous
        // parent, because a view that already has a parent cannot be attached to another
        // container.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_route, container, false)
            // Every child view of the layout is required; the id of the first missing one is reported
            var missingId = R.id.btn_reload
            val btnReload = com.bumptech.glide.c_2.e(view, R.id.btn_reload) as CardView?
            if (btnReload != null) {
                // The root is cast to FrameLayout and passed to the binding twice.
                val rootLayout = view as FrameLayout
                missingId = R.id.img_error
                val imgError = com.bumptech.glide.c_2.e(view, R.id.img_error) as ImageView?
                if (imgError != null) {
                    missingId = R.id.pb_loading
                    val pbLoading = com.bumptech.glide.c_2.e(view, R.id.pb_loading) as ProgressBar?
                    if (pbLoading != null) {
                        missingId = R.id.relative_error
                        val relativeError = com.bumptech.glide.c_2.e(view, R.id.relative_error) as RelativeLayout?
                        if (relativeError != null) {
                            missingId = R.id.tv_title_error
                            val tvTitleError = com.bumptech.glide.c_2.e(view, R.id.tv_title_error) as TextView?
                            if (tvTitleError != null) {
                                binding = ExplainLayoutBinding(
                                    rootLayout,
                                    btnReload,
                                    rootLayout,
                                    imgError,
                                    pbLoading,
                                    relativeError,
                                    tvTitleError,
                                    7
                                )
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null; missingId then holds the id of
            // that lookup.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            ((binding!!.root as FrameLayout).parent as? ViewGroup)?.removeView(binding!!.root as FrameLayout)
        }

        return binding!!.root.run {
            binding!!.root as FrameLayout
        }
    }

    override fun onViewCreated(view: View) {
        // The binding outlives the view, so the background and click listener are set only the
        // first time; isReady stays true afterwards.
        if (isReady) return
        Log.d("Test navigation", "RouteFragment")

        isReady = true

        (binding!!.button as CardView).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)

        // Logs only whether a token exists, never its value.
        Log.d("access_token", "access_token present = " + this.accessToken.isNotEmpty())
        (binding!!.button as CardView).setOnClickListener {

            fetchRouteData()
        }
    }

    /**
     * Shows the progress bar first. When prefs.statusSignIn is not 0, it requests data for
     * prefs.levelRoute with the access token and leaves the outcome to RouteLoadCallback;
     * otherwise it skips the request and calls handleRouteState(false, false).
     */
    fun fetchRouteData() {
        setLoadingState(true, false, false)
        if (this@RouteFragment.prefs.statusSignIn != 0) {
            ApiClient().requestLevel(
                this@RouteFragment.prefs.levelRoute,
                this@RouteFragment.accessToken,
                RouteLoadCallback(this, 0)
            )
            return
        }
        this@RouteFragment.handleRouteState(false, false)
    }

    /**
     * Hides both loading and error, updates flags, then picks the step. With save true, the test
     * level, target score and score-fragment key are all marked done. With save false and stop
     * true, the target score and test level flags are cleared; with both false, no flags change.
     * introCallback gets true when not saving and false when saving.
     */
    fun handleRouteState(save: Boolean, stop: Boolean) {
        this.setLoadingState(false, false, true)
        if (!save) {
            if (stop) {
                this.prefs.isDidChooseTargetScoreRoute = false
                this.prefs.isDidTestLevelRoute = false
            }
            introCallback?.onToggle(true)
            checkRouteStep()
        } else {
            introCallback?.onToggle(false)
            this.prefs.isDidTestLevelRoute = true
            val preferences = this.prefs.preferences
            // This key is written straight to preferences while the other two go through prefs
            // properties; checkRouteStep reads it by the same literal key, so the two strings must
            // match.
            preferences.edit().putBoolean("isDidChooseScoreRouteFragment", true).apply()
            this.prefs.isDidChooseTargetScoreRoute = true
            checkRouteStep()
        }
    }

    /**
     * The first true flag wins, so (true, true, false) shows only the progress bar. With all three
     * false, nothing changes. The error layout is INVISIBLE during loading, so it keeps its space,
     * and GONE in the other two cases.
     */
    fun setLoadingState(showLoading: Boolean, showError: Boolean, showContent: Boolean) {
        if (showLoading) {
            (binding!!.errorLayout as RelativeLayout).visibility = View.INVISIBLE
            (binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
        } else if (showError) {
            (binding!!.errorLayout as RelativeLayout).visibility = View.VISIBLE
            (binding!!.progressBar as ProgressBar).visibility = View.GONE
        } else if (showContent) {
            (binding!!.errorLayout as RelativeLayout).visibility = View.GONE
            (binding!!.progressBar as ProgressBar).visibility = View.GONE
        }
    }

    /**
     * The order of checks sets the priority. Example: intro done, score-fragment key set, target
     * score chosen but test level not done gives step 1. With both done and
     * isFirstOverViewRouteFragment true it gives step 2; with it false it gives step 3.
     */
    fun checkRouteStep() {
        // These four reads feed only the log line; the decisions below read prefs again.
        val didIntroduceRoute = this.prefs.preferences.getBoolean("isDidIntroduceRoute", false)
        val didChooseTargetScoreRoute = this.prefs.isDidChooseTargetScoreRoute
        val didTestLevelRoute = this.prefs.isDidTestLevelRoute
        val didChooseScoreRouteFragment = this.prefs.preferences.getBoolean(
            "isDidChooseScoreRouteFragment",
            false
        )
        Log.d(
            "check_route",
            "a1 = ${didIntroduceRoute}_${didChooseTargetScoreRoute}_${didTestLevelRoute}_$didChooseScoreRouteFragment"
        )
        // While PrepareTestLevelFragment is showing and no target score is chosen, a pending
        // needsPrepareTest reloads that fragment's test status in place instead of replacing it.
        if (this.currentFragment is PrepareTestLevelFragment && !this.prefs.isDidChooseTargetScoreRoute) {
            if (this.needsPrepareTest) {
                this.needsPrepareTest = false
                (this.currentFragment as PrepareTestLevelFragment).loadTestStatus()
                return
            }
        }
        this.needsPrepareTest = false
        // With no intro recorded, IntroduceFragment is shown whatever the other flags say.
        if (!this.prefs.preferences.getBoolean("isDidIntroduceRoute", false)) {
            navigateToStep(0, false)
            return
        }
        // After the intro, ChooseTargetScorerFragment comes before any target score or test level
        // check.
        if (!this.prefs.preferences.getBoolean("isDidChooseScoreRouteFragment", false)) {
            navigateToStep(4, false)
            return
        }
        if (!this.prefs.isDidChooseTargetScoreRoute || !this.prefs.isDidTestLevelRoute) {
            navigateToStep(1, false)
        } else if (this.prefs.isFirstOverViewRouteFragment) {
            navigateToStep(2, false)
        } else if (this.prefs.preferences.getBoolean("isDidIntroduceRoute", false) && this.prefs.isDidTestLevelRoute) {
            navigateToStep(3, false)
        }
    }

    /**
     * Returns early when detached, because childFragmentManager needs an attached fragment. push
     * only adds slide and fade animations, and every caller in this class passes false. Steps
     * outside 0 to 5 return without committing.
     */
    fun navigateToStep(step: Int, push: Boolean) {
        if (!isAdded) return

        val fragmentManager: FragmentManager = this.childFragmentManager
        val transaction: BackStackRecord = fragmentManager.beginTransaction()
        if (push) {
            transaction.setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
            )
        }

        when (step) {
            0 -> {
                // Every child except ChooseTargetLevelFragment gets an argument: POS equal to its
                // step number, or in step 4 a FROM_HOME_FRAGMENT flag set to false.
                val intentFragment = IntroduceFragment()
                intentFragment.arguments = Bundle().apply { putInt("POS", 0) }
                intentFragment.nextListener = this@RouteFragment.nextFragmentCallback
                intentFragment.practiceListener = this@RouteFragment.routeCallback
                // currentFragment is set before the commit, so checkRouteStep sees the new child
                // even while the transaction is still pending.
                currentFragment = intentFragment
                // Every step replaces the same container, so only one route child is present at a
                // time.
                transaction.replace(R.id.fragment_route, intentFragment, null)
            }

            1 -> {
                val targetFragment = PrepareTestLevelFragment()
                targetFragment.arguments = Bundle().apply { putInt("POS", 1) }
                targetFragment.viewModel = this@RouteFragment.testCallback
                targetFragment.listener = this@RouteFragment.testLevelCallback
                targetFragment.callback = this@RouteFragment.routeCallback

                currentFragment = targetFragment

                transaction.replace(R.id.fragment_route, targetFragment, null)
            }

            2 -> {
                val optionListener = this@RouteFragment.optionCallback
                val routeListener = this@RouteFragment.routeCallback
                val overviewFragment = OverviewRouteFragment()
                overviewFragment.arguments = Bundle().apply { putInt("POS", 2) }
                overviewFragment.processCallback = optionListener
                overviewFragment.routeListener = nextFragmentCallback
                overviewFragment.positionListener = routeListener
                overviewFragment.routeAdapter = scorerCallback
                currentFragment = overviewFragment
                transaction.replace(R.id.fragment_route, overviewFragment, null)
            }

            3 -> {
                val optionListener = optionCallback
                val scrollListener = routeCallback
                val pointsListener = routeOptionCallback
                val scrollHelper = routeActionCallback
                val practiceHelper = routeStepCallback
                val routeDetailFragment = RouteDetailFragment()
                routeDetailFragment.arguments = Bundle().apply { putInt("POS", 3) }
                routeDetailFragment.scrollListener = scrollListener
                // The names do not line up here: optionCallback goes into dayCountView and
                // routeOptionCallback into pointsView.
                routeDetailFragment.dayCountView = optionListener
                routeDetailFragment.pointsView = pointsListener
                routeDetailFragment.scrollHelper = scrollHelper
                routeDetailFragment.practiceHelper = practiceHelper

                currentFragment = routeDetailFragment

                transaction.replace(R.id.fragment_route, currentFragment!!, null)
            }

            4 -> {
                val routeListener = this@RouteFragment.routeCallback
                val targetScorerFragment = ChooseTargetScorerFragment()
                targetScorerFragment.arguments = Bundle().apply {
                    putBoolean(
                        "FROM_HOME_FRAGMENT",
                        false
                    )
                }
                targetScorerFragment.adapter = nextFragmentCallback
                currentFragment = targetScorerFragment

                transaction.replace(R.id.fragment_route, currentFragment!!, null)
                // Step 4 commits and notifies routeCallback itself, then returns so the
                // shared commit at the end is not run a second time.
                transaction.commitAllowingStateLoss()
                routeListener?.onIdSelected(4)

                return
            }

            5 -> {
                val targetLevelFragment = ChooseTargetLevelFragment()
                targetLevelFragment.viewModel = nextFragmentCallback
                currentFragment = targetLevelFragment
                transaction.replace(R.id.fragment_route, currentFragment!!, null)
            }

            else -> return
        }
        // commitAllowingStateLoss lets the switch run after state has been saved without throwing,
        // but the change can be lost if that saved state is later restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Parsed from prefs.profileUserJson on every read. A malformed string is caught and, like a
     * missing user or token, yields an empty string; in this class the value is only sent with
     * requests or checked for emptiness.
     */
    val accessToken: String
        get() {
            var userJSONObject: UserProfileJSONObject? = null
            try {
                userJSONObject = Gson().fromJson(this.prefs.profileUserJson, UserProfileJSONObject::class.java) as UserProfileJSONObject?
            } catch (e: JsonSyntaxException) {
            }
            return if (userJSONObject != null && userJSONObject.user != null && userJSONObject.user!!.accessToken != null) userJSONObject.user!!.accessToken.toString() else ""
        }

    companion object {
        const val STATE_ID = 0
        const val defaultPos: Int = 0
        // the same position under the name the route callbacks read
        const val DEFAULT_POS = defaultPos

        /**
         * Sends the same level request as fetchRouteData but does not check statusSignIn or show
         * the progress bar. The result goes to RouteCompletionCallback, which is handed the reload
         * and showLoading flags.
         */
        @JvmStatic
        fun requestRouteDetail(
            routeFragment: RouteFragment,
            reload: Boolean,
            showLoading: Boolean
        ) {
            ApiClient().requestLevel(
                routeFragment.prefs.levelRoute,
                routeFragment.accessToken,
                RouteCompletionCallback(routeFragment, reload, showLoading)
            )
        }

        @JvmStatic
        fun saveRouteDetail(routeFragment: RouteFragment, data: String) {
            // requireContext throws when the fragment is not attached, so the save is skipped
            // silently in that case. The key combines level and user: level 2 and user 15 give
            // dataRouteDetail_2_15.
            if (routeFragment.isAdded) {
                TypeRouteDB.lock.insertItem(
                    routeFragment.requireContext(),
                    TypeRouteDBItem(
                        "dataRouteDetail_" + routeFragment.prefs.levelRoute + "_" + routeFragment.prefs.userIdString,
                        data
                    )
                )
            }
        }
    }
}
