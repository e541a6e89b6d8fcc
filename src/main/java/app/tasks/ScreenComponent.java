package app.tasks;

import android.content.Context;
import android.view.View;

/** Builds an ActionDialog in a theme around one custom view. */
public class ScreenComponent {
    private final Context context;
    private final int themeResId;
    private View view;

    public ScreenComponent(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public ScreenComponent setView(View view) {
        this.view = view;
        return this;
    }

    public ScreenComponent setCustomView(View view) {
        return setView(view);
    }

    public ScreenComponent setContentView(View view) {
        return setView(view);
    }

    /** The dialog with the view; it is not shown yet. */
    public ActionDialog create() {
        ActionDialog dialog = new ActionDialog(context, themeResId);
        if (view != null) {
            dialog.setView(view);
        }
        return dialog;
    }

    public ActionDialog build() {
        return create();
    }
}
