/*
 * Keeps an ExplainLayoutBinding in a list-row holder built on the binding's root view.
 */
package app.adapter2;

import app.listener.dispatch.RouteItemViewHolder;

import androidx.cardview.widget.CardView;

import explain.ExplainLayoutBinding;

public final class CardViewHolder extends RouteItemViewHolder {

    public static final int DEFAULT_TYPE = 0;
    public final ExplainLayoutBinding binding;

    /**
     * Every layoutType reaches the default branch, so a root that is not a CardView throws
     * ClassCastException here.
     */
    private static CardView cardViewOf(ExplainLayoutBinding binding) {
        return switch (binding.layoutType) {
            default -> (CardView) binding.root;
        };
    }

    public CardViewHolder(ExplainLayoutBinding binding) {
        super(cardViewOf(binding));
        this.binding = binding;
    }
}
