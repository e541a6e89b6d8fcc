/*
 * Hosts the app's home screen: a five-page view pager (practice, exam, route, upgrade, settings)
 * driven by a bottom navigation bar, under a shared toolbar whose title, icons and route-level
 * badge change with the page. onCreate restores the selected tab and any child pages the fragment
 * manager kept, and subscribes to the two activity-scoped view models. onViewCreated creates the
 * missing pages, gives each page the callbacks held in this fragment's fields, and builds the
 * pager. Each tab switch goes through a select*Tab method that moves the pager, updates the menu
 * check marks and selectedTab, then refreshes the header through restoreBottomNav and
 * updateTabViews. The fragment also queries Play Core for an app update and can start an immediate
 * update flow, and switchTabDelayed steps across the tabs, posting delayed runnables that receive
 * a bottom-navigation item and pixel sizes.
 */
package com.belmevex.migiitoeic.view.fragment.home

import app.listener.dispatch.ActionDispatcher
import com.google.android.play.core.review.ReviewManager as AdLoader
import app.base.BaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import dispatch.CallbackDispatcher
import animation.ViewAnimator as ViewIds
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.android.play.core.review.ReviewManagerFactory
import app.home.HistoryResultCallback
import app.home.HomeFragmentListener as HomeActionCallback
import app.home.HomeButtonClickListener
import app.home.HomeExamClickListener
import app.home.HomeFragmentCallback
import app.home.HomeGuideDelayRunnable
import app.home.HomeGuideRunnable
import app.home.HomeGuideRunnable2
import app.home.HomeScreenTask as HomeInitTask
import app.home.HomeInstallStateListener
import app.home.HomeSaleController
import app.home.HomeSyncResultHandler
import app.home.PracticeFragment
import app.home.SettingsFragment
import app.home.TestFragment
import app.ads.InterstitialAdManager
import com.belmevex.migiitoeic.databinding.FragmentHomeBinding as ScreenBinding
import app.adapter.ClickHandler3 as ClickHandler
import cache.RouteCache
import app.event.Event
import app.event.EventType as EventKind
import app.adapter2.QuestionPagerAdapter
import app.viewmodel.AppEventViewModel
import viewmodel.MainViewModel
import app.language.AppUtils
import androidx.navigation.Navigation

/**
 * Serves as the bottom bar's item listener and as the click listener for four toolbar controls, so
 * both kinds of input arrive in this class.
 */
class HomeFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null and otherwise
     * reuses the same view tree, so the views and the pager adapter survive a return from the back
     * stack.
     */
    @JvmField var binding: ScreenBinding? = null
    /**
     * Pager pages. After a restore, onCreate fills them from the child fragment manager; otherwise
     * onViewCreated creates them. In both cases onViewCreated wires them to this fragment's
     * callbacks.
     */
    @JvmField var practiceFragment: PracticeFragment? = null
    var listFragment: TestFragment? = null
    @JvmField var upgradeFragment: UpgradeFragment? = null
    @JvmField var settingFragment: SettingsFragment? = null
    @JvmField var routeFragment: RouteFragment? = null
    /**
     * Index of the page shown, 0 to 4 in pager order. It is saved under "posTabSelected", and
     * every select*Tab method checks it first, returning when that tab is already current.
     */
    var selectedTab = 0
    /**
     * Target height for the bottom bar when restoreBottomNav grows it back from 0. It is read from
     * prefs in onViewCreated.
     */
    var navOffset = 0
    @JvmField var isLoading = false

    @JvmField var adLoader: AdLoader? = null
    @JvmField var appUpdateManager: AppUpdateManager? = null
    @JvmField var pendingRefresh = false
    /**
     * When this is set, the next restoreBottomNav call animates the bottom bar open and clears the
     * flag, so the animation runs only once.
     */
    var needsNavAnimation = false
    var unusedCounter = 0
    /**
     * Checked when switching to the practice or premium tab. Practice shows headerView again.
     * Premium hides it, stores today's date under pendingSourceTag and clears this flag.
     */
    @JvmField var isHeaderHidden: Boolean = false
    @JvmField var headerView: View? = null
    var titleView: TextView? = null

    /**
     * Tab positions must match both the order in which pages are added to the adapter and the
     * order of the bottom menu items, because the select*Tab methods pass the same number to
     * setCurrentItem and to menu.getItem. Practice uses defaultMarker (0).
     */
    @JvmField val examTabIndex = 1
    @JvmField val routeTabIndex = 2
    @JvmField val upgradeTabIndex = 3
    @JvmField val settingTabIndex = 4

    val viewModel by activityViewModels<MainViewModel>()
    val eventViewModel by activityViewModels<AppEventViewModel>()

    /**
     * Each HomeActionCallback pairs this fragment with an integer code, and one code can appear on
     * several fields (1 on routeSettingCallback, practiceItemCallback and upgradeStartCallback; 0
     * on three others). The objects are created once per fragment instance, so pages re-wired in
     * onViewCreated receive the same instances again.
     */
    val ratingCallback = HomeActionCallback(this, 16)
    @JvmField val upgradeCallback = HomeActionCallback(this, 5)

    val checkSaleLocalCallback = HomeActionCallback(this, 0)

    val localSaleCallback = HomeActionCallback(this, 0)

    val fragmentListener =
        HomeSaleController(this)

    @JvmField var pendingSourceTag: String = ""
    val tabTitleCache =
        HashMap<Int, Int>()
    val tabIconCache =
        HashMap<Int, Long>()

    val upgradeListener =
        HomeSaleController(this)

    val saveClickCallback =
        ActionDispatcher(15, this)

    @JvmField val premiumCallback =
        HistoryResultCallback(this)

    @JvmField val subscribeCallback =
        HomeSyncResultHandler(this)

    val routeCallback =
        HomeActionCallback(this, 14)

    val examCallback =
        HomeActionCallback(this, 7)

    @JvmField val routeLevelCallback =
        HomeActionCallback(this, 13)

    val routeProgressCallback =
        HomeActionCallback(this, 2)

    val testLevelRouteCallback =
        CallbackDispatcher(this, 3)

    val routeFinishCallback =
        HomeSaleController(this)

    val routeResultCallback =
        HomeExamClickListener(this)

    val routeSettingCallback =
        HomeActionCallback(this, 1)

    val routeStartCallback =
        HomeActionCallback(this, 26)

    val itemSaveCallback =
        HomeActionCallback(this, 10)

    val itemClickCallback =
        HomeActionCallback(this, 12)

    // layout state of the route tab header; -1 hides the level badge
    @JvmField var badgeState = -1

    val practiceItemCallback =
        HomeActionCallback(this, 1)

    val settingPrefsCallback =
        HomeActionCallback(this, 2)

    val settingUserCallback =
        HomeActionCallback(this, 4)

    @JvmField val practiceStartCallback =
        HomeActionCallback(this, 0)

    val upgradeStartCallback =
        HomeActionCallback(this, 1)

    val settingRatingCallback =
        HomeActionCallback(this, 15)

    val updateListener = HomeInstallStateListener(this)

    /**
     * Request code for the immediate update flow started in launchUpdateFlow. onActivityResult
     * acts only on this code.
     */
    val updateRequestCode = 99

    val settingAdsCallback =
        HomeActionCallback(this, 23)

    val practiceSaveCallback =
        HomeActionCallback(this, 17)

    val upgradeSaveCallback =
        HomeActionCallback(this, 22)

    val upgradeItemCallback =
        HomeActionCallback(this, 4)

    @JvmField val examSaveCallback =
        HomeActionCallback(this, 9)

    @JvmField val lifecycleHelper = RouteCache()

    /**
     * Registers the LiveData observers here, with the fragment itself as lifecycle owner, so each
     * observer is added once per fragment instance even though onViewCreated can run for more than
     * one view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, picks up the current tab and the pages the child fragment manager
        // recreated. It looks them up by the "android:switcher:<pager id>:<position>" tags that
        // FragmentPagerAdapter gives its pages. A missing page, or one of the wrong type, leaves
        // the field null, and onViewCreated then builds a new one.
        savedInstanceState?.let {
            selectedTab = it.getInt("posTabSelected")
            practiceFragment =
                childFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (defaultMarker)) as? PracticeFragment
            listFragment =
                childFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (examTabIndex)) as? TestFragment
            routeFragment =
                childFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (routeTabIndex)) as? RouteFragment
            upgradeFragment =
                childFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (upgradeTabIndex)) as? UpgradeFragment
            settingFragment =
                childFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (settingTabIndex)) as? SettingsFragment
        }

        // The codes repeat between the two view models (2, 3, 5, 6 and 8 appear on both), so a
        // code alone does not identify which event source fired.
        viewModel.premiumEvent.observe(this, HomeFragmentCallback(this, 2))
        viewModel.signInEvent.observe(this, HomeFragmentCallback(this, 3))
        viewModel.removeAdsEvent.observe(this, HomeFragmentCallback(this, 4))
        viewModel.changeLevelRouteEvent.observe(this, HomeFragmentCallback(this, 5))
        viewModel.evaluateHistoryEvent.observe(this, HomeFragmentCallback(this, 6))
        viewModel.selectedDetailRouteEvent.observe(this, HomeFragmentCallback(this, 7))
        viewModel.eventInfoUpdateEvent.observe(this, HomeFragmentCallback(this, 8))
        viewModel.showDownloadDialogEvent.observe(this, HomeFragmentCallback(this, 9))
        viewModel.removeAccountEvent.observe(this, HomeFragmentCallback(this, 1))
        // what the other screens post into the shared AppEventViewModel
        eventViewModel.topicEvent.observe(this, HomeFragmentCallback(this, 2))
        eventViewModel.noteEvent.observe(this, HomeFragmentCallback(this, 3))
        eventViewModel.selectEvent.observe(this, HomeFragmentCallback(this, 8))
        eventViewModel.routeEvent.observe(this, HomeFragmentCallback(this, 5))
        eventViewModel.practiceBundle.observe(this, HomeFragmentCallback(this, 6))
    }

    /**
     * Builds the binding by hand from the inflated layout, checking every required child view.
     * Later calls return the same root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the fragment comes back from the back stack, the old root can still be attached to
        // its previous container. Adding a view that already has a parent throws
        // IllegalStateException, so the else branch detaches the root first.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_home, container, false)
            // bind every child view; the first one missing is reported
            var missingId = R.id.app_bar
            val newBinding = run {
                val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) ?: return@run null
                missingId = R.id.bottom_navigation
                val bottomNavigation =
                    ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation) ?: return@run null
                missingId = R.id.btn_continue
                val btnContinue = ViewBindings.findChildViewById<CardView>(view, R.id.btn_continue) ?: return@run null
                missingId = R.id.ic_choose_level
                val icChooseLevel = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_choose_level) ?: return@run null
                missingId = R.id.ic_information
                val icInformation = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_information) ?: return@run null
                missingId = R.id.ic_premium
                val icPremium = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_premium) ?: return@run null
                missingId = R.id.ic_tracking_route_map
                val icTrackingRouteMap =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.ic_tracking_route_map) ?: return@run null
                missingId = R.id.iv_bottom
                val ivBottom = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bottom) ?: return@run null
                missingId = R.id.layout_tool_bar
                val layoutToolBar =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_tool_bar) ?: return@run null
                missingId = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar) ?: return@run null
                missingId = R.id.tv_continue
                val tvContinue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue) ?: return@run null
                missingId = R.id.tv_label_level
                val tvLabelLevel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_label_level) ?: return@run null
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@run null
                missingId = R.id.view_line
                val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line) ?: return@run null
                missingId = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<CustomViewPager>(view, R.id.view_pager) ?: return@run null
                // The cast requires fragment_home's top-level view to be a RelativeLayout; any
                // other type throws ClassCastException here.
                ScreenBinding(
                    view as RelativeLayout, appBar, bottomNavigation, btnContinue, icChooseLevel, icInformation,
                    icPremium, icTrackingRouteMap, ivBottom, layoutToolBar, toolBar, tvContinue, tvLabelLevel,
                    tvTitle, viewLine, viewPager
                )
            }
            binding = newBinding
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * Does nothing while the fragment is not added, since requireActivity would throw. Otherwise
     * it shows the confirm dialog only while prefs.showDialogDownloadWhenPremium is 0, passing
     * callbacks with codes 3 and 1.
     */
    fun showDownloadDialog() {
        if (!isAdded) return
        if (prefs.showDialogDownloadWhenPremium == 0) {
            AppUtils.showDownloadConfirmDialog(
                requireActivity(),
                HomeActionCallback(this, 3),
                HomeActionCallback(this, 1)
            )
        }
    }

    /**
     * The body runs once per fragment instance. The reused view from onCreateView comes back here
     * with isViewInitialized already true, so listeners, pages and the adapter are not set up
     * twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isViewInitialized) return
        isViewInitialized = true
        setNavController(Navigation.findNavController(view))
        InterstitialAdManager(requireContext())

        // Pushes the toolbar content below the status bar, using a top margin equal to the stored
        // status bar height. With a height of 0 or less, the margins stay as inflated.
        if (prefs.statusBarHeight > 0) {
            (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                0,
                prefs.statusBarHeight,
                0,
                0
            )
        }

        val context = requireContext()
        // Falls back to the fragment's context only when applicationContext is null.
        adLoader = ReviewManagerFactory.create(context.applicationContext ?: context)
        // init AppUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())

        navOffset = prefs.bottomNavigationHeight()
        // Counts app opens. Because of the guard above, the counter rises only on the first view
        // setup of each fragment instance.
        prefs.setValueOpenApp(prefs.getValueOpenApp() + 1)

        updateTabViews()

        // Both branches give the page the same thirteen callbacks. The else branch covers a page
        // restored in onCreate, so that page also receives this instance's callbacks.
        if (practiceFragment == null) {
            practiceFragment = PracticeFragment().apply {
                arguments = Bundle().apply {
                    // A new page receives the current tab index in its arguments.
                    putInt("posTabSelected", this@HomeFragment.selectedTab)
                }
                setCallbacks(
                    this@HomeFragment.fragmentListener,
                    this@HomeFragment.practiceStartCallback,
                    this@HomeFragment.saveClickCallback,
                    this@HomeFragment.premiumCallback,
                    this@HomeFragment.subscribeCallback,
                    this@HomeFragment.routeCallback,
                    this@HomeFragment.examCallback,
                    this@HomeFragment.ratingCallback,
                    this@HomeFragment.checkSaleLocalCallback,
                    this@HomeFragment.itemSaveCallback,
                    this@HomeFragment.practiceSaveCallback,
                    this@HomeFragment.itemClickCallback,
                    this@HomeFragment.practiceItemCallback
                )
            }
        } else {
            practiceFragment!!.setCallbacks(
                fragmentListener,
                practiceStartCallback,
                saveClickCallback,
                premiumCallback,
                subscribeCallback,
                routeCallback,
                examCallback,
                ratingCallback,
                checkSaleLocalCallback,
                itemSaveCallback,
                practiceSaveCallback,
                itemClickCallback,
                practiceItemCallback
            )
        }

        // The exam page takes no callbacks, so a restored instance is used as it was found.
        if (listFragment == null) {
            listFragment = TestFragment().apply {
                arguments = Bundle()
            }
        }

        if (upgradeFragment == null) {
            upgradeFragment = UpgradeFragment().apply {
                upgradeCallback = this@HomeFragment.upgradeStartCallback
                userPrefs = this@HomeFragment.upgradeItemCallback
                saleListener = this@HomeFragment.upgradeListener
                purchaseListener = this@HomeFragment.upgradeSaveCallback
            }
        } else {
            upgradeFragment!!.upgradeCallback = upgradeStartCallback
            upgradeFragment!!.userPrefs = upgradeItemCallback
            upgradeFragment!!.saleListener = upgradeListener
            upgradeFragment!!.purchaseListener = upgradeSaveCallback
        }

        // routeProgressCallback is assigned to both routeCallback and testLevelCallback.
        if (routeFragment == null) {
            routeFragment = RouteFragment().apply {
                optionCallback = this@HomeFragment.fragmentListener
                routeCallback = this@HomeFragment.routeProgressCallback
                testLevelCallback = this@HomeFragment.routeProgressCallback
                scoreCallback = this@HomeFragment.testLevelRouteCallback
                routeOptionCallback = this@HomeFragment.routeFinishCallback
                introCallback = this@HomeFragment.routeStartCallback
                routeActionCallback = this@HomeFragment.routeResultCallback
                routeStepCallback = this@HomeFragment.routeSettingCallback
            }
        } else {
            routeFragment!!.optionCallback = fragmentListener
            routeFragment!!.routeCallback = routeProgressCallback
            routeFragment!!.testLevelCallback = routeProgressCallback
            routeFragment!!.scoreCallback = testLevelRouteCallback
            routeFragment!!.routeOptionCallback = routeFinishCallback
            routeFragment!!.introCallback = routeStartCallback
            routeFragment!!.routeActionCallback = routeResultCallback
            routeFragment!!.routeStepCallback = routeSettingCallback
        }

        binding!!.btnContinue.background =
            requireContext().getDrawable(R.drawable.bg_button_green_blue_30)

        // Shows R.string.start once prefs records that the level-route test was done, and
        // R.string.resume before that.
        binding!!.tvContinue.text =
            requireActivity().getString(if (prefs.isDidTestLevelRoute()) R.string.start else R.string.resume)

        if (settingFragment == null) {
            settingFragment = SettingsFragment().apply {
                settingsPresenter = this@HomeFragment.fragmentListener
                sharedPrefsHelper = this@HomeFragment.settingPrefsCallback
                userRepository = this@HomeFragment.settingUserCallback
                ratingManager = this@HomeFragment.settingRatingCallback
                adsRepository = this@HomeFragment.settingAdsCallback
            }
        } else {
            settingFragment!!.settingsPresenter = fragmentListener
            settingFragment!!.sharedPrefsHelper = settingPrefsCallback
            settingFragment!!.userRepository = settingUserCallback
            settingFragment!!.ratingManager = settingRatingCallback
            settingFragment!!.adsRepository = settingAdsCallback
        }

        // Pages are added in tab-index order: practice 0, exam 1, route 2, upgrade 3, settings 4.
        val mAdapter = QuestionPagerAdapter(childFragmentManager, 0)
        mAdapter.addItem(practiceFragment!!)
        mAdapter.addItem(listFragment!!)
        mAdapter.addItem(routeFragment!!)
        mAdapter.addItem(upgradeFragment!!)
        mAdapter.addItem(settingFragment!!)

        binding!!.viewPager.adapter = mAdapter
        // A limit equal to the page count (5) keeps every page alive across tab switches. This
        // lets the select*Tab methods call into any page directly, such as updateCountdown and
        // updateUserUi.
        binding!!.viewPager.offscreenPageLimit = mAdapter.count
        binding!!.viewPager.setCurrentItem(selectedTab, false)
        // The listener is attached before selectedItemId is set, so for a restored tab the select*
        // call returns early here (selectedTab already equals it). The restored pages have no
        // views yet, and the route and settings select* calls use them, so the tab is selected
        // again from practice once the pages are laid out; that sets its title, bottom image and
        // header.
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener(this)
        // Maps the restored tab index to its menu item. Any index outside 1 to 4, including 0,
        // maps to practice.
        val restoredItemId = when (selectedTab) {
            examTabIndex -> R.id.action_exam
            routeTabIndex -> R.id.action_route
            upgradeTabIndex -> R.id.action_premium
            settingTabIndex -> R.id.action_setting
            else -> R.id.action_practice
        }
        binding!!.bottomNavigation.selectedItemId = restoredItemId
        if (restoredItemId != R.id.action_practice) {
            binding!!.bottomNavigation.post {
                selectedTab = defaultMarker
                binding!!.bottomNavigation.selectedItemId = restoredItemId
            }
        }
        // A null tint list lets the menu icons keep their own drawable colours instead of the
        // view's tint.
        binding!!.bottomNavigation.itemIconTintList = null

        Log.d("id_user", "id_user = ${prefs.userId}")

        // Four toolbar controls share onClick. The continue button and the premium icon get their
        // own HomeButtonClickListener, with codes 0 and 1.
        binding!!.icTrackingRouteMap.setOnClickListener(this)
        binding!!.icInformation.setOnClickListener(this)
        binding!!.btnContinue.setOnClickListener(HomeButtonClickListener(this, 0))
        binding!!.icPremium.setOnClickListener(HomeButtonClickListener(this, 1))
        binding!!.tvLabelLevel.setOnClickListener(this)
        binding!!.icChooseLevel.setOnClickListener(this)

        // Runs HomeInitTask half a second after the view is set up.
        Handler(Looper.getMainLooper()).postDelayed(
            HomeInitTask(this, 0), 500
        )

        // Asks Play Core for update availability once per view setup and sends the result to
        // HomeFragmentCallback code 0. onResume repeats the query with code 10.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(HomeFragmentCallback(this, 0)::invoke)
    }

    /**
     * Repeats the update query on every resume. appUpdateManager is null only before onViewCreated
     * has created it, and then nothing is queried.
     */
    override fun onResume() {
        super.onResume()

        appUpdateManager?.let {
            val appUpdateInfoTask = it.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener(HomeFragmentCallback(this, 10)::invoke)
        }
    }

    /**
     * On a MAIN_CREATE event, posts "onRestart_app" to the shared recreateEvent, so observers of
     * the activity-scoped view model receive it.
     */
    override fun eventTypeSave(event: Event) {
        super.eventTypeSave(event)
        if (event.type == EventKind.MAIN_CREATE) {
            Log.d("check_on_save", "MAIN_CREATE")
            viewModel.recreateEvent.value = "onRestart_app"
        }
    }

    /**
     * Called at the end of each select*Tab. It re-opens the bottom bar if it was marked for
     * animation, refreshes the premium icon for the new tab, and expands the app bar with
     * animation.
     */
    fun restoreBottomNav() {
        if (needsNavAnimation) {
            needsNavAnimation = false
            // Grows the bar from height 0 to navOffset, with a duration argument of 200.
            utils.animateHeight(
                binding!!.bottomNavigation, 0, navOffset, 200
            )
        }
        updateBadgeVisibility()
        binding!!.appBar.setExpanded(true, true)
    }

    /**
     * Stores only the tab index. The pages themselves are restored by the child fragment manager
     * and found again in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("posTabSelected", selectedTab)
    }

    /**
     * Pairs with onResume, so the install-state listener is removed whenever the fragment leaves
     * the foreground. A null manager skips the call.
     */
    override fun onPause() {
        super.onPause()
        unregisterUpdateListener()
    }

    /**
     * from is the tab being left and is used as the menu index to uncheck. For example, leaving
     * settings passes 4, which unchecks the settings item and checks exam at 1. A call while exam
     * is already current does nothing.
     */
    fun selectExamTab(from: Int) {
        if (selectedTab == examTabIndex) return
        binding!!.viewPager.setCurrentItem(examTabIndex, false)

        val menu: Menu = binding!!.bottomNavigation.menu
        menu.getItem(from).isChecked = false
        menu.getItem(examTabIndex).isChecked = true
        selectedTab = examTabIndex
        binding!!.tvTitle.text = getString(R.string.exam)
        binding!!.ivBottom.visibility = View.VISIBLE
        binding!!.ivBottom.setImageResource(R.drawable.ic_plus)

        restoreBottomNav()
        updateTabViews()
        // Sets the practice page's isReady flag; the exam, route, premium and settings switches
        // all do this.
        markPracticeDirty()
        logScreenView("Home - Exam Screen")
    }

    fun markPracticeDirty() {
        if (practiceFragment != null) {
            practiceFragment!!.isReady = true
        }
    }

    /**
     * Sets selectedTab before moving the pager and, unlike the other select methods, does not call
     * markPracticeDirty.
     */
    fun selectPracticeTab(from: Int) {
        if (selectedTab == defaultMarker) return
        selectedTab = defaultMarker
        binding!!.viewPager.setCurrentItem(selectedTab, false)
        binding!!.tvTitle.text = getString(R.string.app_name)

        val menu: Menu = binding!!.bottomNavigation.menu
        menu.getItem(from).isChecked = false
        menu.getItem(defaultMarker).isChecked = true

        binding!!.ivBottom.visibility = View.VISIBLE
        binding!!.ivBottom.setImageResource(R.drawable.ic_daily)

        if (isHeaderHidden) {
            headerView?.visibility = View.VISIBLE
        }

        restoreBottomNav()
        updateTabViews()

        logScreenView("Home - Practice Screen")
    }

    /**
     * Calls updateCountdown on the upgrade page before showing it, and hides the bottom image on
     * this tab.
     */
    fun selectPremiumTab(from: Int) {
        if (selectedTab == upgradeTabIndex) return
        upgradeFragment?.updateCountdown()
        binding!!.viewPager.setCurrentItem(upgradeTabIndex, false)
        binding?.bottomNavigation?.menu?.let {
            it.getItem(from).isChecked = false
            it.getItem(upgradeTabIndex).isChecked = true
        }
        selectedTab = upgradeTabIndex
        binding!!.tvTitle.text = getString(R.string.upgrade)
        binding!!.ivBottom.visibility = View.GONE
        // Hides the practice header while on premium, records today's date under pendingSourceTag,
        // then clears isHeaderHidden. After this, selectPracticeTab no longer shows the header.
        if (isHeaderHidden && headerView != null) {
            headerView!!.visibility = View.GONE
            prefs.setDateToday(pendingSourceTag)
            isHeaderHidden = false
        }
        restoreBottomNav()
        updateTabViews()
        markPracticeDirty()
        logScreenView("Home - Premium Screen")
    }

    /**
     * When the route page's isActive flag is set, clears it and calls fetchRouteData, so each time
     * the flag is raised leads to only one fetch on entering the tab.
     */
    fun selectRouteTab() {
        if (selectedTab == routeTabIndex) return
        if (routeFragment != null && routeFragment!!.isActive) {
            routeFragment!!.isActive = false
            routeFragment!!.fetchRouteData()
        }
        binding!!.viewPager.setCurrentItem(routeTabIndex, false)
        val menu: Menu = binding!!.bottomNavigation.menu
        menu.getItem(defaultMarker).isChecked = false
        menu.getItem(routeTabIndex).isChecked = true
        selectedTab = routeTabIndex
        binding!!.tvTitle.text = getString(R.string.route)
        binding!!.ivBottom.visibility = View.GONE
        restoreBottomNav()
        updateTabViews()
        markPracticeDirty()
        logScreenView("Home - Setting Route")
    }

    /**
     * prevTab is captured first because each select method overwrites selectedTab. Returning true
     * lets BottomNavigationView mark the tapped item as selected; an id outside the five tab items
     * returns false and leaves the selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val prevTab = selectedTab
        when (item.itemId) {
            R.id.action_practice -> {
                selectPracticeTab(prevTab)
                return true
            }

            R.id.action_exam -> {
                selectExamTab(prevTab)
                return true
            }

            R.id.action_premium -> {
                selectPremiumTab(prevTab)
                return true
            }

            R.id.action_route -> {
                selectRouteTab()
                return true
            }

            R.id.action_setting -> {
                selectSettingTab(prevTab)
                return true
            }
        }
        return false
    }

    /**
     * Asks the settings page to refresh its user display through updateUserUi before the header is
     * updated.
     */
    fun selectSettingTab(from: Int) {
        if (selectedTab == settingTabIndex) return
        binding!!.viewPager.setCurrentItem(settingTabIndex, false)
        val menu: Menu = binding!!.bottomNavigation.menu
        menu.getItem(from).isChecked = false
        menu.getItem(settingTabIndex).isChecked = true
        selectedTab = settingTabIndex
        binding!!.tvTitle.text = getString(R.string.setting)
        binding!!.ivBottom.visibility = View.GONE
        settingFragment?.updateUserUi()
        restoreBottomNav()
        updateTabViews()
        markPracticeDirty()
        logScreenView("Home - Setting Screen")
    }

    /**
     * Reads the user id from the profile JSON in prefs. Malformed JSON is caught and treated like
     * a missing profile. The result is an empty string when there is no profile, no user or a null
     * id, and otherwise the id's toString().
     */
    fun getUserId(): String {
        val userProfile = try {
            Gson().fromJson(
                prefs.profileUserJson, UserProfileJSONObject::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }

        if (userProfile?.user != null && userProfile.user!!.id != null) {
            return userProfile.user!!.id.toString()
        }

        return ""
    }

    /**
     * Sets the toolbar controls for the current tab. Any tab other than route, or the route tab
     * while badgeState is -1, hides the four route controls. The route tab with badgeState 0 to 4
     * shows the level badge and picks the other controls by state. A badgeState outside -1 to 4
     * leaves the route controls as they were.
     */
    fun updateTabViews() {
        if (selectedTab == defaultMarker || selectedTab == examTabIndex || selectedTab == upgradeTabIndex || selectedTab == settingTabIndex || badgeState == -1) {
            binding?.apply {
                icTrackingRouteMap.visibility = View.GONE
                icInformation.visibility = View.GONE
                tvLabelLevel.visibility = View.GONE
                btnContinue.visibility = View.GONE
                updateBadgeVisibility()
            }
        } else {
            binding?.apply {
                icPremium.visibility = View.GONE
                // Level comes from prefs.getValueShowBanner: 1, 2 and 3 select the 500, 700 and
                // 900 badge and label, and any other value falls back to 500.
                tvLabelLevel.background = requireContext().getDrawable(
                    when (prefs.getValueShowBanner()) {
                        1 -> R.drawable.ic_badge_500
                        2 -> R.drawable.ic_badge_700
                        3 -> R.drawable.ic_badge_900
                        else -> R.drawable.ic_badge_500
                    }
                )
                tvLabelLevel.text = getString(
                    when (prefs.getValueShowBanner()) {
                        1 -> R.string.number500
                        2 -> R.string.number700
                        3 -> R.string.number900
                        else -> R.string.number500
                    }
                )

                // Example: badgeState 2 shows the information icon, the continue button and the
                // badge, and hides the route-map icon. State 3 replaces continue with the
                // route-map icon, 4 hides all four controls, and 0 or 1 show only the badge.
                when (badgeState) {
                    0, 1 -> {
                        icTrackingRouteMap.visibility = View.GONE
                        icInformation.visibility = View.GONE
                        btnContinue.visibility = View.GONE
                        tvLabelLevel.visibility = View.VISIBLE
                    }
                    2 -> {
                        icTrackingRouteMap.visibility = View.GONE
                        icInformation.visibility = View.VISIBLE
                        btnContinue.visibility = View.VISIBLE
                        tvLabelLevel.visibility = View.VISIBLE
                    }
                    3 -> {
                        icTrackingRouteMap.visibility = View.VISIBLE
                        icInformation.visibility = View.VISIBLE
                        btnContinue.visibility = View.GONE
                        tvLabelLevel.visibility = View.VISIBLE
                    }
                    4 -> {
                        icTrackingRouteMap.visibility = View.GONE
                        icInformation.visibility = View.GONE
                        btnContinue.visibility = View.GONE
                        tvLabelLevel.visibility = View.GONE
                    }
                }
            }
        }
        // In both branches, the level chooser is visible only on the practice tab.
        binding!!.icChooseLevel.visibility = if (selectedTab == defaultMarker) View.VISIBLE else View.GONE
    }

    /**
     * Shows the premium icon only for a premium user and never on the route tab. Returns early
     * while the fragment is not added.
     */
    fun updateBadgeVisibility() {
        if (!isAdded) return
        binding!!.icPremium.visibility =
            if (prefs.isPremium() && selectedTab != routeTabIndex) View.VISIBLE else View.GONE
    }

    fun unregisterUpdateListener() {
        appUpdateManager?.unregisterListener(updateListener)
    }

    /**
     * Only the update flow's code 99 is handled. A result other than RESULT_OK passes 1 to the
     * settings page's updateBannerVisibility. RESULT_OK reaches the second branch, because
     * requestCode there is 99 and not 0, and passes -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                settingFragment?.updateBannerVisibility(1)
            } else if (requestCode != 0) {
                settingFragment?.updateBannerVisibility(-1)
            } else {
                settingFragment?.updateBannerVisibility(1)
            }
        }
    }

    companion object {
        /**
         * Position of the practice tab in the pager and in the bottom menu.
         */
        const val defaultMarker = 0
        // the same marker under the names the home screen's callbacks read
        const val DEFAULT_INDEX = defaultMarker
        const val DEFAULT_STATE = defaultMarker
        const val REQUEST_CODE = defaultMarker
        const val REQUEST_TAB = defaultMarker

        // shortens an amount to an "M"/"K" label or groups its digits with dots
        @JvmStatic
        fun formatCount(context: HomeFragment, amount: Long): String {
            // millionsStr holds the amount in millions. From 1,000,000,000 up, it is the whole
            // number of millions; for example, 2,500,000,000 gives "2500". Below that, it is text
            // with two decimals in the default locale; for example, 1,500,000 gives "1.50".
            var millionsStr =
                if (amount / 1000000 > 999) (amount / 1000000).toString() else String.format(
                    "%.2f",
                    amount / 1E6
                )
            // Whole-number strings of seven or more characters keep all but the last six; a
            // decimal string such as "1000.00" (from 999,999,999) is returned as it is.
            if (millionsStr.length > 6 && millionsStr.all { Character.isDigit(it) }) {
                val truncated = StringBuilder()
                // Keeps all but the last six characters: "1000000" (from 1,000,000,000,000)
                // becomes "1M" and "50000000" becomes "50M".
                for (i in 0..millionsStr.length - 7) {
                    truncated.append(millionsStr[i])
                }
                millionsStr = truncated.append("M").toString()
            } else if (millionsStr.length > 4 && millionsStr.all { Character.isDigit(it) }) {
                val thousands = StringBuilder()
                // Reached for whole numbers of five or six characters and keeps all but the last
                // three: "10000" becomes "10K" and "100000" becomes "100K".
                for (i in 0..millionsStr.length - 4) {
                    thousands.append(millionsStr[i])
                }
                millionsStr = thousands.append("K").toString()
            } else if (millionsStr.isNotEmpty()) {
                // Walks the string from the end and adds a dot after every third digit, except
                // before the first character, then reverses the result: "2500" becomes "005.2" and
                // then "2.500". The first non-digit, such as the decimal separator in "1.50",
                // returns the string unchanged.
                val grouped = StringBuilder()
                var count = 0
                for (i in millionsStr.length - 1 downTo 0) {
                    val c = millionsStr[i]
                    if (!Character.isDigit(c)) return millionsStr
                    grouped.append(c)
                    if (++count == 3 && i > 0) {
                        grouped.append(".")
                        count = 0
                    }
                }
                millionsStr = grouped.reverse().toString()
            }
            return millionsStr
        }

        /**
         * Does nothing once the fragment is not added. Otherwise it expands the app bar, converts
         * 16, 8 and 2 dp to pixels, selects a tab and posts a runnable that receives those sizes.
         */
        @JvmStatic
        fun switchTabDelayed(context: HomeFragment, tabIndex: Int) {
            if (context.isAdded) {
                context.binding!!.appBar.setExpanded(true, true)
                val buttonRadius = AppUtils.dpToPx(context.requireContext(), 16)
                val itemMargin = AppUtils.dpToPx(context.requireContext(), 8)
                val iconRadius = AppUtils.dpToPx(context.requireContext(), 2)

                // Step numbers follow a fixed order that differs from tab positions: 0 practice, 1
                // route, 2 exam, 3 premium, 4 settings. Each from argument is the tab the previous
                // step left selected, so the right menu item is unchecked. For example, step 2
                // leaves route (2), and step 0 leaves settings (4).
                when (tabIndex) {
                    defaultMarker -> {
                        context.binding!!.icChooseLevel.visibility = View.VISIBLE
                        context.selectPracticeTab(4)
                        // The practice step waits 500 ms and receives no menu item view, only the
                        // three sizes.
                        Handler(Looper.getMainLooper()).postDelayed(
                            HomeGuideRunnable(context, itemMargin, iconRadius, buttonRadius),
                            500
                        )
                    }

                    1 -> {
                        context.selectRouteTab()
                        // Reaches the item view through the bottom bar's first child, which must
                        // be a BottomNavigationMenuView; item views are indexed by tab position.
                        val routeItem =
                            (context.binding!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(
                                context.routeTabIndex
                            ) as BottomNavigationItemView
                        // The route, exam and premium steps use HomeGuideDelayRunnable with codes
                        // 0, 1 and 2 after 100 ms. The settings step uses HomeGuideRunnable2
                        // without the 8 dp margin.
                        Handler(Looper.getMainLooper()).postDelayed(
                            HomeGuideDelayRunnable(
                                context,
                                routeItem,
                                itemMargin,
                                iconRadius,
                                buttonRadius,
                                0
                            ), 100
                        )
                    }

                    2 -> {
                        context.selectExamTab(context.routeTabIndex)
                        val examItem =
                            (context.binding!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(
                                context.examTabIndex
                            ) as BottomNavigationItemView
                        Handler(Looper.getMainLooper()).postDelayed(
                            HomeGuideDelayRunnable(
                                context,
                                examItem,
                                itemMargin,
                                iconRadius,
                                buttonRadius,
                                1
                            ), 100
                        )
                    }

                    context.upgradeTabIndex -> {
                        context.selectPremiumTab(context.examTabIndex)
                        val premiumItem =
                            (context.binding!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(
                                context.upgradeTabIndex
                            ) as BottomNavigationItemView
                        Handler(Looper.getMainLooper()).postDelayed(
                            HomeGuideDelayRunnable(
                                context,
                                premiumItem,
                                itemMargin,
                                iconRadius,
                                buttonRadius,
                                2
                            ), 100
                        )
                    }

                    context.settingTabIndex -> {
                        context.selectSettingTab(context.upgradeTabIndex)
                        val settingItem =
                            (context.binding!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(
                                context.settingTabIndex
                            ) as BottomNavigationItemView
                        Handler(Looper.getMainLooper()).postDelayed(
                            HomeGuideRunnable2(
                                context,
                                settingItem,
                                iconRadius,
                                buttonRadius
                            ), 100
                        )
                    }
                }

            }
        }

        /**
         * Starts an immediate update with request code 99, and only when the manager exists and
         * update info was given. A null info does nothing.
         */
        @JvmStatic
        fun launchUpdateFlow(context: HomeFragment, appUpdateInfo: AppUpdateInfo?) {
            if (context.appUpdateManager != null) {
                val activity = context.requireActivity()
                if (appUpdateInfo != null) {
                    context.appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        context.updateRequestCode
                    )
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The route-map icon, information icon, level label and level chooser all go through
        // ViewIds.animateClick, which receives the view, a ClickHandler built from the view with
        // code 20, and 0.9f.
        ViewIds.animateClick(v, ClickHandler(v, 20, this), 0.9f)
    }
}
