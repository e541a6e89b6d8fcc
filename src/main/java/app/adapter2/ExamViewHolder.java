package app.adapter2;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.touch.IntroduceRouteOneBinding;

/**
 * A row of the test history on the home screen; keeps its binding for the bind step.
 */
public final class ExamViewHolder extends RouteItemViewHolder {
    public final IntroduceRouteOneBinding binding;

    public ExamViewHolder(IntroduceRouteOneBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
