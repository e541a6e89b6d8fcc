package main

import com.google.android.gms.ads.MobileAds
import context.AppContextHolder

/**
 * Background start work of MainActivity: kind 1 (no premium) starts the Mobile Ads SDK; kind 0 (premium)
 * shows no ads and starts nothing.
 */
class StartupTask(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val context = AppContextHolder.getContext() ?: return
            MobileAds.initialize(context)
        }
    }
}
