/*
 * Counts calls on a w_2 counter for a SpeakingQuestionFragment and, when N hits the threshold,
 * calls updateContent and then the fragment's audioPlayerCallback. a() only delegates to
 * countAndNotify and returns kotlin.Unit. actionId 0 sets the threshold to 4, and any other value
 * sets it to 2.
 */
package speaking;

import oh.w_2;

import app.banner.events.DoubleTapListener;

public final class ReviewCountLambda extends oh.m_2 implements nh.a_2 {

    public final int actionId;
    /**
     * The counter object comes from the caller, so anything else holding the same w_2 instance
     * also moves N toward the threshold.
     */
    public final w_2 kokoroCounter;
    public final SpeakingQuestionFragment fragment;

    public ReviewCountLambda(w_2 counter, SpeakingQuestionFragment speakingQuestionFragment, int i) {
        super(0);
        this.actionId = i;
        this.kokoroCounter = counter;
        this.fragment = speakingQuestionFragment;
    }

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
        SpeakingQuestionFragment speakingQuestionFragment = this.fragment;
        w_2 counter = this.kokoroCounter;
        switch (i) {
            case 0:
                // N is incremented before the equality test: from N = 0 the fourth call sees 4 and
                // fires, while a fifth sees 5 and stays quiet.
                if (++counter.N == 4) {
                    int initMarker = SpeakingQuestionFragment.initialIndex;
                    // updateContent runs first, then audioPlayerCallback, which is skipped when
                    // null.
                    speakingQuestionFragment.updateContent();
                    DoubleTapListener doubleTapListener = speakingQuestionFragment.audioPlayerCallback;
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap();
                    }
                }
                return;
            default:
                // Here the second call from N = 0 fires, and any call after that passes the
                // threshold without firing.
                if (++counter.N == 2) {
                    int initMarker = SpeakingQuestionFragment.initialIndex;
                    speakingQuestionFragment.updateContent();
                    DoubleTapListener doubleTapListener = speakingQuestionFragment.audioPlayerCallback;
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap();
                    }
                }
                return;
        }
    }
}
