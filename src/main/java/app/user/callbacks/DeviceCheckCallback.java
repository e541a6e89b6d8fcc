/*
 * Decides after sign-in whether this device may use the account. The user's comma-joined device
 * string is split. With fewer than three entries, or when the string already contains this
 * device's id, the device is synced as "android_" plus that id and the reply goes to a
 * CallbackDispatcher. Otherwise sign-in is undone: the button comes back, Google is signed out for
 * status 3, the status resets to 0, premium data is cleared, and the limit-login dialog is shown.
 */
package app.user.callbacks;

import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.model.device.DeviceID;
import com.belmevex.migiitoeic.view.fragment.user.SignInFragment;
import com.google.android.gms.internal.ads.ij1;

import kotlin.collections.EmptyList;

import java.util.List;

import app.network.ApiClient;

import app.language.AppUtils;

import app.viewmodel.AppEventViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.banner.events.ValueCallback2;

import dispatch.CallbackDispatcher;

import strings.StringUtils;

import databinding.FragmentSignInBinding;

public final class DeviceCheckCallback implements ValueCallback2 {
    public final SignInFragment fragment;

    public DeviceCheckCallback(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        List list;
        DeviceID deviceID = (DeviceID) obj;
        // A missing response, user or device string gives an empty list of size 0, which passes
        // the limit test below.
        if (deviceID == null || deviceID.getUser() == null || deviceID.getUser().getDevice() == null) {
            list = EmptyList.INSTANCE;
        } else {
            // "a,b,c" yields three entries, so size 3 fails the first test and only the contains
            // check can let the device through.
            list = StringUtils.split(deviceID.getUser().getDevice(), new String[]{","}, 0, 6);
        }
        int size = list.size();
        SignInFragment signInFragment = this.fragment;
        // Fewer than three devices, or this device is already registered
        if (size < 3 || (deviceID != null && deviceID.getUser() != null && deviceID.getUser().getDevice() != null && StringUtils.contains(deviceID.getUser().getDevice(), signInFragment.getPrefs().getAndroidId(), false))) {
            ApiClient apiClient = new ApiClient();
            // The sync reply is handled by a CallbackDispatcher with code 8, and this method
            // returns without touching the UI.
            apiClient.syncDevice("android_".concat(signInFragment.getPrefs().getAndroidId()), 0, signInFragment.getSavedAccessToken(), new CallbackDispatcher(signInFragment, 8));
            return;
        }
        // Clears the flag that SignInActionCallback's default branch set when the attempt began.
        signInFragment.isProcessing = false;
        int loginStep = signInFragment.loginStep;
        // Button and spinner are switched back only for login steps 1 and 3, the steps for which
        // SignInActionCallback hid the button.
        if (loginStep == 1 || loginStep == 3) {
            FragmentSignInBinding comingSoonBinding = signInFragment.getBinding();
            ij1.h(comingSoonBinding);
            ((CardView) comingSoonBinding.btnSignin).setVisibility(0);
            ((ProgressBar) comingSoonBinding.pbSignIn).setVisibility(8);
        }
        // SignInResponseCallback saves loginStep as the status, and step 3 is set before the
        // Google sign-in intent, so status 3 marks a Google sign-in and the client is signed out
        // here.
        if (signInFragment.getPrefs().getStatusSignIn() == 3) {
            GoogleSignInClient googleLoginClient = signInFragment.googleSignInClient;
            if (googleLoginClient != null) {
                googleLoginClient.signOut();
            }
        }
        signInFragment.getPrefs().setStatusSignIn(0);
        // Premium fields are cleared only when the premium flag is set, and only then is
        // "onUpgrade_premium" posted.
        if (signInFragment.getPrefs().isPremium()) {
            signInFragment.getPrefs().setPremium(false);
            signInFragment.getPrefs().setPremiumAccount(false);
            signInFragment.getPrefs().setTypePremium("");
            signInFragment.getPrefs().setProfileUser("");
            ((AppEventViewModel) signInFragment.getViewModel()).postTopic("onUpgrade_premium");
        }
        AppUtils utils = signInFragment.getUtils();
        FragmentActivity activity = signInFragment.requireActivity();
        SignInActionCallback callback = new SignInActionCallback(signInFragment, 2);
        utils.getClass();
        // The dialog callback is SignInActionCallback action 2, which opens the feedback bottom
        // sheet.
        AppUtils.showLimitLoginDialog(activity, callback);
    }
}
