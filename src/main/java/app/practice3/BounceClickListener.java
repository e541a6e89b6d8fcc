/*
 * Plays a bounce at scale 0.96 on the clicked view and hands it a StepAction for the same result
 * fragment; click modes 0, 1 and anything else map to step modes 1, 2 and 3.
 */
package app.practice3;

import android.view.View;

import animation.ViewAnimator;

public final class BounceClickListener implements View.OnClickListener {
    public final int N;
    public final PracticeResultRouteFragment O;

    public BounceClickListener(PracticeResultRouteFragment practiceResultRouteFragment, int i) {
        this.N = i;
        this.O = practiceResultRouteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.N) {
            case 0:
                ViewAnimator.bounce(view, new StepAction(this.O, 1), 0.96f);
                return;
            case 1:
                ViewAnimator.bounce(view, new StepAction(this.O, 2), 0.96f);
                return;
            // Mode 2 and every other value share step 3.
            default:
                ViewAnimator.bounce(view, new StepAction(this.O, 3), 0.96f);
                return;
        }
    }
}
