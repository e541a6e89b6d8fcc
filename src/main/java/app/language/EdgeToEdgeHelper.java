/*
 * Sets an activity up for edge-to-edge drawing. Every activity gets an insets listener on its root
 * view. Activities outside the exclusion set also get a colorPrimary status bar. From Android 15
 * on, that colour goes through a decor-view insets listener, because setStatusBarColor is
 * deprecated there. Older versions set it directly.
 */
package app.language;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.activity.MainActivity;

import compat.ContextColors;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import androidx.core.view.ViewCompat;

public abstract class EdgeToEdgeHelper {
    // Activities in this set keep their own status bar colour
    public static final Set<Class<?>> excludedActivities = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    MainActivity.class
            ))
    );

    public static void setupEdgeToEdge(Activity activity) {
        // A null activity returns before any view or window is touched.
        if (activity == null) return;

        View contentView = activity.findViewById(android.R.id.content).getRootView();
        // The lookup uses the exact runtime class, so a subclass of an excluded activity is not
        // excluded.
        boolean isExcluded = excludedActivities.contains(activity.getClass());

        ViewCompat.setOnApplyWindowInsetsListener(contentView, new ProxyRetentionListener(null, isExcluded));

        if (!isExcluded) {
            Window window = activity.getWindow();
            int color = ContextColors.getColor(activity, R.color.colorPrimary);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window.getDecorView().setOnApplyWindowInsetsListener(new StatusBarPaddingListener(color));
                // requestApplyInsets asks for insets to be dispatched again, so the newly set
                // listener runs without waiting for some other insets change.
                window.getDecorView().requestApplyInsets();
            } else {
                window.setStatusBarColor(color);
            }
        }
    }
}
