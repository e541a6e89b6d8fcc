package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * View binding of the rows that hold one text under their root: the step row of the result
 * screens (item_step, tv_step) and the word row of the word game; stepText and tvItem name the
 * same text.
 */
public final class StepBinding {
    public final View root;
    public final TextView stepText;
    public final TextView tvItem;

    public StepBinding(View root, TextView text) {
        this.root = root;
        this.stepText = text;
        this.tvItem = text;
    }
}
