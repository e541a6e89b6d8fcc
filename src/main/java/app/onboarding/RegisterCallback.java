/*
 * Handles the registration response for RegisterOnBoardFragment. It first restores the register
 * button and hides its spinner, then splits on the response. A null response shows a generic error
 * toast, and a response without a user reacts only to an "Email already exists" message by showing
 * the email warning. A response with a user is stored as the signed-in profile before the screen
 * fades out. Nothing runs once the fragment is no longer added, since the binding and context
 * calls need an attached fragment.
 */
package app.onboarding;

import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import databinding.FragmentRegisterOnBoardBinding;
import app.language.AppPreferences;
import app.network.ApiClient;

import app.banner.events.ValueCallback2;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import animation.ViewAnimator;

public final class RegisterCallback implements ValueCallback2 {
    public final RegisterOnBoardFragment fragment;

    public RegisterCallback(RegisterOnBoardFragment registerOnBoardFragment) {
        this.fragment = registerOnBoardFragment;
    }

    @Override
    public final void onValue(Object obj) {
        UserProfileJSONObject userProfileJSONObject = (UserProfileJSONObject) obj;
        RegisterOnBoardFragment registerOnBoardFragment = this.fragment;
        if (registerOnBoardFragment.isAdded()) {
            // Clears the busy flag that RegisterStepTask action 1 set when the request started,
            // and swaps the spinner back for the button.
            registerOnBoardFragment.isSetupDone = false;
            FragmentRegisterOnBoardBinding upgradeBinding = registerOnBoardFragment.binding;
            ij1.h(upgradeBinding);
            upgradeBinding.btnRegister.setVisibility(0);
            ((ProgressBar) upgradeBinding.pbRegister).setVisibility(8);
            // The keyboard is hidden only when animationState is above 0.
            if (registerOnBoardFragment.animationState > 0) {
                ViewAnimator.hideKeyboard(registerOnBoardFragment.requireActivity());
            }
            if (userProfileJSONObject != null) {
                if (userProfileJSONObject.getUser() == null) {
                    UserProfileJSONObject.Err err = userProfileJSONObject.getErr();
                    if ((err != null ? err.getMessage() : null) != null) {
                        UserProfileJSONObject.Err err2 = userProfileJSONObject.getErr();
                        ij1.h(err2);
                        String message = err2.getMessage();
                        ij1.h(message);
                        // Error messages are compared as exact strings, so any other text, or an
                        // error with no message, ends here with only the button restored.
                        if (!ij1.c(message, "Email already exists")) {
                            return;
                        }
                        FragmentRegisterOnBoardBinding upgradeBinding2 = registerOnBoardFragment.binding;
                        ij1.h(upgradeBinding2);
                        TextView textView = upgradeBinding2.tvWarningEmail;
                        textView.setVisibility(0);
                        textView.setText(registerOnBoardFragment.getString(R.string.email_already_exists));
                        return;
                    }
                    return;
                }
                // The Android ID is read directly from system settings here, not from preferences;
                // if it is null the category fetch is skipped but the sign-in state is still
                // saved.
                String string = Settings.Secure.getString(registerOnBoardFragment.requireContext().getContentResolver(), "android_id");
                if (string != null) {
                    new ApiClient().fetchCategory(string, registerOnBoardFragment.getPrefs().getUserInfo(2), registerOnBoardFragment.pendingHelper);
                }
                FragmentRegisterOnBoardBinding upgradeBinding3 = registerOnBoardFragment.binding;
                ij1.h(upgradeBinding3);
                // The button is hidden again on success so it stays gone while the content fades
                // out.
                upgradeBinding3.btnRegister.setVisibility(4);
                AppPreferences prefs = registerOnBoardFragment.getPrefs();
                // The whole response object, including the user and any error field, is serialised
                // with Gson and stored as the profile.
                String json = new Gson().toJson(userProfileJSONObject);
                ij1.k("toJson(...)", json);
                prefs.setProfileUser(json);
                // Accounts created here always get status 1, unlike SignInResponseCallback, which
                // stores savedState.
                registerOnBoardFragment.getPrefs().setStatusSignIn(1);
                AppPreferences prefs2 = registerOnBoardFragment.getPrefs();
                UserProfileJSONObject.User user = userProfileJSONObject.getUser();
                ij1.h(user);
                Boolean isPremium = user.isPremium();
                ij1.h(isPremium);
                // The premium flag comes straight from the registration response; no expiry check
                // is made here, unlike at sign-in.
                prefs2.setPremium(isPremium.booleanValue());
                registerOnBoardFragment.logEvent2("register_success", "Register_Success");
                Toast.makeText(registerOnBoardFragment.requireContext(), R.string.register_success, 0).show();
                RegisterOnBoardFragment.fadeOutContent(registerOnBoardFragment);
                return;
            }
            // Only a null response shows this toast; error responses are handled above.
            Toast.makeText(registerOnBoardFragment.requireContext(), registerOnBoardFragment.getString(R.string.register_error), 0).show();
        }
    }
}
