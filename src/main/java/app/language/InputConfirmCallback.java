/*
 * On a DoubleTapListener event, reads the EditText's current text and passes it through k_2.R0. It
 * hands tag, key and that result to an optional AnswerCallback, then dismisses the dialog.
 */
package app.language;

import android.widget.EditText;

import app.banner.events.AnswerCallback;
import app.banner.events.DoubleTapListener;
import app.tasks.ActionDialog;
import ck.k_2;

public final class InputConfirmCallback implements DoubleTapListener {
    public final AnswerCallback callback;
    public final ActionDialog dialog;
    public final EditText input;
    public final String key;
    public final Integer tag;

    public InputConfirmCallback(AnswerCallback answerCallback, Integer num, String str, EditText editText, ActionDialog actionDialog) {
        this.callback = answerCallback;
        this.tag = num;
        this.key = str;
        this.input = editText;
        this.dialog = actionDialog;
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        AnswerCallback answerCallback = this.callback;
        if (answerCallback != null) {
            answerCallback.onAnswer(this.tag, this.key, k_2.R0(this.input.getText().toString()).toString());
        }
        // The dialog is dismissed whether or not a callback was supplied. The text is read at tap
        // time, not at construction.
        this.dialog.dismiss();
    }
}
