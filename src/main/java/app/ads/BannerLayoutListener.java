/*
 * A one-shot global layout listener for the banner layout. After the layout is measured, and
 * unless decoration is set, it picks a bottom margin for the main activity: the measured height
 * when it is below 450, otherwise the saved "height_banner" value. It saves measured heights from
 * 1 to 449. It then unregisters itself.
 */
package app.ads;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.measurement.k2_2;

import app.language.AppPreferences;
import app.language.AppUtils;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout layout;
    public final BannerState state;

    public BannerLayoutListener(LinearLayout layout, BannerState banner, boolean decoration) {
        this.layout = layout;
        this.decoration = decoration;
        this.state = banner;
    }
    public final boolean decoration;

    @Override
    public final void onGlobalLayout() {
        LinearLayout layout = this.layout;
        layout.requestLayout();
        if (!decoration) {
            int bannerHeight;
            BannerState state = this.state;
            // A measured height below 450 is stored; a larger one falls back to the stored value
            if (layout.getHeight() < 450) {
                bannerHeight = layout.getHeight();
                // A zero height means the layout has not been measured yet; it is not saved but is
                // still applied as a margin of 0.
                if (bannerHeight > 0) {
                    AppPreferences prefs = state.prefs;
                    SharedPreferences.Editor editor = prefs.preferences.edit();
                    AppUtils companion = AppPreferences.companion;
                    k2_2.s(companion, editor, "height_banner", bannerHeight);
                }
            } else {
                AppPreferences.companion.getClass();
                // When nothing has been saved yet, the margin defaults to 150.
                bannerHeight = state.prefs.preferences.getInt("height_banner", 150);
            }

            BannerEvent activity = state.activity;

            ((MainActivity) activity).setBottomMargin(bannerHeight);
        }
        // Removal runs on every path, including when decoration is set, so the listener reacts to
        // exactly one layout pass.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
