/*
 * Runs a navigation action on click and then dismisses the AlertDialog that offered the choice, so
 * the action is started before the dialog closes.
 */
package app.language;

import android.app.AlertDialog;
import android.view.View;

import app.route.NavigateAction;
import com.google.android.gms.internal.ads.ij1;
import kotlin.jvm.functions.Function0;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 action;
    public final AlertDialog dialog;

    public ChoiceDialogClickListener(NavigateAction action, AlertDialog alertDialog, int mode) {
        this.action = action;
        this.dialog = alertDialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Both branches run the same steps. Only the label passed along with the action differs:
        // the practice label for mode 0, and the evaluate label for any other mode.
        switch (mode) {
            case 0:
                ij1.l("$onChoosePractice", action);
                action.invoke();
                dialog.dismiss();
                break;
            default:
                ij1.l("$onChooseEvaluate", action);
                action.invoke();
                dialog.dismiss();
                break;
        }
    }
}
