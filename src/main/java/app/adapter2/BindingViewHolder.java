/*
 * Keeps a ut binding in a list-row holder, giving the base holder constructor the value that
 * binding.d() returns.
 */
package app.adapter2;

import app.listener.dispatch.RouteItemViewHolder;

import com.google.android.gms.internal.ads.ut;

public final class BindingViewHolder extends RouteItemViewHolder {

    public static final int DEFAULT_TYPE = 0;
    public final ut binding;

    public BindingViewHolder(ut binding) {
        super(binding.d());
        this.binding = binding;
    }
}
