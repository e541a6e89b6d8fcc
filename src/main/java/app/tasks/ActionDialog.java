package app.tasks;

import android.content.Context;

/** A dialog showing one custom view whose buttons act and dismiss it (built by ScreenComponent). */
public class ActionDialog extends BottomDialog {

    public ActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
