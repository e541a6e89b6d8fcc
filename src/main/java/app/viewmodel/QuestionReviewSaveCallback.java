/*
 * Saves a received question under a key made from an index and appends it to a list the caller
 * supplies. onValue casts the value to QuestionObject and serialises its inner question with Gson.
 * It writes that JSON through the list view model's store as a QuestionSaveRecord, then adds the
 * question to the list. A null object or null inner question does nothing.
 */
package app.viewmodel;

import app.banner.events.ValueCallback2;
import app.media.decode.QuestionSaveRecord;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.practice.QuestionObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class QuestionReviewSaveCallback implements ValueCallback2 {
    public final QuestionListViewModel viewModel;
    public final Integer index;
    public final List questions;

    public QuestionReviewSaveCallback(QuestionListViewModel viewModel, Integer index, ArrayList questions) {
        this.viewModel = viewModel;
        this.index = index;
        this.questions = questions;
    }

    @Override
    public final void onValue(Object value) {
        QuestionObject question = (QuestionObject) value;
        if (question != null) {
            PracticeJSONObject.Question q = question.getQuestions();
            if (q != null) {
                // index must not be null: 7 gives the key "7", and the store write happens before
                // the list grows.
                this.viewModel.questionDao.runTransaction(new QuestionSaveRecord(String.valueOf(index.intValue()), new Gson().toJson(q)));
                this.questions.add(q);
            }
        }
    }
}
