package app.adapter2;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.touch.IntroduceRouteOneBinding;

/**
 * A row of the practice history on the home screen; keeps its binding for the bind step.
 */
public final class PracticeViewHolder extends RouteItemViewHolder {
    public final IntroduceRouteOneBinding binding;

    public PracticeViewHolder(IntroduceRouteOneBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
