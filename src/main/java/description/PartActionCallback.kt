package description

import app.banner.events.DoubleTapListener
import app.tutorial.spotlight.SpotlightListener
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment

/**
 * As a guide step's listener, closing step n shows step [kind] (0 ends the guide). As a plain
 * callback, kinds 0 and 1 are the premium link of the normal and wrong-questions modes, and kind 3
 * is told when a question load starts.
 */
class PartActionCallback(val kind: Int, val fragment: PartDescriptionFragment) : DoubleTapListener, SpotlightListener {

    override fun onDoubleTap() {
        when (kind) {
            0, 1 -> fragment.viewModel.postSubtitle("onShow_premium_bs")
            3 -> if (fragment.isAdded) fragment.showDefaultLayout()
        }
    }

    override fun onShown() {
    }

    override fun onDismiss() {
        if (kind != 0) fragment.showGuide(kind)
    }
}
