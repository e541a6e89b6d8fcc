/*
 * Saves a received question under a fixed string key and appends it to a caller's list. onValue
 * casts the value to QuestionObject, serialises its inner question with Gson and writes it through
 * the review view model's store as a QuestionSaveRecord. It then adds the question to the list. A
 * null object or null inner question does nothing.
 */
package app.viewmodel;

import app.banner.events.ValueCallback2;
import app.media.decode.QuestionSaveRecord;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.practice.QuestionObject;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SaveQuestionSecondCallback implements ValueCallback2 {
    public final QuestionReviewViewModel viewModel;
    public final String key;
    public final ArrayList questions;

    public SaveQuestionSecondCallback(QuestionReviewViewModel viewModel, String key, ArrayList questions) {
        super();
        this.viewModel = viewModel;
        this.key = key;
        this.questions = questions;
    }

    @Override
    public final void onValue(Object value) {
        QuestionObject question = (QuestionObject) value;
        if (question != null) {
            PracticeJSONObject.Question q = question.getQuestions();
            if (q != null) {
                // The store write happens first, so the list grows only after a record has been
                // built for this key.
                this.viewModel.questionDao.runTransaction(new QuestionSaveRecord(this.key, new Gson().toJson(q)));
                this.questions.add(q);
            }
        }
    }
}
