/*
 * Drives the change-password form, with the type code from construction selecting the job. Type 0
 * puts the form in its sending state: all three error texts are hidden, the save button is made
 * invisible and the progress bar is shown. Any other type reads the three password fields and
 * checks them in a fixed order. Only when every check passes does it run a type-0 instance and
 * send the update request with the stored access token, and each attempt reports only its first
 * failing check.
 */
package app.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.banner.events.DoubleTapListener;
import dispatch.CallbackDispatcher;
import app.language.ApiCallback;
import app.network.ApiClient;
import strings.StringUtils;
import databinding.FragmentEditPasswordBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class PasswordChangeTask implements DoubleTapListener {
    public final int type;
    public final EditPasswordFragment owner;

    public PasswordChangeTask(EditPasswordFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onDoubleTap() {
        switch (this.type) {
            case 0:
                FragmentEditPasswordBinding localBinding = owner.binding;
                ij1.h(localBinding);
                ((TextView) localBinding.tvNewPasswordError).setVisibility(View.GONE);
                FragmentEditPasswordBinding binding2 = owner.binding;
                ij1.h(binding2);
                ((TextView) binding2.tvCurrentPasswordError).setVisibility(View.GONE);
                FragmentEditPasswordBinding binding3 = owner.binding;
                ij1.h(binding3);
                ((TextView) binding3.tvConfirmError).setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // progress bar is shown.
                FragmentEditPasswordBinding binding4 = owner.binding;
                ij1.h(binding4);
                ((TextView) binding4.saveButton).setVisibility(View.INVISIBLE);
                FragmentEditPasswordBinding binding5 = owner.binding;
                ij1.h(binding5);
                ((ProgressBar) binding5.progressBar).setVisibility(View.VISIBLE);
                break;
            default:

                FragmentEditPasswordBinding binding6 = owner.binding;
                ij1.h(binding6);
                String currentPassword = StringUtils.trim(((EditText) binding6.currentPassword).getText().toString()).toString();

                FragmentEditPasswordBinding binding7 = owner.binding;
                ij1.h(binding7);
                String newPassword = StringUtils.trim(((EditText) binding7.newPassword).getText().toString()).toString();

                FragmentEditPasswordBinding binding8 = owner.binding;
                ij1.h(binding8);
                String newConfirmPassword = StringUtils.trim(((EditText) binding8.confirmPassword).getText().toString()).toString();
                ((TextView) binding8.tvConfirmError).setVisibility(View.GONE);
                ((TextView) binding8.tvNewPasswordError).setVisibility(View.GONE);

                // The confirm and new-password errors were just hidden so that only this attempt's
                // error shows; the current-password error is left as it was. The checks then run
                // in order: any empty field, confirm mismatch, a new password under 6 characters,
                // and a new password equal to the current one.
                if (currentPassword.length() == 0  || newPassword.length() == 0 ||
                        newConfirmPassword.length() == 0) {
                    Toast.makeText(owner.requireContext(),
                            owner.getString(R.string.please_fill_all_info),
                            Toast.LENGTH_SHORT).show();

                    // Focus goes to the first empty field among current and new, but the confirm
                    // check runs afterwards and wins: with current and confirm both empty, focus
                    // ends on confirm.
                    if (currentPassword.length() == 0) {
                        FragmentEditPasswordBinding binding9 = owner.binding;
                        ij1.h(binding9);
                        ((EditText) binding9.currentPassword).requestFocus();
                    } else if (newPassword.length() == 0) {
                        FragmentEditPasswordBinding binding10 = owner.binding;
                        ij1.h(binding10);
                        ((EditText) binding10.newPassword).requestFocus();
                    }

                    if (newConfirmPassword.length() == 0) {
                        FragmentEditPasswordBinding binding11 = owner.binding;
                        ij1.h(binding11);
                        ((EditText) binding11.confirmPassword).requestFocus();
                    }
                } else if (!ij1.c(newPassword, newConfirmPassword)) {
                    // A mismatch shows its message under the confirm field and leaves the
                    // new-password error hidden.
                    FragmentEditPasswordBinding binding12 = owner.binding;
                    ij1.h(binding12);
                    ((TextView) binding12.tvConfirmError).setVisibility(View.VISIBLE);
                    FragmentEditPasswordBinding binding13 = owner.binding;
                    ij1.h(binding13);
                    ((TextView) binding13.tvConfirmError).setText(owner.getString(R.string.match_submit_password));
                } else if (newPassword.length() < 6) {
                    // A 5-character new password is rejected here, and a 6-character one passes on
                    // to the next check.
                    FragmentEditPasswordBinding binding14 = owner.binding;
                    ij1.h(binding14);
                    ((TextView) binding14.tvNewPasswordError).setText(owner.getString(R.string.invalid_password));
                    FragmentEditPasswordBinding binding15 = owner.binding;
                    ij1.h(binding15);
                    ((TextView) binding15.tvNewPasswordError).setVisibility(View.VISIBLE);
                } else if (ij1.c(newPassword, currentPassword)) {
                    // A new password equal to the current one is reported under the new-password
                    // field, not under the current one.
                    FragmentEditPasswordBinding binding16 = owner.binding;
                    ij1.h(binding16);
                    ((TextView) binding16.tvNewPasswordError).setText(owner.getString(R.string.password_not_different));
                    FragmentEditPasswordBinding binding17 = owner.binding;
                    ij1.h(binding17);
                    ((TextView) binding17.tvNewPasswordError).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ApiClient apiClient = new ApiClient();
                    UserProfileJSONObject userProfileJSONObject;
                    UserProfileJSONObject.User user;

                    String accessToken = "";
                    try {
                        // The access token comes from the profile JSON stored in preferences,
                        // which Gson parses.
                        userProfileJSONObject = (UserProfileJSONObject) new Gson().fromJson(owner.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);

                        // A missing profile or user yields a null token, which String.valueOf then
                        // turns into the four-letter text "null" that is sent.
                        if (userProfileJSONObject == null) {
                            user = null;
                        }
                        else user = userProfileJSONObject.getUser();

                        if (user == null) {
                            accessToken = null;
                        }
                        else accessToken = user.getAccessToken();

                        accessToken = String.valueOf(accessToken);
                    }
                    catch (JsonSyntaxException unused2) {
                        // An unreadable stored profile leaves the token empty
                        accessToken = "";
                    }
                    // The sending state is shown and the old errors, the current password's among
                    // them, are cleared before the request starts.
                    DoubleTapListener doubleTapListener = new PasswordChangeTask(owner, 0);
                    // The reply is handled by an ApiCallback with code 17 and a dispatcher bound
                    // to the owning fragment with code 1.
                    CallbackDispatcher dispatcher = new CallbackDispatcher(owner, 1);
                    // The type-0 step runs on this thread just before the request is queued, so
                    // the sending state is up before any reply can arrive.
                    doubleTapListener.onDoubleTap();
                    apiClient.getApiService().updateUserPassword(currentPassword, newPassword, accessToken).enqueue(new ApiCallback(17, dispatcher));
                }
        }
    }
}
