/*
 * Decides whether the practice-test tvDunno view is shown and whether the current page's
 * explanation is loaded. It reads the fragment's isShowAnswer flag and asks the pager adapter
 * whether the page at the stored position is playing. The view is made VISIBLE and the explanation
 * loaded only when both hold; otherwise the view is set to GONE. Nothing happens once the fragment
 * is no longer added.
 */
package app.fragment;

import com.google.android.gms.internal.ads.ij1;

import app.adapter2.QuestionPagerAdapter;
import app.ui.binding.LayoutBinding;
import animation.ViewAnimator;

public final class ButtonVisibilityRunnable implements Runnable {
    public final PracticeTestFragment fragment;
    /**
     * The page checked with isPlaying. The explanation that gets loaded is not taken from here; it
     * is read from the fragment's selectedPosition at run time.
     */
    public final int position;
    public final boolean forward;

    public ButtonVisibilityRunnable(PracticeTestFragment practiceTestFragment, int i, boolean z2) {
        this.fragment = practiceTestFragment;
        this.position = i;
        this.forward = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PracticeTestFragment practiceTestFragment = this.fragment;
        ViewAnimator viewAnimator = PracticeTestFragment.Companion;
        ij1.l("this$0", practiceTestFragment);
        if (this.fragment.isAdded()) {
            if (this.fragment.isShowAnswer) {
                QuestionPagerAdapter questionPagerAdapter = this.fragment.practiceTestLevelAdapter;
                if (questionPagerAdapter == null) {
                    ij1.T("practiceTestLevelAdapter");
                    throw null;
                } else if (questionPagerAdapter.isPlaying(this.position)) {
                    LayoutBinding layoutBinding = this.fragment.binding;
                    ij1.h(layoutBinding);
                    layoutBinding.tvDunno.setVisibility(0);
                    if (this.fragment.isShowAnswer) {
                        // The value of forward does not change the outcome: both branches load the
                        // explanation for selectedPosition.
                        if (this.forward) {
                            QuestionPagerAdapter questionPagerAdapter2 = this.fragment.practiceTestLevelAdapter;
                            if (questionPagerAdapter2 != null) {
                                questionPagerAdapter2.loadExplanation(this.fragment.selectedPosition);
                                return;
                            } else {
                                ij1.T("practiceTestLevelAdapter");
                                throw null;
                            }
                        }
                        QuestionPagerAdapter questionPagerAdapter3 = this.fragment.practiceTestLevelAdapter;
                        if (questionPagerAdapter3 != null) {
                            questionPagerAdapter3.loadExplanation(this.fragment.selectedPosition);
                            return;
                        } else {
                            ij1.T("practiceTestLevelAdapter");
                            throw null;
                        }
                    }
                    return;
                }
            }
            // Reached when answers are hidden or the page is not playing. GONE (8) also gives up
            // the view's layout space, unlike INVISIBLE.
            LayoutBinding layoutBinding2 = this.fragment.binding;
            ij1.h(layoutBinding2);
            layoutBinding2.tvDunno.setVisibility(8);
        }
    }
}
