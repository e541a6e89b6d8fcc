/*
 * Turns the JSON in VocabularyWordFragment.valdeToJson into labelled rows for the word from the
 * "WORD" argument. onCreateView binds the layout once and reuses it. onViewCreated parses the JSON
 * into a ValdeToObject.Result and walks its snym groups. It appends up to two
 * VocabularyWordObject2 entries per group to items, then gives them to VocabularyDetailAdapter. If
 * parsing gives nothing or the word is empty, no view state changes; if no rows result, the
 * not-result text appears. onStop clears the shared JSON, so the JSON must be set before each view
 * creation.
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

import app.banner.events.ValdeToObject2
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import app.ui.binding.FragmentSnymBinding
import adapters.VocabularyDetailAdapter

import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.practice.VocabularyWordObject2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Builds synonym and antonym sections from the shared VocabularyWordFragment.valdeToJson and
 * shows them in one list.
 */
class SynonymFragment : BaseFragment() {

    var binding: FragmentSnymBinding? = null
    var word: String = ""
    /**
     * Passed to the adapter with the two listeners below; all three are read only once, when the
     * adapter is built.
     */
    var itemListener: SpeakPopupHelper? = null
    /**
     * Rows shown in the list. Each entry's first argument is the list size at insertion, so ids
     * run 0, 1, 2 in display order.
     */
    val items = ArrayList<VocabularyWordObject2>()

    var pronounceListener: ValdeToObject2? = null
    var wordListener: ImageClickListener? = null

    /**
     * Null when the JSON is empty, because Gson returns null for empty input, or when it is
     * malformed.
     */
    var detail: ValdeToObject.Result? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            word = getString("WORD", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            // Bind the layout by hand, failing with the name of the first missing view
            val view = inflater.inflate(R.layout.fragment_snym, container, false)
            var id = R.id.iv_avatar
            // The avatar is only checked for presence; it is not passed into FragmentSnymBinding.
            if (com.bumptech.glide.c_2.e(view, R.id.iv_avatar) as CircleImageView? != null) {
                id = R.id.linear_not_result
                val linearNotResult = com.bumptech.glide.c_2.e(view, R.id.linear_not_result) as LinearLayout?
                if (linearNotResult != null) {
                    id = R.id.recycler_view
                    val recyclerView = com.bumptech.glide.c_2.e(view, R.id.recycler_view) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.tv_not_result
                        val tvNotResult = com.bumptech.glide.c_2.e(view, R.id.tv_not_result) as TextView?
                        if (tvNotResult != null) {
                            binding = FragmentSnymBinding(
                                view as RelativeLayout,
                                linearNotResult,
                                recyclerView,
                                tvNotResult,
                                0
                            )
                            return binding!!.root
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onStop() {
        // A later instance that parses this now-empty string gets a null detail and shows nothing.
        VocabularyWordFragment.valdeToJson = ""
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // items is never cleared, so this guard is what stops rows from being appended twice while
        // isReady stays true.
        if (!isReady) {
            isReady = true

            detail = try {
                Gson().fromJson(VocabularyWordFragment.valdeToJson, ValdeToObject.Result::class.java) as ValdeToObject.Result?
            } catch (ex: JsonSyntaxException) {
                null
            }
            // Both conditions must hold; otherwise neither the list nor the not-result panel is
            // touched.
            if (detail != null && word.isNotEmpty()) {
                detail?.snym?.let {
                    for (snym in it) {
                        // Labels take the form "<syno_2 text>: (kind)"; for kind "noun" this ends
                        // in ": (noun)". The synonym and antonym rows of one group share the same
                        // kind.
                        val synoKind = "${requireContext().getString(R.string.syno_2)}: (${snym.kind})"
                        var antoKind = "${requireContext().getString(R.string.anto)}: (${snym.kind})"

                        snym.content?.let { content ->
                            val syno = ArrayList<ValdeToObject.Mean>()
                            val anto = ArrayList<ValdeToObject.Mean>()

                            val meanSyno = ArrayList<String>()
                            val meanAnto = ArrayList<String>()
                            // Each content entry adds at most one synonym string and one antonym
                            // string; a null or empty list adds nothing.
                            for (c in content) {
                                // Join the words with ", " between them
                                var rawSyn = ""
                                // For example, ["big", "large", "huge"] becomes "big, large,
                                // huge", because the last item gets no trailing separator.
                                c.syno?.let { synoList ->
                                    synoList.forEachIndexed { index, item ->
                                        rawSyn += if (index != synoList.size - 1) "$item, " else item
                                    }
                                }

                                var rawAnto = ""
                                c.anto?.let { antoList ->
                                    antoList.forEachIndexed { index, item ->
                                        rawAnto += if (index != antoList.size - 1) "$item, " else item
                                    }
                                }

                                if (rawSyn.isNotEmpty()) meanSyno.add(rawSyn)
                                if (rawAnto.isNotEmpty()) meanAnto.add(rawAnto)
                            }
                            // Each joined string becomes its own Mean, so every content entry with
                            // words maps to one line in the row.
                            for (syn in meanSyno) {
                                syno.add(ValdeToObject.Mean().apply {
                                    this.mean = syn
                                })
                            }
                            for (ant in meanAnto) {
                                anto.add(ValdeToObject.Mean().apply {
                                    this.mean = ant
                                })
                            }
                            // The synonym row is appended before the antonym row. For example, a
                            // group with both kinds followed by a group with synonyms only gives
                            // ids 0, 1 and 2.
                            if (syno.isNotEmpty()) {
                                items.add(
                                    VocabularyWordObject2(
                                        items.size, synoKind, syno, 0
                                    )
                                )
                            }
                            if (anto.isNotEmpty()) {
                                items.add(
                                    VocabularyWordObject2(
                                        items.size, antoKind, anto, 0
                                    )
                                )
                            }
                        }
                    }
                }

                // detail?.pronounce and the word are passed along with the rows; the three
                // trailing arguments are null.
                val vocabularyDetailAdapter = VocabularyDetailAdapter(
                    requireContext(),
                    getPrefs().getThemeValue(),
                    items,
                    detail?.pronounce,
                    word,
                    itemListener,
                    pronounceListener,
                    wordListener,
                    null,
                    null,
                    null
                )

                if (items.isNotEmpty()) {
                    // binding is non-null here because onCreateView either sets it or throws
                    // before onViewCreated can run.
                    binding!!.apply {
                        linearNotResult.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        val mLayoutManager = LinearLayoutManager(requireContext())
                        recyclerView.layoutManager = mLayoutManager
                        recyclerView.setHasFixedSize(false)
                        recyclerView.adapter = vocabularyDetailAdapter
                    }
                } else {
                    binding!!.apply {
                        linearNotResult.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        // The resource string is formatted with the word on a new line; for the
                        // word "run", "\nrun" fills its placeholder.
                        tvNotResult.text =
                            requireContext().getString(R.string.not_result).format(
                                "\n$word"
                            )
                    }
                }
            }
        }
    }

}
