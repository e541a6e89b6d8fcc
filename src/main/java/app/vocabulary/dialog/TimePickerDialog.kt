/*
 * Shows a title-less AlertDialog around a custom TimePicker that starts in 24-hour mode at the
 * given hour and minute. Its cancel and OK buttons each get a TimePickerButtonListener holding
 * this dialog and code 0 or 1. The picker's hour, minute and 24-hour flag are saved to the
 * dialog's Bundle and read back on restore.
 */
package app.vocabulary.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import app.language.LabelHolder
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.timepicker_jlpt.TimePicker

class TimePickerDialog constructor(
    activity: Activity,
    val listener: LabelHolder,
    hourOfDay: Int,
    minute: Int
) : AlertDialog(activity) {

    val timePicker: TimePicker

    init {
        // The title feature must be requested before the dialog builds its content, which is why
        // this comes first in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null){
            // With the default window background made transparent, only the inflated layout draws
            // the visible panel.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_time_picker, null)
        setView(view)

        timePicker = view.findViewById(R.id.timePicker)
        timePicker.currentHour = hourOfDay
        timePicker.currentMinute = minute
        timePicker.is24HourView = true

         view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(TimePickerButtonListener(this, 0))
         view.findViewById<TextView>(R.id.btn_ok).setOnClickListener(TimePickerButtonListener(this, 1))
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val hour = savedInstanceState.getInt("hour")
        val minute = savedInstanceState.getInt("minute")
        timePicker!!.currentHour = hour
        timePicker!!.currentMinute = minute
        // The keys match those written in onSaveInstanceState; a missing key reads back as 0 or
        // false.
        timePicker!!.is24HourView = savedInstanceState.getBoolean("is24hour")
    }

    override fun onSaveInstanceState(): Bundle {
        val savedInstanceState = super.onSaveInstanceState()
        savedInstanceState.putInt("hour", timePicker!!.currentHour)
        savedInstanceState.putInt("minute", timePicker!!.currentMinute)
        savedInstanceState.putBoolean("is24hour", timePicker!!.is24HourView)
        return savedInstanceState
    }
}
