/*
 * Shows a screen with two three-column grids, one of saved vocabulary words and one of notebooks,
 * both read from a JSON sync string kept in preferences. On the first view creation it decodes
 * that string, turns each saved word into a row from the theory database and builds both adapters.
 * After 500 ms it copies per-word notes from the local vocab database onto those rows. onResume,
 * refreshNotebooks, the view-model observer and save events re-read only the notebooks from the
 * same string. Two state methods switch each section between loading, empty and list views.
 */
package app.notebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter3.HomeListAdapter
import app.base.BaseFragment
import app.binding.NotebookBinding
import app.dialog.CallbackDispatcher
import app.vocab.local.VocabLocalDBItem
import app.event.Event
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.banner.events.LongCallback
import app.banner.events.StatusCallback
import sorting.SortComparator
import app.exam.callback2.CheckChangeDispatcher
import app.theory.db.TheoryDbHelper
import app.viewmodel.AppEventViewModel
import app.theory.adapter.SavedVocabAdapter2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.notebook.Notebook
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.runBlocking
import java.util.ArrayList

class VocabReviewFragment : BaseFragment() {

    /**
     * Kept across view destruction, so the same inflated tree is returned again by onCreateView
     * instead of being inflated anew.
     */
    @JvmField var binding: NotebookBinding? = null

    // Data
    @JvmField var savedVocabList: ArrayList<TheoryVocabObject>? = null
    /**
     * onResume may swap this for the list from the sync data, while refreshNotebooks clears and
     * refills the current list in place.
     */
    @JvmField var notebooks = ArrayList<Notebook>()

    // Adapters
    @JvmField var vocabAdapter: SavedVocabAdapter2? = null
    @JvmField var notebookAdapter: HomeListAdapter? = null

    @JvmField var isDataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to the fragment's lifecycle, not the view's, so it is registered
        // once per fragment and reloads notebooks whenever the shared event carries this exact
        // string.
        viewModel.searchResultEvent.observe(this) { if (it == "ON_ADD_NEW_NOTEBOOK") refreshNotebooks() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_vocabulary_review, container, false)
            // Every child view is required; a missing one fails with its resource name
            fun <T : View> findRequired(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            // Built only on the first call, and every id must resolve or inflation fails.
            binding = NotebookBinding(
                rootView = view as NestedScrollView,
                cardChooseWord = findRequired(R.id.card_choose_word),
                cardDefine = findRequired(R.id.card_define),
                cardFlashCard = findRequired(R.id.card_flash_card),
                cardListen = findRequired(R.id.card_listen),
                checkboxTheory = findRequired(R.id.checkbox_theory),
                lineA = findRequired(R.id.line_2),
                lineB = findRequired(R.id.linear_1),
                pbLoading = findRequired(R.id.pb_loading),
                pbLoadingNote = findRequired(R.id.pb_loading_note),
                rvNotebook = findRequired(R.id.rv_notebook),
                rvVocabularySaved = findRequired(R.id.rv_vocabulary_saved),
                tvMoreNote = findRequired(R.id.tv_more_note),
                tvMoreVocab = findRequired(R.id.tv_more_vocab),
                tvNoNote = findRequired(R.id.tv_no_note),
                tvNoWord = findRequired(R.id.tv_no_word),
                tvTitleNote = findRequired(R.id.tv_title_note),
                tvTitleVocab = findRequired(R.id.tv_title_vocab)
            )
        } else {
            (binding!!.rootView.parent as? ViewGroup)?.removeView(binding!!.rootView)
        }
        return binding!!.rootView
    }

    @JvmField val vocabItemListener = VocabToggleCallback(this)

    @JvmField val wordClickListener = VocabActionCallback2(this, 1)

    @JvmField val noteClickListener = VocabActionCallback2(this, 0)

    @JvmField val onVocabSavedListener = CallbackDispatcher(2, this)

    @JvmField val onNoteChangedListener = CallbackDispatcher(24, this)

    /**
     * Re-reads notebooks each time the screen resumes, so edits made elsewhere show up. It
     * dereferences notebookAdapter with !!, so it relies on onViewCreated having built the adapter
     * first.
     */
    override fun onResume() {
        super.onResume()

        val gson = Gson()

        var loginData: SyncDataVocabQues? = null
        try {
            if (prefs.getSynchronized().isNotEmpty()) {
                loginData = gson.fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
            }
        } catch (e: JsonSyntaxException) { }

        loginData?.user?.notebooks?.let { notebooks = it }

        // Sorting only matters when there are two or more entries.
        if (notebooks.size > 1) notebooks.sortWith(SortComparator(10))

        notebookAdapter!!.updateNotebooks(notebooks)

        if (notebooks.isNotEmpty()) {
            // With 4 notebooks the title becomes the create string followed by " (4)".
            binding!!.tvTitleNote.text = getString(R.string.create) + " (${notebooks.size})"
            updateNotebookState(showList = true, showEmpty = false, showLoading = false)
        } else {
            binding!!.tvTitleNote.text = getString(R.string.create)
            updateNotebookState(showList = false, showEmpty = true, showLoading = false)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        var loginData: SyncDataVocabQues? = null
        // The isReady flag limits setup to one pass; the delayed callback below clears it if the
        // fragment is detached before the notes are merged, so a later view creation runs setup
        // again.
        if (!isReady) {

            isReady = true

            // r is the grid column count and the divisor for item width; on a 1080-pixel-wide
            // screen each cell gets 1080 / 3 = 360.
            val r = 3
            // s is the base index handed to the click listeners, so the four cards get 0, 1, 2 and
            // 3.
            val s = 0

            val gson = Gson()

            try {
                if (prefs.getSynchronized().isNotEmpty()) {
                    loginData = gson.fromJson(prefs.getSynchronized(), SyncDataVocabQues::class.java)
                }
            } catch (e: JsonSyntaxException) { }

            if (isAdded) {
                // The list stays in its loading state until attachLocalNotes finishes, or switches
                // straight to empty when there are no words.
                updateVocabSavedState(showList = false, showEmpty = false, showLoading = true)

                //LOAD LIST VOCAB
                val wordList = loginData?.user?.vocabData
                if (wordList != null) {
                    val count = wordList.size
                    if (count > 0) {
                        savedVocabList = ArrayList()
                        // Each saved word becomes a row from the theory database (words it lacks are skipped).
                        val theoryDb = TheoryDbHelper(requireContext())
                        // mapNotNullTo drops words the theory database returns null for, so
                        // savedVocabList can end up shorter than wordList, or even empty.
                        wordList.mapNotNullTo(savedVocabList!!) { theoryDb.getSavedVocabByWord(requireContext(), it) }

                        vocabAdapter = SavedVocabAdapter2(
                            requireContext(),
                            savedVocabList!!,
                            flashCardListener,
                            vocabItemListener,
                            listenListener,
                            wordClickListener,
                            onVocabSavedListener,
                            prefs.getWidthScreen() / r
                        )

                        binding!!.rvVocabularySaved.apply {
                            layoutManager = GridLayoutManager(requireContext(), r)
                            setHasFixedSize(true)
                            adapter = vocabAdapter
                            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        }

                        Handler(Looper.getMainLooper()).postDelayed({
                            // Runs on the main thread after the list is first shown. A copy of the
                            // word list is passed, so later changes to the parsed data do not
                            // affect it.
                            if (isAdded) attachLocalNotes(ArrayList(wordList)) else isReady = false
                        }, 500)


                    } else {
                        updateVocabSavedState(showList = false, showEmpty = true, showLoading = false)
                    }
                } else {
                    updateVocabSavedState(showList = false, showEmpty = true, showLoading = false)
                }
            }

            if (isAdded) {
                updateNotebookState(showList = false, showEmpty = false, showLoading = true)

                loginData?.user?.notebooks?.let { notebooks = it }

                // The notebook list is sorted here with a different comparator argument than in
                // onResume and refreshNotebooks.
                if (notebooks.size > 1) notebooks.sortWith(SortComparator(9))

                notebookAdapter = HomeListAdapter(
                    requireContext(),
                    prefs.getThemeValue(),
                    prefs.getWidthScreen() / r,
                    notebooks,
                    onNoteChangedListener,
                    1
                )

                binding!!.rvNotebook.apply {
                    layoutManager = GridLayoutManager(requireContext(), r)
                    setHasFixedSize(true)
                    adapter = notebookAdapter
                }

                if (notebooks.isNotEmpty()) {
                    updateNotebookState(showList = true, showEmpty = false, showLoading = false)
                } else {
                    updateNotebookState(showList = false, showEmpty = true, showLoading = false)
                }
            }

            binding!!.cardFlashCard.setOnClickListener(ScaleClickListener(this, s))

            binding!!.cardDefine.setOnClickListener(ScaleClickListener(this, s + 1))

            binding!!.cardChooseWord.setOnClickListener(ScaleClickListener(this, s + 2))

            binding!!.cardListen.setOnClickListener(ScaleClickListener(this, s + 3))

            binding!!.checkboxTheory.setOnCheckedChangeListener(CheckChangeDispatcher(s + 5, this))

            // The two "more" links use fixed indices 4 and 5, not offsets from s.
            binding!!.tvMoreVocab.setOnClickListener(ScaleClickListener(this, 4))

            binding!!.tvMoreNote.setOnClickListener(ScaleClickListener(this, 5))
        }
    }

    /**
     * Event type ordinals 1, 2 and 3 reload the notebook grid; every other type only gets the base
     * handling.
     */
    override fun eventTypeSave(event: Event) {
        super.eventTypeSave(event)

        if (event != null) {
            when (event.type.ordinal) {
                1, 2, 3 -> refreshNotebooks()
            }
        }
    }

    /**
     * Reloads notebooks from the sync string and pushes them to the adapter.
     */
    fun refreshNotebooks() {
        var loginData: SyncDataVocabQues? = null

        try {
            if (this.prefs.getSynchronized().length != 0) {
                loginData = Gson().fromJson(
                    this.prefs.getSynchronized(),
                    SyncDataVocabQues::class.java
                )
            }
        } catch (unused: JsonSyntaxException) {
        }

        // When the stored list is missing or empty nothing changes, so the grid keeps showing what
        // it had.
        if (loginData?.user?.notebooks?.isNotEmpty() == true) {
            // Clearing and refilling keeps the same list object instead of replacing the
            // reference.
            notebooks.clear()
            notebooks.addAll(loginData.user!!.notebooks!!)
            if (notebooks.size > 1) {
                notebooks.sortWith(SortComparator(8))
            }
            notebookAdapter?.updateNotebooks(notebooks)

            if (notebooks.isNotEmpty()) {
                updateNotebookState(showList = true, showEmpty = false, showLoading = false)
            } else {
                updateNotebookState(showList = false, showEmpty = true, showLoading = false)
            }
        }
    }

    /**
     * Copies each word's local note onto the matching row of savedVocabList, then refreshes the
     * vocab grid and its empty or list state.
     */
    fun attachLocalNotes(localList: ArrayList<String>) {

        // Lists of 999 words or fewer skip filterWords entirely and go straight to
        // getVocabByWords.
        val localFilter: ArrayList<VocabLocalDBItem> = if (localList.size > 999) {

            // Large word lists are filtered in batches of 999
            val filteredList = ArrayList<String>()
            // runBlocking holds the calling thread, here the main thread from the posted handler,
            // until every batch has been filtered.
            runBlocking {
                val size = localList.size
                val batchSize = 999
                // For 2500 words shard is 2, giving batches [0, 999), [999, 1998) and [1998,
                // 2500).
                val shard = size / batchSize
                for (shardIndex in 0..shard) {
                    val supplier = ArrayList<String>()
                    val start = shardIndex * batchSize
                    var end = (shardIndex + 1) * batchSize
                    if (shardIndex == shard) {
                        // The last batch ends at the remainder past its start. When the size is an
                        // exact multiple of 999, such as 1998, that batch is empty but is still
                        // passed to filterWords.
                        end = (localList.size % 999) + start
                    }
                    for (index in start until end) {
                        supplier.add(localList[index])
                    }
                    filteredList.addAll(
                        VocabLocalDB.filterWords(requireContext(), supplier)
                    )
                }
            }

            Log.d("check_word_save", filteredList.size.toString())
            VocabLocalDB.getVocabByWords(requireContext(), filteredList)

        } else {
            Log.d("check_word_save", localList.size.toString())
            VocabLocalDB.getVocabByWords(requireContext(), localList)
        }

        if (localFilter.isNotEmpty()) {
            val gson = Gson()
            for (local in localFilter) {
                if (!local.dataJson.isNullOrEmpty()) {
                    var itemVocabLocal: TheoryVocabObjectLocal? = null
                    try {
                        itemVocabLocal = gson.fromJson(
                            local.dataJson,
                            TheoryVocabObjectLocal::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                    }

                    // Entries with unparsable JSON, no word or an empty note are skipped.
                    if (itemVocabLocal?.noteVocab.isNullOrEmpty() || itemVocabLocal == null || itemVocabLocal.word == null) continue

                    val word = itemVocabLocal.word!!
                    for (item in savedVocabList!!) {
                        if (item.word == null) continue
                        // Matching ignores case, so a local "Apple" sets the note on a saved
                        // "apple". Only the first matching row is updated.
                        if (item.word!!.equals(word, ignoreCase = true)) {
                            item.note = itemVocabLocal.noteVocab!!
                            break
                        }
                    }
                }
            }
        }

        vocabAdapter?.let {
            // The adapter receives the same list it was built with, and a full redraw shows the
            // new notes.
            it.items = savedVocabList!!
            it.notifyDataSetChanged()
        }

        if (!savedVocabList.isNullOrEmpty()) {
            updateVocabSavedState(showList = true, showEmpty = false, showLoading = false)
        } else {
            updateVocabSavedState(showList = false, showEmpty = true, showLoading = false)
        }
    }


    /**
     * The flags are checked in order: empty wins over list, list over loading, and all false
     * leaves the views unchanged. It does nothing when the fragment is detached, since it needs
     * the binding and string resources.
     */
    fun updateNotebookState(showList: Boolean, showEmpty: Boolean, showLoading: Boolean) {
        if (!isAdded) return

        if (showEmpty) {
            binding!!.apply {
                // INVISIBLE keeps the link's space in the layout, so the header does not shift
                // between states.
                tvMoreNote.visibility = View.INVISIBLE

                tvNoNote.visibility = View.VISIBLE
                rvNotebook.visibility = View.GONE
                pbLoadingNote.visibility = View.GONE
            }
        } else if (showList) {
            binding!!.apply {
                tvNoNote.visibility = View.GONE
                rvNotebook.visibility = View.VISIBLE
                pbLoadingNote.visibility = View.GONE

                tvMoreNote.visibility = View.VISIBLE

                // The title count is only refreshed when the list has entries; the empty and
                // loading states leave the old title in place.
                if (notebooks.isNotEmpty()) {
                    tvTitleNote.text = getString(R.string.create) + " (${notebooks.size})"
                }
            }
        } else if (showLoading) {
            binding!!.apply {
                tvMoreNote.visibility = View.INVISIBLE

                tvNoNote.visibility = View.GONE
                rvNotebook.visibility = View.GONE
                pbLoadingNote.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses the same flag order and detached guard as updateNotebookState. The two divider lines
     * are shown only together with the list.
     */
    fun updateVocabSavedState(showList: Boolean, showEmpty: Boolean, showLoading: Boolean) {
        if (!isAdded) return
        if (showEmpty) {
            binding!!.apply {
                tvMoreVocab.visibility = View.INVISIBLE

                tvNoWord.visibility = View.VISIBLE
                lineA.visibility = View.GONE
                lineB.visibility = View.GONE
                rvVocabularySaved.visibility = View.GONE
                pbLoading.visibility = View.GONE
            }
        } else if (showList) {
            binding!!.apply {
                tvMoreVocab.visibility = View.VISIBLE

                lineA.visibility = View.VISIBLE
                lineB.visibility = View.VISIBLE
                rvVocabularySaved.visibility = View.VISIBLE
                pbLoading.visibility = View.GONE
                tvNoWord.visibility = View.GONE
                // The count comes from savedVocabList, which holds the resolved rows, not the raw
                // saved word count.
                if (!savedVocabList.isNullOrEmpty()) {
                    tvTitleVocab.text =
                        getString(R.string.vocab_saved) + " (${savedVocabList!!.size})"
                }
            }
        } else if (showLoading) {
            binding!!.apply {
                tvMoreVocab.visibility = View.INVISIBLE

                pbLoading.visibility = View.VISIBLE
                tvNoWord.visibility = View.GONE
                lineA.visibility = View.GONE
                lineB.visibility = View.GONE
                rvVocabularySaved.visibility = View.GONE
            }
        }
    }

    @JvmField var selectionHelper: IdCallback? = null

    @JvmField var saveHandler: LongCallback? = null

    @JvmField var selectionListener: StatusCallback? = null

    @JvmField var flashCardListener: ImageClickListener? = null

    @JvmField var listenListener: ImageClickListener? = null

    @JvmField var itemClickHandler: ImageClickListener? = null

    companion object {
        const val INITIAL_MODE = 0
    }

    /**
     * Scoped to the host activity, so other fragments in that activity share the same event stream
     * observed in onCreate. The delegate is only resolved on first use, after the fragment is
     * attached.
     */
    val viewModel: AppEventViewModel by activityViewModels()

}
