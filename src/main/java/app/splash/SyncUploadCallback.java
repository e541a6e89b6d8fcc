package app.splash;

import app.banner.events.ImageClickListener;

import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;

/**
 * The reply to the start's upload of saved words, questions and notebooks (VocabSyncCallback): on
 * "Success!" the data counts as synced ("mySyncToeic" off) and is kept as the synchronized copy. Splash
 * check 5 is done on every reply, so a failed upload does not hold the start back. (The same step is
 * the SplashFragment branch of app.mirenor.SyncResponseCallback, not yet in the build.)
 */
public final class SyncUploadCallback implements ImageClickListener {
    public final SplashFragment fragment;
    public final String data;

    public SyncUploadCallback(SplashFragment fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onImage(String reply) {
        if (reply != null && reply.contains("Success!")) {
            fragment.getPrefs().preferences.edit().putBoolean("mySyncToeic", false).apply();
            fragment.getPrefs().setSynchronized(data);
        }
        fragment.checkStates[5] = Boolean.TRUE;
        if (fragment.isAllChecked()) {
            fragment.navigateNext();
        }
    }
}
