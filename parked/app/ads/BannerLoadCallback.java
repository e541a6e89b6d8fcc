package app.ads;

import android.os.RemoteException;

import app.adclient.AdCallbackWrapper;
import app.adclient.AdContentCallbacks;

import com.google.android.gms.internal.ads.zm;

import app.exam.callback2.CallbackDispatcher;

import app.adlog.AdLog;

import app.adload.AdLoadListener;
import app.adload.LoadedAd;

import app.adbase.SessionInfo;

/**
 * Stores the loaded ad on the owner, or clears it when loading fails.
 */
public final class BannerLoadCallback extends AdLoadListener {
    public final InterstitialAdManager owner;

    public BannerLoadCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        LoadedAd loadedAd = (LoadedAd) ad;
        InterstitialAdManager owner = this.owner;
        // The ad is stored before callbacks are attached, so the owner keeps it even if the remote
        // call below fails.
        owner.interstitialAd = loadedAd;

        CallbackDispatcher dispatcher = new CallbackDispatcher(6, owner);
        zm adImpl = (zm) loadedAd;
        try {
            AdContentCallbacks onAdCallback = adImpl.c;
            if (onAdCallback != null) {
                onAdCallback.setContentCallback(new AdCallbackWrapper(dispatcher));
            }
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdFailedToLoad(SessionInfo session) {
        // Clearing it stops an earlier ad from being reused after a failed load.
        this.owner.interstitialAd = null;
    }
}
