package app.dialog;

import android.view.View;

/**
 * Mode 0 reports choice 0 and any other mode reports choice 1, both with owner's package name.
 * owner.dismiss() runs even when there is no listener.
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
                if (owner.getListener() != null) {
                    owner.getListener().onStatus(0, owner.getPackageName());
                }
                owner.dismiss();
                break;
            default:
                if (owner.getListener() != null) {
                    owner.getListener().onStatus(1, owner.getPackageName());
                }
                owner.dismiss();
        }
    }
}
