/*
 * A snapshot of banner settings, read once from AppPreferences at construction: the press
 * interval, the ratio, the ad unit id and the premium flag, together with the context, the main
 * activity and a click callback. All fields are final, so later preference changes take effect
 * only in a new instance.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;

import app.adsdk.DialogCallback;

import app.banner.events.DoubleTapListener;

import app.language.AppPreferences;

import com.google.android.gms.ads.AdListener;

public final class BannerState extends AdListener {
    public final Context context;
    public final BannerEvent activity;
    public final DoubleTapListener callback;
    public final AppPreferences prefs;
    public final int adPressInterval;
    public final float bannerRatio;
    public final String bannerId;
    public final boolean isEnabled;

    public BannerState(Context context, MainActivity bannerEvent, DialogCallback adCallback) {
        super();
        ij1.l("bannerEvent", bannerEvent);
        this.context = context;
        this.activity = bannerEvent;
        // The callback may be null, because BannerController checks it before calling onDoubleTap.
        this.callback = adCallback;
        this.prefs = new AppPreferences(context);

        AppPreferences.companion.getClass();

        SharedPreferences prefs = this.prefs.preferences;
        // When the key is unset, the value defaults to 3600000.
        adPressInterval = prefs.getInt("adpress", 3600000);

        AppPreferences.companion.getClass();

        bannerRatio = prefs.getFloat("banner", 1.0f);
        String string = prefs.getString("idBanner", "ca-app-pub-0000000000000000/0000000000");
        // This guard keeps bannerId non-null even if the stored value comes back null.
        if (string == null) {
            string = "ca-app-pub-0000000000000000/0000000000";
        }
        bannerId = string;
        isEnabled = this.prefs.isPremium();
    }
}
