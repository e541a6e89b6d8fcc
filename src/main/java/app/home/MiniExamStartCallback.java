/*
 * Handles a tap on a mini test item. After the sign-in check it looks up the tapped exam in
 * miniTests and finds its saved progress in the mini exam status JSON kept in preferences. It then
 * navigates to the mini exam preparation screen with the exam JSON and resume flags. Unlike the
 * full test path there is no premium lock step, and isSkeleton is never read. While hasLoadedData
 * stays true, repeated taps open no more than one login dialog.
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
import util.TextFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MiniExamStartCallback implements ItemCheckCallback {
    public final TestFragment fragment;

    public MiniExamStartCallback(TestFragment testFragment) {
        this.fragment = testFragment;
    }

    @Override
    public final void onItemChecked(Integer position, Boolean isSkeleton) {
        ExamListJSONObject.Question question;
        // Only position is required; isSkeleton may be null because nothing reads it.
        if (position == null) return;
        TestFragment testFragment = this.fragment;
        // A sign-in status of 0 or below opens the login dialog once, guarded by hasLoadedData.
        if (testFragment.getPrefs().getStatusSignIn() <= 0) {
            if (testFragment.hasLoadedData) return;
            testFragment.hasLoadedData = true;
            testFragment.getUtils().showRequestLoginDialog(testFragment.requireActivity(), testFragment.reloadClickListener);
            return;
        }
        // Nothing can open until the mini test list has loaded.
        if (testFragment.miniTests == null) return;
        ExamListJSONObject examList = testFragment.miniTests;
        List<ExamListJSONObject.Question> questions = examList == null ? null : examList.getQuestions();
        if (questions != null) {
            // position must be within the bounds of the questions list.
            question = questions.get(position);
        } else {
            question = null;
        }
        Type type = new app.exam.callback2.ExamStatusListTypeOne().getType();
        List parsedList;
        // An empty or malformed stored JSON string yields an empty list, which means no saved
        // progress.
        if (testFragment.getPrefs().getMiniExamStatusList().length() == 0) {
            parsedList = new ArrayList();
        } else {
            try {
                parsedList = (List) new Gson().fromJson(testFragment.getPrefs().getMiniExamStatusList(), type);
            } catch (JsonSyntaxException e) {
                parsedList = new ArrayList();
            }
            ij1.h(parsedList);
        }
        List<ExamStatusObject> list = parsedList;
        ExamStatusObject matchedStatus = null;
        // When several entries share the exam id, the last one wins because the loop never breaks.
        for (ExamStatusObject examStatusObject : list) {
            if (question != null && question.getId() != null && examStatusObject.getIdExam() == question.getId().intValue()) {
                matchedStatus = examStatusObject;
            }
        }
        String questionJson = new Gson().toJson(question);
        String statusJson = matchedStatus == null ? "" : new Gson().toJson(matchedStatus);
        // The bundle starts from TextFormatter.bundleWithString with the exam JSON; this path adds
        // no TYPE entry.
        Bundle bundle = TextFormatter.bundleWithString("EXAM_ITEM_JSON", questionJson);
        if (statusJson != null && statusJson.length() != 0) {
            ExamStatusObject savedStatus = null;
            try {
                savedStatus = (ExamStatusObject) new Gson().fromJson(statusJson, ExamStatusObject.class);
            } catch (JsonSyntaxException e) {
            }
            if (savedStatus != null) {
                // A status still being worked on sends the resume flag and position. A finished
                // one with a positive total sends the completed flag. Total 0 sends no flag.
                if (savedStatus.isDoing()) {
                    bundle.putBoolean("EXAM_CONTINUE", true);
                    bundle.putInt("POS_CONTINUE", savedStatus.getPosQuestionContinue());
                } else if (savedStatus.getTotal() > 0) {
                    bundle.putBoolean("EXAM_DID_COMPLETE", true);
                }
            }
        }
        androidx.navigation.NavDestination currentDestination = testFragment.getNavController().getCurrentDestination();
        // Navigation starts only from the home destination, so a tap that arrives after navigation
        // has no effect.
        if (currentDestination == null || currentDestination.getId() != R.id.home_fragment) return;
        testFragment.getNavController().navigate(R.id.start_mini_exam_prepare_screen, bundle);
    }
}
