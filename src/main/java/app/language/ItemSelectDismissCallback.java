/*
 * Turns a dialog's DoubleTapListener event into an IdCallback choice. The type selects which id,
 * 0, 1 or 2, is reported and whether the dialog is dismissed before or after reporting. With a
 * null IdCallback the dialog is only dismissed.
 */
package app.language;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.tasks.ActionDialog;

public final class ItemSelectDismissCallback implements DoubleTapListener {
    public final int type;
    public final ActionDialog dialog;
    public final IdCallback callback;

    public ItemSelectDismissCallback(ActionDialog actionDialog, IdCallback idCallback, int i) {
        this.type = i;
        this.dialog = actionDialog;
        this.callback = idCallback;
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        IdCallback idCallback = this.callback;
        // Example: type 5 reports 2, then dismisses. Type 6 reports 0, then dismisses. Type 12 or
        // -1 falls to default, which dismisses, then reports 1.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 7:
            case 9:
            case 10:
                if (idCallback != null) {
                    idCallback.onIdSelected(1);
                }
                this.dialog.dismiss();
                return;
            case 3:
            case 5:
            case 8:
                if (idCallback != null) {
                    idCallback.onIdSelected(2);
                }
                this.dialog.dismiss();
                return;
            case 6:
                if (idCallback != null) {
                    idCallback.onIdSelected(0);
                }
                this.dialog.dismiss();
                return;
            // Type 11 and every unlisted value dismiss first, so the callback runs after the
            // dialog is gone.
            case 11:
                this.dialog.dismiss();
                if (idCallback != null) {
                    idCallback.onIdSelected(0);
                }
                return;
            default:
                this.dialog.dismiss();
                if (idCallback != null) {
                    idCallback.onIdSelected(1);
                }
                return;
        }
    }

    /**
     * Same fields as the other constructor, with the IdCallback and dialog arguments swapped.
     */
    public ItemSelectDismissCallback(IdCallback idCallback, ActionDialog actionDialog, int i) {
        this.type = i;
        this.callback = idCallback;
        this.dialog = actionDialog;
    }
}
