/*
 * Handles a tap on one of the gender dialog's three radio buttons. It writes the matching gender
 * label into the binding's nonary text view and then dismisses the dialog. Type 0 writes
 * genderLabel(1), type 1 writes genderLabel(0) and any other type writes genderLabel(-1).
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import app.tasks.ActionDialog;
import app.tasks.BottomDialog;
import app.ui.binding.ScreenHolder;

import com.google.android.gms.internal.ads.ij1;

public final class GenderDialogClickListener implements View.OnClickListener {
    public final int type;
    public final EditProfileFragment owner;
    public final ActionDialog dialog;

    public GenderDialogClickListener(EditProfileFragment owner, ActionDialog dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BottomDialog actionDialog = dialog;
        EditProfileFragment fragment = this.owner;
        switch(this.type){
            case 0:
                int i = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);

                ij1.l("$dialog", dialog);
                ScreenHolder screenHolder = fragment.binding;
                ij1.h(screenHolder);
                ((TextView) screenHolder.nonary).setText(fragment.genderLabel(1));
                // The dialog is dismissed only after the text is set, so the new label is already
                // showing when it closes.
                actionDialog.dismiss();
                return;
            case 1:
                i = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);
                ij1.l("$dialog", dialog);
                ScreenHolder screenHolder2 = fragment.binding;
                ij1.h(screenHolder2);
                ((TextView) screenHolder2.nonary).setText(fragment.genderLabel(0));
                actionDialog.dismiss();
                return;
            default:
                // The -1 label covers the others choice, which the opening code presets for any
                // index other than 0 or 1.
                int i2 = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);

                ij1.l("$dialog", dialog);
                ScreenHolder screenHolder3 = fragment.binding;
                ij1.h(screenHolder3);
                ((TextView) screenHolder3.nonary).setText(fragment.genderLabel(-1));
                actionDialog.dismiss();
                return;
        }
    }
}
