/*
 * Handles a tap by playing ViewAnimator's scale-click effect on the tapped view. It hands the
 * callback, the Integer, the word, the EditText and the dialog to an InputConfirmCallback, which
 * ViewAnimator is given as the follow-up action. The fields are copied into locals first and then
 * passed unchanged.
 */
package app.language;

import android.view.View;
import android.widget.EditText;

import animation.ViewAnimator;
import app.tasks.ActionDialog;
import app.banner.events.AnswerCallback;
import com.google.android.gms.internal.ads.ij1;

public final class NoteSaveClickListener implements View.OnClickListener {
    public final AnswerCallback callback;
    public final Integer integer;
    public final String word;
    public final EditText text;
    public final ActionDialog dialog;

    public NoteSaveClickListener(AnswerCallback callback, Integer integer, String word, EditText text, ActionDialog dialog) {
        this.callback = callback;
        this.integer = integer;
        this.word = word;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnswerCallback answerCallback = callback;
        Integer num = integer;
        String str = word;
        ij1.l("$word", str);
        EditText editText = text;
        ij1.l("$edtNote", editText);
        ActionDialog actionDialog = dialog;
        ij1.l("$dialog", actionDialog);
        // The EditText object itself is passed, not a snapshot of its text. 0.96f is the same
        // value that ScaleDialogClickListener passes to scaleClick.
        ViewAnimator.scaleClick(v, new InputConfirmCallback(answerCallback, num, str, editText, actionDialog), 0.96f);
    }
}
