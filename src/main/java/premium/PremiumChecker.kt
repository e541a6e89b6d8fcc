package premium

import android.app.Activity
import android.content.Context
import app.banner.events.DoubleTapListener
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The rewarded ad offered to a free user during a test: once it is loaded it is shown, and
 * watching it to the end runs onReward (one more explanation unlocked).
 */
class PremiumChecker(private val context: Context) {
    fun check(onReward: DoubleTapListener) {
        RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    (context as? Activity)?.let { activity -> ad.show(activity) { onReward.onDoubleTap() } }
                }
            })
    }
}
