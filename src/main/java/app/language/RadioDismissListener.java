/*
 * When a dialog is dismissed, reports the state of two radio buttons to an optional IdCallback as
 * 0 or 1.
 */
package app.language;

import android.content.DialogInterface;
import android.widget.RadioButton;

import app.banner.events.IdCallback;
import com.google.android.gms.internal.ads.ij1;

public final class RadioDismissListener implements DialogInterface.OnDismissListener {
    public final IdCallback callback;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;

    public RadioDismissListener(IdCallback callback, RadioButton rdOne, RadioButton rdTwo) {
        this.callback = callback;
        this.radioOne = rdOne;
        this.radioTwo = rdTwo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ij1.l("$rdOne", this.radioOne);
        ij1.l("$rdTwo", this.radioTwo);
        if (this.callback != null) {
            // 1 only when the second option alone is checked
            int result = (!this.radioOne.isChecked() && this.radioTwo.isChecked()) ? 1 : 0;
            this.callback.onIdSelected(result);
        }
    }
}
