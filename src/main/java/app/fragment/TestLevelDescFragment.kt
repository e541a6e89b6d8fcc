/*
 * Fragment that shows one test part's title, English description and, in the Vietnamese build, its
 * Vietnamese description. onCreate copies the font size, part number and part kind from the
 * arguments; onCreateView inflates and binds the layout once and reuses that binding afterwards;
 * onViewCreated fills the views. Filling needs the data asset to be read, parsed by Gson into a
 * DataJSONObject and searched for the part matching partKind. Any failure along that path leaves
 * the texts as the layout defines them.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.banner.events.DoubleTapListener
import app.base.BaseFragment
import app.ui.listener.ClickHandler
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ResourceCompat
import databinding.ExplainLayoutBinding
import util.TextFormatter
import java.io.IOException
import kotlin.math.max

class TestLevelDescFragment :
    BaseFragment() {
    var binding: ExplainLayoutBinding? = null

    /**
     * Zero-based; the title shows partNumber + 1, so 0 is displayed as "Part 1".
     */
    var partNumber: Int = DEFAULT_PART_NUMBER
    var partKind: String = ""
    var listener: DoubleTapListener? = null
    var fontSize: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read only while a host is attached; otherwise the defaults remain. An
        // already set fontSize is kept, while the part number and kind are always overwritten.
        host?.run {
            if(fontSize.isEmpty()) {
                fontSize = requireArguments().getString("FONT_SIZE", "")
            }
            // A missing argument gives 0, the same as DEFAULT_PART_NUMBER.
            partNumber = requireArguments().getInt("PART_NUMBER", 0)
            partKind = requireArguments().getString("PART_KIND", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so inflation and view lookup happen only on the
        // first call.
        if (binding == null) {
            val rootView = inflater.inflate(R.layout.fragment_test_level_desc, container, false)
            // id of the view looked up last, reported when it is missing
            var missingId = R.id.btn_start
            // Views are looked up in order and the first missing one ends the block early, leaving
            // binding null and missingId set to that view's id.
            run bind@{
                val btnStart = c_2.e(rootView, R.id.btn_start) as CardView? ?: return@bind
                missingId = R.id.tv_desc
                val tvDesc = c_2.e(rootView, R.id.tv_desc) as TextView? ?: return@bind
                missingId = R.id.tv_desc_vn
                val tvDescVn = c_2.e(rootView, R.id.tv_desc_vn) as TextView? ?: return@bind
                missingId = R.id.tv_start
                val tvStart = c_2.e(rootView, R.id.tv_start) as TextView? ?: return@bind
                missingId = R.id.tv_title
                val tvTitle = c_2.e(rootView, R.id.tv_title) as TextView? ?: return@bind
                missingId = R.id.view_line
                val viewLine = c_2.e<View>(rootView, R.id.view_line) ?: return@bind
                binding = ExplainLayoutBinding(
                    rootView as RelativeLayout,
                    btnStart,
                    tvDesc,
                    tvDescVn,
                    tvStart,
                    tvTitle,
                    viewLine,
                    8
                )
            }
            // Fails with the resource name of the first view that could not be found.
            if (binding == null) {
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // A reused root may still be attached to its previous parent; Android throws when a
            // view that already has a parent is added again, so it is detached first.
            val parent = binding?.root?.parent as? ViewGroup
            parent?.removeView(binding?.root)
        }

        // Non-null here because every path above either set binding or threw.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped when the fragment is no longer attached to a context.
        if (context != null) {
            fontSize.length
            // Text sizes are applied before the texts are filled.
            updateTextSizes()

            binding!!.apply {
                (btnStart as CardView).background = ResourceCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_green_v2
                )

                (btnStart as CardView).setOnClickListener(ClickHandler(12, this@TestLevelDescFragment))

                // A failed asset read gives null, which skips all filling below.
                val dataString = try {
                    utils.readAssetFile(requireActivity(), getString(R.string.data_migii))
                } catch(e: IOException) {
                    null
                }

                if(dataString != null && dataString.isNotEmpty()) {
                    var data: DataJSONObject? = null

                    // Malformed JSON leaves data null, which also skips filling.
                    try {
                        data = Gson().fromJson(dataString, DataJSONObject::class.java) as DataJSONObject?
                    } catch (e: JsonSyntaxException) {

                    }

                    if(data != null) {
                        // With no part matching partKind, the title and descriptions keep their
                        // layout values.
                        val part = utils.findPartByKind(partKind,data)

                        if(part != null) {
                            // For example, partNumber 2 and a part named "Reading" give the title
                            // "Part 3: Reading".
                            partNumber.plus(1).let {
                                TextFormatter.setFormattedText(
                                    arrayOf<Any?>(it, part.name),
                                    2,
                                    "Part %d: %s",
                                    "format(...)",
                                    tvTitle as TextView
                                )
                            }
                            (tvDesc as TextView).text = part.description_en

                            // tvDescVn becomes visible only in the Vietnamese version and when the
                            // description is non-empty. Otherwise it keeps its layout visibility.
                            if(getString(R.string.language) == "vi") {
                                if(!part.description.isNullOrEmpty()) {
                                    (tvDescVn as TextView).text = part.description
                                    (tvDescVn as TextView).visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The sizes are fixed: max(17, 13) gives 17 for the title, and max(14, 10) gives 14 for the
     * description and start label.
     */
    fun updateTextSizes() {
        binding?.apply {
            (tvTitle as TextView).textSize = max(17f, 13f)
            (tvDesc as TextView).textSize = max(17f - 3, 10f)
            (tvStart as TextView).textSize = max(17f - 3, 10f)
        }
    }

    companion object {
        /**
         * The first part, shown as "Part 1".
         */
        const val DEFAULT_PART_NUMBER: Int = 0
    }
}
