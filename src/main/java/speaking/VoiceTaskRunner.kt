/*
 * Turns a double-tap into one of several actions on a speaking-question fragment, chosen by a mode
 * fixed when the runner is built. Every branch reads and writes the fragment's own state, such as
 * its recording flag, speech recognizer, scroll flag, media player and prepared flag, so the
 * fragment owns all resources. Mode 0 starts speech recognition after several checks, modes 1 and
 * any unlisted value stop it, and mode 2 scrolls down once. Mode 3 toggles read-aloud audio, and
 * modes 4 and 5 forward the tap to the fragment's video callback.
 */
package speaking

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.widget.Toast
import app.banner.events.DoubleTapListener
import com.belmevex.migiitoeic.R
import java.io.File
import java.io.IOException

/**
 * The runner holds no state of its own, so one fragment can own several runners with different
 * modes, each sharing the fragment's fields.
 */
class VoiceTaskRunner(
    private val fragment: SpeakingQuestionFragment,
    private val mode: Int
) : DoubleTapListener {

    override fun onDoubleTap() {

        when (mode) {
            // start speech recognition
            0 -> {

                // The previous result and the continue button are hidden and the text cleared
                // before any check, so they stay hidden even when a later check stops the start.
                fragment.apply {
                    binding?.tvResult?.visibility = View.GONE
                    binding?.btnContinue?.visibility = View.GONE
                    recognizedText = ""
                    val ins =
                        utils.isPackageInstalled(
                            requireActivity(),
                            "com.google.android.googlequicksearchbox"
                        )
                    // The checks run in order: a specific package must be installed, audio
                    // permission must be present, the network must be up, and the language
                    // preference must select English. Each failure except the permission one shows
                    // its own toast.
                    if (ins) {
                        if (!utils.checkRecordAudioPermission(requireActivity())) {
                            // A failed permission check returns with no toast.
                            return
                        }

                        val connectivityManager =
                            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                                    as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        // A null active network counts as offline.
                        val isConn = activeNetwork?.isConnectedOrConnecting == true

                        if (isConn) {
                            if (getPrefs().isLanguageRecognizerEnglish()) {
                                try {
                                    // A null recognizer does nothing and shows no toast.
                                    if (speechRecognizer != null) {
                                        // The recording flag is set before listening starts, so
                                        // the catch can clear it if startListening throws.
                                        setRecordingState(true)
                                        speechRecognizer!!.startListening(recognizerIntent)
                                    }
                                } catch (ex: java.lang.Exception) {
                                    setRecordingState(false)
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    getString(R.string.device_not_support),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                context,
                                getString(R.string.no_connect),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.content_recomend_install_app),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
            // stop speech recognition
            1 -> {

                // The flag is cleared before stopListening, and nothing happens unless recording
                // is already on.
                if (fragment.isRecording) {
                    fragment.setRecordingState(false)
                    fragment.speechRecognizer?.stopListening()
                }

            }
            // scroll to the bottom
            2 -> {

                if (fragment.needsScrollToBottom) {
                    // The flag is cleared first, so more taps don't scroll again until the
                    // fragment sets it once more.
                    fragment.needsScrollToBottom = false
                    fragment.animateScrollDown()
                }

            }
            // toggle playback of the question's read-aloud audio
            3 -> {

                fragment.apply {
                    // The prepared flag works as the on/off state: when it is set, the tap
                    // releases the player instead of starting it.
                    if (isPrepared) {

                        // If the view is not ready, isPrepared stays true and the player is
                        // kept.
                        if (isAdded) {

                            mediaPlayer?.let { player ->
                                player.release()
                                mediaPlayer = null
                            }
                            isPrepared = false
                        }

                    } else if (isAdded) {
                        // The audio must already be on disk; the file name is the question id, an
                        // underscore, then the last path segment. For example, id 12 with
                        // ".../x/b.mp3" gives "12_b.mp3" under filesDir/audio_migii. A missing
                        // file does nothing.
                        val txtReadAudio = question?.general?.txtReadAudio
                        if (!txtReadAudio.isNullOrEmpty()) {
                            val ctx = requireContext()
                            val questionId = question?.id
                            val fileName =
                                "${questionId}_${question?.general?.txtReadAudio!!.substringAfterLast("/")}"
                            val audioFile = File(File(ctx.filesDir, "audio_migii"), fileName)
                            val absolutePath =
                                if (audioFile.exists()) audioFile.absolutePath else null

                            if (!absolutePath.isNullOrEmpty() && !isPrepared) {
                                isPrepared = false
                                var speed = 1.0f
                                // The speed setting maps 0 to 0.75, 1 to 1.0 and 2 to 1.25; any
                                // other value keeps 1.0.
                                when (getPrefs().getAudioSpeed()) {
                                    0 -> speed = 0.75f
                                    1 -> speed = 1.0f
                                    2 -> speed = 1.25f
                                }
                                // Playback speed through playbackParams needs API 23, so older
                                // devices use the SoundPool path.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Any earlier player is released before a new one is made.
                                    mediaPlayer?.release()
                                    mediaPlayer = MediaPlayer()
                                    // The volume setting maps 0 to silent and steps by 0.25, so 3
                                    // gives 0.75; 4 or any value not listed gives full volume.
                                    val volume = when (getPrefs().getAudioVolume()) {
                                        0 -> 0.0f
                                        1 -> 0.25f
                                        2 -> 0.5f
                                        3 -> 0.75f
                                        else -> 1.0f
                                    }
                                    try {
                                        mediaPlayer!!.setDataSource(absolutePath)
                                        mediaPlayer!!.setVolume(volume, volume)
                                        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer!!.playbackParams =
                                            mediaPlayer!!.playbackParams.setSpeed(speed)
                                        // When playback completes the flag is cleared, so the next
                                        // tap plays again instead of only releasing the player.
                                        mediaPlayer!!.setOnCompletionListener {
                                            isPrepared = false
                                        }
                                        mediaPlayer!!.prepare()
                                        mediaPlayer!!.setOnPreparedListener { it.start() }
                                        // The flag is set only after prepare succeeds; an
                                        // IOException leaves it false.
                                        isPrepared = true
                                    } catch (e: IOException) {
                                        isPrepared = false
                                    }
                                } else {
                                    // The prepared flag is never set on this path, so each tap
                                    // loads the file again. Playback starts only in the
                                    // load-complete listener, and only if the audio service was
                                    // found.
                                    val pool = SoundPool(4, AudioManager.STREAM_MUSIC, 100)
                                    val soundId = pool.load(absolutePath, 1)
                                    val audioManager =
                                        requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                                    if (audioManager != null) {
                                        val maxVolume =
                                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                                        pool.setOnLoadCompleteListener { soundPool, _, _ ->
                                            soundPool.play(soundId, maxVolume, maxVolume, 1, 0, speed)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Modes 4 and 5 do the same thing; with no callback set, the tap is ignored.
            4 -> {
                fragment.videoPlayerCallback?.onDoubleTap()
            }
            5 -> {
                fragment.videoPlayerCallback?.onDoubleTap()
            }
            else -> {
                // Any unlisted mode acts like mode 1.
                if (fragment.isRecording) {
                    fragment.setRecordingState(false)
                    fragment.speechRecognizer?.stopListening()
                }
            }
        }
    }
}
