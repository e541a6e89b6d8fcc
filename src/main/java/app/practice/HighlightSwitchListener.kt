package app.practice

import android.widget.CompoundButton
import android.widget.Toast
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment

/**
 * Listener for the practice switches: type 0 toggles auto-next question,
 * any other type toggles vocabulary highlighting and refreshes the current
 * question and its neighbours.
 */
class HighlightSwitchListener(
    val fragment: PartPracticeFragment,
    val switchType: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Type 0 only stores the auto-next preference; every other type handles the highlight switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (switchType) {
            0 -> fragment.prefs.setAutoNextQuestion(isChecked)
            else -> {
                // While locked, the switch is forced back off; the toast needs requireContext(),
                // which throws if the fragment is detached.
                if (fragment.isHighlightLocked) {
                    fragment.binding!!.highlightSwitch.isChecked = false
                    if (fragment.isAdded)
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.not_show_hight_light),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // Save preference immediately
                val editor = fragment.prefs.preferences.edit()
                // Stored under the key "highLightVocabulary" before any page is refreshed.
                editor.putBoolean("highLightVocabulary", isChecked).apply()

                // Directly update current question + neighbor(s). No page yet (-1, while the
                // questions load) refreshes nothing: the adapter may not exist then.
                val pos = fragment.currentPosition
                if (pos < 0) return
                val items = fragment.practiceAdapter.items

                // A position past the end skips every refresh. Neighbours are refreshed too since
                // adjacent pages may already exist, e.g. pos 0 updates items 0 and 1.
                if (pos < items.size) {
                    val currentFragment = items[pos]
                    // Pages that are not PracticeQuestionFragment are skipped.
                    if (currentFragment is PracticeQuestionFragment) {
                        currentFragment.postVisibilityUpdate(isChecked)
                    }

                    // Update previous
                    val prev = pos - 1
                    if (prev >= 0) {
                        val prevFragment = items[prev]
                        if (prevFragment is PracticeQuestionFragment) {
                            prevFragment.postVisibilityUpdate(isChecked)
                        }
                    }

                    // Update next
                    val next = pos + 1
                    if (next < items.size) {
                        val nextFragment = items[next]
                        if (nextFragment is PracticeQuestionFragment) {
                            nextFragment.postVisibilityUpdate(isChecked)
                        }
                    }
                }
            }
        }
    }
}
