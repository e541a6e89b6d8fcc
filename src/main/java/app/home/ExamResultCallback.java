/*
 * Fills a downloaded exam with a user's saved answers, stores it as a history entry, then opens
 * the matching result screen from home. The answer map comes from the caller. The user's result
 * record decides how each answer is written and which screen opens. A missing exam or part list
 * dismisses the dialog and shows a generic error toast instead.
 */
package app.home;

import android.os.Bundle;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.gson.Gson;

import app.data.store.HistoryDbItem;
import app.language.DialogStateHelper;
import app.banner.events.ValueCallback2;

import java.util.HashMap;

public final class ExamResultCallback implements ValueCallback2 {
    public final DialogStateHelper dialog;
    public final JsonResultPostSyncTest.User user;
    /**
     * When the result's typeHistory is 0, each value must parse as an int because it goes through
     * Integer.parseInt; otherwise it is stored as text.
     */
    public final HashMap<String, String> contentAnswers;
    public final HomeFragment homeFragment;

    public ExamResultCallback(HomeFragment homeFragment, JsonResultPostSyncTest.User user, DialogStateHelper dialog, HashMap<String, String> contentAnswers) {
        this.homeFragment = homeFragment;
        this.user = user;
        this.dialog = dialog;
        this.contentAnswers = contentAnswers;
    }

    @Override
    public final void onValue(Object valueValue) {
        ExamJSONObject responseExam = (ExamJSONObject) valueValue;
        if (responseExam != null) {

            if (responseExam.getQuestions() != null && responseExam.getQuestions().getParts() != null) {
                for (ExamJSONObject.Part part : responseExam.getQuestions().getParts()) {
                    // Parts, contents and questions with null lists, and questions without an id,
                    // are skipped without affecting the rest.
                    if (part.getContent() == null) continue;
                    for (ExamJSONObject.Content content : part.getContent()) {
                        if (content.getQuestions() == null) continue;
                        for (ExamJSONObject.Question question : content.getQuestions()) {
                            if (question.getId() == null) continue;
                            int id = question.getId().intValue();
                            if (question.getContent() == null) continue;
                            // The counter restarts for every question and advances for each
                            // sub-question whether or not an answer exists. A question with id 57
                            // and three sub-questions looks up 57$0, 57$1 and 57$2.
                            int index = 0;

                            for (ExamJSONObject.ContentQuestion contentQuestion : question.getContent()) {
                                // Saved answers are keyed as "<questionId>$<index>"
                                String key = id + "$" + index;
                                String ans = contentAnswers.get(key);

                                if (ans != null) {
                                    // typeHistory 0 writes the answer as a chosen number; any
                                    // other value, or a null result, stores the raw text as the
                                    // user's answer.
                                    if (user.getResult() != null && user.getResult().getTypeHistory() == 0) {
                                        contentQuestion.setChooseAnswer(Integer.parseInt(ans));
                                    } else contentQuestion.setYourAnswer(ans);
                                }
                                index++;
                            }
                        }
                    }
                }

                // The entry is keyed by the result's time as a string, the same value later passed
                // as ID_HISTORY, and holds the exam with answers filled in.
                HistoryDB.Companion
                        .saveHistory(homeFragment.requireContext(), new HistoryDbItem(
                                String.valueOf(user.getResult().getTime()),
                                new Gson().toJson(responseExam)
                        ));

                androidx.navigation.NavDestination destination = homeFragment.getNavController().getCurrentDestination();
                // Navigation happens only while home is the current destination; otherwise the
                // entry is saved, but the dialog stays up and no screen opens.
                if (destination != null && destination.getId() == R.id.home_fragment) {

                    dialog.resetAndDismiss();

                    Bundle bundle;
                    int currentDestination;

                    // typeHistory 1 uses the action that also passes TITLE; any other value uses
                    // start_exam_result_screen_history without it. Both bundles set IS_HISTORY and
                    // reuse the time as ID_HISTORY.
                    if (user.getResult() != null && user.getResult().getTypeHistory() == 1) {

                        bundle = new Bundle();
                        bundle.putString(
                                "TITLE",
                                user.getResult().getTitle()
                        );
                        bundle.putBoolean("IS_HISTORY", true);
                        bundle.putLong("TIME_PRACTICE", user.getResult().getTime());
                        bundle.putString("ID_HISTORY", String.valueOf(user.getResult().getTime()));
                        currentDestination = R.id.action_home_fragment_to_speakingWritingTestResultFragment;

                        homeFragment.getNavController().navigate(currentDestination, bundle);

                    } else {
                        bundle = new Bundle();
                        bundle.putLong("TIME_PRACTICE", user.getResult().getTime());
                        bundle.putBoolean("IS_HISTORY", true);
                        bundle.putString("ID_HISTORY", String.valueOf(user.getResult().getTime()));
                        currentDestination = R.id.start_exam_result_screen_history;
                        homeFragment.getNavController().navigate(currentDestination, bundle);
                    }

                    // Runs only after one of the two navigations, never when home was no longer
                    // current.
                    homeFragment.markPracticeDirty();
                }

            } else {
                dialog.resetAndDismiss();

                Toast.makeText(
                        homeFragment.requireContext(),
                        R.string.something_wrong,
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            dialog.resetAndDismiss();

            Toast.makeText(
                    homeFragment.requireContext(),
                    R.string.something_wrong,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
