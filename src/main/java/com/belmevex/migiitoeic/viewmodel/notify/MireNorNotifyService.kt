/*
 * Posts the online-exam reminder when its broadcast arrives. The pending exams are stored in
 * preferences as a JSON list; each broadcast takes the first entry, formats its title into the
 * message, and writes the shortened list back, so entries are consumed one per broadcast in stored
 * order. When the list is empty or unreadable, a generic message is shown instead. On Oreo and
 * above the channel is set up before posting.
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
import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.language.AppPreferences

class MireNorNotifyService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let { it ->
            val appPreferences = AppPreferences(it)

            val notificationManager =
                it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notificationIntent = Intent(it, MainActivity::class.java)

            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                    it,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                else PendingIntent.getActivity(it, 0, notificationIntent, 0)

            val listObjectNotifyMireNor = appPreferences.listObjectNotifyMireNor
            var content = ""

            // An empty stored string skips parsing and leads straight to the generic text.
            if (listObjectNotifyMireNor.isNotEmpty()) {
                val type = object : TypeToken<ArrayList<ObjectNotifyMireNor>>() {
                }.type
                // Malformed JSON becomes an empty list, so the generic text is shown and the
                // stored string is left unchanged.
                var jsonObjectNotifyMireNor = try {
                    Gson().fromJson<ArrayList<ObjectNotifyMireNor>>(listObjectNotifyMireNor, type)!!
                } catch (e: JsonSyntaxException) {
                    arrayListOf<ObjectNotifyMireNor>()
                }
                // Example: three stored entries show the first title and save the other two; the
                // next broadcast shows what was second.
                if (jsonObjectNotifyMireNor.isNotEmpty()) {
                    content = it.getString(R.string.content_noti_online_exam).format(jsonObjectNotifyMireNor[0].title)
                    jsonObjectNotifyMireNor.removeAt(0)
                    appPreferences.listObjectNotifyMireNor = Gson().toJson(jsonObjectNotifyMireNor)
                }

            }

            if (content.isEmpty()) content = it.getString(R.string.content_noti_online_exam_2)

            // A notification channel is required for Android Oreo and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.prepare()
                val channel = NotificationChannelHelper.createChannel()

                NotificationChannelHelper.configure(channel)
                notificationManager.createNotificationChannel(channel)
            }

            val notificationBuilder = NotificationCompat.Builder(it, "default")

            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            // The message is the title, and BigTextStyle below lets long text expand instead of
            // being cut to one line.
            notificationBuilder.setContentTitle(content)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            notificationBuilder.setLights(Color.BLUE, 1, 1)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(content)
            notificationBuilder.setStyle(style)

            // A later post with id 1 replaces this notification if it is still shown.
            notificationManager.notify(1, notificationBuilder.build())
        }
    }
}
