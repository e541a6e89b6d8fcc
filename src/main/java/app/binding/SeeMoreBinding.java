package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding of the rows that hold one button under their root; the "see more" footer of the
 * history lists (item_history_see_more, btn_see_more) is kind 8.
 */
public final class SeeMoreBinding {
    public final ViewGroup root;
    public final View button;
    public final int kind;

    public SeeMoreBinding(ViewGroup root, View button, int kind) {
        this.root = root;
        this.button = button;
        this.kind = kind;
    }
}
