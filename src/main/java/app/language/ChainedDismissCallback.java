/*
 * Turns a DoubleTapListener event into dismissing an ActionDialog and notifying an optional second
 * DoubleTapListener, with type fixing the order of the two steps.
 */
package app.language;

import app.banner.events.DoubleTapListener;
import app.tasks.ActionDialog;

public final class ChainedDismissCallback implements DoubleTapListener {
    public final int type;
    public final ActionDialog dialog;
    public final DoubleTapListener callback;

    public ChainedDismissCallback(ActionDialog actionDialog, DoubleTapListener doubleTapListener, int i) {
        this.type = i;
        this.dialog = actionDialog;
        this.callback = doubleTapListener;
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        switch (this.type) {
            case 3:
            default:
                // These variants dismiss before notifying.
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.onDoubleTap();
                }
                return;
            // Types 0–2 and 4–6 notify first, so the callback runs while the dialog is still
            // showing. If the callback throws, dismiss is skipped.
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                if (this.callback != null) {
                    this.callback.onDoubleTap();
                }
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * Same fields as the other constructor, with the arguments in a different order.
     */
    public ChainedDismissCallback(DoubleTapListener doubleTapListener, ActionDialog actionDialog, int i) {
        this.type = i;
        this.callback = doubleTapListener;
        this.dialog = actionDialog;
    }
}
