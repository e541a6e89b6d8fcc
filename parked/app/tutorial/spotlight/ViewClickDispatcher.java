/*
 * Routes a click on a PracticeProcessViewHolder's view to one of two behaviours, chosen by an
 * integer fixed at construction, so one listener class can serve several views.
 */
package app.tutorial.spotlight;

import animation.ViewAnimator;
import app.listener.dispatch.ActionDispatcher;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

/**
 * kind 0 plays a 0.96 click animation and then dispatches action 2. Every other kind dismisses the
 * holder right away.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final PracticeProcessViewHolder target;
    /**
     * Selects the branch in onClick; only 0 is special, so any other value, negative included,
     * takes the dismiss path.
     */
    public final int kind;

    public ViewClickDispatcher(PracticeProcessViewHolder practiceProcessViewHolder, int kind) {
        this.target = practiceProcessViewHolder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PracticeProcessViewHolder practiceProcessViewHolder = this.target;
        switch (this.kind) {
            case 0:
                ij1.l("this$0", practiceProcessViewHolder);
                // The holder is passed into the ActionDispatcher rather than acted on here, so the
                // action goes through animateClick.
                ViewAnimator.animateClick(view, new ActionDispatcher(2, practiceProcessViewHolder), 0.96f);
                return;
            default:
                ij1.l("this$0", practiceProcessViewHolder);
                // This path runs no click animation.
                practiceProcessViewHolder.dismiss(true);
                return;
        }
    }
}
