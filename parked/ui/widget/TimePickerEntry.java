package ui.widget;

import com.belmevex.migiitoeic.view.custom_view.timepicker.TimePicker;

/* Wheel selection listener bound to a TimePicker. */
public final class TimePickerEntry implements WheelSelectListener {
    public final int value;
    public final TimePicker picker;

    public TimePickerEntry(TimePicker picker, int value) {
        this.value = value;
        this.picker = picker;
    }
}
