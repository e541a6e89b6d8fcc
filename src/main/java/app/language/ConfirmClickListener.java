/*
 * Reacts to a click in an ActionDialog according to a kind fixed at construction. The animated
 * kinds pass the view to ViewAnimator.animateClick with a ChainedDismissCallback that carries the
 * same listener and dialog, leaving dismissal and notification to that callback. Kinds 2, 6 and 9
 * dismiss and notify at once. The two constructors let callers pass the listener and the dialog in
 * either order.
 */
package app.language;

import android.view.View;

import animation.ViewAnimator;
import com.google.android.gms.internal.ads.ij1;
import app.banner.events.DoubleTapListener;
import app.tasks.ActionDialog;

/**
 * Click handler whose kind chooses between two paths. One is an animated click that hands off to
 * ChainedDismissCallback; the other is an immediate dismiss plus notify.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    /**
     * Dismissed directly in kinds 2, 6 and 9 without a null check, so it must be non-null for
     * those kinds.
     */
    public final ActionDialog dialog;
    /**
     * May be null: the immediate kinds test it before calling onDoubleTap, and the animated kinds
     * pass it on as it is.
     */
    public final DoubleTapListener listener;

    public final int kind;

    public ConfirmClickListener(ActionDialog dialog, DoubleTapListener listener, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so both
     * argument orders produce the same object.
     */
    public ConfirmClickListener(DoubleTapListener listener, ActionDialog dialog, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DoubleTapListener listener = this.listener;
        ActionDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                ij1.l("$dialog", dialog);
                // Each animated kind maps to a ChainedDismissCallback kind: 0→5, 1→6, 3→2, 4→4, 5→7, 7→3,
                // 8→1 and any other→0. Keep this mapping when renumbering.
                ViewAnimator.animateClick(view, new ChainedDismissCallback(listener, dialog, 5), 0.96f);
                break;
            case 1:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ChainedDismissCallback(listener, dialog, 6), 0.96f);
                break;
            case 2:
                ij1.l("$dialog", dialog);
                // Kind 2 dismisses first and notifies afterwards, while kinds 6 and 9 notify
                // first. Keep each order when editing, because the listener runs on a different
                // side of dismiss() in each case.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDoubleTap();
                    break;
                }
                break;
            case 3:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ChainedDismissCallback(listener, dialog, 2), 0.96f);
                break;
            case 4:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ChainedDismissCallback(listener, dialog, 4), 0.96f);
                break;
            case 5:
                ij1.l("$dialog", dialog);
                // Kinds 5 and 7 use the other ChainedDismissCallback constructor, which takes the dialog
                // first.
                ViewAnimator.animateClick(view, new ChainedDismissCallback(dialog, listener, 7), 0.96f);
                break;
            case 6:
                // Kind 6 and kind 9 do the same thing.
                ij1.l("$dialog", dialog);
                if (listener != null) {
                    listener.onDoubleTap();
                }
                dialog.dismiss();
                break;
            case 7:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ChainedDismissCallback(dialog, listener, 3), 0.96f);
                break;
            case 8:
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new ChainedDismissCallback(listener, dialog, 1), 0.96f);
                break;
            case 9:
                ij1.l("$dialog", dialog);
                if (listener != null) {
                    listener.onDoubleTap();
                }
                dialog.dismiss();
                break;
            default:
                ij1.l("$dialog", dialog);
                // Kinds above 9, and negative kinds, take this animated path with
                // ChainedDismissCallback kind 0.
                ViewAnimator.animateClick(view, new ChainedDismissCallback(listener, dialog, 0), 0.96f);
                break;
        }
    }
}
