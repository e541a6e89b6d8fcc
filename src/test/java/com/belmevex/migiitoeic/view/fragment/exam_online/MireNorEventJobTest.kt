package com.belmevex.migiitoeic.view.fragment.exam_online

import com.belmevex.migiitoeic.host.await
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.migiitoeic.R
import app.banner.events.ImageClickListener
import app.callavan.RankAdapter
import app.banner.events.ValueCallback2
import app.language.AppPreferences
import app.holder2.MultiHolder
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.registered
import com.belmevex.migiitoeic.host.signedIn
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.notify.MireNorNotifyService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J10 from MainActivity's start: a signed-in user opens the online exam from home, joins the running
 * event, takes the timed test, submits it and sees the result and certificate; the attempt is kept by
 * the backend replacement. A result queued while the server did not answer is sent when the list opens.
 * An upcoming event's notify button arms a daily reminder. An ended event's page ranks its takers, opens
 * the rank sheet and shares the rank card.
 */
@RunWith(RobolectricTestRunner::class)
class MireNorEventJobTest {
    private val toHome = "wait:15000;click:rd_english;click:btn_continue;click:btn_start;click:btn_no;click:btn_skip;wait:1000;click:btn_close"


    private fun history(token: String) = await<ObjectResultHistoryMireNor> { cb ->
        MultiHolder().requestByToken(1, ValueCallback2 { cb(it as ObjectResultHistoryMireNor?) }, null, token)
    }!!.event!!

    @Test
    fun aRunningEventIsJoinedTakenSubmittedAndScored() {
        val token = signedIn(RuntimeEnvironment.getApplication(), "j10@example.com")!!
        val d = AppDriver(System.out, "target/j10")
        d.run("$toHome;click:Online exam;wait:1500;click:btn_invite_now;wait:2000")
        assertEquals("Weekly TOEIC Challenge", (d.view("tv_title") as TextView).text.toString())
        assertEquals("Invite now", (d.view("tv_join_now") as TextView).text.toString())

        d.then("click:btn_join_now;wait:3000")
        // the prepare page labels the question count
        assertEquals(d.view("Questions")!!.top, d.view("tv_count_ques")!!.top)
        d.then("click:btn_start;wait:3000;click:Close guide")
        // the first part's page is titled from the app's part list
        assertNotNull(d.view("Part 1: Conversations"))
        d.then("click:tv_start;wait:1000")
        // the 30-minute clock runs
        assertTrue((d.view("tv_time") as TextView).text.toString().startsWith("00:29:"))
        // the event's test, kept by the event page for the test screen, is read once and cleared
        assertEquals("", QuestionDB.getItem(RuntimeEnvironment.getApplication(), "questionMireNor")?.dataJson)
        d.then("click:btn_submit;wait:500;click:btn_submit;wait:3000")
        assertTrue((d.view("tv_result") as TextView).text.toString().endsWith(" of 990"))

        val kept = history(token)
        assertEquals(1, kept.size)
        assertTrue(kept[0].work_time!! > 0)

        d.then("click:linear_get_certificate;wait:1500")
        assertEquals("Lan", (d.view("tx_name_user") as TextView).text.toString())
        assertTrue(d.view("tx_name_user")!!.width > 0)
        // the result took the submitted test's place: Continue returns to the event's prepare page
        val screen = d.then("back;wait:500;click:card_continue;wait:1000")
        assertEquals(R.id.preparePracticeMireNorFragment, Navigation.findNavController(screen, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun aQueuedResultIsSentWhenTheEventListOpens() {
        val token = signedIn(RuntimeEnvironment.getApplication(), "j10queue@example.com")!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setListResultMireNorSync(Gson().toJson(arrayListOf(ObjectSyncLater(501, 1, "{\"301\":[0,1]}", 95, token))))
        AppDriver(System.out, "target/j10q").run("$toHome;click:Online exam;wait:2000")

        assertEquals("", prefs.listResultMireNorSync)
        val kept = history(token)
        assertEquals(1, kept.size)
        assertEquals(95, kept[0].work_time)
    }

    /** The notify button of an upcoming event arms its reminder to come back each day. */
    @Test
    fun anUpcomingEventsReminderRepeatsDaily() {
        val d = AppDriver(System.out, "target/j10n")
        d.run("$toHome;click:Online exam;wait:1500")
        (d.view("recycler_view") as RecyclerView).scrollToPosition(1)
        val a = d.then("wait:500;click:btn_get_notify;wait:500")
        val alarm = shadowOf(a.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == MireNorNotifyService::class.java.name }
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
    }

    /**
     * An ended event (below the running ones, scrolled to) opens its history page, which ranks its eleven takers
     * from the results the server was sent; "see all" opens the rank sheet, best first, and the rank card goes to
     * the phone's share sheet.
     */
    @Test
    fun aPastEventRanksItsTakersAndSharesTheRank() {
        val send = { token: String, answers: String, seconds: Int ->
            await<String> { cb -> MultiHolder().postTestOnlineResult(502, 2, answers, seconds, token, ImageClickListener { cb(it) }) }
        }
        // five take all eight answers right, five two of them; this user four
        for (i in 0 until 10) {
            val token = registered("Taker $i", "j10taker$i@example.com").user!!.accessToken!!.toString()
            send(token, if (i < 5) "{\"401\":[1,1],\"402\":[0,2],\"601\":[0,1],\"602\":[0,0]}" else "{\"401\":[1,1]}", 100 + i)
        }
        send(signedIn(RuntimeEnvironment.getApplication(), "j10rank@example.com")!!, "{\"401\":[1,1],\"402\":[0,2]}", 300)
        val d = AppDriver(System.out, "target/j10r")
        d.run("$toHome;click:Online exam;wait:1500")
        val list = d.view("recycler_view") as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        d.then("wait:500;click:Last Week's Challenge;wait:2500")
        assertEquals("Last Week's Challenge", (d.view("tv_name_his") as TextView).text.toString())
        assertEquals("(Finished)", (d.view("tv_finished") as TextView).text.toString())
        assertEquals("6", (d.view("tv_info_rank") as TextView).text.toString())
        assertEquals("495/990 points", (d.view("tv_info_result") as TextView).text.toString())
        // the page scrolls down to the rank list
        val rankList = d.view("rv_rank")!!
        rankList.requestRectangleOnScreen(android.graphics.Rect(0, 0, rankList.width, rankList.height), true)
        d.then("wait:500")
        assertTrue(rankList.getGlobalVisibleRect(android.graphics.Rect()))

        // the sheet's first page: the best five, this user, then the next four (and a row loading more)
        d.then("click:tv_see_all;wait:1500")
        val ranks = ((d.view("rv_history") as RecyclerView).adapter as RankAdapter).ranks.mapNotNull { it.name }
        assertEquals((0..4).map { "Taker $it" } + "Lan" + (5..8).map { "Taker $it" }, ranks)

        d.then("back;wait:500;click:btn_share_chart;wait:1500")
        assertEquals("Rank 6/11", (d.view("tv_rank") as TextView).text.toString())
        // the card is saved as a picture and handed to the share sheet (the clock run here, as the driver takes
        // each started activity off the list)
        d.view("btn_share")!!.performClick()
        for (t in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("certificate.png"))
    }
}
