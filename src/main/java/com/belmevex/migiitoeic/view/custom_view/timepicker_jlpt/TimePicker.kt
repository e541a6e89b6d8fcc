/*
 * A time-of-day picker made of an inflated layout with an hour wheel, a minute wheel and an AM/PM
 * button. The hour is kept on the 0–23 scale in currentHour. updateHourDisplay maps that hour onto
 * the 1–12 wheel in 12-hour view and keeps the AM/PM label in step. The wheels' listeners and the
 * button write back through the setters. Every write through those setters ends in onTimeChanged,
 * so init installs a listener before it seeds the time from the clock.
 */
package com.belmevex.migiitoeic.view.custom_view.timepicker_jlpt

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.belmevex.migiitoeic.R
import dialog.OnTimeChangedListener
import dialog.TimePickerSavedState
import dialog.TwoDigitFormatter
import java.text.DateFormatSymbols
import java.util.Calendar

class TimePicker(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val hourPicker: NumberPicker
    private val minutePicker: NumberPicker

    private val amPmButton: Button // Nút AM/PM

    /**
     * Each write goes through updateHourDisplay, which refreshes the wheel, isAm and the label and
     * then notifies. For example, 0 shows as 12 AM and 15 shows as 3 PM.
     */
    var currentHour: Int = 0
        set(value) {
            field = value
            updateHourDisplay()
        }

    var currentMinute: Int = 0
        set(value) {
            field = value
            minutePicker.value = value
            onTimeChanged()
        }

    var is24HourView: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // The range is switched before the display update so that the hour written to the
                // wheel fits the new range. For example, 15 needs the 0–23 range of 24-hour view.
                updateHourRange()
                updateHourDisplay()
            }
        }

    /**
     * updateHourDisplay keeps this equal to currentHour < 12. The button click flips it first, and
     * the hour change then recomputes it.
     */
    private var isAm: Boolean = false // Biến xác định AM/PM
    private val amLabel: String // Nhãn AM
    private val pmLabel: String // Nhãn PM

    private var timeChangedListener: OnTimeChangedListener? = null

    companion object {

        /**
         * No-op.
         */
        private val noOpTimeListener = OnTimeChangedListener { _, _, _ ->
            ///do nothing
        }

        /**
         * Formatter for the minute picker and for the hour picker in 24-hour view.
         */
        private val twoDigitFormatter: NumberPicker.Formatter = TwoDigitFormatter();
    }

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layoutResId: Int = R.layout.widget_time_picker

        inflater.inflate(layoutResId, this, true)

        hourPicker = findViewById<View>(R.id.hour) as NumberPicker
        // The AM/PM label follows the stored currentHour. In 24-hour view the button is hidden, so
        // only the listener fires.
        hourPicker.setOnValueChangedListener { _, _, newVal ->
            // the turned wheel's hour, kept on the 0–23 scale (in 12-hour view on the same side of noon)
            currentHour = if (is24HourView) newVal else newVal % 12 + if (currentHour >= 12) 12 else 0
            if (!is24HourView) {
                if (currentHour >= 12) {
                    isAm = false
                    amPmButton.text = pmLabel
                } else {
                    isAm = true
                    amPmButton.text = amLabel
                }
            }
        }

        minutePicker = findViewById<View>(R.id.minute) as NumberPicker
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.setFormatter(twoDigitFormatter)
        minutePicker.setOnValueChangedListener { _, _, newVal ->
            currentMinute = newVal
        }

        amPmButton = findViewById<View>(R.id.amPm) as Button

        // This needs amPmButton, found just above, because it sets the button's visibility. It
        // also gives the hour wheel its 1–12 range before the first hour is written.
        updateHourRange()

        val calendar = Calendar.getInstance()

        // This must come before the first currentHour or currentMinute write, because
        // onTimeChanged dereferences the listener with !!.
        setOnTimeChangedListener(noOpTimeListener)

        currentHour = calendar[Calendar.HOUR_OF_DAY]
        currentMinute = calendar[Calendar.MINUTE]

        isAm = currentHour < 12

        val d = DateFormatSymbols()
        val amPmStrings: Array<String> = d.amPmStrings
        amLabel = amPmStrings[0]
        pmLabel = amPmStrings[1]

        amPmButton.text = if (isAm) amLabel else pmLabel

        amPmButton.setOnClickListener {
            isAm = !isAm
            amPmButton.text = if (isAm) amLabel else pmLabel
            // This moves the hour 12 hours across noon within one day. For example, 9 becomes 21
            // and 21 becomes 9.
            currentHour = (currentHour + 12) % 24
        }

        // This reapplies a disabled state through the overridden setEnabled, so the wheels and the
        // button are disabled as well.
        if (!isEnabled) {
            isEnabled = false
        }
    }

    private fun setOnTimeChangedListener(onTimeChangedListener: OnTimeChangedListener) {
        timeChangedListener = onTimeChangedListener
    }

    private fun updateHourRange() {
        if (is24HourView) {
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            hourPicker.setFormatter(twoDigitFormatter)
            amPmButton.visibility = GONE
        } else {
            hourPicker.minValue = 1
            hourPicker.maxValue = 12
            hourPicker.setFormatter(null)
            amPmButton.visibility = VISIBLE
        }
    }

    private fun updateHourDisplay() {
        var currentHour = currentHour
        if (!is24HourView) {
            // Maps 13–23 to 1–11 and 0 to 12, and leaves 1–12 unchanged. So midnight shows as 12
            // AM and noon as 12 PM.
            if (currentHour > 12) {
                currentHour -= 12
            } else if (currentHour == 0) {
                currentHour = 12
            }
        }
        hourPicker.value = currentHour

        // This reads the stored 0–23 hour, not the local 1–12 copy, so that 12 counts as PM.
        isAm = this.currentHour < 12
        amPmButton.text = if (isAm) amLabel else pmLabel

        onTimeChanged()
    }

    override fun getBaseline(): Int {
        return hourPicker.baseline
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The hour is restored before the minute. Each setter notifies the listener, so it fires
        // twice.
        val ss = state as TimePickerSavedState
        super.onRestoreInstanceState(ss.superState)

        currentHour = ss.hour
        currentMinute = ss.minute
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return TimePickerSavedState(superState, currentHour, currentMinute)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        minutePicker.isEnabled = enabled
        hourPicker.isEnabled = enabled
        amPmButton.isEnabled = enabled
    }

    private fun onTimeChanged() {
        // setOnTimeChangedListener is private and is called only in init, with the no-op listener.
        timeChangedListener!!.onTimeChanged(this, currentHour, currentMinute)
    }
}
