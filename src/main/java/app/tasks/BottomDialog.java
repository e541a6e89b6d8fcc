package app.tasks;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's dialog: an AppCompat AlertDialog in the given theme. */
public class BottomDialog extends AlertDialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
