package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/** View binding of layout item_spinner (one row of a SpinnerTextView's list); kind is kept as given. */
public final class ItemSpinnerBinding {
    public final FrameLayout root;
    public final View tvSpinner;
    public final int kind;

    public ItemSpinnerBinding(FrameLayout root, View tvSpinner, int kind) {
        this.root = root;
        this.tvSpinner = tvSpinner;
        this.kind = kind;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
