/*
 * Shows an onboarding screen whose layout is inflated once and kept in a binding for the life of
 * the fragment instance, so later onCreateView calls return the same views instead of building new
 * ones. onCreateView must fill the binding before onViewCreated reads it. onViewCreated then sizes
 * and scales the background image for the current orientation and writes the time text.
 */
package app.onboarding2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import databinding.FragmentInforRoute6Binding
import com.belmevex.migiitoeic.R

class InforRoute6Fragment : Fragment() {

    /**
     * Null until the first onCreateView; the shown code never replaces it after that, so the view
     * tree survives view recreation.
     */
    private var binding: FragmentInforRoute6Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up by id, and a missing one throws at once with its
        // resource name, so the binding never holds a null view.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_infor_route6, container, false)
            binding = FragmentInforRoute6Binding(
                view as LinearLayout,
                view.findViewById<TextView>(R.id.btn_start)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_start)),
                view.findViewById<CardView>(R.id.card_background)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_background)),
                view.findViewById<ImageView>(R.id.iv_background)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_background)),
                view.findViewById<FrameLayout>(R.id.layout_background)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_background)),
                view.findViewById<LinearLayout>(R.id.layout_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_time)),
                view.findViewById<TextView>(R.id.tv_desc)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc)),
                view.findViewById<TextView>(R.id.tv_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_time)),
                view.findViewById<TextView>(R.id.tv_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)),
                view
            )
        } else {
            ((binding!!.root as LinearLayout).parent as? ViewGroup)?.removeView(binding!!.root as LinearLayout)
        }
        // On reuse the root is first removed from its old parent, because Android will not add a
        // view that still has a parent; the same root is then returned.
        return binding!!.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Orientations other than portrait and landscape match neither branch, so the layout's own
        // height and scale type stay. The params object is changed in place without
        // setLayoutParams; this works because the code runs before the view is attached and laid
        // out.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                (binding!!.backgroundLayout as FrameLayout).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (binding!!.backgroundImage as ImageView).scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // Landscape gives the background half the screen height and crops the image to fill
            // it; integer division means 1080 px and 1081 px both give 540.
            Configuration.ORIENTATION_LANDSCAPE -> {
                (binding!!.backgroundLayout as FrameLayout).layoutParams.height =
                    resources.displayMetrics.heightPixels / 2
                (binding!!.backgroundImage as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        (binding!!.timeText as TextView).text =
            String.format(requireContext().getString(R.string.time_number_2), 120)
    }
}
