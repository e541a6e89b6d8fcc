/*
 * Wraps a b_2 binding as a route view holder, using its b field, cast to LinearLayoutCompat, as
 * the item's root view.
 */
package adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.support.v4.media.b_2;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class KindViewHolder extends RouteItemViewHolder {
    public final b_2 binding;

    public KindViewHolder(b_2 fragmentGuideBinding) {
        super((LinearLayoutCompat) fragmentGuideBinding.b);
        this.binding = fragmentGuideBinding;
    }
}
