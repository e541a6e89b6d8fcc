package app.home

import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.Navigation
import app.language.AppPreferences
import app.language.AppUtils
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.fragment.home.HomeTabsTest
import com.belmevex.migiitoeic.viewmodel.notify.ReminderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** J16: the settings tab changes the answer type, the reminder and the language, shares, opens the policy and the app intro. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps a row the way the settings rows answer (after their press animation), keeping the intent it starts. */
    private fun tapForIntent(d: AppDriver, id: String): Intent {
        d.view(id)!!.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theSettingsRowsDoTheirJobs() {
        val prefs = AppPreferences(app)
        val d = AppDriver(System.out, "target/settings")
        var a = d.run(HomeTabsTest.TO_HOME + ";click:action_setting;click:tv_type_answer")

        // answer type: "Full answers"
        val list = findList(ShadowDialog.getLatestDialog().window!!.decorView)!!
        list.performItemClick(list.getChildAt(1), 1, 1)
        ShadowLooper.idleMainLooper()
        assertEquals(1, prefs.typeChoiceAnswer)

        // study reminder (declined during onboarding): turned on, its time wheels turned to 07:45 and taken with OK,
        // then saved and armed at that time
        d.then("click:tv_study")
        if (!(d.view("sc_study_reminder") as android.widget.CompoundButton).isChecked) d.then("click:sc_study_reminder")
        d.then("click:tv_time")
        d.then("drag:hour=${turnTo(d, "hour", 7)};drag:minute=${turnTo(d, "minute", 45)};click:btn_ok")
        assertEquals("07:45", (d.view("tv_time") as TextView).text.toString())
        d.then("click:btn_done")
        assertTrue(prefs.preferences.getBoolean("isTurnOnNotify", false))
        assertEquals("07:45", prefs.timeReminder)
        val alarm = shadowOf(a.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == ReminderService::class.java.name }
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7 to 45, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))

        // share, privacy policy, rate
        assertEquals(Intent.ACTION_SEND, (tapForIntent(d, "tv_share").getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        assertEquals("https://app-policy.example/terms.html", tapForIntent(d, "tv_policy").dataString)
        assertTrue(tapForIntent(d, "tv_rate").dataString!!.contains(app.packageName))

        // the app intro, left with the phone's back key
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        d.then("click:tv_migii_instruction")
        assertEquals(R.id.introduceMigiiFragment, nav.currentDestination!!.id)
        d.then("back")
        assertEquals(R.id.home_fragment, nav.currentDestination!!.id)

        // language: French, and the app starts again in it
        val before = a
        a = d.then("click:layout_language;click:rd_fr;wait:5000;click:action_setting")
        assertEquals("fr", prefs.languageDevice)
        assertTrue(before.isFinishing && a !== before)
        assertEquals(AppUtils.getLanguageName(a, "fr"), (d.view("tv_language") as TextView).text.toString())
    }

    /** The drag (pixels, upwards) that turns the wheel [id] on screen forward to [value]. */
    private fun turnTo(d: AppDriver, id: String, value: Int): Int {
        val wheel = d.view(id) as NumberPicker
        val rows = Math.floorMod(value - wheel.value, wheel.maxValue - wheel.minValue + 1)
        return -rows * ReflectionHelpers.getField<Int>(wheel, "mSelectorElementHeight")
    }

    private fun findList(v: View): ListView? {
        if (v is ListView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }
}
