/*
 * Handles the choice made at a mini-exam interval prompt. Id 1 leaves the exam by popping the back
 * stack. Id 2 first saves progress: the time limit in minutes goes into the exam, the exam's
 * status moves to the front of the stored status list, and the full exam JSON is stored under a
 * per-exam continue key. The status is then sent and the back stack popped. Both paths post
 * "onInterval_ads" as a title; any other id, or null, returns early.
 */
package app.exam.callback2;

import android.content.Context;

import app.banner.events.IdCallback;
import app.language.AppPreferences;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import question.cache.QuestionDBItem;
import animation.ViewAnimator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MiniExamIntervalCallback implements IdCallback {
    public final MiniExamTestFragment fragment;

    public MiniExamIntervalCallback(MiniExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIdSelected(Integer id) {
        if (!this.fragment.isAdded()) {
            return;
        }
        if (id == null || id.intValue() != 1) {
            if (id == null || id.intValue() != 2) {
                return;
            }
            if (this.fragment.isDoingExam) {
                this.fragment.isDoingExam = false;
            }
            // Integer division plus one rounds up, and adds a minute when the limit is exact:
            // 125000 ms gives 2 + 1 = 3, and 120000 ms also gives 3.
            long minuteExam = this.fragment.timeLimitMillis / 60000 + 1L;
            ExamJSONObject examJson = this.fragment.examJson;
            if (examJson != null) {
                ExamJSONObject.Questions questions = examJson.getQuestions();
                if (questions != null) {
                    questions.setTime((int) minuteExam);
                    Integer questionId = questions.getId();
                    int question_id;
                    // A missing exam id falls back to 0, which is then used for both the status
                    // entry and the storage key.
                    if (questionId != null) {
                        question_id = questionId;
                    } else {
                        question_id = 0;
                    }
                    Type type = new ExamStatusListTypeOne().getType();
                    List exam_status_list;
                    // An empty stored string and unparseable JSON both start a new empty list.
                    if (this.fragment.getPrefs().getMiniExamStatusList().length() == 0) {
                        exam_status_list = new ArrayList<>();
                    } else {
                        try {
                            exam_status_list = (List) new Gson().fromJson(this.fragment.getPrefs().getMiniExamStatusList(), type);
                        } catch (JsonSyntaxException e) {
                            exam_status_list = new ArrayList<>();
                        }
                    }
                    if (!exam_status_list.isEmpty()) {
                        // move this exam's status to the front of the list
                        int index = 0;
                        // Only the first entry with this id is removed, and the loop breaks right
                        // after, so the list isn't changed while the iteration continues.
                        for (ExamStatusObject exam_status : (List<ExamStatusObject>) exam_status_list) {
                            if (exam_status.getIdExam() == question_id) {
                                exam_status_list.remove(index);
                                break;
                            }
                            index++;
                        }
                        int currentIndex = this.fragment.currentIndex;
                        // The new status carries the current index and goes to position 0, so the
                        // latest saved exam comes first.
                        exam_status_list.add(0, new ExamStatusObject(question_id, 0, 0, true, currentIndex));
                    } else {
                        int currentIndex = this.fragment.currentIndex;
                        exam_status_list.add(new ExamStatusObject(question_id, 0, 0, true, currentIndex));
                    }
                    AppPreferences prefs = this.fragment.getPrefs();
                    String statusJson = new Gson().toJson(exam_status_list);
                    prefs.setMiniExamStatusList(statusJson);
                    ViewAnimator questionDb = QuestionDB.lock;
                    Context context = this.fragment.requireContext();
                    // For exam id 42 the key is "exam_continue_42".
                    String key = String.format("exam_continue_%d", Arrays.copyOf(new Object[]{question_id}, 1));
                    String examJsonString = new Gson().toJson(this.fragment.examJson);
                    questionDb.save(context, new QuestionDBItem(key, examJsonString));
                }
            }
            // These calls run even when the exam or its questions are null, in which case nothing
            // was saved.
            this.fragment.getViewModel().sendExamStatus();
            this.fragment.getNavController().popBackStack();
        } else {
            if (this.fragment.isDoingExam) {
                this.fragment.isDoingExam = false;
            }
            this.fragment.getNavController().popBackStack();
        }
        this.fragment.getViewModel().postTitle("onInterval_ads");
    }
}
