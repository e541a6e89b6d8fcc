/*
 * Shows a three-tab screen (all, chosen correct, chosen wrong) whose pages are
 * PracticeListFragment instances that differ only in their "TAB_POS" argument. The practice JSON
 * reaches those pages through the companion's practiceJson string, which has to be filled before
 * the pages are created and is emptied in onDestroy. onViewCreated styles the tab strip, fills the
 * pager adapter, attaches a custom header view to each tab and registers this fragment as the tab
 * listener; onTabSelected and onTabUnselected then move the highlight background between headers.
 * Row clicks from any page reach pagerListener through tabSelectListener.
 */
package app.practice3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.adapter2.QuestionPagerAdapter
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.base.BaseFragment
import app.ui.listener.ClickHandler
import app.ui.touch.IntroduceRouteOneBinding
import com.belmevex.migiitoeic.R
import speaking.BackgroundFactory
import com.google.android.material.tabs.TabLayout.Tab as AudioState
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as AudioStateListener
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener as TabPageChangeListener

class PracticeTabsFragment : BaseFragment(), AudioStateListener {

    /**
     * Kept between onCreateView calls so the same root view, with its pager and tabs, is returned
     * after view recreation.
     */
    var binding: IntroduceRouteOneBinding? = null
    /**
     * Told -1 when onViewCreated runs without a context.
     */
    var tabCallback: IdCallback? = null

    /**
     * Custom headers for tabs 0, 1 and 2; they must be set before any tab event, as the tab
     * callbacks read them and lateinit throws if unset.
     */
    lateinit var tabView1: TextView
    lateinit var tabView2: TextView
    lateinit var tabView3: TextView

    /**
     * Receives whatever a page's row click passes on.
     */
    var pagerListener : ImageClickListener? = null

    companion object {
        /**
         * ✅ Lưu JSON để pass xuống PracticeListFragment
         */
        var practiceJson = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The practice kind is read but not kept
        arguments?.getString("KIND_PRACTICE", "")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A reused root may still be attached to its old container, and Android will not add a
        // view that has a parent, so it is detached first.
        if (binding == null) binding = IntroduceRouteOneBinding.inflate(inflater, container)
        else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * After clearing, a page created later finds an empty string and shows no rows rather than
     * stale data.
     */
    override fun onDestroy() {
        // ✅ ép bỏ py static
        practiceJson = ""
        super.onDestroy()
    }

    override fun onViewCreated(view: View) {
        // Set on the first call so the tabs and adapter are built only once per instance.
        if (isReady) return
        isReady = true

        if (context == null) {
            tabCallback?.onIdSelected(-1)
        } else {
            binding!!.apply {
                // The strip background is colorGray_7 when themeValue is 0 and
                // colorBackgroundWhiteNight otherwise, with radius 8.
                tabLayout.background = BackgroundFactory.createBackground(requireContext(), R.color.colorGray_7.takeIf { prefs.themeValue == 0 } ?: R.color.colorBackgroundWhiteNight, 8f)

                if (prefs.statusBarHeight > 0) {
                    // Pushes the toolbar down by the stored status bar height, only when that
                    // height is positive.
                    val params = toolbarLayout.layoutParams as Toolbar.LayoutParams
                    params.setMargins(0, prefs.statusBarHeight, 0, 0)
                }

                // --- TAB HEADERS ---
                tabView1 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
                tabView2 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
                tabView3 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView

                tabView1.text = getString(R.string.all)
                tabView2.text = getString(R.string.choose_correct)
                tabView3.text = getString(R.string.choose_wrong)

                // Tab 0 starts highlighted and the others plain, matching the pager opening on
                // page 0.
                tabView1.background = BackgroundFactory.createBackground(requireContext(), R.color.colorWhite.takeIf { prefs.themeValue == 0 } ?: R.color.colorBlack, 8f)
                tabView2.background = null
                tabView3.background = null

                tabLayout.apply {
                    // Linking the strip to the pager lets the tabs be created from the pager
                    // adapter, so getTabAt below is called only after viewPager.adapter is
                    // assigned.
                    setupWithViewPager(viewPager)

                    val adapter = QuestionPagerAdapter(childFragmentManager, 1)

                    // all
                    adapter.addItem(
                        PracticeListFragment().apply {
                            // Each page shares the one forwarding listener, so a click on any tab
                            // reaches pagerListener.
                            tabChangeListener = tabSelectListener
                            val bundle = Bundle().apply { putInt("TAB_POS", 0) }
                            arguments = bundle
                        }
                    )

                    // true
                    adapter.addItem(
                        PracticeListFragment().apply {
                            tabChangeListener = tabSelectListener
                            val bundle = Bundle().apply { putInt("TAB_POS", 1) }
                            arguments = bundle
                        }
                    )

                    // false
                    adapter.addItem(
                        PracticeListFragment().apply {
                            tabChangeListener = tabSelectListener
                            val bundle = Bundle().apply { putInt("TAB_POS", 2) }
                            arguments = bundle
                        }
                    )

                    viewPager.adapter = adapter

                    getTabAt(0)?.apply {
                        customView = tabView1
                        // Called directly to paint the initial highlight, since registering the
                        // listener later does not replay the current selection.
                        onTabSelected(this)
                    }
                    getTabAt(1)?.apply {
                        customView = tabView2
                        onTabUnselected(this)
                    }
                    getTabAt(2)?.apply {
                        customView = tabView3
                        onTabUnselected(this)
                    }


                    // Keeps the tab strip in step with swipes; the listener added next then
                    // redraws the header highlights.
                    viewPager.addOnPageChangeListener(TabPageChangeListener(this))
                    addOnTabSelectedListener(this@PracticeTabsFragment)

                    viewPager.currentItem = 0
                    // With three pages this keeps every page alive, so none is destroyed and
                    // rebuilt while swiping.
                    viewPager.offscreenPageLimit = 3
                }

            }
        }

        binding!!.backButton.setOnClickListener(ClickHandler(7, this))
    }

    override fun onTabReselected(tab: AudioState?) {

    }

    /**
     * Positions outside 0 to 2 are ignored; the highlight colour is colorWhite for themeValue 0
     * and colorBlack otherwise.
     */
    override fun onTabSelected(tab: AudioState?) {
        tab?.let {
            when(it.position) {
                0 -> {
                    tabView1.background = BackgroundFactory.createBackground(requireContext(), R.color.colorWhite.takeIf { prefs.themeValue == 0 } ?: R.color.colorBlack, 8f)
                }
                1 -> {
                    tabView2.background = BackgroundFactory.createBackground(requireContext(), R.color.colorWhite.takeIf { prefs.themeValue == 0 } ?: R.color.colorBlack, 8f)
                }
                2 -> {
                    tabView3.background = BackgroundFactory.createBackground(requireContext(), R.color.colorWhite.takeIf { prefs.themeValue == 0 } ?: R.color.colorBlack, 8f)
                }
                else -> {}
            }
        }
    }

    /**
     * Clears the header background of the tab that lost selection, leaving only the selected one
     * highlighted.
     */
    override fun onTabUnselected(tab: AudioState?) {
        tab?.let {
            when(it.position) {
                0 -> {
                    tabView1.background = null
                }
                1 -> {
                    tabView2.background = null
                }
                2 -> {
                    tabView3.background = null
                }
                else -> {}
            }
        }
    }

    /**
     * ✅ khi click câu ở tab con, forward xuống tabSelectListener -> pagerListener(question)
     */
    private val tabSelectListener = ImageClickListener { any ->
        pagerListener?.onImage(any)
    }
}
