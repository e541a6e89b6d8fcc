package com.belmevex.migiitoeic.view.fragment.splash

import android.widget.TextView
import androidx.navigation.Navigation
import app.banner.events.ValueCallback2
import app.language.AppPreferences
import app.network.ApiClient
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.await
import com.belmevex.migiitoeic.host.signedIn
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J2: on the first start the user picks the app language; the app restarts in it, goes on to onboarding in that
 * language and tells the backend the signed-in user's new language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageChoiceJobTest {

    @Test
    fun pickedLanguageIsStoredAppliedAndOnboardingFollows() {
        signedIn(RuntimeEnvironment.getApplication(), "lea@example.com", "Léa")
        val d = AppDriver(System.out, "target/LanguageChoiceJobTest")
        val first = d.run("wait:5000;click:rd_french")
        // the screen speaks the picked language at once
        assertEquals("Choisissez votre langue", (d.view("tv_title") as TextView).text.toString())

        var restarted = d.then("click:btn_continue;wait:2000")
        // the restarted splash waits for its start checks, which the backend answers in real time
        var tries = 0
        while (Navigation.findNavController(restarted, R.id.nav_host_fragment).currentDestination!!.id == R.id.splash_fragment && tries++ < 150) {
            restarted = d.then("wait:50").also { Thread.sleep(200) }
        }
        assertNotSame("the app restarted", first, restarted)
        val prefs = AppPreferences(restarted)
        assertEquals("fr", prefs.getLanguageDevice())
        assertFalse(prefs.preferences.getBoolean("isChooseLanguage", true))
        // the restarted app runs in the chosen language and opens onboarding, not the choice again
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
        assertEquals(R.id.onBoarding1Fragment,
            Navigation.findNavController(restarted, R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals("Un peu de pratique chaque jour vous mène à votre objectif TOEIC.", (d.view("tv_des_1") as TextView).text.toString())
        assertEquals("fr", restarted.getString(R.string.language))
        // the restarted start sent the account's new language; the backend answers the next sign-in with it
        val profile = await<UserProfileJSONObject> { cb ->
            ApiClient().login("lea@example.com", "secret1", null, ValueCallback2 { cb(it as UserProfileJSONObject?) })
        }
        assertEquals("fr", profile!!.user!!.language)
    }
}
