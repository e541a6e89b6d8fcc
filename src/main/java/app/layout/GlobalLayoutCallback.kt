package app.layout

import android.view.ViewTreeObserver
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment

/**
 * Layout listener of ReviewSavedFragment's content frame (kind 10): once the frame has its height
 * it stops listening and the question card (layout_question) takes that height, waiting just below
 * the frame until a question slides it in.
 */
class GlobalLayoutCallback(val kind: Int, val fragment: ReviewSavedFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = fragment.binding ?: return
        val container = binding.buttonTwo
        if (container.height == 0) return
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val card = binding.frameContainer
        card.layoutParams.height = container.height
        card.translationY = container.height.toFloat()
        card.requestLayout()
    }
}
