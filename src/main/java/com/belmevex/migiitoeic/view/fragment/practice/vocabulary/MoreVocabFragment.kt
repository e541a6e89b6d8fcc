/*
 * Shows the user's saved vocabulary words taken from the synced data stored in prefs. On the first
 * view creation it parses prefs.synchronized into SyncDataVocabQues and resolves each word, either
 * from the local theory database or through a Translator search handled by VocabFetchCallback.
 * Once vocabList reaches the expected count in total.N, refreshVocabList copies saved notes from
 * VocabLocalDB onto the matching entries, pushes the list to the adapter and chooses the list or
 * empty state. showState switches between the loading, list and empty layouts. The binding and the
 * isReady flag survive view recreation, so the setup and its listeners run only once per fragment
 * instance.
 */
package com.belmevex.migiitoeic.view.fragment.practice.vocabulary

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.FragmentMoreVocabBinding
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.theory.db.TheoryDbHelper
import app.dialog.CallbackDispatcher
import oh.w_2
import app.language.AudioPlayer
import util.WordSearcher as Translator
import app.exam.callback2.CheckChangeDispatcher
import app.notebook.VocabActionCallback
import app.notebook.VocabClickListener
import app.notebook.VocabFetchCallback
import app.notebook.VocabResultCallback
import app.notebook.VocabSaveToggleListener
import app.theory.adapter.SavedVocabAdapter
import app.viewmodel.AppEventViewModel

class MoreVocabFragment: BaseFragment() {

    /**
     * Kept after the view is destroyed so the same views, with their adapter and listeners, are
     * reused.
     */
    var binding: FragmentMoreVocabBinding? = null

    @JvmField var vocabList: ArrayList<TheoryVocabObject>? = null
    val viewModel: AppEventViewModel by activityViewModels()
    private val backViewModel: viewmodel.MainViewModel by activityViewModels()
    lateinit var loadingDialog: AudioPlayer

    @JvmField var vocabAdapter: SavedVocabAdapter? = null
    /**
     * Set from isAdded whenever sessionEvent emits "isAdded".
     */
    private var initialized: Boolean = false
    @JvmField var isShowingAddNoteDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment itself as owner, so the observer lives until the fragment is
        // destroyed, not just its view.
        viewModel.sessionEvent.observe(this) {
            if(it == "isAdded") {
                initialized = isAdded
            }
        }
        // MainActivity turns the phone's back key on this screen into ON_BACK_MORE_VOCAB
        backViewModel.backEvent.observe(this) { if (it == "ON_BACK_MORE_VOCAB" && isResumed) navController.popBackStack() }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated only once; on later calls the old root is detached from its previous parent,
        // because a view that still has a parent cannot be added to another.
        if (binding == null) {
            binding = FragmentMoreVocabBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this guard, a recreated view would rebuild the adapter and reload every word on
        // top of the reused binding.
        if (!isReady) {
            isReady = true

            navController = Navigation.findNavController(view)
            // Unlike the margin check on the status bar alone, this one needs both heights to be
            // positive.
            if (prefs.actionBarHeight > 0 && prefs.statusBarHeight > 0) {
                val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                params.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            this.loadingDialog = AudioPlayer(this.requireActivity(), this)

            if (isAdded) {
                // Loading stays visible until refreshVocabList runs or one of the empty branches
                // below is taken.
                showState(showList = false, showEmpty = false, showLoading = true)

                var syncDataVocabQues: SyncDataVocabQues? = null
                try {
                    // An empty string skips parsing, and bad JSON is swallowed; both leave
                    // syncDataVocabQues null and lead to the empty state.
                    if (prefs.synchronized.isNotEmpty()) syncDataVocabQues = Gson().fromJson(prefs.synchronized, SyncDataVocabQues::class.java)
                } catch (e: JsonSyntaxException) {
                }
                if (syncDataVocabQues != null && syncDataVocabQues.user?.vocabData != null) {
                    val dataVocabulary = syncDataVocabQues.user?.vocabData
                    if (dataVocabulary != null) {
                        // Number of words to collect before the list is refreshed
                        val total = w_2()
                        // Compared with vocabList's size below. For 3 words all found locally, the
                        // refresh fires on the third add; if any word is not found locally, this
                        // loop never reaches N and the word is passed to VocabFetchCallback with
                        // total and list.
                        total.N = dataVocabulary.size

                        if (dataVocabulary.size > 0) {
                            // The adapter is given this same list object, so words added later
                            // appear once the adapter is notified.
                            vocabList = arrayListOf()

                            vocabAdapter = SavedVocabAdapter(
                                requireContext(),
                                vocabList!!,
                                onWordSelected,
                                onWordClickListener,
                                onNoteEdit,
                                onSpeakClick,
                                onFlashCardClick
                            )

                            binding!!.rvVocabularySaved.apply {
                                layoutManager = LinearLayoutManager(requireContext())
                                adapter = vocabAdapter
                                layoutAnimation =
                                    AnimationUtils.loadLayoutAnimation(
                                        requireContext(),
                                        R.anim.layout_animation_down
                                    )
                                scheduleLayoutAnimation()
                            }
                            (binding!!.rvVocabularySaved.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                                false

                            val list: ArrayList<String> = arrayListOf()
                            for (i in dataVocabulary) {
                                val obj = TheoryDbHelper(requireContext()).getVocabByWord(
                                    requireContext(),
                                    i
                                )
                                if (obj != null) {
                                    vocabList!!.add(obj)
                                    // list collects the found words so refreshVocabList can look
                                    // up their saved notes.
                                    list.add(obj.word!!)
                                    if (vocabList!!.size == total.N) {
                                        refreshVocabList(list)
                                    }
                                } else {
                                    // The app's language resource string is used as the search
                                    // code, together with the word itself.
                                    val specCode = requireContext().getString(R.string.language)
                                    val translate = Translator(0, 0)
                                    translate.search(specCode, i, VocabFetchCallback(this, i, total, list, specCode), null)
                                }
                            }

                        } else showState(showList = false, showEmpty = true, showLoading = false)
                    }
                } else showState(showList = false, showEmpty = true, showLoading = false)
            }

            binding!!.apply {
                // One listener class serves all four cards; the integer passed in tells the cards
                // apart.
                cardChooseWord.setOnClickListener(VocabClickListener(this@MoreVocabFragment, 2))
                cardDefine.setOnClickListener(VocabClickListener(this@MoreVocabFragment, 1))
                cardFlashCard.setOnClickListener(VocabClickListener(this@MoreVocabFragment, 0))
                cardListen.setOnClickListener(VocabClickListener(this@MoreVocabFragment, 3))

                checkboxTheory.setOnCheckedChangeListener(CheckChangeDispatcher(4, this@MoreVocabFragment))

                btnBack.setOnClickListener {
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * Loads the local rows for the given words and parses each row's JSON. When a row carries a
     * non-empty note, the note is copied onto the first vocabList entry whose word matches
     * ignoring case; for example, a stored "Apple" with note "fruit" sets the note on the entry
     * "apple". The adapter is then given the whole list and fully redrawn, and the list or empty
     * state is shown.
     */
    fun refreshVocabList(list: ArrayList<String>) {
        val listVocabData = VocabLocalDB.getListVocabLocal(
            requireContext(),
            list
        )
        if (listVocabData.isNotEmpty()) {
            listVocabData.forEach {
                val json = it.dataJson
                if (json != null && json.isNotEmpty()) {
                    var obj: TheoryVocabObjectLocal? = null
                    try {
                        obj = Gson().fromJson(it.dataJson, TheoryVocabObjectLocal::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    var noteVocab: String? = null
                    if (obj != null) {
                        noteVocab = obj.noteVocab
                    }

                    if (noteVocab != null && noteVocab.isNotEmpty() && obj != null) {
                        val word = obj.word
                        if (word != null) {
                            for (v in vocabList!!) {
                                if (v.word != null) {
                                    if (v.word.equals(word, ignoreCase = true)) {
                                        v.note = obj.noteVocab!!
                                        // Only the first matching entry receives the note.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The adapter is assigned the list again before notifyDataSetChanged, so it redraws from
        // vocabList.
        if (vocabAdapter != null) {
            vocabAdapter!!.words = vocabList!!
            vocabAdapter!!.notifyDataSetChanged()
        }
        if (vocabList != null && vocabList!!.isNotEmpty()) showState(
            true,
            showEmpty = false,
            showLoading = false
        )
        else showState(showList = false, showEmpty = true, showLoading = false)
    }

    /**
     * The first true flag wins, in the order empty, list, loading; for example, passing all three
     * as true shows the empty state. If all three are false, no view changes.
     */
    fun showState(showList: Boolean, showEmpty: Boolean, showLoading: Boolean) {
        when {
            showEmpty -> {
                binding!!.tvNoWord.visibility = View.VISIBLE

                binding!!.linear1.visibility = View.GONE
                binding!!.line2.visibility = View.GONE
                binding!!.rvVocabularySaved.visibility = View.GONE
                binding!!.pbLoading.visibility = View.GONE
            }
            showList -> {
                binding!!.linear1.visibility = View.VISIBLE
                binding!!.line2.visibility = View.VISIBLE
                binding!!.rvVocabularySaved.visibility = View.VISIBLE
                binding!!.pbLoading.visibility = View.GONE

                binding!!.tvNoWord.visibility = View.GONE
            }
            showLoading -> {
                binding!!.pbLoading.visibility = View.VISIBLE

                binding!!.tvNoWord.visibility = View.GONE

                binding!!.linear1.visibility = View.GONE
                binding!!.line2.visibility = View.GONE
                binding!!.rvVocabularySaved.visibility = View.GONE
            }
        }
    }

    /**
     * These handlers are built when the fragment instance is created, before onViewCreated passes
     * them to SavedVocabAdapter; the integer given to each one selects its action.
     */
    private val onWordClickListener = VocabSaveToggleListener(this)

    private val onSpeakClick = VocabResultCallback(this, 1)

    @JvmField val onDeleteClick = VocabResultCallback(this, 0)

    private val onFlashCardClick = CallbackDispatcher(1, this)

    private val onWordSelected = VocabActionCallback(this, 2)

    private val onNoteEdit = VocabActionCallback(this, 0)

    @JvmField val onWordRemoved = VocabActionCallback(this, 1)

    @JvmField val onItemMore = CallbackDispatcher(4, this)

    companion object {
        @JvmStatic
        private val START_INDEX = 0
        const val REQUEST_CODE = 0
    }
}
