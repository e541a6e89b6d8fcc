/*
 * Maps a click on the happening-event screen to a press animation followed by a callback, chosen
 * by the int type fixed at construction; each animatePress call passes 0.96f.
 */
package app.mirenor;

import android.view.View;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

public final class MireNorClickListener implements View.OnClickListener {
    public final DetailMireNorHappeningFragment fragment;

    public final int type;

    public MireNorClickListener(final DetailMireNorHappeningFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // 0 runs MireNorAction type 1, 1 runs StartExamCallback, 2 runs MireNorAction type
        // 2, 3 navigates, and any other value runs MireNorAction type 3.
        switch (this.type) {
            case 0: {
                ViewAnimator.animatePress(v, new MireNorAction(this.fragment, 1), 0.96f);
                break;
            }
            case 1: {
                ViewAnimator.animatePress(v, new StartExamCallback(this.fragment), 0.96f);
                break;
            }
            case 2: {
                ViewAnimator.animatePress(v, new MireNorAction(this.fragment, 2), 0.96f);
                break;
            }
            case 3: {
                // A type 3 click does nothing, not even the press animation, unless canRetry or
                // isFinished is set; MireNorNavigateCallback then picks the result screen when
                // finished and the practice preparation screen otherwise.
                if (this.fragment.canRetry || this.fragment.isFinished) {
                    ViewAnimator.animatePress(v, new MireNorNavigateCallback(this.fragment), 0.96f);
                    break;
                }
                break;
            }
            default: {
                ViewAnimator.animatePress(v, new MireNorAction(this.fragment, 3), 0.96f);
                break;
            }
        }
    }
}
