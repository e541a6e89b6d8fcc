/*
 * Handles a tap on a full test item. It checks sign-in and the premium lock, then looks up the
 * tapped exam in the fragment's loaded list and finds its saved progress in a JSON list kept in
 * preferences. It then navigates to the exam preparation screen with a bundle that describes the
 * exam and its resume state. While the fragment's hasLoadedData flag is true, further taps open no
 * more login or premium dialogs. Navigation happens only while the current destination is the home
 * screen.
 */
package app.home;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.ItemCheckCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class FullTestStartCallback implements ItemCheckCallback {
    public final TestFragment fragment;

    public FullTestStartCallback(TestFragment testFragment) {
        this.fragment = testFragment;
    }

    @Override
    public final void onItemChecked(Integer position, Boolean isSkeleton) {
        ExamListJSONObject.Question question;
        // Both arguments are boxed, and a null in either one ends the call.
        if (position == null || isSkeleton == null) return;
        TestFragment testFragment = this.fragment;
        // A sign-in status of 0 or below is treated as signed out.
        if (testFragment.getPrefs().getStatusSignIn() <= 0) {
            // hasLoadedData is set before the dialog opens, so repeated taps open only one dialog
            // while it stays true.
            if (testFragment.hasLoadedData) return;
            testFragment.hasLoadedData = true;
            testFragment.getUtils().showRequestLoginDialog(testFragment.requireActivity(), testFragment.reloadClickListener);
            return;
        }
        // Nothing can open until the full test list has loaded.
        if (testFragment.fullTests == null) return;
        // A skeleton item shows the premium lock dialog instead of opening, guarded by the same
        // flag.
        if (isSkeleton.booleanValue()) {
            if (testFragment.hasLoadedData) return;
            testFragment.hasLoadedData = true;
            testFragment.getUtils().showPremiumLockDialog(testFragment.requireActivity(), new ActionHandler(testFragment, 0), new ActionHandler(testFragment, 1), testFragment.getPrefs().getThemeValue());
            return;
        }
        ExamListJSONObject examList = testFragment.fullTests;
        List<ExamListJSONObject.Question> questions = examList != null ? examList.getQuestions() : null;
        if (questions != null) {
            // position indexes the questions list directly, so it must be within that list's
            // bounds.
            question = questions.get(position);
        } else {
            question = null;
        }
        Type type = new app.exam.callback2.ExamStatusListToken().getType();
        List parsedList;
        // An empty stored string means no progress is saved yet. Malformed JSON also falls back to
        // an empty list instead of failing.
        if (testFragment.getPrefs().getExamStatusList().length() == 0) {
            parsedList = new ArrayList();
        } else {
            try {
                parsedList = (List) new Gson().fromJson(testFragment.getPrefs().getExamStatusList(), type);
            } catch (JsonSyntaxException e) {
                parsedList = new ArrayList();
            }
            ij1.h(parsedList);
        }
        List<ExamStatusObject> list = parsedList;
        ExamStatusObject matchedStatus = null;
        // The loop scans the whole list without breaking, so when several entries share the exam
        // id the last one wins.
        for (ExamStatusObject examStatusObject : list) {
            if (question != null && question.getId() != null && examStatusObject.getIdExam() == question.getId().intValue()) {
                matchedStatus = examStatusObject;
            }
        }
        String questionJson = new Gson().toJson(question);
        // An empty string marks "no saved status" and skips the resume block below.
        String statusJson = matchedStatus == null ? "" : new Gson().toJson(matchedStatus);
        Bundle bundle = new Bundle();
        bundle.putString("EXAM_ITEM_JSON", questionJson);
        bundle.putString("TYPE", "full_test");
        // The status is read back from its JSON copy. A status still being worked on adds the
        // resume flag and its saved position. A finished status with a positive total adds the
        // completed flag. A status that is neither, with total 0, adds no flag.
        if (statusJson != null && statusJson.length() != 0) {
            ExamStatusObject savedStatus = null;
            try {
                savedStatus = (ExamStatusObject) new Gson().fromJson(statusJson, ExamStatusObject.class);
            } catch (JsonSyntaxException e) {
            }
            if (savedStatus != null) {
                if (savedStatus.isDoing()) {
                    bundle.putBoolean("EXAM_CONTINUE", true);
                    bundle.putInt("POS_CONTINUE", savedStatus.getPosQuestionContinue());
                } else if (savedStatus.getTotal() > 0) {
                    bundle.putBoolean("EXAM_DID_COMPLETE", true);
                }
            }
        }
        androidx.navigation.NavDestination currentDestination = testFragment.getNavController().getCurrentDestination();
        // Navigation starts only from the home destination, so a second tap that arrives after the
        // first has moved away does nothing.
        if (currentDestination == null || currentDestination.getId() != R.id.home_fragment) return;
        testFragment.getNavController().navigate(R.id.start_exam_prepare_screen, bundle);
    }
}
