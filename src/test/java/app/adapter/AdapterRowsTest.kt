package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.ValueCallback2
import app.language.AppPreferences
import app.network.ApiClient
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.signedIn
import com.belmevex.migiitoeic.host.SpeakerShadow
import org.robolectric.annotation.Config
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject
import com.belmevex.migiitoeic.host.await
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.android.billingclient.api.Store
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Issue 10: the rows of list adapters that no job test shows, on the screens that create them, from
 * MainActivity's start; and the adapters' own rules there (item types, a row's tap reaching the screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakerShadow::class])
class AdapterRowsTest {
    /** Premium comes from a subscription in the billing stand-in's store, found by the start's purchase check. */
    @After
    fun emptyTheStore() = Store.clear()

    private val d = AppDriver(System.out, "target/adapter-rows")
    private val prefs get() = AppPreferences(RuntimeEnvironment.getApplication())

    /** Language, onboarding and tours seen on an earlier start. */
    private fun earlierStart() {
        SpeakerShadow.playAll()
        prefs.preferences.edit().putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).commit()
    }

    /** The texts of a list's rows, each row's shown texts joined by '|'. */
    private fun rows(list: String): List<String> = (d.view(list) as RecyclerView).let { rv ->
        (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString("|") }
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The HTML each shown page of a pager of explanation pages has loaded. */
    private fun pages(pager: ViewPager) = (0 until pager.childCount).map {
        shadowOf(pager.getChildAt(it).findViewById<android.webkit.WebView>(R.id.webview_explain)).lastLoadDataWithBaseURL.data
    }

    private fun destination() = Navigation.findNavController(d.then(""), R.id.nav_host_fragment).currentDestination!!.id

    /** Signed in as [email] after an earlier start, then [before] (what the server or the store holds), then started to home. */
    private fun signedInOnHome(email: String, before: () -> Unit = {}) {
        signedIn(RuntimeEnvironment.getApplication(), email, "Ann", "secret12")
        earlierStart()
        before()
        d.run("wait:15000")
        d.view("btn_close")?.performClick()
    }

    /** From home: Full Test 1 started, its first page's answer, submitted and confirmed, then the result's answer sheet. */
    private fun fullTestAnswerSheet() {
        d.then("click:action_exam;wait:2000;click:Full Test 1;wait:1000;click:btn_start;wait:2000;click:btn_start;wait:1500;click:btn_submit;wait:500")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        d.then("wait:2000;click:btn_answer;wait:1000;click:txt_detail;wait:2000")
    }

    @Test
    fun theTestListsShowTheirTestsAndARowOpensItsTest() {
        signedInOnHome("rows-lists@example.com")
        // ExamQuestionAdapter: the full tests, newest first, each with its time and action
        d.then("click:action_exam;wait:2000;click:tv_more_full_test;wait:2000")
        assertEquals(listOf("Full Test 2|Time: 120 minutes | Questions: 200|Start", "Full Test 1|Time: 120 minutes | Questions: 200|Start"), rows("rv_exams"))
        // a row's tap reaches the list's handler: the attempt choice for that test
        d.then("click:Full Test 1;wait:1500")
        assertEquals(R.id.chooseAttemptDialog, destination())
        d.then("back;wait:1000;back;wait:1000")
        // QuestionAdapter: the mini tests
        d.then("click:tv_more_mini_test;wait:2000")
        assertEquals(listOf("Mini Test 1|Time: 30 minutes | Questions: 100|Start", "Mini Test 2|Time: 30 minutes | Questions: 100|Start"), rows("rv_exams"))
        d.then("click:Mini Test 2;wait:1500")
        assertEquals(R.id.miniTestFragment, destination())
        d.then("back;wait:1000;back;wait:1000")
        // ExamQuestionAdapter again: the speaking and writing tests
        d.then("click:tv_more_speaking_writing;wait:2000")
        assertEquals(listOf("Speaking & Writing Test 1|Time: 80 minutes | Questions: 200|Start"), rows("rv_exams"))
    }

    @Test
    fun aNotebooksSpeakersTheNotebooksListAndTheAddToNotebookSheet() {
        earlierStart()
        d.run("wait:5000;click:btn_vocab_saved;wait:2000")
        d.then("click:btn_create_note;type:edt_notes=Work;click:Save;wait:2000")
        d.then("click:card_add_from_theory;wait:1000;click:agenda;click:btn_add;wait:1000")
        // the first tap on a word's speaker plays it; later taps offer the speakers (PeopleSpeakAdapter)
        d.then("click:iv_speak;wait:1000;back;wait:500;click:iv_speak;wait:1000")
        assertEquals(3, (d.view("recycler_speak") as RecyclerView).childCount)
        d.then("click:item_view_list_speaker;wait:500;click:btn_back;wait:1000;click:tv_more_note;wait:1500")
        // HomeListAdapter on the notebooks list: a row opens its notebook
        assertEquals("W|Work|1w", rows("rv_notebook").single().substringBeforeLast('|'))
        d.then("click:Work;wait:1500")
        assertEquals(R.id.detailNotebookFragment, destination())
        d.then("back;wait:1000;back;wait:1000;click:btn_back;wait:1000;click:Vocabulary and grammar;wait:2000;click:Agenda;wait:3000;click:iv_mark;wait:1500")
        // NotebookAdapter2: the notebooks, the count in red where the word already is
        val row = rows("rv_notebook").single()
        assertEquals("W|Work|1w", row.substringBeforeLast('|'))
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorRed_3), (d.view("tv_des_note") as TextView).currentTextColor)
    }

    @Test
    fun theFullTestsAnswersArePartHeadersAndQuestionRows() {
        signedInOnHome("rows-answers@example.com")
        fullTestAnswerSheet()
        val list = (d.view("view_pager") as ViewGroup).getChildAt(0) as RecyclerView
        // AnswerAdapter's two item types: a header for each part, then that part's questions
        assertEquals(listOf("Part 1: Photographs", "Question 1|A|B|C|D", "Question 2|A|B|C|D", "Part 2: Question-Response",
            "Question 3|A|B|C|D", "Question 4|A|B|C|D"), (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString("|") })
        // a question row's tap opens the test at that question
        d.then("click:Question 2;wait:2000")
        assertEquals(R.id.exam_test_fragment, destination())
        assertEquals("Questions\n2/22", (d.view("tv_question") as TextView).text.toString())
    }

    @Test
    fun theHistorySheetListsAllFivePracticesPastTheFourOnHome() {
        signedInOnHome("rows-history@example.com") {
            // five practices, one of each of the first five parts, sent as the practice result screen sends them, 1 to 5 right of 5
            val parts = listOf("picture description", "question - response", "short conversations", "short talks", "incomplete sentences")
            for (right in 1..5) {
                val result = PracticeHistoryResultObject("", parts[right - 1], right, 5, 5, 1_700_000_000_000 + right * 60_000L)
                await<Any> { cb -> ApiClient().syncContent("practice", Gson().toJson(result), "{}", result.kind, prefs.getUserInfo(2), ValueCallback2 { cb(it) }) }
            }
            // the phone's own practices were merged into the account on an earlier start
            prefs.disableSyncDataPracticeLocal()
        }
        d.then("wait:1000")
        // HistoryAdapter on home: four practices and the "see more" row
        assertEquals(listOf("Photographs|20%", "Question-Response|40%", "Conversations|60%", "Talks|80%", "See more"), rows("rv_history"))
        d.then("click:btn_see_more;wait:3000")
        // HistoryAdapter2 on the history sheet: all five from the server, newest first (each row ends with its date)
        val sheet = d.view("rv_history") as RecyclerView
        assertEquals(listOf("Incomplete Sentences|Number of questions: 5|100%", "Talks|Number of questions: 5|80%"),
            rows("rv_history").map { it.substringBeforeLast('|') })
        sheet.scrollToPosition(4)
        d.then("wait:1000")
        assertEquals("Photographs|Number of questions: 5|20%", rows("rv_history").last().substringBeforeLast('|'))
    }

    @Test
    fun aPartsGuideShowsItsPagesToAPremiumUser() {
        earlierStart()
        Store.paid("migii_toeic_12months_auto", true)
        d.run("wait:6000")
        d.then("click:Speaking practice;wait:1000")
        (d.view("recycler_view") as RecyclerView).scrollToPosition(5)
        d.then("wait:500;click:Part 13 - Express an Opinion;wait:2000;click:view_guide;wait:1500")
        val pager = d.view("scale_view_pager") as ViewPager
        // TabPagerAdapter: the part's three guide steps, each a page of its own
        assertEquals(3, pager.adapter!!.count)
        val steps = pages(pager).map { it.substringAfter("<body>").substringBefore("<script>") }
        assertEquals((1..3).map { (if (it == 1) "<b>Speaking part 6</b><br>" else "") + "Speaking part 6, step $it: plan what you will say or write, keep to the task and check the time." }, steps)
    }

    @Test
    fun aTestQuestionsExplanationPagesShowToAPremiumUser() {
        signedInOnHome("rows-explain@example.com") { Store.paid("migii_toeic_12months_auto", true) }
        fullTestAnswerSheet()
        d.then("click:Question 2;wait:2000;click:btn_explain;wait:2000")
        assertEquals(listOf("Subtitle", "Keywords"), texts(d.view("tab_layout")!!))
        // ViewPagerAdapter: the question's subtitle and keywords, each a page under its tab
        val explained = pages(d.view("view_pager") as ViewPager).map { it.substringAfter("<body>").substringBefore("<script>") }
        assertEquals(listOf("<div class=\"explain_question2\">(A) The shelves are empty. (B) Boxes are stacked by a door. (C) A truck is being painted. (D) Workers are eating lunch.</div>",
            "<div class=\"explain_question2\">Boxes are stacked near the door.</div>"), explained)
    }

    @Test
    fun theDefineGamesMatchedWordsAreListedAsRows() {
        earlierStart()
        d.run("wait:5000;click:Vocabulary and grammar;wait:2000;click:card_define;wait:1000")
        d.then("click:agenda;wait:500;click:a list of things to discuss at a meeting;wait:2000")
        // MultiTypeAdapter: the matched word with its meaning
        assertEquals(listOf("agenda: a list of things to discuss at a meeting"), rows("rv_2"))
        // the answers are listed under the tiles left, not over them
        assertTrue(d.view("rv_2")!!.top >= d.view("rv_1")!!.bottom)
    }
}
