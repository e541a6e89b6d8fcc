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

    /** Value 0 is the hour wheel, any other the minute wheel; rows count from 00. */
    @Override
    public final void onSelected(int index, String item) {
        if (value == 0) {
            picker.setHour(index);
        } else {
            picker.setMinute(index);
        }
    }
}
