package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder with the notification's title, text and tap intent as properties,
 * and a notification whose icon and vibration pattern the built one takes.
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {

    /** Icon and vibration pattern set here go into the built notification. */
    @JvmField
    val notification = Notification()

    var contentTitle: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    var contentText: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }

    var contentIntent: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    override fun build(): Notification {
        setSmallIcon(notification.icon)
        notification.vibrate?.let { setVibrate(it) }
        return super.build()
    }

    companion object {
        private const val MAX_LENGTH = 5 * 1024

        /** The text cut to the length a notification keeps. */
        @JvmStatic
        fun formatText(text: CharSequence): CharSequence = if (text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
    }
}
