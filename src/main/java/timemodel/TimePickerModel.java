package timemodel;

import ui.widget.TimeHost;

/**
 * Hour and minute chosen on a TimePicker; every change is shown by its host.
 */
public final class TimePickerModel {
    private final TimeHost host;
    private int hour;
    private int minute;

    public TimePickerModel(TimeHost host) {
        this.host = host;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setHour(int hour) {
        this.hour = hour;
        host.updateTimeText();
    }

    public void setMinute(int minute) {
        this.minute = minute;
        host.updateTimeText();
    }
}
