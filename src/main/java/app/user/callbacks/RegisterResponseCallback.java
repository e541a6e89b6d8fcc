/*
 * Handles the register reply for RegisterFragment while it is attached. It first ends the loading
 * state that RegisterUiCallback showed. A reply with a user fetches categories, saves the profile
 * JSON and sign-in status, merges the practice history stored under the device id into the history
 * under the user key, logs and posts a sign-in event, shows a success toast and pops back. A reply
 * without a user shows the email-exists message only for that exact error text. A null reply shows
 * an error toast.
 */
package app.user.callbacks;

import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.user.RegisterFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.ui.binding.HomeBindings;

import app.network.ApiClient;

import app.language.AppPreferences;

import app.viewmodel.AppEventViewModel;

import app.banner.events.ValueCallback2;

import animation.ViewAnimator;

import app.dialog.UserListTypeToken;
import com.google.gson.reflect.TypeToken;

public final class RegisterResponseCallback implements ValueCallback2 {
    public final RegisterFragment fragment;

    public RegisterResponseCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        UserProfileJSONObject userProfileJSONObject = (UserProfileJSONObject) obj;
        RegisterFragment registerFragment = this.fragment;
        // A detached fragment gets no change at all, so isLoading stays true.
        if (registerFragment.isAdded()) {
            // The reverse of RegisterUiCallback's non-zero step: both cards visible again and the
            // progress bar gone.
            registerFragment.isLoading = false;
            HomeBindings homeBindings = registerFragment.binding;
            ij1.h(homeBindings);
            ((CardView) homeBindings.logo).setVisibility(0);
            ((CardView) homeBindings.avatar).setVisibility(0);
            ((ProgressBar) homeBindings.progress).setVisibility(8);
            // The keyboard is hidden only when backStackDepth is positive.
            if (registerFragment.backStackDepth > 0) {
                ViewAnimator.hideKeyboard(registerFragment.requireActivity());
            }
            if (userProfileJSONObject != null) {
                if (userProfileJSONObject.getUser() != null) {
                    // ANDROID_ID is read from system settings here, apart from prefs.getAndroidId
                    // used as the history key below; a null value only skips the category fetch.
                    String string = Settings.Secure.getString(registerFragment.requireContext().getContentResolver(), "android_id");
                    if (string != null) {
                        new ApiClient().fetchCategory(string, registerFragment.getPrefs().getUserInfo(2), registerFragment.helper);
                    }
                    AppPreferences prefs = registerFragment.getPrefs();
                    String profileJson = new Gson().toJson(userProfileJSONObject);
                    ij1.k("toJson(...)", profileJson);
                    prefs.setProfileUser(profileJson);
                    // The stored sign-in status is the fragment's pendingAction value.
                    registerFragment.getPrefs().setStatusSignIn(registerFragment.pendingAction);
                    TypeToken<?> listType = new UserListTypeToken();
                    // The list under the device id and the list under getUserInfo(1) share one
                    // list type. A missing or unreadable list counts as empty.
                    String deviceKey = registerFragment.getPrefs().getAndroidId();
                    String userKey = registerFragment.getPrefs().getUserInfo(1);
                    ArrayList arrayList = new ArrayList();
                    // Empty stored strings are skipped rather than parsed, and an unreadable one
                    // counts as an empty list.
                    int length = registerFragment.getPrefs().getHisPracticeV2(deviceKey).length();
                    Type type = listType.getType();
                    if (length > 0) {
                        try {
                            Object parsed = new Gson().fromJson(registerFragment.getPrefs().getHisPracticeV2(deviceKey), type);
                            ij1.h(parsed);
                            arrayList = (ArrayList) parsed;
                        } catch (JsonSyntaxException e) {
                            arrayList = new ArrayList();
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    if (registerFragment.getPrefs().getHisPracticeV2(userKey).length() > 0) {
                        try {
                            Object parsed2 = new Gson().fromJson(registerFragment.getPrefs().getHisPracticeV2(userKey), type);
                            ij1.h(parsed2);
                            arrayList2 = (ArrayList) parsed2;
                        } catch (JsonSyntaxException e2) {
                            arrayList2 = new ArrayList();
                        }
                    }
                    // Move the entries saved under the device onto the user (the practice history a guest
                    // keeps, PracticeResultFragment; its unsynced entries go to the server with the user's)
                    arrayList2.addAll(arrayList);
                    // The merged list holds the user's entries first, then the device's: user [u1]
                    // and device [d1, d2] give [u1, d1, d2]. It is saved only when non-empty.
                    if (!arrayList2.isEmpty()) {
                        AppPreferences prefs2 = registerFragment.getPrefs();
                        String listJson = new Gson().toJson(arrayList2);
                        ij1.k("toJson(...)", listJson);
                        prefs2.setHisPracticeV2(listJson, userKey);
                        // The device key is cleared only after the merged list is written, so the
                        // device entries are never dropped unstored, and a later sign-in finds
                        // nothing to append twice.
                        registerFragment.getPrefs().setHisPracticeV2("", deviceKey);
                    }
                    registerFragment.logEvent2("register_success", "Register_Success");
                    ((AppEventViewModel) registerFragment.getViewModel()).postNote("onSign_in");
                    Toast.makeText(registerFragment.requireContext(), R.string.register_success, 0).show();
                    registerFragment.getNavController().popBackStack();
                } else {
                    UserProfileJSONObject.Err err = userProfileJSONObject.getErr();
                    // Only the exact text "Email already exists" is shown, in the title view; a
                    // null err or any other message leaves the screen without a message.
                    if ((err != null ? err.getMessage() : null) != null) {
                        UserProfileJSONObject.Err err2 = userProfileJSONObject.getErr();
                        ij1.h(err2);
                        String message = err2.getMessage();
                        ij1.h(message);
                        if (ij1.c(message, "Email already exists")) {
                            HomeBindings homeBindings2 = registerFragment.binding;
                            ij1.h(homeBindings2);
                            TextView textView = (TextView) homeBindings2.title;
                            textView.setVisibility(0);
                            textView.setText(registerFragment.getString(R.string.email_already_exists));
                        }
                    }
                }
            } else {
                // A null reply only shows the error toast; the fragment stays on screen.
                Toast.makeText(registerFragment.requireContext(), registerFragment.getString(R.string.register_error), 0).show();
            }
        }
    }
}
