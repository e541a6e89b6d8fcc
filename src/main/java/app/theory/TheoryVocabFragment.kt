/*
 * Shows the vocabulary theory screen. It builds and caches a view binding, restores the saved
 * level, lesson and sync state from preferences, and wires the practice cards, the banner and the
 * level spinner to callback objects that carry this fragment back with an integer code. Picking a
 * lesson stores it and asks lessonListener for a page of 20 words at that lesson's offset. Word
 * audio goes either through a TextToSpeech engine set to US English, or through an audio dialog
 * that dialogShowing limits to one at a time. The fragment creates that engine, rebuilds it on
 * demand and shuts it down with the view. The companion functions take the fragment as an argument
 * and read its prefs, tts, listeners and binding.
 */
package app.theory

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.audio.DialogFactory
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.banner.events.ItemToggleListener
import app.banner.events.StatusCallback
import app.base.BaseFragment
import layout.ContentBinding
import compat.ResourceCompat
import app.exam.callback2.CheckChangeDispatcher
import app.graphics.createGradient
import app.language.AudioPlayer
import app.spinner.SpinnerAdapter
import app.theory.adapter.TheoryVocabAdapter
import app.ui.binding.WordDetailBinding
import app.viewmodel.AppEventViewModel
import adapters.PeopleSpeakAdapter
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import java.util.Locale

class TheoryVocabFragment : BaseFragment() {

    /**
     * Set once in onCreateView and never cleared in onDestroyView, so the same view hierarchy is
     * handed back each time the view is recreated.
     */
    private var _binding: WordDetailBinding? = null
    /**
     * Reading this before onCreateView has bound _binding throws NullPointerException through the
     * non-null assertion.
     */
    val binding get() = _binding!!
    @JvmField var levelAdapter: SpinnerAdapter? = null
    /**
     * Both selections are zero-based indices; listeners receive selectedLevel + 1, so levels reach
     * them one-based.
     */
    @JvmField var selectedLesson: Int = 0
    @JvmField var selectedLevel: Int = 0
    @JvmField var vocabAdapter: TheoryVocabAdapter? = null
    @JvmField var lessonListener: ItemToggleListener? = null
    @JvmField var levelListener: IdCallback? = null
    @JvmField var selectionListener: ImageClickListener? = null
    @JvmField var actionListener: StatusCallback? = null
    @JvmField var syncData: SyncDataVocabQues? = null
    @JvmField var speakerAdapter: PeopleSpeakAdapter? = null
    @JvmField var speakers: ArrayList<com.belmevex.migiitoeic.model.practice.PeopleSpeak>? = null
    /**
     * Null until onViewCreated or speakWithDefaultVoice creates an engine, and set back to null in
     * onDestroyView after shutdown.
     */
    @JvmField var tts: TextToSpeech? = null
    @JvmField var vocabDataSource: AudioPlayer? = null
    /**
     * Comes from the fragment arguments in onCreate and stays 0 when the key is absent.
     */
    @JvmField var appBarHeight = 0

    val viewModel: AppEventViewModel by activityViewModels()

    @JvmField var itemList: ArrayList<TheoryVocabObject>? = null
    @JvmField var isEnabled = true
    /**
     * Set true just before the audio dialog is shown and reset here only when showing it throws.
     */
    @JvmField var dialogShowing = false

    val vocabViewHolderListener = VocabSaveListener(this@TheoryVocabFragment)
    val usAudioPlayer = VocabCallback(this@TheoryVocabFragment, 1)
    @JvmField val ukSpeakListener = VocabCallback(this@TheoryVocabFragment, 0)
    val spinnerLevelListener = app.dialog.CallbackDispatcher(3, this@TheoryVocabFragment)
    private val pageLoadListener = dispatch.CallbackDispatcher(this@TheoryVocabFragment, 2)
    private val pageSyncListener = dispatch.CallbackDispatcher(this@TheoryVocabFragment, 3)
    /**
     * This listener and the next two are passed into the dialog built by showAudioDialog; the
     * integer argument is all that tells apart instances of the same dispatcher class.
     */
    private val audioPlaybackListener = VocabCallback(this@TheoryVocabFragment, 0)
    private val selectionChangeListener = dispatch.CallbackDispatcher(this@TheoryVocabFragment, 2)
    private val selectionStateListener = dispatch.CallbackDispatcher(this@TheoryVocabFragment, 2)
    private val dunnoToggleListener = app.dialog.CallbackDispatcher(6, this@TheoryVocabFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt falls back to FLAG_NONE, which is 0, when the key is missing.
            appBarHeight = it.getInt("HEIGHT_APP_BAR", FLAG_NONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated and bound only on the first call; later calls take the else
        // branch and reuse the cached views.
        if (_binding == null) {
            val rootView = inflater.inflate(R.layout.fragment_theory_vocab, container, false)
            // Id of the view being looked up, reported when it is missing from the layout
            var missingId = R.id.btn_download_now
            // The labeled block ends with null at the first lookup whose result is null, because
            // each elvis exits with return@bind null; a view of the wrong type throws
            // ClassCastException from the cast instead.
            _binding = run bind@{
                val btnDownloadNow = com.bumptech.glide.c_2.e(rootView, R.id.btn_download_now) as TextView?
                    ?: return@bind null
                // missingId is updated before each lookup so that, when one fails, it holds the id
                // of the view that was not found.
                missingId = R.id.btn_select_lesson
                val btnSelectLesson = com.bumptech.glide.c_2.e(rootView, R.id.btn_select_lesson) as CardView?
                    ?: return@bind null
                missingId = R.id.btn_select_level
                val btnSelectLevel = com.bumptech.glide.c_2.e(rootView, R.id.btn_select_level) as CardView?
                    ?: return@bind null
                missingId = R.id.card_choose_word
                val cardChooseWord = com.bumptech.glide.c_2.e(rootView, R.id.card_choose_word) as CardView?
                    ?: return@bind null
                missingId = R.id.card_define
                val cardDefine = com.bumptech.glide.c_2.e(rootView, R.id.card_define) as CardView?
                    ?: return@bind null
                missingId = R.id.card_flash_card
                val cardFlashCard = com.bumptech.glide.c_2.e(rootView, R.id.card_flash_card) as CardView?
                    ?: return@bind null
                missingId = R.id.card_listen
                val cardListen = com.bumptech.glide.c_2.e(rootView, R.id.card_listen) as CardView?
                    ?: return@bind null
                missingId = R.id.checkbox_theory
                val checkboxTheory = com.bumptech.glide.c_2.e(rootView, R.id.checkbox_theory) as CheckBox?
                    ?: return@bind null
                missingId = R.id.img_logo_dunno
                val imgLogoDunno = com.bumptech.glide.c_2.e(rootView, R.id.img_logo_dunno) as CardView?
                    ?: return@bind null
                missingId = R.id.item_view_list_speaker
                val itemViewListSpeaker = com.bumptech.glide.c_2.e(rootView, R.id.item_view_list_speaker) as View?
                    ?: return@bind null
                // speakerRow wraps the included speaker item in its own binding; onViewCreated and
                // showAudioDialog hide its root.
                val speakerRow = ContentBinding.bind(itemViewListSpeaker)
                missingId = R.id.iv_close_dunno
                val ivCloseDunno = com.bumptech.glide.c_2.e(rootView, R.id.iv_close_dunno) as ImageView?
                    ?: return@bind null
                missingId = R.id.line_2
                val line2 = com.bumptech.glide.c_2.e(rootView, R.id.line_2) as LinearLayout?
                    ?: return@bind null
                missingId = R.id.linear_0
                val linear0 = com.bumptech.glide.c_2.e(rootView, R.id.linear_0) as LinearLayout?
                    ?: return@bind null
                missingId = R.id.linear_1
                val linear1 = com.bumptech.glide.c_2.e(rootView, R.id.linear_1) as LinearLayout?
                    ?: return@bind null
                missingId = R.id.relative_dunno
                val relativeDunno = com.bumptech.glide.c_2.e(rootView, R.id.relative_dunno) as RelativeLayout?
                    ?: return@bind null
                missingId = R.id.rv_theory_vocab
                val rvTheoryVocab = com.bumptech.glide.c_2.e(rootView, R.id.rv_theory_vocab) as RecyclerView?
                    ?: return@bind null
                missingId = R.id.sp_select_lesson
                val spSelectLesson = com.bumptech.glide.c_2.e(rootView, R.id.sp_select_lesson) as SpinnerTextView<*>?
                    ?: return@bind null
                missingId = R.id.sp_select_level
                val spSelectLevel = com.bumptech.glide.c_2.e(rootView, R.id.sp_select_level) as SpinnerTextView<*>?
                    ?: return@bind null
                missingId = R.id.tv_des
                val tvDes = com.bumptech.glide.c_2.e(rootView, R.id.tv_des) as TextView?
                    ?: return@bind null
                // The layout's root view must be a RelativeLayout, or this cast throws.
                WordDetailBinding(
                    rootView as RelativeLayout, btnDownloadNow,
                    btnSelectLesson, btnSelectLevel, cardChooseWord, cardDefine, cardFlashCard,
                    cardListen, checkboxTheory, imgLogoDunno, speakerRow, ivCloseDunno, line2,
                    linear0, linear1, relativeDunno, rvTheoryVocab,
                    spSelectLesson, spSelectLevel, tvDes
                )
            }
            if (_binding == null) {
                // getResourceName turns the numeric id into its package:type/name form so the
                // exception names the missing view.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // Reuse the cached view hierarchy, detaching it from its previous parent
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Speech is stopped and the engine released before the view goes away; nulling tts makes
        // speakWithDefaultVoice build a fresh engine on its next call.
        if (tts != null) {
            tts!!.stop()
            tts!!.shutdown()
            tts = null
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady turns every later call into a no-op, so the preference setup and the listener
        // wiring run once per fragment instance; since the views are cached, the listeners set the
        // first time stay attached.
        if (isReady) return

        isReady = true

        // This guard covers only the preference-driven setup; the listener wiring further down
        // runs even when it fails.
        if (context != null && isAdded) {
            binding.apply {
                // The banner is hidden for premium users, and for others whenever the given
                // package is installed on the device; otherwise it is shown.
                if (prefs.isPremium) {
                    relativeDunno.visibility = View.GONE
                } else {
                    relativeDunno.visibility =
                        if (utils.isPackageInstalled(requireActivity(), "ai.dunno.dict")) View.GONE else View.VISIBLE
                }

                // Theme 0 picks the light arrow and a white and gray popup background; any other
                // value picks the night arrow and colorBlack_5 for both colors.
                val currentTheme = prefs.themeValue

                var drawableArrow = R.drawable.ic_arrow_night
                ResourceCompat.getDrawable(requireContext(), if (currentTheme == 0) R.drawable.ic_arrow else R.drawable.ic_arrow_night)
                    ?.let { spLesson.setArrowIcon(it) }
                ResourceCompat.getDrawable(requireContext(), if (currentTheme == 0) R.drawable.ic_arrow else drawableArrow)
                    ?.let { spLevel.setArrowIcon(it) }

                val bgMenuPopUp = requireContext().createGradient(
                    if (currentTheme == 0) R.color.colorWhite else R.color.colorBlack_5,
                    if (currentTheme == 0) R.color.colorGray_2 else R.color.colorBlack_5,
                    1f,
                    4f
                )

                spLesson.setBackgroundMPopupWindow(bgMenuPopUp)
                spLevel.setBackgroundMPopupWindow(bgMenuPopUp)

                var syncData: SyncDataVocabQues? = null
                try {
                    // An empty stored string skips parsing, and malformed JSON is swallowed by the
                    // catch; both leave syncData null for the defaults below.
                    if (prefs.synchronized.isNotEmpty())
                        syncData = com.google.gson.Gson().fromJson(prefs.synchronized, SyncDataVocabQues::class.java) as SyncDataVocabQues?
                } catch (e: com.google.gson.JsonSyntaxException) {
                }

                this@TheoryVocabFragment.syncData = syncData

                // The three branches fill in only the first missing level, so afterwards syncData,
                // its user and its vocabData list are all non-null. For example, stored JSON with
                // a user but no vocabData keeps that user and only gains an empty list.
                if (this@TheoryVocabFragment.syncData == null) {
                    this@TheoryVocabFragment.syncData = SyncDataVocabQues()
                    this@TheoryVocabFragment.syncData!!.user = SyncDataVocabQues.User()
                    this@TheoryVocabFragment.syncData!!.user!!.vocabData = ArrayList()
                } else if (this@TheoryVocabFragment.syncData!!.user == null) {
                    this@TheoryVocabFragment.syncData!!.user = SyncDataVocabQues.User()
                    this@TheoryVocabFragment.syncData!!.user!!.vocabData = ArrayList()
                } else if (this@TheoryVocabFragment.syncData!!.user!!.vocabData == null) {
                    this@TheoryVocabFragment.syncData!!.user!!.vocabData = ArrayList()
                }

                selectedLevel = prefs.getTheoryLevel(true)
                selectedLesson = prefs.getTheoryLessonCount(true)

                // The spinner has four fixed titles, so selectedLevel must be between 0 and 3 to
                // index items. For example, a stored level of 2 shows "650-800" and levelListener
                // receives 3.
                val levelSpinnerAdapter = SpinnerAdapter(FLAG_NONE, true)
                levelSpinnerAdapter.setListener(dispatch.CallbackDispatcher(this@TheoryVocabFragment, 4))
                levelSpinnerAdapter.replaceItems(
                    arrayListOf(
                        getString(R.string.basic),
                        "500-650",
                        "650-800",
                        "800+"
                    )
                )

                spLevel.setAdapter(levelSpinnerAdapter)
                spLevel.selectItemWithTitle(
                    selectedLevel, levelSpinnerAdapter.items[selectedLevel] as String
                )

                cardSelectLesson.visibility = View.VISIBLE
                levelListener?.onIdSelected(selectedLevel + 1)

                vocabDataSource = AudioPlayer(requireActivity(), this@TheoryVocabFragment)

                // The init callback runs asynchronously; the language is set only on SUCCESS, and
                // missing data or unsupported US English is passed to the activity's
                // checkTextToSpeech. Any other status leaves the engine without a language set.
                tts = TextToSpeech(requireContext()) { status ->
                    if (status == TextToSpeech.SUCCESS) {
                        val result = tts!!.setLanguage(Locale.US)
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            requireActivity().checkTextToSpeech()
                        }
                    }
                }
            }
        }
        binding.apply {
            // All seven click listeners are the same TheoryClickListener class, told apart only by
            // the integer passed with the fragment.
            cardChooseWord.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 2))
            cardDefine.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 1))
            cardFlashCard.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 0))
            cardListen.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 3))

            checkboxTheory.setOnCheckedChangeListener(CheckChangeDispatcher(10, this@TheoryVocabFragment))

            ivCloseDunno.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 4))

            relativeDunno.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 5))

            btnDownloadNow.setOnClickListener(TheoryClickListener(this@TheoryVocabFragment, 6))

            // The speaker row starts hidden on every first setup.
            speakerRow.root.visibility = View.GONE
        }
    }

    /** The speaker list's settings entry: opens the audio settings for the word in text. */
    fun speakFromTitle(text: String) {
        // When EventController.tapEventValid(LONG_DELAY) returns false, the call ends here and no
        // dialog opens.
        if (!EventController.tapEventValid(LONG_DELAY)) {
            return
        }

        var speakText = text
        // Only text before the first "(" is kept and trimmed of spaces and control characters,
        // then lowercased with spaces encoded as %20: "Look Up (v)" becomes "look%20up". Without a
        // parenthesis nothing is trimmed, so "Look Up " becomes "look%20up%20".
        speakText = (if (speakText.contains("(")) speakText.substring(
            0, speakText.indexOf("(")
        ).trim { it <= ' ' } else speakText)
            .lowercase()
            .replace(" ", "%20")
        showAudioDialog(this@TheoryVocabFragment, speakText)
    }

    fun onLessonSelected(lessonIndex: Int, previousLesson: Int) {

        // Reselecting the current lesson returns without saving the choice or reloading.
        if (lessonIndex == previousLesson) {
            return
        }

        selectedLesson = lessonIndex
        prefs.setTheoryLessonCount(selectedLesson, true)

        // Each lesson covers 20 words. For example, lesson 3 at level index 1 gives offset 60 and
        // calls loadVocabPage(2, 60); with no lessonListener, the choice is saved but nothing
        // loads.
        val offset = selectedLesson * 20
        lessonListener?.loadVocabPage(selectedLevel + 1, offset)
    }

    companion object {
        const val STATE_ID = 0
        const val FLAG_NONE: Int = 0

        /**
         * Speaks one word with the engine held by the fragment.
         */
        fun speakWithDefaultVoice(fragment: TheoryVocabFragment, textWord: String) {
            // The engine is created lazily if it is absent. setLanguage still runs only
            // from the init callback.
            if (fragment.tts == null) {
                // Only the language setup waits for this callback; speaking goes ahead right after
                // creation.
                fragment.tts =
                    TextToSpeech(fragment.requireContext()) { status ->
                        if (status == TextToSpeech.SUCCESS) {
                            val result = fragment.tts!!.setLanguage(Locale.US)
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                fragment.requireActivity().checkTextToSpeech()
                            }
                        }
                    }
            }

            val textToSpeech = fragment.tts
            // The rate is read from preferences on every call, so a changed speed applies to the
            // next word.
            textToSpeech!!.setSpeechRate(fragment.prefs.getSpeedAudio())
            // QUEUE_FLUSH drops any utterance still queued or playing before this word starts.
            textToSpeech.speak(textWord, TextToSpeech.QUEUE_FLUSH, null, "")
        }

        fun speakFromTitle(fragment: TheoryVocabFragment, text: String) = fragment.speakFromTitle(text)

        /**
         * Opens the audio dialog for a word, passing the saved speed, theme, US and UK voice
         * choices and the fragment's three dialog listeners.
         */
        fun showAudioDialog(fragment: TheoryVocabFragment, word: String) {
            val dialog = DialogFactory.newInstance(
                fragment.prefs.getSpeedAudio(),
                fragment.prefs.getThemeValue(),
                fragment.prefs.getCurrentSpeak("speakUS"),
                fragment.prefs.getCurrentSpeak("speakUK"),
                word,
                fragment.audioPlaybackListener,
                fragment.selectionChangeListener,
                fragment.selectionStateListener
            )

            // A new dialog object is built on every call, so dialogShowing is what keeps a second
            // one from opening while the first is up.
            if (!dialog.isAdded && !fragment.dialogShowing) {
                try {
                    // The speaker row is hidden and the flag is set before showing, so a second
                    // call made during show already sees dialogShowing true.
                    fragment.binding.speakerRow.root.visibility = View.GONE
                    fragment.dialogShowing = true
                    dialog.show(fragment.childFragmentManager, dialog.tag)
                } catch (e: IllegalStateException) {
                    // show throws IllegalStateException when the fragment manager cannot commit,
                    // for example after state is saved; the flag is cleared so a later call can
                    // try again.
                    fragment.dialogShowing = false
                }
            }
        }
    }
}
