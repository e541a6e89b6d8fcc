/*
 * Handles clicks on the edit-profile screen, with the type code from construction choosing the
 * action. Types 0 and 1, and any type outside 0 to 3, play a 0.96 scale click animation and hand
 * off to a ProfileEditAction with code 0, 2 or 4. Type 2 opens a date-picker sheet seeded with the
 * stored birth date, and type 3 opens a gender dialog. Both of these run only while the fragment's
 * edit mode is non-zero and its unusedFlag is off.
 */
package app.profile;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatRadioButton;

import animation.ViewAnimator;
import app.dialog.DatePickerSheet;
import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

public final class AccountClickListener implements View.OnClickListener{
    public final int type;
    public final EditProfileFragment owner;

    public AccountClickListener(EditProfileFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EditProfileFragment fragment = this.owner;
        switch(this.type){
            case 0:
                int i = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);
                ViewAnimator.scaleClick(view, new ProfileEditAction(fragment, 0),
                        0.96F);
                return;
            case 1:
                i = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);

                ViewAnimator.scaleClick(view, new ProfileEditAction(fragment, 2),
                        0.96F);
                return;
            case 2:
                int i2 = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);
                // Edit mode 0 makes the birthday row do nothing, and a set unusedFlag stops a
                // second sheet from opening.
                if (fragment.editMode != 0) {
                    if (!fragment.unusedFlag) {
                        int i4 = fragment.birthDay;
                        int i5 = fragment.birthMonth;
                        int i6 = fragment.birthYear;
                        // The holder receives the picked date, and the code-3 action is set as the
                        // sheet's dismiss listener.
                        ProfileHolder profileHolder = new ProfileHolder(fragment);
                        ProfileEditAction dismissAction = new ProfileEditAction(fragment, 3);
                        Bundle bundle = new Bundle();
                        bundle.putInt("DAY", i4);
                        bundle.putInt("MONTH", i5);
                        bundle.putInt("YEAR", i6);
                        DatePickerSheet datePicker = new DatePickerSheet();
                        datePicker.setArguments(bundle);
                        datePicker.setPickerListener(profileHolder);
                        datePicker.setDismissListener(dismissAction);
                        // The flag is set only when the sheet will really be shown, so a finishing
                        // activity leaves it clear.
                        if (datePicker.isAdded() || fragment.requireActivity().isFinishing()) {
                            return;
                        }
                        fragment.unusedFlag = true;
                        datePicker.show(fragment.getChildFragmentManager(), datePicker.getTag());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                i2 = EditProfileFragment.NO_FLAGS;
                ij1.l("this$0", fragment);

                if (fragment.editMode == 0) return;

                // Read first so the preset radio button matches the stored gender: 0 checks
                // female, 1 checks male and any other value checks others.
                int i7 = fragment.genderIndex;
                // Without an activity there is nothing to build the dialog from, so the click is
                // dropped.
                if (fragment.getActivity() == null) return;

                if (fragment.unusedFlag) return;

                ScreenComponent builder = new ScreenComponent(fragment.requireActivity(), R.style.bottom_top_dialog);
                View inflate = fragment.requireActivity().getLayoutInflater().inflate(R.layout.dialog_gender, null);
                ij1.k("inflate(...)", inflate);
                AppCompatRadioButton maleButton = inflate.findViewById(R.id.rd_male);
                AppCompatRadioButton femaleButton = inflate.findViewById(R.id.rd_female);
                AppCompatRadioButton othersButton = inflate.findViewById(R.id.rd_others);
                builder.setView(inflate);
                ActionDialog genderDialog = builder.create();
                if (genderDialog.getWindow() != null) {
                    Window window = genderDialog.getWindow();
                    ij1.h(window);
                    // A colour value of 0 is fully transparent, so only the inflated layout's own
                    // drawing shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                if (i7 == 0) {
                    femaleButton.setChecked(true);
                } else if (i7 != 1) {
                    othersButton.setChecked(true);
                } else {
                    maleButton.setChecked(true);
                }
                // Male uses listener type 0, which writes genderLabel(1), and female uses type 1,
                // which writes genderLabel(0), matching the 1 and 0 used for the preset above.
                maleButton.setOnClickListener(new GenderDialogClickListener(fragment, genderDialog, 0));
                femaleButton.setOnClickListener(new GenderDialogClickListener(fragment, genderDialog, 1));
                othersButton.setOnClickListener(new GenderDialogClickListener(fragment, genderDialog, 2));
                genderDialog.show();
                return;
            default:
                i2 = EditProfileFragment.NO_FLAGS;

                ij1.l("this$0", fragment);

                ViewAnimator.scaleClick(view, new ProfileEditAction(fragment, 4),
                        0.96F);
        }
    }
}
