/*
 * Runs the app's notification receivers under Robolectric the way the system does, by broadcasting
 * to the receiver the manifest declares. It also calls the push service's onMessageReceived
 * directly. Each test seeds the shared preferences file the receivers read and fires one broadcast
 * or message. It then reads what was left behind: notifications in the shadow NotificationManager,
 * alarms in the shadow AlarmManager, and counters or lists in the preferences.
 */
package com.belmevex.migiitoeic.viewmodel.notify

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.belmevex.migiitoeic.viewmodel.google.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * J17: the notification receivers as the system runs them (a broadcast to the receiver the
 * manifest declares) and the push service as Firebase calls it; each leaves its notification or
 * its alarm.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the receivers read; tests write it with commit so the value is stored
     * before the broadcast is sent.
     */
    private val prefs = app.getSharedPreferences("eup.mobi.migii.toeic", Context.MODE_PRIVATE)
    /**
     * Shadows record posted notifications and set alarms so tests can read them back by id or as
     * the next alarm.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        // Runs the queued delivery so onReceive has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asserts that the next alarm fires ReminderService at the given hour and minute in the
     * device's time zone, and returns its trigger time so callers can also check the day.
     */
    private fun scheduledReminderAt(hour: Int, minute: Int): Calendar {
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        val intent = shadowOf(alarm!!.operation).savedIntent
        assertEquals(ReminderService::class.java.name, intent.component?.className)
        return Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.also {
            assertEquals(hour, it.get(Calendar.HOUR_OF_DAY))
            assertEquals(minute, it.get(Calendar.MINUTE))
        }
    }

    @Test
    fun bootReArmsTheDailyReminderAtItsTime() {
        prefs.edit().putString("timeReminder", "20:30").commit()
        // A stored time of 20:30 must come back as an alarm at 20:30 that still lies ahead.
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val at = scheduledReminderAt(20, 30)
        assertTrue(at.timeInMillis > System.currentTimeMillis())
    }

    @Test
    fun bootLeavesNoReminderWhenRemindersAreOff() {
        prefs.edit().putBoolean("isTurnOnNotify", false).commit()
        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(null, alarms.nextScheduledAlarm)
    }

    @Test
    fun dailyReminderPostsTodaysTextAndArmsTomorrow() {
        // The one-digit hour in 7:15 checks that the time is read without a leading zero.
        prefs.edit().putString("language_device", "xx").putString("timeReminder", "7:15").commit()
        broadcast(Intent(app, ReminderService::class.java))
        val posted = notifications.getNotification(1)
        assertEquals(app.getString(com.belmevex.migiitoeic.R.string.content_notify), posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(1, prefs.getInt("number", 0))
        // After posting, the next alarm must fall on tomorrow's day of the year, still at 7:15.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), scheduledReminderAt(7, 15).get(Calendar.DAY_OF_YEAR))
    }

    @Test
    fun onlineExamReminderTakesTheNextExamFromTheList() {
        // Two events with the same start time: the first in the list is posted and removed, and
        // the second stays stored for the next run.
        prefs.edit().putString("listObjectNotifyMireNor",
            "[{\"id\":1,\"title\":\"May event\",\"timeStart\":0},{\"id\":2,\"title\":\"June event\",\"timeStart\":0}]").commit()
        broadcast(Intent(app, MireNorNotifyService::class.java))
        val text = notifications.getNotification(1).extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString()
        assertTrue(text, text.contains("May event"))
        assertTrue(prefs.getString("listObjectNotifyMireNor", "")!!.contains("June event"))
        assertTrue(!prefs.getString("listObjectNotifyMireNor", "")!!.contains("May event"))
    }

    @Test
    fun premiumSaleRemindersComeInTurn() {
        broadcast(Intent(app, PremiumNotifyService::class.java))
        val first = notifications.getNotification(1).extras.getString(NotificationCompat.EXTRA_TITLE)
        // Both reminders use notification id 1, so the second replaces the first; each title is
        // read right after its broadcast.
        broadcast(Intent(app, PremiumNotifyService::class.java))
        val second = notifications.getNotification(1).extras.getString(NotificationCompat.EXTRA_TITLE)
        assertEquals(app.getString(com.belmevex.migiitoeic.R.string.sale_70_noti_1_title), first)
        assertEquals(app.getString(com.belmevex.migiitoeic.R.string.sale_70_noti_2_title), second)
        assertEquals(2, prefs.getInt("noOfNotification", 0))
    }

    @Test
    fun pushWithADeepLinkOpensItsScreen() {
        // The service is built through Robolectric so it has a context, and the message is passed
        // in directly, as Firebase would deliver it.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("key_data" to "exam_test_online"), RemoteMessage.Notification("Online exam", "Starts at 20:00")))
        val posted = notifications.getNotification(0)
        assertEquals("Online exam", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        val opened = shadowOf(posted.contentIntent).savedIntent
        // The content intent carries the deep link's destination ids; the last one is the screen
        // it lands on.
        val ids = opened.getIntArrayExtra("android-support-nav:controller:deepLinkIds")
        assertEquals(com.belmevex.migiitoeic.R.id.mireNorEventFragment, ids!!.last())
    }
}
