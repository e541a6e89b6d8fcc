/*
 * Holds one answer-choose row and binds its child views through ScreenBinding once at
 * construction, so every bind reuses those references.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ScreenBinding;

import android.view.View;

public final class AnswerChooseViewHolder extends RouteItemViewHolder {
    public final ScreenBinding binding;

    public AnswerChooseViewHolder(View itemView) {
        super(itemView);
        ScreenBinding bind = ScreenBinding.bind(itemView);
        this.binding = bind;
    }
}
