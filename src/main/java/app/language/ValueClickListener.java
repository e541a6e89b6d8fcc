/*
 * Either writes a fixed value into a shared Counter and dismisses the dialog (kinds 0, 1, 2, 5 and
 * 6), or hands the view to ViewAnimator.animateClick with a DismissActionCallback that carries the
 * same counter and dialog (kinds 3, 4, 7 and any other). When DialogDismissListener shares the
 * Counter, the written value is what it reports once the dialog closes.
 */
package app.language;

import android.view.View;

import animation.ViewAnimator;
import com.google.android.gms.internal.ads.ij1;
import refs.Counter;
import app.tasks.ActionDialog;

/**
 * Click handler with two paths. It either stores a choice in the shared Counter and dismisses, or
 * starts an animated click through DismissActionCallback.
 */
public final class ValueClickListener implements View.OnClickListener {
    public final ActionDialog dialog;
    /**
     * The immediate kinds write to it without a null check, so it must be non-null for them.
     */
    public final Counter value;
    public final int kind;

    public ValueClickListener(Counter valueClick, ActionDialog dialog, int kind) {
        this.kind = kind;
        this.value = valueClick;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ActionDialog dialog = this.dialog;
        Counter counter = this.value;
        // Values written: kind 0→1, 1→2, 2→0, 5→0 and 6→1. The animated kinds map to
        // DismissActionCallback kinds 3→0, 4→1, 7→2 and any other→3.
        switch (kind) {
            case 0:
                ij1.l("$value", counter);
                ij1.l("$dialog", dialog);
                // Set before dismiss() so a dismiss listener that reads the counter, such as
                // DialogDismissListener, sees this value.
                counter.value = 1;
                dialog.dismiss();
                break;
            case 1:
                ij1.l("$value", counter);
                ij1.l("$dialog", dialog);
                counter.value = 2;
                dialog.dismiss();
                break;
            case 2:
                ij1.l("$value", counter);
                ij1.l("$dialog", dialog);
                counter.value = 0;
                dialog.dismiss();
                break;
            case 3:
                ij1.l("$value", counter);
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new DismissActionCallback(counter, dialog, 0), 0.96f);
                break;
            case 4:
                ij1.l("$value", counter);
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new DismissActionCallback(counter, dialog, 1), 0.96f);
                break;
            case 5:
                ij1.l("$valueDismiss", counter);
                ij1.l("$dialog", dialog);
                counter.value = 0;
                dialog.dismiss();
                break;
            case 6:
                ij1.l("$valueDismiss", counter);
                ij1.l("$dialog", dialog);
                counter.value = 1;
                dialog.dismiss();
                break;
            case 7:
                ij1.l("$valueClick", counter);
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new DismissActionCallback(counter, dialog, 2), 0.96f);
                break;
            default:
                ij1.l("$valueClick", counter);
                ij1.l("$dialog", dialog);
                ViewAnimator.animateClick(view, new DismissActionCallback(counter, dialog, 3), 0.96f);
                break;
        }
    }
}
