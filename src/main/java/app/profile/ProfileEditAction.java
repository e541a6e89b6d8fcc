/*
 * Runs one of several profile screen actions when onDoubleTap fires, chosen by the action code
 * fixed at construction. The save path toggles the fragment between editMode 0 and 1. In mode 1 it
 * gathers the form fields, shows the progress state by running an action 1 instance, and enqueues
 * an updateUserInformation request whose reply goes to a ProfileUpdateCallback. Action 0 leaves
 * edit mode or reports id 2 through the fragment's callback, and codes outside 0 to 3 forward to
 * the fragment's pendingCallback.
 */
package app.profile;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.language.ApiCallback;
import app.network.ApiClient;
import app.ui.binding.ScreenHolder;

public final class ProfileEditAction implements DoubleTapListener {

    public final int action;
    public final EditProfileFragment fragment;

    public ProfileEditAction(EditProfileFragment editProfileFragment, int i) {
        this.action = i;
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onDoubleTap() {
        int i = action;
        EditProfileFragment editProfileFragment = fragment;
        switch (i) {
            case 0:
                int editMode = editProfileFragment.editMode;
                // In edit mode this only exits it; the callback receives 2 only when the fragment
                // is not editing.
                if (editMode == 1) {
                    editProfileFragment.editMode = 0;
                    editProfileFragment.updateEditMode();
                    return;
                }
                IdCallback idCallback = editProfileFragment.callback;
                if (idCallback != null) {
                    idCallback.onIdSelected(2);
                    return;
                }
                return;
            case 1:
                ScreenHolder screenHolder = editProfileFragment.binding;
                // checkNotNull throws when binding is null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(screenHolder);
                ((ProgressBar) screenHolder.secondary).setVisibility(0);
                ((TextView) screenHolder.duplex).setVisibility(8);
                return;
            case 2:
                int editMode2 = editProfileFragment.editMode;
                // The first press enters edit mode; a press while already in mode 1 submits.
                if (editMode2 == 0) {
                    editProfileFragment.editMode = 1;
                    editProfileFragment.updateEditMode();
                    return;
                }
                if (editMode2 == 1) {
                    ScreenHolder screenHolder2 = editProfileFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(screenHolder2);
                    String string = ((EditText) screenHolder2.senary).getText().toString();
                    // An empty box falls back to the stored value from getProfileField 2, or 3 for
                    // the second box, so blank input keeps the current value.
                    if (string.length() == 0) {
                        string = EditProfileFragment.getProfileField(editProfileFragment, 2);
                    }
                    ScreenHolder screenHolder3 = editProfileFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(screenHolder3);
                    String string2 = ((EditText) screenHolder3.septenary).getText().toString();
                    if (string2.length() == 0) {
                        string2 = EditProfileFragment.getProfileField(editProfileFragment, 3);
                    }
                    ApiClient profileJSONApiCallback = new ApiClient();
                    int birthDay = editProfileFragment.birthDay;
                    // Birth parts equal to 0 and a genderIndex of -1 are sent as null instead of
                    // their value.
                    Integer num = birthDay != 0 ? Integer.valueOf(birthDay) : null;
                    int birthMonth = editProfileFragment.birthMonth;
                    Integer num2 = birthMonth != 0 ? Integer.valueOf(birthMonth) : null;
                    int birthYear = editProfileFragment.birthYear;
                    Integer num3 = birthYear != 0 ? Integer.valueOf(birthYear) : null;
                    int genderIndex = editProfileFragment.genderIndex;
                    Integer num4 = genderIndex != -1 ? Integer.valueOf(genderIndex) : null;
                    String profileField = EditProfileFragment.getProfileField(editProfileFragment, 1);
                    // A fresh action 1 runs before the request is enqueued, so the progress bar
                    // shows and the text hides while the request is pending.
                    ProfileEditAction profileEditAction = new ProfileEditAction(editProfileFragment, 1);
                    ProfileUpdateCallback profileUpdateCallback = new ProfileUpdateCallback(editProfileFragment, string, string2);
                    profileEditAction.onDoubleTap();
                    // enqueue returns at once; the reply reaches profileUpdateCallback, which
                    // carries the submitted strings to write into the cached profile.
                    profileJSONApiCallback.getService().updateUserInformation(string, num, num2, num3, num4, string2, profileField).enqueue(new ApiCallback(16, profileUpdateCallback));
                    return;
                }
                return;
            case 3:
                editProfileFragment.unusedFlag = false;
                return;
            default:
                DoubleTapListener doubleTapListener = editProfileFragment.pendingCallback;
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return;
                }
                return;
        }
    }
}
