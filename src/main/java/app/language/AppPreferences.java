/*
 * Maps one private SharedPreferences file onto typed getters and setters for app settings, cached
 * server JSON, study progress counters and premium state. Many keys are built at call time from
 * other stored values: the level route, the user id, the device language or the theory level. A
 * read or write therefore lands in whatever slot those values select at that moment, and changing
 * them switches slots rather than moving data. Profile-based reads parse the stored profile JSON
 * with Gson on every call and fall back to 0, "" or false when it is missing or malformed. Sign-in
 * status and the profile are tied: clearing sign-in also clears the profile, and an empty profile
 * reads as signed out.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject;
import com.belmevex.migiitoeic.model.premium.CheckPremiumObject;
import com.belmevex.migiitoeic.model.remote_config.TransferInforObject;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import text.StringHelper;
import util.TextFormatter;

/**
 * Each instance holds only the context and the preferences handle. Android hands back the same
 * SharedPreferences object for a given name within a process, so separate instances on the same
 * name share one set of stored values.
 */
public final class AppPreferences {

    /**
     * A single object shared by all instances; several setters pass it to their helper calls
     * together with the editor.
     */
    public static final AppUtils companion = new AppUtils();
    /**
     * The file name the one-argument constructor opens, so most callers share this one store.
     */
    public static final String prefsName = "eup.mobi.migii.toeic";
    public final SharedPreferences preferences;
    public final Context context;

    public AppPreferences(Context context) {
        this(context, prefsName);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, which makes the file readable only by this app. A different
     * name opens a separate store that shares no keys with the default one.
     */
    public AppPreferences(Context context, String name) {
        ij1.l("context", context);
        ij1.l("name", name);
        this.context = context;
        preferences = context.getSharedPreferences(name, 0);
    }

    public final int getThemeValue() {
        companion.getClass();
        // Reads 0 when nothing has been stored, so 0 is the theme every fresh install starts with.
        return preferences.getInt("themeValue", 0);
    }

    public final void setThemeValue(int value) {
        preferences.edit().putInt("themeValue", value).apply();
    }

    public final int getFontSize() {
        companion.getClass();
        // Reads 4 when unset. The value is a stored level, not a pixel or sp size.
        return preferences.getInt("font_size", 4);
    }

    public final void setFontSize(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "font_size", value);
    }

    public final int getActionBarHeight() {
        companion.getClass();
        // No setter for the screen metrics exists in this class; each of these getters reads 0
        // until its key has been written.
        return preferences.getInt("action_bar_height", 0);
    }

    public final int getStatusBarHeight() {
        companion.getClass();
        return preferences.getInt("status_bar_height", 0);
    }

    public final int getHeightScreen() {
        companion.getClass();
        return preferences.getInt("height_screen", 0);
    }

    public final int getWidthScreen() {
        companion.getClass();
        return preferences.getInt("width_screen", 0);
    }

    /**
     * The default comes from the localized R.string.country_code resource, so an install that
     * never stored a code reports the code of its resource locale.
     */
    public final String getCountryCode() {
        companion.getClass();
        SharedPreferences sharedPreferences = preferences;
        String defaultCode = context.getString(R.string.country_code);
        String code = sharedPreferences.getString("country_code", defaultCode);
        return code == null ? context.getString(R.string.country_code) : code;
    }

    public final boolean isShowOptionCheck() {
        // Only the four listed codes can enable the option; for any other country code this
        // returns false whatever is stored.
        if (!ij1.F(new String[]{"vn", "id", "ru", "jp"}).contains(getCountryCode())) {
            return false;

        }
        SharedPreferences sharedPreferences = preferences;
        // The stored show_option_ck value is text rather than a boolean, and an unset key is read
        // as "".
        return ij1.c(sharedPreferences != null ? sharedPreferences.getString("show_option_ck", "") : null, "true");
    }

    public final String getLanguageDevice() {
        companion.getClass();
        SharedPreferences sharedPreferences = preferences;
        // Like the country code, the language falls back to a localized resource,
        // R.string.language, when no value was stored.
        String defaultLanguage = context.getString(R.string.language);
        String language = sharedPreferences.getString("language_device", defaultLanguage);
        return language == null ? context.getString(R.string.language) : language;
    }

    public final boolean isLanguageRecognizerEnglish() {
        companion.getClass();
        SharedPreferences sharedPreferences = preferences;
        String string = sharedPreferences.getString("language_recognizer", "");
        if (string == null) {
            string = "";
        }
        // MainActivity stores the device's languages as a JSON list (["en","fr",...]); a single code
        // beginning with "en" (for example "en-US") counts too. A missing or empty value gives false.
        return string.contains("\"en\"") || StringHelper.startsWith(string, "en", false);
    }

    public final String getAndroidId() {
        companion.getClass();
        // Reads "" when no id has been stored, so callers must treat an empty id as unknown.
        String string = preferences.getString("android_id", "");
        return string == null ? "" : string;
    }

    public final String getProfileUserJson() {
        companion.getClass();
        // Holds the raw profile JSON. An empty value means signed out: getStatusSignIn, getUserId,
        // getUserIdString and isPremiumActive all fall back when it is "".
        String string = preferences.getString("profile_user", "");
        return string == null ? "" : string;
    }

    /**
     * Stores the JSON verbatim without parsing it; a malformed value is only detected later, when
     * the readers catch JsonSyntaxException and treat it as no profile.
     */
    public final void setProfileUser(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "profile_user", value);
    }

    public final String getMiniExamListJson() {
        companion.getClass();
        // These three getters return cached server JSON as stored. Parsing happens in their
        // callers, and "" means nothing has been cached yet.
        String string = preferences.getString("mini_exam_list_json", "");
        return string == null ? "" : string;
    }

    public final String getExamListJson() {
        companion.getClass();
        String string = preferences.getString("exam_list_json", "");
        return string == null ? "" : string;
    }

    public final String getNumberQuestionJson() {
        companion.getClass();
        String string = preferences.getString("number_question_json", "");
        return string == null ? "" : string;
    }

    /**
     * The key combines the prefix with the current level route and user id, so each user keeps one
     * saved route per level. After setLevelRoute changes the level, this returns "" until
     * something is saved for the new level.
     */
    public final String getPracticeRouteJson() {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return "";
        }
        companion.getClass();
        String string = preferences.getString(TextFormatter.concat("jsonPracticeRouteCurrent_", getLevelRoute(), "_", getUserIdString()), "");
        return string == null ? "" : string;
    }

    /**
     * Writes under the same composed key as the getter. Set the level route and profile first, or
     * the JSON lands in the slot of the previous level or user.
     */
    public final void setPracticeRouteJson(String value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString(TextFormatter.concat("jsonPracticeRouteCurrent_", getLevelRoute(), "_", getUserIdString()), value).apply();
    }

    /**
     * Returns 0 for a signed-out user, empty or malformed profile JSON, or a profile without a
     * user or id. Per-user keys such as the exam status lists therefore fall into a shared "0"
     * slot in all those cases.
     */
    public final int getUserId() {
        UserProfileJSONObject userProfile;
        UserProfileJSONObject.User user;
        Integer id;
        // getStatusSignIn also checks the profile, so a stored status of 1 with an empty profile
        // still yields 0 here.
        if (getProfileUserJson().length() == 0 || getStatusSignIn() == 0) {
            return 0;
        }
        try {
            userProfile = (UserProfileJSONObject) new Gson().fromJson(getProfileUserJson(), UserProfileJSONObject.class);
        } catch (JsonSyntaxException e) {
            userProfile = null;
        }
        // A stored id of 15 comes back as 15; any missing link in profile, user or id gives 0.
        return (userProfile == null || (user = userProfile.getUser()) == null || (id = user.getId()) == null) ? 0 : id.intValue();
    }

    /**
     * Unlike getUserId, this ignores the sign-in status and gives "" rather than "0" when no id is
     * available. Keys built from it and keys built from getUserId differ for a signed-out user.
     */
    public final String getUserIdString() {
        UserProfileJSONObject userProfile;
        try {
            // Gson returns null for an empty string, so an empty profile ends in the "" result
            // without reaching the catch.
            userProfile = (UserProfileJSONObject) new Gson().fromJson(getProfileUserJson(), UserProfileJSONObject.class);
        } catch (JsonSyntaxException e) {
            userProfile = null;
        }
        return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getId() != null ? String.valueOf(userProfile.getUser().getId()) : "";
    }

    /**
     * Field codes: 1 id, 2 access token, 3 name, 4 day, 5 month and 6 year of birth, 7 premium
     * product id. Any other code, or any missing value along the way, gives "". The JSON is parsed
     * afresh on each call.
     */
    public final String getUserInfo(int field) {
        UserProfileJSONObject userProfile;
        try {
            userProfile = (UserProfileJSONObject) new Gson().fromJson(getProfileUserJson(), UserProfileJSONObject.class);
        } catch (JsonSyntaxException e) {
            userProfile = null;
        }
        switch (field) {
            case 1:
                return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getId() != null ? String.valueOf(userProfile.getUser().getId()) : "";
            case 2:
                return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getAccessToken() != null ? String.valueOf(userProfile.getUser().getAccessToken()) : "";
            case 3:
                return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getName() != null ? String.valueOf(userProfile.getUser().getName()) : "";
            case 4:
                return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getDayOfBirth() != null ? String.valueOf(userProfile.getUser().getDayOfBirth()) : "";
            case 5:
                return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getMonthOfBirth() != null ? String.valueOf(userProfile.getUser().getMonthOfBirth()) : "";
            case 6:
                return userProfile != null && userProfile.getUser() != null && userProfile.getUser().getYearOfBirth() != null ? String.valueOf(userProfile.getUser().getYearOfBirth()) : "";
            case 7:
                // The premium product id has one more nested object to check than the other
                // fields, so a user without a premium block also gives "".
                return (userProfile == null || userProfile.getUser() == null || userProfile.getUser().getPremium() == null || userProfile.getUser().getPremium().getProductId() == null)
                        ? "" : userProfile.getUser().getPremium().getProductId();
            default:
                return "";
        }
    }

    /**
     * Storing 0 also clears the profile JSON. This keeps the status and the profile consistent, so
     * signing out makes every profile-based reader fall back at once.
     */
    public final void setStatusSignIn(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "status_sign_in", value);
        if (value == 0) {
            setProfileUser("");
        }
    }

    public final int getStatusSignIn() {
        // An empty profile overrides the stored status, so writing a non-zero status without a
        // profile still reads as signed out.
        if (getProfileUserJson().length() == 0) {
            return 0;
        }
        companion.getClass();
        return preferences.getInt("status_sign_in", 0);
    }

    public final int getCountClickNotebook() {
        // The getters and setters that test the preferences field for null return their default or
        // skip the write in that case; the constructor always assigns the field.
        if (preferences == null) {
            return 0;
        }
        companion.getClass();
        return preferences.getInt("countClick_clickNotebook", 0);
    }

    public final void setCountClickNotebook(int value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt("countClick_clickNotebook", value).apply();
    }

    /**
     * This writes through the helper, while the matching getter getCountClickHighLight further
     * down reads 3 when unset.
     */
    public final void setCountClickHighLight(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "countClickHighLight", value);
    }

    public final void setCountInviteGroupFacebook(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "countInviteGroupFacebook", value);
    }

    public final boolean isTutorialViewed(String key) {
        if (this.preferences == null) return false;

        companion.getClass();
        // The tutorial key is "isTutorialView_" plus the caller's key, so "home" is stored as
        // "isTutorialView_home" and reads false until set.
        return this.preferences.getBoolean("isTutorialView_" + key, false);
    }

    public final void setTutorialViewed(String key, boolean value) {
        if (this.preferences == null) return;

        SharedPreferences.Editor editor = preferences.edit();
        companion.getClass();
        editor.putBoolean("isTutorialView_" + key, value).apply();
    }

    public final boolean isHighLightVocabulary() {
        companion.getClass();
        // Highlighting is on by default: an unset key reads true.
        return this.preferences.getBoolean("highLightVocabulary", true);
    }

    public final long getTimeStamp() {
        companion.getClass();
        // Reads 0 until a value is stored. A zero here makes isPremiumActive and getCurrentTime
        // use the device clock instead.
        return this.preferences.getLong("time_stamp", 0);
    }

    /**
     * The value is checked before the editor is opened, so a rejected value writes nothing.
     */
    public final void setSynchronized(String value) {
        ij1.l("value", value);
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "synchronized", value);
    }

    public final String getSynchronized() {
        companion.getClass();
        String string = preferences.getString("synchronized", "");
        return string == null ? "" : string;
    }

    public final int getAudioSpeed() {
        companion.getClass();
        // audioSpeed (an int, default 1) and mSpeedAudio (a float, default 1.0) are separate keys.
        // Changing one does not change the other.
        return preferences.getInt("audioSpeed", 1);
    }

    public final void setAudioSpeed(int value) {
        preferences.edit().putInt("audioSpeed", value).apply();
    }

    /** Whether the practice screens hide the answers (the answer toggle stores the inverse of "shown"). */
    public final void setHideAnswer(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isHideAnswer", value);
    }

    public final int getAudioVolume() {
        companion.getClass();
        // Reads 4 when unset, like the font size.
        return preferences.getInt("audioVolume", 4);
    }

    public final float getSpeedAudio() {
        companion.getClass();
        return preferences.getFloat("mSpeedAudio", 1.0F);
    }

    public final void setSpeedAudio(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        companion.getClass();
        editor.putFloat("mSpeedAudio", value).apply();
    }

    public final String getTimeReminder() {
        companion.getClass();
        // Reads "00:00" when unset; the result is text in hours:minutes form, not a parsed time.
        String string = preferences.getString("timeReminder", "00:00");
        return string == null ? "00:00" : string;
    }

    public final String getDateOfMonth() {
        companion.getClass();
        String string = preferences.getString("dateOfMonth", "");
        return string == null ? "" : string;
    }

    public final void setDateOfMonth(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "dateOfMonth", value);
    }

    public final int getCountClickHighLight() {
        companion.getClass();
        // Starts at 3 on a fresh install, so callers counting down begin from three.
        return preferences.getInt("countClickHighLight", 3);
    }

    public final int getCountInviteGroupFacebook() {
        companion.getClass();
        // Starts at 2 on a fresh install.
        return preferences.getInt("countInviteGroupFacebook", 2);
    }

    public final void setCountSubmitPracticeAndExam(int value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Getter and setter share the "_1" suffixed key; a counter stored under any other name is
        // not read here.
        k2_2.s(companion, editor, "countSubmitPracticeAndExam_1", value);
    }

    public final int getCountSubmitPracticeAndExam() {
        if (preferences == null) {
            return 0;
        }
        companion.getClass();
        return this.preferences.getInt("countSubmitPracticeAndExam_1", 0);
    }

    public final int getQuesDidTrue(String kind) {
        ij1.l("kind", kind);
        if (this.preferences == null) return 0;

        companion.getClass();
        // One counter per kind: kind "part5" reads "ques_did_true_part5", and an unset kind reads
        // 0.
        return this.preferences.getInt("ques_did_true_" + kind, 0);
    }

    public final void setQuesDidTrue(int value, String kind) {
        ij1.l("kind", kind);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt("ques_did_true_" + kind, value).apply();
    }

    public final int getQuesDidTotal(String kind) {
        ij1.l("kind", kind);
        if (this.preferences == null) return 0;

        companion.getClass();
        // Paired with getQuesDidTrue. Both counters are stored independently, so callers must
        // update them together to keep true ≤ total.
        return this.preferences.getInt("ques_did_total_" + kind, 0);
    }

    public final void setQuesDidTotal(int value, String kind) {
        ij1.l("kind", kind);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        companion.getClass();
        editor.putInt("ques_did_total_" + kind, value).apply();
    }

    public final int getCurrentSpeak(String kind) {
        ij1.l("kind", kind);
        if (this.preferences == null) return 0;

        companion.getClass();
        // The position is kept per kind under "currentSpeak_" plus the kind, and starts at 0.
        return this.preferences.getInt("currentSpeak_" + kind, 0);
    }

    public final void setCurrentSpeak(int value, String kind) {
        ij1.l("kind", kind);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt("currentSpeak_" + kind, value).apply();
    }

    public final int getCurrentSpeakRecent(String kind) {
        if (this.preferences == null) return 0;

        companion.getClass();
        // Unlike getCurrentSpeak, this getter performs no check on kind before building the key.
        return this.preferences.getInt("currentSpeakRecent_" + kind, 0);
    }

    public final void setCurrentSpeakRecent(int value, String kind) {
        ij1.l("kind", kind);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt("currentSpeakRecent_" + kind, value).apply();
    }

    public final String getInfoModelPhone(String key) {
        if (this.preferences == null) return "";

        companion.getClass();
        // Kept per caller-supplied key, reading "" when absent.
        String string = this.preferences.getString("infoModelPhone_" + key, "");
        return string != null ? string : "";
    }

    public final void setInfoModelPhone(String key, String value) {
        ij1.l("value", value);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("infoModelPhone_" + key, value).apply();
    }

    public final String getSyncDeviceIdLater() {
        companion.getClass();
        // Reads "" when nothing is pending.
        String string = this.preferences.getString("syncDeviceIdLater", "");
        return string == null ? "" : string;
    }

    public final String getIdsDid(String kind) {
        ij1.l("kind", kind);
        if (this.preferences == null) return "";

        companion.getClass();
        // The id list is stored per kind as one string; its format is left to the callers that
        // build it.
        String string = this.preferences.getString("ids_did_" + kind, "");
        return string != null ? string : "";
    }

    public final void setIdsDid(String value, String kind) {
        ij1.l("value", value);
        ij1.l("kind", kind);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("ids_did_" + kind, value).apply();
    }

    public final String getIdsDidCorrect(String kind, boolean flag) {
        ij1.l("kind", kind);
        if (this.preferences == null) return "";

        companion.getClass();
        // Java renders the boolean as text, so kind "part5" with flag true reads the key
        // "ids_did_correct_part5_true", and flag false reads a separate "_false" slot.
        String string = this.preferences.getString("ids_did_correct_" + kind + "_" + flag, "");
        return string != null ? string : "";
    }

    public final void setIdsDidCorrect(String value, String kind, boolean flag) {
        ij1.l("value", value);
        ij1.l("kind", kind);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("ids_did_correct_" + kind + "_" + flag, value).apply();
    }

    public final void disableSyncDataPracticeLocal() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only ever writes false; this class offers no way to turn the flag back on.
        TextFormatter.putBoolean(companion, editor, "isSyncDataPracticeLocal", false);
    }

    public final int getTheoryLessonCount(boolean isPractice) {
        companion.getClass();
        SharedPreferences sharedPreferences = preferences;
        // The key depends on getTheoryLevel for the same mode, so after a level change the count
        // reads from that level's slot, 0 when new.
        String key = k2_2.k("theory_lesson_", isPractice ? 1 : 2, "_", getTheoryLevel(isPractice));
        return sharedPreferences.getInt(key, 0);
    }

    public final void setTheoryLessonCount(int value, boolean isPractice) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        String key = k2_2.k("theory_lesson_", isPractice ? 1 : 2, "_", getTheoryLevel(isPractice));
        editor.putInt(key, value).apply();
    }

    public final int getTheoryLevel(boolean value) {
        companion.getClass();
        // true reads "theory_level_1" and false reads "theory_level_2"; both default to 0.
        String key = "theory_level_" + (value ? 1 : 2);
        return preferences.getInt(key, 0);
    }

    public final void setTheoryLevel(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Always writes the "theory_level_1" slot, the one getTheoryLevel(true) reads.
        // getTheoryLevel(false) is not affected by this setter.
        String key = "theory_level_" + 1;
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt(key, value).apply();
    }

    public final String getPartKindDownloaded() {
        companion.getClass();
        // Scoped by getLanguageDevice, so switching the device language shows a different,
        // possibly empty, download list.
        String key = "part_kind_downloaded_" + getLanguageDevice();
        String string = preferences.getString(key, "");
        return string != null ? string : "";
    }

    public final void setPartKindDownloaded(String value) {
        ij1.l("value", value);
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        // Writes to the current device language's slot, the same one the getter reads.
        editor.putString("part_kind_downloaded_" + getLanguageDevice(), value).apply();
    }

    public final void setLevelRoute(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "levelRoute", value);
    }

    public final int getLevelRoute() {
        companion.getClass();
        // Levels start at 1 when unset; the practice route keys and getLevelGroup rely on this
        // value.
        return preferences.getInt("levelRoute", 1);
    }

    public final int getIdPeopleSpeakRecent() {
        companion.getClass();
        return this.preferences.getInt("idPeopleSpeakRecent", 0);
    }

    public final void setIdPeopleSpeakRecent(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "idPeopleSpeakRecent", value);
    }

    public final int getLevelGroup() {
        // Maps levels to three groups: 1–3 give 1, 4–5 give 2, and 6 or more give 3. Level 5 gives
        // 2, while 0 or a negative level falls into group 1.
        return getLevelRoute() <= 3 ? 1 : getLevelRoute() <= 5 ? 2 : 3;
    }

    public final int getTargetRoute() {
        companion.getClass();
        // The target also starts at 1 when unset.
        return preferences.getInt("targetRoute", 1);
    }

    public final void setTargetRoute(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "targetRoute", value);
    }

    public final long getTimeStampExamRouteCurrent() {
        if (preferences == null) {
            return 0L;
        }
        companion.getClass();
        // Scoped by level and user id like the practice route JSON, so each user and level pair
        // keeps its own timestamp, 0 when unset.
        return this.preferences.getLong(TextFormatter.concat("timeStampExamRouteCurrent_", getLevelRoute(), "_", getUserIdString()), 0);
    }

    public final void setTimeStampExamRouteCurrent(long value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putLong(TextFormatter.concat("timeStampExamRouteCurrent_", getLevelRoute(), "_", getUserIdString()), value).apply();
    }

    public final void setTimeStampPracticeRouteCurrent(long value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        // Uses the same level and user scoping as the exam timestamp, but under a separate prefix.
        editor.putLong(TextFormatter.concat("timeStampPracticeRouteCurrent_", getLevelRoute(), "_", getUserIdString()), value).apply();
    }

    public final String getListHistoryPracticeSync() {
        companion.getClass();
        // The original and V2 sync lists use separate keys. Writing one leaves the other
        // untouched.
        String string = preferences.getString("listHistoryPracticeSync", "");
        return string == null ? "" : string;
    }

    public final void setListHistoryPracticeSync(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "listHistoryPracticeSync", value);
    }

    public final String getListHistoryPracticeSyncV2() {
        companion.getClass();
        String string = preferences.getString("listHistoryPracticeSyncV2", "");
        return string == null ? "" : string;
    }

    public final void setListHistoryPracticeSyncV2(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "listHistoryPracticeSyncV2", value);
    }

    public final String getListObjectNotifyMireNor() {
        companion.getClass();
        // Stored as a string; "" means no pending entries.
        String string = preferences.getString("listObjectNotifyMireNor", "");
        return string == null ? "" : string;
    }

    public final void setListObjectNotifyMireNor(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "listObjectNotifyMireNor", value);
    }

    public final String getListResultMireNorSync() {
        companion.getClass();
        String string = preferences.getString("listResultMireNorSync", "");
        return string == null ? "" : string;
    }

    public final void setListResultMireNorSync(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "listResultMireNorSync", value);
    }

    public final String getListUserActivatedPremiumRating() {
        companion.getClass();
        String string = preferences.getString("listUserActivatedPremiumRating", "");
        return string == null ? "" : string;
    }

    public final boolean isPremium() {
        companion.getClass();
        // is_premium and is_premium_account are independent flags; isPremiumActive reads neither
        // of them.
        return this.preferences.getBoolean("is_premium", false);
    }

    public final void setPremium(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "is_premium", value);
    }

    public final boolean isPremiumAccount() {
        companion.getClass();
        return this.preferences.getBoolean("is_premium_account", false);
    }

    public final void setPremiumAccount(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "is_premium_account", value);
    }

    public final boolean isRatePremiumConfig() {
        companion.getClass();
        // Reads false when the key has never been written.
        return this.preferences.getBoolean("ratePremiumConfig", false);
    }

    public final void setPremiumRating(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isPremiumRating", value);
    }

    public final long getTimeStampPushNotifyPremium() {
        companion.getClass();
        // Shares its key with getTimeCondition1Sale70, so setting either one moves both.
        return this.preferences.getLong("timeStampPushNotifyPremium", 0);
    }

    public final void setTimeStampPushNotifyPremium(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putLong("timeStampPushNotifyPremium", value).apply();
    }

    public final void setTimeStampCheckShowBsPremium(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putLong("timeStampCheckShowBsPremium", value).apply();
    }

    public final void setTimeEndPremiumRating(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putLong("timeEndPremiumRating", value).apply();
    }

    /**
     * Looks up the count for one question kind in the cached JSON. It returns 0 when the cache is
     * empty or malformed, has no questions or kind list, has no kind that matches, or the match
     * has no detail.
     */
    public final int getNumberQuestionDetail(String kind) {
        NumberQuestionJSONObject numberQuestion;

        // Skipping the parse on an empty cache also avoids Gson's null result for "".
        if (getNumberQuestionJson().length() == 0) return 0;

        try {
            numberQuestion = (NumberQuestionJSONObject) new Gson().fromJson(getNumberQuestionJson(), NumberQuestionJSONObject.class);
        } catch (JsonSyntaxException e) {
            numberQuestion = null;
        }
        if (numberQuestion == null || numberQuestion.getQuestions() == null) return 0;

        companion.getClass();
        NumberQuestionJSONObject.Questions questions = numberQuestion.getQuestions();
        List<NumberQuestionJSONObject.Kind> kindList = questions != null ? questions.getKind() : null;
        if (kindList != null) {
            // Kinds are compared trimmed, without spaces and in lower case
            String textCompare = StringHelper.replace(StringHelper.trim(kind).toString(), " ", "").toLowerCase(Locale.ROOT);
            ij1.k("toLowerCase(...)", textCompare);
            // Both sides are normalized the same way, so " Short Talks " and "short talks" both
            // become "shorttalks" and match. The first match in list order wins.
            for (NumberQuestionJSONObject.Kind detailJSON : kindList) {
                String itemKind = detailJSON.getKind();
                String kindString = itemKind != null ? StringHelper.trim(itemKind).toString() : null;
                String kindCompare = kindString != null ? StringHelper.replace(kindString, " ", "").toLowerCase(Locale.ROOT) : null;
                if (textCompare.equals(kindCompare)) {
                    Integer detail = detailJSON.getDetail();
                    // A matching kind with a null detail gives 0 instead of checking later
                    // entries.
                    return detail != null ? detail : 0;
                }
            }
        }
        return 0;
    }

    public final String getExamStatusList() {
        companion.getClass();
        // Scoped by getUserId, so signed-out users share the user-0 slot.
        String key = k2_2.i("exam_status_list_", getUserId());
        String string = preferences.getString(key, "");
        return string == null ? "" : string;
    }

    public final void setExamStatusList(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        // A signed-out user, whose getUserId is 0, writes to "exam_status_list_0".
        editor.putString("exam_status_list_" + getUserId(), value).apply();
    }

    public final String getMiniExamStatusList() {
        companion.getClass();
        String key = k2_2.i("mini_exam_status_list_", getUserId());
        String string = preferences.getString(key, "");
        return string == null ? "" : string;
    }

    public final void setMiniExamStatusList(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("mini_exam_status_list_" + getUserId(), value).apply();
    }

    public final String getSpeakingWritingStatusList() {
        companion.getClass();
        // Keyed by user id like the exam and mini exam status lists.
        String key = k2_2.i("toeic_speaking_writing_status_list_", getUserId());
        String string = preferences.getString(key, "");
        return string == null ? "" : string;
    }

    public final void setSpeakingWritingStatusList(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("toeic_speaking_writing_status_list_" + getUserId(), value).apply();
    }

    // Members the test screens read (exam part).

    /**
     * Whether the full tests of the app language were downloaded for offline use: the download
     * manager lists them in part_kind_downloaded as "(exam_downloaded_<language>)".
     */
    public final boolean isOfflineEnabled() {
        // Unlike the key, which uses getLanguageDevice, the marker uses the R.string.language
        // resource. With a resource language of "en" it looks for "(exam_downloaded_en)".
        return getPartKindDownloaded().contains("(exam_downloaded_" + context.getString(R.string.language) + ")");
    }

    /** When the premium sheet was last offered after a test result (setTimeStampCheckShowBsPremium). */
    public final long getTimeStampCheckShowBsPremium() {
        return preferences.getLong("timeStampCheckShowBsPremium", 0L);
    }

    /** Whether today is a new day for the app (setNewDay). */
    public final boolean isNewDay() {
        return preferences.getBoolean("isNewDay", false);
    }

    public final String getHistoryPractice(boolean flag) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return "";
        }
        companion.getClass();
        // Without the flag the key is scoped to the current user
        String key = flag ? "history_practice_" + flag : "history_practice_" + flag + "_" + getUserId();
        String string = sharedPreferences.getString(key, "");
        return string != null ? string : "";
    }

    public final String getHisPracticeV2(String idUser) {
        ij1.l("idUser", idUser);
        if (this.preferences == null) return "";

        companion.getClass();
        // Keyed by the caller's user id string rather than getUserId, so callers choose whose
        // history to read.
        String string = this.preferences.getString("hisPracticeV2_".concat(idUser), "");
        return string != null ? string : "";
    }

    public final void setHisPracticeV2(String value, String idUser) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        // idUser must not be null: String.concat throws NullPointerException on a null argument,
        // and this setter performs no check on it before building the key.
        editor.putString("hisPracticeV2_".concat(idUser), value).apply();
    }

    public final String getHisExamV2(String idUser) {
        ij1.l("idUser", idUser);
        if (this.preferences == null) return "";

        companion.getClass();
        String string = this.preferences.getString("hisExamV2_".concat(idUser), "");
        return string != null ? string : "";
    }

    public final void setHisExamV2(String value, String idUser) {
        ij1.l("idUser", idUser);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("hisExamV2_".concat(idUser), value).apply();
    }

    public final int getWebViewPracticeV2(boolean isAnswer, boolean isPractice) {
        if (this.preferences == null) return 0;

        companion.getClass();
        // Both flags go into the key, so answer/question and practice/exam values are kept apart.
        // The setter must get the same flags to update the value this reads.
        return this.preferences.getInt(TextFormatter.join("web_view_practice_v2", isAnswer ? "_answer" : "", "_", isPractice ? "p" : "e"), 0);
    }

    public final void setWebViewPracticeV2(int value, boolean isAnswer, boolean isPractice) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt(TextFormatter.join("web_view_practice_v2", isAnswer ? "_answer" : "", "_", isPractice ? "p" : "e"), value).apply();
    }

    public final int getValueShowBanner() {
        if (this.preferences == null) {
            return 0;
        }
        companion.getClass();
        // Reads 0 when unset, under a fixed key name.
        return this.preferences.getInt("valueShowBanner_v2_bannerTop1", 0);
    }

    public final int getValueUnlockExplain() {
        companion.getClass();
        // Starts at 10 when unset.
        return preferences.getInt("valueUnlockExplain", 10);
    }

    public final void setValueUnlockExplain(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "valueUnlockExplain", value);
    }

    public final void setValueShowDialogRating(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "valueShowDialogRating", value);
    }

    public final String getIdsQuestionUnlockExplain(int type) {
        if (this.preferences == null) return "";

        companion.getClass();
        // One id list per type number, "" when empty.
        String string = this.preferences.getString("idsQuestionUnlockExplain_type_" + type, "");
        return string != null ? string : "";
    }

    public final void setIdsQuestionUnlockExplain(int type, String value) {
        ij1.l("value", value);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("idsQuestionUnlockExplain_type_" + type, value).apply();
    }

    public final String getPricePremium(int index) {
        if (this.preferences == null) return "???";

        companion.getClass();
        // "???" is both the unset default and the result when the preferences are missing, so
        // callers can show it as a placeholder price.
        String string = this.preferences.getString("price_premium_" + index, "???");
        return string != null ? string : "???";
    }

    public final void setPricePremium(int index, String value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("price_premium_" + index, value).apply();
    }

    public final String getPricePremiumSale(int index) {
        if (this.preferences == null) return "";

        companion.getClass();
        // Unlike the regular price, a missing sale price reads "", so callers can tell "no sale"
        // apart from a regular price that is still unknown.
        String string = this.preferences.getString("price_premium_sale_" + index, "");
        return string != null ? string : "";
    }

    public final void setPricePremiumSale(int index, String value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("price_premium_sale_" + index, value).apply();
    }

    public final long getPricePremiumOrigin(int index) {
        if (this.preferences == null) return 0L;

        companion.getClass();
        // Stored as a long and read 0 when unset.
        return this.preferences.getLong("price_premium_origin_" + index, 0);
    }

    public final void setPricePremiumOrigin(int index, long value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putLong("price_premium_origin_" + index, value).apply();
    }

    public final String getCurrencyPremium() {
        companion.getClass();
        // Defaults to the "₫" sign when no currency was stored.
        String string = this.preferences.getString("currency_premium", "₫");
        return string == null ? "₫" : string;
    }

    public final long getPurchaseTime(String productId) {
        if (this.preferences == null) return 0L;

        companion.getClass();
        // Kept per product id; productId must not be null because String.concat rejects null.
        // Reads 0 when no purchase time is stored.
        return this.preferences.getLong("purchase_time_".concat(productId), 0L);
    }

    public final void setPurchaseTime(String productId, long value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putLong("purchase_time_".concat(productId), value).apply();
    }

    public final String getTypePremium() {
        companion.getClass();
        // Reads "" when no premium type was stored.
        String string = preferences.getString("type_premium", "");
        return string == null ? "" : string;
    }

    public final void setTypePremium(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "type_premium", value);
    }

    public final void setContentNotify(String value) {
        ij1.l("value", value);
        SharedPreferences.Editor editor = preferences.edit();
        // Title and content of the notification are stored as separate keys.
        TextFormatter.putString(companion, editor, "contentNotify", value);
    }

    public final void setTitleNotify(String value) {
        ij1.l("value", value);
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putString(companion, editor, "titleNotify", value);
    }

    public final String getDataAdsInHouse() {
        companion.getClass();
        String string = preferences.getString("dataAdsInHouse", "");
        return string == null ? "" : string;
    }

    public final int getNumberQuestionStart(String type) {
        ij1.l("type", type);
        int defaultValue;

        // String switch matching is exact and case-sensitive. "short talks" with nothing stored
        // gives 5, "express an opinion" gives 3, and "Short Talks" falls to the default 10.
        switch (type) {
            case "text completion":
            case "read a text aloud":
            case "write a sentence":
            case "short talks":
            case "short conversations":
            case "incomplete sentences":
            case "reading comprehension":
            case "describe a picture":
                defaultValue = 5;
                break;
            case "write an opinion essay":
            case "respond a request":
            case "propose a solution":
            case "respond to questions (1)":
            case "respond to questions (2)":
            case "express an opinion":
                defaultValue = 3;
                break;
            default:
                defaultValue = 10;
                break;
        }
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            // A missing store still returns the type-based default, not 0.
            return defaultValue;
        }
        companion.getClass();
        // A stored value for this type overrides the default.
        return sharedPreferences.getInt("numberQuestionStart_" + type, defaultValue);
    }

    public final void setNumberQuestionStart(int value, String type) {
        ij1.l("type", type);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putInt("numberQuestionStart_" + type, value).apply();
    }

    public final String getListDataSyncPracticeLater(String idUser) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return "";
        }
        companion.getClass();
        // One list per user id string, "" when nothing is pending.
        String key = "listDataSyncPracticeLater_".concat(idUser);
        String string = preferences.getString(key, "");
        return string == null ? "" : string;
    }

    public final void setListDataSyncPracticeLater(String value, String idUser) {
        ij1.l("idUser", idUser);
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        editor.putString("listDataSyncPracticeLater_".concat(idUser), value).apply();
    }

    public final boolean isDidTestLevelRoute() {
        companion.getClass();
        // Route onboarding flags start false until their setters store true.
        return this.preferences.getBoolean("isDidTestLevelRoute", false);
    }

    public final void setDidTestLevelRoute(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isDidTestLevelRoute", value);
    }

    public final boolean isDidChooseTargetScoreRoute() {
        companion.getClass();
        return this.preferences.getBoolean("isDidChooseTargetScoreRoute", false);
    }

    public final void setDidChooseTargetScoreRoute(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isDidChooseTargetScoreRoute", value);
    }

    public final boolean isFirstOverViewRouteFragment() {
        companion.getClass();
        return this.preferences.getBoolean("isFirstOverViewRouteFragment", false);
    }

    public final void resetCheckSyncVocabLocal(int productId) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AppUtils utils = companion;
        utils.getClass();
        // Marks one product's vocabulary sync as not yet done, under "checkSyncVocabLocal_" plus
        // the id.
        editor.putBoolean("checkSyncVocabLocal_" + productId, false).apply();
    }

    public final boolean isAutoNextQuestion() {
        companion.getClass();
        // Auto-advance is on until the user turns it off.
        return this.preferences.getBoolean("auto_next_question", true);
    }

    public final void setAutoNextQuestion(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "auto_next_question", value);
    }

    public final boolean isShowDialogSubmitPractice() {
        companion.getClass();
        // The submit dialog is shown by default.
        return this.preferences.getBoolean("isShowDialogSubmitPractice", true);
    }

    public final void setShowDialogSubmitPractice(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isShowDialogSubmitPractice", value);
    }

    public final boolean isShowDialogTypeChoiceAnswer() {
        companion.getClass();
        return this.preferences.getBoolean("isShowDialogTypeChoiceAnswer", true);
    }

    public final void disableShowDialogTypeChoiceAnswer() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only turns the dialog off; the getter reads true until this runs.
        TextFormatter.putBoolean(companion, editor, "isShowDialogTypeChoiceAnswer", false);
    }

    public final int getTypeChoiceAnswer() {
        companion.getClass();
        // Reads 0 when no answer mode was chosen.
        return preferences.getInt("typeChoiceAnswer", 0);
    }

    public final void setTypeChoiceAnswer(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        k2_2.s(companion, editor, "typeChoiceAnswer", value);
    }

    /** A placement test result waiting for the route's level choice (the level screen reads it). */
    public final void setJsonTestLevelSyncLate(String value) {
        preferences.edit().putString("jsonTestLevelSyncLate", value).apply();
    }

    /** Reports sent from the placement test, counted down by each one. */
    public final int getReportCount() {
        return preferences.getInt("reportCount", 0);
    }

    public final void setReportCount(int value) {
        // Overwrites the count. Counting down is the caller's job: read getReportCount, subtract
        // and store.
        preferences.edit().putInt("reportCount", value).apply();
    }

    /** The ids of the questions reported from a test, each as "(id)"; type 0 is the placement test. */
    public final String getReportedQuestions(int type) {
        String string = preferences.getString("reportedQuestions_" + type, "");
        return string == null ? "" : string;
    }

    public final void setReportedQuestions(int type, String value) {
        // Replaces the whole list for this type. Callers append "(id)" to the current value
        // themselves.
        preferences.edit().putString("reportedQuestions_" + type, value).apply();
    }

    public final boolean isShowDialogDownloadWhenPremium() {
        companion.getClass();
        // Shown by default until disableShowDialogDownloadWhenPremium stores false.
        return this.preferences.getBoolean("isShowDialogDownloadWhenPremium", true);
    }

    /** 0 while the home screen may still offer the offline download. */
    public final int getShowDialogDownloadWhenPremium() {
        return this.preferences.getInt("showDialogDownloadWhenPremium", 0);
    }

    /** How many times the home screen has been opened. */
    public final int getValueOpenApp() {
        return this.preferences.getInt("valueOpenApp", 0);
    }

    public final void setValueOpenApp(int value) {
        // Counting up is the caller's job, like the report count.
        this.preferences.edit().putInt("valueOpenApp", value).apply();
    }

    /** The bottom navigation's height in pixels. */
    public final int bottomNavigationHeight() {
        return context.getResources().getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_navigation_height);
    }

    public final void setShowDialogDownloadWhenPremium(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Sets the int counterpart of the download dialog state, a separate key from the boolean
        // flag.
        k2_2.s(companion, editor, "showDialogDownloadWhenPremium", value);
    }

    public final void disableShowDialogDownloadWhenPremium() {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isShowDialogDownloadWhenPremium", false);
    }

    public final void setNewDay(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the day flag; isNewDay reads it back, false when unset.
        TextFormatter.putBoolean(companion, editor, "isNewDay", value);
    }

    public final void setDateToday(String value) {
        ij1.l("value", value);
        SharedPreferences.Editor editor = preferences.edit();
        // The date is stored as whatever text the caller supplies.
        TextFormatter.putString(companion, editor, "date_today", value);
    }

    /**
     * True when either the stored profile or the stored premium check response shows a premium
     * user whose expiry has not passed. The profile is tried first, then the check response.
     */
    public final boolean isPremiumActive() {
        UserProfileJSONObject userProfile;
        try {
            userProfile = (UserProfileJSONObject) new Gson().fromJson(getProfileUserJson(), UserProfileJSONObject.class);
        } catch (JsonSyntaxException e) {
            userProfile = null;
        }
        // An empty or malformed profile leaves userProfile null and skips straight to the
        // fallback.
        if (userProfile != null) {
            UserProfileJSONObject.User user = userProfile.getUser();
            if (user != null && ij1.c(user.isPremium(), Boolean.TRUE)) {
                UserProfileJSONObject.Premium premium = user.getPremium();
                Double timeExpired = premium != null ? premium.getTimeExpired() : null;
                // The expiry is compared in the same unit as getTimeStamp and currentTimeMillis,
                // and equality still counts as active. With an expiry of 1000.0, a time of 1000 is
                // active and 1001 is not.
                if (timeExpired != null && (getTimeStamp() != 0L ? getTimeStamp() : System.currentTimeMillis()) <= timeExpired.doubleValue()) {
                    return true;
                }
            }
        }

        // Falls back to the stored premium check response
        companion.getClass();
        String checkPremiumJson = preferences.getString("jsonCheckPremium", "");
        if (checkPremiumJson == null) {
            checkPremiumJson = "";
        }
        // No stored check response means the result is false.
        if (checkPremiumJson.length() > 0) {
            CheckPremiumObject checkPremium;
            try {
                checkPremium = (CheckPremiumObject) new Gson().fromJson(checkPremiumJson, CheckPremiumObject.class);
            } catch (JsonSyntaxException e) {
                checkPremium = null;
            }
            if (checkPremium != null) {
                CheckPremiumObject.User user = checkPremium.getUser();
                if (user != null && ij1.c(user.isPremium(), Boolean.TRUE)) {
                    UserProfileJSONObject.Premium premium = user.getPremium();
                    Double timeExpired = premium != null ? premium.getTimeExpired() : null;
                    // The same rule as the profile branch: the premium flag must be TRUE and the
                    // expiry not yet passed.
                    if (timeExpired != null && (getTimeStamp() != 0L ? getTimeStamp() : System.currentTimeMillis()) <= timeExpired.doubleValue()) {
                        return true;
                    }
                }
            }
        }
        // Reached for a non-premium user, an expired premium, or missing or unparsable data in
        // both sources.
        return false;
    }

    public final void setCacheDataExam(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The full-exam and mini-exam cache flags are separate keys.
        TextFormatter.putBoolean(companion, editor, "isCacheDataExam", value);
    }

    public final void setCacheDataMiniExam(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        TextFormatter.putBoolean(companion, editor, "isCacheDataMiniExam", value);
    }

    /**
     * Returns the entry for one kind from a stored JSON map, or null when the config is empty,
     * malformed, has no such kind, or maps it to null.
     */
    public final TransferInforObject getTransferInfor(String kind) {
        TransferInforObject transferInforObject;
        companion.getClass();
        String string = preferences.getString("transfer_infor_config", "");
        if (string == null) {
            string = "";
        }
        if (string.length() == 0) {
            return null;
        }
        Map map = null;
        try {
            // The parse target's type comes from TransferInfoMapType. A JSON syntax error leaves
            // the map null, and the method then returns null.
            Object parsed = new Gson().fromJson(string, new TransferInfoMapType().getType());
            if (parsed != null) {
                map = (Map) parsed;
            }
        } catch (JsonSyntaxException e) {

        }
        if (map == null || !map.containsKey(kind) || (transferInforObject = (TransferInforObject) map.get(kind)) == null) {
            return null;
        }
        return transferInforObject;
    }

    /**
     * When the 70% sale notification is first pushed (0 = not scheduled); MainActivity keeps it
     * active for one day from then. The same value as getTimeStampPushNotifyPremium.
     */
    public final long getTimeCondition1Sale70() {
        return getTimeStampPushNotifyPremium();
    }

    public final void setTimeCondition1Sale70(long value) {
        // Writes the premium push timestamp key, so getTimeStampPushNotifyPremium changes too.
        setTimeStampPushNotifyPremium(value);
    }

    /** The sync setting of saved words, questions and notebooks: on when never set. */
    public final boolean isSyncEnabled() {
        return preferences.getBoolean("mySyncToeic", true);
    }

    /**
     * The time premium expiry is measured against: the server time stored at start ("time_stamp"),
     * or the device clock before one arrived.
     */
    public final long getCurrentTime() {
        long timeStamp = getTimeStamp();
        // With "time_stamp" at 0 this returns the device clock; with a stored 1700 it returns 1700
        // regardless of the clock. isPremiumActive applies the same rule inline.
        return timeStamp != 0 ? timeStamp : System.currentTimeMillis();
    }

    /** Free-use counting, restarted when the account turns premium. */
    public final boolean needsUsageReset() {
        // Any non-zero count, positive or negative, means a reset is needed; an unset key reads 0.
        return preferences.getInt("usage_count", 0) != 0;
    }

    public final void resetUsage() {
        // Removing the key rather than storing 0 makes it read as unset, so needsUsageReset
        // returns false afterwards.
        preferences.edit().remove("usage_count").apply();
    }

    public final void setUsageCount(int value) {
        // Storing 0 also makes needsUsageReset return false, just as resetUsage does.
        preferences.edit().putInt("usage_count", value).apply();
    }
}
