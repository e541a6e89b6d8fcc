/*
 * Holds the views of one day-pass card. The root is cast to CardView, three child ids are resolved
 * one after another, and the results are wrapped in an ExampleItemBinding.
 */
package app.adapter.route;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener.dispatch.RouteItemViewHolder;
import app.vocab.local.ExampleItemBinding;

import com.belmevex.migiitoeic.R;

public final class DayPassViewHolder extends RouteItemViewHolder {
    public final ExampleItemBinding binding;

    public DayPassViewHolder(View itemView) {
        super(itemView);
        CardView card = (CardView) itemView;
        // Holds the last id tried, so when a lookup returns null the labeled block is left and the
        // exception names that id.
        int id;
        // look up every child view, stopping at the first missing id
        missingId:
        {
            id = R.id.iv_tick;
            ImageView ivTick = (ImageView) com.bumptech.glide.c_2.e(itemView, id);
            if (ivTick == null) break missingId;
            id = R.id.tv_day;
            TextView tvDay = (TextView) com.bumptech.glide.c_2.e(itemView, id);
            if (tvDay == null) break missingId;
            id = R.id.tv_score;
            TextView tvScore = (TextView) com.bumptech.glide.c_2.e(itemView, id);
            if (tvScore == null) break missingId;
            // The card is passed twice, once as the root and once as the card view.
            binding = new ExampleItemBinding(card, card, ivTick, tvDay, tvScore);
            return;
        }
        // Example: if the tv_day lookup returns null, tv_score is never tried and the message ends
        // with tv_day's full resource name.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
