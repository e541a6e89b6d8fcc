package com.belmevex.migiitoeic.view.fragment.theory

import android.graphics.drawable.GradientDrawable
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.language.AppPreferences
import app.listening.ChooseWordGameFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.SpeakerShadow
import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/** J11: theory from the home screen, against the backend replacement, as the user goes through it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeakerShadow::class])
class TheoryJobTest {
    private val d = AppDriver(System.out, "target/theory-job")

    @Before
    fun earlierStart() {
        SpeakerShadow.playAll()
        // language chosen and onboarding seen on an earlier start
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putBoolean("isChooseLanguage", false).putBoolean("isOnBoarding", false).commit()
    }

    private fun text(name: String) = (d.view(name) as TextView).text.toString()

    @Test
    fun theoryIsDownloadedThenStudiedWithGrammarFlashcardsGamesAndWordDetail() {
        val activity = d.run("wait:5000;click:btn_close")
        // the theory database is not on the phone (the start's own fetch of it was cleared away)
        val db = File(activity.filesDir, "db_theory.db")
        assertTrue(db.delete())
        d.then("click:Vocabulary and grammar;wait:1000")
        assertEquals("Download", text("btn_download_theory"))

        d.then("click:btn_download_theory;wait:4000")
        assertTrue(db.exists())
        // the vocabulary of the first level, read from the unzipped database
        val meaning = (d.view("Agenda")!!.parent as View).findViewById<TextView>(R.id.tv_mean)
        assertEquals("A list of things to discuss at a meeting", meaning.text.toString())
        // the meaning stands under the word, and the four games show as cards
        assertTrue(meaning.top >= d.view("Agenda")!!.bottom)
        for (game in listOf("card_flash_card", "card_define", "card_choose_word", "card_listen")) assertTrue(d.view(game)!!.width > 0)

        // a grammar point of the level
        d.then("click:Present simple;wait:1000")
        assertEquals("Habits and facts", text("tv_use"))
        // its related grammar point is listed under it
        assertTrue(((d.view("view_relate") as ViewGroup).getChildAt(0) as TextView).text.endsWith("Present continuous"))
        assertTrue(d.view("layout_content")!!.width > activity.window.decorView.width / 2)
        d.then("click:btn_close;wait:500")

        // every level the screen offers has its words, and every grammar unit its points: the last ones
        tap(d.view("sp_select_level")!!)
        d.then("wait:500;click:800+;wait:1000")
        assertNotNull(d.view("Arbitration"))
        var grammar = d.view("Present simple")!!
        while (grammar.findViewById<View>(R.id.sp_select_lesson) == null) grammar = grammar.parent as View
        tap(grammar.findViewById(R.id.sp_select_lesson))
        d.then("wait:500;click:Unit 4;wait:1000")
        assertNotNull(d.view("Inversion"))
        tap(d.view("sp_select_level")!!)
        d.then("wait:500;click:Basic;wait:1000")

        d.then("click:card_flash_card;wait:1000")
        assertTrue(d.view("front_tv_word")!!.width > 0)
        d.then("back;click:card_define;wait:1000")
        assertNotNull(d.view("Choose the meaning"))
        d.then("back;click:card_choose_word;wait:1000")
        assertNotNull(d.view("Choose the word"))
        d.then("back;click:card_listen;wait:1000")
        assertNotNull(d.view("btn_micro"))
        // each word skipped: the next page shows its own word, through the last
        for (page in 2..4) {
            d.then("click:btn_ignore;wait:1000")
            assertEquals("$page/4", text("tv_current"))
            assertTrue(text("tv_word").isNotEmpty())
        }

        // the word's own page: dictionary meaning and example, spoken by text-to-speech
        d.then("back;click:Agenda;wait:3000")
        assertEquals("Agenda", text("tv_word_head"))
        assertNotNull(d.view("The agenda was shared with everyone."))
        // J19: the dictionary's US and UK pronunciations head the page; the microphone opens the sheet to record one's own
        assertEquals("[🇺🇸 əˈdʒɛndə]", text("tv_pro_us"))
        assertEquals("[🇬🇧 əˈdʒendə]", text("tv_pro_uk"))
        d.then("click:iv_micro;wait:500")
        assertTrue(d.view("btn_hear")!!.width > 0)
        d.then("back;wait:500")
        // the image icon searches pictures of the word: the server's three
        d.then("click:iv_image;wait:2000")
        assertEquals(3, (d.view("rv_notebook") as RecyclerView).adapter!!.itemCount)
        d.then("back;wait:500")
        // the example's speaker opens the voice settings; the device voice (first US voice) reads it
        d.then("click:iv_speak_example")
        assertEquals("US: Device voice", text("tv_title_us"))
        assertTrue(d.view("tv_des_us")!!.top >= d.view("tv_title_us")!!.bottom)
        (d.view("rv_us") as RecyclerView).getChildAt(0).performClick()
        d.then("wait:500")
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        assertEquals("The agenda was shared with everyone.", shadowOf(tts).lastSpokenText)
        // the synonyms tab lists the theory's synonyms of the word
        d.then("back;wait:500;click:Synonyms;wait:500")
        assertNotNull(d.view("Schedule, programme"))
    }

    private fun card(word: String): View = d.view(word)!!.parent as View

    /** A finger lifted on a spinner opens its list. */
    private fun tap(spinner: View) = spinner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    private fun fill(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    @Test
    fun chooseWordGameMarksAWrongAnswerRedAndShowsTheRightOne() {
        val activity = d.run("wait:5000;click:btn_close;click:Vocabulary and grammar;wait:2000;click:card_choose_word;wait:1000")
        val red = ContextCompat.getColor(activity, R.color.colorRed)
        val right = ContextCompat.getColor(activity, R.color.colorGray_9)

        fun page(): ChooseWordGameFragment {
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val game = host.childFragmentManager.primaryNavigationFragment as PracticeGameFragment
            return game.childFragmentManager.findFragmentById(R.id.fragment_question) as ChooseWordGameFragment
        }

        // a wrong word: it turns red and the right word is shown
        var answer = page().currentWord!!.word!!
        val wrong = page().wordList!!.first { !it.word.equals(answer, true) }.word!!
        d.then("click:$wrong")
        assertEquals(red, fill(card(wrong)))
        assertEquals(right, fill(card(answer)))
        // a second tap changes nothing; the check button goes on to the next word
        d.then("click:$answer")
        assertEquals(red, fill(card(wrong)))
        d.then("click:btn_start;wait:1000")
        assertEquals("2/4", text("tv_current"))

        // the right word: shown right, nothing red
        answer = page().currentWord!!.word!!
        d.then("click:$answer")
        assertEquals(right, fill(card(answer)))
        val others = page().wordList!!.map { it.word!! }.filter { !it.equals(answer, true) }
        assertFalse(others.any { fill(card(it)) == red })
    }
}
