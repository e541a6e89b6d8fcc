/*
 * On cancel, reports id 0 to an optional IdCallback and then dismisses the stored ActionDialog.
 */
package app.language;

import android.content.DialogInterface;

import app.adsdk.DialogCallback;
import app.tasks.ActionDialog;
import app.banner.events.IdCallback;
import com.google.android.gms.internal.ads.ij1;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final IdCallback callback;
    public final ActionDialog dialog;

    public DialogCancelListener(ActionDialog actionDialog, DialogCallback callback2) {
        this.callback = callback2;
        this.dialog = actionDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog2) {
        ij1.l("$dialog", this.dialog);
        // A null callback skips the report, but the dismiss below still runs.
        if (this.callback != null) {
            this.callback.onIdSelected(0);
        }
        this.dialog.dismiss();
    }
}
