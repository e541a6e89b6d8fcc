package app.dialog;

import android.view.View;

/**
 * Mode 0 reports choice 0 and any other mode reports choice 1, both with owner.value. owner.p0()
 * runs even when there is no listener.
 */
public final class ChoiceClickListener implements View.OnClickListener {

    public final PremiumOrderSheet owner;
    public final int mode;

    public ChoiceClickListener(PremiumOrderSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                if (owner.listener != null) {
                    owner.listener.onChoiceSelected(0, owner.value);
                }
                owner.dismiss();
                break;
            default:
                if (owner.listener != null) {
                    owner.listener.onChoiceSelected(1, owner.value);
                }
                owner.dismiss();
        }
    }
}
