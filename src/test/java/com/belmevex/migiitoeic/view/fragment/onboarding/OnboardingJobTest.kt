/*
 * Runs the onboarding through Robolectric, with the language choice already marked as made in
 * preferences before each test. Each test starts its own AppDriver, which writes to its own target
 * folder, and plays a script of waits, clicks and typing. It then checks the navigation
 * destination, the views on screen and the values AppPreferences holds. The shared slides script
 * declines the reminder, while the reminder test accepts it to reach the time page.
 */
package com.belmevex.migiitoeic.view.fragment.onboarding

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.widget.WheelView

/** J3: after the language choice, the onboarding slides lead to registering (or skipping) and then home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {
    /**
     * Answering btn_no on the reminder question leads on to the register and skip buttons these
     * scripts press next.
     */
    private val slides = "wait:5000;click:btn_start;wait:2000;click:btn_no;wait:1000"

    @Before
    fun languageChosenOnAnEarlierStart() {
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("isChooseLanguage", false).commit()
    }

    /**
     * The !! makes a missing current destination fail the test at once, before any assertion runs.
     */
    private fun destination(a: Activity) = Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id

    @Test
    fun registerFromTheSlidesSignsInAndOpensHome() {
        val d = AppDriver(System.out, "target/OnboardingJobTest")
        d.run("$slides;click:btn_login_registe;wait:1000")
        val home = d.then("type:edt_name_register=Ann Lee;type:edt_email_register=ann.onboard@mail.test;" +
            "type:edt_pass_register_1=secret12;type:edt_pass_register_2=secret12;click:cb_policy_register_onboard_5;" +
            "click:btn_register")
        // the backend answers in real time: the phone's clock runs slower than that meanwhile
        var tries = 0
        // The post-increment allows at most 150 rounds, each advancing 50 ms of emulated time and
        // sleeping 200 ms of real time, so about 30 s before the assertion below reports the
        // failure.
        while (destination(home) != R.id.home_fragment && tries++ < 150) d.then("wait:50").also { Thread.sleep(200) }

        assertEquals(R.id.home_fragment, destination(home))
        assertEquals("Ann Lee", (d.view("tv_name_user") as TextView).text.toString())
        val prefs = AppPreferences(home)
        assertFalse("onboarding is done", prefs.preferences.getBoolean("isOnBoarding", true))
        assertTrue("the backend's token is kept", prefs.getUserInfo(2).isNotEmpty())
    }

    @Test
    fun theReminderPageShowsItsTimeOnTheWheels() {
        val d = AppDriver(System.out, "target/OnboardingJobTest-time")
        d.run("wait:5000;click:btn_start;wait:2000;click:btn_yes;wait:1000")
        // Reads the first two characters as the hour, so a label such as "07:30" yields 7.
        val hour = (d.view("tv_time_save") as TextView).text.substring(0, 2).toInt()
        // time picker > band and wheels > wheel columns > hour column > hour wheel
        val wheels = ((d.view("time_picker") as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
        val wheel = (wheels.getChildAt(0) as ViewGroup).getChildAt(0) as WheelView
        // The wheel scrolls one item height per hour, so hour 7 with 40-pixel items means a
        // scrollY of 280.
        assertEquals(hour * wheel.itemHeight, wheel.scrollY)
    }

    @Test
    fun skipGoesHomeSignedOut() {
        val d = AppDriver(System.out, "target/OnboardingJobTest-skip")
        val home = d.run("$slides;click:btn_skip;wait:2000")

        assertEquals(R.id.home_fragment, destination(home))
        assertFalse(AppPreferences(home).preferences.getBoolean("isOnBoarding", true))
        // The test reads a sign-in status of 0 as signed out.
        assertEquals(0, AppPreferences(home).getStatusSignIn())
    }
}
