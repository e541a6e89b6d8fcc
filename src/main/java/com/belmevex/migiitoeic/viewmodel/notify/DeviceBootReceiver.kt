/*
 * Re-creates the daily reminder alarm after the device finishes booting, because alarms set
 * through AlarmManager do not survive a reboot. When the isTurnOnNotify preference is true (the
 * default), it parses the stored "hour:minute" reminder time, picks its next occurrence and
 * schedules an exact wake-up broadcast to ReminderService.
 */
package com.belmevex.migiitoeic.viewmodel.notify

import alarm.AlarmCompat
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.language.AppPreferences
import java.util.Calendar

class DeviceBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        val appPreferences = AppPreferences(context)

        val sdkVersion = Build.VERSION.SDK_INT

        // Other broadcast actions are ignored.
        val action = intent!!.action
        if (action != null) {
            if (action == Intent.ACTION_BOOT_COMPLETED) {
                // Set the alarm here.
                val isScheduledNotify = appPreferences.preferences.getBoolean("isTurnOnNotify", true)
                if (isScheduledNotify) {
                    val i = Intent(context, ReminderService::class.java)
                    val flag =
                        if (sdkVersion >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    // Request code 100 with the same ReminderService intent and
                    // FLAG_UPDATE_CURRENT yields a matching PendingIntent, so scheduling it again
                    // replaces the earlier alarm instead of adding one.
                    val pendingIntent = PendingIntent.getBroadcast(context, 100, i, flag)!!

                    val alarmManager =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    // Parse the reminder time ("hour:minute")
                    val timeReminder = appPreferences.timeReminder
                    // Both default to 0, so a missing colon or an unparsable part gives midnight
                    // for that part.
                    var hour = 0
                    var minute = 0
                    // Example: "20:30" gives 20:30; "20" gives 00:00; "20:xx" gives hour 20,
                    // minute 0; "1:2:3" splits into three parts and keeps 00:00.
                    if (timeReminder.contains(":")) {
                        val sHour = timeReminder.split(":".toRegex())
                            .toTypedArray()
                        if (sHour.size == 2) {
                            try {
                                hour = Integer.parseInt(sHour[0])
                            } catch (e: NumberFormatException) {
                            }
                            try {
                                minute = Integer.parseInt(sHour[1])
                            } catch (e: NumberFormatException) {
                            }
                        }
                    }

                    val calendar: Calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    // Second is set to 1 while milliseconds keep the current time's value.
                    calendar.set(Calendar.SECOND, 1)

                    val currentTime: Calendar = Calendar.getInstance()
                    // A time already passed today moves to tomorrow: at 21:00 with reminder
                    // "20:30", the alarm fires tomorrow at 20:30:01.
                    if (currentTime.after(calendar)) {
                        calendar.add(Calendar.DATE, 1)
                    }
                    // From API 23 the alarm fires exactly even in Doze idle mode; earlier versions
                    // use setExact with RTC_WAKEUP.
                    if (sdkVersion >= Build.VERSION_CODES.M) {
                        AlarmCompat.setExactAndAllowWhileIdle(
                            alarmManager,
                            calendar.timeInMillis,
                            pendingIntent
                        )
                    } else {
                        alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            pendingIntent
                        )
                    }
                }
            }
        }
    }
}
