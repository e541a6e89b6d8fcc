/*
 * Reacts to Play Core in-app update install states for HomeFragment. DOWNLOADED (11) completes the
 * update through the fragment's AppUpdateManager. INSTALLED (4) and FAILED (5) set the settings
 * banner to 2 or 1 and unregister through the fragment.
 */
package app.home;

import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.zza;

public final class HomeInstallStateListener implements InstallStateUpdatedListener {
    public final HomeFragment fragment;

    public HomeInstallStateListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onStateUpdate(zza state) {
        AppUpdateManager updateManager;
        SettingsFragment settingsFragment;
        SettingsFragment settingsFragment2;
        HomeFragment homeFragment = this.fragment;
        // When appUpdateManager is null, a downloaded update is left pending.
        if (state.installStatus == 11 && (updateManager = homeFragment.appUpdateManager) != null) {
            updateManager.completeUpdate();
        }
        if (state.installStatus == 4 && (settingsFragment2 = homeFragment.settingFragment) != null) {
            settingsFragment2.updateBannerVisibility(2);
        }
        // Kept separate from the banner check so that unregistering still happens when
        // settingFragment is null.
        if (state.installStatus == 4) {
            homeFragment.unregisterUpdateListener();
        }
        if (state.installStatus == 5 && (settingsFragment = homeFragment.settingFragment) != null) {
            settingsFragment.updateBannerVisibility(1);
        }
        if (state.installStatus == 5) {
            homeFragment.unregisterUpdateListener();
        }
    }
}
