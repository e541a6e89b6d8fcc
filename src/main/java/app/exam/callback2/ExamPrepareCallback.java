/*
 * Routes a double-tap to one of three actions on the exam preparation fragment. The action is
 * picked by the mode fixed at construction.
 */
package app.exam.callback2;

import app.banner.events.DoubleTapListener;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;

public final class ExamPrepareCallback implements DoubleTapListener {
    public final ExamPrepareFragment fragment;
    public final int mode;

    public ExamPrepareCallback(ExamPrepareFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        int mode = this.mode;
        ExamPrepareFragment fragment = this.fragment;
        // Mode 1 reloads the exam. Mode 0 pops the navigation back stack and then posts the
        // "onInterval_ads" title to the view model. Any other mode calls
        // updateViewVisibility(false, false, true).
        switch (mode) {
            case 1:
                int initialIndex = ExamPrepareFragment.INITIAL_INDEX;
                fragment.loadExam();
                break;
            default:
                int initialIndex2 = ExamPrepareFragment.INITIAL_INDEX;
                fragment.updateViewVisibility(false, false, true);
                break;
            case 0:
                fragment.getNavController().popBackStack();
                fragment.getViewModel().postTitle("onInterval_ads");
                break;
        }
    }
}
