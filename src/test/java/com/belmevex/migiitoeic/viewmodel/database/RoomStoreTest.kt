/*
 * Robolectric checks of three database helpers, run against the application context: each test
 * writes items through one helper and reads them back through that helper's lookups, so the
 * assertions compare stored values by their keys.
 */
package com.belmevex.migiitoeic.viewmodel.database

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.data.store.HistoryDbItem
import app.vocab.local.VocabLocalDBItem
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import question.cache.QuestionDBItem

/** The Room databases store and return items through the helpers their callers use. */
@RunWith(RobolectricTestRunner::class)
class RoomStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun historyIsStoredAndReadBackByItsId() {
        HistoryDB.saveHistory(context, HistoryDbItem("1700000000", "{\"score\":650}"))
        assertEquals("{\"score\":650}", HistoryDB.lock.findById(context, "1700000000")?.dataJson)
        // An id that was never saved reads back as null.
        assertNull(HistoryDB.getHistory(context, "1"))
    }

    @Test
    fun questionCacheReplacesTheEntryOfAType() {
        QuestionDB.insertQuestion(context, QuestionDBItem("question_exam", "[1]"))
        QuestionDB.insertItem(context, QuestionDBItem("question_exam", "[2]"))
        // Two writes under the same type leave one entry, holding the later data.
        assertEquals("[2]", QuestionDB.getItem(context, "question_exam")?.dataJson)
        // An update of a type that is not stored adds nothing.
        QuestionDB.updateDataById(context, QuestionDBItem("result_practice", "x"))
        assertNull(QuestionDB.getItem(context, "result_practice"))
    }

    @Test
    fun localVocabularyInsertsThenUpdatesAndFindsByList() {
        VocabLocalDB.saveVocab(context, VocabLocalDBItem("apple", "{\"note\":\"a\"}"))
        VocabLocalDB.saveVocab(context, VocabLocalDBItem("apple", "{\"note\":\"b\"}"))
        // The list holds a null and an unsaved word, and only the saved word comes back.
        val found = VocabLocalDB.findWordsByList(context, arrayListOf("apple", null, "pear"))
        // One item, with the second note: the repeated save updated the apple entry instead of
        // adding a new one.
        assertEquals(listOf("{\"note\":\"b\"}"), found.map { it.dataJson })
    }
}
