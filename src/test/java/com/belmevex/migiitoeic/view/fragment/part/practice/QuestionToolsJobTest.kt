package com.belmevex.migiitoeic.view.fragment.part.practice

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import app.practice.PracticeQuestionFragment
import app.banner.events.WebBridge
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.SpeakerShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * J19: the tools on a practice question (whose sound plays, J6): the picture zoomed, the explanation (locked for free users), reporting an
 * error, a word looked up and its page with the voice settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakerShadow::class])
class QuestionToolsJobTest {

    @Test
    fun zoomExplanationReportAndWordLookUp() {
        // language chosen, onboarding and tours seen, the offline download declined on an earlier start
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        SpeakerShadow.playAll()
        val d = AppDriver(System.out, "target/question-tools")
        d.run("wait:6000;click:Listening practice;wait:1000;click:Part 1 - Photographs;wait:2000;click:card_start;wait:2000")
        val rows = d.view("Full answers")!!
        (rows.parent as ListView).performItemClick(rows, 1, 1)
        // the question's sound (half a second on the host) has played to its end
        val practice = (d.then("wait:2000") as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as PartPracticeFragment
        val player = (practice.practiceAdapter.items[0] as PracticeQuestionFragment).mediaPlayer!!
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player).state)
        assertEquals(1f, player.playbackParams.speed)
        // the settings' speed plays the next question faster
        d.then("click:btn_setting;wait:500")
        // the spinner opens its list on a touch's end
        d.view("spinner_speed")!!.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        d.then("wait:500;click:1.25x;wait:500;click:setting_overlay;wait:500;click:btn_next;wait:2000")
        assertEquals(1.25f, (practice.practiceAdapter.items[1] as PracticeQuestionFragment).mediaPlayer!!.playbackParams.speed)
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

        // a word tapped in an answer: the host runs no page script, so the answer's web view bridge is
        // called as its script would; the look-up sheet shows the dictionary's entry
        val bridge = shadowOf(d.view("web_view_title") as WebView).getJavascriptInterface("JSInterface") as WebBridge
        bridge.onClickText("laptop", "97", "21", "146", "45")
        d.then("wait:2000")
        assertEquals("a small computer that you can carry with you", (d.view("tv_mean") as TextView).text.toString())
        // its speaker has the practice's speaker say it
        d.then("click:iv_speak;wait:2000")
        assertNotEquals(ShadowMediaPlayer.State.IDLE, shadowOf(practice.speakTextHelper!!.mediaPlayer).state)
        // its detail opens the word's page; an example's speaker opens the voice and speed sheet
        val activity = d.then("click:btn_detail;wait:3000")
        assertEquals(R.id.valdeToFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals("Laptop", (d.view("tv_word_head") as TextView).text.toString())
        d.then("click:iv_speak_example;wait:500")
        assertEquals("Speed: x1.0", (d.view("tv_speed") as TextView).text.toString())
    }

    /** The app's first open leaves the free parts' explanations open: Explain shows the question's, also after a word look-up. */
    @Test
    fun freePartExplanationOpens() {
        // language chosen and onboarding seen on an earlier start; the app's first open still to come
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).apply()
        val d = AppDriver(System.out, "target/question-tools-free")
        d.run("wait:6000;click:btn_close;click:Reading practice;click:Part 5 - Incomplete Sentences;wait:2000;click:card_start;wait:2000")
        (shadowOf(d.view("web_view_title") as WebView).getJavascriptInterface("JSInterface") as WebBridge).onClickText("laptop", "97", "21", "146", "45")
        d.then("wait:2000;click:btn_explain;wait:1000")
        assertTrue("the panel opens to a height", d.view("view_include_layout_explain")!!.height > 0)
        assertNotNull("the explanation's page", d.view("Explanation"))
    }
}
