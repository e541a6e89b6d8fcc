/*
 * Shows a four-page introduction pager with a dots indicator and a start button. onCreate takes
 * the starting position from the POS argument. onCreateView builds the view once and returns the
 * same root on later calls. onViewCreated wires the pager, indicator, page listener and button a
 * single time, guarded by isReady, and hands this fragment itself to PagerListener and
 * ClickHandler. Setup ends by passing position to practiceListener, which must be assigned before
 * onViewCreated to receive that call.
 */
package app.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.adapter2.QuestionPagerAdapter
import app.banner.events.IdCallback
import app.base.BaseFragment
import app.dialog.PagerListener
import app.onboarding2.IntroduceRouteFourFragment
import app.onboarding2.IntroduceRouteOneFragment
import app.onboarding2.IntroduceRouteThreeFragment
import app.onboarding2.IntroduceRouteTwoFragment
import app.ui.listener.ClickHandler
import databinding.FragmentIntroduceRouterBinding
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class IntroduceFragment : BaseFragment() {

    @JvmField var position: Int = INITIAL_POS
    @JvmField var savedPos: Int = 0
    @JvmField var pageCount: Int = 0

    private var _binding: FragmentIntroduceRouterBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has built _binding; nothing in this
     * class clears it afterwards.
     */
    val binding get() = _binding!!

    var nextListener: IdCallback? = null
    var practiceListener: IdCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt gives 0 when POS is absent, so position then equals INITIAL_POS.
            position = it.getInt("POS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (null == _binding) {

            val view = inflater.inflate(R.layout.fragment_introduce_router, container, false)

            // Each required view must exist in the layout; a null lookup throws with the resource
            // name of the missing id.
            val btnStart = c_2.e(view, R.id.btn_start) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_start)
                )
            val dotsIndicator = c_2.e(view, R.id.dots_indicator) as DotsIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.dots_indicator)
                )
            val scaleViewpager = c_2.e(view, R.id.scale_viewpager) as ViewPager?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.scale_viewpager)
                )
            val tvStart = c_2.e(view, R.id.tv_start) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_start)
                )

            _binding = FragmentIntroduceRouterBinding(view as RelativeLayout, btnStart, dotsIndicator, scaleViewpager, tvStart)

        } else {

            // The cached root may still belong to the previous container, and adding a view that
            // already has a parent throws, so it is detached first.
            val parent: ViewGroup? = binding.root.parent as? ViewGroup
            parent?.removeView(binding.root)

        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // isReady belongs to BaseFragment; because the binding is reused, this check keeps the
        // adapter and listeners from being installed twice.
        if (!isReady) {

            isReady = true

            val adapter = QuestionPagerAdapter(childFragmentManager, 0)

            with(adapter) {

                addFragment(IntroduceRouteOneFragment())
                addFragment(IntroduceRouteTwoFragment())
                addFragment(IntroduceRouteThreeFragment())
                addFragment(IntroduceRouteFourFragment())

            }

            with(binding.scaleViewpager) {

                setAdapter(adapter)
                // The margin is in pixels, so neighbouring pages sit 80 px apart.
                setPageMargin(80)

            }

            binding.dotsIndicator.setViewPager(binding.scaleViewpager)

            // Four pages were added above, so pageCount becomes 4.
            pageCount = adapter.count

            binding.scaleViewpager.addOnPageChangeListener(
                PagerListener(
                    1,
                    this
                )
            )

            // If the fragment has no context, the background is set to null.
            binding.btnStart.background = getContext()?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_button_green_blue_30
                )
            }

            binding.btnStart.setOnClickListener(
                ClickHandler(3, this)
            )

            // listener
            practiceListener?.onIdSelected(position)

        }

    }

    companion object {

        const val INITIAL_POS: Int = 0

    }
}
