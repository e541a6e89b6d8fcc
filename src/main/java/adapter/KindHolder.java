/*
 * Holds the MultiHolder binding for an item_kind heading row, and uses its primary view, cast to
 * FrameLayout, as the item view.
 */
package adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.widget.FrameLayout;

import app.holder2.MultiHolder;

public final class KindHolder extends RouteItemViewHolder {

  public final MultiHolder binding;

  public KindHolder(MultiHolder binding) {
    super((FrameLayout) binding.primary);
    this.binding = binding;
  }
}
