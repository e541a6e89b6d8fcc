/*
 * Routes taps on the review screen's action buttons to VocabActionCallback2. Each click runs
 * ViewAnimator's click animation at scale 0.96 with a callback whose action id is the button index
 * plus one.
 */
package app.notebook;

import android.view.View;

import animation.ViewAnimator;

public final class ScaleClickListener implements View.OnClickListener {

    public final int index;
    public final VocabReviewFragment fragment;

    public ScaleClickListener(VocabReviewFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        VocabReviewFragment fragment0 = this.fragment;

        // Indexes 0 to 4 map to actions 1 to 5. Any other index, including 5, maps to action 6,
        // which forwards 1 to the fragment's selectionHelper.
        switch (index) {
            case 0:
                ViewAnimator.animateClick(view, new VocabActionCallback2(fragment0, 1), 0.96F);
                break;

            case 1:
                ViewAnimator.animateClick(view, new VocabActionCallback2(fragment0, 2), 0.96F);
                break;

            case 2:
                ViewAnimator.animateClick(view, new VocabActionCallback2(fragment0, 3), 0.96F);
                break;

            case 3:
                ViewAnimator.animateClick(view, new VocabActionCallback2(fragment0, 4), 0.96F);
                break;

            case 4:
                ViewAnimator.animateClick(view, new VocabActionCallback2(fragment0, 5), 0.96F);
                break;

            default:
                ViewAnimator.animateClick(view, new VocabActionCallback2(fragment0, 6), 0.96F);
                break;
        }
    }
}
