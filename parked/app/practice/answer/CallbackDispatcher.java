/*
 * Forwards a double tap to a PracticeFragment by asking it to refresh. The stored selector picks a
 * switch branch, but every branch, default included, reads PracticeFragment.MODE and then calls
 * refresh, so the result is the same for any selector.
 */
package app.practice.answer;

import app.banner.events.DoubleTapListener;

public final class CallbackDispatcher implements DoubleTapListener {
    public final int which;
    public final PracticeFragment fragment;

    /**
     * Any int is accepted as the selector; it is only used to pick a branch in onDoubleTap.
     */
    public CallbackDispatcher(PracticeFragment practiceFragment, int which) {
        this.which = which;
        this.fragment = practiceFragment;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.which) {
            case 0: {
                int mode = PracticeFragment.MODE;
                this.fragment.refresh();
                return;
            }
            case 1: {
                int mode = PracticeFragment.MODE;
                this.fragment.refresh();
                return;
            }
            case 2: {
                int mode = PracticeFragment.MODE;
                this.fragment.refresh();
                return;
            }
            default: {
                int mode = PracticeFragment.MODE;
                this.fragment.refresh();
                return;
            }
        }
    }
}
