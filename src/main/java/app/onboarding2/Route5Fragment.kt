/*
 * Shows the fragment_infor_route5 layout, wraps its children in a b_2 built with the marker 5, and
 * adapts one block to the screen orientation. Every onCreateView inflates a new tree and stores
 * the b_2 in binding before returning. onViewCreated uses that binding's e and d fields to set a
 * height and a scale type. It then passes a time value of 6 to TextFormatter for tv_time.
 */
package app.onboarding2

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import util.TextFormatter

class Route5Fragment : Fragment() {
    /**
     * Set only in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: b_2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Nothing is cached, so each call builds new views and replaces binding. The view returned
        // is whatever a() returns on the new b_2.
        val view = inflater.inflate(
            R.layout.fragment_infor_route5,
            container,
            false
        )

        // Error raised when the layout lacks a required child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each of the seven children is cast to its expected type, and a null result throws a
        // NullPointerException that names the missing resource.
        val btnStart = c_2.e(view, R.id.btn_start) as TextView?
            ?: throw missingView(R.id.btn_start)
        val ivBackground = c_2.e(view, R.id.iv_background) as ImageView?
            ?: throw missingView(R.id.iv_background)
        val layoutBackground = c_2.e(view, R.id.layout_background) as CardView?
            ?: throw missingView(R.id.layout_background)
        val layoutTime = c_2.e(view, R.id.layout_time) as LinearLayout?
            ?: throw missingView(R.id.layout_time)
        val tvDesc = c_2.e(view, R.id.tv_desc) as TextView?
            ?: throw missingView(R.id.tv_desc)
        val tvTime = c_2.e(view, R.id.tv_time) as TextView?
            ?: throw missingView(R.id.tv_time)
        val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
            ?: throw missingView(R.id.tv_title)

        // The last argument tells the shared binding class which layout it holds
        return b_2(
            view as ConstraintLayout, btnStart, ivBackground, layoutBackground,
            layoutTime, tvDesc, tvTime, tvTitle, 5
        )
            .also { binding = it }.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The orientation is sampled once per view creation.
        val orientation = resources.configuration.orientation
        val binding = binding
        // Orientations other than landscape and portrait fall through and change nothing.
        when (orientation) {
            // In landscape the e card is limited to half the screen height, with integer division
            // (for example, 2001 pixels gives 1000). The d image is cropped to fill it.
            Configuration.ORIENTATION_LANDSCAPE -> {
                (binding.e as CardView).layoutParams.height =
                    resources.displayMetrics.heightPixels / 2
                (binding.d as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // In portrait the card wraps its content and the image keeps its whole frame with
            // FIT_CENTER.
            Configuration.ORIENTATION_PORTRAIT -> {
                (binding.e as CardView).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (binding.d as ImageView).scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        // tv_time is found directly on the created view instead of through binding. The value 6 is
        // passed with the time_number_2 string.
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        TextFormatter.setFormattedText(
            arrayOf<Any>(6), 1, getString(R.string.time_number_2), "format(...)", tvTime
        )
    }
}
