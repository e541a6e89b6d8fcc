/*
 * Holds the views of one day row. The constructor looks up the card, the day text and the target
 * text by ID in the given row view, and wraps them with the root, cast to LinearLayout, in an
 * ApiClient kept as binding. The lookups run in order and stop at the first null result.
 */
package app.adapter.route;

import app.network.ApiClient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

public final class DayViewHolder extends app.listener.dispatch.RouteItemViewHolder {
    public final ApiClient binding;

    public DayViewHolder(View view) {
        super(view);
        // i always holds the ID being checked, so the exception names the first lookup that gave
        // null; a null tv_day result reports tv_day, not tv_target.
        int i = R.id.card_day;
        CardView dayCardView = (CardView) com.bumptech.glide.c_2.e(view, R.id.card_day);
        if (dayCardView != null) {
            i = R.id.tv_day;
            TextView dayTextView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_day);
            if (dayTextView != null) {
                i = R.id.tv_target;
                TextView targetTextView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_target);
                if (targetTextView != null) {
                    binding = new ApiClient((LinearLayout) view, dayCardView, dayTextView, targetTextView);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
