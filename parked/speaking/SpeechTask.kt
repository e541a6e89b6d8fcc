/*
 * Turns a double-tap callback into one of several actions on a SpeakingQuesFragment, chosen by the
 * taskId fixed at construction. Every branch reads and writes the fragment's shared state, such as
 * isRecording, isPlaying, pendingAnimation and mediaPlayer, so fragment and task must agree on
 * these flags. Starting recognition runs through a fixed chain of checks, and any failed check
 * ends the tap early. Audio playback toggles: a tap while playing releases the player, and
 * otherwise a local file is played through MediaPlayer or SoundPool depending on the API level.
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
import app.dialog.PlaybackCompletionListener
import app.exam.callback2.PlaybackStartListener
import app.exam.callback2.SoundLoadListener
import app.language.AppUtils
import strings.StringUtils
import com.belmevex.migiitoeic.R
import lang.PlaybackOptions
import java.io.IOException

/**
 * Each instance is bound to one fragment and one taskId, so one listener object per action is
 * needed.
 */
class SpeechTask(
    private val fragment: SpeakingQuesFragment,
    private val taskId: Int,
) : DoubleTapListener {

    override fun onDoubleTap() {
        // Values 0 to 5 each have a branch; any other value reaches else, which behaves like 1.
        when (taskId) {

            // --- Nhấn giữ micro (bắt đầu nói) ---
            0 -> {
                // Views and lastResult are cleared before the checks, so a failed check still
                // leaves the old result cleared.
                fragment.binding?.valueTwo?.visibility = View.GONE
                fragment.binding?.titleView?.visibility = View.GONE
                fragment.lastResult = ""
                val activity = fragment.requireActivity()

                // 1. Kiểm tra Google App
                if (!AppUtils.isPackageInstalled(activity, "com.google.android.googlequicksearchbox")) {
                    Toast.makeText(fragment.context, fragment.getString(R.string.content_recomend_install_app), Toast.LENGTH_SHORT).show()
                    return
                }

                // 2. Kiểm tra quyền RECORD_AUDIO
                if (!AppUtils.checkRecordAudioPermission(fragment.requireActivity())) return

                // 3. Kiểm tra kết nối mạng
                val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                // A null activeNetwork means no network at all and counts as disconnected through
                // the == true comparison.
                val isConnected = activeNetwork?.isConnectedOrConnecting == true
                if (!isConnected) {
                    Toast.makeText(fragment.context, fragment.getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
                    return
                }

                // 4. Khởi động nhận diện giọng nói
                if (fragment.prefs.isLanguageRecognizerEnglish()) {
                    try {
                        // With a null speechRecognizer nothing happens and the recording state is
                        // left unchanged.
                        fragment.speechRecognizer?.let {
                            // The state is set before startListening, so if that call throws, the
                            // catch can set it back to false.
                            fragment.setRecordingState(true)
                            it.startListening(fragment.recognizerIntent)
                        }
                    } catch (_: Exception) {
                        fragment.setRecordingState(false)
                    }
                } else {
                    Toast.makeText(fragment.context, fragment.getString(R.string.device_not_support), Toast.LENGTH_SHORT).show()
                }
            }

            // --- Thả giữ micro ---
            1 -> {
                // Khi thả tay -> dừng ghi âm nếu đang ghi
                if (fragment.isRecording) {
                    // Stopping runs only while recording, so a release without a recording makes
                    // no recognizer call.
                    fragment.setRecordingState(false)
                    fragment.speechRecognizer?.stopListening()
                }
            }

            2 -> {
                // The flag is cleared before animating, so repeated taps animate only once until
                // it is set again.
                if (fragment.pendingAnimation) {
                    fragment.pendingAnimation = false
                    fragment.animateSheet(0)
                }
            }

            // --- Phát / tạm dừng audio ---
            3 -> {
                if (fragment.isPlaying) {
                    fragment.releasePlayer()
                } else if (fragment.canPlayAudio()) {
                    // A missing question or read text yields an empty string, and the tap then
                    // plays nothing.
                    val readText = fragment.question?.general?.txtReadAudio.orEmpty()
                    if (readText.isNotEmpty()) {
                        // The file name joins the question id and StringUtils.fileNameOf(readText)
                        // with an underscore.
                        val filePath = SpeakingQuesFragment.getLocalFilePath(
                            fragment.requireContext(),
                            "audio_migii",
                            "${fragment.question?.id}_${StringUtils.fileNameOf(readText)}"
                        )
                        if (!filePath.isNullOrEmpty() && !fragment.isPlaying) {
                            fragment.isPlaying = false
                            val options = PlaybackOptions().apply {
                                // A stored speed of 0 gives 0.75 and 2 gives 1.25; 1 and any other
                                // value play at normal speed.
                                speed = when (fragment.prefs.getAudioSpeed()) {
                                    0 -> 0.75f
                                    2 -> 1.25f
                                    else -> 1f
                                }
                            }

                            // playbackParams exists only from API 23, so older devices use
                            // SoundPool instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                fragment.mediaPlayer = MediaPlayer()
                                // Levels 0 to 3 map to quarters of full volume, so 2 gives 0.5 on
                                // both channels; any other level is full volume.
                                val volume = when (fragment.prefs.getAudioVolume()) {
                                    0 -> 0f
                                    1 -> 0.25f
                                    2 -> 0.5f
                                    3 -> 0.75f
                                    else -> 1f
                                }
                                try {
                                    fragment.mediaPlayer!!.apply {
                                        setDataSource(filePath)
                                        setVolume(volume, volume)
                                        setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        playbackParams = playbackParams.setSpeed(options.speed)
                                        setOnCompletionListener(PlaybackCompletionListener(2, fragment))
                                        // prepare() is synchronous, and an IOException from it or
                                        // from setDataSource releases and clears the player.
                                        prepare()
                                        setOnPreparedListener(PlaybackStartListener(1))
                                    }
                                    // isPlaying turns true only after prepare() has returned.
                                    fragment.isPlaying = true
                                } catch (_: IOException) {
                                    fragment.mediaPlayer?.release()
                                    fragment.mediaPlayer = null
                                    fragment.isPlaying = false
                                }
                            } else {
                                val maxStreams = 4
                                val soundPool = SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 100)
                                // SoundPool loads asynchronously, so playback is handed to
                                // SoundLoadListener along with the sound id, the options and the
                                // stream's maximum volume.
                                val soundId = soundPool.load(filePath, 1)
                                val audioManager = fragment.requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                                // Without an AudioManager, no load listener is set.
                                audioManager?.let {
                                    val maxVol = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                                    soundPool.setOnLoadCompleteListener(SoundLoadListener(soundId, maxVol, options, 1))
                                }
                            }
                        }
                    }
                }
            }

            // Both 4 and 5 forward the tap to the fragment's listener; a null listener ignores it.
            4 -> fragment.listener?.onDoubleTap()

            5 -> fragment.listener?.onDoubleTap()

            // --- Thả giữ micro (dừng ghi âm) ---
            else -> {
                if (fragment.isRecording) {
                    fragment.setRecordingState(false)
                    fragment.speechRecognizer?.stopListening()
                }
            }
        }
    }
}
