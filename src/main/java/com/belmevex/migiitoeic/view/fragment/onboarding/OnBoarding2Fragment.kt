/*
 * Runs an onboarding screen: a three-page ViewPager of child fragments with a dots indicator, a
 * timer that onViewCreated starts and onDestroy cancels, and entry and exit animations for its
 * buttons, pager and title. As with other screens, the binding is built once and reused when the
 * view is recreated, and the isReady flag keeps the setup in onViewCreated from running twice.
 * animatePage picks an animation and a target view by step number; the listeners it attaches
 * receive this fragment and the step so they can drive later steps. The two buttons get listeners
 * that share one class, told apart by 0 and 1.
 */
package com.belmevex.migiitoeic.view.fragment.onboarding

import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.dialog.CountdownCallback
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.onboarding.OnBoarding2AnimationListener
import app.onboarding.OnboardingSkipClickListener
import app.adapter2.QuestionPagerAdapter
import app.onboarding.OnBoarding2ChildFragment
import app.tutorial.spotlight.AnimationEndDispatcher
import app.tutorial.spotlight.ViewTouchDispatcher
import app.viewmodel.AppEventViewModel

class OnBoarding2Fragment : BaseFragment() {
    /**
     * Created and started once in onViewCreated and held until onDestroy, so it outlives any
     * single view of this fragment.
     */
    @JvmField var slideTimer: CountdownCallback ?= null
    @JvmField
    var binding: b_2? = null
    /**
     * Not read or written by any code in this class.
     */
    @JvmField var currentPage = 0
    val viewModel: AppEventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_on_boarding2, container, false)
            // Look up each required child view; on failure id names the missing one
            var id = R.id.btn_login_registe
            // Lookups are nested so the first missing view stops the chain with id naming it.
            val btnLoginRegister = c_2.e(view, id) as CardView?
            if (btnLoginRegister != null) {
                id = R.id.btn_skip
                val btnSkip = c_2.e(view, id) as TextView?
                if (btnSkip != null) {
                    id = R.id.dots_indicator
                    val dotsIndicator = c_2.e(view, id) as DotsIndicator?
                    if (dotsIndicator != null) {
                        val root = view as RelativeLayout
                        id = R.id.scale_view_pager
                        val scaleViewPager = c_2.e(view, id) as ViewPager?
                        if (scaleViewPager != null) {
                            id = R.id.tv_login_register
                            val tvLoginRegister = c_2.e(view, id) as TextView?
                            if (tvLoginRegister != null) {
                                id = R.id.tv_main_title
                                val tvMainTitle = c_2.e(view, id) as TextView?
                                if (tvMainTitle != null) {
                                    // The root layout is passed twice to the constructor.
                                    binding = b_2(
                                        root,
                                        btnLoginRegister,
                                        btnSkip,
                                        dotsIndicator,
                                        root,
                                        scaleViewPager,
                                        tvLoginRegister,
                                        tvMainTitle,
                                        6
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached with binding null only when a lookup failed; an existing binding skips to
            // the else branch.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            (binding!!.a().parent as? ViewGroup)?.removeView(binding!!.a())
        }
        // On reuse the root was detached from its old parent first, since a View can belong to
        // only one parent.
        return binding!!.a()
    }

    override fun onDestroy() {
        // Cancelled here, at the end of the fragment, rather than per view, because the view and
        // binding are kept across recreation.
        slideTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            (binding!!.c as CardView).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)

            // Each page gets a drawable resource id and a title string; the adapter shows them in
            // this order.
            val imgs = ArrayList<Fragment>()
            imgs.add(OnBoarding2ChildFragment.newInstance(2131166017, getString(R.string.tiltle_oboarding_2_1)))
            imgs.add(OnBoarding2ChildFragment.newInstance(2131166018, getString(R.string.tiltle_oboarding_2_2)))
            imgs.add(OnBoarding2ChildFragment.newInstance(2131166019, getString(R.string.tiltle_oboarding_2_3)))
            (binding!!.g as ViewPager).adapter = QuestionPagerAdapter(childFragmentManager, imgs)
            (binding!!.e as DotsIndicator).setViewPager(binding!!.g as ViewPager)
            // Started only after the pager has its adapter, so the timer never acts on an empty
            // pager.
            slideTimer = CountdownCallback(this)
            slideTimer?.start()
            (binding!!.g as ViewPager).setOnTouchListener(ViewTouchDispatcher(3, this))
            // Starts the entry sequence; step 0's end listener is where later steps can be
            // triggered.
            animatePage(0, appear = true, finish = false)
            (binding!!.d as TextView).setOnClickListener(OnboardingSkipClickListener(this, 0))
            (binding!!.c as CardView).setOnClickListener(
                OnboardingSkipClickListener(
                    this,
                    1
                )
            )
        }
    }

    /**
     * Entry (appear = true) knows steps 0 and 1 and exit knows steps 0 to 3; any other step
     * returns with no animation, so animatePage(2, appear = true, finish = false) does nothing.
     */
    fun animatePage(page: Int, appear: Boolean, finish: Boolean) {
        var anim: Animation? = null
        var item: View? = null
        // Entry steps make their view visible before animating, so it is drawn while it slides or
        // rises in.
        if (appear) {
            when (page) {
                0 -> {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    // Only the first entry step gets an end listener; step 1 finishes with nothing
                    // after it.
                    anim.setAnimationListener(AnimationEndDispatcher(1, this))
                    item = binding!!.c as CardView
                    (binding!!.c as CardView).visibility = View.VISIBLE
                }

                1 -> {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                    item = binding!!.d as TextView
                    (binding!!.d as TextView).visibility = View.VISIBLE
                }

                else -> return
            }
        } else {
            when (page) {
                0 -> {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down_300)
                    // Every exit step passes finish and its own index to the listener, which can
                    // then chain to the next step or end the sequence.
                    anim.setAnimationListener(OnBoarding2AnimationListener(this, finish, 0))
                    item = binding!!.d as TextView
                }

                1 -> {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_300)
                    anim.setAnimationListener(OnBoarding2AnimationListener(this, finish, 1))
                    item = binding!!.c as CardView
                }

                2 -> {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim.setAnimationListener(OnBoarding2AnimationListener(this, finish, 2))
                    item = binding!!.g as ViewPager
                }

                3 -> {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.top_up_300)
                    anim.setAnimationListener(OnBoarding2AnimationListener(this, finish, 3))
                    item = binding!!.i as TextView
                }

                else -> return
            }
        }
        // item is set in every branch that does not return, so it is never null here.
        item!!.startAnimation(anim)
    }

    companion object {
        const val zeroConstant = 0
    }
}
