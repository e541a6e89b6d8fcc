package description

import android.view.View
import android.widget.CompoundButton
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment

/**
 * The count-time switch: the estimated time shows only while it is on (never in the
 * wrong-questions mode, kind 1).
 */
class PartCheckedListener(val kind: Int, val fragment: PartDescriptionFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val binding = fragment.binding ?: return
        binding.tvTime.visibility = if (kind == 0 && isChecked && binding.cardStart.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
}
