/*
 * Runs one of three actions on a mini-exam fragment, chosen by the type code given at
 * construction. Type 0 opens the upgrade-premium dialog, themed from the fragment's preferences,
 * with a type-2 instance of this class as its listener. Type 2 then clears the initialized flag,
 * and type 1 clears the pending flag.
 */
package app.exam.callback;

import app.banner.events.DoubleTapListener;
import app.dialog.UpgradePremiumDialog;
import app.dialog.factory.DialogFactory;
import app.listener.dispatch.ActionDispatcher;

import com.belmevex.migiitoeic.view.fragment.exam.MiniExamFragment;

public final class MiniExamFragmentCallback implements DoubleTapListener {
    public final int type;
    public final MiniExamFragment fragment;

    public MiniExamFragmentCallback(MiniExamFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        String str = "mini_exam_fragment";
        int i = this.type;
        MiniExamFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Setting initialized before the dialog is shown keeps later type-0 calls from
                // opening another one until a type-2 call resets the flag.
                if (!fragment.initialized) {
                    fragment.initialized = true;
                    int dialogFlags = UpgradePremiumDialog.DIALOG_FLAGS;
                    int theme = fragment.getPrefs().getThemeValue();
                    ActionDispatcher action = new ActionDispatcher(6, fragment);
                    MiniExamFragmentCallback listener = new MiniExamFragmentCallback(fragment, 2);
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
