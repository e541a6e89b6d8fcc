// Stand-in for Google Mobile Ads' SDK start (com.google.android.gms.ads.MobileAds): there is no ad
// service to start; the ad stand-ins beside this file load nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
