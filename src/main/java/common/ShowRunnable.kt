package common

import app.exam.callback2.ViewLayoutListener
import speaking.WritingQuestionFragment

/**
 * Deferred start of a page that PracticePagerAdapter.postStartAudio posts when the page becomes
 * current. Kind 1 (the only kind) is a writing question page: its answer area is measured once,
 * and a page with content opens its explanation panel half way, once per pending hide.
 */
class ShowRunnable(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        val fragment = target as WritingQuestionFragment
        if (!fragment.isAdded) return
        if (fragment.scrollY == 0) {
            fragment.binding?.labelOne?.viewTreeObserver?.addOnGlobalLayoutListener(ViewLayoutListener(5, fragment, true))
        }
        if (fragment.hasContent && !fragment.pendingExplainHide && fragment.explainHeight > 0) {
            fragment.pendingExplainHide = true
            fragment.handleAnimation(1)
        }
    }
}
