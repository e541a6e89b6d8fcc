package com.belmevex.migiitoeic.view.fragment.download

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.download.PartDownloadView
import app.language.AppPreferences
import com.android.billingclient.api.Store
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J15 from MainActivity's start: the download manager (settings, "Offline data"; a premium screen: the
 * store holds a paid subscription, which the start's purchase check finds) downloads the full tests' media from the backend replacement; a
 * download that fails while the server is away is retried once it is back. A part's row hands the part to
 * MainActivity (MainViewModel's part stream), which downloads its questions and media, the row showing the
 * progress; the part's practice then runs offline from the download.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerJobTest {
    private val toHome = "wait:5000;click:rd_english;click:btn_continue;click:btn_start;click:btn_no;click:btn_skip;wait:1000;click:btn_close"

    @Before
    fun aSubscriptionBoughtBefore() = Store.paid("migii_toeic_12months_auto", true)

    @After
    fun emptyTheStore() = Store.clear()

    /** From the start to the download manager (a premium screen): the activity and its row that [pick] chooses. */
    private fun downloadRow(d: AppDriver, pick: (PartDownloadView) -> Boolean): Pair<android.app.Activity, PartDownloadView> {
        val home = d.run(toHome)
        assertTrue(AppPreferences(home).isPremium())
        d.then("click:action_setting;click:tv_download;wait:1000")
        val rows = d.view("layout_download") as LinearLayout
        // the rows stack down the screen, each as wide as it
        assertTrue((1 until rows.childCount).all { rows.getChildAt(it).top > rows.getChildAt(it - 1).top && rows.getChildAt(it).width == rows.width })
        return home to (0 until rows.childCount).map { rows.getChildAt(it) as PartDownloadView }.first(pick)
    }

    /** With the server away, a tap on [row] (the row is tapped as a whole) fails and offers the retry. */
    private fun failsWithoutServer(d: AppDriver, row: PartDownloadView) {
        server.Server.stop()
        (row.views.denary as View).performClick()
        d.then("wait:3000")
        assertEquals(3, row.item!!.statusDownload)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.btn_reload).visibility)
    }

    @Test
    fun theFullTestsAreDownloadedAfterAFailedTry() {
        val d = AppDriver(System.out, "target/j15")
        val (home, exams) = downloadRow(d) { it.item!!.typeDownload == "type_exam" }
        failsWithoutServer(d, exams)

        AppDriver.startServer()
        (exams.views.denary as View).performClick()
        d.then("wait:5000")
        assertEquals(2, exams.item!!.statusDownload)
        assertTrue(AppPreferences(home).partKindDownloaded.contains("(exam_downloaded_en)"))
        assertTrue(home.filesDir.resolve("images_exam_migii").list()!!.isNotEmpty())
    }

    @Test
    fun aPartIsDownloadedAfterAFailedTryAndPractisedOffline() {
        val d = AppDriver(System.out, "target/j15-part")
        val (home, part) = downloadRow(d) { it.item!!.partKind == "picture description" }

        // the row hands the part to MainActivity, which downloads it; the row shows the failure, then the progress
        failsWithoutServer(d, part)

        val shown = ArrayList<Int>()
        (home as MainActivity).mainViewModel.partDownload1.observeForever { if (it.statusDownload == 1) shown.add(part.item!!.processDownload) }
        AppDriver.startServer()
        (part.views.denary as View).performClick()
        d.then("wait:5000")
        assertEquals(2, part.item!!.statusDownload)
        assertEquals(View.VISIBLE, part.findViewById<View>(R.id.iv_downloaded).visibility)
        assertEquals(100, shown.last())
        assertTrue(shown.size > 2 && shown == shown.sorted())
        assertTrue(AppPreferences(home).partKindDownloaded.contains("(picture description)"))
        assertTrue(home.filesDir.resolve("audio_migii").list()!!.isNotEmpty())

        // offline, the part's practice takes its questions from the download
        server.Server.stop()
        d.then("back;click:action_practice;click:Listening practice;click:Part 1 - Photographs;wait:2000;click:card_start;wait:2000")
        assertEquals("1/2", (d.view("tv_progress") as TextView).text.toString())
    }
}
