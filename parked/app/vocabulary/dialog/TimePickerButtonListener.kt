package app.vocabulary.dialog

import android.view.View
import java.util.Locale

/**
 * The time picker's buttons: index 0 cancels; index 1 keeps the picked time in the caller's
 * [hour, minute] array, shows it as "HH:mm" in the caller's text view and keeps that text as the
 * first label. Both close the dialog.
 */
class TimePickerButtonListener(private val dialog: TimePickerDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 1) {
            val holder = dialog.listener
            holder.ids[0] = dialog.timePicker.currentHour
            holder.ids[1] = dialog.timePicker.currentMinute
            val time = String.format(Locale.US, "%02d:%02d", holder.ids[0], holder.ids[1])
            holder.labels[0] = time
            holder.textView.text = time
        }
        dialog.dismiss()
    }
}
