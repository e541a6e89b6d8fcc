package speaking

import android.view.View
import animation.ViewAnimator

/**
 * The click listener of a speaking practice page's controls: the tap plays the click animation
 * (scale 0.96) and then runs the page's action for that control through VoiceTaskRunner.
 * kind: 0 continue, 1 record, 2 stop recording, 3 the explanation panel's toggle, 4 the
 * microphone, 5 skip, 6 ready (play the question's audio).
 */
class SpeakingClickListener(private val fragment: SpeakingQuestionFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val mode = when (kind) {
            0 -> 5
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 0
            5 -> 4
            else -> 3
        }
        ViewAnimator.animateClick(view, VoiceTaskRunner(fragment, mode), 0.96f)
    }
}
