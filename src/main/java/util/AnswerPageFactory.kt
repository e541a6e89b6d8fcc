package util

import android.os.Bundle
import app.banner.events.ImageClickListener
import app.practice.result.PracticeResultFragment2

/** The answer review's list pages: 0 every question, 1 those answered right, 2 those answered wrong. */
object AnswerPageFactory {
    @JvmStatic
    fun create(tabPosition: Int, listener: ImageClickListener?): PracticeResultFragment2 {
        val page = PracticeResultFragment2()
        page.arguments = Bundle().apply { putInt("TAB_POS", tabPosition) }
        page.listener = listener
        return page
    }
}
