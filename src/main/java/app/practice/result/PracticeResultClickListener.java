/*
 * Turns a click on a result screen button into a press animation followed by an action. Each click
 * calls ViewAnimator.animateClick on the clicked view with factor 0.96 and a callback that runs
 * afterwards. Indices 0 to 3 get an AdsIntervalCallback with the same index, which pops back or
 * opens the answer screen. Any other index gets a ResetQuestionsCallback, which restarts the
 * practice.
 */
package app.practice.result;

import android.view.View;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeResultFragment;
import com.google.android.gms.internal.ads.ij1;

/** Click handler for the result screen buttons; the index selects which action runs after the press animation. */
public final class PracticeResultClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click. It picks the callback, not the
     * animation, which is the same for all buttons.
     */
    public final int index;
    public final PracticeResultFragment fragment;

    public PracticeResultClickListener(PracticeResultFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PracticeResultFragment practiceResultFragment;
        switch (this.index) {
            case 0: {
                practiceResultFragment = this.fragment;
                int zeroIndex = PracticeResultFragment.ZERO_INDEX;
                ij1.l("this$0", practiceResultFragment);
                // The action runs from the callback, not here, so navigation waits for the press
                // animation.
                ViewAnimator.animateClick(view, new AdsIntervalCallback(practiceResultFragment, 0), 0.96f);
                break;
            }
            case 1: {
                practiceResultFragment = this.fragment;
                int zeroIndex = PracticeResultFragment.ZERO_INDEX;
                ij1.l("this$0", practiceResultFragment);
                ViewAnimator.animateClick(view, new AdsIntervalCallback(practiceResultFragment, 1), 0.96f);
                break;
            }
            case 2: {
                practiceResultFragment = this.fragment;
                int zeroIndex = PracticeResultFragment.ZERO_INDEX;
                ij1.l("this$0", practiceResultFragment);
                ViewAnimator.animateClick(view, new AdsIntervalCallback(practiceResultFragment, 2), 0.96f);
                break;
            }
            case 3: {
                practiceResultFragment = this.fragment;
                int zeroIndex = PracticeResultFragment.ZERO_INDEX;
                ij1.l("this$0", practiceResultFragment);
                ViewAnimator.animateClick(view, new AdsIntervalCallback(practiceResultFragment, 3), 0.96f);
                break;
            }
            // Index 4 or any other value not matched above restarts the practice.
            default: {
                practiceResultFragment = this.fragment;
                int zeroIndex = PracticeResultFragment.ZERO_INDEX;
                ij1.l("this$0", practiceResultFragment);
                ViewAnimator.animateClick(view, new ResetQuestionsCallback(practiceResultFragment), 0.96f);
                break;
            }
        }
    }
}
