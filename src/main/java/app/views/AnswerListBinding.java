package app.views;

import android.view.View;

/**
 * View binding of a row with at most one bound view besides its root: the no-event image card
 * (ivNoEvent) and the plain title and loading rows, which bind only their root.
 */
public final class AnswerListBinding {
    public final View rootLayout;
    public final int kind;
    public final View ivNoEvent;

    public AnswerListBinding(View rootLayout, int kind, View ivNoEvent) {
        this.rootLayout = rootLayout;
        this.kind = kind;
        this.ivNoEvent = ivNoEvent;
    }

    /** Binds a layout whose root is its only view. */
    public static AnswerListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AnswerListBinding(rootView, 0, null);
    }
}
