/*
 * Handles splash-screen network results for a SplashFragment through two callback interfaces, with
 * behavior chosen by mode. In mode 0, onImage stores a received country code and then requests
 * ads. The ads request is given a new mode-1 instance. That instance's onImage stores the ads
 * data, marks the fragment's second readiness check and navigates once every check passes. onValue
 * sends results to handleResult, which clears a different preference in each mode when the
 * serialized response reports success.
 */
package app.splash

import android.content.Context
import android.net.ConnectivityManager
import app.banner.events.ImageClickListener
import app.banner.events.ValueCallback2
import app.language.ApiCallback
import app.language.AppPreferences
import app.network.ApiClient
import util.TextFormatter
import com.belmevex.migiitoeic.model.user.ResultObject
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment
import com.google.gson.Gson

// mode 0 handles the country code and device sync; any other mode handles the in-house ads data
class SplashResultCallback(val fragment: SplashFragment, val mode: Int) : ImageClickListener, ValueCallback2 {
    override fun onImage(urlLink: String?) {
        when (mode) {
            0 -> {
                if (!urlLink.isNullOrEmpty()) {
                    val editor = fragment.prefs.preferences.edit()
                    // Stored lowercased, so "US" becomes "us"; an empty or null value leaves any
                    // earlier code untouched.
                    TextFormatter.putString(AppPreferences.companion, editor, "country_code", urlLink.lowercase())
                }
                // Runs even when no code arrived, so ads are requested with whatever country code
                // preferences hold.
                ApiClient(8, 0).createApiService().getAds("5", fragment.prefs.getCountryCode(), fragment.prefs.getLanguageDevice(), "android").enqueue(ApiCallback(1, SplashResultCallback(fragment, 1)))
            }
            else -> {
                // A hidden fragment returns here before checkStates[1] is set, so navigation is
                // not triggered from this path.
                if (!fragment.isVisible) return
                if (!urlLink.isNullOrEmpty()) {
                    val editor = fragment.prefs.preferences.edit()
                    TextFormatter.putString(AppPreferences.companion, editor, "dataAdsInHouse", urlLink)
                } else {
                    // An empty result while online clears the stored ads data. While offline, the
                    // previously saved value is kept.
                    val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    if (activeNetwork?.isConnectedOrConnecting == true) {
                        val editor = fragment.prefs.preferences.edit()
                        TextFormatter.putString(AppPreferences.companion, editor, "dataAdsInHouse", "")
                    }
                }
                // Set before isAllChecked is called so this step counts toward the check.
                // navigateNext runs only when the other checks are already done.
                fragment.checkStates[1] = true
                if (fragment.isAllChecked()) {
                    fragment.navigateNext()
                }
            }
        }
    }

    /**
     * Anything other than a ResultObject or null throws ClassCastException at this cast.
     */
    override fun onValue(data: Any?) {
        handleResult(data as ResultObject?)
    }

    fun handleResult(result: ResultObject?) {
        when (mode) {
            0 -> {
                result?.let {
                    val resultString = Gson().toJson(result)
                    // Matches "Success!" anywhere in the whole JSON, in any field. A null result
                    // changes nothing.
                    if (resultString.contains("Success!")) {
                        val editor = fragment.prefs.preferences.edit()
                        TextFormatter.putString(AppPreferences.companion, editor, "syncDeviceIdLater", "")
                    }
                }
            }
            else -> {
                result?.let {
                    val resultString = Gson().toJson(it)
                    if (resultString.contains("Success!")) {
                        val editor = fragment.prefs.preferences.edit()
                        TextFormatter.putBoolean(AppPreferences.companion, editor, "checkAddDeviceCurrent", false)
                    }
                }
            }
        }
    }
}
