/*
 * Builds an hour wheel (00–23) and a minute wheel (00–59) side by side over a centered gray band.
 * A TimePickerModel holds the selected hour and minute and is built with this picker as its
 * TimeHost. Each wheel gets a TimePickerEntry made with this picker and 0 for hours or 1 for
 * minutes. updateTimeText formats the model's time as zero-padded HH:mm and writes it into a label
 * of the fragment owned by the listener. setHour and setMinute update the model and move the
 * matching wheel. Styled attributes set the wheel offset, the text size and whether night mode
 * follows the system.
 */
package com.belmevex.migiitoeic.view.custom_view.timepicker

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.HomeBindings
import androidx.core.content.ContextCompat
import attrs.SpinnerStyleable
import com.belmevex.migiitoeic.R
import app.onboarding.OnboardingCallback
import timemodel.TimePickerModel
import app.language.AppUtils
import ui.widget.OnTimeSelectListener
import ui.widget.TimeHost
import ui.widget.TimePickerEntry
import ui.widget.WheelView

class TimePicker(context: Context, set: AttributeSet?) : LinearLayout(context, set), TimeHost {

    /**
     * Set in init from the system UI mode when autoNightTheme is on, otherwise false, then passed
     * to both wheels.
     */
    private var nightTheme = false
    private var autoNightTheme = true
    private val timeModel: TimePickerModel
    val hour: Int
        get() = timeModel.hour

    val minute: Int
        get() = timeModel.minute


    /**
     * Passed to both wheels' setOffset; the attribute value is capped at maxHourOffset, so 5 is
     * stored as 3.
     */
    private var hourOffset = 3
    private val defaultTextSize = 20
    /**
     * The attribute value is capped at defaultTextSize, so it can go below 20 but never above it.
     */
    private var textSize = 19
    private val maxHourOffset = 3
    private val hourWheel: WheelView
    private val minuteWheel: WheelView
    private val wheelContainer: LinearLayout
    private var timeSelectListener: OnTimeSelectListener? = null

    /**
     * Pads each part to two digits: hour 9 and minute 5 give "09:" and then "09:05". Does nothing
     * while no listener is set.
     */
    override fun updateTimeText() {
        timeSelectListener?.let { listener ->
            val hour = timeModel.hour
            val minute = timeModel.minute
            var time = "$hour:"
            if (hour < 10) time = "0$time"
            val text = StringBuilder().apply {
                append(time)
                if (minute < 10) append("0")
                append(minute)
            }.toString()
            // Show the selected time in the onboarding screen, only when it changed
            val fragment = (listener as OnboardingCallback).fragment
            // Requires the listener to be an OnboardingCallback whose fragment binding is
            // non-null; otherwise the cast or the !! throws.
            if (((fragment.binding!!.home as HomeBindings).firstLabel as TextView).text != text) {
                ((fragment.binding!!.home as HomeBindings).firstLabel as TextView).text = text
            }
        }
    }

    fun setTimeSelectListener(listener: OnTimeSelectListener?) {
        timeSelectListener = listener
    }

    init {
        context.obtainStyledAttributes(set, SpinnerStyleable.TimePicker).apply {
            // Only attributes set in XML are visited, so the unset ones keep the field defaults.
            for (i in 0 until indexCount) {
                when (val index = getIndex(i)) {
                    1 -> {
                        hourOffset = getInteger(index, 3).coerceAtMost(maxHourOffset)
                    }

                    0 -> {
                        autoNightTheme = getBoolean(index, true)
                    }

                    3 -> {
                        textSize = getInt(index, defaultTextSize).coerceAtMost(defaultTextSize)
                    }
                }
            }
            recycle()
        }
        orientation = HORIZONTAL
        // Created before the wheels, so their first setSelection calls can read its hour and
        // minute.
        timeModel = TimePickerModel(this)

        wheelContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = HORIZONTAL
        }
        // The plain view is added before the wheel container, so it is drawn behind the wheels as
        // a 32dp band centered in the RelativeLayout.
        val hostView = RelativeLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            addView(View(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.toDensityPixels(context, 32)
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                background = ContextCompat.getDrawable(context, R.drawable.bg_button_gray_4)
            })
            addView(wheelContainer)
        }
        addView(hostView)

        if (autoNightTheme) {
            // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES turns the night
            // theme on.
            val nightModeFlags =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            nightTheme = when (nightModeFlags) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            }
        } else {
            nightTheme = false
        }

        wheelContainer.removeAllViews()

        hourWheel = WheelView(context)
        hourWheel.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        hourWheel.setOnWheelViewListener(TimePickerEntry(this, 0))
        val hours = ArrayList<String>()
        // Zero-padded labels keep list index i equal to hour i, so setSelection can take the hour
        // value directly.
        for (i in 0..23) {
            val sb = StringBuilder()
            if (i < 10) {
                sb.append("0")
            }
            sb.append(i)
            hours.add(sb.toString())
        }
        hourWheel.setNightTheme(nightTheme)
        hourWheel.setOffset(hourOffset)
        hourWheel.setTextSize(textSize)
        hourWheel.setGravity(Gravity.END)
        hourWheel.setItems(hours)
        hourWheel.setSelection(timeModel.hour)
        // Each wheel goes into its own weight-1 column, so the two wheels split the width equally.
        paddingLayout {
            addView(hourWheel)
        }

        minuteWheel = WheelView(context)
        minuteWheel.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        minuteWheel.setOnWheelViewListener(TimePickerEntry(this, 1))
        val minutes = ArrayList<String>()
        for (i in 0..59) {
            minutes.add("${if (i < 10) "0" else ""}" + i)
        }
        minuteWheel.setNightTheme(nightTheme)
        // The minute wheel also uses hourOffset, so both wheels get the same offset.
        minuteWheel.setOffset(hourOffset)
        minuteWheel.setTextSize(textSize)
        minuteWheel.setGravity(Gravity.START)
        minuteWheel.setItems(minutes)
        minuteWheel.setSelection(timeModel.minute)
        paddingLayout {
            addView(minuteWheel)
        }
    }

    /**
     * The model is updated first, then the wheel moves to the same index; hours 0..23 map one to
     * one onto the wheel's positions.
     */
    fun setHour(hour: Int) {
        timeModel.setHour(hour)
        hourWheel.setSelection(hour)
    }

    fun setMinute(minute: Int) {
        timeModel.setMinute(minute)
        minuteWheel.setSelection(minute)
    }

    /**
     * Width 0 with weight 1 gives each column an equal share of the container. The block runs with
     * the new vertical column as receiver, so addView inside it adds to that column.
     */
    private fun paddingLayout(block: LinearLayout.() -> Unit) {
        wheelContainer.addView(
            LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                }
                orientation = VERTICAL
                block()
            }
        )
    }
}
