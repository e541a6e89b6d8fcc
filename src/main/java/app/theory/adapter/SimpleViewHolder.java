/*
 * Keeps an item test-process binding for a list row and passes the binding's root view to
 * RouteItemViewHolder as the row's root.
 */
package app.theory.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import app.ui.binding.ItemTestProcessBinding;

public final class SimpleViewHolder extends RouteItemViewHolder {
    public final ItemTestProcessBinding binding;

    public static final int VIEW_TYPE = 0;

    public SimpleViewHolder(ItemTestProcessBinding homeListBinding) {
        super(homeListBinding.root);
        this.binding = homeListBinding;
    }
}
