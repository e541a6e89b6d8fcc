/*
 * Double-tap action on the history result fragment, chosen by type: type 0 sets the view state to
 * (false, true, false), and any other type reloads the results.
 */
package app.examresult;

import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorResultFragment;

import app.banner.events.DoubleTapListener;

public final class ExamResultCallback implements DoubleTapListener {
    public final int type;
    public final MireNorResultFragment fragment;

    public ExamResultCallback(MireNorResultFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        int i = this.type;
        MireNorResultFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.setViewState(false, true, false);
                return;
            // ExamResultClickListener builds this class with type 1, which ends up here.
            default:
                fragment.loadResults();
                return;
        }
    }
}
