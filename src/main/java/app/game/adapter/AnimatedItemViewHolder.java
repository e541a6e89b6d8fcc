/*
 * Builds the view binding for an animated list row from a CardView root and its tv_item text view,
 * then starts the row's entry animation.
 */
package app.game.adapter;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import common.ImageViewBinding;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;

public final class AnimatedItemViewHolder extends RouteItemViewHolder {
    public final ImageViewBinding binding;

    public AnimatedItemViewHolder(View view) {
        super(view);
        View view2 = (CardView) view;
        TextView textView = (TextView) com.bumptech.glide.c_2.e(view, R.id.tv_item);
        // A layout without tv_item fails here, with the resource name in the message, rather than
        // later on a null text view.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_item)));
        }
        this.binding = new ImageViewBinding((CardView) view2, 8, textView);
        // The animation starts in the constructor, so it plays once for each holder created, not
        // each time a recycled row is bound again.
        Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.add_item_alpha_tran);
        ij1.h(loadAnimation);
        view.startAnimation(loadAnimation);
    }
}
