package app.exam.callback2

import app.banner.events.DoubleTapListener
import app.language.AppUtils

/**
 * A tapped control of a test question page, run after its click animation: mode 1 opens the Dunno
 * dictionary's store page, mode 2 closes the explanation panel, mode 3 opens it half way or to its
 * full height.
 */
class PickerClickListener(private val owner: ExamQuestionFragment, private val mode: Int) : DoubleTapListener {
    override fun onDoubleTap() {
        if (!owner.isAdded) return
        when (mode) {
            1 -> AppUtils.openUrl(owner.requireActivity(), "https://play.google.com/store/apps/details?id=ai.dunno.dict")
            2 -> {
                owner.isExplainShowing = false
                owner.animateExplain(0)
            }
            3 -> if (!owner.isExplainShowing) {
                owner.isExplainShowing = true
                owner.animateExplain(1)
            } else {
                owner.animateExplain(if (owner.isExplainExpanded) 1 else 2)
            }
        }
    }
}
