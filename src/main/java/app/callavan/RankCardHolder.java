/*
 * Looks up the card row's child views by id in a fixed order and builds the binding from them.
 * Construction fails if the layout lacks any of these views.
 */
package app.callavan;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import android.support.v4.media.b_2;

import com.belmevex.migiitoeic.R;
import com.bumptech.glide.c_2;

public final class RankCardHolder extends RouteItemViewHolder {
    public final b_2 binding;

    public RankCardHolder(View rootView) {
        super(rootView);
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that id.
        int i = R.id.card_bg;
        CardView cardView = (CardView) c_2.e(rootView, i);
        if (cardView != null) {
            i = R.id.iv_rank;
            ImageView appCompatImageView = (ImageView) c_2.e(rootView, i);
            if (appCompatImageView != null) {
                // The root view itself is cast rather than looked up, so the layout's root must be
                // a RelativeLayout. It is passed to the binding twice.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                i = R.id.relative_stt;
                RelativeLayout relativeLayout2 = (RelativeLayout) c_2.e(rootView, i);
                if (relativeLayout2 != null) {
                    i = R.id.tv_name;
                    TextView textView = (TextView) c_2.e(rootView, i);
                    if (textView != null) {
                        i = R.id.tv_point;
                        TextView textView2 = (TextView) c_2.e(rootView, i);
                        if (textView2 != null) {
                            i = R.id.tv_stt;
                            TextView textView3 = (TextView) c_2.e(rootView, i);
                            if (textView3 != null) {
                                this.binding = new b_2(relativeLayout, cardView, appCompatImageView, relativeLayout, relativeLayout2, textView, textView2, textView3, 11);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of the
        // first missing id.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
