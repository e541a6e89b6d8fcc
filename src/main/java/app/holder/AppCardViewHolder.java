/*
 * Builds an ItemAppOtherBinding for the item view from the card, avatar image and app name views,
 * fetched in that order through c_2.e, and throws naming the first one that comes back null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener.dispatch.RouteItemViewHolder;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.databinding.ItemAppOtherBinding;

public final class AppCardViewHolder extends RouteItemViewHolder {
    public final ItemAppOtherBinding binding;

    public AppCardViewHolder(View view) {
        super(view);
        // The root must be a RelativeLayout; any other type fails this cast with
        // ClassCastException before the lookups.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i tracks the ID being fetched, so the exception at the end names the first missing view
        // rather than the last one tried.
        int i = R.id.card_image;
        CardView cardView = (CardView) c_2.e(view, R.id.card_image);
        if (cardView != null) {
            i = R.id.img_avt;
            ImageView imageView = (ImageView) c_2.e(view, R.id.img_avt);
            if (imageView != null) {
                i = R.id.txt_appname;
                TextView textView = (TextView) c_2.e(view, R.id.txt_appname);
                if (textView != null) {
                    this.binding = new ItemAppOtherBinding(relativeLayout, cardView, imageView, textView);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
