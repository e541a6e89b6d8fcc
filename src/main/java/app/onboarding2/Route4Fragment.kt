/*
 * Shows the fragment_infor_route4 layout, wraps its children in a b_2 built with the marker 4, and
 * sizes one block to the screen orientation. onCreateView inflates afresh on every call with no
 * caching, and it stores the b_2 in binding before returning. onViewCreated reads the f and e
 * fields of that binding to set a height and a scale type. It then passes a question count of 40
 * to TextFormatter for tv_content.
 */
package app.onboarding2

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import util.TextFormatter

class Route4Fragment : Fragment() {
    /**
     * Assigned inside onCreateView, so onViewCreated reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: b_2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated fresh on each call. The b_2 is stored through also, and whatever
        // its a() returns becomes the fragment's view.
        val view = inflater.inflate(
            R.layout.fragment_infor_route4,
            container,
            false
        )

        // Error raised when the layout lacks a required child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A child that resolves to null throws a NullPointerException naming its resource, and a
        // wrong widget type throws ClassCastException.
        val btnStart = c_2.e(view, R.id.btn_start) as TextView?
            ?: throw missingView(R.id.btn_start)
        val cardBackground = c_2.e(view, R.id.card_background) as CardView?
            ?: throw missingView(R.id.card_background)
        val ivBackground = c_2.e(view, R.id.iv_background) as ImageView?
            ?: throw missingView(R.id.iv_background)
        val layoutBackground = c_2.e(view, R.id.layout_background) as FrameLayout?
            ?: throw missingView(R.id.layout_background)
        val tvContent = c_2.e(view, R.id.tv_content) as TextView?
            ?: throw missingView(R.id.tv_content)
        val tvDesc = c_2.e(view, R.id.tv_desc) as TextView?
            ?: throw missingView(R.id.tv_desc)
        val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
            ?: throw missingView(R.id.tv_title)

        // The last argument tells the shared binding class which layout it holds
        return b_2(
            view as ConstraintLayout, btnStart, cardBackground, ivBackground,
            layoutBackground, tvContent, tvDesc, tvTitle, 4
        )
            .also { binding = it }.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The orientation is read when the view is created, so this sizing runs again only when
        // the view is recreated.
        val orientation = resources.configuration.orientation
        val binding = binding
        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // params and scale type as inflated.
        when (orientation) {
            // In landscape the f view gets half the screen height, using integer division (for
            // example, 1081 pixels gives 540). The e image is cropped to fill it.
            Configuration.ORIENTATION_LANDSCAPE -> {
                (binding.f as FrameLayout).layoutParams.height =
                    resources.displayMetrics.heightPixels / 2
                (binding.e as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // In portrait the height wraps its content and the image is scaled to fit without
            // cropping.
            Configuration.ORIENTATION_PORTRAIT -> {
                (binding.f as FrameLayout).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (binding.e as ImageView).scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        // tv_content is looked up again on the view passed in rather than read from binding. The
        // count 40 goes with the number_question string.
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        TextFormatter.setFormattedText(
            arrayOf<Any>(40), 1, getString(R.string.number_question), "format(...)", tvContent
        )
    }
}
