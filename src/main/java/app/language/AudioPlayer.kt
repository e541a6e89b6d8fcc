/*
 * Plays pronunciation mp3 files cached under the app's files directory and fetches any that are
 * missing in the background. Each speak variant does a one-time setup on first use: it sets
 * cacheDir and initializes PRDownloader with 30-second timeouts. It then builds the file path from
 * the text, plus the index for speakIndexed. If that file holds data it is played, otherwise
 * AudioFetchTask is started. playFile reuses the one MediaPlayer, applies the stored speed and
 * prepares the player asynchronously. That player is released when the owner is destroyed.
 */
package app.language

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.PlaybackCompletionListener
import app.exam.callback2.SoundLoadListener
import app.banner.events.DoubleTapListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class AudioPlayer(activity: FragmentActivity, owner: LifecycleOwner) {
    /**
     * This is kept only for looking up the AudioManager on the pre-M path of playFile.
     */
    val activity: Activity = activity
    val mediaPlayer = MediaPlayer()
    /**
     * This flag and cacheDir together gate the one-time setup, so the setup runs again if cacheDir
     * is cleared even after initialized is true.
     */
    var initialized = false
    @JvmField var cacheDir: String? = null
    /**
     * This is the playback rate multiplier, applied only on API 23 and above. It persists between
     * calls, so speak plays at whatever speed the last speed-taking call stored.
     */
    @JvmField var speed = 1f
    @JvmField var startCallback: DoubleTapListener? = null
    @JvmField var endCallback: DoubleTapListener? = null

    init {
        // The native player is freed when the screen that made this player is destroyed.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mediaPlayer.release()
        })
    }

    fun speak(context: Context, text: String) {
        if (!initialized || cacheDir == null) {
            initialized = true
            cacheDir = context.filesDir.toString() + "/en"

            val config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build()

            PRDownloader.initialize(context, config)
        }

        // For example, the text "apple" maps to <filesDir>/en/apple.mp3. The text goes into the
        // path unescaped.
        val audioFile = "${cacheDir}/$text.mp3"
        val localFile = File(audioFile)
        // A zero-length file counts as missing, so an empty result from an earlier download is
        // fetched again, with index 500.
        if (localFile.exists() && localFile.length() > 0L) {
            playFile(file = audioFile)
        } else downloadAudio(500, text)
    }

    /**
     * This is the same as speak, except that it stores the speed first so playFile uses it.
     */
    fun speakWithSpeed(context: Context, text: String, speed: Float) {
        this.speed = speed
        if (!initialized || cacheDir == null) {
            initialized = true
            cacheDir = context.filesDir.toString() + "/en"

            val config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build()

            PRDownloader.initialize(context, config)
        }

        val audioFile = "${cacheDir}/$text.mp3"
        val localFile = File(audioFile)
        if (localFile.exists() && localFile.length() > 0L) {
            playFile(file = audioFile)
        } else downloadAudio(500, text)
    }

    fun speakIndexed(speed: Float, index: Int, context: Context, text: String) {
        this.speed = speed
        if (!initialized || cacheDir == null) {
            initialized = true
            cacheDir = context.filesDir.toString() + "/en"

            val config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build()

            PRDownloader.initialize(context, config)
        }

        // For example, the text "apple" with index 2 maps to <filesDir>/en/apple_2.mp3, so each
        // index caches its own file.
        val audioFile = "${cacheDir}/${text}_$index.mp3"
        val localFile = File(audioFile)
        if (localFile.exists() && localFile.length() > 0L) {
            playFile(file = audioFile)
        } else {
            downloadAudio(index, text)
        }
    }

    fun downloadAudio(index: Int, text: String) {
        try {
            // The fetch runs on a new IO-dispatcher scope that is not tied to the owner's
            // lifecycle, and this call returns before the download finishes.
            CoroutineScope(Dispatchers.IO).launch {
                AudioFetchTask(this@AudioPlayer, index, text, null).invokeSuspend(Unit)
            }
        } catch (e: OutOfMemoryError) {
        }
    }

    fun playFile(file: String) {
        try {
            // Stopping and then resetting returns the player to its idle state, because
            // setDataSource is only legal there. Otherwise it throws IllegalStateException, which
            // is logged below.
            if (mediaPlayer.isPlaying) mediaPlayer.stop()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file)
            // prepareAsync returns at once and nothing here starts playback; readiness goes to the
            // prepared listener set on the next line.
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener(PlayerPreparedListener(this))
            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(8, this))
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // PlaybackParams needs API 23 and above, so older devices take the SoundPool branch,
            // where the speed field has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val playbackParams = mediaPlayer.getPlaybackParams()
                mediaPlayer.playbackParams = playbackParams.setSpeed(speed)
            } else {
                // Older devices play through a SoundPool at full stream volume
                val soundPool = SoundPool(4, 3, 100)
                val sound1 = soundPool.load(file, 1)
                val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The stream's maximum volume index, as a float, is handed to the load listener
                // along with the sound id.
                val volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                soundPool.setOnLoadCompleteListener(SoundLoadListener(sound1, volume, this, 4))
            }
        } catch (e: IOException) {
            // A failure is only logged, and the player is left in whatever state the failing call
            // reached.
            Log.e("error", "IOException_playAudio_speak_text")
        } catch (e: IllegalStateException) {
            Log.e("error", "IllegalStateException_playAudio_speak_text")
        }
    }
}
