/*
 * Shows the word list of one notebook, chosen by matching the "ID_NOTEBOOK" argument against the
 * timeCreate of notebooks parsed from the JSON in prefs.synchronized. onCreateView builds the
 * binding once and reuses it. onViewCreated runs its setup only on the first pass through isReady:
 * it sets the title, fills listWord, shows the loading state and posts DispatchTask after 500 ms.
 * eventTypeSave rereads the same JSON when an ADD_CHILD_NOTE_BOOK event arrives, hands the new
 * list to theoryAdapter and switches between the list and empty views through showState. The
 * companion helpers speak text with a lazily created TextToSpeech engine, open an audio dialog,
 * and save notebook data either through ApiClient or into prefs followed by posting
 * ADD_CHILD_NOTE_BOOK, which leads back into the reload path.
 */
package com.belmevex.migiitoeic.view.fragment.notebook

import app.adapter3.NotebookAdapter
import adapters.PeopleSpeakAdapter
import android.os.Build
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
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.firebase.messaging.b0_2
import com.belmevex.migiitoeic.model.notebook.ChildNotebook
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.ui.binding.ComingSoonBinding
import app.event.Event
import app.event.EventType
import app.audio.DialogFactory
import app.language.AudioPlayer
import app.notebook.listener.DispatchTask
import app.notebook.listener.ItemRemoveListener
import app.notebook.listener.NoteChangeListener
import app.notebook.listener.NotebookCallbacks
import app.notebook.listener.NotebookFragmentProvider
import app.notebook.listener.NotebookResultCallback
import app.notebook.listener.ScrollChangeListener
import app.notebook.listener.TtsInitListener
import app.notebook.listener.VocabImportListener
import app.notebook.VocabResultCallback
import net.cachapa.expandablelayout.ExpandableLayout
import app.network.ApiClient
import layout.ContentBinding

class DetailNotebookFragment : BaseFragment() {
    lateinit var binding: ComingSoonBinding
    /**
     * Key compared with each notebook's timeCreate; it stays 0 when the fragment has no arguments
     * or the argument is absent.
     */
    @JvmField var idNotebook: Long = 0
    @JvmField var theoryAdapter: NotebookAdapter? = null
    @JvmField var isFirstLoad = true
    @JvmField var isEdited = false
    var audioHelper: AudioPlayer? = null
    @JvmField var textToSpeech: TextToSpeech? = null
    var speakerAdapter: PeopleSpeakAdapter? = null
    @JvmField var speakers: ArrayList<com.belmevex.migiitoeic.model.practice.PeopleSpeak>? = null
    @JvmField var speakerListener: app.banner.events.StatusCallback? = null
    /**
     * Set just before the audio dialog is shown so that playPronunciation opens no second dialog
     * while it is true; within this class it is reset only when showing fails.
     */
    @JvmField var isDialogShowing = false
    @JvmField var isVisibleList = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With no arguments bundle idNotebook keeps 0, so a notebook is matched only if its
        // timeCreate is 0.
        arguments?.let {
            idNotebook = it.getLong("ID_NOTEBOOK", 0L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated once and reused when the fragment comes back
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_detail_notebook, container, false)
            // id always holds the id of the view being looked up, so when a lookup yields null the
            // run block exits early and the exception below names exactly that view.
            var id = R.id.btn_add_from_thoery
            run {
                val btnAddFromThoery = c_2.e<ImageView>(view, id) ?: return@run
                id = R.id.btn_back
                val btnBack = c_2.e<ImageView>(view, id) ?: return@run
                id = R.id.btn_create_child_note
                val btnCreateChildNote = c_2.e<ImageView>(view, id) ?: return@run
                id = R.id.btn_delete_notebook
                val btnDeleteNotebook = c_2.e<ImageView>(view, id) ?: return@run
                id = R.id.card_add_from_theory
                val cardAddFromTheory = c_2.e<CardView>(view, id) ?: return@run
                id = R.id.expandable_layout
                val expandableLayout = c_2.e<ExpandableLayout>(view, id) ?: return@run
                id = R.id.item_view_list_speaker
                val itemViewListSpeakerView = c_2.e<View>(view, id) ?: return@run
                val itemViewListSpeaker = ContentBinding.bind(itemViewListSpeakerView)
                id = R.id.iv_box
                val ivBox = c_2.e<ImageView>(view, id) ?: return@run
                id = R.id.layout_tool_bar
                val layoutToolBar = c_2.e<RelativeLayout>(view, id) ?: return@run
                id = R.id.pb_loading
                val pbLoading = c_2.e<ProgressBar>(view, id) ?: return@run
                id = R.id.rv_child_notebook
                val rvChildNotebook = c_2.e<RecyclerView>(view, id) ?: return@run
                id = R.id.tool_bar
                val toolBar = c_2.e<Toolbar>(view, id) ?: return@run
                id = R.id.tv_add_from_theory
                val tvAddFromTheory = c_2.e<TextView>(view, id) ?: return@run
                id = R.id.tv_not_data_1
                val tvNotData1 = c_2.e<TextView>(view, id) ?: return@run
                id = R.id.tv_not_data_2
                val tvNotData2 = c_2.e<TextView>(view, id) ?: return@run
                id = R.id.tv_title
                val tvTitle = c_2.e<TextView>(view, id) ?: return@run
                binding = ComingSoonBinding(
                    view as RelativeLayout, btnAddFromThoery, btnBack, btnCreateChildNote,
                    btnDeleteNotebook, cardAddFromTheory, expandableLayout, itemViewListSpeaker,
                    ivBox, layoutToolBar, pbLoading, rvChildNotebook, toolBar,
                    tvAddFromTheory, tvNotData1, tvNotData2, tvTitle
                )
            }
            // Reaching here with binding still uninitialized means some lookup returned null;
            // getResourceName turns the id left in id into its resource name for the message.
            if (!::binding.isInitialized) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onDestroy() {
        // Releases the engine that speakText creates on first use.
        textToSpeech?.run {
            stop()
            shutdown()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the view is reused, this guard keeps the listeners, toolbar margin and data
        // loading from being applied again once isReady has been set.
        if (!isReady) {
            isReady = true
            setNavController(Navigation.findNavController(view))
            // The toolbar is pushed down by the status bar height only when both stored heights
            // are positive.
            if (prefs.actionBarHeight > 0 && prefs.statusBarHeight > 0) {
                (binding.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(
                    0, prefs.statusBarHeight, 0, 0
                )
            }

            binding.apply {
                // View.setOnScrollChangeListener exists only from API 23, so both listeners are
                // attached only on that level and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rvChildNotebook.setOnScrollChangeListener(ScrollChangeListener(this@DetailNotebookFragment, 0))

                    expandableLayout.setOnExpansionUpdateListener(b0_2(6, this@DetailNotebookFragment))
                }
            }

            binding.itemViewListSpeaker.getRoot().visibility = View.GONE

            // An empty string and JSON that fails to parse both yield null, which sends control to
            // the toast branch below.
            val mSyncDataVocabQues = try {
                if (prefs.synchronized.isNotEmpty() == true) {
                    Gson().fromJson(
                        prefs.synchronized, SyncDataVocabQues::class.java
                    )
                } else null
            } catch (e: JsonSyntaxException) {
                null
            }

            val notebooks = mSyncDataVocabQues?.user?.notebooks
            if (!notebooks.isNullOrEmpty()) {
                // The first notebook whose timeCreate equals idNotebook wins; if none matches, the
                // title is left as it is and listWord keeps its previous value, initially an empty
                // list.
                for (notebook in notebooks) {
                    if (idNotebook == notebook.timeCreate) {
                        binding.tvTitle.text = notebook.name
                        listWord = notebook.listWord
                        break
                    }
                }

                // showState(false, false, true) hides the list and the empty-state views and shows
                // only the progress bar.
                showState(false, false, true)

                // The handler is bound to the main looper, so the task runs on the UI thread 500
                // ms after this setup.
                Handler(Looper.getMainLooper()).postDelayed(DispatchTask(0, this), 500)
            } else {
                Log.d("check_data", "a")
                Toast.makeText(
                    requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Holds the notebook's word list by reference; eventTypeSave replaces it with a freshly parsed
     * list and hands that same object to theoryAdapter.
     */
    @JvmField var listWord: ArrayList<ChildNotebook> = arrayListOf()

    /**
     * These listener objects are built once per fragment instance; playPronunciation passes
     * onSuccessCallback, onErrorCallback and onCompleteCallback to the audio dialog.
     */
    @JvmField val onRetryListener = NotebookCallbacks(this, 2)
    @JvmField val onDeleteListener = VocabImportListener(this)
    @JvmField val onSuccessCallback = NotebookCallbacks(this, 1)
    @JvmField val onWordClickListener = ItemRemoveListener(this)
    @JvmField val onSpeakListener = NotebookCallbacks(this, 1)
    @JvmField val onItemClickListener = dispatch.CallbackDispatcher(this, 0)
    @JvmField val onEditQuestionListener = app.dialog.CallbackDispatcher(2, this)
    @JvmField val onCompleteCallback = dispatch.CallbackDispatcher(this, 0)
    @JvmField val onErrorCallback = dispatch.CallbackDispatcher(this, 0)
    @JvmField val onCreateClickListener = NotebookCallbacks(this, 0)
    @JvmField val onCardClickListener = VocabResultCallback(this, 2)
    @JvmField val onAddWordListener = NotebookFragmentProvider(this)
    @JvmField val onSwipeListener = NoteChangeListener(this)


    override fun eventTypeSave(event: Event) {
        super.eventTypeSave(
            event
        )
        event?.let { eventType ->
            when (eventType.type) {
                EventType.ADD_CHILD_NOTE_BOOK -> {
                    // Stops a reload when the fragment is not attached, since requireContext below
                    // throws in that case.
                    if (!isAdded()) return@let
                    // Cleared first so that, if the notebook is no longer found in the parsed
                    // data, listWord stays empty and the empty state is shown.
                    listWord.clear()
                    val mSyncDataVocabQues = try {
                        if (prefs.synchronized.isNotEmpty() == true) {
                            Gson().fromJson(
                                prefs.synchronized, SyncDataVocabQues::class.java
                            )
                        } else null
                    } catch (_: JsonSyntaxException) {
                        null
                    }

                    val notebooks = mSyncDataVocabQues?.user?.notebooks

                    if (!notebooks.isNullOrEmpty()) {
                        for (notebook in notebooks) {
                            if (idNotebook == notebook.timeCreate) {
                                listWord = notebook.listWord

                                break
                            }
                        }

                        // Example: a notebook with 3 words gives showState(true, false, false),
                        // showing the list and hiding the progress bar; a notebook with none shows
                        // the box image and both empty-state texts.
                        if (listWord.size == 0) {
                            showState(false, true, false)
                        } else {
                            showState(true, false, false)
                        }

                        // When theoryAdapter is still null only the visibility changes take
                        // effect; otherwise the adapter receives the new list object and redraws
                        // every row.
                        theoryAdapter?.apply {
                            this.notebooks = listWord
                            notifyDataSetChanged()
                        }
                    } else {
                        Log.d("check_data", "a")
                        Toast.makeText(
                            requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {}
            }
        }
    }

    // Shows the list, the empty state or the loading indicator
    fun showState(showList: Boolean, showEmpty: Boolean, showLoading: Boolean) {
        // Flags are checked in order: showEmpty wins over showList, which wins over showLoading,
        // so showState(true, true, false) shows the empty state; all three false returns without
        // touching any view.
        if (showEmpty) {
            binding.rvChildNotebook.visibility = View.GONE
            binding.ivBox.visibility = View.VISIBLE
            binding.tvNotData1.visibility = View.VISIBLE
            binding.tvNotData2.visibility = View.VISIBLE
        } else if (showList) {
            binding.rvChildNotebook.visibility = View.VISIBLE
            binding.ivBox.visibility = View.GONE
            binding.tvNotData1.visibility = View.GONE
            binding.tvNotData2.visibility = View.GONE
        } else {
            if (showLoading) {
                binding.rvChildNotebook.visibility = View.GONE
                binding.ivBox.visibility = View.GONE
                binding.tvNotData1.visibility = View.GONE
                binding.tvNotData2.visibility = View.GONE
                binding.pbLoading.visibility = View.VISIBLE
            }
            // The early return keeps the progress bar visible in the loading state; the two
            // branches above fall through to hide it.
            return
        }
        binding.pbLoading.visibility = View.GONE
    }

    companion object {
        const val STATE_ID = 0
        const val INITIAL_STATE = 0
        @JvmStatic
        fun speakText(fragment: DetailNotebookFragment, text: String) {
            // The first call only creates the engine and returns without speaking; the text is
            // spoken from the init callback once the status is SUCCESS.
            fragment.textToSpeech ?: run {
                val initListener = TtsInitListener(fragment, 0)
                fragment.textToSpeech = TextToSpeech(fragment.requireContext()) { status ->
                    initListener.onInit(status)
                    // The first text is spoken once the new engine has finished initializing.
                    if (status == TextToSpeech.SUCCESS && fragment.textToSpeech != null) {
                        // The null check keeps this retry from building a second engine if the
                        // field is not yet assigned when the callback runs.
                        speakText(fragment, text)
                    }
                }
                return
            }
            fragment.textToSpeech!!.apply {
                // The speech rate is reread from prefs on each call, and QUEUE_FLUSH drops
                // anything still queued, so each call replaces the previous utterance.
                setSpeechRate(fragment.prefs.speedAudio)
                speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
            }
        }

        @JvmStatic
        fun playPronunciation(
            fragment: DetailNotebookFragment, filename: String
        ) {
            // A new dialog instance is built on every call, so its isAdded check is false on its
            // own; isDialogShowing is what keeps a second dialog from opening.
            val audioBottomSheet = DialogFactory.newInstance(
                fragment.prefs.speedAudio,
                fragment.prefs.themeValue,
                fragment.prefs.getCurrentSpeak("speakUS"),
                fragment.prefs.getCurrentSpeak("speakUK"),
                filename,
                fragment.onSuccessCallback,
                fragment.onErrorCallback,
                fragment.onCompleteCallback
            )
            if (!audioBottomSheet.isAdded() && !fragment.isDialogShowing) {
                try {
                    // The speaker list view is hidden before the dialog appears.
                    fragment.binding.itemViewListSpeaker.getRoot().visibility = View.GONE
                    fragment.isDialogShowing = true
                    audioBottomSheet.show(
                        fragment.getChildFragmentManager(), audioBottomSheet.tag
                    )
                } catch (_: IllegalStateException) {
                    // Showing can throw IllegalStateException, for instance after the fragment
                    // manager has saved its state; the flag is reset so a later call can try
                    // again.
                    fragment.isDialogShowing = false
                }
            }
        }

        @JvmStatic
        fun saveNotebookData(
            fragment: DetailNotebookFragment, mSyncDataVocabQues: SyncDataVocabQues
        ) {
            // The full data is serialized up front so the same JSON goes to NotebookResultCallback
            // in the remote path or into prefs in the local path.
            val dataJson = Gson().toJson(mSyncDataVocabQues)
            // The remote path is taken only when statusSignIn is nonzero and premium is active; it
            // sends only the user part, together with getUserInfo(2).
            if (fragment.prefs.statusSignIn != 0 && fragment.prefs.isPremiumActive) {
                ApiClient().changePassword(
                    Gson().toJson(mSyncDataVocabQues.user),
                    fragment.prefs.getUserInfo(2),
                    NotebookResultCallback(fragment, dataJson, 1)
                )
            } else {
                // Locally the JSON replaces prefs.synchronized and an ADD_CHILD_NOTE_BOOK event is
                // posted on the default EventBus, the event type that eventTypeSave handles by
                // rereading prefs.synchronized.
                fragment.prefs.setSynchronized(dataJson)
                org.greenrobot.eventbus.EventBus.getDefault().post(Event(EventType.ADD_CHILD_NOTE_BOOK))
            }
        }
    }
}
