/*
 * Routes double-tap and text events from one listener object to a PracticeQuestionChildFragment,
 * with the action code fixed at construction choosing what each event does. Double taps clear
 * isLoaded, seek the media player 5000 back or forward, toggle playback or collapse the panel;
 * text events run the first value through StringUtils.replace with "." and "" and post a
 * TextLayoutRunnable to the UI thread.
 */
package app.player;

import app.banner.events.DoubleTapListener;
import app.banner.events.TextEventListener;

import strings.StringUtils;

public final class PlayerCommand implements DoubleTapListener, TextEventListener {
    /**
     * Selects the branch in both callbacks: 0 to 3 have their own double-tap cases and any other
     * code collapses the panel, while onText only tells 0 apart from every other code.
     */
    public final int action;
    public final PracticeQuestionChildFragment owner;

    public PlayerCommand(PracticeQuestionChildFragment practiceQuestionChildFragment, int i) {
        this.action = i;
        this.owner = practiceQuestionChildFragment;
    }

    @Override
    public void onDoubleTap() {
        int i = 0;
        PracticeQuestionChildFragment practiceQuestionChildFragment = this.owner;
        switch (action) {
            case 0:
                practiceQuestionChildFragment.isLoaded = false;
                return;
            case 1:
                // rewind five seconds, not past the start
                if (practiceQuestionChildFragment.mediaPlayer != null) {
                    // Positions below 5000 leave i at 0: from 3200 the seek goes to 0, from 8000
                    // it goes to 3000.
                    if (practiceQuestionChildFragment.mediaPlayer.getCurrentPosition() >= 5000) {
                        i = practiceQuestionChildFragment.mediaPlayer.getCurrentPosition() - 5000;
                    }
                    practiceQuestionChildFragment.mediaPlayer.seekTo(i);
                    // The seek bar and updateAudioProgress follow the same target; with no player
                    // the tap does nothing at all.
                    practiceQuestionChildFragment.binding.seekBar.setProgress(i);
                    practiceQuestionChildFragment.updateAudioProgress();
                    return;
                }
                return;
            case 2:
                practiceQuestionChildFragment.togglePlayback();
                return;
            case 3:
                // skip ahead five seconds, not past the end
                if (practiceQuestionChildFragment.mediaPlayer != null) {
                    // Clamped to the duration: with duration 60000, position 50000 goes to 55000,
                    // while 57000 fails 57000 <= 55000 and goes to 60000.
                    if (practiceQuestionChildFragment.mediaPlayer.getCurrentPosition() <= practiceQuestionChildFragment.mediaPlayer.getDuration() - 5000) {
                        i = practiceQuestionChildFragment.mediaPlayer.getCurrentPosition() + 5000;
                    } else {
                        i = practiceQuestionChildFragment.mediaPlayer.getDuration();
                    }
                    practiceQuestionChildFragment.mediaPlayer.seekTo(i);
                    practiceQuestionChildFragment.binding.seekBar.setProgress(i);
                    practiceQuestionChildFragment.updateAudioProgress();
                    return;
                }
                return;
            default:
                // Acts only on an expanded panel, clearing the flag before animatePanel(0) runs.
                if (practiceQuestionChildFragment.isPanelExpanded()) {
                    practiceQuestionChildFragment.setPanelExpanded(false);
                    practiceQuestionChildFragment.animatePanel(0);
                    return;
                }
                return;
        }
    }

    @Override
    public void onText(String value, String secondValue, String thirdValue, String fourthValue, String fifthValue) {
        PracticeQuestionChildFragment practiceQuestionChildFragment = this.owner;
        switch (action) {
            case 0:
                // Code 0 builds the runnable with -1 and every other code with 0, passing the
                // other four values unchanged; a null first value posts nothing.
                if (value != null) {
                    String withoutDots = StringUtils.replace(value, ".", "");
                    practiceQuestionChildFragment.requireActivity().runOnUiThread(new TextLayoutRunnable(-1, practiceQuestionChildFragment, withoutDots, secondValue, thirdValue, fourthValue, fifthValue));
                    return;
                }
                return;
            default:
                if (value != null) {
                    String withoutDots = StringUtils.replace(value, ".", "");
                    practiceQuestionChildFragment.requireActivity().runOnUiThread(new TextLayoutRunnable(0, practiceQuestionChildFragment, withoutDots, secondValue, thirdValue, fourthValue, fifthValue));
                    return;
                }
                return;
        }
    }
}
