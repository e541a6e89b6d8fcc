package app.exam.callback2;

import android.view.View;

import animation.ViewAnimator;

/**
 * Plays the click animation at scale 0.96 and passes the click to an action on owner, chosen by
 * mode.
 */
public final class ScaleClickListener implements View.OnClickListener {
    public final int mode;
    public final ExamListTypeToken2 owner;

    public ScaleClickListener(ExamListTypeToken2 examListTypeToken2, int mode) {
        this.mode = mode;
        this.owner = examListTypeToken2;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ExamListTypeToken2 examListTypeToken2 = this.owner;
        switch (mode) {
            case 0:
                ViewAnimator.animateClick(view, new PrimaryClickAction(examListTypeToken2), 0.96F);
                return;
            case 1:
                // Modes 1-3 use indices 0-2. Any mode above 5 uses index 3.
                ViewAnimator.animateClick(view, new IndexedClickAction(examListTypeToken2, 0), 0.96F);
                return;
            case 2:
                ViewAnimator.animateClick(view, new IndexedClickAction(examListTypeToken2, 1), 0.96F);
                return;
            case 3:
                ViewAnimator.animateClick(view, new IndexedClickAction(examListTypeToken2, 2), 0.96F);
                return;
            case 4:
                ViewAnimator.animateClick(view, new SecondaryClickAction(examListTypeToken2), 0.96F);
                return;
            case 5:
                ViewAnimator.animateClick(view, new TertiaryClickAction(examListTypeToken2), 0.96F);
                return;
            default:
                ViewAnimator.animateClick(view, new IndexedClickAction(examListTypeToken2, 3), 0.96F);
                return;
        }
    }
}
