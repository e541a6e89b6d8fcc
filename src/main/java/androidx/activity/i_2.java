package androidx.activity;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.fragment.TestLevelRouteQuestionFragment;
import app.player.PracticeQuestionChildFragment;

/**
 * Runnables merged under one R8 name, picked by kind (kept under that name): kinds 22 and 23 move
 * a question page's audio seek bar and time to the playing position, once a second while it plays
 * (kind 22 the route's practice page, kind 23 the placement test page).
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 22) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) target;
            if (fragment.binding == null || !step(fragment.mediaPlayer, fragment.binding.seekAudio)) return;
            fragment.updateAudioProgress();
        } else if (kind == 23) {
            TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) target;
            if (fragment.binding == null || !step(fragment.mediaPlayer, fragment.binding.seekAudio)) return;
            fragment.updateAudioTime();
        }
    }

    /** Sets the bar to the playing position and posts the next step; false when nothing plays. */
    private boolean step(MediaPlayer player, SeekBar seekBar) {
        if (player == null || !player.isPlaying()) return false;
        seekBar.setProgress(player.getCurrentPosition());
        seekBar.postDelayed(this, 1000L);
        return true;
    }
}
