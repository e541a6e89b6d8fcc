package app.adsdk

import android.app.AlarmManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.belmevex.migiitoeic.viewmodel.notify.ReminderService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** MainActivityHandler: an event is handled once; a recreated activity (theme or language switch) does not replay it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityHandlerTest {
    private fun reminders(a: MainActivity) = shadowOf(a.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .count { shadowOf(it.operation).savedIntent.component?.className == ReminderService::class.java.name }

    @Test
    fun theReminderSetUpIsNotReplayedAfterRecreation() {
        AppDriver.startServer()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        a.prefs.preferences.edit().putBoolean("isTurnOnNotify", true).commit()
        // the reminder switch posts the set-up on the shared stream
        ViewModelProvider(a)[AppEventViewModel::class.java].cancelEvent.value = "ON_EVENT_SETUP_NOTIFY"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, reminders(a))

        // the user turns reminders off elsewhere; a recreated activity must not arm them again
        a.getSystemService(AlarmManager::class.java).cancelAll()
        a.prefs.preferences.edit().putBoolean("isTurnOnNotify", true).commit()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, reminders(controller.get()))
    }
}
