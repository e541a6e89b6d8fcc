/*
 * Holds one spinner row's text view and registers itself as its click listener. On a tap it
 * reports to the SpinnerListener the item and index last bound by BaseSpinnerAdapter.
 */
package app.spinner;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.TextView;

import app.binding.ItemSpinnerBinding;

public final class SpinnerViewHolder extends RouteItemViewHolder implements View.OnClickListener {
    public final ItemSpinnerBinding binding;
    public final TextView textView;
    public final SpinnerListener listener;
    public String item;
    public int position;

    public SpinnerViewHolder(ItemSpinnerBinding binding, SpinnerListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        textView = (TextView) this.binding.tvSpinner;
        this.textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The item text is passed as both item and source.
        listener.onItemSelected(position, item, item);
    }
}
