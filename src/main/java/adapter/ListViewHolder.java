/*
 * Keeps a t_2 binding for a list row, and the row's root view is binding.a, which must be a
 * LinearLayoutCompat.
 */
package adapter;

import app.listener.dispatch.RouteItemViewHolder;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.firebase.messaging.t_2;

public final class ListViewHolder extends RouteItemViewHolder {
    public final t_2 binding;

    public ListViewHolder(t_2 binding) {
        super((LinearLayoutCompat) binding.a);
        this.binding = binding;
    }
}
