/*
 * Routes double-tap and text-selection events to a PracticeQuestionFragment, with the action
 * number choosing what each event does. onDoubleTap handles player and panel controls: it clears
 * isPlayerReady, forwards to explainListener, rewinds or skips five seconds, toggles playback, or
 * collapses or animates the panel. onText takes selected text, replaces "." with "" through
 * StringUtils.replace, and posts a TaskRunnable to the UI thread. The seek branches keep the
 * MediaPlayer, the seek bar and the time label in step.
 */
package app.practice;

import android.media.MediaPlayer;

import app.banner.events.DoubleTapListener;
import app.banner.events.TextEventListener;
import app.exam.callback2.TaskRunnable;
import strings.StringUtils;
import format.StringFormatter;

public final class PlayerCallbacks implements DoubleTapListener, TextEventListener {
    /**
     * Picks the branch in both callbacks. onDoubleTap uses 0 to 5 plus a default, while onText
     * only tells 0 apart from every other value.
     */
    public final int action;
    public final PracticeQuestionFragment fragment;

    public PlayerCallbacks(PracticeQuestionFragment practiceQuestionFragment, int i) {
        this.action = i;
        this.fragment = practiceQuestionFragment;
    }

    @Override
    public final void onDoubleTap() {
        int i = this.action;
        PracticeQuestionFragment practiceQuestionFragment = this.fragment;
        switch (i) {
            case 0:
                practiceQuestionFragment.isPlayerReady = false;
                return;
            case 1:
                // The tap is forwarded only when a listener is set; with none, it is dropped.
                DoubleTapListener doubleTapListener = practiceQuestionFragment.explainListener;
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 2:
                MediaPlayer mediaPlayer = practiceQuestionFragment.mediaPlayer;
                // Without a player there is nothing to seek, so the tap is ignored.
                if (mediaPlayer != null) {
                    // Rewind five seconds, but not before the start.
                    int currentPosition = mediaPlayer.getCurrentPosition() >= 5000 ? practiceQuestionFragment.mediaPlayer.getCurrentPosition() - 5000 : 0;
                    // Example: at 3200 ms the position is below 5000, so it seeks to 0; at 12000
                    // ms it seeks to 7000. The seek bar receives the same millisecond value as the
                    // player.
                    practiceQuestionFragment.mediaPlayer.seekTo(currentPosition);
                    practiceQuestionFragment.binding.seekBar.setProgress(currentPosition);
                    practiceQuestionFragment.updateProgressTime();
                    return;
                }
                return;
            case 3:
                practiceQuestionFragment.togglePlayback();
                return;
            case 4:
                MediaPlayer mediaPlayer2 = practiceQuestionFragment.mediaPlayer;
                if (mediaPlayer2 != null) {
                    // Skip five seconds ahead, but not past the end.
                    int duration = mediaPlayer2.getCurrentPosition() <= practiceQuestionFragment.mediaPlayer.getDuration() - 5000 ? practiceQuestionFragment.mediaPlayer.getCurrentPosition() + 5000 : practiceQuestionFragment.mediaPlayer.getDuration();
                    // Example: with a 60000 ms track, position 40000 becomes 45000, while 57000 is
                    // past 55000 and is clamped to 60000, the end.
                    practiceQuestionFragment.mediaPlayer.seekTo(duration);
                    practiceQuestionFragment.binding.seekBar.setProgress(duration);
                    practiceQuestionFragment.updateProgressTime();
                    return;
                }
                return;
            case 5:
                // Only an expanded panel collapses. The flag is cleared before animatePanel(0), so
                // a repeated tap does nothing.
                if (practiceQuestionFragment.isPanelExpanded) {
                    practiceQuestionFragment.isPanelExpanded = false;
                    practiceQuestionFragment.animatePanel(0);
                    return;
                }
                return;
            default:
                // Passes 1 while isPanelAnimating is set and 2 otherwise; what these codes do is
                // decided inside animatePanel.
                practiceQuestionFragment.animatePanel(practiceQuestionFragment.isPanelAnimating ? 1 : 2);
                return;
        }
    }

    @Override
    public final void onText(String str, String str2, String str3, String str4, String str5) {
        int i = this.action;
        PracticeQuestionFragment practiceQuestionFragment = this.fragment;
        switch (i) {
            case 0:
                StringFormatter.log("onTextSelectChangeCallback = ", str, "check_text_select");
                // Null text is logged and then ignored.
                if (str != null) {
                    int i2 = PracticeQuestionFragment.DEFAULT_POSITION;
                    // Only the first and fifth strings reach the TaskRunnable; str2 to str4 are
                    // dropped. runOnUiThread makes the fragment work run on the main thread.
                    practiceQuestionFragment.requireActivity().runOnUiThread(new TaskRunnable(StringUtils.replace(str, ".", ""), practiceQuestionFragment, -1, str5, 1));
                    return;
                }
                return;
            default:
                StringFormatter.log("textSelectCallback = ", str, "check_text_select");
                if (str != null) {
                    int i3 = PracticeQuestionFragment.DEFAULT_POSITION;
                    // Same as action 0, except the third TaskRunnable argument is 0 instead of -1.
                    practiceQuestionFragment.requireActivity().runOnUiThread(new TaskRunnable(StringUtils.replace(str, ".", ""), practiceQuestionFragment, 0, str5, 1));
                    return;
                }
                return;
        }
    }
}
