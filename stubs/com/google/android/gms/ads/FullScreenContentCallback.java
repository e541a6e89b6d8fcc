// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads): events of
// a shown interstitial or rewarded ad. None is ever shown here, so none of these is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShown() {
    }
}
