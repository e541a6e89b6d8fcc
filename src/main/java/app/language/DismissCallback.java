/*
 * Adapts a DoubleTapListener event into dismissing one ActionDialog, with no other callback
 * involved.
 */
package app.language;

import app.banner.events.DoubleTapListener;
import app.tasks.ActionDialog;

public final class DismissCallback implements DoubleTapListener {
    public final int type;
    public final ActionDialog dialog;

    public DismissCallback(ActionDialog actionDialog, int i) {
        this.type = i;
        this.dialog = actionDialog;
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        // Every variant only dismisses the dialog.
        this.dialog.dismiss();
    }
}
