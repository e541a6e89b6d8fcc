/*
 * Records a choice in flags[0] and dismisses the dialog: kinds 0 and 2 write 1, and kind 1 and any
 * other kind write 2. Because the array object is shared with the creator, the value outlives the
 * click.
 */
package app.language;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;
import app.tasks.ActionDialog;
import app.tasks.BottomDialog;

public final class LoginChoiceClickListener implements View.OnClickListener {
    public final ActionDialog dialog;
    /**
     * Must hold at least one element, since only index 0 is written. The caller sees the change
     * because it holds the same array object.
     */
    public final int[] flags;
    public final int kind;

    public LoginChoiceClickListener(int[] flags, ActionDialog dialog, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BottomDialog bottomDialog = this.dialog;
        int[] flags = this.flags;
        switch (kind) {
            case 0:
                ij1.l("$isLogin", flags);
                ij1.l("$dialog", bottomDialog);
                // Written before dismiss() so code that reacts to the dismissal can already read
                // the new value.
                flags[0] = 1;
                bottomDialog.dismiss();
                return;
            case 1:
                ij1.l("$isLogin", flags);
                ij1.l("$dialog", bottomDialog);
                flags[0] = 2;
                bottomDialog.dismiss();
                return;
            case 2:
                ij1.l("$isLogin", flags);
                ij1.l("$dialog", bottomDialog);
                flags[0] = 1;
                bottomDialog.dismiss();
                return;
            default:
                ij1.l("$isLogin", flags);
                ij1.l("$dialog", bottomDialog);
                flags[0] = 2;
                bottomDialog.dismiss();
                return;
        }
    }
}
