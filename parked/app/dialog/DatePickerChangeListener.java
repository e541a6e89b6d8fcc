/*
 * Copies each date the picker reports into the owner sheet's day, month and year fields, with the
 * month stored one-based, so picker month 0 is kept as 1.
 */
package app.dialog;

import android.widget.DatePicker;

public final class DatePickerChangeListener implements DatePicker.OnDateChangedListener {

    public final DatePickerSheet owner;

    public DatePickerChangeListener(DatePickerSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        owner.day = day;
        // DatePicker months are zero-based
        owner.month = month != 12 ? 1 + month : 1;
        owner.year = year;
    }
}
