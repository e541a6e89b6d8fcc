package com.belmevex.migiitoeic.view.fragment.user

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import app.banner.events.ValueCallback2
import app.language.AppPreferences
import app.network.ApiClient
import app.network.ServerSettings
import com.android.billingclient.api.Store
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.registered
import com.belmevex.migiitoeic.host.await
import com.belmevex.migiitoeic.model.device.DeviceID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J4: the account from the settings tab: register, sign out, sign in (a wrong password is refused),
 * edit the profile, change the password (a wrong current one is refused), delete the account, and
 * Google sign-in (no account: the failure path). The backend replacement keeps the users and checks
 * their passwords.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {
    private lateinit var d: AppDriver

    @Before
    fun languageAndOnboardingDoneOnAnEarlierStart() {
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).commit()
    }

    @After
    fun emptyTheStore() = Store.clear()

    private fun destination(a: Activity) = Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id

    private fun text(name: String) = (d.view(name) as TextView).text.toString()

    private fun signedIn(a: Activity) = AppPreferences(a).getStatusSignIn() != 0

    /** The backend answers in real time: the phone's clock runs slower than that until check holds (30 s at most). */
    private fun until(check: (Activity) -> Boolean): Activity {
        var a = d.then("wait:50").also { Thread.sleep(200) }
        var tries = 0
        while (!check(a) && tries++ < 150) a = d.then("wait:50").also { Thread.sleep(200) }
        return a
    }

    private fun untilToast(text: String) = until { ShadowToast.getTextOfLatestToast() == text }

    /** From the start to the settings tab, where a new account is registered; back on home, signed in. */
    private fun registerFromSettings(name: String, email: String, password: String): Activity {
        d = AppDriver(System.out, "target/AccountJobTest")
        d.run("wait:5000;click:btn_close;click:action_setting;wait:500;click:btn_register")
        d.then("type:et_name=$name;type:et_email=$email;type:et_password=$password;type:et_submit=$password;click:btn_register")
        return until { signedIn(it) && destination(it) == R.id.home_fragment }
    }

    /** Signs in from the settings tab; returns once the app has the server's answer (a toast or home). */
    private fun signIn(email: String, password: String): Activity {
        ShadowToast.reset()
        d.then("click:btn_signin;type:et_email=$email;type:et_password=$password;click:btn_signin")
        return until { ShadowToast.getTextOfLatestToast() != null || destination(it) == R.id.home_fragment }
    }

    @Test
    fun registerSignOutAndSignInWithTheRegisteredPassword() {
        var a = registerFromSettings("Bo Chen", "bo@mail.test", "pass1234")
        assertEquals(R.id.home_fragment, destination(a))
        assertEquals("Bo Chen", text("tv_name_user"))

        a = d.then("click:btn_signout")
        assertEquals(0, AppPreferences(a).getStatusSignIn())
        assertNotNull("signed out: the sign-in row is back", d.view("layout_signin"))

        a = signIn("bo@mail.test", "wrong99")
        assertEquals(R.id.sign_in_fragment, destination(a))
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast())

        // with the server out of reach the sign-in fails, and the form takes the next try
        val server = System.getProperty(ServerSettings.PROPERTY)
        System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:9/")
        ShadowToast.reset()
        d.then("type:et_password=pass1234;click:btn_signin")
        a = until { ShadowToast.getTextOfLatestToast() != null }
        System.setProperty(ServerSettings.PROPERTY, server)
        assertEquals(a.getString(R.string.signin_error), ShadowToast.getTextOfLatestToast())

        d.then("type:et_password=pass1234;click:btn_signin")
        a = until { destination(it) == R.id.home_fragment }
        assertEquals(R.id.home_fragment, destination(a))
        assertEquals("Bo Chen", text("tv_name_user"))
        assertTrue(AppPreferences(a).getUserInfo(2).isNotEmpty())
    }

    @Test
    fun editedProfileAndChangedPasswordAreKeptByTheServer() {
        registerFromSettings("Cy Park", "cy@mail.test", "pass1234")
        // in edit mode the birthday's sheet opens on today, and OK shows the date
        d.then("click:tv_edit_profile;wait:1000;click:btn_save;click:tv_edit_birth_day;wait:500;click:btn_ok;wait:500")
        assertEquals(java.text.SimpleDateFormat("dd/MM/yyyy").format(java.util.Date()), text("tv_edit_birth_day"))
        d.then("type:edt_edit_name=Cy Park Jr;type:edt_edit_phone=0123456;click:btn_save")
        until { destination(it) == R.id.home_fragment }
        // a wrong current password is refused under its field
        d.then("click:tv_edit_profile;wait:1000;click:tv_change_pass;type:edt_current_pass=wrong111;" +
            "type:edt_new_pass=newpass99;type:edt_confirm_pass=newpass99;click:btn_save")
        until { d.view("tv_current_pass_err")?.isShown == true }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_not_correct), text("tv_current_pass_err"))
        d.then("type:edt_current_pass=pass1234;click:btn_save")
        untilToast("Password changed")
        until { destination(it) == R.id.home_fragment }

        // on the next sign-in the old password is refused and the new one opens the edited profile
        d.then("click:btn_signout")
        var a = signIn("cy@mail.test", "pass1234")
        assertEquals(R.id.sign_in_fragment, destination(a))
        d.then("type:et_password=newpass99;click:btn_signin")
        a = until { destination(it) == R.id.home_fragment }
        assertEquals(R.id.home_fragment, destination(a))
        assertEquals("Cy Park Jr", text("tv_name_user"))
    }

    @Test
    fun deletedAccountSignsOutAndCannotSignInAgain() {
        registerFromSettings("Di Ng", "di@mail.test", "pass1234")
        d.then("click:tv_edit_profile;wait:1000;click:tv_delete_acc;click:btn_quit")
        var a = untilToast("Your account has been deleted.")
        assertEquals(R.id.home_fragment, destination(a))
        assertEquals(0, AppPreferences(a).getStatusSignIn())

        a = signIn("di@mail.test", "pass1234")
        assertEquals(R.id.sign_in_fragment, destination(a))
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun googleSignInWithoutAnAccountFailsAndStaysSignedOut() {
        d = AppDriver(System.out, "target/AccountJobTest-google")
        val a = d.run("wait:5000;click:btn_close;click:action_setting;wait:500;click:btn_signin")
        // The sign-in activity answers for itself; the phone hands its result back to the app.
        d.view("btn_login_google")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val google = shadowOf(a).nextStartedActivityForResult
        assertNotNull("the Google sign-in screen was asked for", google)
        shadowOf(a).receiveResult(google.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Sign-in failed, please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.sign_in_fragment, destination(a))
        assertEquals(0, AppPreferences(a).getStatusSignIn())
    }

    /**
     * The device-limit check (premium accounts only; the phone is premium by a subscription in the store, which
     * the start's purchase check finds): an account the server lists on three other phones is turned back,
     * signed out and no longer premium on this one; once a phone is freed and the purchase restored, the next
     * sign-in adds this phone to the account's devices.
     */
    @Test
    fun aPremiumSignInPastTheDeviceLimitIsTurnedBackUntilAPhoneIsFreed() {
        val token = registered("Eva Lind", "eva@mail.test", "pass1234").user!!.accessToken!!
        // the account's phones as the app reports them (type 0 adds, 1 removes)
        fun phones(type: Int, vararg ids: String) = ids.forEach { id -> await<Any> { cb -> ApiClient().syncDevice(id, type, token, ValueCallback2 { cb(it) }) } }
        phones(0, "android_phone1", "android_phone2", "android_phone3")
        Store.paid("migii_toeic_12months_auto", true)
        d = AppDriver(System.out, "target/AccountJobTest")
        d.run("wait:5000;click:btn_close;click:action_setting;wait:500")
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        assertTrue(prefs.isPremium())
        ShadowToast.reset()
        d.then("click:btn_signin;type:et_email=eva@mail.test;type:et_password=pass1234;click:btn_signin")
        var a = until { d.view("This account is signed in on too many devices.") != null }
        assertNotNull(d.view("This account is signed in on too many devices."))
        assertEquals(0, AppPreferences(a).getStatusSignIn())
        assertFalse(AppPreferences(a).isPremium())

        phones(1, "android_phone1")
        d.then("back;back;click:action_premium;click:btn_restore;wait:1000;back")
        assertTrue(prefs.isPremium())
        d.then("click:action_setting;click:btn_signin;type:et_email=eva@mail.test;type:et_password=pass1234;click:btn_signin")
        a = until { destination(it) == R.id.home_fragment }
        assertEquals(R.id.home_fragment, destination(a))
        val listed = await<DeviceID> { cb -> ApiClient().requestDelete(token, ValueCallback2 { cb(it as DeviceID?) }) }!!.user!!.device!!
        assertTrue(listed, listed.contains("android_" + prefs.getAndroidId()))
    }
}
