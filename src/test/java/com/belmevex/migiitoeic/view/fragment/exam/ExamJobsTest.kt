package com.belmevex.migiitoeic.view.fragment.exam

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import app.banner.events.WebBridge
import app.exam.callback2.ExamQuestionFragment
import androidx.fragment.app.FragmentManager
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.signedIn
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

/**
 * J7, J8 and J9 from MainActivity's start: the home screen's Tests tab, a test's prepare screen, the timed
 * test (answers tapped on the question pages), submit, the result with its score, the answers summary
 * and the per-question review (J9: the speaking and writing result and its answers). The tests are those of the backend replacement (stubs/server/data).
 */
@RunWith(RobolectricTestRunner::class)
class ExamJobsTest {
    private lateinit var driver: AppDriver
    private lateinit var activity: Activity

    @Before
    fun signedInOnHome() {
        // language chosen and onboarding seen on an earlier start; signed in (the lists open only then)
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).preferences.edit().putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).apply()
        signedIn(app, "ann@example.com", "Ann", "secret12")
        driver = AppDriver(System.out, "target/exam-jobs")
        activity = driver.run("wait:15000")
        driver.view("btn_close")?.performClick() // the home tour, when it is offered
        activity = driver.then("click:action_exam")
    }

    private fun text(id: String) = (driver.view(id) as TextView).text.toString()

    /** From the Tests tab: Full Test 1's prepare screen, then the timed test's first page. */
    private fun startFullTest1() {
        activity = driver.then("click:Full Test 1;wait:1000;click:btn_start;wait:2000")
    }

    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    private fun tap(vararg ids: String) {
        for (id in ids) {
            ExamSteps.tap(activity, await(id))
            activity = driver.then("wait:1500")
        }
    }

    /**
     * A question page shows its views once its media are fetched (on the downloader's threads) and the
     * pager has scrolled to it (the driver's screens draw the frames).
     */
    private fun await(id: String): String {
        for (i in 0 until 60) {
            if (ExamSteps.onScreen(activity, id) != null) break
            Thread.sleep(50)
            activity = driver.then("wait:300")
        }
        return id
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity = driver.then("wait:2000")
    }

    @Test
    fun fullTestFromTheTestsTabToTheAnswerReview() {
        activity = driver.then("click:Full Test 1;wait:1000")
        assertEquals(R.id.exam_prepare_fragment, destination())
        assertEquals("Full Test 1", text("tv_title"))

        activity = driver.then("click:btn_start;wait:2000")
        assertEquals(R.id.exam_test_fragment, destination())
        // part 1's intro, then its first question answered right (A); the two hours run
        tap("btn_start", "btn_1")
        assertEquals("01:59", text("tv_time").substring(0, 5))
        activity = driver.then("click:btn_submit")
        confirm()

        assertEquals(R.id.exam_result_fragment, destination())
        assertEquals("10", text("tv_listening_score"))
        assertEquals("5", text("tv_reading_score"))
        assertEquals("15", text("tv_total_score"))

        activity = driver.then("click:btn_answer;wait:1000")
        assertEquals(R.id.sumAnswerExamQuestionFragment, destination())
        assertEquals("Correct answers: 1/12", text("tv_number_correct_parent"))
        assertEquals("1/2", text("tv_number_correct_1"))
        // one row a part, stacked down the card
        val parts = driver.view("line_content") as android.view.ViewGroup
        assertTrue((1 until parts.childCount).all { parts.getChildAt(it).top > parts.getChildAt(it - 1).top && parts.getChildAt(it).width > 0 })

        activity = driver.then("click:txt_detail;wait:2000")
        assertEquals(R.id.exam_answer_fragment, destination())
        assertNotNull(driver.view("Question 1"))
        // the premium offer shown over the result closed, back to the result; it took the submitted test's
        // place, so back from it returns to the prepare screen
        activity = driver.then("back;back;wait:1000;back;wait:1000;back;wait:1000")
        assertEquals(R.id.exam_prepare_fragment, destination())
        // in the Tests tab's list of full tests, the test's row shows its last score
        activity = driver.then("back;wait:2000;click:tv_more_full_test;wait:2000")
        var row = driver.view("Full Test 1")!!
        while (row.findViewById<View>(R.id.tv_status) == null) row = row.parent as View
        val status = row.findViewById<TextView>(R.id.tv_status)
        assertTrue(status.isShown && status.text.startsWith("15 / "))
    }

    @Test
    fun miniTestFromTheTestsTabToTheAnswerSummary() {
        activity = driver.then("click:Mini Test 1;wait:1000")
        assertEquals(R.id.mini_exam_prepare_fragment, destination())
        activity = driver.then("click:btn_start;wait:2000")
        assertEquals(R.id.mini_exam_test_fragment, destination())
        // how the answers show: letters only
        ExamSteps.pick(activity, "Letters only")
        tap("btn_start", "btn_1")
        activity = driver.then("click:btn_submit")
        confirm()

        assertEquals(R.id.mini_exam_result_fragment, destination())
        activity = driver.then("click:btn_answer;wait:1000")
        assertEquals(R.id.sumAnswerExamQuestionFragment, destination())
        assertEquals("Correct answers: 1/6", text("tv_number_correct_parent"))
        assertEquals("1/1", text("tv_number_correct_1"))
        activity = driver.then("back;back;wait:1000;back;wait:1000")
        assertEquals(R.id.mini_exam_prepare_fragment, destination())
    }

    @Test
    fun speakingAndWritingTestFromTheTestsTabToTheAnswers() {
        ExamSteps.installSpeechService(RuntimeEnvironment.getApplication())
        activity = driver.then("click:Speaking & Writing Test 1;wait:1000;click:btn_start;wait:2000")
        assertEquals(R.id.exam_test_fragment, destination())
        // the first speaking task read aloud: recorded, and the phone's recogniser hears the text
        tap("btn_start", "btn_ready", "view_record", "view_stop_record")
        val heard = arrayListOf("Welcome to the city museum")
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard) })
        activity = driver.then("wait:500")
        assertEquals(heard[0], (ExamSteps.onScreen(activity, "tv_result") as TextView).text.toString())
        tap("btn_continue")
        // the other five skipped after their intros; three writing tasks answered in writing
        repeat(5) { tap("btn_start", "tv_skip") }
        for (answer in listOf("A woman carries a box.", "I can help on Saturday.", "Remote work saves time.")) {
            tap("btn_start")
            (ExamSteps.onScreen(activity, await("edt_notes")) as EditText).setText(answer)
            tap("btn_continue")
        }

        assertEquals(R.id.speakingWritingTestResultFragment, destination())
        val kept = QuestionDB.lock.getItem(activity, "answer_result_test")!!.dataJson
        assertTrue(kept.contains("\"yourAnswer\":\"Remote work saves time.\""))
        assertTrue(kept.contains("\"yourAnswer\":\"Welcome to the city museum\""))

        activity = driver.then("click:btn_answer;wait:2000")
        assertEquals(R.id.answerSpeakingWritingTesFragment, destination())
        assertEquals("Read a text aloud", text("tv_kind"))
        activity = driver.then("back;wait:1000;back;wait:1000")
        assertEquals(R.id.exam_prepare_fragment, destination())
    }

    @Test
    fun theTimerEndsTheFullTestWithTheAnswersGiven() {
        startFullTest1()
        tap("btn_start", "btn_1")
        // the two hours run out with no submit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121))
        activity = driver.then("wait:2000")

        assertEquals(R.id.exam_result_fragment, destination())
        assertEquals("10", text("tv_listening_score"))
        assertEquals("15", text("tv_total_score"))
    }

    @Test
    fun aFullTestsPictureTappedOpensZoomable() {
        startFullTest1()
        tap("btn_start")
        // the page's script reports the tapped picture (class imgClick) by its address to the page's bridge
        val page = ExamSteps.onScreen(activity, await("webview_question")) as WebView
        val src = Regex("class='imgClick'[^>]*src=[\"']([^\"']+)").find(shadowOf(page).lastLoadDataWithBaseURL.data)!!.groupValues[1]
        (shadowOf(page).getJavascriptInterface("JSInterface") as WebBridge).onImgClick(src)
        activity = driver.then("wait:1000")
        assertNotNull(ExamSteps.onScreen(activity, "iv_photo_view"))
        ExamSteps.tap(activity, "btn_close")
        activity = driver.then("wait:500")
        assertNull(ExamSteps.onScreen(activity, "iv_photo_view"))
    }

    @Test
    fun aWordTappedInAFullTestsAnswerOpensItsLookup() {
        startFullTest1()
        tap("btn_start")
        val page = FragmentManager.findFragment<ExamQuestionFragment>(ExamSteps.onScreen(activity, await("btn_1"))!!)
        val row = page.answerViews!![0]
        assertNull(ExamSteps.onScreen(activity, "layout_valde_to"))
        // the answer's script reports a tapped word with its place on the screen to the row's bridge
        (shadowOf(row.binding.webViewTitle as WebView).getJavascriptInterface("JSInterface") as WebBridge)
            .onClickText("photograph", "10.5", "20.5", "90.5", "40.5")
        activity = driver.then("wait:1000")
        assertNotNull(ExamSteps.onScreen(activity, "layout_valde_to"))
    }
}
