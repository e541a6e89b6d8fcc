/*
 * Handles a tap on a speaking and writing test item and follows the same path as the full test
 * handler, but without a premium lock. The steps are a sign-in check, a lookup in
 * speakingWritingTests, and a match against saved progress from the speaking and writing status
 * JSON in preferences. It then navigates to the same exam preparation screen that full tests use.
 * Only the bundle's TYPE entry, speaking_writing, tells this path apart at the destination.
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

public final class SpeakingWritingStartCallback implements ItemCheckCallback {
    public final TestFragment fragment;

    public SpeakingWritingStartCallback(TestFragment testFragment) {
        this.fragment = testFragment;
    }

    @Override
    public final void onItemChecked(Integer position, Boolean isSkeleton) {
        ExamListJSONObject.Question question;
        // isSkeleton must be non-null even though no other line reads it.
        if (position == null || isSkeleton == null) return;
        TestFragment testFragment = this.fragment;
        // A sign-in status of 0 or below opens the login dialog once while hasLoadedData stays
        // true.
        if (testFragment.getPrefs().getStatusSignIn() <= 0) {
            if (testFragment.hasLoadedData) return;
            testFragment.hasLoadedData = true;
            testFragment.getUtils().showRequestLoginDialog(testFragment.requireActivity(), testFragment.reloadClickListener);
            return;
        }
        // Nothing can open until the speaking and writing list has loaded.
        if (testFragment.speakingWritingTests == null) return;
        ExamListJSONObject examList = testFragment.speakingWritingTests;
        List<ExamListJSONObject.Question> questions = examList != null ? examList.getQuestions() : null;
        if (questions != null) {
            // position must be within the bounds of the questions list.
            question = questions.get(position);
        } else {
            question = null;
        }
        Type type = new app.exam.callback2.ExamStatusListTypeTwo().getType();
        List parsedList;
        // An empty or malformed stored string yields an empty list, which means no saved progress.
        if (testFragment.getPrefs().getSpeakingWritingStatusList().length() == 0) {
            parsedList = new ArrayList();
        } else {
            try {
                parsedList = (List) new Gson().fromJson(testFragment.getPrefs().getSpeakingWritingStatusList(), type);
            } catch (JsonSyntaxException e) {
                parsedList = new ArrayList();
            }
            ij1.h(parsedList);
        }
        List<ExamStatusObject> list = parsedList;
        ExamStatusObject matchedStatus = null;
        // The last entry with a matching exam id wins when duplicates exist.
        for (ExamStatusObject examStatusObject : list) {
            if (question != null && question.getId() != null && examStatusObject.getIdExam() == question.getId().intValue()) {
                matchedStatus = examStatusObject;
            }
        }
        String questionJson = new Gson().toJson(question);
        String statusJson = matchedStatus == null ? "" : new Gson().toJson(matchedStatus);
        Bundle bundle = new Bundle();
        bundle.putString("EXAM_ITEM_JSON", questionJson);
        // Both this path and the full test path navigate to start_exam_prepare_screen, so TYPE is
        // what tells the screen which kind of test it received.
        bundle.putString("TYPE", "speaking_writing");
        if (statusJson != null && statusJson.length() != 0) {
            ExamStatusObject savedStatus = null;
            try {
                savedStatus = (ExamStatusObject) new Gson().fromJson(statusJson, ExamStatusObject.class);
            } catch (JsonSyntaxException e) {
            }
            // A status still being worked on sends the resume flag and position. A finished one
            // with a positive total sends the completed flag. Total 0 sends no flag.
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
        // Navigation starts only from the home destination, so a repeated tap after leaving home
        // does nothing.
        if (currentDestination == null || currentDestination.getId() != R.id.home_fragment) return;
        testFragment.getNavController().navigate(R.id.start_exam_prepare_screen, bundle);
    }
}
