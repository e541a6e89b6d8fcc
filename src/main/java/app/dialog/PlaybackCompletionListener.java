/*
 * One MediaPlayer completion listener shared by several screens; index chooses both the case and
 * the type the untyped owner is cast to. Index 0 means a WordDetailDialog, 1 a
 * SpeakingQuestionFragment, 4 an ExplainQuestionFragment, 5 a PracticeQuestionFragment, 6 a
 * ReadingListeningQuestionFragment, 7 a PracticeQuestionChildFragment, and any other value an
 * AudioPlayer. Cases 1, 4, 5 and 7 free the finished audio through the owner's own release or
 * reset method. Cases 0 and 6 do that work inline, and the default forwards the end of playback to
 * the AudioPlayer's endCallback.
 */
package app.dialog;

import android.media.MediaPlayer;

import app.banner.events.DoubleTapListener;
import app.exam.callback2.SpeakingQuestionFragment;
import app.language.AudioPlayer;
import app.player.PracticeQuestionChildFragment;
import app.practice.ExplainQuestionFragment;
import app.practice.PracticeQuestionFragment;
import app.practice.ReadingListeningQuestionFragment;
/* app kind of another code version: nothing creates it; not built:
import speaking.SpeakingQuesFragment;
*/
import app.ui.binding.TabbedScreenBinding;
import app.ui.binding.WordDetailBinding;
import com.belmevex.migiitoeic.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.internal.ads.ij1;

import format.StringFormatter;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int index;
    /**
     * Held as Object so one class can serve every owner type; an index paired with the wrong type
     * fails with ClassCastException when playback ends.
     */
    public final Object owner;

    /**
     * Callers must pass the owner type that matches index, as RecordToggleTask does with 0 and its
     * WordDetailDialog.
     */
    public PlaybackCompletionListener(int index, Object target) {
        this.index = index;
        this.owner = target;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int action = this.index;
        Object target = this.owner;
        switch (action) {
            case 0:
                // Case 0 is the listener RecordToggleTask installs when it plays back a fresh
                // recording.
                WordDetailDialog wordDetailDialog = (WordDetailDialog) target;
                int defaultInt = WordDetailDialog.DEFAULT_INT;
                ij1.l("this$0", wordDetailDialog);
                // Releasing the player frees its native resources, and nulling the field makes the
                // next playback in RecordToggleTask create a new MediaPlayer.
                MediaPlayer mediaPlayer2 = wordDetailDialog.player;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.release();
                    wordDetailDialog.player = null;
                }
                // Clearing isPlaying reopens RecordToggleTask's play branch, which returns early
                // while the flag is set.
                wordDetailDialog.isPlaying = false;
                WordDetailBinding wordDetailBinding = wordDetailDialog.binding;
                ij1.h(wordDetailBinding);
                ((SpinKitView) wordDetailBinding.playWave).setVisibility(4);
                return;
            case 1:
                SpeakingQuestionFragment speakingQuestionFragment = (SpeakingQuestionFragment) target;
                int sentenceNumber = SpeakingQuestionFragment.DEFAULT_INDEX;
                ij1.l("this$0", speakingQuestionFragment);
                speakingQuestionFragment.releaseMediaPlayer();
                return;
            /* app kind of another code version: nothing creates it; not built:
            case 2:
                SpeakingQuesFragment speakingQuesFragment = (SpeakingQuesFragment) target;
                int initialState = SpeakingQuesFragment.INITIAL_STATE;
                ij1.l("this$0", speakingQuesFragment);
                speakingQuesFragment.releasePlayer();
                return;
            // Nothing happens unless the fragment reports ready. Then the player is released and
            // nulled, and isReady3 is cleared.
            case 3:
                app.speaking.SpeakingQuestionFragment speakingQuestionFragment2 = (app.speaking.SpeakingQuestionFragment) target;
                int initialIndex = app.speaking.SpeakingQuestionFragment.initialIndex;
                ij1.l("this$0", speakingQuestionFragment2);
                if (speakingQuestionFragment2.isFragmentReady()) {
                    MediaPlayer mediaPlayer3 = speakingQuestionFragment2.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.release();
                        speakingQuestionFragment2.mediaPlayer = null;
                    }
                    speakingQuestionFragment2.isReady3 = false;
                    return;
                }
                return;
            */
            case 4:
                ExplainQuestionFragment explainQuestionFragment = (ExplainQuestionFragment) target;
                int defaultIndex = ExplainQuestionFragment.DEFAULT_INDEX;
                ij1.l("this$0", explainQuestionFragment);
                explainQuestionFragment.releaseAudio();
                return;
            case 5:
                PracticeQuestionFragment practiceQuestionFragment = (PracticeQuestionFragment) target;
                int defaultPosition = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("this$0", practiceQuestionFragment);
                practiceQuestionFragment.resetAudio();
                return;
            // Resets the seek bar and time label to 00:00, resets, releases and drops the
            // player, then prepares audioUrl again so the track can be replayed. With no binding,
            // nothing is reset or prepared.
            case 6:
                ReadingListeningQuestionFragment readingListeningQuestionFragment = (ReadingListeningQuestionFragment) target;
                int defaultZero = ReadingListeningQuestionFragment.DEFAULT_ZERO;
                ij1.l("this$0", readingListeningQuestionFragment);
                TabbedScreenBinding tabbedScreenBinding = readingListeningQuestionFragment.binding;
                if (tabbedScreenBinding != null) {
                    tabbedScreenBinding.seekBar.setProgress(0);
                    String timeText = StringFormatter.format(new Object[]{"00:00"}, 1, "%s", "format(...)");
                    tabbedScreenBinding.textOne.setText(timeText);
                    MediaPlayer mediaPlayer4 = readingListeningQuestionFragment.mediaPlayer;
                    if (mediaPlayer4 != null) {
                        // Calling reset before release returns the player to its idle state first;
                        // both calls run only when a player exists.
                        mediaPlayer4.reset();
                        mediaPlayer4.release();
                    }
                    // The play icon is restored and isPlaying cleared before the new prepare, so
                    // the screen shows the stopped state.
                    tabbedScreenBinding.footerImage.setImageResource(R.drawable.ic_play);
                    readingListeningQuestionFragment.isPlaying = false;
                    // Dropping the reference after release keeps later code from touching the
                    // released player.
                    readingListeningQuestionFragment.mediaPlayer = null;
                    String audioUrl = readingListeningQuestionFragment.audioPath;
                    ij1.h(audioUrl);
                    readingListeningQuestionFragment.prepareAudio(audioUrl, true);
                    return;
                }
                return;
            case 7:
                PracticeQuestionChildFragment practiceQuestionChildFragment = (PracticeQuestionChildFragment) target;
                int zero = PracticeQuestionChildFragment.ZERO;
                ij1.l("this$0", practiceQuestionChildFragment);
                practiceQuestionChildFragment.resetAudio();
                return;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) target;
                ij1.l("this$0", audioPlayer);
                // endCallback is typed DoubleTapListener but serves here as a plain end-of-audio
                // hook; when it is null the completion is ignored.
                DoubleTapListener doubleTapListener = audioPlayer.endCallback;
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return;
                }
                return;
        }
    }
}
