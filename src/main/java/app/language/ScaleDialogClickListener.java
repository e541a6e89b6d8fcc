/*
 * On click, plays a scale animation on the tapped view and attaches a BooleanDismissCallback. That
 * callback reports the answer and dismisses the dialog. Mode 0 gives false and any other mode
 * gives true, following BooleanDismissCallback's own mode rule.
 */
package app.language;

import android.view.View;

import animation.ViewAnimator;
import app.home.HomeFragmentListener;
import app.tasks.ActionDialog;
import app.banner.events.ToggleCallback;
import com.google.android.gms.internal.ads.ij1;

public final class ScaleDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ToggleCallback callback;
    public final ActionDialog dialog;

    /**
     * The HomeFragmentListener is stored as a ToggleCallback. It may be null, because
     * BooleanDismissCallback checks for that before calling it.
     */
    public ScaleDialogClickListener(HomeFragmentListener callback, ActionDialog dialog, int mode) {
        this.callback = callback;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ij1.l("$dialog", dialog);
                ViewAnimator.scaleClick(v, new BooleanDismissCallback(callback, dialog, 0), 0.96f);
                break;
            default:
                ij1.l("$dialog", dialog);
                ViewAnimator.scaleClick(v, new BooleanDismissCallback(callback, dialog, 1), 0.96f);
                break;
        }
    }
}
