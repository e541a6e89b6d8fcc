package notification

import androidx.core.app.NotificationCompat

/** The reminder's expanded style: the whole text. */
class NotificationStyle : NotificationCompat.BigTextStyle()
