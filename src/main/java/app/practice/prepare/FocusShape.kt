package app.practice.prepare

import android.view.View
import animation.ViewAnimator

/**
 * The route practice's prepare screen's taps, each through the click animation: 0 back (the host's
 * listener), 1 start with the loaded questions, 2 reload them.
 */
class FocusShape(val fragment: PreparePracticeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = when (kind) {
            0 -> PrepareClickHandler(fragment, 1)
            1 -> PrepareClickHandler(fragment, 0)
            else -> PrepareClickHandler(fragment, 2)
        }
        ViewAnimator.animateClick(view, action, 0.96f)
    }
}
