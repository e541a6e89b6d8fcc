/*
 * Confirms a text dialog only when its field is non-empty. An empty field shows a toast and leaves
 * the dialog open. Otherwise the dialog is dismissed and the k_2.R0 result of the text goes to an
 * optional ImageClickListener.
 */
package app.language;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.belmevex.migiitoeic.R;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.tasks.ActionDialog;
import ck.k_2;

public final class RequiredInputCallback implements DoubleTapListener {
    public final Activity activity;
    public final ImageClickListener callback;
    public final ActionDialog dialog;
    public final EditText input;

    public RequiredInputCallback(EditText editText, Activity activity, ActionDialog actionDialog, ImageClickListener imageClickListener) {
        this.input = editText;
        this.activity = activity;
        this.dialog = actionDialog;
        this.callback = imageClickListener;
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        if (this.input.getText().toString().length() == 0) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, this.activity.getString(R.string.can_not_null), 0).show();
            return;
        }
        // Dismiss comes before the callback, so the callback runs with the dialog already closed.
        this.dialog.dismiss();
        ImageClickListener imageClickListener = this.callback;
        if (imageClickListener != null) {
            imageClickListener.onImage(k_2.R0(this.input.getText().toString()).toString());
        }
    }
}
