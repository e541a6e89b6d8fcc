package com.belmevex.migiitoeic.view.fragment.exam_online.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import app.examresult.ExamAnswerTabsFragment
import app.listener.dispatch.ActionDispatcher
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager
import databinding.FragmentAnswerExamOnlineBinding

/**
 * Answers of an online exam attempt (written from its callers: MireNorResultFragment opens it with
 * TYPE_CLICK after storing the scored test under "questionMireNorShowAnswer"). Two tabs,
 * listening (TYPE 1) and reading (TYPE 2), list the questions with the user's and the right
 * choices; a tapped question opens the exam screen in answer mode at that question
 * ([callback], ActionDispatcher case 14).
 */
class MireNorAnswerFragment : BaseFragment() {
    companion object {
        /** The tab opened when the caller named none (listening). */
        const val DEFAULT_CLICK_TYPE = 0
    }

    @JvmField
    var binding: FragmentAnswerExamOnlineBinding? = null

    /** Shown in the container until the pages are attached. */
    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    var viewPager: CustomViewPager? = null

    /** The tab to open: 0 listening, 1 reading. */
    @JvmField
    var currentPosition = DEFAULT_CLICK_TYPE

    /** A tapped question number opens the exam screen at that question. */
    @JvmField
    val callback = ActionDispatcher(14, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPosition = arguments?.getInt("TYPE_CLICK", DEFAULT_CLICK_TYPE) ?: DEFAULT_CLICK_TYPE
        if (currentPosition !in 0..1) currentPosition = DEFAULT_CLICK_TYPE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = binding ?: FragmentAnswerExamOnlineBinding.inflate(inflater, container, false).also { binding = it }
        (b.root.parent as? ViewGroup)?.removeView(b.root)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = NavHostFragment.findNavController(this)
        if (isReady) return
        isReady = true
        val b = binding!!
        if (prefs.statusBarHeight > 0) {
            (b.header.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, prefs.statusBarHeight, 0, 0)
        }
        b.btnBack.setOnClickListener { navController.popBackStack() }

        progressBar = ProgressBar(requireContext()).also {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            it.layoutParams = params
            b.container.addView(it)
        }
        showPages()
    }

    /** Builds the two answer tabs and puts the pager under the header, on the tab asked for. */
    fun showPages() {
        val b = binding ?: return
        val pages = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        for ((type, title) in listOf(1 to R.string.listening_practice, 2 to R.string.reading_practice)) {
            val tab = ExamAnswerTabsFragment()
            tab.arguments = Bundle().apply { putInt("TYPE", type) }
            tab.listener = callback
            pages.add(tab)
            titles.add(getString(title))
        }
        val pager = viewPager ?: CustomViewPager(requireContext()).also { viewPager = it }
        pager.id = R.id.viewPagerCustom
        pager.adapter = AnswerPagerAdapter(childFragmentManager, pages, titles)

        b.tabLayout.visibility = View.VISIBLE
        progressBar?.let { b.container.removeView(it) }
        progressBar = null
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.BELOW, b.header.id)
        pager.layoutParams = params
        (pager.parent as? ViewGroup)?.removeView(pager)
        b.container.addView(pager)
        b.tabLayout.setupWithViewPager(pager)
        pager.currentItem = if (currentPosition < pages.size) currentPosition else 0
    }

    private class AnswerPagerAdapter(fm: FragmentManager, val pages: List<Fragment>, val titles: List<String>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = pages.size
        override fun getItem(position: Int) = pages[position]
        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
