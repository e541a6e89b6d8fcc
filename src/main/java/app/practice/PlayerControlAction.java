/*
 * Routes double-taps and text selections from the reading/listening question screen to
 * ReadingListeningQuestionFragment. The mode fixed at construction picks the action. Double-tap
 * modes clear the ready flag, forward to explainListener, skip the MediaPlayer five seconds back
 * or forward while syncing the seek bar and time label, toggle playback, or move the answer panel.
 * Text callbacks log the selection and post a TaskRunnable on the UI thread.
 */
package app.practice;

import android.media.MediaPlayer;
import android.util.Log;

import app.banner.events.DoubleTapListener;
import app.banner.events.TextEventListener;
import app.exam.callback2.TaskRunnable;

public final class PlayerControlAction implements DoubleTapListener, TextEventListener {

  private final int mode;
  private final ReadingListeningQuestionFragment player;

  public PlayerControlAction(ReadingListeningQuestionFragment player, int mode) {
    this.mode = mode;
    this.player = player;
  }

  @Override
  public void onDoubleTap() {
    ReadingListeningQuestionFragment f;
    MediaPlayer mp;
    int skipMs = 5000;
    switch (mode) {
      case 0:
        f = player;
        f.isPlayerReady = false;
        break;
      case 1:
        f = player;
        if (f.explainListener != null) f.explainListener.onDoubleTap();
        break;
      case 2:
        f = player;
        mp = f.mediaPlayer;
        if (mp != null) {
          // Clamped at zero: at 3200 ms the target is 0, and at 12000 ms it is 7000.
          int target =
              mp.getCurrentPosition() < skipMs ? 0 : f.mediaPlayer.getCurrentPosition() - skipMs;
          f.mediaPlayer.seekTo(target);
          f.binding.seekBar.setProgress(target);
          f.updateProgressTime();
        }
        break;
      case 3:
        f = player;
        f.togglePlayback();
        break;
      case 4:
        f = player;
        mp = f.mediaPlayer;
        if (mp != null) {
          // Clamped at the end: with a 60000 ms duration, 58000 seeks to 60000 while 30000 seeks
          // to 35000.
          int target2 =
              mp.getCurrentPosition() > f.mediaPlayer.getDuration() - skipMs
                  ? f.mediaPlayer.getDuration()
                  : f.mediaPlayer.getCurrentPosition() + skipMs;
          f.mediaPlayer.seekTo(target2);
          f.binding.seekBar.setProgress(target2);
          f.updateProgressTime();
        }
        break;
      case 5:
        f = player;
        // Only collapses when the panel is marked expanded, clearing the flag first.
        if (f.isPanelExpanded) {
          f.isPanelExpanded = false;
          f.animateAnswerPanel(0);
        }
        break;
      default:
        f = player;
        // Every mode above 5 lands here; isPanelAnimating picks argument 1 or 2.
        f.animateAnswerPanel(f.isPanelAnimating ? 1 : 2);
        break;
    }
  }

  @Override
  public void onText(String s, String s2, String s3, String s4, String s5) {
    ReadingListeningQuestionFragment f;
    switch (mode) {
      case 0:
        f = player;
        Log.d("check_text_select", "onTextSelectChangeCallback = " + s);
        if (s != null) {
          String cleaned = ck.k_2.F0(s, ".", "");
          // Mode 0 passes -1 to TaskRunnable where every other mode passes 0; only the first and
          // fifth strings are used.
          f.requireActivity().runOnUiThread(new TaskRunnable(cleaned, f, -1, s5, 2));
        }
        break;
      default:
        f = player;
        Log.d("check_text_select", "textSelectCallback = " + s);
        if (s != null) {
          s = ck.k_2.F0(s, ".", "");
          f.requireActivity().runOnUiThread(new TaskRunnable(s, f, 0, s5, 2));
        }
    }
  }
}
