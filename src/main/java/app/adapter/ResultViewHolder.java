/*
 * Keeps a binding of type ut for a result row and passes binding.d() to the base holder.
 * DEFAULT_INDEX is fixed at 0 in a static initializer.
 */
package app.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import com.google.android.gms.internal.ads.ut;

public final class ResultViewHolder extends RouteItemViewHolder {
    public static final int DEFAULT_INDEX;
    public final ut binding;

    static {
        DEFAULT_INDEX = 0;
    }

    public ResultViewHolder(ut binding) {
        super(binding.d());
        this.binding = binding;
    }
}
