/*
 * Base RecyclerView adapter for a spinner's drop-down list of strings. It can hide one entry, the
 * one at skipIndex, by shifting later positions up. Binding and view-holder creation cast this to
 * SpinnerAdapter, which supplies the style type, the dark flag and the listener. Each holder
 * receives both the text and its index in items, so a tap reports the underlying index rather than
 * the row position.
 */
package app.spinner;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSpinnerBinding;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;


import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public abstract class BaseSpinnerAdapter extends RouteAdapter {
    /**
     * -1 means no item is skipped.
     */
    public int skipIndex = -1;
    public boolean includeLast;

    public ArrayList<String> items = new ArrayList<>();

    // The skipped item is left out of the count unless includeLast is set
    @Override
    public final int getItemCount() {
        // Without includeLast one row fewer than items is shown: the skipped item, or the last
        // item when skipIndex is -1.
        return includeLast ? items.size() : items.size() - 1;
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int position) {
        if(holder instanceof SpinnerViewHolder) {
            SpinnerAdapter adapter = (SpinnerAdapter) this;
            SpinnerViewHolder vh = (SpinnerViewHolder) holder;

            // Type 1 draws bold 13sp text.
            if(adapter.type == 1) {
                vh.textView.setTypeface(vh.textView.getTypeface(), Typeface.BOLD);
                vh.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }

            // Positions at or past the skipped index shift by one
            String item = position >= skipIndex && skipIndex != -1 ? items.get(position+1) : items.get(position);
            // Example: items A, B, C, D with skipIndex 1 show A, C, D at rows 0, 1, 2, recorded as
            // indexes 0, 2, 3.
            int p = position >= skipIndex && skipIndex != -1 ? position+1 : position;
            vh.item = item;
            vh.textView.setText(item);
            vh.position = p;

            if(!adapter.dark) ((TextView) vh.binding.tvSpinner).setTextColor(ContextCompat.getColor(vh.binding.getRoot().getContext(), R.color.colorTextBlack));
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        SpinnerAdapter adapter = (SpinnerAdapter)this;
        View view = TextFormatter.inflate(parent, R.layout.item_spinner, parent, false);
        TextView tvSpinner = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_spinner);
        if (tvSpinner == null) {
            // Creation fails if the item_spinner layout lacks tv_spinner, and the message names
            // the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_spinner)));
        }
        ItemSpinnerBinding b = new ItemSpinnerBinding((FrameLayout) view, tvSpinner, 9);
        return new SpinnerViewHolder(b, adapter.listener);
    }

    /**
     * Replaces the contents in place, keeps skipIndex and includeLast, and redraws every row.
     */
    public final void replaceItems(ArrayList<String> array) {
        items.clear();
        items.addAll(array);
        notifyDataSetChanged();
    }
}
