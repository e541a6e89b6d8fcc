/*
 * Handles the sign-in response for RegisterOnBoardFragment. A null response, or one carrying an
 * error, resets the busy flag, shows a toast and restores the sign-in button. A good response is
 * stored as the profile, with the sign-in status taken from savedState. An account that is neither
 * actively premium by the server's expiry time nor premium in local preferences finishes at once.
 * Any other account goes through LoginDeviceCheckCallback, which checks the device limit before
 * the session continues.
 */
package app.onboarding;

import android.widget.ProgressBar;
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

public final class SignInResponseCallback implements ValueCallback2 {
    public final RegisterOnBoardFragment fragment;

    public SignInResponseCallback(RegisterOnBoardFragment registerOnBoardFragment) {
        this.fragment = registerOnBoardFragment;
    }

    @Override
    public final void onValue(Object obj) {
        UserProfileJSONObject userProfileJSONObject = (UserProfileJSONObject) obj;
        RegisterOnBoardFragment registerOnBoardFragment = this.fragment;
        if (registerOnBoardFragment.isAdded()) {
            // The keyboard is hidden for every response while the fragment is attached.
            ViewAnimator.hideKeyboard(registerOnBoardFragment.requireActivity());
            // A null response shows a toast, clears isSetupDone and brings the sign-in button back.
            if (userProfileJSONObject == null) {
                registerOnBoardFragment.isSetupDone = false;
                Toast.makeText(registerOnBoardFragment.requireContext(), registerOnBoardFragment.getString(R.string.signin_error), 0).show();
                // The button is restored when savedState is 1 or signInRequestCode is 3, covering
                // more cases than RegisterStepTask action 2, which swapped it only for savedState
                // 1.
                if (registerOnBoardFragment.savedState == 1 || registerOnBoardFragment.signInRequestCode == 3) {
                    FragmentRegisterOnBoardBinding nullBinding = registerOnBoardFragment.binding;
                    ij1.h(nullBinding);
                    nullBinding.btnSignIn.setVisibility(0);
                    ((ProgressBar) nullBinding.pbSignIn).setVisibility(8);
                }
                return;
            }
            if (userProfileJSONObject.getErr() != null) {
                registerOnBoardFragment.isSetupDone = false;
                // Status 0 marks the user as signed out, so a failed attempt does not leave a
                // stale status.
                registerOnBoardFragment.getPrefs().setStatusSignIn(0);
                // savedState 3 gets a generic error message; every other state is told the account
                // details are wrong.
                if (registerOnBoardFragment.savedState == 3) {
                    Toast.makeText(registerOnBoardFragment.requireContext(), registerOnBoardFragment.getString(R.string.something_wrong), 0).show();
                } else {
                    Toast.makeText(registerOnBoardFragment.requireContext(), registerOnBoardFragment.getString(R.string.account_not_correct), 0).show();
                }
                if (registerOnBoardFragment.savedState == 1 || registerOnBoardFragment.signInRequestCode == 3) {
                    FragmentRegisterOnBoardBinding upgradeBinding = registerOnBoardFragment.binding;
                    ij1.h(upgradeBinding);
                    upgradeBinding.btnSignIn.setVisibility(0);
                    ((ProgressBar) upgradeBinding.pbSignIn).setVisibility(8);
                    return;
                }
                return;
            }
            AppPreferences prefs = registerOnBoardFragment.getPrefs();
            String json = new Gson().toJson(userProfileJSONObject);
            ij1.k("toJson(...)", json);
            prefs.setProfileUser(json);
            // The stored status is the sign-in mode in use, savedState, rather than a fixed value.
            registerOnBoardFragment.getPrefs().setStatusSignIn(registerOnBoardFragment.savedState);
            UserProfileJSONObject.User user = userProfileJSONObject.getUser();
            UserProfileJSONObject.Premium premium;
            Number timeExpired;
            // A missing user, premium block or expiry value falls back to 0, which is never later
            // than a non-negative stored timestamp, so the account then counts as expired.
            if (user == null || (premium = user.getPremium()) == null
                    || (timeExpired = premium.getTimeExpired()) == null) {
                timeExpired = 0;
            }
            double longValue = timeExpired.longValue();
            UserProfileJSONObject.User user2 = userProfileJSONObject.getUser();
            ij1.h(user2);
            // Example: isPremium true with timeExpired 2000 and a stored timestamp of 1000 is
            // active premium and goes to the device check; isPremium false with local premium also
            // false logs success and fades out.
            if (!ij1.c(user2.isPremium(), Boolean.TRUE) || longValue <= registerOnBoardFragment.getPrefs().getTimeStamp()) {
                if (!registerOnBoardFragment.getPrefs().isPremium()) {
                    registerOnBoardFragment.logEvent2("login_success", "Login_Success");
                    Toast.makeText(registerOnBoardFragment.requireContext(), R.string.sign_in_successful, 0).show();
                    RegisterOnBoardFragment.fadeOutContent(registerOnBoardFragment);
                    return;
                }
            }
            // Reached for active premium accounts and for any account whose local preferences
            // still say premium; the device check callback then decides between syncing and the
            // limit dialog.
            new ApiClient().requestDelete(RegisterOnBoardFragment.readAccessToken(registerOnBoardFragment), new LoginDeviceCheckCallback(registerOnBoardFragment));
        }
    }
}
