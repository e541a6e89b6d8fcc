/*
 * Binds a test route card and requires a CardView root plus the sheet image, kind text and score
 * text. A missing view throws a NullPointerException naming its id, which is tracked in i. The
 * sheet image is only checked for presence and is not passed to the binding, which is built from
 * the card, passed twice, and the two text views.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ItemTestProcessBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class TestProcessViewHolder extends RouteItemViewHolder {
    public final ItemTestProcessBinding binding;

    public TestProcessViewHolder(View itemView) {
        super(itemView);
        CardView cardView = (CardView) itemView;
        int i = R.id.iv_sheet;
        if (((ImageView) c_2.e(itemView, i)) != null) {
            i = R.id.tv_kind;
            TextView textView = (TextView) c_2.e(itemView, i);
            if (textView != null) {
                i = R.id.tv_score;
                TextView textView2 = (TextView) c_2.e(itemView, i);
                if (textView2 != null) {
                    this.binding = new ItemTestProcessBinding(cardView, cardView, textView, textView2);
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
