/*
 * Handles a delivered exam list for the test screen. It rebuilds the list through Gson, shows the
 * newest entries as cards, appends the total count to the heading and stores the list as JSON in
 * preferences. Nothing runs when the fragment is detached or its view binding is gone.
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.home.ExamItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import app.language.AppPreferences;
import app.banner.events.ValueCallback2;
import dh.p_2;
import util.TextFormatter;

public final class ExamListCallback implements ValueCallback2 {
    public final TestFragment fragment;

    public ExamListCallback(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValue(Object valueValue) {
        ExamListJSONObject jsonObject = (ExamListJSONObject) valueValue;

        // Both guards return before anything is stored or shown, so a result for a destroyed view
        // leaves fullTests and the saved JSON unchanged.
        if (!fragment.isAdded())
            return;

        if (fragment.binding == null)
            return;

        // Serialising and parsing back with this type gives a fresh object graph. A
        // JsonSyntaxException leaves tempModel null, which skips the card-building branch below.
        Type type = new ExamListTypeToken().getType();
        ExamListJSONObject tempModel = null;

        try {
            String json_data = new Gson().toJson(jsonObject);
            tempModel = new Gson().fromJson(
                    json_data, type
            );
        } catch (JsonSyntaxException ignored) {
        }

        // The spinner and the container are hidden and the heading is shown even when no usable
        // list arrived.
        fragment.fullTests = tempModel;
        ((ProgressBar) fragment.binding.pbFullTest).setVisibility(View.GONE);
        ((LinearLayoutCompat) fragment.binding.viewFullTest).setVisibility(View.GONE);
        ((AppCompatTextView) fragment.binding.tvFullTest).setVisibility(View.VISIBLE);

        // Reversing puts the last entries first, so questions q1..q20 become q20, q19 and so on.
        if (fragment.fullTests != null) {
            fragment.fullTests.setQuestions(
                    fragment.fullTests.getQuestions() != null ?
                            kotlin.collections.CollectionsKt.reversed(fragment.fullTests.getQuestions()) :
                            null
            );
        }

        if (fragment.fullTests != null && fragment.fullTests.getQuestions() != null) {
            // Only the first eight after reversal become cards; for q1..q20 these are q20 down to
            // q13. A null question or title gives empty strings, and cards are appended after
            // whatever fullTestItems already holds.
            for (ExamListJSONObject.Question question :
                    kotlin.collections.CollectionsKt.take(fragment.fullTests.getQuestions(), 8)) {
                fragment.fullTestItems.add(
                        new ExamItem(
                                R.drawable.ic_exam_v2,
                                question != null && question.getTitle() != null ? question.getTitle() : "",
                                question != null && question.getHiddenTitle() != null ? question.getHiddenTitle() : ""
                        )
                );
            }

            fragment.showFullTests(fragment.fullTestItems);

            CharSequence text = ((AppCompatTextView) fragment.binding.tvFullTest).getText();
            // n is the full count, not the eight shown: a heading T becomes "T | 20" for twenty
            // questions.
            int n = fragment.fullTests.getQuestions().size();

            ((AppCompatTextView) fragment.binding.tvFullTest).setText(
                    new StringBuilder()
                            .append(text)
                            .append(" | ").append(n).toString()
            );
        }

        // The list, which may be null here, is saved under exam_list_json through the preferences
        // editor.
        AppPreferences prefs = fragment.getPrefs();
        String json = new Gson().toJson(
                fragment.fullTests
        );
        SharedPreferences.Editor editor = prefs.preferences.edit();
        TextFormatter.saveString(AppPreferences.companion, editor, "exam_list_json", json);
    }
}
