/*
 * Builds an ExampleItemBinding for a row whose root is a LinearLayout, checking fr_people,
 * iv_people and view_hor through c_2.e in that order.
 */
package adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.listener.dispatch.RouteItemViewHolder;

import app.vocab.local.ExampleItemBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class PeopleSpeakViewHolder extends RouteItemViewHolder {
    public final ExampleItemBinding binding;

    public PeopleSpeakViewHolder(View view) {
        super(view);
        int i2 = R.id.fr_people;
        FrameLayout frameLayout = (FrameLayout) c_2.e(view, i2);
        if (frameLayout != null) {
            int i3 = R.id.iv_people;
            ImageView imageView = (ImageView) c_2.e(view, i3);
            if (imageView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                int i4 = R.id.view_hor;
                View e = c_2.e(view, i4);
                if (e != null) {
                    // The root LinearLayout is passed twice, in the first and fourth positions.
                    binding = new ExampleItemBinding(linearLayout, frameLayout, imageView, linearLayout, e);
                    return;
                }
                i2 = i4;
            } else {
                i2 = i3;
            }
        }
        // i2 ends up holding the first id whose lookup gave null, so the exception names that view
        // and later ids are never checked.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i2)));
    }
}
