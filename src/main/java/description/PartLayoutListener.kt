package description

import android.view.ViewTreeObserver
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment

/**
 * One-shot: once the screen is laid out, the scroll content gets room below it for the start card
 * that sits over its bottom edge. Kind 1 is the wrong-questions mode.
 */
class PartLayoutListener(val kind: Int, val fragment: PartDescriptionFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val binding = fragment.binding ?: return
        binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val scroll = binding.nestedScrollView
        scroll.setPadding(scroll.paddingLeft, scroll.paddingTop, scroll.paddingRight, binding.cardStart.height * 2)
    }
}
