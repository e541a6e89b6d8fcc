/*
 * Shows labelTwo each time the range callback fires while the question child fragment exists and
 * reports ready. The range arguments are ignored, and the label is never hidden here;
 * ReviewSavedCallback code 1 hides it.
 */
package app.review;

import app.banner.events.RangeCallback;
import app.practice.PracticeQuestionFragment;

import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment;

public final class ReviewSavedScrollListener implements RangeCallback {
    public final ReviewSavedFragment fragment;

    public ReviewSavedScrollListener(ReviewSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRangeChanged(int i, int i2, int i3, boolean z) {
        ReviewSavedFragment fragment = this.fragment;
        PracticeQuestionFragment questionFragment = fragment.audioPlayer;
        if (questionFragment != null && questionFragment.isReady()) {
            fragment.binding.labelTwo.setVisibility(0);
        }
    }
}
