/*
 * Reports a yes-or-no answer from an ActionDialog to a ToggleCallback when the double-tap event
 * fires, then dismisses the dialog. The mode fixed at construction picks the answer: 0 sends false
 * and any other value sends true.
 */
package app.language;

import app.tasks.ActionDialog;
import app.banner.events.DoubleTapListener;
import app.banner.events.ToggleCallback;

public final class BooleanDismissCallback implements DoubleTapListener {
    public final int mode;
    public final ToggleCallback callback;
    public final ActionDialog dialog;

    public BooleanDismissCallback(ToggleCallback callback, ActionDialog dialog, int mode) {
        this.callback = callback;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onDoubleTap() {
        switch (mode) {
            case 0:
                // A null callback skips only the report; the dialog is still dismissed.
                if (callback != null) {
                    callback.onToggle(Boolean.FALSE);
                }
                dialog.dismiss();
                break;
            default:
                if (callback != null) {
                    callback.onToggle(Boolean.TRUE);
                }
                dialog.dismiss();
                break;
        }
    }
}
