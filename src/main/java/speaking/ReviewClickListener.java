/*
 * Routes a click on SpeakingQuestionFragment to a DoubleTapListener picked by actionId, then hands
 * the view, that listener and 0.96f to ViewAnimator.animateClick. actionId 0 builds
 * ReviewKindViewUpdater, which hides btnReady and shows the content views for the question kind.
 * Values 1 to 5 build a VoiceTaskRunner whose index is actionId minus one, and any other value
 * builds VoiceTaskRunner 5. A new listener is made on every click, and ReviewKindViewUpdater reads
 * the fragment's question and binding only when its onDoubleTap runs.
 */
package speaking;

import android.view.View;

import animation.ViewAnimator;

import com.google.android.gms.internal.ads.ij1;

public final class ReviewClickListener implements View.OnClickListener {

    public final int actionId;
    public final SpeakingQuestionFragment fragment;

    public ReviewClickListener(SpeakingQuestionFragment speakingQuestionFragment, int i) {
        this.actionId = i;
        this.fragment = speakingQuestionFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        SpeakingQuestionFragment speakingQuestionFragment = this.fragment;
        switch (i) {
            case 0: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                ViewAnimator.animateClick(view, new ReviewKindViewUpdater(speakingQuestionFragment), 0.96f);
                return;
            }
            case 1: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                // For example, actionId 1 builds VoiceTaskRunner(fragment, 0) and actionId 5
                // builds index 4, so the task index stays one below actionId.
                ViewAnimator.animateClick(view, new VoiceTaskRunner(speakingQuestionFragment, 0), 0.96f);
                return;
            }
            case 2: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                ViewAnimator.animateClick(view, new VoiceTaskRunner(speakingQuestionFragment, 1), 0.96f);
                return;
            }
            case 3: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                ViewAnimator.animateClick(view, new VoiceTaskRunner(speakingQuestionFragment, 2), 0.96f);
                return;
            }
            case 4: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                ViewAnimator.animateClick(view, new VoiceTaskRunner(speakingQuestionFragment, 3), 0.96f);
                return;
            }
            case 5: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                ViewAnimator.animateClick(view, new VoiceTaskRunner(speakingQuestionFragment, 4), 0.96f);
                return;
            }
            // Takes 6 and every value outside 0 to 5, so an out-of-range actionId still yields
            // VoiceTaskRunner 5.
            default: {
                int initMarker = SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment);
                ViewAnimator.animateClick(view, new VoiceTaskRunner(speakingQuestionFragment, 5), 0.96f);
                return;
            }
        }
    }
}
