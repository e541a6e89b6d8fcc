/*
 * Shows a word's meanings from JSON that callers place in the static pendingJson before the view
 * is created. onCreate takes the word from the "WORD" argument, and onCreateView inflates and
 * binds the layout once, then hands back that same binding later. onViewCreated parses pendingJson
 * into ValdeToObject.Mean items and either fills the RecyclerView or shows the not-result panel.
 * onStop clears pendingJson, so JSON must be set again before the next view creation.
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

import adapters.VocabularyDetailAdapter
import app.banner.events.ValdeToObject2
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import app.ui.binding.FragmentSimpleSentencesBinding

import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.practice.VocabularyWordObject2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.reflect.Type
import java.util.ArrayList

class SimpleSentencesFragment : BaseFragment() {
    companion object {
        @JvmField
        var pendingJson: String = ""
    }

    /**
     * Kept across view re-creation, so the same inflated tree, with any adapter already set on it,
     * is returned again.
     */
    var binding: FragmentSimpleSentencesBinding? = null
    var word: String = ""

    /**
     * Both listeners are passed straight to the adapter when it is built, so they must be set
     * before onViewCreated runs.
     */
    var pronounceListener: ValdeToObject2? = null
    var wordListener: ImageClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing argument leaves word empty, and the empty word is still passed to the
            // adapter.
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
            val view = inflater.inflate(R.layout.fragment_simple_sentences, container, false)
            var id = R.id.iv_avatar
            val ivAvatar = com.bumptech.glide.c_2.e(view, R.id.iv_avatar) as CircleImageView?
            if (ivAvatar != null) {
                id = R.id.linear_not_result
                val linearNotResult = com.bumptech.glide.c_2.e(view, R.id.linear_not_result) as LinearLayout?
                if (linearNotResult != null) {
                    id = R.id.recycler_view
                    val recyclerView = com.bumptech.glide.c_2.e(view, R.id.recycler_view) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.tv_not_result
                        val tvNotResult = com.bumptech.glide.c_2.e(view, R.id.tv_not_result) as TextView?
                        if (tvNotResult != null) {
                            binding = FragmentSimpleSentencesBinding(
                                view as RelativeLayout,
                                ivAvatar,
                                linearNotResult,
                                recyclerView,
                                tvNotResult,
                                4
                            )
                            return binding!!.root
                        }
                    }
                }
            }
            // For example, if recycler_view is absent, id was last set to R.id.recycler_view, so
            // the message names that resource.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        // Reached only when a binding already existed; its root was detached above because a view
        // that still has a parent cannot be added to another one.
        return binding!!.root
    }

    override fun onStop() {
        // After this, views created by any instance leave the list untouched until new JSON is
        // set.
        pendingJson = ""
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady is set before parsing, so later onViewCreated calls on this instance skip the
        // work while it stays true; the reused binding keeps what was shown.
        if (!isReady) {
            isReady = true
            // With empty JSON neither visibility is changed, so the layout's own defaults remain.
            if (pendingJson.isNotEmpty()) {
                val type: Type = MeanListTypeToken().type
                // Malformed JSON yields an empty list, which leads to the not-result branch below.
                val mean = try {
                    Gson().fromJson<ArrayList<ValdeToObject.Mean>>(pendingJson, type)!!
                } catch (ex: JsonSyntaxException) {
                    arrayListOf<ValdeToObject.Mean>()
                }
                requireActivity().runOnUiThread {
                    binding?.apply {
                        if (mean.isNotEmpty()) {
                            linearNotResult.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            recyclerView.layoutManager = LinearLayoutManager(requireContext())
                            // All meanings go into one VocabularyWordObject2 with first argument 0
                            // and an empty label string, so the adapter receives a single entry.
                            recyclerView.adapter = VocabularyDetailAdapter(
                                requireContext(),
                                getPrefs().getThemeValue(),
                                arrayListOf(VocabularyWordObject2(0, "", mean, 0)),
                                null,
                                word,
                                null,
                                pronounceListener,
                                wordListener,
                                null,
                                null,
                                null
                            )
                        } else {
                            linearNotResult.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
