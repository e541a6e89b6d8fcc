/*
 * Wraps an item view that must itself be a RecyclerView into a MultiHolder binding, passing the
 * same RecyclerView twice along with the constant 7. A view of any other type fails the cast.
 */
package app.adapter.route;

import app.holder2.MultiHolder;
import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHolder extends RouteItemViewHolder {
    public final MultiHolder binding;

    public RecyclerViewHolder(View view) {
        super(view);
        RecyclerView recyclerView = (RecyclerView) view;
        this.binding = new MultiHolder(recyclerView, 7, recyclerView);
    }
}
