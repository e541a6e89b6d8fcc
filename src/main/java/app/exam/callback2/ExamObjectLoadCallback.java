/*
 * Takes a loaded ExamJSONObject, fills saved answers back into it from answerMap, stores the
 * result in the history database under practiceTime, and then opens the review screen. onValue is
 * the only entry point, and it only reads the fields the constructor sets. A null exam, or one
 * without parts, takes the failure path: the loader is dismissed and a short error toast is shown.
 */
package app.exam.callback2;

import android.os.Bundle;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.adapter2.KeyBuilder;
import app.banner.events.ValueCallback2;
import app.data.store.HistoryDbItem;
import app.language.DialogStateHelper;
import androidx.navigation.NavDestination;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ExamObjectLoadCallback implements ValueCallback2 {
    /**
     * Maps a key built from a question id and a sub-question position to a saved answer. Values
     * are cast to String when read.
     */
    public final HashMap answerMap;
    public final DialogStateHelper loader;
    /**
     * With 0, answers are stored as chosen option numbers; with any other value, as free text.
     */
    public final int mode;
    public final ExamPrepareFragment prepareFragment;
    /**
     * Serves both as the history record id, in its decimal string form, and as the TIME_PRACTICE
     * argument.
     */
    public final long practiceTime;

    public ExamObjectLoadCallback(ExamPrepareFragment examPrepareFragment, long practiceTime, DialogStateHelper dialogStateHelper, HashMap map, int mode) {
        this.prepareFragment = examPrepareFragment;
        this.practiceTime = practiceTime;
        this.loader = dialogStateHelper;
        this.answerMap = map;
        this.mode = mode;
    }

    @Override
    public final void onValue(Object value) {
        ExamJSONObject examJSONObject = (ExamJSONObject) value;
        if (examJSONObject != null) {
            ExamJSONObject.Questions questions = examJSONObject.getQuestions();
            if ((questions != null ? questions.getParts() : null) != null) {
                ExamJSONObject.Questions questions2 = examJSONObject.getQuestions();
                ij1.h(questions2);
                List<ExamJSONObject.Part> parts = questions2.getParts();
                ij1.h(parts);
                // restore the saved answers into the exam
                for (ExamJSONObject.Part part : parts) {
                    List<ExamJSONObject.Content> contents = part.getContent();
                    if (contents != null) {
                        for (ExamJSONObject.Content content : contents) {
                            List<ExamJSONObject.Question> contentQuestions = content.getQuestions();
                            if (contentQuestions != null) {
                                for (ExamJSONObject.Question question : contentQuestions) {
                                    // A question without an id is skipped entirely, because its
                                    // keys cannot be built.
                                    Number id = question.getId();
                                    if (id != null) {
                                        int questionId = id.intValue();
                                        List<ExamJSONObject.ContentQuestion> subQuestions = question.getContent();
                                        if (subQuestions != null) {
                                            Iterator<ExamJSONObject.ContentQuestion> it = subQuestions.iterator();
                                            int index = 0;
                                            while (it.hasNext()) {
                                                // index counts every sub-question, answered or not,
                                                // so keys follow list position. For a question with
                                                // id 40 and three sub-questions, KeyBuilder.join
                                                // builds lookups for positions 0, 1 and 2 with 40.
                                                int nextIndex = index + 1;
                                                ExamJSONObject.ContentQuestion contentQuestion = it.next();
                                                String key = KeyBuilder.join(questionId, "$", index);
                                                String savedAnswer = (String) this.answerMap.get(key);
                                                if (savedAnswer != null) {
                                                    if (this.mode == 0) {
                                                        // Integer.parseInt throws NumberFormatException if a
                                                        // stored value is not a whole number.
                                                        contentQuestion.setChooseAnswer(Integer.parseInt(savedAnswer));
                                                    } else {
                                                        contentQuestion.setYourAnswer(savedAnswer);
                                                    }
                                                }
                                                index = nextIndex;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                long time = this.practiceTime;
                // The history row is written before navigation, so the review screen can load it
                // by ID_HISTORY.
                HistoryDB.lock.insert(this.prepareFragment.requireContext(), new HistoryDbItem(String.valueOf(time), new Gson().toJson(examJSONObject)));
                NavDestination destination = this.prepareFragment.getNavController().getCurrentDestination();
                // Navigation happens only while the prepare screen is still the current
                // destination. Otherwise the row is stored, but this method neither dismisses the
                // loader nor opens a screen.
                if (destination != null && destination.getId() == R.id.exam_prepare_fragment) {
                    this.loader.resetAndDismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID_HISTORY", String.valueOf(time));
                    bundle.putBoolean("IS_HISTORY", true);
                    bundle.putLong("TIME_PRACTICE", time);
                    this.prepareFragment.getNavController().navigate(R.id.start_exam_result_screen_review, bundle);
                }
                return;
            }
        }
        this.loader.resetAndDismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.prepareFragment.requireContext(), R.string.something_wrong, 0).show();
    }
}
