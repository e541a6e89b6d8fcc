/*
 * Sends the text typed in a WritingQuestionFragment to its recorder SubmitCallback, along with the
 * current question id, the fragment's hasTimer value, 0 and Boolean.TRUE. When getRecorder() gives
 * null, nothing is submitted.
 */
package speaking;

import android.text.Editable;
import android.widget.EditText;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;

import app.banner.events.DoubleTapListener;

import app.banner.events.SubmitCallback;

import app.ui.binding.ScreenBinding;

public final class AnswerSubmitCallback implements DoubleTapListener {
    public final WritingQuestionFragment fragment;

    public AnswerSubmitCallback(WritingQuestionFragment writingQuestionFragment) {
        this.fragment = writingQuestionFragment;
    }

    @Override
    public final void onDoubleTap() {
        Editable text;
        EditText editText;
        SubmitCallback submitCallback = this.fragment.getRecorder();
        if (submitCallback != null) {
            ScreenBinding screenBinding = this.fragment.binding;
            Integer num = null;
            // A null binding or a null buttonTwo leaves text null, and String.valueOf turns that
            // into the string "null" instead of an empty answer, so the callback always gets a
            // non-null String.
            if (screenBinding == null || (editText = (EditText) screenBinding.buttonTwo) == null) {
                text = null;
            } else {
                text = editText.getText();
            }
            String valueOf = String.valueOf(text);
            WritingQuestionFragment writingQuestionFragment = this.fragment;
            PracticeJSONObject.Question question = writingQuestionFragment.getQuestion();
            // With no question the id stays null, and onSubmit receives that null.
            if (question != null) {
                num = question.getId();
            }
            submitCallback.onSubmit(valueOf, num, writingQuestionFragment.getHasTimer(), 0, Boolean.TRUE);
        }
    }
}
