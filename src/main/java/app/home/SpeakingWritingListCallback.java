/*
 * Handles the speaking-and-writing exam list response for the test screen. A detached fragment
 * ends it at once. Otherwise it stores a JSON-round-trip copy on the fragment and swaps the
 * progress and tab views for the list title. It then adds up to four exam items, shows them, and
 * appends the total question count to the title. Finally the response is serialized into shared
 * preferences under the speaking-writing key.
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.banner.events.ValueCallback2;
import kotlin.collections.CollectionsKt;
import app.language.AppPreferences;
import app.ui.binding.ExamListBinding;
import util.TextFormatter;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.home.ExamItem;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SpeakingWritingListCallback implements ValueCallback2 {

    public final TestFragment fragment;

    public SpeakingWritingListCallback(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValue(Object response) {
        final ExamListJSONObject responseBody = (ExamListJSONObject) response;
        TestFragment testFragment = this.fragment;
        // Returning here skips every view change and also the preference save.
        if (!testFragment.isAdded()) return;
        // The TypeToken subclass supplies the target type for Gson.
        Type type = new ExamListTypeToken3().getType();
        ExamListJSONObject speakingWriting = null;
        try {
            // Deep copy of the response through a JSON round trip
            speakingWriting = (ExamListJSONObject) new Gson().fromJson(new Gson().toJson(responseBody), type);
        } catch (JsonSyntaxException ignored) {}
        // Malformed JSON leaves null stored here, yet the views are still updated below.
        testFragment.speakingWritingTests = speakingWriting;
        View progressBar = testFragment.binding != null ? (ProgressBar) testFragment.binding.pbSpeakingWriting : null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View tabLayout = testFragment.binding != null ? (LinearLayoutCompat) testFragment.binding.viewSpeakingWriting : null;
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        View listTitle = testFragment.binding != null ? (AppCompatTextView) testFragment.binding.tvSpeakingWriting : null;
        if (listTitle != null) {
            listTitle.setVisibility(View.VISIBLE);
        }
        if (responseBody != null) {
            List<ExamListJSONObject.Question> questions = responseBody.getQuestions();
            if (questions != null) {
                // Only the first four questions become items, e.g. six questions give four items
                // while the title still counts six.
                for (ExamListJSONObject.Question question : CollectionsKt.take(questions, 4)) {
                    ArrayList items = testFragment.speakingWritingItems;
                    String kind = "";
                    String title;
                    // A null question or title becomes an empty title, and a missing hidden title
                    // leaves the kind empty.
                    if (question == null || (title = question.getTitle()) == null) {
                        title = "";
                    }
                    if (question != null) {
                        String hiddenTitle = question.getHiddenTitle();
                        if (hiddenTitle != null) {
                            kind = hiddenTitle;
                        }
                    }
                    items.add(new ExamItem(R.drawable.ic_exam_v2, title, kind));
                }
                testFragment.showSpeakingWritingTests(testFragment.speakingWritingItems);
                ExamListBinding binding = testFragment.binding;
                TextView titleView = binding != null ? (AppCompatTextView) binding.tvSpeakingWriting : null;
                if (titleView != null) {
                    CharSequence text = null;
                    if (binding != null) {
                        AppCompatTextView numberQuestion = (AppCompatTextView) binding.tvSpeakingWriting;
                        if (numberQuestion != null) {
                            text = numberQuestion.getText();
                        }
                    }
                    int size = questions.size();
                    // The count is appended to the title's current text, e.g. "Tests" with six
                    // questions reads "Tests | 6".
                    titleView.setText(text + " | " + size);
                }
            }
        }
        AppPreferences prefs = testFragment.getPrefs();
        // A null response serializes to the text null, and that text is still saved.
        String json = new Gson().toJson(responseBody);
        ij1.k("toJson(...)", json);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        // The JSON is stored through the preferences editor under the fixed speaking-writing list
        // key.
        TextFormatter.saveString(AppPreferences.companion, editor, "toeic_speaking_writing_list_json", json);
    }
}
