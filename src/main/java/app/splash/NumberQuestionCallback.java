/*
 * Caches the question-count data received during the splash. Gson turns the whole object back into
 * JSON, which is stored under "number_question_json" in the fragment's preferences. A null object,
 * or one whose questions are null, leaves any earlier cached value untouched.
 */
package app.splash;

import android.content.SharedPreferences;

import app.language.AppPreferences;
import app.banner.events.ValueCallback2;
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.gson.Gson;
import util.TextFormatter;

public final class NumberQuestionCallback implements ValueCallback2 {
    public final SplashFragment fragment;

    public NumberQuestionCallback(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public void onValue(Object obj) {
        NumberQuestionJSONObject numberQuestionJSONObject = (NumberQuestionJSONObject) obj;
        if (!(numberQuestionJSONObject == null || numberQuestionJSONObject.getQuestions() == null)) {
            AppPreferences prefs = this.fragment.getPrefs();
            // The whole object is serialized, not only its questions list.
            String json = new Gson().toJson(numberQuestionJSONObject);
            SharedPreferences.Editor editor = prefs.preferences.edit();
            TextFormatter.putString(AppPreferences.companion, editor, "number_question_json", json);
        }
    }
}
