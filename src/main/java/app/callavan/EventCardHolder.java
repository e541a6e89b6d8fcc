/*
 * View holder for an event card that looks up its required child views once and keeps them in an
 * EventCardBinding. The lookups are nested, so the first missing view ends the chain. i always
 * holds the ID being checked, so the thrown NullPointerException names that view.
 */
package app.callavan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.EventCardBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class EventCardHolder extends RouteItemViewHolder {
    public final EventCardBinding binding;

    public EventCardHolder(View view) {
        super(view);
        int i = R.id.card_view;
        CardView cardView = (CardView) c_2.e(view, R.id.card_view);
        if (cardView != null) {
            i = R.id.iv_background;
            ImageView ivBackground = (ImageView) c_2.e(view, R.id.iv_background);
            if (ivBackground != null) {
                i = R.id.linear_3;
                // linear_3 must be present, though it is not kept in the binding.
                if (((LinearLayout) c_2.e(view, R.id.linear_3)) != null) {
                    i = R.id.tv_info_ques;
                    TextView tvInfoQues = (TextView) c_2.e(view, R.id.tv_info_ques);
                    if (tvInfoQues != null) {
                        i = R.id.tv_info_time;
                        TextView tvInfoTime = (TextView) c_2.e(view, R.id.tv_info_time);
                        if (tvInfoTime != null) {
                            i = R.id.tv_name_his;
                            TextView tvNameHis = (TextView) c_2.e(view, R.id.tv_name_his);
                            if (tvNameHis != null) {
                                CardView root = (CardView) view;
                                this.binding = new EventCardBinding(cardView, ivBackground, tvInfoQues, tvInfoTime, tvNameHis);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, for example tv_info_time when every earlier
        // lookup succeeded; i then still holds that view's ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
