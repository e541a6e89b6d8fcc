package dialog

import com.belmevex.migiitoeic.view.custom_view.timepicker_jlpt.TimePicker

/** Told by the wheel TimePicker whenever its hour or minute changes (hour on the 0-23 scale). */
fun interface OnTimeChangedListener {
    fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int)
}
