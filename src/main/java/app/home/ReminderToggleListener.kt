/*
 * Stores the chosen reminder time and on/off flag from a settings callback, then signals the view
 * model to set up notifications.
 */
package app.home

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import app.banner.events.StringFlagCallback

class ReminderToggleListener(
    val fragment: SettingsFragment
) : StringFlagCallback {

    override fun onStringFlag(type: String?, enable: Boolean?) {
        if (type == null || enable == null) return
        // From Android 12 onward, nothing is saved if exact alarms cannot be scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = fragment.requireActivity().getSystemService(
                Context.ALARM_SERVICE
            ) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) return
        }
        fragment.prefs.preferences.edit().putString("timeReminder", type).apply()
        fragment.prefs.preferences.edit().putBoolean("isTurnOnNotify", enable).apply()
        fragment.viewModel.cancelEvent.value = "ON_EVENT_SETUP_NOTIFY"
    }
}
