package app.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.adsdk.SharedModelInitializer
import app.event.Event
import app.language.AppPreferences
import app.language.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.tiktok.TikTokBusinessSdk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base for the app's fragments. It holds lazily created prefs and utils, Firebase Analytics, and a
 * default EventBus subscription that lasts from onCreate until onDestroy.
 */
abstract class BaseFragment : Fragment() {
    var isReady: Boolean = false
    var isViewInitialized: Boolean = false

    val prefsLazy = lazy { AppPreferences(requireContext()) }
    val utilsLazy = lazy(SharedModelInitializer.INSTANCE)

    val prefs: AppPreferences @JvmName("prefsValue") get() = prefsLazy.value as AppPreferences
    val utils: AppUtils @JvmName("utilsValue") get() = utilsLazy.value as AppUtils

    // Subclasses read these under both names, prefs and getPrefs(), navController and getNavController().
    fun getPrefs(): AppPreferences = prefs
    fun getUtils(): AppUtils = utils

    @set:JvmName("navControllerValue")
    @get:JvmName("navControllerValue")
    lateinit var navController: NavController

    fun getNavController(): NavController = navController
    fun setNavController(controller: NavController) {
        navController = controller
    }
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** For screens that need only the view. */
    open fun onViewCreated(view: View) {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registering needs at least one @Subscribe method on the class, which is why
        // eventTypeSave exists. It must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        firebaseAnalytics = Firebase.analytics

        val ttConfig = TikTokBusinessSdk.TTConfig(getContext())
            .setAppId("YOUR_APP_ID")
            .setTTAppId("YOUR_TIKTOK_APP_ID")
            .setLogLevel(TikTokBusinessSdk.LogLevel.INFO)

        TikTokBusinessSdk.initializeSdk(ttConfig)
        TikTokBusinessSdk.startTrack()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // No-op by default.
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun eventTypeSave(e: Event) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen width and height are converted from dp with utils.toDensityPixels before being
        // stored under separate keys.
        prefs.preferences.edit().putInt("width_screen", utils.toDensityPixels(requireContext(), newConfig.screenWidthDp)).apply()
        prefs.preferences.edit().putInt("height_screen", utils.toDensityPixels(requireContext(), newConfig.screenHeightDp)).apply()
    }

    /**
     * Every condition must hold. One set flag or one null reference is enough to return false.
     */
    fun isValidState(): Boolean {
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null && getContext() != null
    }

    /**
     * The event name is also used as the parameter key, so the action is logged under a parameter
     * named after the event.
     */
    fun logEvent2(event: String, action: String) {
        firebaseAnalytics.logEvent(event) {
            param(event, action)
        }
    }

    fun logScreenView(screenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }

}
