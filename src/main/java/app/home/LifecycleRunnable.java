/*
 * Runs one of two deferred actions on a SettingsFragment. Mode 0 posts "onRestart_app" to its view
 * model if the fragment is still added, and any other mode forwards to the fragment's
 * adsRepository listener when one is set.
 */
package app.home;

import com.google.android.gms.internal.ads.ij1;
import app.banner.events.DoubleTapListener;

public final class LifecycleRunnable implements Runnable {
    public final int mode;
    public final SettingsFragment fragment;

    public LifecycleRunnable(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                int flag = SettingsFragment.DEFAULT_FLAG;
                SettingsFragment settingsFragment = this.fragment;
                ij1.l("this$0", settingsFragment);
                if (settingsFragment.isAdded()) {
                    settingsFragment.getViewModel().postMessage("onRestart_app");
                }

                return;
            default:
                SettingsFragment settings = this.fragment;
                ij1.l("this$0", settings);
                // The field may be null when no listener is registered; nothing happens then.
                DoubleTapListener listener = settings.adsRepository;
                if (listener != null) {
                    listener.onDoubleTap();
                }
        }
    }
}
