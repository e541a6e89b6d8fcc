/*
 * Decides, after a sign-in response, whether this device may stay signed in. The account's
 * comma-separated device string is split. If it holds three or more entries and does not include
 * this device's Android ID, the fragment is reset to signed out, any premium flags and profile are
 * cleared, and a limit dialog is shown whose action opens a feedback sheet. In every other case,
 * including a null response or a missing device string, the device is registered through
 * ApiClient.syncDevice. That result goes to a CallbackDispatcher bound to the fragment.
 */
package app.onboarding;

import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import databinding.FragmentRegisterOnBoardBinding;
import kotlin.collections.EmptyList;
import dispatch.CallbackDispatcher;
import app.language.AppUtils;
import app.network.ApiClient;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import strings.StringUtils;
import app.viewmodel.AppEventViewModel;

import app.banner.events.ValueCallback2;

import com.belmevex.migiitoeic.model.device.DeviceID;
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

public final class LoginDeviceCheckCallback implements ValueCallback2 {
    public final RegisterOnBoardFragment fragment;

    public LoginDeviceCheckCallback(RegisterOnBoardFragment registerOnBoardFragment) {
        this.fragment = registerOnBoardFragment;
    }

    @Override
    public final void onValue(Object obj) {
        DeviceID deviceID = (DeviceID) obj;
        DeviceID.User user;
        String device;
        List list;
        // Any null along deviceID, user or device falls back to an empty list, so size is 0 and
        // control skips the limit check and goes straight to the sync call.
        if (deviceID != null && (user = deviceID.getUser()) != null && (device = user.getDevice()) != null) {
            list = StringUtils.split(device, new String[]{","}, 0, 6);
        } else {
            list = EmptyList.INSTANCE;
        }
        int size = list.size();
        RegisterOnBoardFragment registerOnBoardFragment = this.fragment;
        // A break out of this labelled block means the device is already registered; only the
        // fall-through path inside the if reaches the sign-out steps and their return.
        deviceCheck:
        {
            // Example: a device string "a,b,c" gives size 3, and if it does not contain this
            // Android ID the limit branch runs; "a,b" gives size 2 and goes directly to syncing.
            if (size >= 3) {
                if (deviceID != null) {
                    DeviceID.User user2 = deviceID.getUser();
                    if (user2 != null) {
                        String device2 = user2.getDevice();
                        if (device2 != null) {
                            int defaultMode = RegisterOnBoardFragment.DEFAULT_MODE;
                            // The Android ID is matched against the whole unsplit device string,
                            // not against the split entries.
                            if (StringUtils.contains(device2, registerOnBoardFragment.getPrefs().getAndroidId(), false)) {
                                break deviceCheck;
                            }
                        }
                    }
                }
                // Device limit reached and this device is not among them: sign out and show the limit dialog
                registerOnBoardFragment.isSetupDone = false;
                // The sign-in button and spinner are swapped back only when savedState is 1,
                // matching RegisterStepTask action 2, which swapped them in only in that state.
                if (registerOnBoardFragment.savedState == 1) {
                    FragmentRegisterOnBoardBinding upgradeBinding = registerOnBoardFragment.binding;
                    ij1.h(upgradeBinding);
                    upgradeBinding.btnSignIn.setVisibility(0);
                    ((ProgressBar) upgradeBinding.pbSignIn).setVisibility(8);
                }
                // Only status 3 signs out the GoogleSignInClient; the stored status is then reset
                // to 0 in every case.
                if (registerOnBoardFragment.getPrefs().getStatusSignIn() == 3) {
                    GoogleSignInClient signInClient = registerOnBoardFragment.googleSignInClient;
                    if (signInClient != null) {
                        signInClient.signOut();
                    }
                }
                registerOnBoardFragment.getPrefs().setStatusSignIn(0);
                // Premium fields are cleared only for a premium account, and the
                // "onUpgrade_premium" topic lets other observers of the view model refresh.
                if (registerOnBoardFragment.getPrefs().isPremiumAccount()) {
                    registerOnBoardFragment.getPrefs().setPremium(false);
                    registerOnBoardFragment.getPrefs().setPremiumAccount(false);
                    registerOnBoardFragment.getPrefs().setTypePremium("");
                    registerOnBoardFragment.getPrefs().setProfileUser("");
                    ((AppEventViewModel) registerOnBoardFragment.getViewModel()).postTopic("onUpgrade_premium");
                }
                AppUtils utils = registerOnBoardFragment.getUtils();
                FragmentActivity activity = registerOnBoardFragment.requireActivity();
                // Action 0 of RegisterStepTask opens the feedback bottom sheet when the dialog
                // triggers it.
                RegisterStepTask stepTask = new RegisterStepTask(registerOnBoardFragment, 0);
                utils.getClass();
                AppUtils.showLimitLoginDialog(activity, stepTask);
                return;
            }
        }
        ApiClient apiClient = new ApiClient();
        int defaultMode = RegisterOnBoardFragment.DEFAULT_MODE;
        // The device key sent is "android_" followed by the Android ID stored in preferences, for
        // example "android_1234" for ID "1234".
        apiClient.syncDevice("android_".concat(registerOnBoardFragment.getPrefs().getAndroidId()), 0, RegisterOnBoardFragment.readAccessToken(registerOnBoardFragment), new CallbackDispatcher(registerOnBoardFragment, 5));
    }
}
