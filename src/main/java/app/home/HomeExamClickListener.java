/*
 * Handles a tap on an exam in the home list. It parses the tapped exam's JSON and looks up the
 * user's saved progress for that exam in the status list stored in prefs. It then navigates to the
 * exam preparation screen with a bundle that says whether to resume, mark the exam as done or
 * start fresh. Nothing happens unless both arguments are non-null and the navigation controller is
 * still on the home destination.
 */
package app.home;

import android.os.Bundle;

import app.banner.events.StatusListener;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.TextFormatter;
import androidx.navigation.NavDestination;
import format.StringFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class HomeExamClickListener implements StatusListener {

    public final HomeFragment fragment;

    public HomeExamClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(Integer integer, String examItem) {
        StringFormatter.log("in startFragmentExamClick: ", examItem, "Test exam");
        // Both null checks come before any navigation or parsing work, so a callback with missing
        // data is simply ignored.
        if (examItem == null) return;
        if (integer == null) return;

        HomeFragment homeFragment = fragment;

        // Checking the current destination drops a second tap that arrives after navigation has
        // already left home, instead of navigating again from the wrong screen.
        NavDestination destination = homeFragment.getNavController().getCurrentDestination();
        if (destination != null && destination.getId() == R.id.home_fragment) {

            ExamListJSONObject.Question examList = null;
            // Malformed exam JSON leaves examList null, so no saved status can match below and the
            // exam opens as a fresh start.
            try {
                examList = (ExamListJSONObject.Question) new Gson().fromJson(examItem, ExamListJSONObject.Question.class);
            } catch (JsonSyntaxException ignored) {
            }

            // ExamStatusTypeToken supplies the full List<ExamStatusObject> type, which Gson needs
            // because a class literal loses the list's element type.
            Type type = new ExamStatusTypeToken().getType();
            List<ExamStatusObject> listExamStatus = new ArrayList<>();
            // An empty stored string skips parsing and keeps the empty list; a parse error also
            // leaves the empty list in place.
            if (!homeFragment.getPrefs().getExamStatusList().isEmpty()) {
                try {
                    listExamStatus = new Gson().fromJson(homeFragment.getPrefs().getExamStatusList(), type);
                } catch (JsonSyntaxException ignored) {
                }
                ij1.h(listExamStatus);
            }
            ExamStatusObject examStatusObjectMain = null;
            // There is no break, so if several entries share the exam id, the last one in the list
            // wins.
            for (ExamStatusObject status : listExamStatus) {
                if (examList != null) {
                    int id = status.getIdExam();
                    Integer questionId = examList.getId();
                    if (questionId != null && id == questionId) {
                        examStatusObjectMain = status;
                    }
                }
            }

            // With no match the string is empty, which later skips the resume and completion
            // flags.
            String examJSON = (examStatusObjectMain == null) ? ("") : (new Gson().toJson(examStatusObjectMain));
            Bundle bundle = new Bundle();
            bundle.putString("EXAM_ITEM_JSON", examItem);
            bundle.putString("TYPE", "full_test");

            // Example: a saved status with doing true and position 12 adds EXAM_CONTINUE true and
            // POS_CONTINUE 12. One not in progress with total 30 adds EXAM_DID_COMPLETE. One not
            // in progress with total 0 adds neither flag.
            if (examJSON != null && examJSON.length() > 0) {
                ExamStatusObject examStatusObject = null;
                try {
                    examStatusObject = (ExamStatusObject) new Gson().fromJson(examJSON, ExamStatusObject.class);
                } catch (JsonSyntaxException ignored) {
                }

                if (examStatusObject != null) {
                    if (examStatusObject.isDoing()) {
                        bundle.putBoolean("EXAM_CONTINUE", true);
                        bundle.putInt("POS_CONTINUE", examStatusObject.getPosQuestionContinue());
                    } else {
                        if (examStatusObject.getTotal() > 0) {
                            bundle.putBoolean("EXAM_DID_COMPLETE", true);
                        }
                    }
                }
            }

            TextFormatter.navigate(
                    homeFragment,
                    R.id.start_exam_prepare_screen,
                    bundle
            );
        }
    }
}
