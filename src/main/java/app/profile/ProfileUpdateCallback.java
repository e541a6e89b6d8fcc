/*
 * Handles the reply string of a profile update request. A reply that passes the "Success!" check
 * leads to the cached profile JSON in preferences being parsed, patched with the submitted name
 * and phone and the fragment's birth and gender values, written back and confirmed with a toast,
 * after which the fragment's callback receives 0. A failed reply, or a cache that is empty or
 * cannot be parsed, shows an error toast and reports 1 instead. Nothing happens once the fragment
 * is no longer added.
 */
package app.profile;

import android.widget.Toast;

import strings.StringUtils;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.language.AppPreferences;

public final class ProfileUpdateCallback implements ImageClickListener {

    public final EditProfileFragment fragment;
    /**
     * Name and phone exactly as sent in the request; on success they are copied into the cached
     * user.
     */
    public final String name;
    public final String phone;

    public ProfileUpdateCallback(EditProfileFragment editProfileFragment, String str, String str2) {
        this.fragment = editProfileFragment;
        this.name = str;
        this.phone = str2;
    }

    @Override
    public final void onImage(String str) {
        // requireContext and getString need an attached fragment, so a reply that arrives after
        // the fragment is removed is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // The result code starts as 1 for failure and becomes 0 only after the cache is saved.
        Integer num = 1;
        EditProfileFragment editProfileFragment = fragment;
        IdCallback idCallback = null;
        if (str == null || str.length() == 0 || !StringUtils.contains(str, "Success!", false)) {
            Toast.makeText(editProfileFragment.requireContext(), editProfileFragment.getString(R.string.something_wrong), 0).show();
            IdCallback idCallback2 = editProfileFragment.callback;
            if (idCallback2 != null) {
                idCallback2.onIdSelected(1);
                return;
            }
            return;
        }
        UserProfileJSONObject userProfileJSONObject = null;
        // An empty cache skips parsing and malformed JSON is swallowed; in either case the object
        // stays null and the failure branch runs.
        if (editProfileFragment.getPrefs().getProfileUserJson().length() != 0) {
            try {
                userProfileJSONObject = (UserProfileJSONObject) new Gson().fromJson(editProfileFragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
            } catch (JsonSyntaxException ignored) {
            }
        }
        if (userProfileJSONObject != null) {
            UserProfileJSONObject.User user = userProfileJSONObject.getUser();
            if (user != null) {
                user.setName(name);
            }
            UserProfileJSONObject.User user2 = userProfileJSONObject.getUser();
            if (user2 != null) {
                user2.setPhone(phone);
            }
            // Birth parts of 0 leave the cached values unchanged, and a genderIndex of 0 is not
            // written either.
            if (editProfileFragment.birthDay != 0) {
                UserProfileJSONObject.User user3 = userProfileJSONObject.getUser();
                if (user3 != null) {
                    user3.setDayOfBirth(editProfileFragment.birthDay);
                }
            }
            if (editProfileFragment.birthMonth != 0) {
                UserProfileJSONObject.User user4 = userProfileJSONObject.getUser();
                if (user4 != null) {
                    user4.setMonthOfBirth(editProfileFragment.birthMonth);
                }
            }
            if (editProfileFragment.birthYear != 0) {
                UserProfileJSONObject.User user5 = userProfileJSONObject.getUser();
                if (user5 != null) {
                    user5.setYearOfBirth(editProfileFragment.birthYear);
                }
            }
            if (editProfileFragment.genderIndex != 0) {
                UserProfileJSONObject.User user6 = userProfileJSONObject.getUser();
                if (user6 != null) {
                    user6.setSex(editProfileFragment.genderIndex);
                }
            }
            userProfileJSONObject.getUser();
            AppPreferences prefs = editProfileFragment.getPrefs();
            // The whole patched object is serialized again and replaces the stored JSON.
            String json = new Gson().toJson(userProfileJSONObject);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue("toJson(...)", json);
            prefs.setProfileUser(json);
            Toast.makeText(editProfileFragment.requireContext(), editProfileFragment.getString(R.string.successfully_updated), 0).show();
            idCallback = editProfileFragment.callback;
            // Without a callback, the success toast is the only signal.
            if (idCallback == null) {
                return;
            } else {
                num = 0;
            }
        } else {
            Toast.makeText(editProfileFragment.requireContext(), editProfileFragment.getString(R.string.something_wrong), 0).show();
            idCallback = editProfileFragment.callback;
            if (idCallback == null) {
                return;
            }
        }
        idCallback.onIdSelected(num);
    }
}
