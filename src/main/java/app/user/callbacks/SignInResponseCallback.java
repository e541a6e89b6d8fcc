/*
 * Handles the sign-in reply for SignInFragment while it is attached. A reply carrying an error
 * resets the status to 0 and shows a message chosen by loginStep. A reply without one saves the
 * profile and status and fetches categories. It then either finishes sign-in here, merging the
 * guest practice history into the user's, logging, posting "onSign_in" and popping back, or, when
 * the account or local prefs count as premium, calls requestDelete and passes the reply to
 * DeviceCheckCallback, which applies the device limit.
 */
package app.user.callbacks;

import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.user.SignInFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.ValueCallback2;

import app.language.AppPreferences;

import app.network.ApiClient;

import app.viewmodel.AppEventViewModel;

import databinding.FragmentSignInBinding;

import animation.ViewAnimator;

import app.dialog.UserListTypeToken;
import com.google.gson.reflect.TypeToken;

public final class SignInResponseCallback implements ValueCallback2 {
    public final SignInFragment fragment;

    public SignInResponseCallback(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        UserProfileJSONObject userProfileJSONObject = (UserProfileJSONObject) obj;
        SignInFragment signInFragment = this.fragment;
        if (signInFragment.isAdded()) {
            // The keyboard is hidden for every reply while attached, before the outcome is
            // checked.
            ViewAnimator.hideKeyboard(signInFragment.requireActivity());
            // A null response shows a toast, clears isProcessing and restores the card and spinner.
            if (userProfileJSONObject == null) {
                signInFragment.isProcessing = false;
                Toast.makeText(signInFragment.requireContext(), signInFragment.getString(R.string.signin_error), 0).show();
                if (signInFragment.loginStep == 1 || signInFragment.loginStep == 3) {
                    FragmentSignInBinding nullBinding = signInFragment.getBinding();
                    ij1.h(nullBinding);
                    ((CardView) nullBinding.btnSignin).setVisibility(0);
                    ((ProgressBar) nullBinding.pbSignIn).setVisibility(8);
                }
                return;
            }
            if (userProfileJSONObject.getErr() == null) {
                AppPreferences prefs = signInFragment.getPrefs();
                String profileJson = new Gson().toJson(userProfileJSONObject);
                ij1.k("toJson(...)", profileJson);
                prefs.setProfileUser(profileJson);
                // loginStep becomes the status, so a Google sign-in (step 3) saves status 3, which
                // DeviceCheckCallback later checks to sign out of Google.
                signInFragment.getPrefs().setStatusSignIn(signInFragment.loginStep);
                // A missing user, premium object or expiry falls back to 0.
                Number timeExpired = userProfileJSONObject.getUser() != null ? userProfileJSONObject.getUser().getPremium() != null ? userProfileJSONObject.getUser().getPremium().getTimeExpired() : null : null;
                if (timeExpired == null) {
                    timeExpired = 0;
                }
                // The expiry is compared as a double with prefs.getTimeStamp(), so the fallback 0
                // counts as active only against a negative stored timestamp.
                long longValue = timeExpired.longValue();
                String string = Settings.Secure.getString(signInFragment.requireContext().getContentResolver(), "android_id");
                if (string != null) {
                    new ApiClient().fetchCategory(string, signInFragment.getPrefs().getUserInfo(2), signInFragment.getFragmentSupport());
                }
                UserProfileJSONObject.User user = userProfileJSONObject.getUser();
                // Sign-in finishes here only when the account is not active premium (flag TRUE and
                // expiry after the stored time) and the local premium flag is off. Example: flag
                // TRUE, expiry 2000, stored time 1000 goes to the device check; flag FALSE with
                // local premium on also goes there.
                if (!(user != null && ij1.c(user.isPremium(), Boolean.TRUE) && (double) longValue > signInFragment.getPrefs().getTimeStamp()) && !signInFragment.getPrefs().isPremium()) {
                    TypeToken<?> listType = new UserListTypeToken();
                    String deviceKey = signInFragment.getPrefs().getAndroidId();
                    String userKey = signInFragment.getPrefs().getUserInfo(1);
                    ArrayList arrayList = new ArrayList();
                    // Same reading as in RegisterResponseCallback: empty strings skipped,
                    // unreadable ones treated as empty lists.
                    int length = signInFragment.getPrefs().getHisPracticeV2(deviceKey).length();
                    Type type = listType.getType();
                    if (length > 0) {
                        try {
                            Object parsed = new Gson().fromJson(signInFragment.getPrefs().getHisPracticeV2(deviceKey), type);
                            ij1.h(parsed);
                            arrayList = (ArrayList) parsed;
                        } catch (JsonSyntaxException e) {
                            arrayList = new ArrayList();
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    if (signInFragment.getPrefs().getHisPracticeV2(userKey).length() > 0) {
                        try {
                            Object parsed2 = new Gson().fromJson(signInFragment.getPrefs().getHisPracticeV2(userKey), type);
                            ij1.h(parsed2);
                            arrayList2 = (ArrayList) parsed2;
                        } catch (JsonSyntaxException e2) {
                            arrayList2 = new ArrayList();
                        }
                    }
                    // Move the entries saved under the device onto the user (the practice history a guest
                    // keeps, PracticeResultFragment; its unsynced entries go to the server with the user's)
                    arrayList2.addAll(arrayList);
                    // User entries come first, then device entries, and the device key is cleared
                    // only after the merged list is saved.
                    if (!arrayList2.isEmpty()) {
                        AppPreferences prefs2 = signInFragment.getPrefs();
                        String listJson = new Gson().toJson(arrayList2);
                        ij1.k("toJson(...)", listJson);
                        prefs2.setHisPracticeV2(listJson, userKey);
                        signInFragment.getPrefs().setHisPracticeV2("", deviceKey);
                    }
                    signInFragment.logEvent2("login_success", "Login_Success");
                    // isProcessing is cleared on this path; on the device-check path it is not
                    // cleared here.
                    signInFragment.isProcessing = false;
                    ((AppEventViewModel) signInFragment.getViewModel()).postNote("onSign_in");
                    signInFragment.getNavController().popBackStack();
                    return;
                }
                // The requestDelete reply is read by DeviceCheckCallback as a DeviceID.
                new ApiClient().requestDelete(signInFragment.getSavedAccessToken(), new DeviceCheckCallback(signInFragment));
                return;
            }
            // An error reply clears processing and resets the status to 0, so no sign-in is
            // recorded.
            signInFragment.isProcessing = false;
            signInFragment.getPrefs().setStatusSignIn(0);
            // Step 3 gets something_wrong and every other step gets account_not_correct.
            Toast.makeText(signInFragment.loginStep == 3 ? signInFragment.requireContext() : signInFragment.requireContext(), signInFragment.loginStep == 3 ? signInFragment.getString(R.string.something_wrong) : signInFragment.getString(R.string.account_not_correct), 0).show();
            int loginStep = signInFragment.loginStep;
            // The button returns only for steps 1 and 3, the steps that hid it.
            if (loginStep == 1 || loginStep == 3) {
                FragmentSignInBinding comingSoonBinding = signInFragment.getBinding();
                ij1.h(comingSoonBinding);
                ((CardView) comingSoonBinding.btnSignin).setVisibility(0);
                ((ProgressBar) comingSoonBinding.pbSignIn).setVisibility(8);
            }
        }
    }
}
