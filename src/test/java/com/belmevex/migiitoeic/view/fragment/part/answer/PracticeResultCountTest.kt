/*
 * Stores a practice of one text-completion question with three blanks (one right, one wrong, one
 * left open), opens the practice result screen on it and checks the count and the rows for the
 * missed blanks. The flags are written before the app starts, and the practice is saved before
 * navigating, so the result screen finds it when it opens.
 */
package com.belmevex.migiitoeic.view.fragment.part.answer

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.Navigation
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import question.cache.QuestionDBItem

/** J6's rule: the result counts each sub-question as answered (right, wrong, or left open) and lists the missed ones. */
@RunWith(RobolectricTestRunner::class)
class PracticeResultCountTest {

    @Test
    fun rightWrongAndUnansweredPartsOfAQuestion() {
        // Written before the driver starts, so the app's start reads these flags.
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false)
            .putBoolean("firstOpenApp", false).putInt("showDialogDownloadWhenPremium", 1).apply()
        val d = AppDriver(System.out, "target/practice-result")
        // The returned activity is used both to save the practice and to find the navigation host.
        val activity = d.run("wait:6000")
        // a text with three blanks: the first answered right (A), the second wrong (D for B), the third left open;
        // choices count from 1, keys from 0
        val practice = """{"Questions":{"Questions":[{"id":601,"kind":"text completion","general":{"txt_read":"A text."},
            "correct_answers":[0,1,2],"content":[{"answers":["a","b","c","d"],"correctAnswer":0,"chooseAnswer":1},
            {"answers":["a","b","c","d"],"correctAnswer":1,"chooseAnswer":4},{"answers":["a","b","c","d"],"correctAnswer":2}]}]}}"""
        QuestionDB.lock.saveQuestionJson(activity, QuestionDBItem("result_practice", practice))
        // NUMBER_QUES is 1 because it counts questions, not blanks; the three blanks are the
        // sub-questions.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.start_practice_result_screen,
            Bundle().apply { putString("KIND", "text completion"); putString("PART_OBJECT_KIND", "text completion"); putInt("NUMBER_QUES", 1) })
        d.then("wait:2000")

        // Only blank 1 matches its key, so the wrong blank and the open one both count against the
        // total of 3.
        assertEquals("Correct 1 of 3", (d.view("tv_result") as TextView).text.toString())
        assertNotNull(d.view("Question 1.2"))
        assertNotNull(d.view("Question 1.3"))
        // The third blank's key is 2, counted from 0, which maps to the letter C.
        assertEquals("Correct answer: C", ((d.view("Question 1.3")!!.parent as android.view.ViewGroup)
            .findViewById<TextView>(R.id.tv_correct_answer)).text.toString())
    }
}
