/*
 * Builds a small theory database file before each test, then reads it through TheoryDbHelper. The
 * tests count and page the words of a level, look up one word and its example, and look up words
 * whose meanings are null or empty. The file is written to filesDir under theory_db_name, the
 * location the helper reads from.
 */
package app.theory.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.belmevex.migiitoeic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The theory database as the theory screens read it: words by level and page, one word, examples. */
@RunWith(RobolectricTestRunner::class)
class TheoryDbHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun unzippedDatabase() {
        val file = File(context.filesDir, context.getString(R.string.theory_db_name))
        // Deleting the file first makes every test start from the same rows.
        file.delete()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE words (id INTEGER, word TEXT, pronounce TEXT, level INTEGER, short_mean TEXT, means TEXT, snym TEXT)")
            db.execSQL("CREATE TABLE examples (id INTEGER, e TEXT, m TEXT)")
            // One noun meaning that cites example 7; every inserted word shares it.
            val means = "[{\"kind\":\"noun\",\"means\":[{\"mean\":\"a plan\",\"examples\":[7]}]}]"
            for (i in 1..25) {
                // Words 1 to 22 are level 1 and words 23 to 25 are level 2.
                db.execSQL("INSERT INTO words VALUES (?, ?, '', ?, '', ?, '')", arrayOf<Any>(i, "word$i", if (i <= 22) 1 else 2, means))
            }
            db.execSQL("INSERT INTO examples VALUES (7, 'We made a plan.', '')")
        }
    }

    @Test
    fun wordsOfALevelArePagedByRowOffset() {
        val helper = TheoryDbHelper(context)
        // 22 of the 25 words belong to level 1.
        assertEquals(22, helper.countVocabByLevel(context, 1))
        val page = helper.getVocabByLevel(context, 1, 20, 20)
        // offset 20, at most 20 rows: the last two words of level 1
        assertEquals(listOf("word21", "word22"), page.map { (it as com.belmevex.migiitoeic.model.theory.TheoryVocabObject).word })
    }

    @Test
    fun aWordIsFoundWhateverItsCaseWithTheKindOfItsFirstMeaning() {
        val helper = TheoryDbHelper(context)
        // The upper-case lookup finds word3, and its kind comes from the first meaning's kind.
        val vocab = helper.getSavedVocabByWord(context, "WORD3")!!
        assertEquals("word3", vocab.word)
        assertEquals("noun", vocab.kindWord)
        assertEquals("We made a plan.", helper.getExampleById(context, 7)!!.e)
        // A word that is not stored gives null rather than an empty object.
        assertNull(helper.getSavedVocabByWord(context, "missing"))
    }

    @Test
    fun aWordWithoutMeaningsIsFoundWithoutAKind() {
        // Flags 0 open the existing file for reading and writing, to add rows after setup.
        SQLiteDatabase.openDatabase(File(context.filesDir, context.getString(R.string.theory_db_name)).path, null, 0).use { db ->
            db.execSQL("INSERT INTO words VALUES (26, 'plain', '', 1, '', NULL, '')")
            db.execSQL("INSERT INTO words VALUES (27, 'bare', '', 1, '', '[]', '')")
        }
        val helper = TheoryDbHelper(context)
        // NULL means leave the word without a kind, and '[]' still lets the word be found.
        assertNull(helper.getSavedVocabByWord(context, "plain")!!.kindWord)
        assertEquals("bare", helper.getVocabByWord(context, "bare")!!.word)
    }
}
