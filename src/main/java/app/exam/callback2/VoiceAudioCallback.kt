/*
 * Turns a double-tap on a SpeakingQuestionFragment into one action chosen by kind: starting or
 * stopping speech recognition, toggling playback of the question audio, or showing a pending
 * sheet. The callback keeps no state of its own. It reads and writes the fragment's flags
 * (isRecording, isPlaying, pendingShow) and its mediaPlayer and speechRecognizer fields. Recording
 * state always changes through setRecordingState, while playback state is written here directly.
 * Kind 0 does nothing further when speechRecognizer is null, so the fragment must create it before
 * recognition can start.
 */
package app.exam.callback2

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.ConnectivityManager
import android.os.Build
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.Toast
import com.belmevex.migiitoeic.R
import lang.PlaybackOptions
import app.banner.events.DoubleTapListener
import app.dialog.PlaybackCompletionListener
import java.io.IOException

/**
 * kind is fixed when the callback is built, so each instance performs only one action; any value
 * outside 0 to 3 takes the same stop path as kind 1.
 */
class VoiceAudioCallback(
    val fragment: SpeakingQuestionFragment,
    val kind: Int,
) : DoubleTapListener {

    override fun onDoubleTap() {
        val f = fragment
        when (kind) {
            0 -> { // start speech recognition
                f.binding?.tvResult?.visibility = View.GONE
                f.binding?.btnContinue?.visibility = View.GONE
                // The result views are hidden and defaultResult cleared before any check, so they
                // stay cleared even when a later check fails and only a toast appears.
                f.defaultResult = ""
                if (f.utils.isPackageInstalled(
                        f.requireActivity(),
                        "com.google.android.googlequicksearchbox"
                    )
                ) {
                    // Without record-audio permission the tap ends here with no toast, unlike the
                    // other failed checks.
                    if (!f.utils.checkRecordAudioPermission(f.requireActivity())) {
                        return
                    }
                    val connMgr =
                        f.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                                as ConnectivityManager
                    val networkInfo = connMgr.activeNetworkInfo
                    // Despite its name, this flag is true for any active network that is connected
                    // or connecting; a null activeNetworkInfo counts as offline.
                    val isWifiConn = networkInfo?.isConnectedOrConnecting == true
                    if (isWifiConn) {
                        if (f.prefs.isLanguageRecognizerEnglish()) {
                            try {
                                val sr: SpeechRecognizer? = f.speechRecognizer
                                if (sr != null) {
                                    // The recording state is set before startListening, so if
                                    // startListening throws, the catch below resets it to false.
                                    f.setRecordingState(true)
                                    sr.startListening(f.recognizerIntent)
                                }
                            } catch (_: Exception) {
                                f.setRecordingState(false)
                            }
                        } else Toast.makeText(
                            f.context,
                            f.getString(R.string.device_not_support),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else Toast.makeText(
                        f.context, f.getString(R.string.no_connect), Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    f.context, f.getString(R.string.content_recomend_install_app),
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> { // stop
                if (f.isRecording) {
                    f.setRecordingState(false)
                    val sr = f.speechRecognizer
                    sr?.stopListening()
                }
            }

            2 -> { // play or reset the question audio
                // This branch is a toggle: a tap while audio is playing releases the player
                // instead of restarting it.
                if (f.isPlaying) {
                    f.releaseMediaPlayer()
                } else {
                    if (f.isAdded) {
                        // Nothing plays without non-empty txtReadAudio; the file name joins the
                        // question id and a value derived from that text with an underscore.
                        if (!f.question?.general?.txtReadAudio.isNullOrEmpty()) {
                            val fileName = SpeakingQuestionFragment.getFilePath(
                                f.requireContext(),
                                "audio_migii",
                                "${f.question?.id}_${ck.k_2.N0(f.question?.general?.txtReadAudio!!)}"
                            )
                            if (!fileName.isNullOrEmpty() && !f.isPlaying) {
                                f.isPlaying = false
                                val playbackOptions = PlaybackOptions().apply { speed = 1f }
                                // Example: speed setting 2 gives 1.25; any value outside 0 to 2
                                // keeps the 1f default set by apply.
                                when (f.prefs.getAudioSpeed()) {
                                    0 -> playbackOptions.speed = 0.75f
                                    1 -> playbackOptions.speed = 1f
                                    2 -> playbackOptions.speed = 1.25f
                                }
                                // Create MediaPlayer instance
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // This path needs API 23 because playbackParams, used here to
                                    // set the speed, exists only from that level; older devices
                                    // use SoundPool instead.
                                    f.mediaPlayer = MediaPlayer()

                                    // Apply volume based on user preference
                                    val volumeLevel = when (f.prefs.getAudioVolume()) {
                                        // Example: volume setting 2 sets both the left and right
                                        // channels to 0.5; any value above 3 plays at 1f.
                                        0 -> 0f
                                        1 -> 0.25f
                                        2 -> 0.5f
                                        3 -> 0.75f
                                        else -> 1f
                                    }
                                    try {
                                        f.mediaPlayer!!.setDataSource(fileName.toString())
                                        f.mediaPlayer!!.setVolume(volumeLevel, volumeLevel)
                                        f.mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        f.mediaPlayer!!.playbackParams = f.mediaPlayer!!.playbackParams.setSpeed(playbackOptions.speed)
                                        f.mediaPlayer!!.setOnCompletionListener(
                                            PlaybackCompletionListener(
                                                1,
                                                f,
                                            )
                                        )
                                        f.mediaPlayer!!.prepare()
                                        f.mediaPlayer!!.setOnPreparedListener(PlaybackStartListener(0))
                                        // prepare() runs synchronously, so isPlaying becomes true
                                        // only after it returns without throwing.
                                        f.isPlaying = true
                                    } catch (_: IOException) {
                                        // The failed player is released and cleared, so the next
                                        // tap builds a fresh MediaPlayer.
                                        f.isPlaying = false
                                        f.mediaPlayer?.release()
                                        f.mediaPlayer = null
                                    }
                                } else {
                                    // Allows up to 4 concurrent streams on the music stream; the
                                    // id returned by load is handed to the load-complete listener.
                                    val soundPool = SoundPool(4, AudioManager.STREAM_MUSIC, 100)
                                    val soundId = soundPool.load(fileName, 1)
                                    val audioManager =
                                        f.requireContext().getSystemService(Context.AUDIO_SERVICE)
                                                as? AudioManager
                                    // The stream's maximum volume index becomes the playback
                                    // volume; without an AudioManager the method returns before
                                    // any load-complete listener is attached.
                                    val currentVolume: Float =
                                        (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                            ?: return).toFloat()
                                    // when sound is ready
                                    soundPool.setOnLoadCompleteListener(
                                        SoundLoadListener(
                                            soundId,
                                            currentVolume,
                                            playbackOptions,
                                            0,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                // The flag is cleared before animateSheet(0), so later taps do nothing until it is
                // set again.
                if (f.pendingShow) {
                    f.pendingShow = false
                    f.animateSheet(0)
                }
            }

            else -> {
                // Same as kind 1: stopListening is called only while recording, and only after the
                // recording state is reset.
                if (f.isRecording) {
                    f.setRecordingState(false)
                    val sr = f.speechRecognizer
                    sr?.stopListening()
                }
            }
        }
    }
}
