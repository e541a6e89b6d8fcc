/*
 * Holds one interstitial ad. Its probability, intervals and ad unit id are read from shared
 * preferences once at construction, and loading starts right away. showAd passes the held ad to
 * shouldShowAd's gating checks and stores the show time that the next interval check reads.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.banner.events.DoubleTapListener
import app.language.AppPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Random

class InterstitialAdManager(val context: Context) {
    /**
     * This class never assigns it. loadAd and isLoaded treat null as not loaded.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    private val probability: Float
    private val intervalAdsInter: Int
    private val preferences = AppPreferences(context)
    private val adPressInterval: Int
    private val adUnitId: String
    @JvmField
    var listener: DoubleTapListener? = null

    init {
        val sharedPref = preferences.preferences
        probability = sharedPref.getFloat("interstitial", 1F)
        // The defaults are in milliseconds: 3600000 is one hour and 5 * 60000 is five minutes.
        adPressInterval = sharedPref.getInt("adpress", 3600000)
        intervalAdsInter = sharedPref.getInt("intervalAdsInter", 5 * 60000)
        adUnitId = sharedPref.getString("idInterstitial", "ca-app-pub-0000000000000000/0000000000") ?: "ca-app-pub-0000000000000000/0000000000"
        loadAd()
    }

    fun a() {}

    // Shown only for non-premium users after several app opens, once the
    // press delay and the minimum interval have passed, with the configured probability.
    fun shouldShowAd(): Boolean {
        val random = Random()

        if (preferences.isPremium()) return false
        val sharedPref = preferences.preferences

        // The count must exceed 3, so an app open count of 4 is the first eligible one.
        if (sharedPref.getInt("countOpenApp", 0) <= 3) return false

        val timeMills = sharedPref.getLong("time", 0L)
        val curentTIme = System.currentTimeMillis()

        // For example, a "time" of 1000 with the default interval blocks the ad until 3601000.
        if (curentTIme < timeMills + adPressInterval) return false

        val lastTimeShowAds = sharedPref.getLong("lastTimeShowAdsInter", 0L)

        if (curentTIme < lastTimeShowAds + intervalAdsInter) return false

        // nextFloat returns a value in [0,1), so the default of 1 always passes and 0.3 passes
        // about 30% of the time.
        return probability >= random.nextFloat()
    }

    fun loadAd() {
        // This skips a new request while an ad is still held.
        if (interstitialAd != null) return
        val request = AdRequest.Builder().build()
        val callback = BannerLoadCallback(this)
        InterstitialAd.load(context, adUnitId, request, callback)
    }

    fun isLoaded(): Boolean = interstitialAd != null

    fun setListener(listener: DoubleTapListener) {
        this.listener = listener
    }

    fun showAd() {
        val interstitialAd = this.interstitialAd ?: return
        if (shouldShowAd()) {
            // The cast throws if the context given to the constructor is not an Activity.
            interstitialAd.show(this.context as Activity)
            val currentTimeMillis = System.currentTimeMillis()
            preferences.preferences.edit().putLong("lastTimeShowAdsInter", currentTimeMillis).apply()
        }
    }


}
