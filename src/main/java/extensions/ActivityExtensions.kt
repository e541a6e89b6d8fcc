package extensions

import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration as click feedback (the manifest asks for VIBRATE). */
fun Activity.setVibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
}
