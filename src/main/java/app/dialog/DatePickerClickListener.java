/*
 * Wires a date-picker sheet's buttons to the profile editor. A confirmed date is copied from the
 * sheet's day, month and year into EditProfileFragment's birth fields through the ProfileHolder
 * from getPickerListener. The fragment's quinary text view then shows the date reformatted as
 * day/month/year.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import animation.ViewAnimator;
import app.profile.EditProfileFragment;
import app.profile.ProfileHolder;
import app.ui.binding.ScreenHolder;
import com.google.android.gms.internal.ads.ij1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Index 0 closes the sheet after the click animation. Any other index confirms the picked date
 * and always dismisses the sheet.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final int index;
    public final DatePickerSheet owner;

    public DatePickerClickListener(DatePickerSheet datePickerSheet, int index) {
        this.index = index;
        this.owner = datePickerSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.index;
        DatePickerSheet datePickerSheet = this.owner;
        switch (action) {
            case 0: {
                int defaultId = DatePickerSheet.DEFAULT_ID;
                ij1.l("this$0", datePickerSheet);
                ViewAnimator.animateClick(view, datePickerSheet::dismiss, 0.96f);
                return;
            }
            default: {
                int defaultId = DatePickerSheet.DEFAULT_ID;
                ij1.l("this$0", datePickerSheet);
                ProfileHolder profileHolder = datePickerSheet.getPickerListener();
                // With no listener, or with any of day, month or year still null, the profile is
                // left untouched and the sheet is only dismissed.
                if (profileHolder != null) {
                    Integer day = datePickerSheet.day;
                    Integer month = datePickerSheet.month;
                    Integer year = datePickerSheet.year;
                    if (day != null && month != null && year != null) {
                        int intValue = day.intValue();
                        EditProfileFragment editProfileFragment = profileHolder.fragment;
                        editProfileFragment.birthDay = intValue;
                        editProfileFragment.birthMonth = month.intValue();
                        editProfileFragment.birthYear = year.intValue();
                        // The text is built without padding: month 3, day 7, year 1995 gives
                        // 3/7/1995. The MM/dd/yyyy parser still reads that, and the second format
                        // writes it back as 07/03/1995.
                        String dateText = editProfileFragment.birthMonth + "/" + editProfileFragment.birthDay + "/" + editProfileFragment.birthYear;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        // This value is kept if parse throws, and the current time is then
                        // formatted and shown. The birth fields are set before parsing either way.
                        Date date = new Date();
                        try {
                            date = simpleDateFormat.parse(dateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The text view is updated only for a non-null date.
                        if (date != null) {
                            String formatted = simpleDateFormat2.format(date);
                            ScreenHolder screenHolder = editProfileFragment.binding;
                            ij1.h(screenHolder);
                            ((TextView) screenHolder.quinary).setText(formatted);
                        }
                    }
                }
                datePickerSheet.dismiss();
                return;
            }
        }
    }
}
