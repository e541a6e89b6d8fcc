package com.belmevex.migiitoeic.view.fragment.notebook

import android.widget.TextView
import app.language.AppPreferences
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.SpeakerShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J12: saved words and notebooks, from the home screen's saved-words card. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakerShadow::class])
class NotebookJobTest {
    private val d = AppDriver(System.out, "target/notebook-job")

    @Before
    fun earlierStart() {
        SpeakerShadow.playAll()
        // language chosen and onboarding seen on an earlier start
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).commit()
    }

    private fun text(name: String) = (d.view(name) as TextView).text.toString()

    /** From home: a new notebook named Work, with "agenda" picked from the theory words. */
    private fun createNotebookWithAWord(steps: String) {
        d.run("wait:5000;click:btn_close;$steps;click:btn_vocab_saved;wait:2000")
        d.then("click:btn_create_note;type:edt_notes=Work;click:Save;wait:2000")
        assertEquals("Work", text("tv_title"))
        d.then("click:card_add_from_theory;wait:1000;click:agenda;click:btn_add;wait:1000")
    }

    @Test
    fun savedWordsAndANotebookWithWordsAddedAndRemoved() {
        // a word saved in the theory list shows among the saved words
        createNotebookWithAWord("click:Vocabulary and grammar;wait:2000;click:btn_save;click:btn_back;wait:1000")
        assertEquals("a list of things to discuss at a meeting", text("tv_mean"))

        // a word of the user's own, then "agenda" taken out again by its star (a tap on the row keeps it)
        d.then("click:btn_create_child_note;wait:1000;type:edt_word=invoice;type:edt_pro=ˈɪnvɔɪs;type:edt_mean=a bill;click:btn_add;wait:1000")
        assertEquals("a bill", (d.view("invoice")!!.parent as android.view.View)
            .findViewById<TextView>(com.belmevex.migiitoeic.R.id.tv_mean).text.toString())
        d.then("click:agenda;wait:500")
        assertNotNull(d.view("agenda"))
        (d.view("agenda")!!.parent as android.view.View)
            .findViewById<android.view.View>(com.belmevex.migiitoeic.R.id.iv_star).performClick()
        d.then("wait:500")
        assertNull(d.view("agenda"))
        assertNotNull(d.view("invoice"))

        // back on the saved screen: the saved word and the notebook with its one word
        d.then("click:btn_back;wait:1000")
        assertEquals("Saved words (1)", text("tv_title_vocab"))
        assertEquals("agenda", text("tv_word"))
        assertTrue(d.view("tv_word")!!.top >= d.view("linear_speak")!!.bottom)
        assertEquals("Create (1)", text("tv_title_note"))
        assertEquals("1w", text("tv_des_note"))

        // all saved words ("Next"): their flashcard card opens the flashcards
        d.then("click:tv_more_vocab;wait:1500;click:card_flash_card;wait:1000")
        assertEquals("Agenda", text("front_tv_word"))
        d.then("back;wait:500;back;wait:1000")

        // the create button opens its dialog again; a name left empty is asked for, the dialog staying open
        d.then("click:btn_create_note;wait:500;click:Save;wait:500")
        assertEquals("Please fill in this field", ShadowToast.getTextOfLatestToast())
        assertNotNull(d.view("edt_notes"))
        d.then("click:button2;wait:500")
        assertNull(d.view("edt_notes"))
        d.then("click:btn_create_note;wait:500")
        assertNotNull(d.view("edt_notes"))
    }

    @Test
    fun aWordAddedToANotebookIsThereAfterTheAppRestarts() {
        createNotebookWithAWord("wait:1")
        assertNotNull(d.view("agenda"))

        val again = AppDriver(System.out, "target/notebook-restart")
        again.run("wait:5000;click:btn_vocab_saved;wait:2000;click:Work;wait:1500")
        assertEquals("Work", (again.view("tv_title") as TextView).text.toString())
        assertNotNull(again.view("agenda"))
    }
}
