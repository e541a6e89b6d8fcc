/*
 * Handles three actions for the speaking-writing fragment, selected by the constructor's type
 * code. Type 0 shows the upgrade-premium dialog, which the factory builds from the current theme,
 * an action dispatcher bound to the fragment and a type-2 copy of this class as its listener. Type
 * 2 clears initialized, and type 1 clears pending.
 */
package app.exam.callback;

import app.banner.events.DoubleTapListener;
import app.dialog.UpgradePremiumDialog;
import app.dialog.factory.DialogFactory;
import app.listener.dispatch.ActionDispatcher;

import com.belmevex.migiitoeic.view.fragment.exam.SpeakingWritingFragment;

public final class SpeakingWritingFragmentCallback implements DoubleTapListener {
    public final int type;
    public final SpeakingWritingFragment fragment;

    public SpeakingWritingFragmentCallback(SpeakingWritingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        String str = "speaking_writing_fragment";
        int i = this.type;
        SpeakingWritingFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // A type-0 call shows a dialog only while initialized is false, and the flag stays
                // set until a type-2 call clears it.
                if (!fragment.initialized) {
                    fragment.initialized = true;
                    int dialogFlags = UpgradePremiumDialog.DIALOG_FLAGS;
                    int theme = fragment.getPrefs().getThemeValue();
                    ActionDispatcher action = new ActionDispatcher(7, fragment);
                    SpeakingWritingFragmentCallback listener = new SpeakingWritingFragmentCallback(fragment, 2);
                    UpgradePremiumDialog dialog = DialogFactory.create(theme, action, listener, str);
                    dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
                }
                return;
            case 1:
                fragment.pending = false;
                return;
            default:
                fragment.initialized = false;
        }
    }
}
