/*
 * Starts a MediaPlayer as soon as it reports being prepared; mode only chooses which static field
 * is read first.
 */
package app.exam.callback2;

import android.media.MediaPlayer;

import app.practice.ExplainQuestionFragment;
import com.google.android.gms.internal.ads.ij1;
// import speaking.SpeakingQuesFragment;
import speaking.SpeakingQuestionFragment;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public PlaybackStartListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Any mode other than 0 and 2 takes the default branch.
        switch (this.mode) {
            case 0: {
                // This is the SpeakingQuestionFragment in this package, not the imported
                // speaking.SpeakingQuestionFragment read in case 2.
                int sentenceNumber = app.exam.callback2.SpeakingQuestionFragment.DEFAULT_INDEX;
                ij1.l("mediaPlayer", mediaPlayer);
                mediaPlayer.start();
                break;
            }
/* app kind of another code version: nothing creates it (SpeakingQuesFragment exists nowhere in the tree); not built:
            case 1: {
                int initialState = SpeakingQuesFragment.INITIAL_STATE;
                ij1.l("mediaPlayer", mediaPlayer);
                mediaPlayer.start();
                break;
            }
*/
            case 2: {
                int initialIndex = SpeakingQuestionFragment.initialIndex;
                ij1.l("mediaPlayer", mediaPlayer);
                mediaPlayer.start();
                break;
            }
            default: {
                int defaultIndex = ExplainQuestionFragment.DEFAULT_INDEX;
                ij1.l("mediaPlayer", mediaPlayer);
                mediaPlayer.start();
                break;
            }
        }
    }
}
