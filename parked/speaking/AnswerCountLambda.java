/*
 * Counts calls on a shared w_2 counter and, when the count lands exactly on a threshold, refreshes
 * the PracticeFragment question and then notifies its onFinish listener. A call to a() goes
 * straight into countAndNotify, and actionId sets the threshold: 4 for actionId 0 and 2 for every
 * other value.
 */
package speaking;

import oh.w_2;

import app.banner.events.DoubleTapListener;

public final class AnswerCountLambda extends oh.m_2 implements nh.a_2 {

    public final int actionId;
    public final w_2 kokoroCounter;
    public final PracticeFragment fragment;

    public AnswerCountLambda(w_2 counter, PracticeFragment practiceFragment, int i) {
        super(0);
        this.actionId = i;
        this.kokoroCounter = counter;
        this.fragment = practiceFragment;
    }

    /**
     * a() returns kotlin.Unit after counting, so both of its switch branches behave the same; the
     * actionId difference lives only in countAndNotify.
     */
    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                countAndNotify();
                return unit;
            default:
                countAndNotify();
                return unit;
        }
    }

    public final void countAndNotify() {
        int i = this.actionId;
        PracticeFragment practiceFragment = this.fragment;
        w_2 counter = this.kokoroCounter;
        switch (i) {
            case 0:
                // N is incremented before the equality test: from N = 0 the fourth call makes N =
                // 4 and fires, and a fifth call makes N = 5 and does not fire again.
                if (++counter.N == 4) {
                    int initMarker = PracticeFragment.initMarker;
                    // showQuestion runs before the listener is told, and a null onFinish only
                    // skips the notification.
                    practiceFragment.showQuestion();
                    DoubleTapListener doubleTapListener = practiceFragment.onFinish;
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap();
                    }
                }
                return;
            default:
                // With a threshold of 2, the second call from N = 0 fires; if other holders share
                // the same w_2 object, their increments also move N toward it.
                if (++counter.N == 2) {
                    int initMarker = PracticeFragment.initMarker;
                    practiceFragment.showQuestion();
                    DoubleTapListener doubleTapListener = practiceFragment.onFinish;
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap();
                    }
                }
                return;
        }
    }
}
