/*
 * Routes clicks on the speaking and writing result screen by an int code. Every branch calls
 * ViewAnimator.animateClick with the clicked view, a follow-up DoubleTapListener and 0.96F. Codes
 * 0 and 1 pass a SpeakingWritingPopAction carrying the same code, and any other code passes a
 * SpeakingWritingReviewAction. The follow-up action then does the navigation.
 */
package app.exam.answer;

import android.view.View;

import com.belmevex.migiitoeic.view.fragment.exam.answer.SpeakingWritingTestResultFragment;
import com.google.android.gms.internal.ads.ij1;

import animation.ViewAnimator;

public final class SpeakingWritingClickListener implements View.OnClickListener {
    /**
     * Values 0 and 1 choose a pop action with that value. Every other value chooses the review
     * action.
     */
    public final int action;
    public final SpeakingWritingTestResultFragment fragment;

    public SpeakingWritingClickListener(SpeakingWritingTestResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SpeakingWritingTestResultFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int i = SpeakingWritingTestResultFragment.DEFAULT_ZERO;
                ij1.l("this$0", fragment);
                ViewAnimator
                        .animateClick(view, new SpeakingWritingPopAction(fragment, 0), 0.96F);
                return;
            case 1:
                int i2 = SpeakingWritingTestResultFragment.DEFAULT_ZERO;
                ij1.l("this$0", fragment);
                ViewAnimator
                        .animateClick(view, new SpeakingWritingPopAction(fragment, 1), 0.96F);
                return;
            default:
                int i3 = SpeakingWritingTestResultFragment.DEFAULT_ZERO;
                ij1.l("this$0", fragment);
                // The review action takes no code, so every value other than 0 and 1 leads to the
                // same review navigation.
                ViewAnimator
                        .animateClick(view, new SpeakingWritingReviewAction(fragment),
                                0.96F);
        }
    }
}
