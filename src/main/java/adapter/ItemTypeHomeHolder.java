/*
 * Wraps an already built CollectState as a row holder. The binding's root must be a
 * LinearLayoutCompat, because it is cast to one and used as the item view.
 */
package adapter;

import binding.CollectState;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.listener.dispatch.RouteItemViewHolder;

public final class ItemTypeHomeHolder extends RouteItemViewHolder {
    public static final int VIEW_TYPE_ITEM = 0;
    public final CollectState binding;

    public ItemTypeHomeHolder(CollectState collectState) {
        super((LinearLayoutCompat) collectState.root);
        this.binding = collectState;
    }
}
