package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.practice.ExplainQuestionFragment

/**
 * Pager of a question's explanation tabs: one page and one tab title each; kind tells the screens
 * that build it apart. setFontSize passes a new text size on to the explanation pages.
 */
class ViewPagerAdapter(
    fm: FragmentManager,
    val fragments: List<Fragment>,
    val titles: List<String>,
    val kind: Int
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

    fun setFontSize(fontSize: String) {
        for (page in fragments) {
            if (page is ExplainQuestionFragment) page.fontSize = fontSize
        }
    }
}
