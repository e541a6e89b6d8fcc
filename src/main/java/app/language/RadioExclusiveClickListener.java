/*
 * On click, checks radioOne, clears radioTwo and closes the dialog, but only when radioOne was not
 * already checked. Clicking a choice that is already checked changes nothing and leaves the dialog
 * open. Both modes run the same steps, so the constructor argument order decides which real button
 * acts as radioOne.
 */
package app.language;

import android.view.View;
import android.widget.RadioButton;

import app.tasks.ActionDialog;
import com.google.android.gms.internal.ads.ij1;

public final class RadioExclusiveClickListener implements View.OnClickListener {
    public final int mode;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final ActionDialog dialog;

    public RadioExclusiveClickListener(RadioButton rdOne, RadioButton rdTwo, ActionDialog dialog, int mode) {
        this.radioOne = rdOne;
        this.radioTwo = rdTwo;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                ij1.l("$rdOne", radioOne);
                ij1.l("$rdTwo", radioTwo);
                ij1.l("$dialog", dialog);
                // Changing the checked state here fires any OnCheckedChangeListener on these
                // buttons before dismiss runs.
                if (!radioOne.isChecked()) {
                    radioOne.setChecked(true);
                    radioTwo.setChecked(false);
                    dialog.dismiss();
                }
                break;
            default:
                ij1.l("$rdTwo", radioOne);
                ij1.l("$rdOne", radioTwo);
                ij1.l("$dialog", dialog);
                if (!radioOne.isChecked()) {
                    radioOne.setChecked(true);
                    radioTwo.setChecked(false);
                    dialog.dismiss();
                }
                break;
        }
    }
}
