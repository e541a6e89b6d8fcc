/*
 * Builds a practice-day row holder by checking seven child widgets of the item view in order. It
 * passes them, with the root cast to RelativeLayout, to a b_2 binding. The first widget that is
 * missing aborts construction with an exception naming its id.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class PracticeDayViewHolder extends RouteItemViewHolder {
    public final b_2 binding;

    public PracticeDayViewHolder(View view) {
        super(view);
        // i always holds the id of the widget currently being checked, so the error at the end
        // names the first one that was absent.
        int i = R.id.card_day;
        CardView cardView = (CardView) c_2.e(view, R.id.card_day);
        if (cardView != null) {
            i = R.id.iv_lock;
            ImageView imageView = (ImageView) c_2.e(view, R.id.iv_lock);
            if (imageView != null) {
                i = R.id.tv_content;
                TextView textView = (TextView) c_2.e(view, R.id.tv_content);
                if (textView != null) {
                    i = R.id.tv_day;
                    TextView textView2 = (TextView) c_2.e(view, R.id.tv_day);
                    if (textView2 != null) {
                        i = R.id.tv_evaluate;
                        TextView textView3 = (TextView) c_2.e(view, R.id.tv_evaluate);
                        if (textView3 != null) {
                            i = R.id.tv_practice;
                            TextView textView4 = (TextView) c_2.e(view, R.id.tv_practice);
                            if (textView4 != null) {
                                i = R.id.view_bottom;
                                // view_bottom is kept as a plain View, so no cast can fail for
                                // this lookup.
                                View bottomView = c_2.e(view, R.id.view_bottom);
                                if (bottomView != null) {
                                    // Arguments follow the lookup order with the root first; the
                                    // trailing 10 is passed as is.
                                    this.binding = new b_2((RelativeLayout) view, cardView, imageView, textView, textView2, textView3, textView4, bottomView, 10);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed null check; the message carries the resource name of the id
        // saved in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
