/*
 * Handles the device record fetched for the signed-in account during splash start-up. It reads the
 * record user's device string and tests it against "android_" plus the stored Android ID. When
 * that test fails for a non-empty string, it stores isAutoLogOut as true. On every outcome,
 * including a null record, it then marks check slot 6 done and navigates on once all checks are
 * set.
 */
package app.splash;

import android.content.SharedPreferences;
import android.util.Log;

import com.belmevex.migiitoeic.model.device.DeviceID;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.gson.Gson;

import app.language.AppPreferences;
import util.TextFormatter;
import app.banner.events.ValueCallback2;

public final class AutoLogoutCallback implements ValueCallback2 {
    public final SplashFragment fragment;

    public AutoLogoutCallback(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        DeviceID.User user;
        DeviceID.User user2;
        String str = null;
        DeviceID deviceID = (DeviceID) obj;
        if (!(deviceID == null || (user2 = deviceID.getUser()) == null)) {
            str = user2.getDevice();
        }
        SplashFragment splashFragment = this.fragment;
        if (str != null) {
            if (deviceID == null || (user = deviceID.getUser()) == null || (str = user.getDevice()) == null) {
                str = "";
            }
            int i = SplashFragment.DEFAULT_INDEX;
            // Example: a stored Android ID of abc gives the local value android_abc.
            String str2 = "android_".concat(splashFragment.getPrefs().getAndroidId());
            // Logged in on another device: log out automatically
            if (str.length() > 0 && !ck.k_2.o0(str, str2, false)) {
                Log.d("check_auto_logout", "true_" + new Gson().toJson(deviceID) + '_' + str2);
                SharedPreferences.Editor edit = splashFragment.getPrefs().preferences.edit();
                TextFormatter.putBooleanPref(AppPreferences.companion, edit, "isAutoLogOut", true);
            }
        }
        // Set even when the record or its user is null, so a failed lookup cannot hold start-up on
        // this slot.
        splashFragment.checkStates[6] = Boolean.TRUE;
        if (splashFragment.isAllChecked()) {
            splashFragment.navigateNext();
        }
    }
}
