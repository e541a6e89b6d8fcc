// Stand-in for Google Mobile Ads' AdLoadCallback (com.google.android.gms.ads): the result of an
// interstitial or rewarded load. Only onAdFailedToLoad is ever called here, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
