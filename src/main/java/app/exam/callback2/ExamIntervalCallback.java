/*
 * Acts on the option chosen at an exam interval prompt in ExamTestFragment, and only while the
 * fragment is attached. Id 1 clears the pending flag and pops the back stack. Id 2 also saves
 * progress: it writes a minute count derived from remainingTime into the exam JSON, moves this
 * exam's entry to the front of the status list kept in preferences, and stores the serialized exam
 * under an "exam_continue_%d" key through QuestionDB.lock. It then sends the exam status and pops.
 * Both ids end by posting "onInterval_ads"; any other id, null included, returns without effect.
 */
package app.exam.callback2;

import android.content.Context;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.banner.events.IdCallback;
import animation.ViewAnimator;
import app.language.AppPreferences;
import format.StringFormatter;
import question.cache.QuestionDBItem;

public final class ExamIntervalCallback implements IdCallback {

    public final ExamTestFragment fragment;

    public ExamIntervalCallback(ExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdSelected(Integer id) {
        ExamTestFragment fragment = this.fragment;
        // This guard covers every later step; requireContext and navigation need an attached
        // fragment, and requireContext throws IllegalStateException otherwise.
        if (!fragment.isAdded()) {
            return;
        }
        if (id != null && id == 1) {
            // Both exit paths clear isIntervalPending before navigating; the read-then-clear
            // leaves it false either way.
            boolean z = fragment.isIntervalPending;
            if (z) {
                fragment.isIntervalPending = false;
            }
            fragment.getNavController().popBackStack();
        } else if (id != null && id == 2) {
            boolean z3 = fragment.isIntervalPending;
            if (z3) {
                fragment.isIntervalPending = false;
            }
            // Elapsed time in whole minutes, rounded up
            long intervalId = (fragment.remainingTime / 60000) + 1;
            ExamJSONObject examJSONObject = fragment.examJson;
            if (examJSONObject != null) {
                ExamJSONObject.Questions currentTest = examJSONObject.getQuestions();
                if (currentTest != null) {
                    currentTest.setTime((int) intervalId);
                    Integer dbQuestionId = currentTest.getId();
                    // A null exam id becomes 0, which is then used both to match the status entry
                    // and to build the storage key.
                    int questionId = dbQuestionId != null ? dbQuestionId : 0;

                    List<ExamStatusObject> examStatusList = new ArrayList<>();
                    Type listResultType = new ExamStatusListTypeThree().getType();
                    // The "speaking_writing" type keeps its status list in a separate preference;
                    // every other type shares getExamStatusList.
                    if (ij1.c(fragment.examType, "speaking_writing")) {
                        // An empty stored string skips parsing and keeps the new empty list.
                        // Malformed JSON is caught and also gives an empty list, so the write
                        // below then stores only this exam's entry.
                        if (!(fragment.getPrefs().getSpeakingWritingStatusList().length() == 0)) {
                            try {
                                Object fromJson = new com.google.gson.Gson().fromJson(fragment.getPrefs().getSpeakingWritingStatusList(), listResultType);
                                examStatusList = (List) fromJson;
                            } catch (com.google.gson.JsonSyntaxException ignored) {
                                examStatusList = new ArrayList<>();
                            }
                            ij1.h(examStatusList);
                        }
                    } else {
                        if (!(fragment.getPrefs().getExamStatusList().length() == 0)) {
                            try {
                                Object fromJson = new com.google.gson.Gson().fromJson(fragment.getPrefs().getExamStatusList(), listResultType);
                                examStatusList = (List) fromJson;
                            } catch (com.google.gson.JsonSyntaxException ignored) {
                                examStatusList = new ArrayList<>();
                            }
                            ij1.h(examStatusList);
                        }
                    }

                    // Move this exam's status to the front of the list
                    if (!examStatusList.isEmpty()) {
                        // Linear search for the first entry with this exam id. Only that first
                        // match is removed, so any later duplicates stay in the list.
                        int findIndex = 0;
                        int foundIndex = -1;
                        for (Object element : examStatusList) {
                            ExamStatusObject status = (ExamStatusObject) element;
                            if (status.getIdExam() == questionId) {
                                foundIndex = findIndex;
                                break;
                            }
                            findIndex++;
                        }
                        if (foundIndex >= 0) {
                            examStatusList.remove(foundIndex);
                        }
                        // The entry is rebuilt rather than reused, so the removed entry's other
                        // fields are not carried over. Index 0 keeps the most recent exam first.
                        examStatusList.add(0, new ExamStatusObject(questionId, 0, 0, true, fragment.currentPosition));
                    } else {
                        examStatusList.add(new ExamStatusObject(questionId, 0, 0, true, fragment.currentPosition));
                    }

                    if (ij1.c(fragment.examType, "speaking_writing")) {
                        AppPreferences prefs = fragment.getPrefs();
                        String finishedList = new com.google.gson.Gson().toJson(examStatusList);
                        ij1.k("toJson(...)", finishedList);
                        prefs.setSpeakingWritingStatusList(finishedList);
                    } else {
                        AppPreferences prefs2 = fragment.getPrefs();
                        String saveQuestion = new com.google.gson.Gson().toJson(examStatusList);
                        ij1.k("toJson(...)", saveQuestion);
                        prefs2.setExamStatusList(saveQuestion);
                    }

                    // Store the current exam so it can be continued later
                    ViewAnimator questionDb = QuestionDB.lock;
                    Context context = fragment.requireContext();
                    fragment.getUtils().getClass();
                    String testId = StringFormatter.format(new Object[]{questionId}, 1, "exam_continue_%d", "format(...)");
                    ExamJSONObject examObject = fragment.examJson;
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The exam is serialized after setTime was called on its questions.
                    String questionJson = gson.toJson(examObject);
                    QuestionDBItem entity = new QuestionDBItem(testId, questionJson);
                    questionDb.insert(
                            context,
                            entity
                    );
                }
            }

            // This is reached even when examJson or its questions are null; in that case the
            // status is sent and the screen popped with nothing saved.
            fragment.getViewModel().sendExamStatus();
            fragment.getNavController().popBackStack();
        } else {
            return;
        }

        // Runs after both id 1 and id 2, because the else branch above returns first for any other
        // id.
        fragment.getViewModel().postTitle("onInterval_ads");
    }
}
