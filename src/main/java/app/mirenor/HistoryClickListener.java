/*
 * Turns a click into a press animation through ViewAnimator.animatePress, passing a callback
 * chosen by the type given at construction; every branch passes the same 0.96f argument.
 */
package app.mirenor;

import android.view.View;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;

public final class HistoryClickListener implements View.OnClickListener {
    public final DetailHistoryMireNorFragment fragment;

    public final int type;

    public HistoryClickListener(final DetailHistoryMireNorFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.type) {
            // Type 0 goes back through HistoryAction type 1, which pops the back stack and posts
            // onInterval_ads; 1 and 2 run the rank and event dialog actions, and any other value
            // runs the result navigation action.
            case 0: {
                ViewAnimator.animatePress(v, new HistoryAction(this.fragment, 1), 0.96f);
                break;
            }
            case 1: {
                ViewAnimator.animatePress(v, new ShowRankDialogAction(this.fragment), 0.96f);
                break;
            }
            case 2: {
                ViewAnimator.animatePress(v, new ShowEventDialogAction(this.fragment), 0.96f);
                break;
            }
            default: {
                ViewAnimator.animatePress(v, new NavigateToResultAction(this.fragment), 0.96f);
                break;
            }
        }
    }
}
