/*
 * A bottom sheet that pages through seven route fragments in a ViewPager with a dots indicator,
 * sized to three quarters of a screen height passed in its arguments. onCreateView stores the
 * required children in binding. onViewCreated reads SCREEN_HEIGHT, sizes the content, fills the
 * pager and wires the listeners, and onStart reuses that height for the peek height. The page
 * listener and the two step cards share currentPage and pageCount, and both tint the cards to show
 * whether a further step is possible. Every dismissal, including one on configuration change,
 * notifies dismissListener.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.adapter2.QuestionPagerAdapter
import app.banner.events.DoubleTapListener
import app.onboarding2.InforRoute6Fragment
import app.onboarding2.InforRoute7Fragment
import app.onboarding2.Route1Fragment
import app.onboarding2.Route2Fragment
import app.onboarding2.Route3Fragment
import app.onboarding2.Route4Fragment
import app.onboarding2.Route5Fragment
import app.base.BaseBottomSheetDialog
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import compat.ResourceCompat

class RouteInfoBottomSheet() : BaseBottomSheetDialog() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField var binding: b_2? = null
    /**
     * Stays 0 until onViewCreated reads SCREEN_HEIGHT, and a value of 0 makes the sheet dismiss
     * itself.
     */
    private var screenHeight: Int = 0
    var dismissListener: DoubleTapListener? = null
    /**
     * Tracks the pager's selected index and is bounded by pageCount in both step-card click
     * handlers.
     */
    @JvmField var currentPage = 0
    @JvmField var pageCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme_30)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_infor_route_bs, container, false)
        // Each required child is looked up in turn; the first missing one is reported by id
        var missingId = R.id.btn_close
        val btnClose = c_2.e(view, R.id.btn_close) as ImageView?
        if (btnClose != null) {
            missingId = R.id.btn_next
            val btnNext = c_2.e(view, R.id.btn_next) as CardView?
            if (btnNext != null) {
                missingId = R.id.btn_previous
                val btnPrevious = c_2.e(view, R.id.btn_previous) as CardView?
                if (btnPrevious != null) {
                    missingId = R.id.dotsIndicator
                    val dotsIndicator = c_2.e(view, R.id.dotsIndicator) as DotsIndicator?
                    if (dotsIndicator != null) {
                        missingId = R.id.layout_content
                        val layoutContent = c_2.e(view, R.id.layout_content) as RelativeLayout?
                        if (layoutContent != null) {
                            missingId = R.id.scaleViewPager
                            val scaleViewPager = c_2.e(view, R.id.scaleViewPager) as ViewPager?
                            if (scaleViewPager != null) {
                                missingId = R.id.tv_title
                                val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                                if (tvTitle != null) {
                                    val root = view as CardView
                                    binding = b_2(
                                        root, btnClose, btnNext, btnPrevious, dotsIndicator,
                                        layoutContent, scaleViewPager, tvTitle, 2
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // With no dialog, the peek height is left unchanged.
        dialog?.let {
            val bottomSheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Matches the content height set in onViewCreated: with a screenHeight of 2000, both
            // come to 1500. The multiplication runs first, so 3 / 4 is never evaluated alone and
            // truncated to 0.
            val desiredPeekHeight = screenHeight * 3 / 4
            behavior.peekHeight = desiredPeekHeight
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key or a stored 0 leaves screenHeight at 0, and the sheet then closes
            // instead of laying out content with no height.
            if (it.containsKey("SCREEN_HEIGHT")) {
                screenHeight = it.getInt("SCREEN_HEIGHT", 0)
            }
        }
        if (screenHeight == 0) {
            dismiss()
            return
        }

        // The cast requires the content's parent to be a FrameLayout. The params are assigned back
        // afterwards so that the new height takes effect.
        val layoutParams = (binding!!.g as RelativeLayout).layoutParams as FrameLayout.LayoutParams
        layoutParams.height = screenHeight * 3 / 4
        (binding!!.g as RelativeLayout).layoutParams = layoutParams

        (binding!!.e as CardView).background = ResourceCompat.getDrawable(
            requireContext(), R.drawable.bg_button_circle_blue_120
        )

        (binding!!.d as CardView).background = ResourceCompat.getDrawable(
            requireContext(), R.drawable.bg_button_circle_gray_2_120
        )

        // pageCount is read from the adapter after all seven additions, so the step bounds follow
        // any page that is added or removed here.
        val adapter =
            QuestionPagerAdapter(childFragmentManager, 0)
        adapter.addFragment(Route1Fragment())
        adapter.addFragment(Route2Fragment())
        adapter.addFragment(Route3Fragment())
        adapter.addFragment(Route4Fragment())
        adapter.addFragment(Route5Fragment())
        adapter.addFragment(InforRoute6Fragment())
        adapter.addFragment(InforRoute7Fragment())
        pageCount = adapter.count
        (binding!!.h as ViewPager).adapter = adapter
        (binding!!.h as ViewPager).pageMargin = 80
        (binding!!.f as DotsIndicator).setViewPager(binding!!.h as ViewPager)
        (binding!!.h as ViewPager).addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() { override fun onPageSelected(page: Int) {
                // On each selection, the card in d turns gray on the last page and the card in e
                // turns gray on the first page. Both stay blue on the pages in between; with 7
                // pages, page 6 grays d and page 0 grays e.
                currentPage = page
                (binding?.d as CardView?)?.background = ResourceCompat.getDrawable(
                    requireContext(),
                    if (currentPage == pageCount - 1) R.drawable.bg_button_circle_gray_2_120
                    else R.drawable.bg_button_circle_blue_120
                )
                (binding?.e as CardView?)?.background = ResourceCompat.getDrawable(
                    requireContext(),
                    if (currentPage == 0) R.drawable.bg_button_circle_gray_2_120
                    else R.drawable.bg_button_circle_blue_120
                )
            } }
        )

        (binding!!.c as ImageView).setOnClickListener(View.OnClickListener {
            dismiss()
        })

        (binding!!.d as CardView).setOnClickListener(View.OnClickListener {
            // With 7 pages, a tap on page 6 gives next = 7, which is out of range, so the tap is
            // ignored instead of asking for a page past the end.
            val next = currentPage + 1
            if (next in 0 until pageCount) (binding!!.h as ViewPager).setCurrentItem(next, true)
        })
        (binding!!.e as CardView).setOnClickListener(View.OnClickListener {
            // On page 0, prev = -1 falls outside the range, so the tap does nothing.
            val prev = currentPage - 1
            if (prev in 0 until pageCount) (binding!!.h as ViewPager).setCurrentItem(prev, true)
        })

        (binding?.d as CardView?)?.background = ResourceCompat.getDrawable(
            requireContext(),
            if (currentPage == pageCount - 1) R.drawable.bg_button_circle_gray_2_120
            else R.drawable.bg_button_circle_blue_120
        )
        (binding?.e as CardView?)?.background = ResourceCompat.getDrawable(
            requireContext(),
            if (currentPage == 0) R.drawable.bg_button_circle_gray_2_120
            else R.drawable.bg_button_circle_blue_120
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation or other configuration change closes the sheet instead of resizing it for the
        // new screen height.
        dismiss()
    }

	override fun onDismiss(dialogInterface: DialogInterface) {
		// The listener is notified before the superclass runs its own dismiss handling.
		dismissListener?.onDoubleTap()
		super.onDismiss(dialogInterface)
	}
}
