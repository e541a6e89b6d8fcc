/*
 * A click starts or stops one speaker's audio in an ExplainQuestionFragment. The action number
 * given at construction picks the track: 0 selects speaker1Audio, 1 selects speaker2Audio, and any
 * other value selects speaker3Audio. All three branches share the fragment's isAudioPrepared flag,
 * so while audio is prepared a click on any of the three calls releaseAudio rather than starting a
 * track.
 */
package app.practice;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

/**
 * Plays the audio of one speaker, or releases the audio when it is already prepared.
 */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the speaker track. Only 0 and 1 have their own branches, so every other value,
     * including negatives, falls through to the third speaker.
     */
    public final int action;
    public final ExplainQuestionFragment fragment;

    public FragmentClickListener(ExplainQuestionFragment explainQuestionFragment, int i) {
        this.action = i;
        this.fragment = explainQuestionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = ExplainQuestionFragment.DEFAULT_INDEX;
                ExplainQuestionFragment explainQuestionFragment = this.fragment;
                ij1.l("this$0", explainQuestionFragment);
                // Checked before playing, so a single listener acts as a toggle: prepared audio is
                // released, and nothing new starts in the same click.
                if (explainQuestionFragment.isAudioPrepared) {
                    explainQuestionFragment.releaseAudio();
                    return;
                } else {
                    explainQuestionFragment.playAudio(explainQuestionFragment.speaker1Audio);
                    return;
                }
            case 1:
                int i2 = ExplainQuestionFragment.DEFAULT_INDEX;
                ExplainQuestionFragment explainQuestionFragment2 = this.fragment;
                ij1.l("this$0", explainQuestionFragment2);
                if (explainQuestionFragment2.isAudioPrepared) {
                    explainQuestionFragment2.releaseAudio();
                    return;
                } else {
                    explainQuestionFragment2.playAudio(explainQuestionFragment2.speaker2Audio);
                    return;
                }
            default:
                int i3 = ExplainQuestionFragment.DEFAULT_INDEX;
                ExplainQuestionFragment explainQuestionFragment3 = this.fragment;
                ij1.l("this$0", explainQuestionFragment3);
                if (explainQuestionFragment3.isAudioPrepared) {
                    explainQuestionFragment3.releaseAudio();
                    return;
                } else {
                    explainQuestionFragment3.playAudio(explainQuestionFragment3.speaker3Audio);
                    return;
                }
        }
    }
}
