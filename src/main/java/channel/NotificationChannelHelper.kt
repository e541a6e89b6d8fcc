package channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The app's notification channels (API 26 on): "default" for study and online-exam reminders and
 * pushes, "premium" for the sale reminders. Each channel is made, then configured, then created on
 * the NotificationManager by the caller.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {
    const val DEFAULT_CHANNEL = "default"
    const val PREMIUM_CHANNEL = "premium"

    /** Nothing to set up before a channel is made; kept for the callers' order of steps. */
    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun init() = prepare()

    @JvmStatic
    fun createChannel() = NotificationChannel(DEFAULT_CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun createPremiumChannel() = NotificationChannel(PREMIUM_CHANNEL, "Premium", NotificationManager.IMPORTANCE_DEFAULT)

    /** Lights in blue and vibration on. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
    }

    @JvmStatic
    fun configureChannel(channel: NotificationChannel) = configure(channel)

    @JvmStatic
    fun configurePremium(channel: NotificationChannel) = configure(channel)
}
