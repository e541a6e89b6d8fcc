/*
 * Listens for banner ad events. On a click it saves the current time under "time" and notifies the
 * shared BannerState's callback. On a load it colours the layout and attaches a one-shot
 * BannerLayoutListener. It also sets the main activity's bottom margin from the layout's current
 * height or from the stored "height_banner" value.
 */
package app.ads;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.activity.MainActivity;

import app.banner.events.DoubleTapListener;
import app.language.AppPreferences;

import com.google.android.gms.ads.AdListener;

public final class BannerController extends AdListener {
    public final boolean useBackgroundImage;
    public final LinearLayout layout;
    public final BannerState state;

    public BannerController(LinearLayout layout, BannerState banner) {
        this.layout = layout;
        this.state = banner;

        // The flag is always false here, so onAdLoaded always takes the white-colour branch and
        // goes on to set the margin.
        this.useBackgroundImage = false;
    }

    @Override
    public final void onAdClicked() {
        BannerState state = this.state;
        AppPreferences prefs = state.prefs;
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.preferences.edit();

        AppPreferences.companion.getClass();
        
        // The time is stored in epoch milliseconds, and apply writes it to disk asynchronously.
        editor.putLong("time", currentTime).apply();
        DoubleTapListener event = state.callback;
        if (event != null) {
            event.onDoubleTap();
        }
    }

    @Override
    public final void onAdLoaded() {
        LinearLayout layout = this.layout;
        boolean useBackgroundImage = this.useBackgroundImage;
        if (useBackgroundImage) {
            layout.setBackgroundResource(R.drawable.bg_white_3);
        } else {
            // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
            layout.setBackgroundColor(-1);
        }
        // The listener runs after the next layout pass, once the new height has been measured, and
        // saves that height for later loads.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(layout, state, useBackgroundImage));
        layout.requestLayout();
        if (useBackgroundImage) {
            return;
        }

        BannerState state = this.state;
        int bannerHeight;
        // For example, a height of 120 gives a margin of 120, while a height of 600 uses the
        // stored value or 150 if none has been stored.
        if (layout.getHeight() < 450) {
            bannerHeight = layout.getHeight();
        } else {
            AppPreferences.companion.getClass();
            bannerHeight = state.prefs.preferences.getInt("height_banner", 150);
        }

        // The cast holds because BannerState's constructor accepts only a MainActivity.
        BannerEvent activity = state.activity;
        ((MainActivity) activity).setBottomMargin(bannerHeight);
    }
}
