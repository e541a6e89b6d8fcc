/*
 * Hands the LinearLayoutCompat held in a ResourceHolder's source to RouteItemViewHolder as its
 * root and keeps the holder in resource.
 */
package app.widget.compat;

import app.listener.dispatch.RouteItemViewHolder;

import androidx.appcompat.widget.LinearLayoutCompat;

import question.cache.ResourceHolder;

public final class CompatLayoutView extends RouteItemViewHolder {
    public static final int ZERO = 0;

    public final ResourceHolder resource;

    /**
     * Throws ClassCastException when source is not a LinearLayoutCompat.
     */
    public CompatLayoutView(ResourceHolder resourceHolder) {
        // Every binding kind has a LinearLayoutCompat as its root.
        super((LinearLayoutCompat) resourceHolder.source);
        this.resource = resourceHolder;
    }
}
