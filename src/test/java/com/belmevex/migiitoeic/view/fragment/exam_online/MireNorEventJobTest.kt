package com.belmevex.migiitoeic.view.fragment.exam_online

import com.belmevex.migiitoeic.host.await
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.ValueCallback2
import app.language.AppPreferences
import app.mirenor.EventRequests
import app.network.ApiClient
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J10 from MainActivity's start: a signed-in user opens the online exam from home, joins the running
 * event, takes the timed test, submits it and sees the result and certificate; the attempt is kept by
 * the backend replacement. A result queued while the server did not answer is sent when the list opens.
 */
@RunWith(RobolectricTestRunner::class)
class MireNorEventJobTest {
    private val toHome = "wait:15000;click:rd_english;click:btn_continue;click:btn_start;click:btn_no;click:btn_skip;wait:1000;click:btn_close"


    /** Registers on the backend replacement and keeps the account as the sign-in screen does. */
    private fun signedIn(email: String): String {
        AppDriver.startServer()
        val profile = await<UserProfileJSONObject> { cb ->
            ApiClient().register("Lan", email, "secret1", "", null, ValueCallback2 { cb(it as UserProfileJSONObject?) })
        }!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setProfileUser(Gson().toJson(profile))
        prefs.setStatusSignIn(1)
        return profile.user!!.accessToken!!.toString()
    }

    private fun history(token: String) = await<ObjectResultHistoryMireNor> { cb ->
        EventRequests().fetchTestOnlineHistory(1, ValueCallback2 { cb(it as ObjectResultHistoryMireNor?) }, null, token)
    }!!.event!!

    @Test
    fun aRunningEventIsJoinedTakenSubmittedAndScored() {
        val token = signedIn("j10@example.com")
        val d = AppDriver(System.out, "target/j10")
        d.run("$toHome;click:Online exam;wait:1500;click:btn_invite_now;wait:2000")
        assertEquals("Weekly TOEIC Challenge", (d.view("tv_title") as TextView).text.toString())
        assertEquals("Invite now", (d.view("tv_join_now") as TextView).text.toString())

        d.then("click:btn_join_now;wait:3000;click:btn_start;wait:3000;click:Close guide;click:tv_start;wait:1000")
        // the 30-minute clock runs
        assertTrue((d.view("tv_time") as TextView).text.toString().startsWith("00:29:"))
        d.then("click:btn_submit;wait:500;click:btn_submit;wait:3000")
        assertTrue((d.view("tv_result") as TextView).text.toString().endsWith(" of 990"))

        val kept = history(token)
        assertEquals(1, kept.size)
        assertTrue(kept[0].work_time!! > 0)

        d.then("click:linear_get_certificate;wait:1500")
        assertEquals("Lan", (d.view("tx_name_user") as TextView).text.toString())
    }

    @Test
    fun aQueuedResultIsSentWhenTheEventListOpens() {
        val token = signedIn("j10queue@example.com")
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setListResultMireNorSync(Gson().toJson(arrayListOf(ObjectSyncLater(501, 1, "{\"301\":[0,1]}", 95, token))))
        AppDriver(System.out, "target/j10q").run("$toHome;click:Online exam;wait:2000")

        assertEquals("", prefs.listResultMireNorSync)
        val kept = history(token)
        assertEquals(1, kept.size)
        assertEquals(95, kept[0].work_time)
    }

    /** An ended event (below the running ones, scrolled to) opens its history page. */
    @Test
    fun aPastEventOpensItsHistory() {
        signedIn("j10past@example.com")
        val d = AppDriver(System.out, "target/j10p")
        d.run("$toHome;click:Online exam;wait:1500")
        val list = d.view("recycler_view") as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        d.then("wait:500;click:Last Week's Challenge;wait:2500")
        assertEquals("Last Week's Challenge", (d.view("tv_name_his") as TextView).text.toString())
        assertEquals("(Finished)", (d.view("tv_finished") as TextView).text.toString())
    }
}
