package common;

import app.exam.callback2.ViewLayoutListener;
import app.ui.binding.ScreenBinding;
import speaking.WritingQuestionFragment;

/**
 * Deferred step of a practice page that PracticePagerAdapter.postStartAudio posts on the main
 * thread. Kind 1, a writing question page: while the page's offset is not measured yet a layout
 * listener (ViewLayoutListener kind 5) measures it, and once the explanation height is known the
 * explanation panel opens to half height, at most once (pendingExplainHide, which the panel's
 * toggle clears again).
 */
public final class ShowRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShowRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        WritingQuestionFragment fragment = (WritingQuestionFragment) target;
        ScreenBinding binding = fragment.binding;
        if (binding == null) return;
        if (fragment.scrollY == 0) {
            binding.labelOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(5, fragment, true));
        }
        if (!fragment.pendingExplainHide && fragment.explainHeight > 0) {
            fragment.pendingExplainHide = true;
            fragment.handleAnimation(1);
        }
    }
}
