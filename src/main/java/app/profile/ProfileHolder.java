package app.profile;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives the date picked in DatePickerSheet for the profile being edited.
 */
public final class ProfileHolder {
    public final EditProfileFragment fragment;

    public ProfileHolder(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    /**
     * Stores the birth date (month 1-12) on the fragment and shows it day first, e.g. day 7, month 3,
     * year 1990 shows "07/03/1990".
     */
    public void onPickDate(int day, int month, int year) {
        fragment.birthDay = day;
        fragment.birthMonth = month;
        fragment.birthYear = year;
        String dateText = month + "/" + day + "/" + year;
        Date date = new Date();
        try {
            date = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null && fragment.binding != null) {
            ((TextView) fragment.binding.quinary).setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date));
        }
    }
}
