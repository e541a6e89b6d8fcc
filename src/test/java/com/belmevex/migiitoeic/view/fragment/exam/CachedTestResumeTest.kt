/*
 * Seeds what a full test leaves while it runs (an exam list in the preferences, a status entry and
 * a question entry in two cache files, and the cache flag), then starts MainActivity and checks
 * that the start moved the cached data into the preferences and QuestionDB and cleared the flag.
 * It then opens the attempt choice for test 2, accepts, and checks what the prepare screen is
 * given. The files and the flag must be written before the activity is built, since the restore
 * runs during its setup.
 */
package com.belmevex.migiitoeic.view.fragment.exam

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import app.language.AppPreferences
import app.language.AppUtils
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.belmevex.migiitoeic.model.exam.QuestionDBCache
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J7's crash recovery: a full test left while running (its status and answers written to the cache
 * files as it ran) is put back by MainActivity on the next start, and the test's card then opens
 * the prepare screen to continue at the saved question.
 */
@RunWith(RobolectricTestRunner::class)
class CachedTestResumeTest {

    /**
     * The running test, with one part 1 question answered; its id 2 matches the status entry and
     * the cache key exam_continue_2.
     */
    private val exam = """{"Questions": {"id": 2, "title": "Full Test 2", "parts": [{"name": "Listening",
        "content": [{"kind": "part1", "Questions": [{"id": 101, "content": [{"chooseAnswer": 3}]}]}]}]}}"""

    @Test
    fun aTestLeftRunningIsRestoredAndContinued() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(app)
        prefs.preferences.edit()
            .putString("exam_list_json", """{"Questions": [{"id": 1, "title": "Full Test 1"}, {"id": 2, "title": "Full Test 2"}]}""")
            .apply()
        // what the test screen's answer listener leaves while the test runs
        val status = Gson().toJson(listOf(ExamStatusObject(2, 0, 0, true, 5)))
        // The 5 in this status entry is the position the prepare screen is later expected to get
        // as POS_CONTINUE.
        AppUtils.writeTextToFile(app, "jsonExamStatusListCache.txt", status)
        AppUtils.writeTextToFile(app, "jsonQuestionDBCache.txt", Gson().toJson(QuestionDBCache("exam_continue_2", exam)))
        // This flag makes the start restore the cache; the check below expects it cleared
        // afterwards.
        prefs.setCacheDataExam(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // screens of parts not yet in the build open as empty fragments
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // The factory is set after setup, so it covers only fragments made later; any class
            // that cannot be instantiated becomes a blank Fragment.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try {
                    super.instantiate(classLoader, className)
                } catch (e: Fragment.InstantiationException) {
                    Fragment()
                }
        }

        // The restored status list is the file's text unchanged.
        assertEquals(status, prefs.getExamStatusList())
        assertEquals(exam, QuestionDB.lock.getByKey(activity, "exam_continue_2")!!.dataJson)
        assertFalse(prefs.preferences.getBoolean("isCacheDataExam", true))

        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.chooseAttemptDialog, Bundle().apply { putString("TYPE", "full_test"); putInt(ARG_PART, 2) })
        // Runs the queued navigation so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the navigation started by the positive button finish before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.exam_prepare_fragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertTrue(args.getBoolean("EXAM_CONTINUE"))
        assertEquals(5, args.getInt("POS_CONTINUE"))
        assertEquals("full_test", args.getString("TYPE"))
        // The handed-over JSON is test 2's, the second of the two listed tests.
        assertTrue(args.getString("EXAM_ITEM_JSON")!!.contains("\"id\":2"))
    }
}
