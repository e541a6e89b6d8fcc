package dialog

import android.os.Bundle
import app.banner.events.ImageClickListener
import app.examresult.ExamAnswerListFragment

/**
 * Builds the answer list pages of an online test's answer tabs: the part type (1 listening,
 * 2 reading), the tab (0 all, 1 correct, 2 wrong) and the number of the part's first question go
 * in the arguments the page reads; clicks on a row go to listener.
 */
object DialogFactory {
    @JvmStatic
    fun createAnswerListFragment(
        type: Int, tabPos: Int, posQuesStart: Int, listener: ImageClickListener?
    ): ExamAnswerListFragment {
        val fragment = ExamAnswerListFragment()
        fragment.arguments = Bundle().apply {
            putInt(ExamAnswerListFragment.ARG_TYPE, type)
            putInt(ExamAnswerListFragment.ARG_TAB_POS, tabPos)
            putInt(ExamAnswerListFragment.ARG_POS_QUES_START, posQuesStart)
        }
        fragment.listener = listener
        return fragment
    }
}
