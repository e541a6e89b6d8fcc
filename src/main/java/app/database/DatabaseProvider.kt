/*
 * Gives synchronous Room access to three separate databases: saved questions, history entries and
 * local vocabulary. Each database is built lazily as a singleton with main-thread queries allowed.
 * Writes run the DAO's insertion or update adapter between beginTransaction and endTransaction.
 * Reads bind a RoomSQLiteQuery, run it through Room's query helper, and map two columns into an
 * item, always closing the cursor and releasing the query afterwards. Many one-line methods
 * forward to these under other names. The companion holds unrelated static helpers for saved
 * state, navigation types and a cached wrapper, and the remaining overrides create bitmaps,
 * rethrow, pass values through or do nothing.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import app.banner.events.ImageClickListener
import app.binding.BitmapPoolListener
import app.common.ChildrenTypeToken
import app.data.store.HistoryDbItem
import app.media.decode.QuestionSaveRecord
import app.vocab.local.VocabLocalDBItem
import b2.v_2
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryCursor
import androidx.navigation.NavType
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB
import org.xmlpull.v1.XmlPullParserException
import app.binding.a_2
import app.binding.b_2
import app.binding.e0_2
import app.binding.g_2

/**
 * Holds no fields; every database method takes a Context per call and reaches the shared
 * singletons, so separate instances all see the same data.
 */
open class DatabaseProvider() : ImageClickListener, BitmapPoolListener, ChildrenTypeToken, b_2 {

    /**
     * The type argument is not stored, so this behaves exactly like the no-argument constructor.
     */
    constructor(type: Int) : this()

    fun saveQuestion(context: Context, question: QuestionSaveRecord){
        // Opens or reuses the question database and hands the whole record to the DAO's
        // runTransaction.
        getQuestionSaveDatabase(context).questionSaveDao().runTransaction(question)
    }

    fun getQuestionById(context: Context, id: String): QuestionSaveRecord? {
        return getQuestionSaveDatabase(context).questionSaveDao().findQuestionById(id)
    }

    fun saveHistory(context: Context, history: HistoryDbItem){
        val historyDao = getHistoryDatabase(context).historyDao()
        // The cast fails with ClassCastException if the DAO's database is not a v_2.
        val database = historyDao.database as v_2
        // The assert runs before beginTransaction, so a call from inside a suspending transaction
        // is rejected before any write starts.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            historyDao.insertionAdapter.insert(history)
            database.setTransactionSuccessful()
        } finally {
            // Runs even when insert throws; because setTransactionSuccessful was then skipped,
            // SQLite rolls the insert back instead of committing it.
            database.endTransaction()
        }
    }

    fun getHistoryById(context: Context, id: String): HistoryDbItem? {
        val historyDao = getHistoryDatabase(context).historyDao()
        // The argument count of 1 matches the single placeholder bound on the next line.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM history_db WHERE idHistory = ?", 1)
        query.bindString(1, id)
        val database = historyDao.database as v_2
        database.assertNotSuspendingTransaction()
        val cursor = queryCursor(database, query, false, null)
        return try {
            // Both column indexes are resolved before moveToFirst, so a missing column throws
            // IllegalArgumentException even when no row matches.
            val idIndex = getColumnIndexOrThrow(cursor, "idHistory")
            val dataIndex = getColumnIndexOrThrow(cursor, "data_json")
            // Only the first row is read; a NULL column becomes a null field rather than an error.
            if (cursor.moveToFirst()) {
                val idHistory = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                val dataJson = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                HistoryDbItem(idHistory, dataJson)
            } else {
                null
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen here so both are freed even
            // if mapping a row throws.
            cursor.close()
            query.release()
        }
    }

    fun saveVocab(context: Context, vocab: VocabLocalDBItem){
        // Decides insert versus update. No row, or a row whose dataJson is NULL, takes the insert
        // path; a row with any stored JSON is updated. For example, if "apple" is stored with
        // non-null JSON, saving "apple" again goes through updateAdapter.
        val vocabExist = getVocabByWord(context, vocab.word)
        // The lookup and the write below run as separate steps, not inside one transaction.
        if(vocabExist?.dataJson == null){
            val vocabLocalDao = getVocabLocalDatabase(context).vocabLocalDao()
            val database = vocabLocalDao.database as v_2
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                vocabLocalDao.insertionAdapter.insert(vocab)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } else {
            val vocabLocalDao = getVocabLocalDatabase(context).vocabLocalDao()
            val database = vocabLocalDao.database as v_2
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                vocabLocalDao.updateAdapter.handle(vocab)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    fun getVocabByWord(context: Context, word: String): VocabLocalDBItem? {
        val vocabLocalDao = getVocabLocalDatabase(context).vocabLocalDao()
        // Same read pattern as getHistoryById, applied to the vocabulary table and its word
        // column.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM vocabLocal_db_v2 WHERE word = ?", 1)
        query.bindString(1, word)
        val database = vocabLocalDao.database as v_2
        database.assertNotSuspendingTransaction()
        val cursor = queryCursor(database, query, false, null)
        return try {
            val wordIndex = getColumnIndexOrThrow(cursor, "word")
            val dataIndex = getColumnIndexOrThrow(cursor, "data_json")
            if (cursor.moveToFirst()) {
                val foundWord = if (cursor.isNull(wordIndex)) null else cursor.getString(wordIndex)
                val dataJson = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                VocabLocalDBItem(foundWord, dataJson)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun findWordsByList(context: Context, wordList: List<String?>): ArrayList<VocabLocalDBItem> {
        val vocabLocalDao = getVocabLocalDatabase(context).vocabLocalDao()
        // One placeholder per requested word.
        val builder = StringBuilder("SELECT * FROM vocabLocal_db_v2 WHERE word IN (")
        // For example, three words build "... WHERE word IN (?,?,?)" and acquire the query with 3
        // arguments. An empty list appends no placeholder, so the statement ends in "IN ()" with 0
        // arguments.
        val size = wordList.size
        for (i in 0 until size) {
            builder.append("?")
            if (i < size - 1) {
                builder.append(",")
            }
        }
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        // SQLite argument indexes start at 1, not 0.
        var index = 1
        for (word in wordList) {
            if (word == null) {
                // A null entry binds NULL, and word IN (NULL) never compares true in SQL, so null
                // entries match no row.
                query.bindNull(index)
            } else {
                query.bindString(index, word)
            }
            index++
        }
        val database = vocabLocalDao.database as v_2
        database.assertNotSuspendingTransaction()
        val cursor = queryCursor(database, query, false, null)
        return try {
            val wordIndex = getColumnIndexOrThrow(cursor, "word")
            val dataIndex = getColumnIndexOrThrow(cursor, "data_json")
            // Rows come back in the order SQLite returns them, not the order of wordList. Repeated
            // words in wordList still yield each stored row once, and words without a row are
            // simply absent.
            val result = ArrayList<VocabLocalDBItem>(cursor.count)
            while (cursor.moveToNext()) {
                val foundWord = if (cursor.isNull(wordIndex)) null else cursor.getString(wordIndex)
                val dataJson = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                result.add(VocabLocalDBItem(foundWord, dataJson))
            }
            result
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getQuestionSaveDatabase(context: Context): QuestionSaveDB {
        // The first read skips locking once the instance exists. The re-check inside the lock
        // returns the instance another thread just built, so only one database gets built.
        return QuestionSaveDB.instance ?: synchronized(QuestionSaveDB::class.java) {
            QuestionSaveDB.instance?.let { return it }
            // applicationContext is used so the singleton does not keep a passed Activity alive.
            val builder = Room.databaseBuilder(context.applicationContext, QuestionSaveDB::class.java, "QuestionSave-db")
            builder.allowMainThreadQueries()
            val instance = builder.build() as QuestionSaveDB
            QuestionSaveDB.instance = instance
            instance
        }
    }

    fun getHistoryDatabase(context: Context): HistoryDB {
        // Logs on every call, including calls that return the cached instance.
        Log.d("test database", "initialized")
        return HistoryDB.instance ?: synchronized(HistoryDB::class.java) {
            HistoryDB.instance?.let { return it }
            val builder = Room.databaseBuilder(context.applicationContext, HistoryDB::class.java, "History-db")
            builder.allowMainThreadQueries()
            val instance = builder.build() as HistoryDB
            HistoryDB.instance = instance
            instance
        }
    }

    fun getVocabLocalDatabase(context: Context): VocabLocalDB {
        return VocabLocalDB.instance ?: synchronized(VocabLocalDB::class.java) {
            VocabLocalDB.instance?.let { return it }
            val builder = Room.databaseBuilder(context.applicationContext, VocabLocalDB::class.java, "VocabLocal-db-v2")
            builder.allowMainThreadQueries()
            val instance = builder.build() as VocabLocalDB
            VocabLocalDB.instance = instance
            instance
        }
    }
    // The names the callers use for the same reads and writes.
    fun insert(context: Context, history: HistoryDbItem) = saveHistory(context, history)

    fun findById(context: Context, id: String): HistoryDbItem? = getHistoryById(context, id)

    /**
     * Despite its name, this looks up by id with the same query as getHistoryById.
     */
    fun findByTime(context: Context, id: String): HistoryDbItem? = getHistoryById(context, id)

    fun getHistory(context: Context, id: String): HistoryDbItem? = getHistoryById(context, id)

    fun getHistoryItem(context: Context, id: String): HistoryDbItem? = getHistoryById(context, id)

    fun getItem(context: Context, id: String): HistoryDbItem? = getHistoryById(context, id)

    fun findSave(context: Context, id: String): QuestionSaveRecord? = getQuestionById(context, id)

    fun getSavedQuestion(context: Context, id: String): QuestionSaveRecord? = getQuestionById(context, id)

    fun getQuestionSaveDB(context: Context): QuestionSaveDB = getQuestionSaveDatabase(context)

    fun getInstance(context: Context): QuestionSaveDB = getQuestionSaveDatabase(context)

    fun insert(context: Context, vocab: VocabLocalDBItem) = saveVocab(context, vocab)

    fun save(context: Context, vocab: VocabLocalDBItem) = saveVocab(context, vocab)

    fun getVocabByWords(context: Context, wordList: ArrayList<String>): ArrayList<VocabLocalDBItem> =
        findWordsByList(context, ArrayList<String?>(wordList))

    fun getListVocabLocal(context: Context, wordList: ArrayList<String>): ArrayList<VocabLocalDBItem> =
        getVocabByWords(context, wordList)

    /** The words of wordList that have a local entry. */
    fun filterWords(context: Context, wordList: ArrayList<String>): List<String> =
        getVocabByWords(context, wordList).map { it.word }

    companion object {
        // Runs the migrations, then every collected clean-up; clean-up failures are combined and rethrown.
        @JvmStatic
        suspend fun invokeAllSuspend(provider: DatabaseProvider, migrations: List<*>, api: e0_2) {
            // For example, with clean-ups A, B and C where B throws X and C throws Y, A, B and C
            // all still run, then X is thrown with Y attached as suppressed.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.a(g_2(migrations, cleanUps, null))
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (throwable: Throwable) {
                    val current = failure
                    if (current == null) {
                        failure = throwable
                    } else {
                        current.addSuppressed(throwable)
                    }
                }
            }
            failure?.let { throw it }
        }

        @JvmStatic
        fun of(context: Context): SupportSQLiteOpenHelper.Configuration.Builder {
            // Returns a fresh, unconfigured builder on each call; the caller must set the
            // remaining configuration before building it.
            return SupportSQLiteOpenHelper.Configuration.builder(context)
        }


        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun TypedValue.resolveTypedValue(current: NavType<*>?, new: NavType<*>, typeNameCurrent: String, typeNameNew: String): NavType<*> {
            if (current != null && current !== new) {
                throw XmlPullParserException("Type is $typeNameCurrent but found $typeNameNew: ${data}")
            }
            return current ?: new
        }


        @JvmStatic
        fun durableRecreation(owner: SavedStateRegistryOwner): SavedStateRegistryController = SavedStateRegistryController.create(owner)


        @JvmStatic
        fun restoreStateMap(inState: Bundle?, internalState: Bundle?): SavedStateHandle {
            if (inState == null) {
                return if (internalState == null) {
                    SavedStateHandle()
                } else {
                    val savedStateMap = HashMap<String, Any?>()
                    for (key in internalState.keySet()) {
                        val savedState = internalState[key]
                        savedStateMap[key] = savedState
                    }
                    SavedStateHandle(savedStateMap)
                }
            }
            val keys = inState.getParcelableArrayList<Parcelable>("keys")
            val values = inState.getParcelableArrayList<Parcelable>("values")
            // Throws IllegalStateException when either the "keys" or "values" list is missing or
            // their sizes differ. A key that is not a String then fails at the cast below.
            check(!(keys == null || values == null || keys.size != values.size)) { "Invalid bundle passed as restored state" }
            // LinkedHashMap keeps the keys in their saved order, pairing keys[i] with values[i].
            val map: MutableMap<String, Any?> = LinkedHashMap()
            for (i in keys.indices) {
                map[keys[i] as String] = values[i]
            }
            return SavedStateHandle(map)
        }


        @JvmStatic
        fun getCachedDatabaseHolder(refHolder: td.c_2, database: SQLiteDatabase): g2.c_2 {
            // Reuses the object held in refHolder.O while its N equals this database. Otherwise,
            // including on the first call when O is null, it builds a new one from the database
            // and stores it back.
            var wrapper = refHolder.O as g2.c_2?

            // Invalidate the cached instance if the database has been recreated.
            if (wrapper == null || wrapper.N != database) {
                wrapper = g2.c_2(database)
                refHolder.O = wrapper
            }
            return wrapper
        }
    }

    fun wrapInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): InputConnection? {
        // Returns the connection unchanged; editorInfo is not read.
        return inputConnection
    }

    fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>? {
        // Returns the same array, or null, without changing any filter.
        return filters
    }

    fun setSpellCheckEnabled(enabled: Boolean) {
    }

    fun setCapsEnabled(enabled: Boolean) {
    }

    fun setPredictionEnabled(enabled: Boolean) {
    }

    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return keyListener
    }

    fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    fun isComposing(): Boolean {
        // Always reports no composing text.
        return false
    }

    fun setSuggestionsEnabled(enabled: Boolean) {
    }

    fun clearComposingText() {
    }

    fun isAutoCorrectEnabled(): Boolean {
        // Always reports auto-correct as off, whatever the setters above were given.
        return false
    }

    override fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // Creates a new bitmap on every call, with no reuse of recycled ones.
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        // Frees the bitmap's pixel memory; drawing or reading that bitmap afterwards fails.
        bitmap.recycle()
    }

    override fun onImage(url: String?) {

    }

    override fun isDebugMode(): Boolean {
        return false
    }

    override fun onTrimMemoryLevel(memory: Int) {

    }

    override fun e(exception: a_2): Any {
        // Rethrows the exception it is given, so it never returns a value despite its Any return
        // type.
        throw exception
    }

    override fun allocateBitmapDirect(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // Behaves the same as allocateBitmap, creating a new bitmap of the given size and config
        // each time.
        return Bitmap.createBitmap(width, height, config)
    }

    override fun flushPendingWork() {
    }
}
