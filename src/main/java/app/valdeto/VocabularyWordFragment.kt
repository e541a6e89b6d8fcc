/*
 * Shows the dictionary detail for one searched word as a RecyclerView list built from a JSON
 * detail result held in the companion object. onCreate reads the word from the arguments,
 * onCreateView builds or reuses the binding, and onViewCreated parses the JSON into a header row,
 * one row per part of speech, and at most one related-forms row before handing them to
 * VocabularyDetailAdapter. updateSpeakUrls later refreshes the header row's speaking settings from
 * prefs. handleNotebookAdd either sends a question through ApiClient or stores it and posts an
 * EventBus event, depending on the user id and sync setting.
 */
package app.valdeto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import app.dialog.CallbackDispatcher
import app.listener.dispatch.ActionDispatcher
import app.network.ApiClient
import app.ui.binding.FragmentSnymBinding
import adapters.VocabularyDetailAdapter
import app.banner.events.ValdeToObject2
import app.banner.events.ImageClickListener
import ck.k_2
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.practice.VocabularyWordObject2
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import app.event.Event
import app.event.EventType

/**
 * The binding and the items list outlive a single view, so a recreated view reuses both rather
 * than rebuilding them.
 */
class VocabularyWordFragment : BaseFragment() {

    var binding: FragmentSnymBinding? = null
    var vocabAdapter: VocabularyDetailAdapter? = null

    @JvmField var detailResult: ValdeToObject.Result? = null
    @JvmField var searchWord = ""

    var speakListener: SpeakPopupHelper? = null
    @JvmField var bookmarkListener: SpeakPopupHelper? = null
    var exampleAudioPlayer: ValdeToObject2? = null
    var ukAudioPlayer: ImageClickListener? = null
    var usAudioPlayer: ImageClickListener? = null

    val items = arrayListOf<VocabularyWordObject2>()
    val playSoundListener = ListenDialogCallback(this)
    val bookmarkHandler = CallbackDispatcher(20, this)
    val speakHandler = NotebookAddCallback(this)
    val focusHandler = ActionDispatcher(28, this)
    val clickListener = NotebookSyncCallback(this)
    var hasPendingSpeak = false

    companion object {
        // Detail JSON parsed when the view is created; cleared when the fragment is destroyed.
        @JvmField var valdeToJson = ""

        // Sends the question through the API when the preferences allow it;
        // otherwise stores it locally and posts the matching notebook event.
        fun handleNotebookAdd(
            fragment: VocabularyWordFragment,
            ques: SyncDataVocabQues,
            actionType: Int
        ) {
            val json = Gson().toJson(ques)

            // Both conditions must hold: a nonzero user id and sync enabled; failing either takes
            // the local branch.
            if (fragment.prefs.getUserId() != 0 && fragment.prefs.isSyncEnabled()) {
                // Only the user part of the question is serialized for the request, while the
                // callback receives the whole question JSON, the action type and 0.
                ApiClient().changePassword(
                    Gson().toJson(ques.user),
                    fragment.prefs.getUserInfo(2),
                    WordActionCallback(fragment, json, actionType, 0)
                )
            } else {
                fragment.prefs.setSynchronized(json)

                // Only action types 1 and 0 post an event; any other value stores the JSON and
                // posts nothing.
                when (actionType) {
                    1 -> EventBus.getDefault()
                        .post(Event(EventType.ADD_NOTE_BOOK_FROM_DETAIL_WORD))

                    0 -> EventBus.getDefault()
                        .post(Event(EventType.ADD_CHILD_NOTE_BOOK_FROM_DETAIL_WORD))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments searchWord stays empty, and onViewCreated then returns before building
        // any rows.
        arguments?.let { args ->
            searchWord = args.getString("WORD", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding kept from an earlier view is reused instead of inflating again.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_vocabulary_word, container, false)
            // Id of the first required child view that could not be found
            var missingId = R.id.iv_avatar
            // missingId moves on before each lookup, so a null result at any step leaves it naming
            // the view that failed; the avatar is only checked and is not kept in the binding.
            val avatar: CircleImageView? = c_2.e(view, R.id.iv_avatar)
            if (avatar != null) {
                missingId = R.id.linear_not_result
                val linearNotResult: LinearLayout? = c_2.e(view, R.id.linear_not_result)
                if (linearNotResult != null) {
                    missingId = R.id.recycler_view
                    val recyclerView: RecyclerView? = c_2.e(view, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.tv_not_result
                        val tvNotResult: TextView? = c_2.e(view, R.id.tv_not_result)
                        if (tvNotResult != null) {
                            binding = FragmentSnymBinding(
                                view as RelativeLayout,
                                linearNotResult,
                                recyclerView,
                                tvNotResult,
                                1
                            )
                        }
                    }
                }
            }
            if (binding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                // Building the message requires the missing id to exist as a resource.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once isReady is set, later calls return at once, which keeps the shared items list from
        // receiving the same rows twice when the view is reused.
        if (isReady) {
            return
        } else {
            isReady = true
        }

        detailResult = valdeToJson.let {
            try {
                // Malformed JSON yields a null result, which stops the setup below.
                Gson().fromJson(valdeToJson, ValdeToObject.Result::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        if (detailResult == null || searchWord.isEmpty()) {
            return
        }

        var related: String? = ""

        // The header row carries the current US and UK speaking settings; updateSpeakUrls acts
        // only while items[0].type is -1.
        val wordItem = VocabularyWordObject2(-1, "", null, 1)
        wordItem.apply {
            currentSpeakUS = prefs.getCurrentSpeak("speakUS")
            currentSpeakUK = prefs.getCurrentSpeak("speakUK")
        }
        items.add(wordItem)

        // A content entry whose means is null adds no row, so row indexes can skip values; a null
        // kind becomes an empty label.
        detailResult?.content?.forEachIndexed { index, content ->
            content.means?.let { means ->
                items.add(
                    VocabularyWordObject2(
                        index,
                        content.kind ?: "",
                        means as ArrayList<ValdeToObject.Mean>,
                        0
                    )
                )
            }
        }

        // Only the first "related" word family is shown
        run familyLoop@{
            // Rows are added only for the first family that passes the check on its field, because
            // return@familyLoop leaves the loop after it.
            detailResult?.wordFamily?.forEach { family ->
                if (k_2.q0(family.field, "related", false)) {
                    val forms = requireContext().getString(R.string.related)
                    family.content?.forEachIndexed { index, content ->
                        val suffix = if (index != family.content!!.size - 1) ", " else ""
                        related += content + suffix
                    }
                    val mean = ValdeToObject.Mean()
                    mean.mean = related
                    val listMean = arrayListOf(mean)
                    // The row index is the list size at that moment; with the header and two
                    // meaning rows it is 3.
                    items.add(VocabularyWordObject2(items.size, forms, listMean, 0))
                    return@familyLoop
                }
            }
        }

        // The listener and player fields are passed by their current values, so assigning those
        // fields later does not change what this adapter holds.
        vocabAdapter = VocabularyDetailAdapter(
            requireContext(),
            prefs.getThemeValue(),
            items,
            detailResult?.pronounce,
            searchWord,
            speakListener,
            exampleAudioPlayer,
            usAudioPlayer,
            ukAudioPlayer,
            playSoundListener,
            bookmarkHandler
        )

        if (items.isNotEmpty()) {
            binding!!.linearNotResult.visibility = View.GONE
            binding!!.recyclerView.apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(false)
                adapter = vocabAdapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        } else {
            binding!!.linearNotResult.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
            val notResult = requireContext().getString(R.string.not_result)
            // The search word is placed on a new line inside the not_result text.
            val query = notResult.format("\n" + searchWord)
            binding!!.tvNotResult.text = query
        }
    }

    override fun onDestroy() {
        // Clearing the shared JSON here means a new instance parses nothing unless valdeToJson is
        // set again before its view is created.
        valdeToJson = ""
        super.onDestroy()
    }

    fun updateSpeakUrls() {
        // Nothing changes unless the fragment is visible and the first item is the header row.
        if (!isVisible || items.isEmpty() || items[0].type != -1) {
            return
        }
        items[0].apply {
            currentSpeakUS = prefs.getCurrentSpeak("speakUS")
            currentSpeakUK = prefs.getCurrentSpeak("speakUK")
        }
        vocabAdapter?.let {
            // The adapter gets the same list instance back, and only position 0 is redrawn.
            it.items = items
            it.notifyItemChanged(0)
        }
    }
}
