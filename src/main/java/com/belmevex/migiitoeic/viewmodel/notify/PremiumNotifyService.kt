/*
 * Shows one of three premium sale notifications each time its broadcast arrives. A counter in
 * preferences picks which title and text to use and is incremented on every call, so the messages
 * run 1, 2, 3 and then the first one repeats for every later call. On Oreo and above the premium
 * channel is set up first, and the notification opens MainActivity when tapped.
 */
package com.belmevex.migiitoeic.viewmodel.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import channel.NotificationChannelHelper
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.activity.MainActivity
import app.language.AppPreferences

class PremiumNotifyService : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val appPreferences = AppPreferences(context)

        // Get an instance of the NotificationManager service
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationIntent = Intent(context, MainActivity::class.java)

        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            else PendingIntent.getActivity(context, 0, notificationIntent, 0)

        // A notification channel is required for Android Oreo and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepare()
            val channel = NotificationChannelHelper.createPremiumChannel()

            NotificationChannelHelper.configurePremium(channel)
            notificationManager.createNotificationChannel(channel)
        }

        // noOfNotification counts earlier deliveries; a missing value means none so far.
        val noNotification = appPreferences.preferences.getInt("noOfNotification", 0)

        // Counts 0, 1 and 2 map to messages 1 to 3; any other count, such as 3 or 10, falls back
        // to message 1.
        val title = when (noNotification) {
            0 -> context.getString(R.string.sale_70_noti_1_title)
            1 -> context.getString(R.string.sale_70_noti_2_title)
            2 -> context.getString(R.string.sale_70_noti_3_title)
            else -> context.getString(R.string.sale_70_noti_1_title)
        }

        // Uses the same mapping as the title, so the title and text always belong to the same
        // message.
        val content = when (noNotification) {
            0 -> context.getString(R.string.sale_70_noti_1_content)
            1 -> context.getString(R.string.sale_70_noti_2_content)
            2 -> context.getString(R.string.sale_70_noti_3_content)
            else -> context.getString(R.string.sale_70_noti_1_content)
        }

        // apply writes asynchronously, and the count keeps rising past 2, so every later delivery
        // stays on message 1.
        appPreferences.preferences.edit().putInt("noOfNotification", noNotification+1).apply()

        // Posted on the "premium" channel, apart from the reminder notifications.
        val notificationBuilder = NotificationCompat.Builder(context, "premium")

        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(content)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        notificationBuilder.setLights(Color.BLUE, 1, 1)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(content)
        notificationBuilder.setStyle(style)

        // Id 1 is also used by MireNorNotifyService, so either notification replaces the other.
        notificationManager.notify(1, notificationBuilder.build())
    }
}
