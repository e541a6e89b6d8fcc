/*
 * Wraps a ContentBinding for an answer row and gives its root view to the base holder as the item
 * view.
 */
package app.adapter;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ContentBinding;

public final class ResultTextViewHolder extends RouteItemViewHolder {
    public final ContentBinding binding;

    public ResultTextViewHolder(ContentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
