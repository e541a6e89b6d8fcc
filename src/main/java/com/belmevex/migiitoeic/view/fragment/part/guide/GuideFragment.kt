/*
 * Shows the guide for one task kind as a swipeable pager of pages, with a dot indicator and a back
 * button. onCreate reads the kind from the arguments. onViewCreated then uses that kind to choose
 * which string resources are combined by BackgroundFactory.create into page contents, each paired
 * with a page label. The view binding is kept across view recreation, and setup is guarded by
 * isReady, so the adapter and listeners are not built again for views that are handed back. An
 * empty or unmatched kind produces no pages.
 */
package com.belmevex.migiitoeic.view.fragment.part.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.FragmentGuideBinding
import app.base.BaseFragment
import app.pager.TabPagerAdapter
import app.ui.listener.ClickHandler
import speaking.BackgroundFactory

class GuideFragment : BaseFragment() {
    /**
     * Holds the "KIND" argument, or an empty string when it is absent; it must match one of the
     * exact, case-sensitive strings in onViewCreated or the pager gets no pages.
     */
    private var kind: String = ""
    /**
     * Null until the first onCreateView, then kept so later calls return the same views, with the
     * pager already filled.
     */
    private var binding: FragmentGuideBinding? = null
    companion object{
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The two-argument getString returns the default "" when the key is missing or holds
            // null, so kind is never null.
            kind = it.getString("KIND", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing the binding keeps the pages built earlier; inflating a fresh one would give
        // empty views, while isReady would still skip the setup that fills them.
        if (binding == null) {
            binding = FragmentGuideBinding.inflate(inflater, container, false)
        } else {
            // Detach the cached root before it is attached again
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        // binding is non-null here, because the branch above either just assigned it or found it
        // already set.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning early when the view is a reused one avoids setting a second adapter and click
        // listener on the same views.
        if(isReady) return
        isReady = true
        setNavController(Navigation.findNavController(view))
        // Adds a top margin equal to the stored status bar height so the toolbar sits below the
        // status bar; a zero value leaves the inflated margins unchanged. The cast requires the
        // toolbar layout's parent to be a Toolbar.
        if(prefs.getStatusBarHeight() > 0) {
            (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }
        binding?.tvTitle?.text = getString(R.string.guide)

        // listTitle holds page contents and listIndex holds the label at the same position, so
        // every branch adds to both lists together to keep their sizes equal.
        val listTitle = ArrayList<String?>()
        val listIndex = ArrayList<String>()

        when(kind) {
            "describe a picture" -> {
                // Each page is built from a heading and a body string; in most branches only the
                // first page gets a heading and later pages pass an empty one.
                listTitle.add(BackgroundFactory.create(getString(R.string.an_outline), getString(R.string.guide_speaking_part2_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create(getString(R.string.tips), getString(R.string.guide_speaking_part2_2)))
                listIndex.add("2")
            }
            "respond to questions (1)" -> {
                listTitle.add(BackgroundFactory.create(getString(R.string.tips),getString(R.string.guide_speaking_part3_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part3_2)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part3_3)))
                listIndex.add("3")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part3_4)))
                listIndex.add("4")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part3_5)))
                listIndex.add("5")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part3_6)))
                listIndex.add("6")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part3_7)))
                listIndex.add("7")
            }
            "respond to questions (2)" -> {
                listTitle.add(BackgroundFactory.create(getString(R.string.tips),getString(R.string.guide_speaking_part4_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part4_2)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part4_3)))
                listIndex.add("3")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part4_4)))
                // Labels start again at "1" here, so the six pages are labelled 1, 2, 3, 1, 2, 3;
                // labels need not be unique.
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part4_5)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part4_6)))
                listIndex.add("3")
            }
            "propose a solution" -> {
                listTitle.add(BackgroundFactory.create(getString(R.string.guide_speaking_part5_title),getString(R.string.guide_speaking_part5_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part5_2)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part5_3)))
                listIndex.add("3")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part5_4)))
                // Labels restart as in the previous branch, giving 1, 2, 3, 1, 2, 3 for six pages.
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part5_5)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part5_6)))
                listIndex.add("3")
            }
            "express an opinion" -> {
                listTitle.add(BackgroundFactory.create(getString(R.string.guide_speaking_part6_title),getString(R.string.guide_speaking_part6_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part6_2)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_speaking_part6_3)))
                listIndex.add("3")
            }
            "respond a request" -> {
                // The writing guides pass an empty heading for every page, so each page shows only
                // its body.
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part2_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part2_2)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part2_3)))
                listIndex.add("3")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part2_4)))
                listIndex.add("4")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part2_5)))
                listIndex.add("5")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part2_6)))
                listIndex.add("6")
            }
            "write an opinion essay" -> {
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part3_1)))
                listIndex.add("1")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part3_2)))
                listIndex.add("2")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part3_3)))
                listIndex.add("3")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part3_4)))
                listIndex.add("4")
                listTitle.add(BackgroundFactory.create("",getString(R.string.guide_writing_part3_5)))
                listIndex.add("5")
            }

        }

        // Each item is a page showing its HTML, as a question's explanation page does; the indexes are the pages' titles.
        val pages = ArrayList(listTitle.map { app.practice.ExplainQuestionFragment.newInstance(it, null, null, "", "", "") })
        // The adapter gets childFragmentManager, so the page fragments are owned by this fragment;
        // pages and listIndex are paired by position.
        binding?.scaleViewPager?.adapter = TabPagerAdapter(childFragmentManager, pages, listIndex)
        // Sets the gap between neighbouring pages, given in pixels as ViewPager expects.
        binding?.scaleViewPager?.pageMargin = 80
        // This runs after the adapter is set, so the indicator shows one dot per page; it shows
        // none when kind matched nothing.
        binding?.dotsIndicator?.setViewPager(binding!!.scaleViewPager)

        binding?.btnBack?.setOnClickListener(ClickHandler(0, this))
    }

}
