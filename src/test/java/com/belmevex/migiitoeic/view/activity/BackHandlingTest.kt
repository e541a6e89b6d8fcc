/*
 * Drives the app to home and presses back once, checks the warning toast and that home is still
 * the current destination, then presses back again.
 */
package com.belmevex.migiitoeic.view.activity

import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.fragment.home.HomeTabsTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** MainActivity.onBackPressed on home: the first press only warns, a second one within 3 s leaves the app. */
@RunWith(RobolectricTestRunner::class)
class BackHandlingTest {
    @Test
    fun homeLeavesOnlyOnASecondPressWithinThreeSeconds() {
        val d = AppDriver(System.out, "target/back")
        val a = d.run(HomeTabsTest.TO_HOME + ";back")
        val warning = RuntimeEnvironment.getApplication().getString(R.string.press_back_once_again)
        assertEquals(warning, ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        assertEquals(R.id.home_fragment, Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id)

        // AppDriver settled the clock for 500 ms after the first press, so this second press falls
        // well inside the 3 s window.
        d.then("back")
        // a is the activity returned by run, the same one this second press reached.
        assertTrue(a.isFinishing)
    }
}
