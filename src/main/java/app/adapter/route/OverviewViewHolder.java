/*
 * Holds one route overview row, creating its ScreenBinding a single time in the constructor for
 * the adapter to reuse on each bind.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ScreenBinding;

import android.view.View;

public final class OverviewViewHolder extends RouteItemViewHolder {
    public final ScreenBinding binding;

    public OverviewViewHolder(View itemView) {
        super(itemView);
        ScreenBinding bind = ScreenBinding.bind(itemView);
        this.binding = bind;
    }
}
