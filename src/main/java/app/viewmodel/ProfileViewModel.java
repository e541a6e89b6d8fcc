/*
 * Loads the stored profile of a signed-in user into profileFields when the view model is built. It
 * reports to the toolbar callback: 0 first, then -1 when no user could be read. The stored JSON is
 * parsed only when it is non-empty and the sign-in status is not 0.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.banner.events.IdCallback;
import app.common.ProfileEvent;
import app.language.AppPreferences;

import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class ProfileViewModel extends ViewModel {
    public final ProfileEvent profileEvent = new ProfileEvent();

    public final ProfileFields profileFields = new ProfileFields();

    public ProfileViewModel(AppPreferences appPreferences, IdCallback changeToolbar) {
        super();
        // This call comes before any parsing, so the callback always sees 0, even when -1 follows.
        changeToolbar.onIdSelected(0);

        UserProfileJSONObject userJSONObject;
        if (appPreferences.getProfileUserJson().length() == 0 || appPreferences.getStatusSignIn() == 0) {
            userJSONObject = null;
        } else {
            try {
                Gson gson = new Gson();
                userJSONObject = (UserProfileJSONObject) gson.fromJson(appPreferences.getProfileUserJson(), UserProfileJSONObject.class);
            } catch (JsonSyntaxException e) {
                userJSONObject = null;
            }
        }

        UserProfileJSONObject.User user = userJSONObject != null ? userJSONObject.getUser() : null;
        if (user == null) {
            // In that case profileFields keeps its defaults.
            changeToolbar.onIdSelected(-1);
        } else {
            ProfileFields fields = this.profileFields;
            if (userJSONObject != null) {
                UserProfileJSONObject.User profileUser = userJSONObject.getUser();
                if (profileUser != null) {
                    String name = profileUser.getName();
                    // Null name, phone and email become empty strings, and a missing sex becomes
                    // -1, while day, month and year of birth are copied as they are and may stay
                    // null.
                    fields.userName = name == null ? "" : name;
                    String phone = profileUser.getPhone();
                    fields.phoneNumber = phone == null ? "" : phone;
                    String email = profileUser.getEmail();
                    fields.email = email != null ? email : "";
                    Integer sex = profileUser.getSex();
                    fields.sex = sex != null ? sex.intValue() : -1;
                    fields.dayOfBirth = profileUser.getDayOfBirth();
                    fields.monthOfBirth = profileUser.getMonthOfBirth();
                    fields.yearOfBirth = profileUser.getYearOfBirth();
                }
            }
        }
    }
}
