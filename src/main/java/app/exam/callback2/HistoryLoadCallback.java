/*
 * Second step of restoring a past test: it fills a freshly loaded exam with answers from a saved
 * map, stores the exam as JSON in HistoryDB under the time stamp, and opens the result review
 * screen. Answers are matched by question id and by position within the question's content list. A
 * null response or a missing parts list dismisses the progress dialog and shows an error toast,
 * while having left the prepare screen only skips the navigation.
 */
package app.exam.callback2;

import android.os.Bundle;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamPrepareFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import app.adapter2.KeyBuilder;
import app.banner.events.ValueCallback2;
import app.data.store.HistoryDbItem;
import app.language.DialogStateHelper;

public final class HistoryLoadCallback implements ValueCallback2 {
    public final MiniExamPrepareFragment fragment;
    public final DialogStateHelper onFinish;
    /**
     * Maps keys built by KeyBuilder from a question id and a content position to answer strings.
     * Content entries whose key is absent keep whatever the loaded exam already had.
     */
    public final HashMap savedAnswers;
    public final long timeStamp;

    public HistoryLoadCallback(MiniExamPrepareFragment miniExamPrepareFragment, long timeStamp, DialogStateHelper dialogStateHelper, HashMap hashMap) {
        this.fragment = miniExamPrepareFragment;
        this.timeStamp = timeStamp;
        this.onFinish = dialogStateHelper;
        this.savedAnswers = hashMap;
    }

    @Override
    public final void onValue(Object obj) {
        MiniExamPrepareFragment miniExamPrepareFragment = this.fragment;
        DialogStateHelper dialogStateHelper = this.onFinish;
        ExamJSONObject examJSONObject = (ExamJSONObject) obj;
        if (examJSONObject != null) {
            ExamJSONObject.Questions questions = examJSONObject.getQuestions();
            if ((questions != null ? questions.getParts() : null) != null) {
                ExamJSONObject.Questions questions2 = examJSONObject.getQuestions();
                ij1.h(questions2);
                List<ExamJSONObject.Part> parts = questions2.getParts();
                ij1.h(parts);
                // Walks parts, then their content groups, then their questions; a null list at any
                // level skips that level without failing the whole load.
                for (ExamJSONObject.Part part : parts) {
                    List<ExamJSONObject.Content> content = part.getContent();
                    if (content != null) {
                        for (ExamJSONObject.Content content2 : content) {
                            List<ExamJSONObject.Question> questions3 = content2.getQuestions();
                            if (questions3 != null) {
                                for (ExamJSONObject.Question question : questions3) {
                                    Number id = question.getId();
                                    List<ExamJSONObject.ContentQuestion> questionContent;
                                    if (id != null && (questionContent = question.getContent()) != null) {
                                        // Counts every content entry, with or without a saved
                                        // answer, so the key always matches the entry's position
                                        // in the list.
                                        int i2 = 0;
                                        for (ExamJSONObject.ContentQuestion contentQuestion : questionContent) {
                                            int next = i2 + 1;
                                            // For a question with id 57, its third content entry
                                            // is looked up under KeyBuilder.build(57, "$", 2).
                                            String build = KeyBuilder.build(id.intValue(), "$", i2);
                                            String str = (String) this.savedAnswers.get(build);
                                            if (str != null) {
                                                try {
                                                    contentQuestion.setChooseAnswer(Integer.parseInt(str));
                                                } catch (NumberFormatException e) {
                                                    contentQuestion.setYourAnswer(str);
                                                }
                                            }
                                            i2 = next;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The same string serves as the HistoryDB id and as ID_HISTORY, and
                // MiniExamResultLoader looks records up by this same string form of the time.
                String str2 = String.valueOf(this.timeStamp);
                HistoryDB.lock.saveHistory(miniExamPrepareFragment.requireContext(), new HistoryDbItem(str2, new Gson().toJson(examJSONObject)));
                androidx.navigation.NavDestination destination = miniExamPrepareFragment.getNavController().getCurrentDestination();
                // If the user has already left the prepare screen, the exam stays saved, but the
                // method returns without navigating or dismissing the dialog.
                if (destination == null || destination.getId() != R.id.mini_exam_prepare_fragment) {
                    return;
                }
                dialogStateHelper.resetAndDismiss();
                Bundle bundle = new Bundle();
                bundle.putString("ID_HISTORY", str2);
                bundle.putBoolean("IS_HISTORY", true);
                bundle.putLong("TIME_PRACTICE", this.timeStamp);
                miniExamPrepareFragment.getNavController().navigate(R.id.start_mini_exam_result_screen_review, bundle);
                return;
            }
        }
        // Reached when the response is null or has no parts list.
        dialogStateHelper.resetAndDismiss();
        Toast.makeText(miniExamPrepareFragment.requireContext(), R.string.something_wrong, 0).show();
    }
}
