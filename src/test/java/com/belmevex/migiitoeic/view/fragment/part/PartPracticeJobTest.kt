package com.belmevex.migiitoeic.view.fragment.part

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.ImageClickListener
import app.banner.events.WebBridge
import app.language.AppPreferences
import app.network.ApiClient
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.SpeakerShadow
import com.belmevex.migiitoeic.host.practisePart5RightThenWrong
import com.belmevex.migiitoeic.host.signedIn
import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionPracticeFragment
import com.google.gson.Gson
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

/** J6: part practice from home to the result, its answers, practising on, and the practice history on home. */
@RunWith(RobolectricTestRunner::class)
class PartPracticeJobTest {

    private fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    private fun text(d: AppDriver, id: String) = (d.view(id) as TextView).text.toString()

    @Test
    fun practisePartFiveThenReviewAndContinue() {
        // language chosen, onboarding and tours seen, the offline download declined on an earlier start
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        val d = AppDriver(System.out, "target/part-practice")
        var activity = d.run("wait:6000;click:Reading practice;click:Part 5 - Incomplete Sentences;wait:2000")
        assertEquals(R.id.part_description_fragment, destination(activity))
        assertEquals("Incomplete Sentences", text(d, "tv_title"))

        d.then("click:card_start;wait:2000")
        // asked once how answers show: as full answer rows
        val rows = d.view("Full answers")!!
        (rows.parent as ListView).performItemClick(rows, 1, 1)
        // the first answer is right, the second wrong (its answer's text tapped); the last answer offers to submit
        d.then("wait:500;click:(A) by;wait:1000;click:(D) lead;wait:1000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity = d.then("wait:2000")
        assertEquals(R.id.practice_result_fragment, destination(activity))
        assertEquals("Correct 1 of 2", text(d, "tv_result"))
        assertEquals("Correct answer: B", text(d, "tv_correct_answer"))

        // a free user's result offers premium on a sheet, closed here
        d.view("rv_premium_package")?.let { d.then("click:btn_close") }
        // the answer sheet lists the wrong one; tapping it shows that question answered
        activity = d.then("click:card_answer;wait:1000;click:Wrong;click:Question 2.1;wait:2000")
        assertEquals(R.id.part_practice_fragment, destination(activity))
        assertEquals("2/2", text(d, "tv_progress"))

        // back at the result, practise on with a new set
        activity = d.then("back;wait:1000;back;wait:1000;click:card_answer2;wait:2000")
        assertEquals(R.id.part_practice_fragment, destination(activity))
        assertEquals("1/2", text(d, "tv_progress"))
        assertNotNull(d.view("card_submit"))

        // both right this time; leaving the result goes back to the part, past the finished practices
        d.then("click:(A) by;wait:1000;click:(B) has led;wait:1000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.then("wait:2000")
        assertEquals("Correct 2 of 2", text(d, "tv_result"))
        activity = d.then("click:btn_back;wait:1000")
        assertEquals(R.id.part_description_fragment, destination(activity))

        // home's practice history lists the part; it opens the stored result
        activity = d.then("back;wait:1000;click:ic_back;wait:2000")
        assertEquals("Incomplete Sentences", text(d, "tv_part"))
        activity = d.then("click:tv_part;wait:2000")
        assertEquals(R.id.practice_result_fragment, destination(activity))
        assertEquals("Practice history", text(d, "tv_title_tool_bar"))

        // redo from the history: the stored questions again, their answers cleared
        d.view("rv_premium_package")?.let { d.then("click:btn_close") }
        activity = d.then("click:card_answer2;wait:2000")
        assertEquals(R.id.part_practice_fragment, destination(activity))
        assertEquals("1/2", text(d, "tv_progress"))
        d.then("click:(A) by;wait:1000;click:(B) has led;wait:1000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.then("wait:2000")
        assertEquals("Correct 2 of 2", text(d, "tv_result"))
    }

    /** Issue 13's rule: the wrong-questions mode offers only the questions this user answered wrong. */
    /** The wrong-answer row's count, the list's last row scrolled into view. */
    private fun wrongCount(d: AppDriver): String {
        (d.view("recycler_view") as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        d.then("wait:500")
        return text(d, "tv_content")
    }

    @Test
    fun wrongQuestionsModeOffersOnlyTheQuestionAnsweredWrong() {
        val token = signedIn(RuntimeEnvironment.getApplication(), "j6w@example.com", "Mai")!!
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        val d = AppDriver(System.out, "target/part-practice-wrong")
        d.run("wait:15000;click:Reading practice;wait:2000")
        assertEquals("Number of questions: 0", wrongCount(d))

        // part 5 practised: the first answer right, the second wrong
        (d.view("recycler_view") as RecyclerView).scrollToPosition(0)
        d.then("wait:500")
        d.practisePart5RightThenWrong()

        // back on the reading list the wrong-answer row counts one; it practises just that question
        d.then("click:btn_back;wait:1000;back;wait:2000")
        assertEquals("Number of questions: 1", wrongCount(d))
        var activity = d.then("click:tv_content;wait:2000")
        assertEquals(R.id.part_description_fragment, destination(activity))
        // fewer than 10 wrong: the count offered is the spinner's first entry, 10, which takes them all
        assertEquals("10", text(d, "sp_question"))
        activity = d.then("click:card_start;wait:2000")
        assertEquals(R.id.part_practice_fragment, destination(activity))
        assertEquals("1/1", text(d, "tv_progress"))
        assertNotNull(d.view("(C) leading"))

        // twelve listening questions answered wrong (sent as the practice sends its answers): 11 picked, 11 practised
        val answers = listOf(101, 102, 201, 202, 203, 204, 205, 206, 301, 302, 401, 402).map { mapOf("question_id" to it, "sq_incorrect" to 1) }
        var sent = false
        ApiClient().saveQuestionHistory(Gson().toJson(answers), token, ImageClickListener { sent = true })
        while (!sent) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        d.then("back;wait:1000;click:Leave;wait:1000;back;wait:1000;click:ic_back;wait:1000;click:Listening practice;wait:2000")
        assertEquals("Number of questions: 12", wrongCount(d))
        d.then("click:tv_content;wait:2000")
        assertEquals("10", text(d, "sp_question"))
        d.view("sp_question")!!.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        activity = d.then("wait:500;click:11;wait:2000;click:card_start;wait:2000")
        assertEquals(R.id.part_practice_fragment, destination(activity))
        assertEquals("1/11", text(d, "tv_progress"))
    }

    /** J6's speaking and writing parts from the skill choice: the speaking page shows its text, written answers reach the result. */
    @Test
    fun speakingAndWritingParts() {
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        val d = AppDriver(System.out, "target/part-practice-sw")
        var activity = d.run("wait:6000;click:Speaking practice;wait:1000;click:Part 8 - Read a Text Aloud;wait:2000;click:card_start;wait:3000")
        assertEquals(R.id.part_practice_fragment, destination(activity))
        assertNotNull("the text to read is shown, ready to record", d.view("I am ready"))
        d.then("click:btn_ready;wait:1000")
        assertNotNull(d.view("iv_micro"))

        d.then("back;wait:1000;click:Leave;wait:1000;back;wait:1000;click:ic_back;wait:1000;click:Writing practice;wait:1000")
        d.then("click:Part 14 - Write a Sentence;wait:2000;click:card_start;wait:3000")
        assertTrue("the sentence's picture and words are shown", d.view("iv_content") != null && text(d, "tv_ques").isNotEmpty())
        d.then("type:edt_notes=A man is typing.;click:btn_continue;wait:2000")
        assertEquals("2/2", text(d, "tv_progress"))
        // the answer field lies below the picture and its words: the page scrolled up to it
        d.then("drag:scr_title=-300;type:edt_notes=Boxes are stacked.;click:btn_continue;wait:1000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity = d.then("wait:2000")
        assertEquals(R.id.practice_result_fragment, destination(activity))
        // the written answers are offered for review, each under its own question
        d.then("click:card_answer;wait:2000")
        for ((i, answer) in listOf("A man is typing.", "Boxes are stacked.").withIndex()) {
            assertEquals(answer, (d.view("Question ${i + 1}")!!.parent as View).findViewById<TextView>(R.id.tv_content).text.toString())
        }
    }

    /** Issue 13's last piece: a question saved in a practice is listed on home's saved questions and practised from there. */
    @Test
    @Config(shadows = [SpeakerShadow::class])
    fun savedQuestionListedAndPractised() {
        SpeakerShadow.playAll()
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        val d = AppDriver(System.out, "target/part-practice-saved")
        d.run("wait:6000;click:Reading practice;click:Part 5 - Incomplete Sentences;wait:2000;click:card_start;wait:2000")
        // answers shown as letters: the second page, too, offers its answers
        val rows = d.view("Letters only")!!
        (rows.parent as ListView).performItemClick(rows, 0, 0)
        // the second question saved (an answer moves on to it), then the practice finished and left for home
        d.then("wait:500;click:(A) by;wait:1000")
        assertEquals("2/2", text(d, "tv_progress"))
        d.then("click:favorite_icon;wait:500;click:(C) leading;wait:1000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.then("wait:2000")
        d.view("rv_premium_package")?.let { d.then("click:btn_close") }
        d.then("click:btn_back;wait:1000;back;wait:1000;click:ic_back;wait:2000;click:btn_ques_saved;wait:2000")
        var activity = d.then("click:Question 1;wait:2000")
        assertEquals(R.id.questionPracticeFragment, destination(activity))
        assertNotNull(d.view("(B) has led"))
        assertNull("not the practice's first question", d.view("(A) by"))
        // a word looked up on it (through the answer web view's bridge): its speaker has the page's host say it
        (shadowOf(d.view("web_view_title") as WebView).getJavascriptInterface("JSInterface") as WebBridge).onClickText("laptop", "97", "21", "146", "45")
        activity = d.then("wait:2000;click:iv_speak;wait:2000")
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as QuestionPracticeFragment
        assertNotEquals(ShadowMediaPlayer.State.IDLE, shadowOf(host.speakTextHelper!!.mediaPlayer).state)
    }
}
