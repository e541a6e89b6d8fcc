/*
 * Submits the edtNotes text of a WritingQuestionFragment2 through the SubmitCallback held in its
 * loadingView field. It passes the question id taken from parts, the retryButton value, 0 and
 * Boolean.TRUE. When loadingView is null, nothing is submitted.
 */
package speaking;

import android.text.Editable;
import android.widget.EditText;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;

import app.banner.events.DoubleTapListener;

import app.banner.events.SubmitCallback;

import app.ui.binding.ComingSoonBinding;

public final class ReviewAnswerSubmitCallback implements DoubleTapListener {
    public final WritingQuestionFragment2 fragment;

    public ReviewAnswerSubmitCallback(WritingQuestionFragment2 writingQuestionFragment2) {
        this.fragment = writingQuestionFragment2;
    }

    @Override
    public final void onDoubleTap() {
        Editable text;
        EditText editText;
        SubmitCallback submitCallback = this.fragment.loadingView;
        if (submitCallback != null) {
            ComingSoonBinding comingSoonBinding = this.fragment.binding;
            Integer num = null;
            // A null binding or a null edtNotes leaves text null, and String.valueOf turns that
            // into the string "null", so onSubmit never gets a null String.
            if (comingSoonBinding == null || (editText = comingSoonBinding.edtNotes) == null) {
                text = null;
            } else {
                text = editText.getText();
            }
            String valueOf = String.valueOf(text);
            WritingQuestionFragment2 writingQuestionFragment2 = this.fragment;
            PracticeJSONObject.Question question = writingQuestionFragment2.parts;
            // parts may be null, in which case a null id is passed on.
            if (question != null) {
                num = question.getId();
            }
            submitCallback.onSubmit(valueOf, num, writingQuestionFragment2.retryButton, 0, Boolean.TRUE);
        }
    }
}
