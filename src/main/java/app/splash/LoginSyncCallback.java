/*
 * Finishes a login sync when the server replies. If the reply passes the test against "Success",
 * it saves the device mode and Android version under modePhone and versionAndroid. It then checks
 * the profile user's country and language against those recorded for the device. If either is null
 * or fails that check, both are overwritten and the whole profile is saved as JSON. Any other
 * reply, including null, does nothing.
 */
package app.splash;

import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.base.BaseFragment;
import app.language.AppPreferences;
import app.banner.events.ImageClickListener;

public final class LoginSyncCallback implements ImageClickListener {
    public final SplashFragment fragment;
    public final String mode;
    public final UserProfileJSONObject profile;
    public final UserProfileJSONObject.User user;
    public final String version;

    public LoginSyncCallback(SplashFragment splashFragment, String str, String str2, UserProfileJSONObject.User user, UserProfileJSONObject userProfileJSONObject) {
        this.fragment = splashFragment;
        this.mode = str;
        this.version = str2;
        this.user = user;
        this.profile = userProfileJSONObject;
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String str) {
        if (str != null && ck.k_2.o0(str, "Success", false)) {
            int i = SplashFragment.DEFAULT_INDEX;
            BaseFragment baseFragment = this.fragment;
            AppPreferences prefs = baseFragment.getPrefs();
            // getClass() here only makes a null utilities object throw; its result is discarded.
            baseFragment.getUtils().getClass();
            prefs.setInfoModelPhone("modePhone", this.mode);
            AppPreferences prefs1 = baseFragment.getPrefs();
            baseFragment.getUtils().getClass();
            prefs1.setInfoModelPhone("versionAndroid", this.version);
            UserProfileJSONObject.User user = this.user;
            // Keep the stored profile's country and language in line with the device
            if (user.getCountry() == null || user.getLanguage() == null || !ij1.c(user.getCountry(), baseFragment.getPrefs().getCountryCode()) || !ij1.c(user.getLanguage(), baseFragment.getPrefs().getLanguageDevice())) {
                user.setCountry(baseFragment.getPrefs().getCountryCode());
                user.setLanguage(baseFragment.getPrefs().getLanguageDevice());
                AppPreferences prefs2 = baseFragment.getPrefs();
                // The whole profile object, not just the user, is serialized and replaces the
                // stored profile string.
                String json = new Gson().toJson(this.profile);
                prefs2.setProfileUser(json);
            }
        }
    }
}
