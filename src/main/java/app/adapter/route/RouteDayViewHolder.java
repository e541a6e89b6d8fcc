/*
 * Builds the route-day row holder by checking twelve child widgets of the item view in a fixed
 * order. It hands them, with the RelativeLayout root, to an ExamComponentFactory binding. Each
 * lookup is nested under the previous null check, so either every widget is present and binding is
 * set, or the constructor throws and names the first missing id. An item layout must contain the
 * practice and evaluate cards, the lock icon and the time row to be used with this holder.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ExamComponentFactory;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class RouteDayViewHolder extends RouteItemViewHolder {
    /**
     * Final and assigned only on the success path, so a constructed holder always has every one of
     * the twelve widgets bound.
     */
    public final ExamComponentFactory binding;

    public RouteDayViewHolder(View view) {
        super(view);
        // i is reassigned before every lookup so that, when the throw is reached, it names the
        // widget whose check failed.
        int i = R.id.btn_start;
        TextView textView = (TextView) c_2.e(view, R.id.btn_start);
        if (textView != null) {
            i = R.id.card_day;
            CardView cardView = (CardView) c_2.e(view, R.id.card_day);
            if (cardView != null) {
                i = R.id.iv_background;
                ImageView imageView = (ImageView) c_2.e(view, R.id.iv_background);
                if (imageView != null) {
                    i = R.id.iv_lock;
                    ImageView imageView2 = (ImageView) c_2.e(view, R.id.iv_lock);
                    if (imageView2 != null) {
                        i = R.id.layout_evaluate;
                        // layout_evaluate and layout_practice are read as CardView; if the layout
                        // declares them as another type, the cast throws ClassCastException
                        // instead of the missing-view error.
                        CardView cardView2 = (CardView) c_2.e(view, R.id.layout_evaluate);
                        if (cardView2 != null) {
                            i = R.id.layout_practice;
                            CardView cardView3 = (CardView) c_2.e(view, R.id.layout_practice);
                            if (cardView3 != null) {
                                i = R.id.layout_time;
                                LinearLayout linearLayout = (LinearLayout) c_2.e(view, R.id.layout_time);
                                if (linearLayout != null) {
                                    i = R.id.tv_content;
                                    TextView textView2 = (TextView) c_2.e(view, R.id.tv_content);
                                    if (textView2 != null) {
                                        i = R.id.tv_day;
                                        TextView textView3 = (TextView) c_2.e(view, R.id.tv_day);
                                        if (textView3 != null) {
                                            i = R.id.tv_evaluate;
                                            TextView textView4 = (TextView) c_2.e(view, R.id.tv_evaluate);
                                            if (textView4 != null) {
                                                i = R.id.tv_time;
                                                TextView textView5 = (TextView) c_2.e(view, R.id.tv_time);
                                                if (textView5 != null) {
                                                    i = R.id.tv_title;
                                                    TextView textView6 = (TextView) c_2.e(view, R.id.tv_title);
                                                    if (textView6 != null) {
                                                        // Arguments follow the lookup order with the root
                                                        // first. Swapping two of the same type, such as the
                                                        // TextViews, would still compile but would bind the
                                                        // wrong widgets.
                                                        this.binding = new ExamComponentFactory((RelativeLayout) view, textView, cardView, imageView, imageView2, cardView2, cardView3, linearLayout, textView2, textView3, textView4, textView5, textView6);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the twelve lookups returned null; the message uses the resource
        // name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
