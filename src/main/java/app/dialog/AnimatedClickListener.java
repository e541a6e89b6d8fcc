/*
 * Handles taps on a feedback bottom sheet by passing the tapped view and a DelayedAction bound to
 * the sheet to ViewAnimator.animateClick.
 */
package app.dialog;

import android.view.View;

import animation.ViewAnimator;
import com.google.android.gms.internal.ads.ij1;

/**
 * Both indexes run a DelayedAction with the same index through the click animation at 0.98,
 * unlike the 0.96 the other listeners here pass.
 */
public final class AnimatedClickListener implements View.OnClickListener {
    /**
     * Selects the DelayedAction variant: 0 for case 0 and 1 for every other value, so indexes
     * above 1 behave like 1.
     */
    public final int index;
    /**
     * Sheet handed to every DelayedAction this listener creates.
     */
    public final FeedbackBottomSheet owner;

    public AnimatedClickListener(FeedbackBottomSheet feedbackBottomSheet, int index) {
        this.index = index;
        this.owner = feedbackBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.index;
        FeedbackBottomSheet feedbackBottomSheet = this.owner;
        switch (action) {
            case 0: {
                int initialState = FeedbackBottomSheet.INITIAL_STATE;
                ij1.l("this$0", feedbackBottomSheet);
                ViewAnimator.animateClick(view, new DelayedAction(feedbackBottomSheet, 0), 0.98f);
                return;
            }
            default: {
                int initialState = FeedbackBottomSheet.INITIAL_STATE;
                ij1.l("this$0", feedbackBottomSheet);
                ViewAnimator.animateClick(view, new DelayedAction(feedbackBottomSheet, 1), 0.98f);
                return;
            }
        }
    }
}
