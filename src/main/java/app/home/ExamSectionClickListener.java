/*
 * Handles clicks on TestFragment views. Each click calls ViewAnimator.animateClick with 0.96f and
 * an ActionHandler whose code is the listener's kind plus two, so kinds 0 to 2 map to codes 2 to 4
 * and any other kind maps to 5.
 */
package app.home;

import android.view.View;

import animation.ViewAnimator;

public final class ExamSectionClickListener implements View.OnClickListener {
    public final int kind;
    public final TestFragment owner;

    public ExamSectionClickListener(TestFragment testFragment, int kind) {
        this.kind = kind;
        this.owner = testFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TestFragment testFragment = this.owner;
        switch (this.kind) {
            case 0:
                ViewAnimator.animateClick(view, new ActionHandler(testFragment, 2), 0.96f);
                return;
            case 1:
                ViewAnimator.animateClick(view, new ActionHandler(testFragment, 3), 0.96f);
                return;
            case 2:
                ViewAnimator.animateClick(view, new ActionHandler(testFragment, 4), 0.96f);
                return;
            default:
                ViewAnimator.animateClick(view, new ActionHandler(testFragment, 5), 0.96f);
                return;
        }
    }
}
