package dialog

import android.widget.NumberPicker
import java.util.Locale

/** Shows a picker value with two digits (5 -> "05"). */
class TwoDigitFormatter : NumberPicker.Formatter {
    override fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}
