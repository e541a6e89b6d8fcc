/*
 * Keeps an item vocabulary binding for a list row and passes the binding's cardRoot view to
 * RouteItemViewHolder as the row's root.
 */
package app.theory.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import androidx.cardview.widget.CardView;

public final class CardViewHolder extends RouteItemViewHolder {
    public final app.ui.binding.ItemTheoryVocabBinding binding;

    public CardViewHolder(app.ui.binding.ItemTheoryVocabBinding downloadManager) {
        super(downloadManager.cardRoot);
        this.binding = downloadManager;
    }
}
