/*
 * Reacts to a checked-state change in a way picked by the mode, and the two stored references
 * change type with it. In modes 0 and 1 they are the other RadioButton and an ActionDialog:
 * becoming checked unchecks that button and dismisses the dialog. In any other mode they are a
 * one-element boolean array and a View.
 */
package app.language;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.tasks.ActionDialog;
import com.google.android.gms.internal.ads.ij1;

public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Declared as Object because its real type depends on the mode. A mismatched pairing throws
     * ClassCastException only when the listener fires.
     */
    public final Object target;
    public final KeyEvent.Callback callback;

    public RadioCheckedListener(Object target, KeyEvent.Callback callback, int mode) {
        this.target = target;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                RadioButton rdTwo = (RadioButton) target;
                ActionDialog dialog = (ActionDialog) callback;
                ij1.l("$rdTwo", rdTwo);
                ij1.l("$dialog", dialog);
                // Becoming unchecked does nothing here and leaves the dialog open.
                if (isChecked) {
                    rdTwo.setChecked(false);
                    dialog.dismiss();
                }
                break;
            case 1:
                RadioButton rdOne = (RadioButton) target;
                ActionDialog dialog2 = (ActionDialog) callback;
                ij1.l("$rdOne", rdOne);
                ij1.l("$dialog", dialog2);
                if (isChecked) {
                    rdOne.setChecked(false);
                    dialog2.dismiss();
                }
                break;
            default:
                boolean[] isCheck = (boolean[]) target;
                View viewOffTime = (View) callback;
                ij1.l("$isCheck", isCheck);
                ij1.l("$viewOffTime", viewOffTime);
                // Writing into the array slot lets the code that created it read the latest state
                // after this listener returns.
                isCheck[0] = isChecked;
                // A checked state gives GONE and an unchecked one gives VISIBLE. GONE also removes
                // the view from layout.
                viewOffTime.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
