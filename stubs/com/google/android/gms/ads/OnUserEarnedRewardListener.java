// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (com.google.android.gms.ads): told
// when a rewarded ad was watched. No rewarded ad shows here, so it is never called.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
