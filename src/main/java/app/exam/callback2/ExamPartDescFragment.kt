/*
 * Shows the introduction page for one exam part, with a title, a description and a start button.
 * newInstance stores the part number, font size and part kind in the arguments and keeps the start
 * callback in viewModel. onCreate reads the arguments back, onCreateView builds one binding or
 * reuses it, and onViewCreated then sizes the text, styles the start button and fills the title
 * and description from the bundled JSON asset entry that matches partKind.
 */
package app.exam.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.theory.adapter.ViewClickListener
import app.ui.touch.IntroduceRouteOneBinding
import app.banner.events.DoubleTapListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import java.io.IOException

class ExamPartDescFragment : BaseFragment() {
    /**
     * Built once in onCreateView and kept, so later calls return the same view tree.
     */
    private var binding: IntroduceRouteOneBinding? = null
    @JvmField
    var viewModel: DoubleTapListener? = null
    /**
     * Zero based; the title shows it plus one.
     */
    private var partNumber: Int = DEFAULT_PART
    private var partKind: String = ""
    @JvmField
    var fontSize: String = ""

    companion object {
        const val DEFAULT_PART = 0

        /** The description page of part partNumber (zero based); next runs on its start button. */
        @JvmStatic
        fun newInstance(partNumber: Int, fontSize: String, partKind: String, next: DoubleTapListener?): ExamPartDescFragment {
            val fragment = ExamPartDescFragment()
            fragment.arguments = Bundle().apply {
                putInt("PART_NUMBER", partNumber)
                putString("FONT_SIZE", fontSize)
                putString("PART_KIND", partKind)
            }
            fragment.viewModel = next
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A font size already set on the field wins over the argument.
            if (fontSize.isEmpty()) fontSize = getString("FONT_SIZE", "")
            partNumber = getInt("PART_NUMBER", DEFAULT_PART)
            partKind = getString("PART_KIND", "")
        }
    }

    /**
     * The first call inflates and checks each required child in turn; missingId always holds the
     * id being looked up, so the exception names the first missing one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam_desc_part, container, false)
            var missingId = R.id.btn_start
            val startButton = com.bumptech.glide.c_2.e(view, R.id.btn_start) as CardView?
            if (startButton != null) {
                missingId = R.id.tv_desc
                val descView = com.bumptech.glide.c_2.e(view, R.id.tv_desc) as TextView?
                if (descView != null) {
                    missingId = R.id.tv_start
                    val startView = com.bumptech.glide.c_2.e(view, R.id.tv_start) as TextView?
                    if (startView != null) {
                        missingId = R.id.tv_title
                        val titleView = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                        if (titleView != null) {
                            missingId = R.id.view_line
                            val lineView = com.bumptech.glide.c_2.e<View>(view, R.id.view_line)
                            if (lineView != null) {
                                binding = IntroduceRouteOneBinding(
                                    view as RelativeLayout,
                                    startButton,
                                    descView,
                                    startView,
                                    titleView,
                                    lineView,
                                    5
                                )
                                return binding!!.root
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stops when the fragment is not attached, since the steps below need a context.
        if(getContext() == null) return

        updateTextSizes()

        // Non-null here because onCreateView sets it or throws.
        val viewBinding = binding!!
        (viewBinding.binding as CardView).run {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
            setOnClickListener(ViewClickListener(20, this@ExamPartDescFragment))
        }

        // A read failure or an empty file leaves the title and description as inflated.
        val assetData = try { utils.readAssetFile(requireActivity(), "dataMigiiEN.json") } catch (e: IOException) { null }
        if (assetData != null && assetData.isNotEmpty()) {
            // Malformed JSON gives null and skips the filling, as does a partKind with no matching
            // part.
            try { com.google.gson.Gson().fromJson(assetData, DataJSONObject::class.java) } catch (e: com.google.gson.JsonSyntaxException) { null }?.let {
                utils.findPartByKind(partKind, it)?.run {
                    (viewBinding.binding4 as TextView).text = String.format("Part %d: %s", partNumber + 1, name)
                    (viewBinding.binding2 as TextView).text = description_en
                }
            }
        }
    }

    /**
     * The floors never apply to these constants, so the title is always 17 and the other two texts
     * 14.
     */
    fun updateTextSizes() {
        binding?.run {
            (binding4 as TextView).setTextSize(17.0f.coerceAtLeast(13.0f))
            (binding2 as TextView).setTextSize((17.0f - 3).coerceAtLeast(10.0f))
            (binding3 as TextView).setTextSize((17.0f - 3).coerceAtLeast(10.0f))
        }
    }
}
