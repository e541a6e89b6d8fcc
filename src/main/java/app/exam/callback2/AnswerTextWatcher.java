/*
 * Keeps the host fragment's current question in step with an edit field: after each edit, the
 * whole text becomes the answer of the question's first content entry, where ResetAnswerCallback
 * later reads it. The before and on-change hooks do nothing.
 */
package app.exam.callback2;

import android.text.Editable;
import android.text.TextWatcher;

import com.belmevex.migiitoeic.model.exam.ExamJSONObject;

import java.util.List;

public final class AnswerTextWatcher implements TextWatcher {
    public final WritingTestQuestionFragment host;

    public AnswerTextWatcher(WritingTestQuestionFragment host) {
        this.host = host;
    }

    /**
     * Runs after every edit. With no question or no content list nothing is stored, and an empty
     * content list makes get(0) throw.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        ExamJSONObject.Question question = this.host.question;
        ExamJSONObject.ContentQuestion contentQuestion;
        List<ExamJSONObject.ContentQuestion> content;

        if (question != null && (content = question.getContent()) != null) {
            contentQuestion = content.get(0);
        } else {
            contentQuestion = null;
        }

        if (contentQuestion != null) {
            contentQuestion.setYourAnswer(String.valueOf(editable));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i5) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i5) {
        // no-op
    }
}
