/*
 * Holds the activity manager, the display metrics and a memory scale chosen from the platform
 * level.
 */
package app.cache2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import support.TaggedValue;

public final class MemorySizeCalculator {
    /**
     * The multiplier is 4 below API 26 and 1 from API 26 on.
     */
    public static final int MEMORY_MULTIPLIER = (Build.VERSION.SDK_INT < 26 ? 4 : 1);
    public final ActivityManager activityManager;
    public final Context context;
    public final TaggedValue memoryCalculator;
    public float memoryScale;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.activityManager = activityManager;
        this.memoryCalculator = new TaggedValue(21, context.getResources().getDisplayMetrics());
        this.memoryScale = (float) MEMORY_MULTIPLIER;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 26, a low-RAM device gets scale 0 instead of 1. Below API 26 the scale stays 4
        // whatever the RAM.
        if (sdkInt >= 26 && activityManager.isLowRamDevice()) {
            this.memoryScale = 0.0f;
        }
    }
}
