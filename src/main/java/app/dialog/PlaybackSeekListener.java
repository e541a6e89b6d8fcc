/*
 * Reacts to seek bar movement for several screens, choosing the screen by the kind fixed at
 * construction and casting the held fragment to match. Kind 0 treats the bar as a playback speed
 * control on the audio settings sheet: it clamps the step, shows it as a multiplier, and hands the
 * new speed to the sheet's speed listener, which stores it and replays the current text. Every
 * other kind treats the bar as a position in the owner's media player. It seeks only when the user
 * drags, then asks the fragment to refresh its time display. The touch start and stop callbacks
 * are left empty, so all the work happens on each progress change.
 */
package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import app.lanrodex.QuestionEvaluateFragment;
import dispatch.CallbackDispatcher;
import app.exam.callback2.ExamQuestionFragment;
import app.fragment.TestLevelRouteQuestionFragment;
import app.language.AppUtils;
import app.player.PracticeQuestionChildFragment;
import app.practice.PracticeQuestionFragment;
import app.practice.ReadingListeningQuestionFragment;
import app.theory.TheoryVocabFragment;
import app.language.AudioPlayer;

/**
 * Each instance serves one screen, and a kind that does not match the owner's actual class
 * surfaces as a ClassCastException on the first progress change.
 */
public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch in onProgressChanged: 0 is the speed sheet, 1 to 5 are specific question
     * fragments, and any other value falls to TestLevelRouteQuestionFragment.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    /**
     * The owner is stored as a plain Fragment and cast in each branch, so callers must pass the
     * class that the kind expects.
     */
    public PlaybackSeekListener(int kind, androidx.fragment.app.Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Called both for user drags and for programmatic setProgress calls, and the boolean z tells
     * them apart. Only the seek branches check it, so the speed branch also reacts when code moves
     * the bar.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int kind = this.kind;
        androidx.fragment.app.Fragment owner = this.owner;
        switch (kind) {
            case 0:
                // Speed is limited to x0.5 .. x2.0
                if (i < 5) {
                    // Worked example: a raw step of 3 becomes 5 and is shown as "x0.5", a step of
                    // 25 becomes 20 and is shown as "x2.0", and 12 passes through and shows
                    // "x1.2".
                    i = 5;
                } else if (i > 20) {
                    i = 20;
                }
                // The label is updated before the listener check, so the text follows the bar even
                // when no speed listener is attached.
                AudioSettingBottomSheet audioSettingBottomSheet = (AudioSettingBottomSheet) owner;
                ((TextView) audioSettingBottomSheet.binding.nonary).setText(audioSettingBottomSheet.getString(R.string.speed) + ": x" + (i / 10.0f));
                // Without a listener only the label changes, and the speed is neither stored nor
                // applied.
                if (audioSettingBottomSheet.speedPlayer != null) {
                    float f = i / 10.0f;
                    // speakData is the text that gets replayed at the new speed, and it is passed
                    // on to whichever fragment the dispatcher wraps.
                    String str = audioSettingBottomSheet.speakData;
                    Float valueOf = Float.valueOf(f);
                    // The speed listener is expected to be a CallbackDispatcher, whose target
                    // field holds the fragment that owns the prefs and the audio helper.
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) audioSettingBottomSheet.speedPlayer;
                    // The dispatcher's own kind picks the fragment: 0 is DetailNotebookFragment, 1
                    // is ValdeToFragment, anything else is TheoryVocabFragment.
                    switch (callbackDispatcher.kind) {
                        case 0:
                            // Empty or missing text skips everything, including saving the speed,
                            // so a change made with nothing loaded is not persisted by this path.
                            // valueOf cannot be null here because it comes from Float.valueOf.
                            if (str != null && str.length() != 0 && valueOf != null) {
                                DetailNotebookFragment detailNotebookFragment = (DetailNotebookFragment) callbackDispatcher.target;
                                // Comparing with the stored speed means repeated events at the
                                // same value neither rewrite the prefs nor replay the audio.
                                if (detailNotebookFragment.getPrefs().getSpeedAudio() != valueOf.floatValue()) {
                                    // The speed is saved before speaking because each speak call
                                    // below reads it back from the prefs rather than using valueOf
                                    // directly.
                                    detailNotebookFragment.getPrefs().setSpeedAudio(valueOf);
                                    // A stored US voice index above zero wins over UK. Only when
                                    // both are zero or less does the fragment's own default
                                    // speaking routine run.
                                    if (detailNotebookFragment.getPrefs().getCurrentSpeak("speakUS") > 0) {
                                        AudioPlayer audioPlayer = detailNotebookFragment.getAudioHelper();
                                        // A null helper ends with throw null, which raises a
                                        // NullPointerException instead of falling back to another
                                        // voice.
                                        if (audioPlayer == null) {
                                            ij1.T("speakTextHelper");
                                            throw null;
                                        }
                                        // AppUtils.replaceSlashWithComma swaps slashes for commas
                                        // in the text before it is spoken.
                                        audioPlayer.speakIndexed(detailNotebookFragment.getPrefs().getSpeedAudio(), detailNotebookFragment.getPrefs().getCurrentSpeak("speakUS"), detailNotebookFragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                                    } else if (detailNotebookFragment.getPrefs().getCurrentSpeak("speakUK") > 0) {
                                        AudioPlayer audioPlayer2 = detailNotebookFragment.getAudioHelper();
                                        if (audioPlayer2 == null) {
                                            ij1.T("speakTextHelper");
                                            throw null;
                                        }
                                        audioPlayer2.speakIndexed(detailNotebookFragment.getPrefs().getSpeedAudio(), detailNotebookFragment.getPrefs().getCurrentSpeak("speakUK"), detailNotebookFragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                                    } else {
                                        DetailNotebookFragment.speakText(detailNotebookFragment, str);
                                    }
                                }
                            }
                            break;
                        // Same flow as dispatcher kind 0, but the helper is read from the
                        // fragment's audioPlayer field and the fallback is speakWord.
                        case 1:
                            if (str != null && str.length() != 0 && valueOf != null) {
                                ValdeToFragment valdeToFragment = (ValdeToFragment) callbackDispatcher.target;
                                if (valdeToFragment.getPrefs().getSpeedAudio() != valueOf.floatValue()) {
                                    valdeToFragment.getPrefs().setSpeedAudio(valueOf);
                                    if (valdeToFragment.getPrefs().getCurrentSpeak("speakUS") > 0) {
                                        AudioPlayer audioPlayer3 = valdeToFragment.audioPlayer;
                                        if (audioPlayer3 == null) {
                                            ij1.T("speakTextHelper");
                                            throw null;
                                        }
                                        audioPlayer3.speakIndexed(valdeToFragment.getPrefs().getSpeedAudio(), valdeToFragment.getPrefs().getCurrentSpeak("speakUS"), valdeToFragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                                    } else if (valdeToFragment.getPrefs().getCurrentSpeak("speakUK") > 0) {
                                        AudioPlayer audioPlayer4 = valdeToFragment.audioPlayer;
                                        if (audioPlayer4 == null) {
                                            ij1.T("speakTextHelper");
                                            throw null;
                                        }
                                        audioPlayer4.speakIndexed(valdeToFragment.getPrefs().getSpeedAudio(), valdeToFragment.getPrefs().getCurrentSpeak("speakUK"), valdeToFragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                                    } else {
                                        valdeToFragment.speakWord(str);
                                    }
                                }
                            }
                            break;
                        // Same flow again, with the helper held in vocabDataSource and the
                        // fallback going through the companion's speakWithDefaultVoice.
                        default:
                            if (str != null && str.length() != 0 && valueOf != null) {
                                TheoryVocabFragment theoryVocabFragment = (TheoryVocabFragment) callbackDispatcher.target;
                                if (theoryVocabFragment.getPrefs().getSpeedAudio() != valueOf.floatValue()) {
                                    theoryVocabFragment.getPrefs().setSpeedAudio(valueOf);
                                    if (theoryVocabFragment.getPrefs().getCurrentSpeak("speakUS") > 0) {
                                        AudioPlayer audioPlayer5 = theoryVocabFragment.vocabDataSource;
                                        if (audioPlayer5 == null) {
                                            ij1.T("speakTextHelper");
                                            throw null;
                                        }
                                        audioPlayer5.speakIndexed(theoryVocabFragment.getPrefs().getSpeedAudio(), theoryVocabFragment.getPrefs().getCurrentSpeak("speakUS"), theoryVocabFragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                                    } else if (theoryVocabFragment.getPrefs().getCurrentSpeak("speakUK") > 0) {
                                        AudioPlayer audioPlayer6 = theoryVocabFragment.vocabDataSource;
                                        if (audioPlayer6 == null) {
                                            ij1.T("speakTextHelper");
                                            throw null;
                                        }
                                        audioPlayer6.speakIndexed(theoryVocabFragment.getPrefs().getSpeedAudio(), theoryVocabFragment.getPrefs().getCurrentSpeak("speakUK"), theoryVocabFragment.requireContext(), AppUtils.replaceSlashWithComma(str));
                                    } else {
                                        TheoryVocabFragment.Companion.speakWithDefaultVoice(theoryVocabFragment, str);
                                    }
                                }
                            }
                            break;
                    }
                }
                break;
            // For the seek kinds, progress is passed unchanged to seekTo, so the bar's range must
            // use the same units as the player's positions.
            case 1:
                ExamQuestionFragment examQuestionFragment = (ExamQuestionFragment) owner;
                // Checking z keeps programmatic progress updates from seeking the player to where
                // it already is. A null player is skipped silently.
                if (examQuestionFragment.mediaPlayer != null && z) {
                    examQuestionFragment.mediaPlayer.seekTo(i);
                    // The label refresh follows the seek so the shown time reflects the new
                    // position rather than the old one.
                    examQuestionFragment.updateTimeLabel();
                    return;
                }
                return;
            case 2:
                PracticeQuestionFragment practiceQuestionFragment = (PracticeQuestionFragment) owner;
                if (practiceQuestionFragment.mediaPlayer != null && z) {
                    practiceQuestionFragment.mediaPlayer.seekTo(i);
                    practiceQuestionFragment.updateProgressTime();
                    return;
                }
                return;
            case 3:
                ReadingListeningQuestionFragment readingListeningQuestionFragment = (ReadingListeningQuestionFragment) owner;
                if (readingListeningQuestionFragment.mediaPlayer != null && z) {
                    readingListeningQuestionFragment.mediaPlayer.seekTo(i);
                    readingListeningQuestionFragment.updateProgressTime();
                    return;
                }
                return;
            case 4:
                QuestionEvaluateFragment questionEvaluateFragment = (QuestionEvaluateFragment) owner;
                if (questionEvaluateFragment.mediaPlayer != null && z) {
                    questionEvaluateFragment.mediaPlayer.seekTo(i);
                    questionEvaluateFragment.updateProgress();
                    return;
                }
                return;
            case 5:
                PracticeQuestionChildFragment practiceQuestionChildFragment = (PracticeQuestionChildFragment) owner;
                if (practiceQuestionChildFragment.mediaPlayer != null && z) {
                    practiceQuestionChildFragment.mediaPlayer.seekTo(i);
                    practiceQuestionChildFragment.updateAudioProgress();
                    return;
                }
                return;
            // Any kind above 5 or below 0 lands here.
            default:
                TestLevelRouteQuestionFragment testLevelRouteQuestionFragment = (TestLevelRouteQuestionFragment) owner;
                if (testLevelRouteQuestionFragment.mediaPlayer != null && z) {
                    testLevelRouteQuestionFragment.mediaPlayer.seekTo(i);
                    testLevelRouteQuestionFragment.updateAudioTime();
                    return;
                }
                return;
        }
    }

    /**
     * Left empty because seeking happens continuously during the drag in onProgressChanged, not
     * once on release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Nothing remains to finish on release, since the last progress change has already applied the
     * seek or the speed.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
