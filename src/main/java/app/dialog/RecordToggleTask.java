/*
 * Runs the record and playback actions of a word-detail dialog, picked by index. Index 0 toggles a
 * microphone recording into recordResult.mp3 under the app's files directory. Any other index
 * plays the last recording at the volume stored in AppPreferences. Both branches keep the dialog's
 * recorder or player, recordPath, and isRecording or isPlaying in step with the binding's mic
 * button, labels and wave views. When the clip ends, PlaybackCompletionListener 0, installed
 * during playback, releases the player and clears isPlaying.
 */
package app.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.banner.events.DoubleTapListener;
import app.language.AppPreferences;
import app.language.AppUtils;
import app.ui.binding.WordDetailBinding;
import com.belmevex.migiitoeic.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.internal.ads.ij1;
import compat.ContextColors;
import compat.ResourceCompat;
import format.StringFormatter;

import java.io.IOException;

import format.StringFormatter;

public final class RecordToggleTask implements DoubleTapListener {
    /**
     * 0 selects the record toggle; every other value selects playback.
     */
    public final int index;
    public final WordDetailDialog owner;

    public RecordToggleTask(WordDetailDialog wordDetailDialog, int index) {
        this.index = index;
        this.owner = wordDetailDialog;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        Integer audioVolume;
        float volume;
        int action = this.index;
        WordDetailDialog wordDetailDialog = this.owner;
        switch (action) {
            case 0:
                // Without the record-audio permission the tap does nothing here.
                if (AppUtils.checkRecordAudioPermission(wordDetailDialog.requireActivity())) {
                    // isRecording decides the direction: true stops the running recording, false
                    // starts a new one.
                    if (wordDetailDialog.isRecording) {
                        Log.d("check_record", "stopRecording");
                        MediaRecorder mediaRecorder = wordDetailDialog.recorder;
                        if (mediaRecorder != null) {
                            try {
                                // stop throws a RuntimeException when no valid audio was captured,
                                // for instance right after start; the error is logged and the
                                // recorder is still released.
                                mediaRecorder.stop();
                            } catch (RuntimeException e) {
                                StringFormatter.log("error = ", e.getMessage(), "check_record");
                            }
                            mediaRecorder.release();
                            // Nulling the field means the next start builds a new MediaRecorder
                            // instead of reusing a released one.
                            wordDetailDialog.recorder = null;
                        }
                        wordDetailDialog.isRecording = false;
                        // The idle state uses 20 dp padding on the mic button against 22 dp while
                        // recording, so the pause icon is drawn slightly smaller.
                        int padding = AppUtils.toDensityPixels(wordDetailDialog.requireContext(), 20);
                        WordDetailBinding wordDetailBinding = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding);
                        ((ImageView) wordDetailBinding.micButton).setPadding(padding, padding, padding, padding);
                        WordDetailBinding wordDetailBinding2 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding2);
                        ImageView micButton = (ImageView) wordDetailBinding2.micButton;
                        Context context = wordDetailDialog.requireContext();
                        Object lock = ContextColors.LOCK;
                        micButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_micro));
                        WordDetailBinding wordDetailBinding3 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding3);
                        ((SpinKitView) wordDetailBinding3.recordWave).setVisibility(4);
                        WordDetailBinding wordDetailBinding4 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding4);
                        ((TextView) wordDetailBinding4.recordingLabel).setVisibility(8);
                        WordDetailBinding wordDetailBinding5 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding5);
                        ((TextView) wordDetailBinding5.idleLabel).setVisibility(0);
                        WordDetailBinding wordDetailBinding6 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding6);
                        ((TextView) wordDetailBinding6.idleHint).setVisibility(0);
                        return;
                    }
                    // Starting needs an attached dialog for requireActivity; otherwise nothing
                    // happens.
                    if (wordDetailDialog.isAdded()) {
                        // Each recording reuses the same file path under the activity's files
                        // directory.
                        String recordPath = StringFormatter.prefix(wordDetailDialog.requireActivity().getFilesDir().getPath(), "/recordResult.mp3");
                        wordDetailDialog.recordPath = recordPath;
                        Log.d("check_record", "filename = " + recordPath);
                        wordDetailDialog.recorder = new MediaRecorder();
                        // Source 1 is MediaRecorder.AudioSource.MIC. MediaRecorder requires the
                        // source first, then the output format, then the file and encoder, all
                        // before prepare.
                        wordDetailDialog.recorder.setAudioSource(1);
                        MediaRecorder mediaRecorder3 = wordDetailDialog.recorder;
                        if (mediaRecorder3 != null) {
                            // Format 2 is MediaRecorder.OutputFormat.MPEG_4.
                            mediaRecorder3.setOutputFormat(2);
                        }
                        MediaRecorder mediaRecorder4 = wordDetailDialog.recorder;
                        if (mediaRecorder4 != null) {
                            mediaRecorder4.setOutputFile(wordDetailDialog.recordPath);
                        }
                        MediaRecorder mediaRecorder5 = wordDetailDialog.recorder;
                        if (mediaRecorder5 != null) {
                            // Encoder 1 is MediaRecorder.AudioEncoder.AMR_NB.
                            mediaRecorder5.setAudioEncoder(1);
                        }
                        try {
                            MediaRecorder mediaRecorder6 = wordDetailDialog.recorder;
                            if (mediaRecorder6 != null) {
                                mediaRecorder6.prepare();
                            }
                            MediaRecorder mediaRecorder7 = wordDetailDialog.recorder;
                            if (mediaRecorder7 != null) {
                                mediaRecorder7.start();
                            }
                            // isRecording is set only after prepare and start both succeed, so a
                            // failure leaves the dialog in its idle state.
                            wordDetailDialog.isRecording = true;
                        } catch (IOException e) {
                            // On IOException the recorder is released and dropped and the UI is
                            // left unchanged, so the mic still shows the idle icon.
                            StringFormatter.log("error = ", e.getMessage(), "check_record");
                            wordDetailDialog.isRecording = false;
                            MediaRecorder failedRecorder = wordDetailDialog.recorder;
                            if (failedRecorder != null) {
                                failedRecorder.release();
                                wordDetailDialog.recorder = null;
                            }
                            return;
                        }
                        WordDetailBinding wordDetailBinding7 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding7);
                        ImageView micButton = (ImageView) wordDetailBinding7.micButton;
                        Context context = wordDetailDialog.requireContext();
                        Object lock = ContextColors.LOCK;
                        // Switches the mic to the pause icon, shows the record wave and
                        // recordingLabel, and hides idleLabel and idleHint.
                        micButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_pause));
                        WordDetailBinding wordDetailBinding8 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding8);
                        ((SpinKitView) wordDetailBinding8.recordWave).setVisibility(0);
                        int padding = AppUtils.toDensityPixels(wordDetailDialog.requireContext(), 22);
                        WordDetailBinding wordDetailBinding9 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding9);
                        ((ImageView) wordDetailBinding9.micButton).setPadding(padding, padding, padding, padding);
                        WordDetailBinding wordDetailBinding10 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding10);
                        ((TextView) wordDetailBinding10.idleLabel).setVisibility(8);
                        WordDetailBinding wordDetailBinding11 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding11);
                        ((TextView) wordDetailBinding11.idleHint).setVisibility(8);
                        WordDetailBinding wordDetailBinding12 = wordDetailDialog.binding;
                        ij1.h(wordDetailBinding12);
                        ((TextView) wordDetailBinding12.recordingLabel).setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                // An empty recordPath or a clip already playing makes the tap a no-op, which also
                // keeps a second player from starting over the first.
                if (wordDetailDialog.recordPath.length() <= 0 || wordDetailDialog.isPlaying) {
                    return;
                }
                wordDetailDialog.player = new MediaPlayer();
                // prefs may be null; audioVolume is then null and the clip plays at full volume.
                AppPreferences appPreferences = wordDetailDialog.prefs;
                if (appPreferences != null) {
                    audioVolume = appPreferences.getAudioVolume();
                } else {
                    audioVolume = null;
                }
                // Maps the stored level to a linear gain: 0 gives 0.0, 1 gives 0.25, 2 gives 0.5,
                // 3 gives 0.75, and null or any other value gives 1.0. For example, level 2 plays
                // both channels at half volume.
                if (audioVolume == null || audioVolume.intValue() != 0) {
                    if (audioVolume == null || audioVolume.intValue() != 1) {
                        if (audioVolume == null || audioVolume.intValue() != 2) {
                            if (audioVolume == null || audioVolume.intValue() != 3) {
                                volume = 1.0f;
                                if (audioVolume != null) {
                                    audioVolume.intValue();
                                }
                            } else {
                                volume = 0.75f;
                            }
                        } else {
                            volume = 0.5f;
                        }
                    } else {
                        volume = 0.25f;
                    }
                } else {
                    volume = 0.0f;
                }
                try {
                    MediaPlayer mediaPlayer = wordDetailDialog.player;
                    ij1.h(mediaPlayer);
                    mediaPlayer.setDataSource(wordDetailDialog.recordPath);
                    MediaPlayer mediaPlayer2 = wordDetailDialog.player;
                    ij1.h(mediaPlayer2);
                    mediaPlayer2.setVolume(volume, volume);
                    MediaPlayer mediaPlayer3 = wordDetailDialog.player;
                    ij1.h(mediaPlayer3);
                    // The completion listener is attached before prepare and start, so the end of
                    // even a very short clip is caught and the player released.
                    mediaPlayer3.setOnCompletionListener(new PlaybackCompletionListener(0, wordDetailDialog));
                    MediaPlayer mediaPlayer4 = wordDetailDialog.player;
                    ij1.h(mediaPlayer4);
                    mediaPlayer4.prepare();
                    MediaPlayer mediaPlayer5 = wordDetailDialog.player;
                    ij1.h(mediaPlayer5);
                    mediaPlayer5.start();
                    // isPlaying becomes true only once start returns, and playWave is shown to
                    // match.
                    wordDetailDialog.isPlaying = true;
                    WordDetailBinding wordDetailBinding13 = wordDetailDialog.binding;
                    ij1.h(wordDetailBinding13);
                    ((SpinKitView) wordDetailBinding13.playWave).setVisibility(0);
                    return;
                } catch (IOException e) {
                    // On IOException, for example a missing or unreadable file, the new player is
                    // released and nulled and no wave is shown.
                    wordDetailDialog.isPlaying = false;
                    Log.d("check_record", "playMedia");
                    MediaPlayer failedPlayer = wordDetailDialog.player;
                    if (failedPlayer != null) {
                        failedPlayer.release();
                        wordDetailDialog.player = null;
                    }
                    return;
                }
        }
    }
}
