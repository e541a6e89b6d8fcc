/*
 * Routes a click on PracticeFragment to a DoubleTapListener chosen by actionId, then passes the
 * clicked view, that listener and 0.96f to ViewAnimator.animateClick. actionId 0 picks
 * QuestionKindViewUpdater, which switches the visible answer views. Values 1 to 5 pick a
 * SpeechTask whose index is actionId minus one, and any other value, negatives included, falls
 * through to SpeechTask 5. A new listener is built on every click, so this class carries no state
 * from one click to the next.
 */
package speaking;

import android.view.View;

import animation.ViewAnimator;

import com.google.android.gms.internal.ads.ij1;

public final class PracticeClickListener implements View.OnClickListener {

    public final int actionId;
    public final PracticeFragment fragment;

    public PracticeClickListener(PracticeFragment practiceFragment, int i) {
        this.actionId = i;
        this.fragment = practiceFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        PracticeFragment practiceFragment = this.fragment;
        switch (i) {
            case 0: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                ViewAnimator.animateClick(view, new QuestionKindViewUpdater(practiceFragment), 0.96f);
                return;
            }
            case 1: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                // Case 1 maps to SpeechTask index 0; for example, actionId 3 builds
                // SpeechTask(fragment, 2), so for the values 1 to 6 the task index is always one
                // below actionId.
                ViewAnimator.animateClick(view, new SpeechTask(practiceFragment, 0), 0.96f);
                return;
            }
            case 2: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                ViewAnimator.animateClick(view, new SpeechTask(practiceFragment, 1), 0.96f);
                return;
            }
            case 3: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                ViewAnimator.animateClick(view, new SpeechTask(practiceFragment, 2), 0.96f);
                return;
            }
            case 4: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                ViewAnimator.animateClick(view, new SpeechTask(practiceFragment, 3), 0.96f);
                return;
            }
            case 5: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                ViewAnimator.animateClick(view, new SpeechTask(practiceFragment, 4), 0.96f);
                return;
            }
            // Catches 6 and every value outside 0 to 5, so an unexpected actionId still yields
            // SpeechTask 5 rather than no action.
            default: {
                int initMarker = PracticeFragment.initMarker;
                ij1.l("this$0", practiceFragment);
                ViewAnimator.animateClick(view, new SpeechTask(practiceFragment, 5), 0.96f);
                return;
            }
        }
    }
}
