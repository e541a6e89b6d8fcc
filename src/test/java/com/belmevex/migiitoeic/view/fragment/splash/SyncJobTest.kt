package com.belmevex.migiitoeic.view.fragment.splash

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import androidx.navigation.Navigation
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.practisePart5RightThenWrong
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.google.gson.Gson
import app.network.ApiClient
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.android.billingclient.api.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J20: a practice result the server did not take is queued for later; the next start sends it, and
 * it comes down again when the same account signs in on a fresh install. A guest's practice goes to the
 * account made on register and to the server on the next start; a signed-in practice shows in home's history
 * as soon as the server took it.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobTest {
    @Before
    fun languageAndOnboardingDoneOnAnEarlierStart() {
        prefs().edit().putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).commit()
    }

    @After
    fun emptyTheStore() = Store.clear()

    private fun prefs() = AppPreferences(RuntimeEnvironment.getApplication()).preferences

    private fun destination(a: Activity) = Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id

    private fun signedIn(a: Activity) = AppPreferences(a).getStatusSignIn() != 0

    /** The backend answers in real time: the phone's clock runs slower than that until check holds (30 s at most). */
    private fun AppDriver.until(check: (Activity) -> Boolean): Activity {
        var a = then("wait:50").also { Thread.sleep(200) }
        var tries = 0
        while (!check(a) && tries++ < 150) a = then("wait:50").also { Thread.sleep(200) }
        return a
    }

    /** From the start to settings' register form, filled and sent; the screen once the account is kept. */
    private fun registeredFromSettings(screens: String, name: String, email: String): Activity {
        val d = AppDriver(System.out, screens)
        d.run("wait:5000;click:btn_close;click:action_setting;wait:500;click:btn_register")
        d.then("type:et_name=$name;type:et_email=$email;type:et_password=pass1234;type:et_submit=pass1234;click:btn_register")
        return d.until(::signedIn)
    }

    @Test
    fun queuedPracticeIsSentOnTheNextStartAndComesDownOnAnotherInstall() {
        val a = registeredFromSettings("target/SyncJobTest", "Eve Sun", "eve@mail.test")
        val uid = AppPreferences(a).getUserIdString()
        // what PracticeResultFragment queues when its upload is not answered
        val result = PracticeHistoryResultObject("", "picture description", 3, 5, 5, 1_700_000_000_000)
        val queued = DataSyncPractice("practice", Gson().toJson(result), Gson().toJson(mapOf("1\$0" to 2, "2\$0" to 0)), result.kind)
        AppPreferences(a).setListDataSyncPracticeLater(Gson().toJson(listOf(queued)), uid)

        val nextStart = AppDriver(System.out, "target/SyncJobTest-next")
        nextStart.run("wait:2000")
        val next = nextStart.until { destination(it) == R.id.home_fragment }
        assertEquals(R.id.home_fragment, destination(next))
        assertEquals("the queue is sent and emptied", "", AppPreferences(next).getListDataSyncPracticeLater(uid))

        // a fresh install: the same account signs in, and on its next start the practice is in the home history
        prefs().edit().clear().putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).commit()
        val other = AppDriver(System.out, "target/SyncJobTest-other")
        other.run("wait:5000;click:btn_close;click:action_setting;wait:500;click:btn_signin")
        other.then("type:et_email=eve@mail.test;type:et_password=pass1234;click:btn_signin")
        other.until(::signedIn)
        val otherNext = AppDriver(System.out, "target/SyncJobTest-other-next")
        otherNext.run("wait:2000")
        val home = otherNext.until { it.findViewById<TextView>(R.id.tv_part) != null }
        assertEquals("Photographs", home.findViewById<TextView>(R.id.tv_part).text.toString())
        assertEquals("60%", home.findViewById<TextView>(R.id.tv_percent).text.toString())
    }

    @Test
    fun aGuestsPracticeGoesToTheAccountOnRegisterAndToTheServerOnTheNextStart() {
        // the tours seen and the offline download declined on an earlier start
        prefs().edit().putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).commit()
        val d = AppDriver(System.out, "target/SyncJobTest-guest")
        // part 5 practised signed out: the first answer right, the second wrong
        d.run("wait:5000;click:Reading practice")
        d.practisePart5RightThenWrong()

        // registered from settings: the practice is in the account's home history
        d.then("click:btn_back;wait:1000;back;wait:1000;click:ic_back;wait:1000;click:action_setting;wait:500;click:btn_register")
        d.then("type:et_name=Fay Lo;type:et_email=fay@mail.test;type:et_password=pass1234;type:et_submit=pass1234;click:btn_register")
        val a = d.until(::signedIn)
        val token = AppPreferences(a).getUserInfo(2)
        d.then("click:action_practice;wait:1000")
        assertEquals("Incomplete Sentences", (d.view("tv_part") as TextView).text.toString())

        // practised again signed in, both right: home's history shows it once the server took it, with no new start
        d.then("click:Reading practice;click:Part 5 - Incomplete Sentences;wait:2000;click:card_start;wait:2000")
        d.then("click:(A) by;wait:1000;click:(B) has led;wait:1000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.until { d.view("Correct 2 of 2") != null }
        d.view("rv_premium_package")?.let { d.then("click:btn_close") }
        d.then("click:btn_back;wait:1000;back;wait:1000;click:ic_back;wait:1000")
        assertNotNull(d.view("100%"))

        // the next start sends it: the server holds the account's practice
        val nextStart = AppDriver(System.out, "target/SyncJobTest-guest-next")
        nextStart.run("wait:2000")
        var sent = ""
        nextStart.until { sent = ApiClient().getService().getSyncPracticeList("practice", 20, 0, token).execute().body()!!; sent.contains("\"correct\":1") }
        assertTrue(sent, sent.contains("\"correct\":1") && sent.contains("\"total\":2"))
    }

    @Test
    fun savedWordsAndNotebooksAreKeptAndSentOnTheNextStart() {
        val a = registeredFromSettings("target/SyncJobTest-notebooks", "Gus Ho", "gus@mail.test")
        // what the vocabulary and notebook screens store
        val saved = """{"User":{"vocabData":["101","102"],"notebooksData":[{"timeCreate":1,"name":"Work","intColor":0,"listWord":[]}]}}"""
        AppPreferences(a).setSynchronized(saved)
        val token = AppPreferences(a).getUserInfo(2)

        val nextStart = AppDriver(System.out, "target/SyncJobTest-notebooks-next")
        nextStart.run("wait:2000")
        val next = nextStart.until { destination(it) == R.id.home_fragment }
        val kept = Gson().fromJson(AppPreferences(next).getSynchronized(), SyncDataVocabQues::class.java).user!!
        assertEquals(listOf("101", "102"), kept.vocabData)
        assertEquals("Work", kept.notebooks!![0].name)
        // the backend replacement holds what was sent
        val sent = Gson().fromJson(ApiClient().getService().getSynchronized(token).execute().body(), SyncDataVocabQues::class.java).user!!
        assertEquals(listOf("101", "102"), sent.vocabData)
        assertEquals("Work", sent.notebooks!![0].name)
    }

    @Test
    fun aPremiumUpgradeKeepsOneCopyOfANotebookTheServerHas() {
        val a = registeredFromSettings("target/SyncJobTest-upgrade", "Hal Li", "hal@mail.test")
        val token = AppPreferences(a).getUserInfo(2)
        val user = """{"notebooksData":[{"timeCreate":1,"name":"Work","intColor":0,"listWord":[]}]}"""
        ApiClient().getService().updateSynchronized(user, token).execute()
        AppPreferences(a).setSynchronized("""{"User":$user}""")
        // bought in the store: the next start's purchase check makes the user premium and home syncs again
        Store.paid("migii_toeic_12months_auto", false)
        val next = AppDriver(System.out, "target/SyncJobTest-upgrade-next")
        next.run("wait:2000")
        // home's merge logs once it has the server's copy
        next.until { ShadowLog.getLogsForTag("check_syn").isNotEmpty() }
        val kept = Gson().fromJson(AppPreferences(a).getSynchronized(), SyncDataVocabQues::class.java).user!!
        assertEquals(listOf("Work"), kept.notebooks!!.map { it.name })
    }
}
