// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): why no ad loaded.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
