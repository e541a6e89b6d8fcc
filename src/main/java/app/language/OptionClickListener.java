/*
 * Reacts to a click in an ActionDialog according to a kind. Kinds 7 and 8 report the ids 0 and 1
 * to the IdCallback and then dismiss. Every other kind runs ViewAnimator.animateClick with an
 * ItemSelectDismissCallback that holds the same callback and dialog, leaving the rest to that
 * callback.
 */
package app.language;

import android.view.View;

import animation.ViewAnimator;
import com.google.android.gms.internal.ads.ij1;
import app.banner.events.IdCallback;
import app.tasks.ActionDialog;

/**
 * Click handler whose kind chooses between two paths. One is an animated click through
 * ItemSelectDismissCallback; the other reports an id immediately and dismisses.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final ActionDialog dialog;
    public final IdCallback callback;

    /**
     * Kinds 0 to 12 each have their own branch; any other value maps to ItemSelectDismissCallback
     * kind 9.
     */
    public final int kind;

    /**
     * Two-argument form fixed at kind 5, so callers need not pass a kind for that case.
     */
    public OptionClickListener(ActionDialog dialog, IdCallback idCallback) {
        this.kind = 5;
        this.dialog = dialog;
        this.callback = idCallback;
    }

    public OptionClickListener(IdCallback idCallback, ActionDialog dialog, int kind) {
        this.kind = kind;
        this.callback = idCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        IdCallback idCallback = this.callback;
        ActionDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                ij1.l("$dialog", dialog);
                // The kind passed on is a different number: 0→1, 1→2, 2→3, 3→10, 4→0, 6→4, 9→5,
                // 10→6, 11→7, 12→8 and default→9. Renumbering either class must keep this table in
                // step.
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 1), 0.96f);
                break;
            case 1:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 2), 0.96f);
                break;
            case 2:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 3), 0.96f);
                break;
            case 3:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 10), 0.96f);
                break;
            case 4:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 0), 0.96f);
                break;
            case 5:
                ij1.l("$dialog", dialog);
                // Kind 5 uses the other ItemSelectDismissCallback constructor, which takes the dialog first.
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(dialog, idCallback, 11), 0.96f);
                break;
            case 6:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 4), 0.96f);
                break;
            case 7:
                ij1.l("$dialog", dialog);
                // The id is reported before dismiss(). A null callback skips the report, but the
                // dialog is still dismissed.
                if (idCallback != null) {
                    idCallback.onIdSelected(0);
                }
                dialog.dismiss();
                break;
            case 8:
                ij1.l("$dialog", dialog);
                // Same as kind 7, with id 1.
                if (idCallback != null) {
                    idCallback.onIdSelected(1);
                }
                dialog.dismiss();
                break;
            case 9:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 5), 0.96f);
                break;
            case 10:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 6), 0.96f);
                break;
            case 11:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 7), 0.96f);
                break;
            case 12:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 8), 0.96f);
                break;
            default:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ItemSelectDismissCallback(idCallback, dialog, 9), 0.96f);
                break;
        }
    }
}
