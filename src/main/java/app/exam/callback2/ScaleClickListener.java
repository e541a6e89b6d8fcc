/*
 * Routes clicks on the speaking screen's buttons. Each mode plays the same click animation, with
 * factor 0.96F, on the tapped view and passes a callback bound to the owning
 * SpeakingQuestionFragment.
 */
package app.exam.callback2;

import android.view.View;

import animation.ViewAnimator;

public final class ScaleClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * SpeakingQuestionFragment is not imported, so this is the class in this package.
     */
    public final SpeakingQuestionFragment owner;

    public ScaleClickListener(SpeakingQuestionFragment speakingFragment, int mode) {
        this.mode = mode;
        this.owner = speakingFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SpeakingQuestionFragment speakingFragment = this.owner;
        // Modes 1 to 3 give VoiceAudioCallback codes 0 to 2, and any other mode not listed, such
        // as 6 or -1, gives it code 3.
        switch (mode) {
            case 0:
                ViewAnimator.animateClick(view, new ResponseViewCallback(speakingFragment), 0.96F);
                return;
            case 1:
                ViewAnimator.animateClick(view, new VoiceAudioCallback(speakingFragment, 0), 0.96F);
                return;
            case 2:
                ViewAnimator.animateClick(view, new VoiceAudioCallback(speakingFragment, 1), 0.96F);
                return;
            case 3:
                ViewAnimator.animateClick(view, new VoiceAudioCallback(speakingFragment, 2), 0.96F);
                return;
            case 4:
                ViewAnimator.animateClick(view, new SubmitAnswerFallbackCallback(speakingFragment), 0.96F);
                return;
            case 5:
                ViewAnimator.animateClick(view, new SubmitAnswerCallback(speakingFragment), 0.96F);
                return;
            default:
                ViewAnimator.animateClick(view, new VoiceAudioCallback(speakingFragment, 3), 0.96F);
                return;
        }
    }
}
