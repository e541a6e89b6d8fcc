/*
 * Callback used by SelectPraticeFragment's upgrade flow, where mode picks the action. Mode 0 shows
 * the premium upgrade dialog, mode 1 clears isPendingReload, and any other mode clears
 * isInitialized.
 */
package app.home;

import app.banner.events.DoubleTapListener;
import app.dialog.UpgradePremiumDialog;
import app.listener.dispatch.ActionDispatcher;
import com.belmevex.migiitoeic.view.fragment.home.SelectPraticeFragment;
import app.dialog.factory.DialogFactory;

public final class SelectPracticeAction implements DoubleTapListener {
    public final int mode;
    public final SelectPraticeFragment fragment;

    public SelectPracticeAction(SelectPraticeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        switch (this.mode) {
            case 0:
                SelectPraticeFragment practiceFragment = this.fragment;
                // isInitialized stops a second dialog from being stacked. The mode-2 instance
                // handed to the factory resets the flag, so the dialog can be shown again after
                // that callback runs.
                if (!practiceFragment.isInitialized) {
                    practiceFragment.isInitialized = true;
                    UpgradePremiumDialog dialog = DialogFactory.create(practiceFragment.getPrefs().getThemeValue(), new ActionDispatcher(16, practiceFragment), new SelectPracticeAction(practiceFragment, 2), "select_practice_fragment");
                    dialog.show(practiceFragment.getChildFragmentManager(), dialog.getTag());
                }
                return;
            case 1:
                this.fragment.isPendingReload = false;
                return;
            default:
                this.fragment.isInitialized = false;
        }
    }
}
