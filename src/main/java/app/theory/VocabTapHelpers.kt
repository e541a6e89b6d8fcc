package app.theory

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.SystemClock
import android.speech.tts.TextToSpeech

/** The interval, in ms, within which a second tap on the vocabulary speaker is ignored. */
const val LONG_DELAY = 1000L

/** Lets one tap through per interval: a tap within the delay of the last accepted one is not valid. */
object EventController {
    private var lastTap = 0L

    fun tapEventValid(delay: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastTap != 0L && now - lastTap < delay) return false
        lastTap = now
        return true
    }
}

/** Asks the system to install the text-to-speech voice data the vocabulary page speaks with. */
fun Activity.checkTextToSpeech() {
    try {
        startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA))
    } catch (e: ActivityNotFoundException) {
    }
}
