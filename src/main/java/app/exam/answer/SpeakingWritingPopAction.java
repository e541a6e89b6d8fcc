/*
 * On double tap, pops the navigation back stack of the speaking and writing result fragment.
 */
package app.exam.answer;

import com.belmevex.migiitoeic.view.fragment.exam.answer.SpeakingWritingTestResultFragment;

import app.banner.events.DoubleTapListener;

public final class SpeakingWritingPopAction implements DoubleTapListener {
    public final int action;
    public final SpeakingWritingTestResultFragment fragment;

    public SpeakingWritingPopAction(SpeakingWritingTestResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onDoubleTap() {
        // Case 0 and the default branch both call popBackStack, so every action value has the same
        // effect.
        int i = this.action;
        SpeakingWritingTestResultFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // popBackStack returns false and leaves the stack as it is when there is nothing
                // to pop. The return value is not checked here.
                fragment.getNavController().popBackStack();
                return;
            default:
                fragment.getNavController().popBackStack();
                return;
        }
    }
}
