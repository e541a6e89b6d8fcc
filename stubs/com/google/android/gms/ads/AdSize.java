// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): the banner size in dp the
// app computes. INVALID is the size used when the screen height is unknown.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Set by the caller for a banner sized to the screen width. */
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
