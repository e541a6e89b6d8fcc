/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification. onMessageReceived copies key_data and value_data from the data payload into two
 * fields, wraps them with the service context in an ExampleItemBinding and reads them back from
 * that helper. The key and value pick a navigation destination by substring match, and the
 * notification opens that destination through a deep link or, when nothing matches, MainActivity.
 * A message without a notification payload, title or body posts nothing.
 */
package com.belmevex.migiitoeic.viewmodel.google

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import app.vocab.local.ExampleItemBinding

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * These are instance fields, so a later message with an empty data map on the same service
     * object reuses the previous message's key and value.
     */
    private var dataKey = "key"
    private var dataValue = "value"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Check if message contains a notification payload.
        val notification = remoteMessage.notification
        if (notification != null) {
            if (remoteMessage.data.size > 0) {
                val data = remoteMessage.data
                // Each entry falls back on its own: data holding only key_data=key_route gives
                // dataKey "key_route" and dataValue "value".
                dataKey = if (data["key_data"] != null) data["key_data"]!! else "key"
                dataValue = if (data["value_data"] != null) data["value_data"]!! else "value"
            }

            val title: String? = notification.title
            val content: String? = notification.body
            // Both title and body are required; if either is missing, nothing is posted.
            if (title == null || content == null) return

            val holder = ExampleItemBinding(this, dataKey, dataValue)
            val key = dataKey
            val value = dataValue
            // Reuse the holder's notification helper, creating it when missing.
            val notificationHelper = synchronized(holder) {
                if (holder.instance == null) {
                    holder.instance = ExampleItemBinding(this, key, value)
                }
                // If the helper is still null after the check, onMessageReceived returns without
                // posting.
                holder.instance as ExampleItemBinding?
            } ?: return

            val helperContext = notificationHelper.context as Context
            val helperKey = notificationHelper.key as String
            val helperValue = notificationHelper.value as String

            val channelId = helperContext.getString(R.string.default_notification_channel_id)
            val intent = Intent(helperContext, MainActivity::class.java)
            // CLEAR_TOP closes any activities above an existing MainActivity when the fallback
            // intent is used.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Vibration alternates 500 ms pauses and 500 ms buzzes, starting with a 500 ms delay.
            val vibratePattern = longArrayOf(500L, 500L, 500L, 500L, 500L)

            // Open the screen matching the message's key or value, otherwise the main screen.
            val destinationId: Int? = when {
                // Order matters: "exam_test_online" contains "exam_test", so the online-exam
                // branch must come first or key "exam_test_online" would land on exam_fragment.
                helperKey.contains("exam_test_online") || helperValue.contains("value_exam_test_online") ->
                    R.id.mireNorEventFragment
                helperKey.contains("update_premium") || helperValue.contains("value_update_premium") ->
                    R.id.update_fragment
                helperKey.contains("exam_test") || helperValue.contains("value_exam_test") ->
                    R.id.exam_fragment
                helperKey.contains("key_route") || helperValue.contains("value_route") ->
                    R.id.route_fragment
                helperKey.contains("key_theory") || helperValue.contains("value_theory") ->
                    R.id.theory_fragment
                else -> null
            }

            // A matched destination opens inside nav_graph through a deep link; otherwise the
            // plain MainActivity intent is wrapped.
            val pendingIntent: PendingIntent = if (destinationId != null) {
                val deepLinkBuilder = NavDeepLinkBuilder(helperContext)
                deepLinkBuilder.setGraph(R.navigation.nav_graph)
                deepLinkBuilder.setDestination(destinationId)
                deepLinkBuilder.createPendingIntent()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(helperContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(helperContext, 0, intent, 0)
            }

            val notificationBuilder = NotificationCompat.Builder(helperContext, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_toiec_push_firebase_2)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(content)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setAutoCancel(true)
            // High priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder.setVibrate(vibratePattern)
            notificationBuilder.setLights(Color.BLUE, 1, 1)
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            val notificationManager =
                helperContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification id 0 is fixed, so each new push replaces a still-shown previous one.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

}
