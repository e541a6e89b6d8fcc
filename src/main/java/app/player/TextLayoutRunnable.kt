/*
 * Positions and fills the quick-search panel for a tapped word in a PracticeQuestionChildFragment.
 * A new non-empty word moves the panel's contentRoot, stores the word as pendingText and starts a
 * lookup with callbacks for the result. An empty word only updates panel visibility, and repeating
 * the current word does nothing. Only firstPart and, in mode 0, fifthPart affect behavior; the
 * other parts are only logged.
 */
package app.player

import android.util.Log
import android.widget.RelativeLayout
import util.WordSearcher as WordSearchHelper
import app.ui.binding.LayoutBinding
import com.belmevex.migiitoeic.R
import kotlin.math.roundToInt

class TextLayoutRunnable(
    private val mode: Int,
    private val fragment: PracticeQuestionChildFragment,
    private val firstPart: String?,
    private val secondPart: String?,
    private val thirdPart: String?,
    private val fourthPart: String?,
    private val fifthPart: String?
) : Runnable {

    override fun run() {
        Log.d(
            "CHECK_CLICK",
            "content1 = $firstPart" + "_" + "$secondPart" + "_" + "$thirdPart" + "_" + "$fourthPart" + "_" + fifthPart
        )

        var needWordPanel = false

        // Three cases: a null or empty word reaches setDetailVisible with needWordPanel false, the
        // same word as pendingText returns early, and any other word takes the else branch.
        if (firstPart.isNullOrEmpty() || firstPart == fragment.pendingText) {
            if (!firstPart.isNullOrEmpty()) {
                return
            }
        } else {
            needWordPanel = true
            val params =
                (fragment.binding!!.dataHolder as LayoutBinding).contentRoot.layoutParams as RelativeLayout.LayoutParams

            if (mode == 0) {
                // In mode 0, fifthPart must be a non-null number. For example, "100" gives (116 *
                // 1.04) = 120.64, which rounds to 121 and is then multiplied by the density and
                // rounded to whole pixels.
                params.setMargins(
                    0,
                    (((fifthPart!!.toFloat() + 16) * 1.04f).roundToInt() * fragment.getResources().displayMetrics.density).roundToInt(),
                    0,
                    0
                )
            } else {
                // In other modes the top margin is a fixed 60 converted by toDensityPixels, and
                // the margin is left unchanged when the context is gone.
                fragment.getContext()
                    ?.let { params.setMargins(0, fragment.utils.toDensityPixels(it, 60), 0, 0) }
            }

            (fragment.binding!!.dataHolder as LayoutBinding).contentRoot.run {
                layoutParams = params
                requestLayout()
            }

            // pendingText is set before the search starts, so a repeat tap on the same word hits
            // the early return above.
            fragment.pendingText = firstPart
            val localeVI = fragment.requireContext().getString(R.string.language)
            WordSearchHelper(0, 0).search(
                localeVI,
                firstPart.trim(),
                WordLookupCallback(fragment, firstPart, localeVI),
                TheoryActionCallback(fragment, firstPart)
            )
        }

        fragment.setDetailVisible(mode, needWordPanel)
    }
}
