/*
 * Runs one of three actions on an exam fragment, picked by the type code fixed at construction.
 * Type 0 shows the upgrade-premium dialog and gives it a type-2 instance of this class as its
 * listener. Type 2 clears the fragment's initialized flag again, and type 1 clears its pending
 * flag.
 */
package app.exam.callback;

import app.banner.events.DoubleTapListener;
import app.dialog.UpgradePremiumDialog;
import app.dialog.factory.DialogFactory;
import app.listener.dispatch.ActionDispatcher;

import com.belmevex.migiitoeic.view.fragment.exam.ExamFragment;

public final class ExamFragmentCallback implements DoubleTapListener {
    public final int type;
    public final ExamFragment fragment;

    public ExamFragmentCallback(ExamFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        String str = "exam_fragment";
        int i = this.type;
        ExamFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The initialized flag stops a second dialog from opening: once it is set, further
                // type-0 calls do nothing until a type-2 call clears it.
                if (!fragment.initialized) {
                    fragment.initialized = true;
                    int dialogFlags = UpgradePremiumDialog.DIALOG_FLAGS;
                    int theme = fragment.getPrefs().getThemeValue();
                    ActionDispatcher action = new ActionDispatcher(5, fragment);
                    ExamFragmentCallback listener = new ExamFragmentCallback(fragment, 2);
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
