/*
 * Runs the app's startup screen: it plays a logo animation laid out for the current orientation,
 * stores device facts in preferences, and starts many startup tasks at once, including server
 * requests, history uploads, a remote config fetch, a database download and data-version checks.
 * Every task that finishes in this code sets its own slot in checkStates and then calls
 * isAllChecked, so whichever task ends last calls navigateNext. navigateNext leaves the screen
 * only once and, while the fragment is paused, waits until onResume. The sync code reads JSON
 * lists from preferences with Gson, turns stored history into DataSyncPractice items and sends
 * them one at a time through syncPendingData.
 */
package com.belmevex.migiitoeic.view.fragment.splash

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import app.network.ApiClient
import app.base.BaseFragment
import binding.FragmentSplashBinding
import api.ResultCallback as CallbackWrapper
import com.appsflyer.AppsFlyerLib
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tiktok.TikTokBusinessSdk
import com.downloader.PRDownloader as Downloader
import viewmodel.MainViewModel as AppEventViewModel
import history.HistoryPageCallback
import language.LanguageClient
import listener.SplashListener
import app.splash.NumberQuestionCallback as AppInfoCallback
import app.splash.SplashResultCallback as DeviceCallback
import app.splash.LoginSyncCallback as DeviceInfoCallback
import app.splash.ItemRemovalCallback as HistorySyncCallback
import app.splash.ExamEventCallback as LanguageDataCallback
import app.splash.FadeInListener as LogoAnimationListener
import app.splash.FadeInRunnable as LogoAnimationRunnable
import app.splash.SyncPracticeCallback as PracticeSyncCallback
import app.splash.AutoLogoutCallback as PremiumCallback
import app.splash.PremiumCheckCallback as ProfileCallback
import app.splash.SplashTask as SplashRunnable
import app.splash.PracticeSyncCallback as SyncDataCallback
import app.splash.SyncTestCallback as TestSyncCallback
import app.splash.VocabSyncCallback as TokenCallback
import app.data.store.HistoryDbItem
import app.language.ApiResponseCallback as ResponseHandler
import app.language.ApiCallback as ResultHandler
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import androidx.navigation.Navigation

/**
 * Holds the startup state in mutable fields. Callback objects are built with this fragment, so
 * they can read and change these fields, set slots in checkStates and call navigateNext.
 */
class SplashFragment : BaseFragment() {
    /**
     * Kept after onDestroyView, so a later onCreateView reuses these views and does not inflate
     * the layout again.
     */
    var splashBinding: FragmentSplashBinding? = null
    /**
     * Set before any destination check in navigateNext, so the navigation body runs at most once
     * for this fragment instance, even when that check then returns without navigating.
     */
    var navigated = false
    /**
     * Set to true by onPause and back to false by onResume. navigateNext reads it to decide
     * between navigating now and deferring.
     */
    var isPaused = false
    /**
     * Set when navigateNext is called while the fragment is paused. onResume clears it, resets the
     * logo views and calls navigateNext again.
     */
    var pendingAnimationReset = false
    /**
     * Counts the two history upload queues, plain and V2, that have not ended yet. Slot 4 of
     * checkStates is set only when finishHistoryQueue brings it to zero or below.
     */
    private var historyQueuesPending = 0
    /**
     * Scoped to the activity, so the same instance is shared with the screens that follow.
     * navigateNext writes "onLoad_ads" to its adsEvent just before it goes to the home screen.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    // One flag per startup task; navigation happens once all of them are true
    @JvmField val checkStates = arrayOfNulls<Boolean>(11).apply {
        set(0, false)
        set(1, false)
        set(2, true)
        set(3, false)
        set(4, false)
        set(5, false)
        set(6, false)
        set(7, false)
        set(8, false)
        set(9, false)
        set(10, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // 0 returns the user id, 1 the access token
    fun getUserField(field: Int): String {
        // A profile string that is not valid JSON makes the whole function return "" at once, so
        // the when below never runs for it.
        val model = try {
            Gson().fromJson(
                getPrefs().getProfileUserJson(), UserProfileJSONObject::class.java
            )
        } catch (e: JsonSyntaxException) {
            return ""
        }

        // Any field number other than 0 or 1 gives "". When the model, its user or the chosen
        // value is null, Kotlin's toString on null gives the text "null", not an empty string.
        return when (field) {
            0 -> model?.user?.id.toString()
            1 -> model?.user?.accessToken.toString()
            else -> ""
        }
    }

    /**
     * Every call repeats all of the startup work, not only the animation. It runs again on
     * rotation, so countOpenApp is incremented and the network requests are enqueued once per
     * call.
     */
    fun runSplashSetup() {
        // Only the container for the current orientation is shown. Any orientation that is not
        // portrait, including an undefined one, takes the landscape branch.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val binding = splashBinding
            // With no binding (the view was never created) no animation runs, but the rest of the
            // setup below still runs.
            if (binding != null) {
                (binding.viewSplashLandscape as ConstraintLayout).visibility = View.GONE
                (binding.viewSplashPortrait as ConstraintLayout).visibility = View.VISIBLE
                // The background logo enters with the top_down_400 animation. The later logo steps
                // are posted at 300, 500 and 700 ms, with indices 0, 1 and 2 in portrait and 3, 4
                // and 5 in landscape.
                val zoomAnimation1 = AnimationUtils.loadAnimation(
                    requireContext(), R.anim.top_down_400
                )
                zoomAnimation1.setAnimationListener(LogoAnimationListener(this, binding, 3))
                val ivBgLogo = binding.ivBgLogo as ImageView
                ivBgLogo.visibility = View.VISIBLE
                ivBgLogo.startAnimation(zoomAnimation1)
                Handler(Looper.getMainLooper()).postDelayed(LogoAnimationRunnable(this, binding, 0), 300L)
                Handler(Looper.getMainLooper()).postDelayed(LogoAnimationRunnable(this, binding, 1), 500L)
                Handler(Looper.getMainLooper()).postDelayed(LogoAnimationRunnable(this, binding, 2), 700L)
            }
        } else {
            // Mirrors the portrait branch with the "Ls" views. The listener receives 1 here and 3
            // in portrait, and the staggered steps use indices 3 to 5.
            val binding = splashBinding
            if (binding != null) {
                (binding.viewSplashPortrait as ConstraintLayout).visibility = View.GONE
                (binding.viewSplashLandscape as ConstraintLayout).visibility = View.VISIBLE
                val zoomAnimation1 = AnimationUtils.loadAnimation(
                    requireContext(), R.anim.top_down_400
                )
                zoomAnimation1.setAnimationListener(LogoAnimationListener(this, binding, 1))
                val ivBgLogoLs = binding.ivBgLogoLs as ImageView
                ivBgLogoLs.visibility = View.VISIBLE
                ivBgLogoLs.startAnimation(zoomAnimation1)
                Handler(Looper.getMainLooper()).postDelayed(LogoAnimationRunnable(this, binding, 3), 300L)
                Handler(Looper.getMainLooper()).postDelayed(LogoAnimationRunnable(this, binding, 4), 500L)
                Handler(Looper.getMainLooper()).postDelayed(LogoAnimationRunnable(this, binding, 5), 700L)
            }
        }
        // Posted at 1500 ms, after the last staggered logo step at 700 ms has started.
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this, 0), 1500L)

        // Remove the old theory database once so it gets downloaded again
        if (getPrefs().preferences.getBoolean("updateDBTheory", true)) {
            getPrefs().preferences.edit().putBoolean("updateDBTheory", false).apply()
            // The file name comes from the zip name for the device language, with ".zip" replaced
            // by ".db". For example, a zip named "t.zip" maps to "t.db" in filesDir.
            val file = File(
                requireActivity().filesDir,
                getUtils().getDbFileName(getPrefs().getLanguageDevice()).replace(".zip", ".db")
            )
            if (file.exists()) {
                file.delete()
            }
        }

        // The height is measured only while the stored value is 0. If the system dimen is not
        // found, 0 is stored, so the next start tries again.
        if (getPrefs().getStatusBarHeight() == 0) {
            val context: Context = requireActivity()
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight =
                if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
            getPrefs().preferences.edit().putInt("status_bar_height", statusBarHeight).apply()
        }
        // The action bar height is read from the theme's actionBarSize attribute and truncated by
        // toInt, for example 56.7 px becomes 56. The TypedArray must be recycled after use.
        if (getPrefs().getActionBarHeight() == 0) {
            val array = requireContext().theme
                .obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            val actionBarHeight = array.getDimension(0, 0.0f).toInt()
            array.recycle()
            getPrefs().preferences.edit().putInt("action_bar_height", actionBarHeight).apply()
        }

        val timeInMillis = Calendar.getInstance().timeInMillis
        // The stored time defaults to 0, so any current time passes this first test on a device
        // where it was never set. The inner check makes sure the sale counter is reset only after
        // a real time was stored and has gone by.
        if (timeInMillis > getPrefs().preferences.getLong("nextTimeActiveNotifyPremium", 0L)) {
            if (getPrefs().preferences.getLong("nextTimeActiveNotifyPremium", 0L) != 0L) {
                getPrefs().preferences.edit().putInt("selectedPremiumTabCountSale70", 0).apply()
            }
        }

        // Screen size is written again on every call. If activity is null the metrics keep their
        // default zeros, and those zeros are stored.
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        getPrefs().preferences.edit().putInt("width_screen", displayMetrics.widthPixels).apply()
        getPrefs().preferences.edit().putInt("height_screen", displayMetrics.heightPixels).apply()
        // This is worked out before the android id is saved below. It stays true only while the
        // stored flag is true and no id exists yet, so the next run, when the id is already saved,
        // stores false for good.
        val firstOpenApp = getPrefs().preferences.getBoolean("firstOpenApp", true) &&
                getPrefs().getAndroidId().isEmpty()
        getPrefs().preferences.edit().putBoolean("firstOpenApp", firstOpenApp).apply()

        if (getPrefs().getAndroidId().isEmpty()) {
            // A missing or empty ANDROID_ID is replaced by a fixed fallback string, so the stored
            // id is never empty after this block.
            val androidId = Settings.Secure.getString(
                requireActivity().contentResolver, Settings.Secure.ANDROID_ID
            )
            val deviceId = if (androidId.isNullOrEmpty()) "migiiToeic123" else androidId
            getPrefs().preferences.edit().putString("android_id", deviceId).apply()
        }

        // This reads back the value written just above. On a first open, the first-use tutorials
        // are marked as viewed, a log flag is set, and install and first_open events are sent to
        // the analytics SDKs with the date, country, language, platform and device id.
        if (getPrefs().preferences.getBoolean("firstOpenApp", true)) {
            getPrefs().setTutorialViewed("homeScreen", true)
            getPrefs().setTutorialViewed("descScreen", true)
            getPrefs().setTutorialViewed("practiceScreen", true)
            getPrefs().preferences.edit().putBoolean("checkLogPartPractice", true).apply()
            TikTokBusinessSdk.trackEvent("Install")
            val valueEventConfig = HashMap<String, Any>()
            valueEventConfig["open_date"] = getUtils().getCurrentDate()
            valueEventConfig["open_country"] = getPrefs().getCountryCode()
            valueEventConfig["open_languges"] = getString(R.string.language)
            valueEventConfig["open_platform"] = "Android"
            valueEventConfig["device_id"] = getPrefs().getAndroidId()
            AppsFlyerLib.getInstance().logEvent(context, "first_open", valueEventConfig)
        }

        // The stored count defaults to 0, so the first run stores 1 and each later call adds one
        // more.
        val countOpenApp = getPrefs().preferences.getInt("countOpenApp", 0) + 1
        getPrefs().preferences.edit().putInt("countOpenApp", countOpenApp).apply()

        val apiClient2 = ApiClient()
        // The server time and the question count requests are queued in parallel. Their results go
        // to SplashListener with code 1 and to ResponseHandler with code 14.
        apiClient2.getService().getServerTime().enqueue(CallbackWrapper(SplashListener(this, 1)))

        val apiClient3 = ApiClient()
        apiClient3.getService().getQuestionCountDetail().enqueue(ResponseHandler(14, AppInfoCallback(this)))

        // A second SplashRunnable, with index 1, runs at 300 ms, in parallel with the animation
        // steps.
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this, 1), 300L)

        // A non-zero user id means a logged-in user. syncUserData is called from this method only
        // when there is no user id or the stored profile has no usable user and access token.
        if (getPrefs().getUserId() != 0) {
            // A profile that fails to parse counts the same as one without a token, and
            // syncUserData runs instead of the premium request.
            val model: UserProfileJSONObject? = try {
                Gson().fromJson(
                    getPrefs().getProfileUserJson(), UserProfileJSONObject::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            val accessToken = model?.user?.accessToken
            if (accessToken != null) {
                // The premium request gets the access token, and its callback gets this fragment.
                // On this path syncUserData is not called here.
                ApiClient().getService().getUserPremium(accessToken).enqueue(
                    ResponseHandler(15, ProfileCallback(this))
                )
            } else {
                syncUserData()
            }
        } else {
            syncUserData()
        }

        // getString needs an attached fragment. When the fragment is detached, the language data
        // load is skipped.
        if (isAdded) {
            val language = getString(R.string.language)
            LanguageClient().loadLanguageData(language, null, LanguageDataCallback(this))
        }

        // Set to 2 before either queue starts, because an empty queue ends right away through
        // finishHistoryQueue and slot 4 must wait for both. For example, an empty plain queue
        // brings the count to 1, and slot 4 waits until the V2 upload reaches its empty-list path.
        historyQueuesPending = 2
        if (getPrefs().getListHistoryPracticeSync().isNotEmpty()) {
            val typeSyncPractice = object : TypeToken<ArrayList<HistoryPracticeSync>>() {}.type
            // JSON that is not valid gives an empty list, and syncHistoryPractice then clears the
            // stored queue and ends this queue.
            val list: ArrayList<HistoryPracticeSync> = try {
                Gson().fromJson<ArrayList<HistoryPracticeSync>>(
                    getPrefs().getListHistoryPracticeSync(), typeSyncPractice
                )!!
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
            // Logged-in users upload under their profile user id. Guests upload under "android_"
            // followed by the stored android id.
            val uid = if (getPrefs().getUserId() > 0) {
                getUserField(0)
            } else {
                "android_" + getPrefs().getAndroidId()
            }
            // The upload starts from the last item. For example, a list of 3 items starts at index
            // 2. The callback receives the list and the index.
            syncHistoryPractice(list.size - 1, uid, list)
        } else {
            // Slot 4 is set once this queue and the V2 queue below are both done.
            finishHistoryQueue()
        }

        if (getPrefs().getListHistoryPracticeSyncV2().isNotEmpty()) {
            val typePractice = object : TypeToken<ArrayList<HistoryPracticeSyncV2>>() {}.type
            val list: ArrayList<HistoryPracticeSyncV2> = try {
                Gson().fromJson<ArrayList<HistoryPracticeSyncV2>>(
                    getPrefs().getListHistoryPracticeSyncV2(), typePractice
                )!!
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
            val uid = if (getPrefs().getUserId() > 0) {
                getUserField(0)
            } else {
                "android_" + getPrefs().getAndroidId()
            }
            // The V2 queue uses the same uid rule and also starts at the last index.
            syncHistoryPracticeV2(list.size - 1, uid, list)
        } else {
            finishHistoryQueue()
        }

        // A minimum fetch interval of 0 lets every call go to the server instead of serving a
        // cached config. The defaults come from R.xml.default_config, and the result is handled by
        // the completion listener.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.default_config)
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            androidx.fragment.app.f_2(remoteConfig, 0, this)
        )

        // Only logged-in users request the synchronized data, with their access token. For guests
        // slot 5 is set at once.
        if (getPrefs().getUserId() != 0) {
            val accessToken = getUserField(1)
            ApiClient().getService().getSynchronized(accessToken).enqueue(ResultHandler(7, TokenCallback(this)))
        } else {
            checkStates[5] = true
            if (isAllChecked()) {
                navigateNext()
            }
        }

        // The deferred registration is stored as two parts joined by "||". The parts go into the
        // same argument positions as the device id and token of the call below, but with 1 in
        // place of 0. A value that splits into any other number of parts, for example one with
        // "||" twice, is not sent.
        if (getPrefs().getSyncDeviceIdLater().isNotEmpty() && getPrefs().getSyncDeviceIdLater().contains("||")) {
            val arrInfo = getPrefs().getSyncDeviceIdLater().split("||")
            if (arrInfo.size == 2) {
                ApiClient().addDevice(
                    arrInfo[0], 1, arrInfo[1], DeviceCallback(this, 0)
                )
            }
        }

        // The flag defaults to true. The current device is registered only for premium users who
        // are logged in.
        if (getPrefs().preferences.getBoolean("checkAddDeviceCurrent", true) &&
            getPrefs().getUserId() != 0 && getPrefs().isPremium()
        ) {
            ApiClient().addDevice(
                "android_" + getPrefs().getAndroidId(), 0, getUserField(1), DeviceCallback(this, 1)
            )
        }

        // Send the device info again when it changed since the last upload
        run updateDevice@{
            // The label lets a parse failure or unchanged device info leave this block through
            // return@updateDevice without leaving runSplashSetup.
            if (getPrefs().getUserId() != 0 && getPrefs().getProfileUserJson().isNotEmpty()) {
                val model: UserProfileJSONObject = try {
                    Gson().fromJson(
                        getPrefs().getProfileUserJson(),
                        UserProfileJSONObject::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    return@updateDevice
                }

                val user = model.user
                if (user != null) {
                    val manufacturer = Build.MANUFACTURER
                    val deviceModel = Build.MODEL
                    // The manufacturer is put in front of the model unless the model already
                    // starts with it. For example, manufacturer "M" with model "M1" gives "M1",
                    // and with model "Z2" gives "M Z2". The check is case-sensitive.
                    val modeDevice = if (!deviceModel.startsWith(manufacturer)) {
                        "$manufacturer $deviceModel"
                    } else {
                        deviceModel
                    }

                    val version = "Android: " + Build.VERSION.RELEASE

                    // The upload is skipped only when the server copy's country and language match
                    // the current preferences and both stored phone info values are filled in. Any
                    // difference or any empty value sends the update.
                    if (user.country != null &&
                        user.language != null &&
                        user.country == getPrefs().getCountryCode() &&
                        user.language == getPrefs().getLanguageDevice() &&
                        getPrefs().getInfoModelPhone("modePhone").isNotEmpty() &&
                        getPrefs().getInfoModelPhone("versionAndroid").isNotEmpty()
                    ) {
                        return@updateDevice
                    }

                    // The version code is sent as fixed text, and a null token is sent as "". The
                    // callback receives the device name, the version text, the user and the parsed
                    // model.
                    ApiClient().getService().updateUserAccount(
                        getPrefs().getCountryCode(),          // country
                        getPrefs().getLanguageDevice(),         // language
                        modeDevice,                       // deviceName
                        "android",                        // platform
                        version,                          // versionName
                        "VersionCode: -1",                // versionCode
                        user.accessToken ?: ""            // accessToken
                    ).enqueue(
                        ResultHandler(
                            14, DeviceInfoCallback(
                                this,
                                modeDevice,
                                version,
                                user, model
                            )
                        )
                    )
                }
            }
        }

        // Only logged-in premium users have their premium status checked with the server. For all
        // other users slot 6 is set at once.
        if (getPrefs().isPremium() && getPrefs().getUserId() != 0) {
            ApiClient().checkPremium(
                getUserField(1), PremiumCallback(this)
            )
        } else {
            checkStates[6] = true
            if (isAllChecked()) {
                navigateNext()
            }
        }

        if (isAdded) {
            // Slot 7 is set here only when the language database is already in filesDir as a .db
            // file. Otherwise the zip is downloaded into filesDir, and the download goes to
            // SplashListener with code 6.
            val localeFile = File(
                requireActivity().filesDir,
                getUtils().getDbFileName(getPrefs().getLanguageDevice()).replace(".zip", ".db")
            )
            if (localeFile.exists()) {
                checkStates[7] = true
                if (isAllChecked()) {
                    navigateNext()
                }
            } else {
                val fileName = getUtils().getDbFileName(getPrefs().getLanguageDevice())
                Downloader.download(
                    getUtils().getDbUrl(getPrefs().getLanguageDevice()),
                    requireActivity().filesDir.path,
                    fileName
                ).build().start(SplashListener(this, 6))
            }
        }

        // This is called after all requests above are queued. It can reach navigateNext before it
        // returns when the other slots are already true.
        syncLocalData()

        // Logged-in users walk the data-version pages starting at index 1. For guests slot 10 is
        // set at once.
        if (getPrefs().getUserId() != 0) {
            checkDataVersion(1)
        } else {
            checkStates[10] = true
            if (isAllChecked()) {
                navigateNext()
            }
        }
    }

    fun navigateNext() {
        // While paused nothing navigates. Only pendingAnimationReset is set, and navigated stays
        // false, so the call from onResume can still go ahead.
        if (!isPaused) {
            if (!navigated) {
                navigated = true
                val navController: NavController
                val actionId: Int
                // isChooseLanguage defaults to true, so the language screen comes first until it
                // is set to false. Each branch navigates only while the current destination is
                // still the splash fragment.
                if (getPrefs().preferences.getBoolean("isChooseLanguage", true)) {
                    val destination = getNavController().currentDestination
                    if (destination == null || destination.id != R.id.splash_fragment) {
                        return
                    }
                    navController = getNavController()
                    actionId = R.id.action_splash_fragment_to_languageSplashFragment
                } else {
                    // Once onboarding is turned off, the home screen is opened directly and the
                    // shared view model gets the ads event. That branch returns by itself and
                    // never reaches the navigate call at the end.
                    if (!getPrefs().preferences.getBoolean("isOnBoarding", true)) {
                        val destination = getNavController().currentDestination
                        if (destination != null && destination.id == R.id.splash_fragment) {
                            viewModel.adsEvent.value = "onLoad_ads"
                            getNavController().navigate(R.id.start_home_screen, Bundle())
                        }
                        return
                    }
                    // Otherwise the onboarding screen comes next, using the same check that the
                    // current destination is still the splash fragment.
                    val destination = getNavController().currentDestination
                    if (destination == null || destination.id != R.id.splash_fragment) {
                        return
                    }
                    navController = getNavController()
                    actionId = R.id.action_splash_fragment_to_onBoarding1Fragment
                }
                navController.navigate(actionId, null)
            }
        } else {
            // Navigate again once the fragment is resumed
            pendingAnimationReset = true
        }
    }

    /**
     * Uploads the item at index. A non-empty list requires 0 <= index < list.size. An empty list
     * clears the stored queue and completes slot 4 once the V2 queue is done as well.
     */
    fun syncHistoryPractice(index: Int, uid: String, list: ArrayList<HistoryPracticeSync>) {
        // An empty list means the queue has finished. The stored queue is cleared, and this queue
        // counts as done for slot 4.
        if (list.isEmpty()) {
            getPrefs().setListHistoryPracticeSync("")
            finishHistoryQueue()
            return
        }
        // A non-empty list requires 0 <= index < list.size. The item's process and kind are sent
        // with the access token, and the callback gets the list, the index, this fragment, the uid
        // and mode 0.
        val kind = list[index].kind
        val process = list[index].process
        ApiClient().syncHistoryPractice(
            uid, process, kind, getUserField(1), HistorySyncCallback(list, index, this, uid, 0)
        )
    }

    /**
     * Uploads one item of the V2 queue. An empty list clears the stored V2 queue and counts this
     * queue as done for slot 4.
     */
    fun syncHistoryPracticeV2(index: Int, uid: String, list: ArrayList<HistoryPracticeSyncV2>) {
        if (list.isEmpty()) {
            getPrefs().setListHistoryPracticeSyncV2("")
            finishHistoryQueue()
            return
        }
        // Only the item's questionHistory and the access token go into the request. The uid is
        // handed only to the callback, with mode 1.
        val questionHistory = list[index].questionHistory
        ApiClient().syncHistoryPracticeV2(
            questionHistory, getUserField(1), HistorySyncCallback(list, index, this, uid, 1)
        )
    }

    // type 0 uploads the local history, type 1 the pending server sync data
    fun syncPendingData(
        uid: String,
        type: Int,
        list: ArrayList<DataSyncPractice>,
        index: Int,
        token: String
    ) {
        // Walks the list from index. Each item becomes one request, and the request's callback
        // receives the uid, type, list, index and token.
        Log.d("check_sync", "splash_index = " + index + "_" + list.size)
        // An index past the end, or an empty list, skips the upload and goes to the completion
        // step below.
        if (index < list.size && list.isNotEmpty()) {
            val practice = list[index]
            val syncType = practice.syncType
            // The sync type chooses the endpoint: "practice" goes to syncPractice and "test" goes
            // to syncTest. Both receive the item's stored result JSON, answer map JSON, key id and
            // the token.
            if (syncType == "practice") {
                Log.d("check sync", "called in splash")
                ApiClient().syncPractice(
                    practice.syncType, practice.result, practice.content, practice.keyId, token,
                    PracticeSyncCallback(this, uid, type, list, index, token)
                )
            } else if (syncType == "test") {
                ApiClient().syncTest(
                    practice.syncType, practice.result, practice.content, practice.keyId, token,
                    TestSyncCallback(this, uid, type, list, index, token)
                )
            } else {
                // Items of any other sync type are skipped by moving straight to the next index.
                // For example, in the list [practice, other, test], once index 1 is reached it
                // passes on to index 2.
                syncPendingData(uid, type, list, index + 1, token)
            }
            // A request was sent, so nothing is marked here. The rest of the work belongs to the
            // callback.
            return
        }
        // Type 0 is the local history upload: it turns off local sync and sets slot 8. Type 1 is
        // the pending list: it clears that list for the uid and sets slot 9. Any other type sets
        // no slot but still checks for navigation.
        if (type != 0) {
            if (type == 1) {
                getPrefs().setListDataSyncPracticeLater("", uid)
                checkStates[9] = true
            }
        } else {
            getPrefs().disableSyncDataPracticeLocal()
            checkStates[8] = true
        }
        if (isAllChecked()) {
            navigateNext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view hierarchy is built only once. Later calls give back the same root.
        val binding = splashBinding
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_splash, container, false)
            // missingId is updated before each lookup, so the error below names the first required
            // view that was not found.
            var missingId = R.id.iv_bg_logo
            // The labelled run gives null as soon as any lookup result is null. Otherwise it gives
            // the finished binding.
            val newBinding = run bind@{
                val ivBgLogo = com.bumptech.glide.c_2.e(view, R.id.iv_bg_logo) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_bg_logo_ls
                val ivBgLogoLs = com.bumptech.glide.c_2.e(view, R.id.iv_bg_logo_ls) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_copy_right
                val ivCopyRight = com.bumptech.glide.c_2.e(view, R.id.iv_copy_right) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_copy_right_ls
                val ivCopyRightLs = com.bumptech.glide.c_2.e(view, R.id.iv_copy_right_ls) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_logo_migii_bg
                val ivLogoMigiiBg = com.bumptech.glide.c_2.e(view, R.id.iv_logo_migii_bg) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_logo_migii_bg_ls
                val ivLogoMigiiBgLs = com.bumptech.glide.c_2.e(view, R.id.iv_logo_migii_bg_ls) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_logo_migii_character
                val ivLogoMigiiCharacter =
                    com.bumptech.glide.c_2.e(view, R.id.iv_logo_migii_character) as ImageView?
                        ?: return@bind null
                missingId = R.id.iv_logo_migii_character_ls
                val ivLogoMigiiCharacterLs =
                    com.bumptech.glide.c_2.e(view, R.id.iv_logo_migii_character_ls) as ImageView?
                        ?: return@bind null
                missingId = R.id.iv_logo_text
                val ivLogoText = com.bumptech.glide.c_2.e(view, R.id.iv_logo_text) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_logo_text_ls
                val ivLogoTextLs = com.bumptech.glide.c_2.e(view, R.id.iv_logo_text_ls) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_star_1
                val ivStar1 = com.bumptech.glide.c_2.e(view, R.id.iv_star_1) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_star_1_ls
                val ivStar1Ls = com.bumptech.glide.c_2.e(view, R.id.iv_star_1_ls) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_star_2
                val ivStar2 = com.bumptech.glide.c_2.e(view, R.id.iv_star_2) as ImageView?
                    ?: return@bind null
                missingId = R.id.iv_star_2_ls
                val ivStar2Ls = com.bumptech.glide.c_2.e(view, R.id.iv_star_2_ls) as ImageView?
                    ?: return@bind null
                missingId = R.id.tv_des_app
                val tvDesApp = com.bumptech.glide.c_2.e(view, R.id.tv_des_app) as TextView?
                    ?: return@bind null
                missingId = R.id.tv_des_app_ls
                val tvDesAppLs = com.bumptech.glide.c_2.e(view, R.id.tv_des_app_ls) as TextView?
                    ?: return@bind null
                missingId = R.id.view_center
                val viewCenter = com.bumptech.glide.c_2.e(view, R.id.view_center) as View?
                    ?: return@bind null
                missingId = R.id.view_center_ls
                val viewCenterLs = com.bumptech.glide.c_2.e(view, R.id.view_center_ls) as View?
                    ?: return@bind null
                missingId = R.id.view_splash_landscape
                val viewSplashLandscape =
                    com.bumptech.glide.c_2.e(view, R.id.view_splash_landscape) as ConstraintLayout?
                        ?: return@bind null
                missingId = R.id.view_splash_portrait
                val viewSplashPortrait =
                    com.bumptech.glide.c_2.e(view, R.id.view_splash_portrait) as ConstraintLayout?
                        ?: return@bind null
                // The root is cast to ConstraintLayout, and all twenty child views are passed in
                // the order of the binding's constructor.
                FragmentSplashBinding(
                    view as ConstraintLayout, ivBgLogo,
                    ivBgLogoLs, ivCopyRight, ivCopyRightLs, ivLogoMigiiBg, ivLogoMigiiBgLs,
                    ivLogoMigiiCharacter, ivLogoMigiiCharacterLs, ivLogoText, ivLogoTextLs, ivStar1,
                    ivStar1Ls, ivStar2, ivStar2Ls, tvDesApp, tvDesAppLs,
                    viewCenter, viewCenterLs, viewSplashLandscape, viewSplashPortrait
                )
            }
            if (newBinding == null) {
                // The missing id is turned into its resource name for the exception message. The
                // fragment cannot be shown without every view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            splashBinding = newBinding
        } else {
            // Reuse the existing view, detached from its previous parent
            val parent = (binding.root as ConstraintLayout).parent
            // The root is removed from its old parent first, because a view that still has a
            // parent cannot be added to another one.
            val group = if (parent is ViewGroup) parent else null
            if (group != null) {
                group.removeView(splashBinding!!.root as ConstraintLayout)
            }
        }
        // Both branches leave splashBinding set, so the root returned here is the reused view or
        // the newly bound one.
        return splashBinding!!.root as ConstraintLayout
    }

    override fun onDestroyView() {
        // splashBinding is not cleared here, and that is what lets onCreateView reuse the same
        // views later.
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Resets the logo views to invisible, then makes the navigation that was deferred while
        // paused.
        if (pendingAnimationReset) {
            // The flag is cleared before navigateNext is called. isPaused is already false at this
            // point, so the deferred navigation really runs. splashBinding is assumed to exist
            // because onCreateView has already run.
            pendingAnimationReset = false
            (splashBinding!!.ivLogoMigiiBg as ImageView).visibility = View.INVISIBLE
            (splashBinding!!.ivCopyRight as ImageView).visibility = View.INVISIBLE
            (splashBinding!!.ivBgLogo as ImageView).visibility = View.INVISIBLE
            (splashBinding!!.ivLogoMigiiCharacter as ImageView).visibility = View.INVISIBLE
            (splashBinding!!.ivLogoText as ImageView).visibility = View.INVISIBLE
            splashBinding!!.tvDesApp.visibility = View.INVISIBLE
            navigateNext()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isViewInitialized keeps runSplashSetup to one run per fragment instance, even when the
        // reused view is created again. The nav controller is stored first, because navigateNext
        // can run before runSplashSetup returns.
        if (!isViewInitialized) {
            isViewInitialized = true
            setNavController(Navigation.findNavController(view))
            runSplashSetup()
        }
    }

    fun isAllChecked(): Boolean {
        // All 11 slots are logged as JSON on every check, so the log shows which tasks are still
        // pending.
        Log.d("check_splash_ee", "checkConfig = " + Gson().toJson(checkStates))
        // A slot counts as done only when it is exactly true. A null entry, like a false one,
        // blocks navigation.
        return checkStates.all { it == true }
    }

    private fun finishHistoryQueue() {
        // Each queue calls this once when its list ends. The <= 0 test also covers counts below
        // zero.
        historyQueuesPending--
        if (historyQueuesPending <= 0) {
            checkStates[4] = true
            if (isAllChecked()) {
                navigateNext()
            }
        }
    }

    /**
     * When the fragment is attached and online, the user is logged in and sync is enabled, results
     * that were not synced are added to the pending sync list and uploaded with type 1. Otherwise
     * slot 9 is set at once. Slot 3 is set at the end in every case.
     */
    fun syncUserData() {
        if (isAdded) {
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting &&
                getPrefs().getUserId() != 0 && getPrefs().isSyncEnabled()
            ) {
                // The pending lists are kept under the user id string. The value from
                // getUserInfo(2) is passed later as the token for syncPendingData.
                val uid = getPrefs().getUserIdString()
                val strDataFromPreferenceTestSync =
                    getPrefs().getListDataSyncPracticeLater(uid)
                val typeHistoryExam = object : TypeToken<ArrayList<DataSyncPractice>>() {}.type
                val strUid = getPrefs().getUserInfo(2)
                var arrDataHistoryExam = ArrayList<DataSyncPractice>()
                // An empty preference keeps the empty list. JSON that is not valid also gives an
                // empty list.
                if (strDataFromPreferenceTestSync.isNotEmpty()) {
                    arrDataHistoryExam = try {
                        Gson().fromJson<ArrayList<DataSyncPractice>>(
                            strDataFromPreferenceTestSync, typeHistoryExam
                        )!!
                    } catch (e: JsonSyntaxException) {
                        arrayListOf()
                    }
                }

                // Saved practice results that were not synced yet
                val typePracticeUserList =
                    object : TypeToken<ArrayList<JsonResultPostSyncPractice.User>>() {}.type
                // Practice results are stored per uid. A missing or broken value gives null, and
                // the loop below is skipped.
                val arrSyncPracticePlus: ArrayList<JsonResultPostSyncPractice.User>? =
                    if (getPrefs().getHisPracticeV2(uid).isNotEmpty()) {
                        try {
                            Gson().fromJson(
                                getPrefs().getHisPracticeV2(uid),
                                typePracticeUserList
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    } else {
                        null
                    }

                // Only entries not yet marked as synced and that have a result are used. Each
                // result's stored history is looked up by its time.
                arrSyncPracticePlus?.forEach { test ->
                    if (!test.isSynced) {
                        test.result?.let { history ->
                            val strJsonData =
                                HistoryDB.getHistory(requireContext(), history.time.toString())?.dataJson
                            val jsonResult: PracticeJSONObject? = try {
                                strJsonData?.takeIf {
                                    it.isNotEmpty()
                                }?.let { json ->
                                    Gson().fromJson(
                                        json,
                                        PracticeJSONObject::class.java
                                    )
                                }
                            } catch (e: JsonSyntaxException) {
                                null
                            }

                            // The answer map uses keys of the form "questionId$subIndex" and
                            // stores the chosen answer, or -1 when nothing was chosen. For
                            // example, question 12 with sub-answers 2 and none gives
                            // {"12$0":2,"12$1":-1}.
                            jsonResult?.questions?.questionsList?.let { questionsList ->
                                val dataResult = hashMapOf<String, Int>()
                                questionsList.forEach { question ->
                                    question.id?.toInt()?.let { id ->
                                        question.content?.forEachIndexed { index, content ->
                                            val key = "$id\$$index"
                                            val value = content.chooseAnswer ?: -1
                                            dataResult[key] = value
                                        }
                                    }
                                }

                                // A practice item's key id is the result's kind.
                                val syncModel = DataSyncPractice(
                                    "practice",
                                    Gson().toJson(test.result),
                                    Gson().toJson(dataResult),
                                    test.result!!.kind
                                )
                                arrDataHistoryExam.add(syncModel)
                                // The whole list is saved again after each converted entry, so the
                                // synced flags already set are kept in preferences as the loop
                                // goes on.
                                test.isSynced = true
                                getPrefs().setHisPracticeV2(
                                    Gson().toJson(
                                        arrSyncPracticePlus
                                    ),
                                    uid
                                )
                            }
                        }
                    }
                }

                // Saved test results that were not synced yet
                val typeTestUserList =
                    object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                val arrSyncTestPlus: ArrayList<JsonResultPostSyncTest.User>? =
                    if (getPrefs().getHisExamV2(uid).isNotEmpty()) {
                        try {
                            Gson().fromJson(
                                getPrefs().getHisExamV2(uid),
                                typeTestUserList
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    } else {
                        null
                    }

                arrSyncTestPlus?.forEach { test ->
                    if (!test.isSynced && test.keyId != null && test.result != null) {
                        test.result?.let { history ->
                            val historyItem =
                                HistoryDB.getHistory(requireContext(), history.time.toString())
                            val strJsonData = historyItem?.dataJson

                            if (strJsonData.isNullOrEmpty()) return@let

                            val jsonResultExam: ExamJSONObject? = try {
                                Gson().fromJson(
                                    historyItem?.dataJson,
                                    ExamJSONObject::class.java
                                )
                            } catch (e: JsonSyntaxException) {
                                null
                            }

                            if (jsonResultExam?.getQuestions()?.getParts().isNullOrEmpty()) return@let

                            val dataResult = hashMapOf<String, Int>()
                            // Parts hold content, and content holds questions. Each question's
                            // sub-answers are keyed with the same "id$index" form as for practice.
                            jsonResultExam!!.getQuestions()!!.getParts()!!.forEach { part ->
                                part?.getContent()?.forEach { partContent ->
                                    partContent?.getQuestions()?.forEach { question ->
                                        question?.getId()?.toInt()?.let { id ->
                                            question.getContent()?.forEachIndexed { index, content ->
                                                val key = "$id\$$index"
                                                val value = content?.getChooseAnswer() ?: -1
                                                dataResult[key] = value
                                            }
                                        }
                                    }
                                }
                            }

                            // A test item uses the test's own keyId, not a kind.
                            val syncModel = DataSyncPractice(
                                "test",
                                Gson().toJson(test.result),
                                Gson().toJson(dataResult),
                                test.keyId!!
                            )
                            arrDataHistoryExam.add(syncModel)
                            test.isSynced = true
                            getPrefs().setHisExamV2(
                                Gson().toJson(
                                    arrSyncTestPlus
                                ),
                                uid
                            )
                        }
                    }
                }

                // The combined list is saved before the upload starts, so the items are still in
                // preferences if the upload does not finish. A type 1 run of syncPendingData
                // clears them once it reaches the end of the list.
                getPrefs().setListDataSyncPracticeLater(
                    Gson().toJson(arrDataHistoryExam), uid
                )

                if (arrDataHistoryExam.isNotEmpty()) {
                    syncPendingData(uid, 1, arrDataHistoryExam, 0, strUid)
                } else {
                    checkStates[9] = true
                    if (isAllChecked()) {
                        navigateNext()
                    }
                }
            } else {
                checkStates[9] = true
                if (isAllChecked()) {
                    navigateNext()
                }
            }
        }
        // This runs whether or not the fragment is attached or online, so slot 3 is always set.
        // Slot 9 is set only on the attached paths above.
        checkStates[3] = true
        if (isAllChecked()) {
            navigateNext()
        }
    }

    fun checkDataVersion(index: Int) {
        // Index 8 or higher ends the walk and sets slot 10. The first call uses index 1.
        if (index >= 8) {
            checkStates[10] = true
            if (isAllChecked()) {
                navigateNext()
            }
            return
        }
        // Each page request gets the value from getUserInfo(2) and a callback that holds this
        // fragment and the index.
        ApiClient().fetchDataVersion(
            index,
            getPrefs().getUserInfo(2),
            HistoryPageCallback(this, index)
        )
    }

    /**
     * In local mode, which is the default, the stored practice and exam histories are converted
     * into sync items once. Logged-in users upload them when online, or keep them as a pending
     * list when offline. Guests have them merged into their per-device result lists. Outside local
     * mode, logged-in users fetch sync data from the server instead.
     */
    fun syncLocalData() {
        var examFileContent = ""
        // When the fragment is detached this returns before any work and sets no slot, so slot 8
        // stays false.
        if (!isAdded) return

        val isSyncDataPracticeLocal =
            getPrefs().preferences.getBoolean("isSyncDataPracticeLocal", true)
        if (isSyncDataPracticeLocal) {
            val arrDataHistoryExam = arrayListOf<DataSyncPractice>()
            val strDataHistoryPractice =
                getPrefs().getHistoryPractice(true)
            val typePractice = object : TypeToken<ArrayList<PracticeHistoryResultObject>>() {}.type
            val arrHistoryPractice: ArrayList<PracticeHistoryResultObject> =
                if (strDataHistoryPractice.isEmpty()) {
                    arrayListOf()
                } else {
                    try {
                        Gson().fromJson<ArrayList<PracticeHistoryResultObject>>(
                            strDataHistoryPractice, typePractice
                        )
                    } catch (e: JsonSyntaxException) {
                        arrayListOf()
                    }!!
                }

            // The list is sorted by time in ascending order, so the oldest results are sent first.
            if (arrHistoryPractice.size > 1) {
                arrHistoryPractice.sortBy { history -> history.time }
            }

            // History is looked up by the record's id here. Below, it is saved again under the
            // record's time, which is the key that syncUserData uses for its lookups.
            arrHistoryPractice.forEach { history ->
                val historyItem =
                    HistoryDB.getHistory(requireContext(), history.id)

                val jsonResult: PracticeJSONObject? = try {
                    historyItem?.dataJson?.takeIf {
                        it.isNotEmpty()
                    }?.let { json ->
                        Gson().fromJson(json, PracticeJSONObject::class.java)
                    }
                } catch (e: JsonSyntaxException) {
                    null
                }

                jsonResult?.questions?.questionsList?.let { questionsList ->
                    val dataResult = hashMapOf<String, Int>()
                    questionsList.forEach { question ->
                        question.id?.toInt()?.let { id ->
                            question.content?.forEachIndexed { index, content ->
                                val key = "$id\$$index"
                                val value = content.chooseAnswer ?: -1
                                dataResult[key] = value
                            }
                        }
                    }
                    val syncModel = DataSyncPractice(
                        "practice",
                        Gson().toJson(history),
                        Gson().toJson(dataResult),
                        history.kind
                    )
                    // historyItem is not null here, since jsonResult could only be parsed from its
                    // data.
                    HistoryDB.saveHistory(
                        requireContext(),
                        HistoryDbItem(
                            history.time.toString(),
                            historyItem!!.dataJson
                        )
                    )
                    arrDataHistoryExam.add(syncModel)
                }
            }

            try {
                // Matching a test to an exam needs the exam list file.
                if (activity != null) {
                    examFileContent = getUtils().readJsonFile(requireActivity(), "dataJsonExam.json")
                }
            } catch (e: IOException) {
                // Without the exam file no test history can be matched
            }

            // An empty or broken exam file leaves arrExam empty, so no exam history can be matched
            // and none is added.
            var arrExam: List<ExamListJSONObject.Question?> = arrayListOf()
            if (examFileContent.isNotEmpty()) {
                val examList: ExamListJSONObject? = try {
                    Gson().fromJson(
                        examFileContent, ExamListJSONObject::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (examList != null) {
                    val questions = examList.questions
                    if (questions != null && questions.isNotEmpty()) {
                        arrExam = examList.questions!!
                    }
                }
            }

            val strExamHistoryDoing = getPrefs().getHistoryPractice(false)
            val typeExam = object : TypeToken<ArrayList<ExamHistoryResultObject>>() {}.type
            val arrExamHistoryDoing: ArrayList<ExamHistoryResultObject> =
                if (strExamHistoryDoing.isEmpty()) {
                    arrayListOf()
                } else {
                    try {
                        Gson().fromJson<ArrayList<ExamHistoryResultObject>>(
                            strExamHistoryDoing, typeExam
                        )
                    } catch (e: JsonSyntaxException) {
                        arrayListOf()
                    }!!
                }

            if (arrExamHistoryDoing.size > 1) {
                arrExamHistoryDoing.sortBy { history -> history.time }
            }

            arrExamHistoryDoing.forEach { history ->
                val historyItem =
                    HistoryDB.getHistory(requireContext(), history.id)
                val strJsonData = historyItem?.dataJson

                // Exams with no stored data, or with no parsed parts, are skipped.
                if (strJsonData.isNullOrEmpty()) return@forEach

                val jsonResultExam: ExamJSONObject? = try {
                    Gson().fromJson(
                        historyItem?.dataJson,
                        ExamJSONObject::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }

                if (jsonResultExam?.getQuestions()?.getParts().isNullOrEmpty()) return@forEach

                val dataResult = hashMapOf<String, Int>()
                jsonResultExam!!.getQuestions()!!.getParts()!!.forEach { part ->
                    part?.getContent()?.forEach { partContent ->
                        partContent?.getQuestions()?.forEach { question ->
                            question?.getId()?.toInt()?.let { id ->
                                question.getContent()?.forEachIndexed { index, content ->
                                    val key = "$id\$$index"
                                    val value = content?.getChooseAnswer() ?: -1
                                    dataResult[key] = value
                                }
                            }
                        }
                    }
                }
                // The exam is matched to the exam list by its title
                var exam: ExamListJSONObject.Question? = null
                // The first exam whose title matches (ignoring case, under the default locale) and
                // that has an id is used. Entries without a title or an id are passed over.
                for (itemExam in arrExam) {
                    itemExam?.title ?: continue
                    itemExam.id ?: continue
                    if (itemExam.title!!.lowercase(Locale.getDefault()) !=
                        history.title.lowercase(Locale.getDefault())
                    )
                        continue
                    exam = itemExam
                    break
                }
                if (exam == null) return@forEach
                // The key id is the exam id turned into an Int and back to text.
                val syncModel = DataSyncPractice(
                    "test",
                    Gson().toJson(history),
                    Gson().toJson(dataResult),
                    exam.id!!.toInt().toString()
                )
                // The exam history is saved again under its time, like the practice history.
                HistoryDB.saveHistory(
                    requireContext(),
                    HistoryDbItem(
                        history.time.toString(), historyItem!!.dataJson
                    )
                )
                arrDataHistoryExam.add(syncModel)
            }
            Log.d("check_sync", "splash_size = ${arrDataHistoryExam.size}")

            // A logged-in user who is online uploads now with type 0, and syncPendingData sets
            // slot 8 once the list ends.
            if (getPrefs().getUserId() != 0) {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                    val token = getPrefs().getUserInfo(2)
                    syncPendingData(
                        getPrefs().getUserIdString(),
                        0,
                        arrDataHistoryExam,
                        0, token
                    )
                    return
                }
                // When offline, the items become the user's pending sync list, which a later
                // syncUserData reads under the same user id string. Local sync is turned off and
                // slot 8 is set.
                getPrefs().disableSyncDataPracticeLocal()
                getPrefs().setListDataSyncPracticeLater(
                    Gson().toJson(arrDataHistoryExam),
                    getPrefs().getUserIdString()
                )
                checkStates[8] = true
                // If any slot is still false, this returns here. Otherwise control falls through
                // to navigateNext at the end.
                if (!isAllChecked()) {
                    return
                }
            } else {
                // Keep the results locally until the user logs in
                val uid = if (getPrefs().getUserId() != 0) getPrefs().getUserIdString() else getPrefs().getAndroidId()
                val typePracticeUser =
                    object : TypeToken<ArrayList<JsonResultPostSyncPractice.User>>() {}.type
                // The stored per-device practice and test lists are loaded so the new items can be
                // added to them. A missing value, or one that is not valid JSON, gives an empty
                // list.
                val arrSubmitPracticePlus: ArrayList<JsonResultPostSyncPractice.User> =
                    try {
                        if ((getPrefs().getHisPracticeV2(uid)).isNotEmpty()) Gson().fromJson<ArrayList<JsonResultPostSyncPractice.User>>(
                            getPrefs().getHisPracticeV2(uid), typePracticeUser
                        )!! else arrayListOf()
                    } catch (e: JsonSyntaxException) {
                        arrayListOf()
                    }

                val typeTestUser =
                    object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                val arrSubmitTestPlus: ArrayList<JsonResultPostSyncTest.User> =
                    try {
                        if ((getPrefs().getHisExamV2(uid)).isNotEmpty()) Gson().fromJson<ArrayList<JsonResultPostSyncTest.User>>(
                            getPrefs().getHisExamV2(uid), typeTestUser
                        )!! else arrayListOf()
                    } catch (e: JsonSyntaxException) {
                        arrayListOf()
                    }

                // Each item's result JSON is parsed back into a result object, as practice or exam
                // by its sync type, and added with its key id to the matching list. A result that
                // fails to parse is stored as null.
                arrDataHistoryExam.forEach { item ->
                    if (item.syncType == "practice") {
                        val user = JsonResultPostSyncPractice.User()
                        user.keyId = item.keyId
                        user.result = try {
                            Gson().fromJson(
                                item.result, PracticeHistoryResultObject::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        arrSubmitPracticePlus.add(user)
                    } else if (item.syncType == "test") {
                        val user = JsonResultPostSyncTest.User()
                        user.keyId = item.keyId
                        user.result = try {
                            Gson().fromJson(
                                item.result, ExamHistoryResultObject::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        arrSubmitTestPlus.add(user)
                    }
                }

                getPrefs().setHisPracticeV2(
                    Gson().toJson(
                        arrSubmitPracticePlus
                    ), uid
                )
                getPrefs().setHisExamV2(
                    Gson().toJson(
                        arrSubmitTestPlus
                    ), uid
                )
                // Local sync is turned off once the items are merged, so this conversion does not
                // happen again on a later start.
                getPrefs().disableSyncDataPracticeLocal()
                checkStates[8] = true
                if (!isAllChecked()) {
                    return
                }
            }
        } else {
            if (getPrefs().getUserId() != 0) {
                val token = getPrefs().getUserInfo(2)
                // Outside local mode, logged-in users fetch practice sync data from page 0 with
                // their token. This returns without setting slot 8, so the rest is left to the
                // callback.
                ApiClient().getSyncData(
                    "practice",
                    0,
                    token,
                    SyncDataCallback(this, token)
                )
                return
            }
            checkStates[8] = true
            if (!isAllChecked()) {
                return
            }
        }
        // This is reached only after one of the branches above found every slot true, because
        // navigateNext does not check the slots itself.
        navigateNext()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The platform calls this only when the activity handles configuration changes itself. The
        // new orientation then gets its own layout and animation, together with the rest of the
        // setup.
        runSplashSetup()
    }
}
