package app.home;

import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.play.core.install.zza;

/**
 * Acts on install state codes. Code 11 calls the update manager's a(). Codes 4 and 5 set banner
 * visibility to 2 and 1 and unregister this listener.
 */
public final class HomeInstallStateListener implements bd.a_2 {
    public final HomeFragment fragment;

    public HomeInstallStateListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // bd.a_2
    public final void a(zza state) {
        zc.e_2 updateManager;
        SettingsFragment settingsFragment;
        SettingsFragment settingsFragment2;
        HomeFragment homeFragment = this.fragment;
        if (state.a == 11 && (updateManager = homeFragment.appUpdateManager) != null) {
            updateManager.a();
        }
        if (state.a == 4 && (settingsFragment2 = homeFragment.settingFragment) != null) {
            settingsFragment2.updateBannerVisibility(2);
        }
        // Unregistering does not depend on settingFragment, so states 4 and 5 stop listening even
        // when settingFragment is null.
        if (state.a == 4) {
            homeFragment.unregisterUpdateListener();
        }
        if (state.a == 5 && (settingsFragment = homeFragment.settingFragment) != null) {
            settingsFragment.updateBannerVisibility(1);
        }
        if (state.a == 5) {
            homeFragment.unregisterUpdateListener();
        }
    }
}
