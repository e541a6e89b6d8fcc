/*
 * Shows the detail page for one word. onCreateView builds the view binding once or reuses it, and
 * onViewCreated, guarded to run once per instance, either shows a no-result message or starts
 * loading. The TYPE_FRAGMENT argument picks the loading path: type 0 hands the word to
 * WordSearcher with WordExistCheckCallback, while type 1 reads meanings, examples and synonyms
 * from the local theory database before a WordSearcher lookup. showResultTabs turns a
 * ValdeToObject.Result into three child tabs, fed through class-level JSON fields and shared
 * callback objects. Speech uses a TextToSpeech engine that onDestroyView shuts down and speakWord
 * rebuilds on demand; a speed dialog is guarded by speakPending.
 */
package com.belmevex.migiitoeic.view.fragment.part.detail_word

import adapters.PeopleSpeakAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.ui.binding.ExamComponentFactory
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.theory.TheoryExampleObject
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.theory.db.TheoryDbHelper
import app.valdeto.AutoSpeakToggleListener
import app.valdeto.ValdeToClickListener
import app.valdeto.ValdeToInitListener
import app.valdeto.ValdeToRunnable
import app.valdeto.ValdeToSpeakCallback
import app.valdeto.MeansListTypeToken
import app.valdeto.MeansListTypeToken as PronounceMeansListTypeToken
import app.valdeto.SnymListTypeToken as PronounceSnymListTypeToken
import app.valdeto.SimpleSentencesFragment
import app.valdeto.SnymListTypeToken
import app.valdeto.SpeakPopupHelper
import app.valdeto.SynonymFragment
import app.valdeto.VocabularyWordFragment
import app.valdeto.WordDetailLoadCallback
import app.valdeto.WordExistCheckCallback
import app.audio.DialogFactory
import layout.ContentBinding
import dispatch.CallbackDispatcher
import app.adapter.ExamPagerAdapter
import ui.GlobalLayoutHandler
import app.language.AudioPlayer
import util.WordSearcher
import java.util.ArrayList
import java.util.Locale

class ValdeToFragment : BaseFragment() {
    /**
     * Kept when the view is destroyed, so a recreated view reuses the same views and listeners
     * instead of inflating again; it is null only until the first successful onCreateView.
     */
    @JvmField var binding: ExamComponentFactory? = null
    @JvmField var pagerAdapter: ExamPagerAdapter? = null
    @JvmField var peopleSpeakAdapter: PeopleSpeakAdapter? = null
    @JvmField var speakers: ArrayList<com.belmevex.migiitoeic.model.practice.PeopleSpeak>? = null
    // The app bar is fully expanded (AutoSpeakToggleListener) and its height (GlobalLayoutHandler).
    @JvmField var autoSpeak = false
    @JvmField var savedOffset = 0
    @JvmField var audioPlayer: AudioPlayer? = null
    /**
     * onDestroyView shuts this down and sets it to null; speakWord checks for null and builds a
     * new engine, so callers need not track whether the view was destroyed.
     */
    @JvmField var tts: TextToSpeech? = null
    /**
     * Filled from the WORD argument in onCreate. toString is called on a nullable value, so a
     * missing argument yields the text "null" rather than an empty string, and the empty check in
     * onViewCreated only catches an explicitly empty word.
     */
    var word: String = ""
    /**
     * Chooses the loading path in onViewCreated: DEFAULT_TYPE (0) starts a WordSearcher check and
     * 1 runs loadTheoryMeans. Any other value loads nothing, while audio and listeners are still
     * set up.
     */
    private var fragmentType: Int = DEFAULT_TYPE
    private var tabCount: Int = 0
    private var wordList: ArrayList<Any>? = null
    private var readyFlag = true
    /**
     * Set just before the speak dialog is shown, and blocks further dialogs while set; within this
     * class it is cleared only when show throws IllegalStateException.
     */
    @JvmField var speakPending = false

    /**
     * These callback objects are created once per fragment and handed to the child tabs in
     * showResultTabs and to the dialog in speakWithDialog, so every tab reports back through the
     * same instances.
     */
    val clickCallback = CallbackDispatcher(this, 1)
    val speakPopupHelper = SpeakPopupHelper(this)
    val speakDoneCallback = ValdeToSpeakCallback(this, 0)
    val detailSpeakCallback = ValdeToSpeakCallback(this, 0)
    val speakCallbackAlt = CallbackDispatcher(this, 1)
    val pendingCallback = CallbackDispatcher(this, 1)
    val itemCallback = ValdeToSpeakCallback(this, 3)
    val itemCallbackB = ValdeToSpeakCallback(this, 2)
    val popupHelperAlt = SpeakPopupHelper(this)
    val audioStateCallback = ValdeToSpeakCallback(this, 1)
    val dialogCloseCallback = ValdeToSpeakCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, word stays empty and fragmentType stays DEFAULT_TYPE, so
        // onViewCreated shows the no-result text.
        arguments?.let {
            word = it.getString("WORD").toString()
            fragmentType = it.getInt("TYPE_FRAGMENT", DEFAULT_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate only on the first call; later calls return the stored root after detaching it.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_detail_word, container, false)
            // Tracks the view that could not be found, for the error message
            var id = R.id.app_bar
            // Each id is assigned before its lookup. When a lookup gives null, return@bind leaves
            // the block early, binding stays null and id still names the view that failed.
            run bind@{
                val appBar = c_2.e(view, id) as AppBarLayout? ?: return@bind
                id = R.id.btn_back
                val btnBack = c_2.e(view, id) as ImageView? ?: return@bind
                // The inflated root itself is the CoordinatorLayout, and it is passed to the
                // binding in two positions.
                val rootLayout = view as CoordinatorLayout
                id = R.id.item_view_list_speaker
                val speakerView = c_2.e(view, id) as View? ?: return@bind
                val speakerBinding = ContentBinding.bind(speakerView)
                id = R.id.layout_tool_bar
                val toolBarLayout = c_2.e(view, id) as RelativeLayout? ?: return@bind
                id = R.id.pb_loading
                val pbLoading = c_2.e(view, id) as ProgressBar? ?: return@bind
                id = R.id.relative_waiting
                val relativeWaiting = c_2.e(view, id) as RelativeLayout? ?: return@bind
                id = R.id.tab_layout
                val tabLayout = c_2.e(view, id) as TabLayout? ?: return@bind
                id = R.id.tool_bar
                val toolBar = c_2.e(view, id) as Toolbar? ?: return@bind
                id = R.id.tv_no_word
                val tvNoWord = c_2.e(view, id) as TextView? ?: return@bind
                id = R.id.tv_title
                val tvTitle = c_2.e(view, id) as TextView? ?: return@bind
                id = R.id.view_pager
                val viewPager = c_2.e(view, id) as ViewPager? ?: return@bind
                binding = ExamComponentFactory(
                    rootLayout, appBar, btnBack, rootLayout, speakerBinding, toolBarLayout,
                    pbLoading, relativeWaiting, tabLayout, toolBar, tvNoWord, tvTitle, viewPager
                )
            }
            // binding is still null here only when a lookup failed; the message then carries that
            // view's resource name, for example the entry for R.id.tab_layout when that view is
            // absent.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // Detach the kept view from its old parent before it is shown again
            ((binding!!.cardFirst as CoordinatorLayout).parent as? ViewGroup)?.removeView(binding!!.cardFirst as CoordinatorLayout)
        }

        return binding!!.cardFirst as CoordinatorLayout
    }

    /**
     * Stops speech and frees the engine before the view goes. The binding survives, so only tts
     * needs rebuilding later, which speakWord does lazily.
     */
    override fun onDestroyView() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same view is reused after recreation, so this guard stops the listeners below from
        // being attached a second time.
        if (!isReady) {
            isReady = true
            setNavController(Navigation.findNavController(view))

            // Pads the root by the stored status bar height so content starts below it; a height
            // of zero or less leaves the padding as it is.
            if (prefs.getStatusBarHeight() > 0) {
                (binding!!.cardSecond as CoordinatorLayout).setPadding(0, prefs.getStatusBarHeight(), 0, 0)
            }

            (binding!!.subtitleText as AppBarLayout).viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(7, this))
            (binding!!.subtitleText as AppBarLayout).addOnOffsetChangedListener(AutoSpeakToggleListener(this))
            // With a word present, hide the pager and the message view, show imageSecond, and put
            // the word in the title until a result is loaded.
            if (word.isNotEmpty()) {
                (binding!!.totalText as ViewPager).visibility = View.GONE
                (binding!!.titleView as TextView).visibility = View.GONE
                (binding!!.imageSecond as RelativeLayout).visibility = View.VISIBLE
                (binding!!.countText as TextView).text = word.substring(0, 1).uppercase(Locale.ROOT) + word.substring(1)

                when (fragmentType) {
                    DEFAULT_TYPE -> {
                        if (isAdded) {
                            val language = requireContext().getString(R.string.language)
                            // The language comes from a string resource, and
                            // WordExistCheckCallback receives that same value along with the
                            // search result.
                            WordSearcher(0, 0).search(language, word, WordExistCheckCallback(this, language), null)
                        }
                    }

                    1 -> {
                        loadTheoryMeans()
                    }
                }

                // The TTS init listener here is given 1, while speakWord passes 0 when it rebuilds
                // the engine.
                audioPlayer = AudioPlayer(requireActivity(), this)
                tts = TextToSpeech(requireContext(), ValdeToInitListener(this, 1))

                (binding!!.imageFirst as ImageView).setOnClickListener(ValdeToClickListener(this, 0))
                (binding!!.cardThird as ContentBinding).root.visibility = View.GONE

                ((binding!!.cardThird as ContentBinding).speakerRow as RelativeLayout).setOnClickListener(ValdeToClickListener(this, 1))
            } else {
                (binding!!.totalText as ViewPager).visibility = View.GONE
                // Empty word: hide the pager and imageSecond and format the word into the
                // not_result text.
                val titleView = binding!!.titleView as TextView
                titleView.visibility = View.VISIBLE
                (binding!!.imageSecond as RelativeLayout).visibility = View.GONE
                titleView.text = String.format(getString(R.string.not_result), word)
            }
        }
    }

    /**
     * QUEUE_FLUSH drops anything still queued so the newest text is heard at once. The rate is
     * read from preferences on each call, so a changed speed applies to the next word.
     */
    fun speakWord(s: String) {
        if (tts == null) {
            tts = TextToSpeech(requireContext(), ValdeToInitListener(this, 0))
        }
        tts!!.setSpeechRate(prefs.getSpeedAudio())
        tts!!.speak(s, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    /**
     * Builds a Result for word from local theory data, attaches the given pronounce, then posts
     * ValdeToRunnable with it. A word missing from the database shows the not_result text instead,
     * and nothing is posted. The method does nothing when the fragment is not added.
     */
    fun loadPronounceDetail(pronounce: ValdeToObject.Pronounce?) {
        if (isAdded) {
            // This helper is only closed after the synonym step; the lookups themselves go through
            // static calls.
            val db = TheoryDbHelper(requireContext())
            val vocabObject = TheoryDbHelper.getVocabByWordLocal(requireContext(), word)
            if (vocabObject != null) {
                val result = ValdeToObject.Result()

                // A means value that fails to parse is treated like an empty list: result.content
                // stays unset and the method carries on to synonyms.
                if ((vocabObject.means?.isNotEmpty() == true)) {
                    val listType = PronounceMeansListTypeToken().type
                    val value: List<TheoryVocabObject.MeansList>? = try {
                        Gson().fromJson<List<TheoryVocabObject.MeansList>>(vocabObject.means, listType)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (!value.isNullOrEmpty()) {
                        val contentList = ArrayList<ValdeToObject.ContentDetail>()
                        // Each MeansList becomes a ContentDetail with its kind, each mean a Mean
                        // with its text, and each example id an Example. For instance, one kind
                        // with two means holding 3 and 0 ids gives one ContentDetail, two Means
                        // and three Examples.
                        value.forEach { item ->
                            val contentObject = ValdeToObject.ContentDetail()
                            val meansList = ArrayList<ValdeToObject.Mean>()
                            val means = item.means
                            if (!means.isNullOrEmpty()) {
                                means.forEach { i ->
                                    val meanObject = ValdeToObject.Mean()
                                    val exampleList = ArrayList<ValdeToObject.Example>()
                                    val examples = i.examples
                                    if (!examples.isNullOrEmpty()) {
                                        // Every id adds an Example even when no row matches, so
                                        // the example count equals the id count; e and m stay
                                        // unset for ids with no row.
                                        examples.forEach { id ->
                                            val exampleObject = ValdeToObject.Example()
                                            // The database is opened and closed once per example
                                            // id, not once per word.
                                            val database = TheoryDbHelper.openTheoryDatabase(requireContext())
                                            var example: TheoryExampleObject? = null
                                            if (database != null) {
                                                val cursor = database.rawQuery(
                                                    "SELECT * FROM examples WHERE id == $id LIMIT 1", null
                                                )
                                                // LIMIT 1 means the loop reads at most one row. On
                                                // an empty cursor, isAfterLast is already true after
                                                // moveToFirst, so the loop is skipped and example
                                                // stays null.
                                                cursor.moveToFirst()
                                                while (!cursor.isAfterLast) {
                                                    example = TheoryExampleObject(
                                                        cursor.getInt(cursor.getColumnIndex("id")),
                                                        cursor.getString(cursor.getColumnIndex("e")),
                                                        cursor.getString(cursor.getColumnIndex("m"))
                                                    )
                                                    cursor.moveToNext()
                                                }
                                                cursor.close()
                                                database.close()
                                            }
                                            if (example != null) {
                                                exampleObject.e = example.e
                                                exampleObject.m = example.m
                                            }
                                            exampleList.add(exampleObject)
                                        }
                                    }
                                    meanObject.examples = exampleList
                                    meanObject.mean = i.mean
                                    meansList.add(meanObject)
                                }
                            }
                            contentObject.kind = item.kind
                            contentObject.means = meansList
                            contentList.add(contentObject)
                        }
                        result.content = contentList
                    }
                }

                // A parse failure here only logs, leaving result.snym as it was and keeping the
                // content built above.
                if (vocabObject.snym.isNotEmpty()) {
                    val listType = PronounceSnymListTypeToken().type
                    try {
                        result.snym = Gson().fromJson(vocabObject.snym, listType)
                    } catch (e: JsonSyntaxException) {
                        Log.d("check_convert", "convert error snym")
                    }
                }

                db.close()
                result.pronounce = pronounce
                // Delivery waits 700 ms and runs on the main thread, whatever thread called this
                // method.
                Handler(Looper.getMainLooper()).postDelayed(ValdeToRunnable(this, result, 0), 700L)
            } else {
                (binding!!.totalText as ViewPager).visibility = View.GONE
                val titleView = binding!!.titleView as TextView
                titleView.visibility = View.VISIBLE
                (binding!!.imageSecond as RelativeLayout).visibility = View.GONE
                titleView.text = String.format(getString(R.string.not_result), word)
            }
        }
    }

    /**
     * Builds the same Result shape as loadPronounceDetail, but through a TheoryDbHelper instance.
     * Instead of posting the result, it passes it into WordDetailLoadCallback for a WordSearcher
     * lookup. The database is closed on both branches before the lookup or the UI update.
     */
    fun loadTheoryMeans() {
        if (!isAdded) return
        val db = TheoryDbHelper(requireContext())
        val vocabObject = db.getVocabByWord(requireContext(), word)
        if (vocabObject != null) {
            val result = ValdeToObject.Result()

            if ((vocabObject.means?.isNotEmpty() == true)) {
                val listType = MeansListTypeToken().type
                val value: List<TheoryVocabObject.MeansList>? = try {
                    Gson().fromJson<List<TheoryVocabObject.MeansList>>(vocabObject.means, listType)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (!value.isNullOrEmpty()) {
                    val contentList = ArrayList<ValdeToObject.ContentDetail>()
                    value.forEach { item ->
                        val contentObject = ValdeToObject.ContentDetail()
                        val meansList = ArrayList<ValdeToObject.Mean>()
                        val means = item.means
                        if (!means.isNullOrEmpty()) {
                            means.forEach { i ->
                                val meanObject = ValdeToObject.Mean()
                                val exampleList = ArrayList<ValdeToObject.Example>()
                                val examples = i.examples
                                if (!examples.isNullOrEmpty()) {
                                    examples.forEach { id ->
                                        val exampleObject = ValdeToObject.Example()
                                        // apply runs only for a found row; the Example is added
                                        // either way, with e and m left unset when the row is
                                        // missing.
                                        db.getExampleById(requireContext(), id)?.apply {
                                            exampleObject.e = e
                                            exampleObject.m = m
                                        }
                                        exampleList.add(exampleObject)
                                    }
                                }
                                meanObject.examples = exampleList
                                meanObject.mean = i.mean
                                meansList.add(meanObject)
                            }
                        }
                        contentObject.kind = item.kind
                        contentObject.means = meansList
                        contentList.add(contentObject)
                    }
                    result.content = contentList
                }
            }

            if (vocabObject.snym.isNotEmpty()) {
                val listType = SnymListTypeToken().type
                try {
                    result.snym = Gson().fromJson(vocabObject.snym, listType)
                } catch (e: JsonSyntaxException) {
                    Log.d("check_convert", "convert error snym")
                }
            }

            // Closed before the search starts, so the handle is not held while the callback is
            // pending.
            db.closeDatabase()

            val language = requireContext().getString(R.string.language)
            WordSearcher(0, 0).search(language, word, WordDetailLoadCallback(this, result), null)
        } else {
            db.closeDatabase()
            (binding!!.totalText as ViewPager).visibility = View.GONE
            val titleView = binding!!.titleView as TextView
            titleView.visibility = View.VISIBLE
            (binding!!.imageSecond as RelativeLayout).visibility = View.GONE
            titleView.text = String.format(getString(R.string.not_result), word)
        }
    }

    /**
     * Replaces the other views with the pager and fills three tabs in a fixed order: vocabulary,
     * simple sentences, synonyms. listTitle is built in the same order.
     */
    fun showResultTabs(result: ValdeToObject.Result) {
        if (!isAdded) return
        (binding!!.totalText as ViewPager).visibility = View.VISIBLE
        (binding!!.titleView as TextView).visibility = View.GONE
        (binding!!.imageSecond as RelativeLayout).visibility = View.GONE
        val list = ArrayList<BaseFragment>()
        // Written through the class name rather than an instance, so every VocabularyWordFragment
        // sees the latest value; it is set before the tab is built, and a later call overwrites
        // it.
        VocabularyWordFragment.valdeToJson = Gson().toJson(result)

        val wordFragment = VocabularyWordFragment().apply {
            exampleAudioPlayer = clickCallback
            speakListener = speakPopupHelper
            usAudioPlayer = itemCallback
            ukAudioPlayer = itemCallbackB
            bookmarkListener = popupHelperAlt
        }
        wordFragment.arguments = Bundle().apply {
            putString("WORD", word)
        }
        list.add(wordFragment)

        // The sentence tab gets only the means of the first ContentDetail. With two kinds, the
        // second kind's means are left out, and a null or empty content gives "[]".
        SimpleSentencesFragment.pendingJson =
            Gson().toJson(result.content?.getOrNull(0)?.means ?: ArrayList<ValdeToObject.Mean>())
        val sentenceFragment = SimpleSentencesFragment().apply {
            pronounceListener = clickCallback
            wordListener = itemCallback
        }
        sentenceFragment.arguments = Bundle().apply {
            putString("WORD", word)
        }
        list.add(sentenceFragment)

        // The synonym tab reads its data from the arguments only; the serialized result is not kept
        Gson().toJson(result)
        val synonymFragment = SynonymFragment().apply {
            pronounceListener = clickCallback
            itemListener = speakPopupHelper
            wordListener = itemCallback
        }
        synonymFragment.arguments = Bundle().apply {
            putString("WORD", word)
        }
        list.add(synonymFragment)

        val listTitle = ArrayList<String>()
        listTitle.add(requireContext().getString(R.string.vocabulary))
        listTitle.add(requireContext().getString(R.string.simple_sen))
        listTitle.add(requireContext().getString(R.string.syno))

        pagerAdapter = ExamPagerAdapter(childFragmentManager, list, listTitle, 2)
        (binding!!.totalText as ViewPager).apply {
            adapter = pagerAdapter
            // A limit equal to the tab count (3) keeps every tab alive while swiping, so their
            // views and listeners persist.
            offscreenPageLimit = list.size
        }
        (binding!!.containerLayout as TabLayout).setupWithViewPager(binding!!.totalText as ViewPager)
    }

    /**
     * Builds a new dialog on each call from current preferences (speed, theme and the two
     * current-speak settings) and three callbacks. speakPending stops a second dialog from
     * opening, and the speaker panel is hidden just before the dialog is shown.
     */
    fun speakWithDialog(s: String) {
        val dialog = DialogFactory.newInstance(
            prefs.getSpeedAudio(),
            prefs.getThemeValue(),
            prefs.getCurrentSpeak(utils.speakUS),
            prefs.getCurrentSpeak(utils.speakUK),
            s,
            detailSpeakCallback,
            pendingCallback,
            speakCallbackAlt
        )
        if (!dialog.isAdded && !speakPending) {
            try {
                (binding!!.cardThird as ContentBinding).root.visibility = View.GONE
                speakPending = true
                dialog.show(childFragmentManager, dialog.tag)
            } catch (e: IllegalStateException) {
                speakPending = false
            }
        }
    }

    companion object {
        const val STATE_ID = 0
        /**
         * Also the fallback in onCreate when TYPE_FRAGMENT is absent, which leads to the
         * WordSearcher path.
         */
        const val DEFAULT_TYPE = 0
    }
}
