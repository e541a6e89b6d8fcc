/*
 * Hosts the app's single navigation screen and ties together its long-lived services: Play Billing
 * purchases, offline practice downloads for each part, the premium sale notification alarms, and
 * the view-model events that drive dialogs and layout. onCreate sets things up in a fixed order:
 * the theme before super.onCreate, one-shot cache imports from assets, the billing client with its
 * purchase listener, LiveData observers, and the file downloader. Purchases flow from the billing
 * listener into handlePurchases or handlePurchasesResult. These acknowledge each purchase, report
 * it to the server and update the premium flags in prefs. Downloads start in startPartDownload and
 * continue question by question through downloadPracticeFiles, which publishes progress to one of
 * sixteen per-part streams.
 */
package com.belmevex.migiitoeic.view.activity

import app.listener.dispatch.ActionDispatcher as DialogAction
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.network.ApiClient
import org.greenrobot.eventbus.EventBus as MessageBus
import callback.ResultCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.ActivityMainBinding
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.model.exam.QuestionDBCache
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.notify.PremiumNotifyService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.language.AppPreferences
import app.language.ApiResponseCallback as ResponseCallback
import context.AppContextHolder
import retrofit2.converter.scalars.ScalarsConverterFactory as PlainConverterFactory
import app.dialog.UpgradePremiumDialog as PromptDialog
import question.cache.QuestionDBItem
import app.event.Event
import app.event.EventType
import network.RetrofitBuilder as ServiceBuilder
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import app.banner.events.ActivityCallback
import listener.PurchaseUpdateListener
import app.adsdk.BaseAnalyticsActivity as BaseAdsActivity
import app.adsdk.BillingSetupListener as BillingConnectionListener
import app.adsdk.KeyboardHeightListener as GlobalLayoutListener
import app.adsdk.DialogCallback as MainCallback
import app.adsdk.MainActivityHandler as MainObserver
import app.adsdk.BillingUpdateListener as MainPurchasesListener
import main.PartDownloadCallback
import main.PracticeDownloadListener
import app.adsdk.MainActivityTask as PurchaseResultTask
import main.StartupTask
import app.tasks.DispatchRunnable
import network.EmptyCallback
import app.api2.PurchaseApi as PurchaseService
import viewmodel.MainViewModel
import app.ads.BannerEvent
import app.viewmodel.AppEventViewModel
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

class MainActivity : BaseAdsActivity(), PurchaseUpdateListener, BannerEvent {
    val mainViewModel: MainViewModel by viewModels()
    val eventViewModel: AppEventViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
    val listeners = ArrayList<Any>()
    /**
     * Wall-clock millis of the last back press on the home destination that showed the exit toast;
     * it stays 0 until the first such press.
     */
    var lastBackPressTime = 0L

    var activityCallback: ActivityCallback? = null
    /**
     * Set to true when startPartDownload launches a part; nothing in this class sets it back to
     * false.
     */
    var isDownloading = false
    var isKeyboardShowing = false
    @JvmField var keyboardHeight = 0
    /**
     * Registered on the root container's view tree in onCreate, so it runs on every layout pass of
     * that container.
     */
    val layoutListener = GlobalLayoutListener(this)

    /**
     * Built in onCreate with purchaseListener attached; onDestroy ends its connection only when
     * isBillingReady is true.
     */
    @JvmField var billingClient: BillingClient? = null
    /**
     * Gates checkPurchase and the endConnection call in onDestroy; this class reads it but never
     * assigns it.
     */
    @JvmField var isBillingReady = false
    @JvmField var stateHolder: app.ads.InterstitialAdManager? = null
    /**
     * checkPurchase looks up the requested SKU here; a null or empty list makes it show the error
     * dialog instead of starting a purchase.
     */
    var skuDetailsList: ArrayList<SkuDetails>? = null
    var isBillingChecked = false
    /**
     * Guards showPromptDialog so repeated requests do not stack sheets; this class sets it but
     * never clears it.
     */
    var isPromptShown = false
    // set while the ads-or-upgrade dialog or the order sheet is open (the premium sheet: isPromptShown)
    @JvmField var pendingReload = false
    @JvmField var pendingPurchaseCheck = false

    // Number of files still to be downloaded for the current question
    var remainingDownloads = 0
    /**
     * Not read or written by any method in this class.
     */
    var isDownloadFailed = false
    /**
     * Rebuilt from scratch for every question in downloadPracticeFiles; it holds only the current
     * question's media.
     */
    var downloadList: ArrayList<PracticeDownloadObject>? = null

    val purchaseCallback = MainCallback(this, 0)
    /**
     * Handed to BillingClient.setListener, so purchase updates that come out of launchBillingFlow
     * are delivered to it.
     */
    val purchaseListener = MainPurchasesListener(this, 0)

    /**
     * One counter per part, 1 through 16, each starting at 10; downloadPracticeFiles sets a part's
     * counter back to 10 each time one of that part's questions finishes.
     */
    var retryCountPart1 = 10
    var retryCountPart2 = 10
    var retryCountPart3 = 10
    var retryCountPart4 = 10
    var retryCountPart5 = 10
    var retryCountPart6 = 10
    var retryCountPart7 = 10
    var retryCountPart8 = 10
    var retryCountPart9 = 10
    var retryCountPart10 = 10
    var retryCountPart11 = 10
    var retryCountPart12 = 10
    var retryCountPart13 = 10
    var retryCountPart14 = 10
    var retryCountPart15 = 10
    var retryCountPart16 = 10

    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun startDownload(item: ItemDownloadObject, activity: MainActivity) = activity.startPartDownload(item)

        /** showPromptDialog (the "onShow_premium_bs" sheet) under the name the app.adsdk helpers call it by. */
        @JvmStatic
        fun fetchData(activity: MainActivity) = activity.showPromptDialog()
    }

    /**
     * Starts the offline download of one practice part: it fetches the part's question list, and
     * PartDownloadCallback takes over when the response arrives.
     */
    fun startPartDownload(item: ItemDownloadObject) {
        // Proceeds only for an item that is ready (statusDownload 1) and not yet started
        // (processDownload -1). Setting processDownload to 0 makes a second call for the same item
        // a no-op.
        if (item.statusDownload == 1 && item.processDownload == -1) {
            isDownloading = true
            item.processDownload = 0
            val api = ApiClient()
            val partKind = item.partKind
            val callback = PartDownloadCallback(item, this)
            // The request is asynchronous; this method returns right after publishing the started
            // state below.
            api.practiceService().getPracticeOffline(partKind).enqueue(ResponseCallback(23, callback))
            // Publishes the item on its part's LiveData so the UI can show the download as
            // started; a part index outside 1–16 publishes nothing.
            when (utils.getPartIndex(item.partKind)) {
                1 -> mainViewModel.updateDownloadPart1(item)
                2 -> mainViewModel.updateDownloadPart2(item)
                3 -> mainViewModel.updateDownloadPart3(item)
                4 -> mainViewModel.updateDownloadPart4(item)
                5 -> mainViewModel.updateDownloadPart5(item)
                6 -> mainViewModel.updateDownloadPart6(item)
                7 -> mainViewModel.updateDownloadPart7(item)
                8 -> mainViewModel.updateDownloadPart8(item)
                9 -> mainViewModel.updateDownloadPart9(item)
                10 -> mainViewModel.updateDownloadPart10(item)
                11 -> mainViewModel.updateDownloadPart11(item)
                12 -> mainViewModel.updateDownloadPart12(item)
                13 -> mainViewModel.updateDownloadPart13(item)
                14 -> mainViewModel.updateDownloadPart14(item)
                15 -> mainViewModel.updateDownloadPart15(item)
                16 -> mainViewModel.updateDownloadPart16(item)
                else -> {}
            }
        }
    }

    /**
     * Shows the premium upgrade sheet at most once, because isPromptShown is never reset here.
     */
    fun showPromptDialog() {
        if (!isPromptShown) {
            isPromptShown = true
            // The sheet is themed from the stored theme value; the two helpers receive this
            // activity so they can call back into it.
            val dialog = PromptDialog.newInstance(prefs.themeValue, DialogAction(0, this), MainCallback(this, 4), "")
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Starts a Play purchase flow for one SKU id, after logging the click as an analytics event.
     */
    fun checkPurchase(sku: String) {
        if (isBillingReady) {
            val skuDetails = skuDetailsList
            if (skuDetails != null && skuDetails.isNotEmpty()) {
                // A missing client ends the call silently, without the error dialog shown for the
                // other failures.
                if (billingClient == null) {
                    return
                }

                // Matches on the exact SKU id; an id that is not among the loaded details shows
                // the error dialog.
                val skuDetail = skuDetailsList!!.find {
                    it.sku == sku
                }
                if (skuDetail == null) {
                    utils.showErrorDialog(this, 0, null)
                    return
                }
                val params: MutableMap<String, Any> = HashMap()
                params["click_date"] = utils.getCurrentDate()
                params["item_name"] = sku
                params["item_id"] = sku
                params["device_id"] = prefs.androidId
                // The click_packages event is logged before the billing flow opens, so it is
                // recorded even when the user later cancels.
                AppsFlyerLib.getInstance().logEvent(
                    this,
                    "click_packages",
                    params
                )
                val params2 = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetail)
                    .build()

                // The response code is dropped; the outcome arrives later through
                // purchaseListener.
                billingClient!!.launchBillingFlow(this, params2).responseCode
                return
            }
        }
        // Reached when billing is not ready or no SKU details have been loaded.
        utils.showErrorDialog(this, 0, null)
    }

    /**
     * Exact alarms need a grantable permission only from Android 12 (API 31); on older versions
     * this always returns true.
     */
    fun canScheduleExactAlarms(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * Routes the back press by current navigation destination: home needs a double press to exit,
     * several screens hand the press to their fragment through the view model, and the rest pop
     * normally.
     */
    override fun onBackPressed() {
        val navController: NavController = this.findNavController(R.id.nav_host_fragment)
        when (navController.currentDestination?.id) {
            R.id.home_fragment -> {
                // Double press within 3000 ms exits. For example, presses at t and at t+2500 ms
                // exit; a second press at t+3500 ms shows the toast again and restarts the window.
                if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                    super.onBackPressed()
                } else {
                    val toast = Toast.makeText(applicationContext, this.getString(R.string.press_back_once_again), Toast.LENGTH_SHORT)
                    toast.show()
                    lastBackPressTime = System.currentTimeMillis()
                }
            }
            // These destinations do not pop here. The view model's back event lets the showing
            // fragment decide what to do.
            R.id.evaluateFragment -> mainViewModel.onBackEvent("ON_BACK_EVALUATE_ROUTE")
            R.id.part_practice_fragment -> mainViewModel.onBackEvent("onBack_practice")
            // The exam test screen sends the same event string as the practice screen.
            R.id.exam_test_fragment -> mainViewModel.onBackEvent("onBack_practice")
            R.id.part_description_fragment -> {
                // An interval-ads event is raised first, then the normal pop runs.
                mainViewModel.onAdsEvent("onInterval_ads")
                super.onBackPressed()
            }
            R.id.testLevelRouteFragment -> mainViewModel.onBackEvent("ON_BACK_TEST_LEVEL_ROUTE")
            R.id.practiceRouteFragment -> mainViewModel.onBackEvent("ON_BACK_PRACTICE_ROUTE")
            R.id.chooseTargetScorerFragment -> mainViewModel.onBackEvent("ON_BACK_CHOOSE_SCORE_ROUTE")
            R.id.reviewSavedFragment -> mainViewModel.onBackEvent("ON_BACK_REVIEW_SAVE_FRAGMENT")
            R.id.introduceMigiiFragment -> mainViewModel.onBackEvent("ON_BACK_INTRODUCE_TOEIC")
            R.id.moreVocabFragment -> mainViewModel.onBackEvent("ON_BACK_MORE_VOCAB")
            R.id.moreNotebookFragment -> mainViewModel.onBackEvent("ON_BACK_MORE_NOTEBOOK")
            R.id.mireNorPracticeFragment -> mainViewModel.onBackEvent("ON_BACK_EXAM_ONLINE_PRACTICE")
            else -> super.onBackPressed()
        }
    }

    /**
     * Builds the screen and wires billing, observers and the downloader. The theme must be chosen
     * before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //Set cache languages
        val locales: Array<Locale> = Locale.getAvailableLocales()
        // Collects unique language codes, so en_US and en_GB add "en" only once.
        val languages = mutableListOf<String>()
        locales.forEach {
            if (!languages.contains(it.language)) {
                languages.add(it.language)
            }
        }

        // Stored as a JSON array string, for example ["en","fr"], under the language_recognizer
        // key.
        if (languages.isNotEmpty()) {
            val json = Gson().toJson(languages)
            prefs.preferences.edit().putString("language_recognizer", json).apply()
        }

        AppContextHolder.init(applicationContext)
        // setTheme must run before super.onCreate so that the window and inflated views use it; a
        // stored value of 0 selects the day theme, anything else the night theme.
        setTheme(if (AppPreferences(this).themeValue == 0) R.style.AppTheme else R.style.AppThemeNight)
        super.onCreate(savedInstanceState)
        // Clearing translucency and drawing the system bar backgrounds lets the status bar color
        // below, 0 (fully transparent), take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0

        // Forces light mode for the whole app regardless of the system setting; the night look
        // comes only from the theme chosen above.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val screenLayout = resources.configuration.screenLayout
        // Locks portrait on normal-size screens or when the smallest width is under 600dp. For
        // example, a phone at 411dp locks; a tablet at 800dp with a large layout stays free to
        // rotate.
        if (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_NORMAL || resources.configuration.smallestScreenWidthDp < 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Lets the layout extend under the status bar while keeping insets stable.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        binding.myAwesomeContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // One-shot import of exam caches bundled in assets; the flag is cleared afterwards, so
        // this runs only on the first launch after it is set.
        if (prefs.preferences.getBoolean("isCacheDataExam", false)) {
            val json = utils.loadJSONFromAsset(this, "jsonExamStatusListCache.txt")
            val jsonQuestionDBCache = utils.loadJSONFromAsset(this, "jsonQuestionDBCache.txt")
            // An empty or malformed cache file yields null, so nothing is imported, but the flag
            // is still cleared.
            val questionDBCache: QuestionDBCache? = if (jsonQuestionDBCache.isNotEmpty()) {
                try {
                    Gson().fromJson(jsonQuestionDBCache, QuestionDBCache::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            } else {
                null
            }
            if (questionDBCache != null && json.isNotEmpty()) {
                prefs.examStatusList = json
                // If both status files are present, the same question item is inserted here and
                // again in the speaking/writing branch.
                QuestionDB.insertQuestion(this, QuestionDBItem(questionDBCache.type, questionDBCache.dataJson))
            }
            val speakingWritingState = utils.loadJSONFromAsset(this, "jsonSpeakingWritingStatusListCache.txt")
            if (questionDBCache != null && speakingWritingState.isNotEmpty()) {
                prefs.speakingWritingStatusList = speakingWritingState
                QuestionDB.insertQuestion(this, QuestionDBItem(questionDBCache.type, questionDBCache.dataJson))
            }
            prefs.setCacheDataExam(false)
            // Posted so subscribers can reload after the imported data is in place.
            MessageBus.getDefault().post(Event(EventType.MAIN_CREATE))
        }
        // Same one-shot pattern for the mini exam cache: parse failures are swallowed, and the
        // flag is cleared either way.
        if (prefs.preferences.getBoolean("isCacheDataMiniExam", false)) {
            val questionDBCache = utils.loadJSONFromAsset(this, "jsonQuestionDBCache.txt")
            val status = utils.loadJSONFromAsset(this, "jsonMiniExamStatusListCache.txt")
            var jsonQuestionDBCache: QuestionDBCache? = null
            if (questionDBCache.isNotEmpty()) {
                try {
                    jsonQuestionDBCache = Gson().fromJson(questionDBCache, QuestionDBCache::class.java)
                } catch (e: JsonSyntaxException) {
                }
            }
            if (jsonQuestionDBCache != null && status.isNotEmpty()) {
                prefs.miniExamStatusList = status
                QuestionDB.insertQuestion(this, QuestionDBItem(jsonQuestionDBCache.type, jsonQuestionDBCache.dataJson))
            }
            prefs.setCacheDataMiniExam(false)
            MessageBus.getDefault().post(Event(EventType.MAIN_CREATE))
        }

        (if (prefs.isPremium) {
            Thread(StartupTask(0))
        } else {
            Thread(StartupTask(1))
        }).start()

        //Config Billing
        billingClient = BillingClient
            .newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous; the listener gets the result later.
        billingClient!!.startConnection(BillingConnectionListener(this))

        // Each observer is a helper built with this activity and a selector number. All are tied
        // to this activity's lifecycle, so they stop delivering once it is destroyed.
        mainViewModel.purchaseEvent.observe(this, Observer(MainObserver(this, 19)))
        mainViewModel.bottomMarginEvent.observe(this, Observer(main.MainObserver(this, 19)))
        mainViewModel.ratingDialogEvent.observe(this, Observer(main.MainObserver(this, 20)))
        mainViewModel.premiumEvent.observe(this, Observer(MainObserver(this, 24)))
        mainViewModel.adsEvent.observe(this, Observer(MainObserver(this, 21)))
        mainViewModel.adsEvent.observe(this, Observer(MainObserver(this, 22)))
        mainViewModel.webViewEvent.observe(this, Observer(MainObserver(this, 23)))
        mainViewModel.notifyEvent.observe(this, Observer(MainObserver(this, 16)))
        mainViewModel.partDownload1.observe(this, Observer(MainObserver(this, 0)))
        mainViewModel.partDownload2.observe(this, Observer(MainObserver(this, 1)))
        mainViewModel.partDownload3.observe(this, Observer(MainObserver(this, 2)))
        mainViewModel.partDownload4.observe(this, Observer(MainObserver(this, 3)))
        mainViewModel.partDownload5.observe(this, Observer(MainObserver(this, 4)))
        mainViewModel.partDownload6.observe(this, Observer(MainObserver(this, 5)))
        mainViewModel.partDownload7.observe(this, Observer(MainObserver(this, 6)))
        mainViewModel.partDownload8.observe(this, Observer(MainObserver(this, 7)))
        mainViewModel.partDownload9.observe(this, Observer(MainObserver(this, 8)))
        mainViewModel.partDownload10.observe(this, Observer(MainObserver(this, 9)))
        mainViewModel.partDownload11.observe(this, Observer(MainObserver(this, 10)))
        mainViewModel.partDownload12.observe(this, Observer(MainObserver(this, 11)))
        mainViewModel.partDownload13.observe(this, Observer(MainObserver(this, 12)))
        mainViewModel.partDownload14.observe(this, Observer(MainObserver(this, 13)))
        mainViewModel.partDownload15.observe(this, Observer(MainObserver(this, 14)))
        mainViewModel.partDownload16.observe(this, Observer(MainObserver(this, 15)))
        mainViewModel.downloadAllEvent.observe(this, Observer(main.MainObserver(this, 16)))
        mainViewModel.recreateEvent.observe(this, Observer(MainObserver(this, 20)))
        mainViewModel.setupNotifyMireNorEvent.observe(this, Observer(MainObserver(this, 17)))
        eventViewModel.cancelEvent.observe(this, Observer(MainObserver(this, 16)))
        eventViewModel.paymentEvent.observe(this, Observer(MainObserver(this, 18)))
        eventViewModel.textEvent.observe(this, Observer(MainObserver(this, 19)))
        eventViewModel.messageEvent.observe(this, Observer(MainObserver(this, 20)))
        eventViewModel.retryEvent.observe(this, Observer(MainObserver(this, 21)))
        eventViewModel.titleEvent.observe(this, Observer(MainObserver(this, 22)))
        eventViewModel.subtitleEvent.observe(this, Observer(MainObserver(this, 23)))
        eventViewModel.topicEvent.observe(this, Observer(MainObserver(this, 24)))

        // Read and connect timeouts are 30 s. The downloader is initialized here and shut down in
        // onDestroy, so downloads live only as long as this activity.
        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30000)
            .setConnectTimeout(30000)
            .build()
        PRDownloader.initialize(applicationContext, config)

        try {
            // The notification permission is a runtime request only on Android 13 and later; the
            // request code is not handled in this class, and any exception is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    1949,
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each time the activity stops, decides whether to schedule, keep or cancel the premium sale
     * notifications, based on the sale percent stored from home.
     */
    override fun onStop() {
        super.onStop()
        // A percent of 0 (or a premium user) skips the sale logic and goes to the plain cancel
        // check at the end.
        val salePercent = prefs.preferences.getInt("salePercentFromHome", 0)
        if (salePercent != 0 && !prefs.isPremium) {
            val selectedTabCount = prefs.preferences.getInt("selectedPremiumTabCountSale70", 0)
            Log.d("check_notify_70", "a1 = " + selectedTabCount + "_" + prefs.preferences.getBoolean("isActiveCondition2Sale70Local", false))
            var canStart = false
            var shouldCancel = false
            // Scheduling needs all of these: a sale below 70, interest shown (a premium tab was
            // selected or the local condition flag is set), no schedule already recorded, and the
            // cooldown time stored by scheduleNotifyPremium already passed.
            if (salePercent < 70
                && (prefs.preferences.getInt("selectedPremiumTabCountSale70", 0) > 0
                        || prefs.preferences.getBoolean("isActiveCondition2Sale70Local", false))
                && prefs.timeCondition1Sale70 == 0L
                && Calendar.getInstance().timeInMillis > prefs.preferences.getLong("nextTimeActiveNotifyPremium", 0L)
            ) {
                canStart = true
            } else if (salePercent == 70 && prefs.timeCondition1Sale70 != 0L) {
                // The sale notification stays active for one day after it was first scheduled
                if (System.currentTimeMillis() - prefs.timeCondition1Sale70 <= 86400000L) {
                    shouldCancel = true
                } else {
                    prefs.timeCondition1Sale70 = 0L
                }
            }
            if (canStart) {
                // Picks a random time from 19:00 to 20:59. For example, 19 + 1 and 7 become
                // "20:07".
                val random = Random()
                val timeString = intArrayOf(
                    19 + random.nextInt(2), // hour
                    random.nextInt(60) // minute
                ).map {
                    // Zero-pads so the stored value is always HH:mm, which scheduleNotifyPremium
                    // splits on ':'.
                    if (it < 10) "0$it" else "$it"
                }

                prefs.preferences.edit().putString("timeNotifyPremium", "${timeString[0]}:${timeString[1]}").apply()
                // Without the exact-alarm permission, the time is stored but nothing is scheduled,
                // and the method still returns.
                if (canScheduleExactAlarms()) {
                    scheduleNotifyPremium(true)
                }
                return
            }
            // Cancels only when notifications are active, the 70% sale is within a day of the
            // first fire time, and exact alarms are allowed; every other case leaves things as
            // they are.
            if (!prefs.preferences.getBoolean("isNotifyPremium", false) || !shouldCancel || !canScheduleExactAlarms()) {
                return
            }
        } else if (!prefs.preferences.getBoolean("isNotifyPremium", false) || !canScheduleExactAlarms()) {
            return
        }
        // Reached only through one of the two cancel paths above.
        scheduleNotifyPremium(false)
    }

    /**
     * With true, schedules the premium notification alarms from the stored HH:mm and records the
     * fire and cooldown times. With false, clears the active flag and cancels the alarm tied to
     * request code 101.
     */
    fun scheduleNotifyPremium(isActive: Boolean) {
        val intent = Intent(this, PremiumNotifyService::class.java)

        val pendingIntent: PendingIntent
        // FLAG_IMMUTABLE exists from API 23 and is required for PendingIntents in apps targeting
        // Android 12 and later, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(
                this,
                101,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                this,
                101,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        if (isActive) {
            // Resets the per-cycle notification counter before a new schedule.
            prefs.preferences.edit().putInt("noOfNotification", 0).apply()

            val firstNotify = Calendar.getInstance()
            firstNotify.timeInMillis = System.currentTimeMillis()
            // A missing value falls back to "00:00", which is midnight.
            val time = (prefs.preferences.getString("timeNotifyPremium", "00:00") ?: "00:00").split(":")
            firstNotify[Calendar.HOUR_OF_DAY] = time[0].toInt()
            firstNotify[Calendar.MINUTE] = time[1].toInt()
            firstNotify[Calendar.SECOND] = 1
            // Rolls to the next day if today's time has passed. For example, at 20:30 a stored
            // "19:07" becomes tomorrow at 19:07:01.
            if (Calendar.getInstance().after(firstNotify)) {
                firstNotify.add(Calendar.DATE, 1)
            }

            val secondNotify = Calendar.getInstance().also { secondNotify: Calendar ->
                secondNotify.timeInMillis = firstNotify.timeInMillis
            }
            val thirdNotify = Calendar.getInstance().also { thirdNotify: Calendar ->
                thirdNotify.timeInMillis = firstNotify.timeInMillis
            }
            // The later times are 6 h and 19 h after the first. From 19:07:01 they are 01:07:01
            // the next day and 14:07:01 the next day.
            secondNotify.add(Calendar.HOUR, 6)
            thirdNotify.add(Calendar.HOUR, 19)
            val timeFirst = firstNotify.timeInMillis
            // onStop measures its one-day window for the 70% sale from this value, and only
            // schedules again once it is back to 0.
            prefs.timeCondition1Sale70 = timeFirst

            // The cooldown ends at midnight of the first fire day plus 3 days. For example, a
            // first fire on day D at 19:07 allows a new schedule after 00:00 on D+3.
            val nextTimeActiveNotifyPremium = Calendar.getInstance().also { calendar: Calendar ->
                calendar.timeInMillis = firstNotify.timeInMillis
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.add(Calendar.DATE, 3)
            }

            prefs.preferences.edit()
                .putLong("nextTimeActiveNotifyPremium", nextTimeActiveNotifyPremium.timeInMillis).apply()

            prefs.preferences.edit().putBoolean("isNotifyPremium", true).apply()

            // Daily repeat starting at the first fire time; the exact alarms below use the same
            // PendingIntent.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                firstNotify.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
            // setExact is called only on API 23 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    firstNotify.timeInMillis,
                    pendingIntent
                )
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    secondNotify.timeInMillis,
                    pendingIntent
                )
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    thirdNotify.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            // The stored flag goes false first, so onStop will not try to cancel again.
            prefs.preferences.edit().putBoolean("isNotifyPremium", false).apply()

            val secondIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    this,
                    100,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    this,
                    100,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            if (secondIntent != null) {
                // Cancels whatever alarms are held by the request-code-101 intent built at the top
                // of this method.
                alarmManager.cancel(pendingIntent)
            }
        }
    }

    /**
     * Acknowledges a completed purchase that has not been acknowledged yet; null input returns at
     * once.
     */
    fun acknowledgePurchase(purchase: Purchase?) {
        if (purchase == null) {
            return
        }
        // Pending and already-acknowledged purchases are left alone.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            billingClient?.acknowledgePurchase(params.build()) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The acknowledge callback is moved onto the main thread before the follow-up
                    // runnable touches UI state.
                    runOnUiThread(DispatchRunnable(purchase, 13, this))
                }
            }
        }
    }

    /**
     * Reconciles the full purchase list with the stored premium state: it acknowledges new
     * purchases, syncs and records acknowledged ones, and revokes premium when nothing is owned.
     */
    fun handlePurchases(mPurchases: ArrayList<Purchase>) {
        // 0 means no PURCHASED item. Otherwise the value comes from the last PURCHASED item in the
        // list: 1 if it still needed acknowledging, 2 if it was already acknowledged.
        var grant = 0

        for (purchase in mPurchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    // Unacknowledged purchases are only acknowledged here; they are synced and
                    // recorded on a later pass, once acknowledged.
                    acknowledgePurchase(purchase)
                    grant = 1
                    continue
                }
                syncPurchaseWithServer(purchase)

                // Only the first SKU of each purchase is considered.
                val sku = purchase.skus[0]

                // typePremium is replaced whenever it does not already contain this SKU, so with
                // several purchases the last one processed wins.
                if (!prefs.isPremium || !prefs.typePremium.contains(sku)) {
                    prefs.isPremium = true
                    prefs.typePremium = sku
                }

                val purchaseTime = purchase.purchaseTime
                // Matched with contains, in this order; a SKU matching none of the four keys gets
                // no purchase time stored.
                if (sku.contains("migii_toeic_preforever")) {
                    prefs.setPurchaseTime("migii_toeic_preforever", purchaseTime)
                } else if (sku.contains("migii_toeic_12months_auto")) {
                    prefs.setPurchaseTime("migii_toeic_12months_auto", purchaseTime)
                } else if (sku.contains("migii_toeic_6months_auto")) {
                    prefs.setPurchaseTime("migii_toeic_6months_auto", purchaseTime)
                } else if (sku.contains("migii_toeic_3months_auto")) {
                    Log.d("check_sku", "3 months premium")
                    prefs.setPurchaseTime("migii_toeic_3months_auto", purchaseTime)
                }
                grant = 2
            }
        }
        Log.d("check premium", grant.toString())
        Log.d("check premium", "pre is premium " + prefs.isPremium)
        Log.d("check premium", "pre is premium account " + prefs.isPremiumAccount)
        // With grant 1 the method stops without an event; with grant 2 it falls through to the
        // premium event.
        if (grant != 0) {
            if (grant != 2) {
                return
            }
        } else {
            // With no rating-granted premium, an unowned premium that is not tied to an account is
            // revoked, and the activity restarts itself to rebuild under the new state.
            if (!prefs.preferences.getBoolean("isPremiumRating", false)) {
                if (prefs.isPremium && !prefs.isPremiumAccount) {
                    prefs.isPremium = false
                    prefs.typePremium = ""
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                return
            }
            // Rating premium is dropped without revoking anything when premium comes from the
            // account or is already off.
            if (prefs.isPremiumAccount || !prefs.isPremium) {
                prefs.setPremiumRating(false)
                prefs.setTimeEndPremiumRating(0L)
                return
            }
            // Rating premium still within its end time is kept.
            if (Calendar.getInstance().timeInMillis < prefs.preferences.getLong("timeEndPremiumRating", 0L)) {
                return
            }
            prefs.setPremiumRating(false)
            prefs.setTimeEndPremiumRating(0L)
            // Expired rating premium is revoked and reported through the premium event below.
            prefs.isPremium = false
        }
        // Reached with grant 2, or after an expired rating premium has been revoked.
        mainViewModel.onPremiumEvent("onUpgrade_premium")
    }

    /**
     * Handles purchases returned after a billing flow. Unlike handlePurchases it does not check
     * purchaseState, and it reports the outcome through a UI-thread task.
     */
    fun handlePurchasesResult(mPurchases: List<Purchase>?) {
        if (mPurchases.isNullOrEmpty()) {
            // An empty or null result runs task 1 on the main thread and stops.
            runOnUiThread(PurchaseResultTask(this, 1))
            return
        }

        // Set per purchase the same way as in handlePurchases, so the last purchase in the list
        // decides between 1 and 2.
        var grant = 0

        for (purchase in mPurchases) {
            if (!purchase.isAcknowledged) {
                Log.d("check_sku", "4.1")
                acknowledgePurchase(purchase)
                grant = 1
                continue
            }
            Log.d("check_sku", "4.2 : syncVerifiedGoogle")

            syncPurchaseWithServer(purchase)
            val sku = purchase.skus[0]

            if (!prefs.isPremium || !prefs.typePremium.contains(sku)) {
                prefs.isPremium = true
                prefs.typePremium = sku
            }

            val purchaseTime = purchase.purchaseTime
            if (sku.contains("migii_toeic_preforever")) {
                prefs.setPurchaseTime("migii_toeic_preforever", purchaseTime)
            } else if (sku.contains("migii_toeic_12months_auto")) {
                prefs.setPurchaseTime("migii_toeic_12months_auto", purchaseTime)
            } else if (sku.contains("migii_toeic_6months_auto")) {
                prefs.setPurchaseTime("migii_toeic_6months_auto", purchaseTime)
            } else if (sku.contains("migii_toeic_3months_auto")) {
                prefs.setPurchaseTime("migii_toeic_3months_auto", purchaseTime)
            }
            grant = 2
        }
        // Grant 2 raises the premium event and runs task 2; grant 1 returns with no task.
        val task: PurchaseResultTask
        if (grant != 0) {
            if (grant != 2) {
                return
            }
            mainViewModel.onPremiumEvent("onUpgrade_premium")
            task = PurchaseResultTask(this, 2)
        } else {
            task = PurchaseResultTask(this, 3)
        }
        runOnUiThread(task)
    }

    /**
     * Downloads every remote image and audio file for question index and then moves on to index +
     * 1, until index reaches total and callback gets true.
     */
    fun downloadPracticeFiles(
        item: ItemDownloadObject,
        questions: List<PracticeJSONObject.Question>,
        index: Int,
        total: Int,
        callback: ResultCallback?
    ) {
        if (index >= total) {
            callback?.onResult(true)
            return
        }
        val question = questions[index]
        // The pending count and list are reset for each question; the download listener gets index
        // and total so it can continue the chain.
        remainingDownloads = 0
        downloadList = ArrayList()
        val general = question.general
        if (general != null) {
            val txtReadAudio = general.txtReadAudio
            // Only values whose trimmed text starts with "http" are downloaded; other values are
            // skipped.
            if (txtReadAudio != null && txtReadAudio.isNotEmpty() && txtReadAudio.trim().indexOf("http") == 0) {
                remainingDownloads++
                downloadList!!.add(PracticeDownloadObject("audio_migii", txtReadAudio.trim()))
            }
            val txtRead = general.txtRead
            if (txtRead != null && txtRead.contains("<img")) {
                // Finds each img tag in the reading HTML, then takes every run inside it from
                // "http" up to a jpg, png or gif ending.
                val matcher = Pattern.compile("<img src.+?/>").matcher(txtRead)
                while (matcher.find()) {
                    val imageTag = matcher.group(0)
                    if (imageTag != null) {
                        val urlMatcher = Pattern.compile("http(.+?).(jpg|png|gif)").matcher(imageTag)
                        while (urlMatcher.find()) {
                            val url = urlMatcher.group()
                            remainingDownloads++
                            downloadList!!.add(PracticeDownloadObject("images_migii", url))
                        }
                    }
                }
            }
            val image = general.image
            if (image != null) {
                val trimmedImage = image.trim()
                if (trimmedImage.isNotEmpty() && trimmedImage.trim().indexOf("http") == 0) {
                    remainingDownloads++
                    downloadList!!.add(PracticeDownloadObject("images_migii", trimmedImage.trim()))
                }
            }
            val audio = general.audio
            if (audio != null && audio.isNotEmpty() && audio.trim().indexOf("http") == 0) {
                remainingDownloads++
                downloadList!!.add(PracticeDownloadObject("audio_migii", audio.trim()))
            }
        }
        val content = question.content
        if (content != null && content.isNotEmpty()) {
            for (contentItem in content) {
                val image = contentItem.image
                if (image != null) {
                    val trimmedImage = image.trim()
                    if (trimmedImage.isNotEmpty() && trimmedImage.indexOf("http") == 0) {
                        remainingDownloads++
                        downloadList!!.add(PracticeDownloadObject("images_migii", trimmedImage))
                    }
                }
                val media = contentItem.media
                if (media != null && media.isNotEmpty() && media.trim().indexOf("http") == 0) {
                    remainingDownloads++
                    downloadList!!.add(PracticeDownloadObject("audio_migii", media.trim()))
                }
            }
        }
        // Files already on disk count as done right away; the others are fetched asynchronously.
        if (downloadList!!.isNotEmpty()) {
            for (download in downloadList!!) {
                val folder = File(filesDir, download.type)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Files are named <question id>_<name from utils.getFileName> in a folder per
                // media type. For example, question 42 with an image goes to
                // filesDir/images_migii/42_ followed by that name.
                val path = "$filesDir/${download.type}/${question.id!!}_${utils.getFileName(download.url)}"
                if (File(path).exists()) {
                    // When the last pending file turns out to be cached already, the question is
                    // finished here without any network call.
                    if (--remainingDownloads == 0) {
                        item.statusDownload = 1
                        val nextIndex = index + 1
                        // Progress is the percent of questions done, floored and at least 1. For
                        // example, index 4 of 10 gives 50; index 0 of 300 gives 0, raised to 1.
                        var progress = nextIndex * 100 / total
                        if (progress < 1) {
                            progress = 1
                        }
                        item.processDownload = progress
                        // Publishes progress on the item's part stream and gives that part a fresh
                        // retry counter of 10.
                        when (utils.getPartIndex(item.partKind)) {
                            1 -> {
                                mainViewModel.updateDownloadPart1(item)
                                retryCountPart1 = 10
                            }
                            2 -> {
                                mainViewModel.updateDownloadPart2(item)
                                retryCountPart2 = 10
                            }
                            3 -> {
                                mainViewModel.updateDownloadPart3(item)
                                retryCountPart3 = 10
                            }
                            4 -> {
                                mainViewModel.updateDownloadPart4(item)
                                retryCountPart4 = 10
                            }
                            5 -> {
                                mainViewModel.updateDownloadPart5(item)
                                retryCountPart5 = 10
                            }
                            6 -> {
                                mainViewModel.updateDownloadPart6(item)
                                retryCountPart6 = 10
                            }
                            7 -> {
                                mainViewModel.updateDownloadPart7(item)
                                retryCountPart7 = 10
                            }
                            8 -> {
                                mainViewModel.updateDownloadPart8(item)
                                retryCountPart8 = 10
                            }
                            9 -> {
                                mainViewModel.updateDownloadPart9(item)
                                retryCountPart9 = 10
                            }
                            10 -> {
                                mainViewModel.updateDownloadPart10(item)
                                retryCountPart10 = 10
                            }
                            11 -> {
                                mainViewModel.updateDownloadPart11(item)
                                retryCountPart11 = 10
                            }
                            12 -> {
                                mainViewModel.updateDownloadPart12(item)
                                retryCountPart12 = 10
                            }
                            13 -> {
                                mainViewModel.updateDownloadPart13(item)
                                retryCountPart13 = 10
                            }
                            14 -> {
                                mainViewModel.updateDownloadPart14(item)
                                retryCountPart14 = 10
                            }
                            15 -> {
                                mainViewModel.updateDownloadPart15(item)
                                retryCountPart15 = 10
                            }
                            16 -> {
                                mainViewModel.updateDownloadPart16(item)
                                retryCountPart16 = 10
                            }
                            else -> {}
                        }
                        // Continues synchronously with the next question, so consecutive fully
                        // cached questions are chained within this call.
                        downloadPracticeFiles(item, questions, nextIndex, total, callback)
                    }
                    continue
                }
                // Asynchronous download; PracticeDownloadListener receives everything needed to
                // continue the chain.
                PRDownloader.download(
                    download.url,
                    "$filesDir/${download.type}",
                    "${question.id!!}_${utils.getFileName(download.url)}"
                ).build().start(PracticeDownloadListener(index, total, item, this, callback, questions))
            }
        } else {
            // A question with no downloadable media is complete at once, with the same progress
            // rule and the same publishing as a fully cached question.
            item.statusDownload = 1
            val nextIndex = index + 1
            val progress = nextIndex * 100 / total
            item.processDownload = if (progress < 1) 1 else progress
            when (utils.getPartIndex(item.partKind)) {
                1 -> {
                    mainViewModel.updateDownloadPart1(item)
                    retryCountPart1 = 10
                }
                2 -> {
                    mainViewModel.updateDownloadPart2(item)
                    retryCountPart2 = 10
                }
                3 -> {
                    mainViewModel.updateDownloadPart3(item)
                    retryCountPart3 = 10
                }
                4 -> {
                    mainViewModel.updateDownloadPart4(item)
                    retryCountPart4 = 10
                }
                5 -> {
                    mainViewModel.updateDownloadPart5(item)
                    retryCountPart5 = 10
                }
                6 -> {
                    mainViewModel.updateDownloadPart6(item)
                    retryCountPart6 = 10
                }
                7 -> {
                    mainViewModel.updateDownloadPart7(item)
                    retryCountPart7 = 10
                }
                8 -> {
                    mainViewModel.updateDownloadPart8(item)
                    retryCountPart8 = 10
                }
                9 -> {
                    mainViewModel.updateDownloadPart9(item)
                    retryCountPart9 = 10
                }
                10 -> {
                    mainViewModel.updateDownloadPart10(item)
                    retryCountPart10 = 10
                }
                11 -> {
                    mainViewModel.updateDownloadPart11(item)
                    retryCountPart11 = 10
                }
                12 -> {
                    mainViewModel.updateDownloadPart12(item)
                    retryCountPart12 = 10
                }
                13 -> {
                    mainViewModel.updateDownloadPart13(item)
                    retryCountPart13 = 10
                }
                14 -> {
                    mainViewModel.updateDownloadPart14(item)
                    retryCountPart14 = 10
                }
                15 -> {
                    mainViewModel.updateDownloadPart15(item)
                    retryCountPart15 = 10
                }
                16 -> {
                    mainViewModel.updateDownloadPart16(item)
                    retryCountPart16 = 10
                }
                else -> {}
            }
            downloadPracticeFiles(item, questions, nextIndex, total, callback)
        }
    }

    /**
     * Reports a purchase's product and token with device details to the server's verify endpoint;
     * the response is ignored.
     */
    fun syncPurchaseWithServer(purchase: Purchase) {
        val api = ApiClient()
        // Uses products[0], while the purchase handlers above key off skus[0].
        val sku = purchase.products[0]
        val token = purchase.purchaseToken
        val device = Build.MODEL
        val platformVersion = Build.VERSION.SDK_INT.toString()
        val deviceId = prefs.androidId
        val authorization = prefs.getUserInfo(2)
        // The purchase service is created on demand with scalar and JSON converters.
        if (api.purchaseService == null) {
            val builder = ServiceBuilder(6)
            builder.baseUrl(app.network.ServerSettings.url("https://api.example/"))
            builder.converterFactories.add(PlainConverterFactory.create())
            builder.converterFactories.add(JsonConverterFactory.create())
            api.purchaseService = builder.build().create(PurchaseService::class.java)
        }
        // Fire-and-forget: EmptyCallback receives the response, so failures do not reach the
        // caller.
        api.purchaseService!!.postVerifyPurchase(
            hashMapOf(
                "subscriptionId" to sku,
                "token" to token,
                "device_id" to deviceId,
                "device" to device,
                "platforms_version" to platformVersion,
                "app_version" to "",
            ), authorization
        ).enqueue(EmptyCallback())
    }

    /**
     * Sets the bottom margin of the navigation host, for example to make room below the content.
     * The cast assumes the host's layout params are FrameLayout params.
     */
    fun setBottomMargin(margin: Int) {
        val view: View = binding.navHostFragment
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, margin)
        // requestLayout is needed for the changed margin to take effect.
        view.requestLayout()
    }

    /**
     * Releases activity-scoped resources before super.onDestroy.
     */
    override fun onDestroy() {
        if (isBillingReady) billingClient?.endConnection()
        // Dropping the callback stops it from holding a reference to this destroyed activity.
        activityCallback = null
        // Stops the downloader initialized in onCreate, which also stops any downloads still
        // running.
        PRDownloader.shutDown()
        super.onDestroy()
    }

}
