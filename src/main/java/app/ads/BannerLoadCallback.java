/*
 * Receives interstitial load results for an InterstitialAdManager. On success it stores the ad on
 * the owner and attaches a CallbackDispatcher as the ad's full-screen content callback.
 */
package app.ads;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.exam.callback2.CallbackDispatcher;

public final class BannerLoadCallback extends AdLoadCallback<InterstitialAd> {
    public final InterstitialAdManager owner;

    public BannerLoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAdManager owner = this.owner;
        // The ad is stored before its callbacks are attached.
        owner.interstitialAd = loadedAd;

        CallbackDispatcher dispatcher = new CallbackDispatcher(6, owner);
        loadedAd.setFullScreenContentCallback(dispatcher);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError session) {
        // A failed load also discards any ad loaded earlier, so the owner holds none.
        this.owner.interstitialAd = null;
    }
}
