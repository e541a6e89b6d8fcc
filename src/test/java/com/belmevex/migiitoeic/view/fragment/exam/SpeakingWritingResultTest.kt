package com.belmevex.migiitoeic.view.fragment.exam

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.belmevex.migiitoeic.view.fragment.exam.answer.SpeakingWritingTestResultFragment
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import question.cache.QuestionDBItem
import java.util.Calendar

/**
 * J9, its result step: a finished speaking and writing test (the answers the test screen leaves
 * under answer_result_test) is kept in the history, queued for the sync while signed out, and put
 * first in the tests' status list; the screen shows the user's name and the test's date.
 */
@RunWith(RobolectricTestRunner::class)
class SpeakingWritingResultTest {
    @Before
    fun startServer() {
        AppDriver.startServer()
    }

    private val finished = """
        {"Questions": {"id": 7, "title": "Speaking and writing 7", "parts": [
          {"name": "Speaking", "content": [{"kind": "read a text aloud", "Questions": [
            {"id": 70, "kind": "read a text aloud", "content": [{"yourAnswer": "hello there"}]}]}]},
          {"name": "Writing", "content": [{"kind": "write a sentence", "Questions": [
            {"id": 71, "kind": "write a sentence", "content": [{"yourAnswer": "A man reads."}]}]}]}]}}
    """.trimIndent()

    @Test
    fun aFinishedTestIsKeptQueuedAndPutFirst() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prefs = AppPreferences(activity)
        // an earlier result of this test and of another one
        prefs.setSpeakingWritingStatusList(
            Gson().toJson(listOf(ExamStatusObject(3, 0, 1, false, 0), ExamStatusObject(7, 0, 1, false, 0)))
        )
        QuestionDB.lock.insert(activity, QuestionDBItem("answer_result_test", finished))
        val practiced = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 9) }.timeInMillis

        val screen = SpeakingWritingTestResultFragment()
        screen.arguments = Bundle().apply {
            putString("TITLE", "Speaking and writing 7")
            putLong("TIME_PRACTICE", practiced)
        }
        val content = activity.findViewById<android.view.View>(android.R.id.content)
        Navigation.setViewNavController(content, Navigation.findNavController(activity, R.id.nav_host_fragment))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val root = screen.requireView()
        assertEquals("9", root.findViewById<TextView>(R.id.tv_day).text.toString())
        assertEquals("3", root.findViewById<TextView>(R.id.tv_month).text.toString())
        assertEquals("2024", root.findViewById<TextView>(R.id.tv_year).text.toString())

        // this test first, the other one after it, no second entry for test 7
        val statuses: List<ExamStatusObject> = Gson().fromJson(
            prefs.getSpeakingWritingStatusList(), object : TypeToken<List<ExamStatusObject>>() {}.type
        )
        assertEquals(listOf(7, 3), statuses.map { it.idExam })

        // signed out: queued unsynced under the device id, with the history entry it points at
        val queued: List<JsonResultPostSyncTest.User> = Gson().fromJson(
            prefs.getHisExamV2(prefs.getAndroidId()), object : TypeToken<List<JsonResultPostSyncTest.User>>() {}.type
        )
        assertEquals(1, queued.size)
        assertEquals("7", queued[0].keyId)
        assertFalse(queued[0].isSynced)
        val kept = HistoryDB.getHistory(activity, queued[0].result!!.time.toString())
        assertNotNull(kept)
        assertEquals(finished, kept!!.dataJson)
    }
}
