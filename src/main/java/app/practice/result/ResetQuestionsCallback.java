/*
 * Restarts a practice from the result screen. When the fragment shows a history entry, it loads
 * the stored practice JSON for historyId and clears the chosen answer on every content item of
 * every question. It then writes the result to "jsonQuestionPractice.txt" through
 * AppUtils.writeTextToFile. After that it opens the continue-practice screen with the kind,
 * question count and part kind, but only while the result screen is still the current destination.
 * PracticeResultClickListener hands it to the press animation for any index above 3.
 */
package app.practice.result;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeResultFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;
import java.util.List;

import androidx.navigation.NavDestination;

import app.banner.events.DoubleTapListener;

import app.data.store.HistoryDbItem;
import app.language.AppUtils;

public final class ResetQuestionsCallback implements DoubleTapListener {
    public final PracticeResultFragment fragment;

    public ResetQuestionsCallback(PracticeResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        PracticeJSONObject practiceJSONObject;
        PracticeJSONObject.Questions questions;
        List<PracticeJSONObject.Question> questionsList;
        PracticeResultFragment practiceResultFragment = this.fragment;
        // Results that are not from history skip the file rewrite, but they still navigate below.
        if (practiceResultFragment.isHistory) {
            // Reload the stored questions with every chosen answer cleared
            HistoryDbItem historyItem = HistoryDB.lock.getHistoryItem(practiceResultFragment.requireContext(), practiceResultFragment.historyId);
            // A missing history item or null JSON writes no file.
            if (historyItem != null && historyItem.dataJson != null) {
                practiceJSONObject = null;
                // An empty JSON string leaves the object null without calling Gson.
                if (historyItem.dataJson.length() != 0) {
                    try {
                        practiceJSONObject = (PracticeJSONObject) new Gson().fromJson(historyItem.dataJson, PracticeJSONObject.class);
                    } catch (JsonSyntaxException e) {
                        // Malformed stored JSON is treated like no data.
                        practiceJSONObject = null;
                    }
                }
                // If the questions or their list are null, no answers are cleared, but the
                // serialize-and-write steps below still run.
                if (practiceJSONObject != null && (questions = practiceJSONObject.getQuestions()) != null && (questionsList = questions.getQuestionsList()) != null) {
                    for (PracticeJSONObject.Question question : questionsList) {
                        List<PracticeJSONObject.Content> content = question.getContent();
                        if (content != null) {
                            Iterator<PracticeJSONObject.Content> it = content.iterator();
                            while (it.hasNext()) {
                                // Setting 0 on every content item resets the whole practice, not
                                // just one question.
                                it.next().setChooseAnswer(0);
                            }
                        }
                    }
                }
                AppUtils utils = practiceResultFragment.getUtils();
                FragmentActivity activity = practiceResultFragment.requireActivity();
                practiceResultFragment.getUtils().getClass();
                // Serialized after the clearing loop, so the file holds the reset answers.
                String json = new Gson().toJson(practiceJSONObject);
                ij1.k("toJson(...)", json);
                utils.getClass();
                AppUtils.writeTextToFile(activity, "jsonQuestionPractice.txt", json);
            }
        }
        // The continue screen receives three arguments: "KIND", "NUMBER_QUES" and
        // "PART_OBJECT_KIND".
        Bundle bundle = new Bundle();
        bundle.putString("KIND", practiceResultFragment.kind);
        bundle.putInt("NUMBER_QUES", practiceResultFragment.questionCount);
        bundle.putString("PART_OBJECT_KIND", practiceResultFragment.partObjectKind);
        NavDestination currentDestination = practiceResultFragment.getNavController().getCurrentDestination();
        // This guard stops a second navigation if the result screen has already been left, for
        // example by an earlier callback.
        if (currentDestination != null && currentDestination.getId() == R.id.practice_result_fragment) {
            practiceResultFragment.getNavController().navigate(R.id.start_part_practice_screen_continue, bundle);
        }
    }
}
