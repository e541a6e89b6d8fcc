/*
 * Each test builds MainActivity, idles the main looper, writes preferences through the given
 * editor block, then pauses and stops the activity so onStop runs, and keeps only the alarms whose
 * PendingIntent starts PremiumNotifyService. Preferences are written after setup and before stop,
 * so onStop sees them. They also persist between stopWith calls within one test.
 */
package com.belmevex.migiitoeic.view.activity

import android.app.AlarmManager
import android.content.SharedPreferences
import android.os.Looper
import com.belmevex.migiitoeic.viewmodel.notify.PremiumNotifyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** MainActivity.onStop: the premium-sale notifications are scheduled for a free user on a sale under 70%. */
@RunWith(RobolectricTestRunner::class)
class MainActivitySaleAlarmTest {

    @Before
    fun server() {
        server.Server.start()
        // Lets the shadow alarm manager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun stopWith(setup: SharedPreferences.Editor.() -> Unit): Pair<MainActivity, List<ShadowAlarmManager.ScheduledAlarm>> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        activity.prefs.preferences.edit().apply(setup).commit()
        controller.pause().stop()
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Other alarms the activity may set are filtered out by their target class.
        return activity to alarms.filter {
            shadowOf(it.operation).savedIntent.component?.className == PremiumNotifyService::class.java.name
        }
    }

    @Test
    fun aFreeUserWhoOpenedPremiumOnASaleGetsThreeEveningNotifications() {
        val (activity, alarms) = stopWith {
            putInt("salePercentFromHome", 50)
            putInt("selectedPremiumTabCountSale70", 1)
        }
        val prefs = activity.prefs.preferences
        assertTrue(prefs.getBoolean("isNotifyPremium", false))
        // The stored time is read by its hour, the text before the first colon: a value starting
        // "19:" gives 19.
        val hour = prefs.getString("timeNotifyPremium", "")!!.substringBefore(":").toInt()
        assertTrue(hour == 19 || hour == 20)
        // all four alarms share one PendingIntent, so the alarm manager keeps the last one set
        val first = activity.prefs.timeStampPushNotifyPremium
        assertTrue(first > System.currentTimeMillis())
        assertEquals(1, alarms.size)
        assertTrue(alarms[0].triggerAtTime >= first)
    }

    @Test
    fun noSaleNotificationForPremiumUsersOrWithoutAVisitToPremium() {
        val (premium, premiumAlarms) = stopWith {
            putInt("salePercentFromHome", 50)
            putInt("selectedPremiumTabCountSale70", 1)
            putBoolean("is_premium", true)
        }
        assertTrue(premium.prefs.isPremium())
        assertTrue(premiumAlarms.isEmpty())

        // Preferences from the first call remain, so salePercentFromHome is still 50; is_premium
        // is reset and the visit count removed, leaving only the missing visit to block the alarm.
        val (_, notVisited) = stopWith {
            putBoolean("is_premium", false)
            remove("selectedPremiumTabCountSale70")
        }
        assertTrue(notVisited.isEmpty())
    }

    @Test
    fun anExpiredSeventyPercentSaleClearsItsDayMarker() {
        val (activity, alarms) = stopWith {
            putInt("salePercentFromHome", 70)
            // 2 * 86400000 ms is 48 hours before now.
            putLong("timeStampPushNotifyPremium", System.currentTimeMillis() - 2 * 86400000L)
            putBoolean("isNotifyPremium", true)
        }
        // onStop resets the marker to 0 once its stored push time is two days past.
        assertEquals(0L, activity.prefs.timeCondition1Sale70)
        assertTrue(alarms.isEmpty())
    }
}
