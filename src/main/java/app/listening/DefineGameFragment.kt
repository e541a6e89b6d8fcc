/*
 * Runs a game that matches words to definitions. onCreate parses the companion definitionJson into
 * two lists. onViewCreated shuffles them, interleaves them into a two-column grid of word and
 * definition cards, and prepares a hidden second list for answers. The grid adapter gets
 * gridClickListener, the answer adapter gets listenerHandler, and the continue button is wired to
 * ClickHandler(19, this). definitionJson must be set before the fragment is created and is emptied
 * in onDestroy, while orientation changes are passed on to the grid adapter.
 */
package app.listening

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.MultiTypeAdapter
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.game.adapter.DefineTheoryAdapter
import app.network.ApiClient
import app.ui.listener.ClickHandler
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat
import java.util.Collections

class DefineGameFragment : BaseFragment() {
    /**
     * Holds the root, the continue button and both lists from onCreateView; created once and
     * reused.
     */
    @JvmField var binding: ApiClient? = null

    @JvmField var wordList: ArrayList<TheoryVocabObject>? = null
    @JvmField var definitionList: ArrayList<TheoryVocabObject>? = null
    /**
     * Interleaved word and definition cards shown in the grid; built in onViewCreated.
     */
    @JvmField var pairList: ArrayList<TheoryVocabObject>? = null
    /**
     * Starts empty and backs the hidden second list.
     */
    @JvmField var answerList: ArrayList<TheoryVocabObject>? = null

    @JvmField var gridAdapter: DefineTheoryAdapter? = null
    @JvmField var answerAdapter: MultiTypeAdapter? = null

    @JvmField var speaker: DoubleTapListener? = null
    @JvmField var player: ImageClickListener? = null

    val listenerHandler = CallbackDispatcher(this, 4)
    val gridClickListener = FocusShape(this)

    var currentIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listType = VocabWordListTypeAlt().type
        // Parsed twice so words and definitions are separate objects
        wordList = if (definitionJson.isNotEmpty()) try {
            Gson().fromJson<ArrayList<TheoryVocabObject>>(definitionJson, listType)
        } catch (e: JsonSyntaxException) {
            // A syntax error here also fails the second parse, so both lists end up null together.
            null
        } else null
        // Both lists come from the same string, so they have the same length, which the index loop
        // in onViewCreated relies on.
        definitionList = if (definitionJson.isNotEmpty()) try {
            Gson().fromJson<ArrayList<TheoryVocabObject>>(definitionJson, listType)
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
            val view = inflater.inflate(R.layout.fragment_define_game, container, false)
            val btn_continue = c_2.e(view, R.id.btn_continue) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_continue)))
            val rv_1 = c_2.e(view, R.id.rv_1) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_1)))
            val rv_2 = c_2.e(view, R.id.rv_2) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_2)))

            binding = ApiClient(
                root = view as RelativeLayout,
                btnContinue = btn_continue,
                rv1 = rv_1,
                rv2 = rv_2,
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        definitionJson = ""
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true
            // Greyed before the data check, so the button is grey even when the game cannot start.
            binding!!.btnContinue.background =
                ResourceCompat.getDrawable(requireContext(), R.drawable.bg_button_gray_30)
            // With missing data the grid stays empty and the continue button gets no listener.
            if (wordList.isNullOrEmpty() || definitionList.isNullOrEmpty()) return
            pairList = ArrayList()
            // The two lists are shuffled separately, so the word and definition at the same index
            // usually come from different entries.
            Collections.shuffle(wordList!!)
            Collections.shuffle(definitionList!!)
            // Flag 0 marks a word card, flag 1 a definition card
            for (i in wordList!!.indices) {
                // With three entries the grid gets six cards in the order word, definition, word,
                // definition, word, definition; with two columns, each row holds a word on the
                // left and a definition on the right.
                wordList!![i].let {
                    // The flag is written onto the parsed object itself, which is why the two
                    // lists must not share instances.
                    it.flag = 0
                    pairList!!.add(it)
                }
                definitionList!![i].let {
                    it.flag = 1
                    pairList!!.add(it)
                }
            }

            // Receives the orientation at creation; onConfigurationChanged later replaces it as
            // displayMode.
            gridAdapter = DefineTheoryAdapter(
                requireContext(),
                prefs,
                pairList!!,
                gridClickListener,
                resources.configuration.orientation
            )
            binding!!.rv1.run {
                layoutManager = GridLayoutManager(requireContext(), 2)
                setHasFixedSize(true)
                adapter = gridAdapter
            }

            answerList = ArrayList()
            // Backed by answerList, which is still empty at this point.
            answerAdapter = MultiTypeAdapter(answerList!!, listenerHandler)
            binding!!.rv2.run {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                adapter = answerAdapter
                visibility = View.GONE
            }

            binding!!.btnContinue.setOnClickListener(
                ClickHandler(19, this)
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("check state", "on configuration called")
        // Does nothing if the grid was never built, as when the data was missing; otherwise the
        // whole grid is redrawn with the new orientation as displayMode.
        gridAdapter?.let {
            val displayMode = newConfig.orientation
            Log.d("check state", "notify called")
            it.displayMode = displayMode
            it.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Shared across instances: read in onCreate and emptied in onDestroy.
         */
        var definitionJson: String = ""
    }

}
