package com.belmevex.migiitoeic.view.fragment.part.practice

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.language.AppPreferences
import com.belmevex.migiitoeic.host.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J19: the tools on a practice question: the picture zoomed, the explanation (locked for free users), reporting an error. */
@RunWith(RobolectricTestRunner::class)
class QuestionToolsJobTest {

    @Test
    fun zoomExplanationLockedAndReport() {
        // language chosen, onboarding and tours seen, the offline download declined on an earlier start
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        val d = AppDriver(System.out, "target/question-tools")
        d.run("wait:6000;click:Listening practice;wait:1000;click:Part 1 - Photographs;wait:2000;click:card_start;wait:2000")
        val rows = d.view("Full answers")!!
        (rows.parent as ListView).performItemClick(rows, 1, 1)
        // the question's picture opens zoomable, and closes again
        d.then("wait:500;click:iv_question;wait:1000")
        assertNotNull(d.view("iv_photo_view"))
        d.then("click:btn_close;wait:500")
        assertNull(d.view("iv_photo_view"))

        d.then("click:btn_explain;wait:500")

        // not premium and no ad to watch (the ad service has none): only the upgrade is offered
        val locked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Free unlocks left: 10.", (locked.findViewById<TextView>(android.R.id.message))!!.text.toString())
        assertNotEquals(View.VISIBLE, locked.getButton(AlertDialog.BUTTON_NEUTRAL).visibility)
        locked.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.then("wait:1000")
        assertNotNull("the premium offer opens", d.view("rv_premium_package"))

        // an empty report is not sent; a written one reaches the server and the dialog closes
        d.then("click:btn_report;wait:500;click:btn_send;wait:1000")
        assertNotNull(d.view("et_report"))
        d.then("type:et_report=The key is wrong;click:btn_send;wait:2000")
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast())
        assertNull(d.view("et_report"))
    }
}
