/*
 * Both methods schedule a single alarm through AlarmManagerCompat as RTC_WAKEUP, so
 * triggerAtMillis is a wall-clock time in epoch milliseconds; setExactAlarm forwards to
 * setExactAndAllowWhileIdle unchanged.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import androidx.core.app.AlarmManagerCompat;

/** Exact wall-clock alarms that wake the device, also while it idles (Doze). */
public final class AlarmCompat {
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private AlarmCompat() {
    }

    public static void setExactAndAllowWhileIdle(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }

    public static void setExactAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        setExactAndAllowWhileIdle(alarmManager, triggerAtMillis, operation);
    }
}
