/*
 * Builds a list of TheoryVocabObject entries from one of three sources chosen by the TYPE argument
 * and shows them as swipeable cards. Type 1 parses the shared jsonWordList as a JSON array of
 * words and looks each one up in the words table. Type 2 parses jsonVocabList straight into
 * objects, and type 0 queries by three integers from infoVocabList. An empty JSON string or any
 * other type returns before setupCardStack, leaving the stack unconfigured; otherwise
 * setupCardStack resets the counters, wires a CardStackLayoutManager with FlashCardSwipeListener
 * and a HomeListAdapter, and attaches the button listeners.
 */
package com.belmevex.migiitoeic.view.fragment.theory

import app.adapter3.HomeListAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.ui.binding.ScreenHolder
import dispatch.CallbackDispatcher
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import app.theory.db.TheoryDbHelper
import app.adapter.ClickHandler2
import androidx.navigation.Navigation
import com.yuyakaido.android.cardstackview.Direction
import app.theory.FlashCardClickListener
import app.theory.FlashCardSwipeListener
import app.theory.StringListType
import app.theory.VocabListType
import app.language.AudioPlayer

class TheoryFlashCardFragment : BaseFragment() {

    /**
     * Filled by onViewCreated and read by setupCardStack, which requires it to be non-null.
     */
    @JvmField var vocabList: List<TheoryVocabObject>? = null
    @JvmField var binding: ScreenHolder? = null
    /**
     * Created once and kept across view recreations; its database is opened lazily for word
     * lookups, and the helper is closed in onDestroy.
     */
    @JvmField var vocabHelper: TheoryDbHelper? = null
    lateinit var adapter: HomeListAdapter
    @JvmField var isFirstLoad = false
    @JvmField var dataManager: AudioPlayer? = null
    @JvmField var isFlipped: Boolean = false
    /**
     * Set to the list size each time setupCardStack runs; the three counters below are reset to 0
     * there, and the first two are shown on screen.
     */
    @JvmField var cardCount: Int = 0
    @JvmField var rememberedCount: Int = 0
    @JvmField var reviewCount: Int = 0
    @JvmField var skippedCount: Int = 0
    @JvmField var isShuffled: Boolean = false
    @JvmField val swipeListener = CallbackDispatcher(this, 2)

    companion object {
        const val TAG = "TheoryFlashCardFragment"
        // Companion fields are shared by every instance and must hold the JSON before the view is
        // created with TYPE 1 or 2; an empty string makes onViewCreated return early.
        @JvmField var jsonWordList = ""
        @JvmField var jsonVocabList = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh layout is inflated on every call, and id tracks the lookup in progress so a
        // missing view is named in the exception.
        val view = inflater.inflate(R.layout.fragment_theory_flash_card, container, false)
        var id = R.id.btn_close
        val holder = run bind@{
            val btnClose = c_2.e<ImageView>(view, id) ?: return@bind null
            id = R.id.btn_infor
            val btnInfo = c_2.e<CardView>(view, id) ?: return@bind null
            id = R.id.btn_refresh
            val btnRefresh = c_2.e<Button>(view, id) ?: return@bind null
            id = R.id.btn_shuffle_exchange
            val btnShuffle = c_2.e<ImageView>(view, id) ?: return@bind null
            id = R.id.card_stack_view
            val cardStackView = c_2.e<CardStackView>(view, id) ?: return@bind null
            // The root must be a ConstraintLayout and is passed to ScreenHolder in two positions.
            val layout = view as ConstraintLayout
            id = R.id.layout_progress
            val layoutProgress = c_2.e<FrameLayout>(view, id) ?: return@bind null
            id = R.id.progressBar
            val progressBar = c_2.e<ProgressBar>(view, id) ?: return@bind null
            id = R.id.tv_great_job
            val tvGreatJob = c_2.e<TextView>(view, id) ?: return@bind null
            id = R.id.tv_remember
            val tvRemember = c_2.e<TextView>(view, id) ?: return@bind null
            id = R.id.tv_review
            val tvReview = c_2.e<TextView>(view, id) ?: return@bind null
            ScreenHolder(
                layout,
                btnClose,
                btnInfo,
                btnRefresh,
                btnShuffle,
                cardStackView,
                layout,
                layoutProgress,
                progressBar,
                tvGreatJob,
                tvRemember,
                tvReview
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
        // binding is replaced on each view creation, so setupCardStack works on the current
        // layout's widgets.
        binding = holder

        return holder.secondary as ConstraintLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is closed with the fragment, not the view, because it outlives individual
        // views.
        vocabHelper?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController =
            Navigation.findNavController(view)

        dataManager = AudioPlayer(requireActivity(), this)

        // A missing TYPE counts as 0, while requireArguments throws if the fragment has no
        // arguments at all.
        val type = requireArguments().getInt(
            "TYPE",
            0
        )
        if (vocabHelper == null) vocabHelper = TheoryDbHelper(requireContext())

        when (type) {
            1 -> {
                if (jsonWordList.length > 0) {
                    val listType = StringListType().type
                    var strList: ArrayList<String>
                    // Malformed JSON yields an empty word list, so the screen opens with no cards
                    // instead of throwing.
                    try {
                        strList =
                            Gson().fromJson<ArrayList<String>>(
                                jsonWordList,
                                listType
                            )!!
                    } catch (e: JsonSyntaxException) {
                        strList = arrayListOf()
                    }
                    val helper = vocabHelper!!
                    val context = requireContext()
                    val words = ArrayList<TheoryVocabObject>()
                    // The database is opened on first use and stays on the helper for later
                    // lookups.
                    if (helper.database == null) {
                        helper.database = TheoryDbHelper.openTheoryDatabase(context)
                    }
                    // Look up each saved word in the dictionary, ignoring case
                    for (word in strList) {
                        // Each word is a bound parameter matched case-insensitively with LIMIT 1,
                        // so a saved word adds at most one card. Words not in the table are
                        // skipped, and a word listed twice gives two cards, in the saved order.
                        val cursor = helper.database!!.rawQuery(
                            "SELECT * FROM words WHERE word = (?) COLLATE NOCASE LIMIT 1",
                            arrayOf(word)
                        )
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast) {
                                words.add(
                                    TheoryVocabObject(
                                        cursor.getInt(cursor.getColumnIndex("id")),
                                        cursor.getString(cursor.getColumnIndex("word")),
                                        cursor.getString(cursor.getColumnIndex("pronounce")),
                                        cursor.getInt(cursor.getColumnIndex("level")),
                                        cursor.getString(cursor.getColumnIndex("short_mean")),
                                        cursor.getString(cursor.getColumnIndex("means"))
                                    )
                                )
                                cursor.moveToNext()
                            }
                        }
                        cursor.close()
                    }
                    vocabList = words
                } else return
            }

            2 -> {
                if (jsonVocabList.length > 0) {
                    val listType = VocabListType().type
                    try {
                        vocabList = Gson()
                            .fromJson<List<TheoryVocabObject>>(
                                jsonVocabList,
                                listType
                            )
                    } catch (e: JsonSyntaxException) {
                        // Malformed JSON leaves an empty list; setupCardStack still runs and sets
                        // cardCount to 0.
                        vocabList = arrayListOf()
                    }
                } else return
            }

            0 -> {
                // infoVocabList must be present and hold at least three integers, and the first
                // three are passed in order to getVocabByLevel.
                vocabList = requireArguments().getIntegerArrayList("infoVocabList")!!.let {
                    vocabHelper!!.getVocabByLevel(
                        requireContext(),
                        it[0],
                        it[1],
                        it[2]
                    )
                }
            }

            else -> return
        }

        setupCardStack()
    }

    fun setupCardStack() {
        // Counted from vocabList before the adapter receives its own copy.
        cardCount = vocabList!!.size
        // The holder's septenary view must sit in a FrameLayout, since its params are cast to
        // FrameLayout.LayoutParams; its top margin becomes the status bar height, e.g. 72 px.
        if (prefs.getStatusBarHeight() > 0) {
            ((binding!!.septenary as ConstraintLayout).layoutParams as FrameLayout.LayoutParams).setMargins(
                0,
                (prefs.getStatusBarHeight()), 0, 0
            )
        }

        val window = requireActivity().window
        // Android applies Window.statusBarColor only when this flag is set, so it must come before
        // the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val statusBarColor = Color.parseColor("#42C0AE")

        window.statusBarColor = statusBarColor

        // Every setup starts the session at zero, and the first two counters are written to the
        // holder's denary and undenary texts below.
        rememberedCount = 0
        reviewCount = 0
        skippedCount = 0

        val manager =
            CardStackLayoutManager(
                requireContext(),
                FlashCardSwipeListener(this)
            )
        manager.apply {
            // Three cards are visible at once, cards move only left or right, and a swipe
            // threshold of 0.75 is used.
            visibleCount = 3
            translationInterval = 4.0f
            scaleInterval = 0.98f
            directions = Direction.HORIZONTAL
            swipeThreshold = 0.75f
        }
        // The adapter gets a new ArrayList copy, so adding, removing or reordering its list does
        // not change vocabList. The code below resets the progress bar to 0 and hides the duplex
        // text and the tertiary button. It then attaches FlashCardClickListener with 0 to
        // quaternary and 1 to primary, and ClickHandler2 with 23 to the shuffle image quinary.
        adapter = HomeListAdapter(
            requireContext(),
            ArrayList(vocabList!!),
            swipeListener,
            prefs.getThemeValue()
        )

        (binding!!.nonary as ProgressBar).progress = 0
        (binding!!.duplex as TextView).visibility = View.GONE
        (binding!!.tertiary as Button).visibility = View.GONE
        (binding!!.denary as TextView).text = rememberedCount.toString()
        (binding!!.undenary as TextView).text = reviewCount.toString()

        (binding!!.quaternary as ImageView).setOnClickListener(
            FlashCardClickListener(
                this,
                0
            )
        )

        (binding!!.senary as CardStackView).visibility = View.VISIBLE
        (binding!!.senary as CardStackView).layoutManager = manager
        (binding!!.senary as CardStackView).adapter = adapter

        (binding!!.primary as CardView).setOnClickListener(
            FlashCardClickListener(
                this,
                1
            )
        )

        (binding!!.quinary as ImageView).setImageResource(R.drawable.ic_shuffle)
        (binding!!.quinary as ImageView).setOnClickListener(ClickHandler2(this, 23, binding!!))
    }
}
