/*
 * Click handler for the first onboarding screen, where one class serves several buttons and the
 * action code picks the behavior. Actions 0 to 2 only start fragment animations. Any other action
 * saves the notification choice. If the switch is on, it also saves the reminder time and the
 * notification title and body, then posts an event to the view model. In every case it ends by
 * playing time section 0.
 */
package app.onboarding;

import databinding.FragmentOnBoarding1Binding;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.language.AppPreferences;
import app.language.AppUtils;
import app.ui.binding.HomeBindings;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.timepicker.TimePicker;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding1Fragment;
import com.google.android.gms.internal.ads.ij1;

import util.TextFormatter;

public final class OnboardingClickListener implements View.OnClickListener {
    public final OnBoarding1Fragment fragment;
    /**
     * Fixed per button at construction; all values other than 0, 1 and 2 take the default save
     * branch.
     */
    public final int action;

    public OnboardingClickListener(OnBoarding1Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int startStep;
        switch (action) {
            case 0: {
                startStep = OnBoarding1Fragment.START_STEP;
                ij1.l("this$0", fragment);
                fragment.animateStep(0, false);
                break;
            }
            case 1: {
                startStep = OnBoarding1Fragment.START_STEP;
                ij1.l("this$0", fragment);
                // Actions 1 and 2 differ only in the third argument passed to animateNotifyLayout:
                // true here, false below.
                fragment.animateNotifyLayout(0, false, true);
                break;
            }
            case 2: {
                startStep = OnBoarding1Fragment.START_STEP;
                ij1.l("this$0", fragment);
                fragment.animateNotifyLayout(0, false, false);
                break;
            }
            default: {
                startStep = OnBoarding1Fragment.START_STEP;
                ij1.l("this$0", fragment);
                AppPreferences prefs = fragment.getPrefs();
                FragmentOnBoarding1Binding binding = fragment.binding;
                ij1.h(binding);
                // The thirdPanel switch state is saved under isTurnOnNotify whether it is on or
                // off, so turning it off is recorded too.
                boolean isTurnOnNotify = (
                        (SwitchCompat) ((HomeBindings) binding.homeBindings).thirdPanel
                ).isChecked();
                SharedPreferences.Editor editor = prefs.preferences.edit();
                AppUtils companion = AppPreferences.companion;
                TextFormatter.putBoolean(companion, editor, "isTurnOnNotify", isTurnOnNotify);
                FragmentOnBoarding1Binding binding1 = fragment.binding;
                ij1.h(binding1);
                // The switch is read again here, and only when it is on are the time, title and
                // content saved and the setup event sent.
                if (((SwitchCompat) ((HomeBindings) binding1.homeBindings).thirdPanel).isChecked()) {
                    FragmentOnBoarding1Binding binding3 = fragment.binding;
                    ij1.h(binding3);
                    // Hour and minute come from the fourthPanel TimePicker.
                    int hour = ((TimePicker) ((HomeBindings) binding3.homeBindings).fourthPanel).getHour();
                    FragmentOnBoarding1Binding binding4 = fragment.binding;
                    ij1.h(binding4);
                    int minute = ((TimePicker) ((HomeBindings) binding4.homeBindings).fourthPanel).getMinute();
                    AppPreferences prefs1 = fragment.getPrefs();
                    String notifyTitle = fragment.getString(R.string.content_notify);
                    ij1.k("getString(...)", notifyTitle);
                    prefs1.setTitleNotify(notifyTitle);
                    AppPreferences prefs2 = fragment.getPrefs();
                    String reminderText = fragment.getString(R.string.content_study_reminder);
                    ij1.k("getString(...)", reminderText);
                    prefs2.setContentNotify(reminderText);
                    AppPreferences prefs3 = fragment.getPrefs();
                    // Reminder time is stored as "hour:minute"
                    String timeText = hour + ":" + minute;
                    prefs3.getClass();
                    ij1.l("value", timeText);
                    SharedPreferences.Editor editor1 = prefs3.preferences.edit();
                    companion.getClass();
                    // The time string is stored under timeReminder with apply(), which commits
                    // asynchronously. The view model's cancelEvent then receives
                    // ON_EVENT_SETUP_NOTIFY.
                    editor1.putString("timeReminder", timeText).apply();
                    (
                            (AppEventViewModel) fragment.getViewModel()
                    ).cancelEvent.setValue("ON_EVENT_SETUP_NOTIFY");
                }
                // Runs whether or not the switch is on, so the screen moves on after the save step
                // either way.
                fragment.animateTimeSection(0, false);
            }
        }
    }
}
