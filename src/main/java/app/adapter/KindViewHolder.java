/*
 * Keeps the binding for a question-kind header row and passes its O field, cast to FrameLayout, to
 * the base holder.
 */
package app.adapter;

import android.widget.FrameLayout;

import app.listener.dispatch.RouteItemViewHolder;

import com.google.android.gms.internal.measurement.b5_2;

public final class KindViewHolder extends RouteItemViewHolder {
    public final b5_2 binding;

    public KindViewHolder(b5_2 binding) {
        super(((FrameLayout) binding.O));
        this.binding = binding;
    }
}
