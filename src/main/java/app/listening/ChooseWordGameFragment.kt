/*
 * Shows a choose-the-word screen built from JSON held in the companion fields. onCreate parses
 * that JSON into a word list and a target word, and onViewCreated shows the target's shortMean as
 * the title and lists the words through a ChooseWordAdapter. The companion strings are shared by
 * every instance and are emptied in onDestroy, so they must be set again before each new fragment
 * is created. The inflated view and its binding live as long as the fragment, and the setup in
 * onViewCreated runs once per instance.
 */
package app.listening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.game.adapter.ChooseWordAdapter
import app.ui.listener.ClickHandler
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat
import com.belmevex.migiitoeic.databinding.FragmentChooseWordGameBinding

class ChooseWordGameFragment : BaseFragment() {
    /**
     * Created on the first onCreateView and reused afterwards; every later use assumes it is
     * non-null.
     */
    @JvmField var binding: FragmentChooseWordGameBinding? = null

    @JvmField var audioPlayer: DoubleTapListener? = null
    @JvmField var speaker: ImageClickListener? = null

    @JvmField var wordList: ArrayList<TheoryVocabObject>? = null
    @JvmField var currentWord: TheoryVocabObject? = null

    @JvmField var showMeaning: Boolean = false

    @JvmField var adapter: ChooseWordAdapter? = null
    /**
     * Built when the fragment is constructed, so it exists before onViewCreated hands it to the
     * adapter.
     */
    val adapterListener = CallbackDispatcher(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listType = VocabWordListType().type
        // An empty string or malformed JSON leaves the field null instead of throwing, and the
        // view setup then skips the word list entirely.
        wordList = if (listJson.isNotEmpty()) try {
            Gson().fromJson<ArrayList<TheoryVocabObject>>(listJson, listType)
        } catch (e: JsonSyntaxException) {
            null
        } else null
        // Parsed separately from the list, so a bad word JSON on its own is enough to leave the
        // screen empty.
        currentWord = if (wordJson.isNotEmpty()) try {
            Gson().fromJson(wordJson, TheoryVocabObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is kept between calls and only detached from its old parent
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_choose_word_game, container, false)
            // A null result for any of the three ids throws with the resource name, so a layout
            // missing one of them fails at inflation rather than on first use.
            val btn_start = c_2.e(view, R.id.btn_start) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_start)))
            val rv_1 = c_2.e(view, R.id.rv_1) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_1)))
            val tv_title = c_2.e(view, R.id.tv_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_title)))

            // The cast assumes the layout root is a RelativeLayout; any other root throws
            // ClassCastException.
            binding = FragmentChooseWordGameBinding(view as RelativeLayout, btn_start, rv_1, tv_title)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // Clearing the shared JSON means a later instance created without new data parses nothing
        // instead of reusing the previous game's words.
        listJson = ""
        wordJson = ""
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady limits this setup to one run per instance, because the cached view comes back
        // through onViewCreated each time it is reattached.
        if (!isReady) {
            isReady = true
            // Set before the data check, so the button is grey even when no data arrived.
            binding!!.btnStart.background =
                ResourceCompat.getDrawable(requireContext(), R.drawable.bg_button_gray_30)
            // Both the target and at least one candidate are needed; otherwise the title, list and
            // click handler stay unset and the start button does nothing.
            if (currentWord != null && !wordList.isNullOrEmpty()) {
                binding!!.tvTitle.text = currentWord!!.shortMean
                // The target's word is taken with !!, so a target parsed without a word throws
                // here.
                adapter = ChooseWordAdapter(
                    requireContext(),
                    wordList!!,
                    adapterListener,
                    speaker,
                    currentWord!!.word!!,
                    prefs.themeValue
                )
                binding!!.rv1.layoutManager = LinearLayoutManager(requireContext())
                binding!!.rv1.setHasFixedSize(true)
                binding!!.rv1.adapter = adapter

                binding!!.btnStart.setOnClickListener(
                    ClickHandler(18, this)
                )
            }
        }
    }

    companion object {
        @JvmField var wordJson = ""
        @JvmField var listJson = ""
    }

}
