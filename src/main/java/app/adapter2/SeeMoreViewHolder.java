package app.adapter2;

import app.binding.SeeMoreBinding;
import app.listener.dispatch.RouteItemViewHolder;

/**
 * The "see more" footer of the history lists; keeps its binding for the bind step.
 */
public final class SeeMoreViewHolder extends RouteItemViewHolder {
    public final SeeMoreBinding binding;

    public SeeMoreViewHolder(SeeMoreBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
