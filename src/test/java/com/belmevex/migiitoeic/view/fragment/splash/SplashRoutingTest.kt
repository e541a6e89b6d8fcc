package com.belmevex.migiitoeic.view.fragment.splash

import android.os.Looper
import androidx.navigation.Navigation
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1's rule: after its start checks the splash goes to the language choice, then onboarding, by the first-run flags. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @Before
    fun startServer() {
        AppDriver.startServer()
    }

    /** Starts the app with the given flags (null: not stored yet) and returns where the splash went. */
    private fun destinationAfterSplash(chooseLanguage: Boolean?, onBoarding: Boolean?): Int {
        val edit = AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit().clear()
        chooseLanguage?.let { edit.putBoolean("isChooseLanguage", it) }
        onBoarding?.let { edit.putBoolean("isOnBoarding", it) }
        edit.commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        var tries = 0
        while (nav.currentDestination!!.id == R.id.splash_fragment && tries++ < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return nav.currentDestination!!.id
    }

    @Test
    fun firstRunFlagsPickTheNextScreen() {
        // a fresh install has neither flag: the language comes first
        assertEquals(R.id.languageSplashFragment, destinationAfterSplash(null, null))
        // language chosen, onboarding not seen yet
        assertEquals(R.id.onBoarding1Fragment, destinationAfterSplash(false, null))
    }
}
