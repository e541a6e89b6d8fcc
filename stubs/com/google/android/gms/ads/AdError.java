// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads): code and message of an ad
// that could not be loaded or shown.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
