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

import auth.GoogleLoginClient;

import app.banner.events.ValueCallback2;

import dispatch.CallbackDispatcher;

import strings.StringUtils;

import app.ui.binding.ComingSoonBinding;

/**
 * Decides from the account's comma-separated device list whether this device may stay signed in.
 */
public final class DeviceCheckCallback implements ValueCallback2 {
    public final SignInFragment fragment;

    public DeviceCheckCallback(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        List list;
        DeviceID deviceID = (DeviceID) obj;
        // Missing device info counts as an empty list, which passes the check below.
        if (deviceID == null || deviceID.getUser() == null || deviceID.getUser().getDevice() == null) {
            list = EmptyList.INSTANCE;
        } else {
            list = StringUtils.split(deviceID.getUser().getDevice(), new String[]{","}, 0, 6);
        }
        int size = list.size();
        SignInFragment signInFragment = this.fragment;
        // Fewer than three devices, or this device is already registered
        if (size < 3 || (deviceID != null && deviceID.getUser() != null && deviceID.getUser().getDevice() != null && StringUtils.contains(deviceID.getUser().getDevice(), signInFragment.getPrefs().getDeviceId(), false))) {
            ApiClient apiClient = new ApiClient();
            int defaultFlag = SignInFragment.DEFAULT_FLAG;
            apiClient.syncDevice("android_".concat(signInFragment.getPrefs().getDeviceId()), 0, SignInFragment.getAccessTokenFromProfile(signInFragment), new CallbackDispatcher(signInFragment, 8));
            return;
        }
        // Otherwise the sign-in is rolled back: the spinner is restored, the login type is reset,
        // premium state is cleared, and the limit dialog is shown.
        signInFragment.isProcessing = false;
        int loginStep = signInFragment.loginStep;
        if (loginStep == 1 || loginStep == 3) {
            ComingSoonBinding comingSoonBinding = signInFragment.binding;
            ij1.h(comingSoonBinding);
            ((CardView) comingSoonBinding.signInCard).setVisibility(0);
            ((ProgressBar) comingSoonBinding.progressBar).setVisibility(8);
        }
        // The login type must be read before it is reset to 0 below, or the Google client would
        // never be signed out.
        if (signInFragment.getPrefs().getLoginType() == 3) {
            GoogleLoginClient googleLoginClient = signInFragment.googleSignInClient;
            if (googleLoginClient != null) {
                googleLoginClient.signOut();
            }
        }
        signInFragment.getPrefs().setLoginType(0);
        if (signInFragment.getPrefs().isPremium()) {
            signInFragment.getPrefs().setPremium(false);
            signInFragment.getPrefs().setPremiumVerified(false);
            // The stored profile is cleared only on the premium path. For other users the profile
            // saved at sign-in stays in preferences.
            signInFragment.getPrefs().setPremiumJson("");
            signInFragment.getPrefs().setUserProfileJson("");
            ((AppEventViewModel) signInFragment.viewModel.getValue()).postTopic("onUpgrade_premium");
        }
        AppUtils utils = signInFragment.getUtils();
        FragmentActivity activity = signInFragment.requireActivity();
        SignInActionCallback callback = new SignInActionCallback(signInFragment, 2);
        utils.getClass();
        // Callback action 2 opens the login limit sheet from the dialog.
        AppUtils.showLimitLoginDialog(activity, callback);
    }
}
