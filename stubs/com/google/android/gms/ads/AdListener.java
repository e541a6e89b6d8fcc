// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): banner events. Only
// onAdFailedToLoad is ever called here, since no ad loads (so none is clicked either).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
