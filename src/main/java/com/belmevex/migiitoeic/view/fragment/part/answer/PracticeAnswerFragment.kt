/*
 * Shows a practice answer screen in which a tab strip sits over a ViewPager of answer pages built
 * by AnswerPageFactory. The view binding is kept across view recreation, and the isReady flag
 * means the tabs, pages and listeners are set up only the first time the view is created. The
 * value of kind picks the layout: one page with the tab strip hidden, or three pages titled all,
 * correct and wrong. The tab callbacks move a rounded background onto the selected tab's TextView
 * and clear it from unselected ones, so tabView1 to tabView3 must be inflated before any tab event
 * arrives.
 */
package com.belmevex.migiitoeic.view.fragment.part.answer

import app.listener.dispatch.ActionDispatcher
import app.adapter2.QuestionPagerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.theory.adapter.ViewClickListener
import com.belmevex.migiitoeic.R
import com.google.android.material.tabs.TabLayout
import app.ui.touch.IntroduceRouteOneBinding
import com.google.android.material.tabs.TabLayout.Tab as AudioState
import util.AnswerPageFactory
import speaking.BackgroundFactory

class PracticeAnswerFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    /**
     * Read from the "KIND" argument; any value not in the speaking and writing list in
     * onViewCreated gets the three-page layout.
     */
    var kind = ""
    /**
     * Assigned in the init block and handed to every answer page through AnswerPageFactory.create.
     */
    val fragmentCreator: ActionDispatcher
    /**
     * Set in onViewCreated; a tab callback that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var tabView1: TextView
    lateinit var tabView2: TextView
    lateinit var tabView3: TextView
    /**
     * Kept after the first inflation so a recreated view reuses the same tree, pages and tab
     * state.
     */
    var binding: IntroduceRouteOneBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = IntroduceRouteOneBinding.inflate(inflater, container)
        } else {
            // A reused root may still be attached to the previous container, and adding a view
            // that already has a parent throws IllegalStateException, so it is detached first.
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reused binding brings the view back here again, and without this guard the tabs,
        // pages and listeners would be added a second time.
        if (isReady) return
        if (arguments != null) {
            kind = requireArguments().getString("KIND", "")
        }
        isReady = true
        navController = Navigation.findNavController(view)
        // If no view is attached, the screen is left by popping the back stack instead of being
        // built.
        if (this.getView() == null) {
            navController.popBackStack()
        } else {
            Log.d("check navigation", "entered practice answer fragment")
            val tabLayout = binding!!.tabLayout as TabLayout
            tabLayout.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (prefs.themeValue == 0) R.color.colorGray_7 else R.color.colorBackgroundWhiteNight,
                8f
            )
            // Pushes the header below the status bar, and only when a positive height is stored.
            if (prefs.statusBarHeight > 0) {
                val params = binding!!.header.layoutParams as Toolbar.LayoutParams
                params.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            //Create tab(TextView)
            tabView1 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
            tabView2 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
            tabView3 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
            tabView1.text = getString(R.string.all)
            tabView2.text = getString(R.string.choose_correct)
            tabView3.text = getString(R.string.choose_wrong)
            // Tab 0 starts highlighted to match DEFAULT_INDEX, and the other two start plain.
            tabView1.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (prefs.themeValue == 0) R.color.colorWhite else R.color.colorBlack,
                8f
            )
            tabView2.background = null
            tabView3.background = null

            // The TabLayout builds its tabs from the pager's adapter once one is set, so a
            // one-page kind yields only tab 0, getTabAt(1) and getTabAt(2) return null, and those
            // blocks are skipped.
            tabLayout.setupWithViewPager(binding!!.viewPager as ViewPager)
            val adapter = QuestionPagerAdapter(childFragmentManager, 1)
            // Speaking and writing kinds show only the first page, so the tab bar is hidden
            if (kind == "read a text aloud"
                || kind == "describe a picture"
                || kind == "respond to questions (1)"
                || kind == "respond to questions (2)"
                || kind == "propose a solution"
                || kind == "express an opinion"
                || kind == "write a sentence"
                || kind == "respond a request"
                || kind == "write an opinion essay"
            ) {
                adapter.addItem(AnswerPageFactory.create(0, fragmentCreator))
                (binding?.tabLayout as TabLayout?)?.visibility = View.GONE
            } else {
                adapter.addItem(AnswerPageFactory.create(0, fragmentCreator))
                adapter.addItem(AnswerPageFactory.create(1, fragmentCreator))
                adapter.addItem(AnswerPageFactory.create(2, fragmentCreator))
            }
            (binding!!.viewPager as ViewPager).adapter = adapter
            // Custom views can only be attached now, because the tabs exist only after the adapter
            // is assigned.
            var tab = tabLayout.getTabAt(0)
            if (tab != null) {
                tab.customView = tabView1
                // The callbacks are called directly to paint the starting state, since no
                // selection event fires for this initial setup.
                onTabSelected(tab)
            }
            tab = tabLayout.getTabAt(1)
            if (tab != null) {
                tab.customView = tabView2
                onTabUnselected(tab)
            }
            tab = tabLayout.getTabAt(2)
            if (tab != null) {
                tab.customView = tabView3
                onTabUnselected(tab)
            }

            //Add on tab changed listener event
            (binding!!.viewPager as ViewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            // This fragment's listener handles only the background swap, while the page listener
            // keeps the tab indicator in step with swipes.
            tabLayout.addOnTabSelectedListener(this)
            //Set current card
            (binding!!.viewPager as ViewPager).setCurrentItem(DEFAULT_INDEX)
            (binding!!.viewPager as ViewPager).offscreenPageLimit = adapter.count
        }
        (binding!!.backButton as ImageView).setOnClickListener(
            ViewClickListener(
                29,
                this
            )
        )
        logScreenView("Practice Answer screen")
    }

    /**
     * A null tab or a position outside 0 to 2 changes nothing.
     */
    override fun onTabSelected(tab: AudioState?) {
        when (tab?.position) {
            0 -> tabView1.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (prefs.themeValue == 0) R.color.colorWhite else R.color.colorBlack,
                8f
            )

            1 -> tabView2.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (prefs.themeValue == 0) R.color.colorWhite else R.color.colorBlack,
                8f
            )

            2 -> tabView3.background = BackgroundFactory.createRoundedBackground(
                requireContext(),
                if (prefs.themeValue == 0) R.color.colorWhite else R.color.colorBlack,
                8f
            )
        }
    }

    /**
     * Clearing the background leaves only the selected tab highlighted.
     */
    override fun onTabUnselected(tab: AudioState) {
        when (tab.position) {
            0 -> tabView1.background = null
            1 -> tabView2.background = null
            2 -> tabView3.background = null
        }
    }

    override fun onTabReselected(tab: AudioState?) {}

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Runs at construction, so fragmentCreator exists before onViewCreated passes it to the pages.
     */
    init {
        fragmentCreator = ActionDispatcher(
            19,
            this
        )
    }
}
