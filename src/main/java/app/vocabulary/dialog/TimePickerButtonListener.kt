package app.vocabulary.dialog

import android.view.View
import java.util.Locale

/**
 * The time dialog's buttons: index 0 cancels; index 1 writes the picked hour and minute into the
 * listener's time array and, as HH:mm, into its label (which the reminder's done button saves) and
 * text view, then closes the dialog.
 */
class TimePickerButtonListener(private val dialog: TimePickerDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 1) {
            val hour = dialog.timePicker.currentHour
            val minute = dialog.timePicker.currentMinute
            dialog.listener.ids[0] = hour
            dialog.listener.ids[1] = minute
            dialog.listener.labels[0] = String.format(Locale.US, "%02d:%02d", hour, minute)
            dialog.listener.textView.text = dialog.listener.labels[0]
        }
        dialog.dismiss()
    }
}
