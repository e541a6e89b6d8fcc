/*
 * Builds the TabSessionBuilder binding for a sentence row with a LinearLayout root, checking
 * iv_speak, linear_option, tv_en and tv_sub through c_2.e in that order.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.dispatch.RouteItemViewHolder;
import app.torvotix.TabSessionBuilder;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class SpeakOptionViewHolder extends RouteItemViewHolder {
    public final TabSessionBuilder binding;

    public SpeakOptionViewHolder(View view) {
        super(view);
        int i2 = R.id.iv_speak;
        ImageView imageView = (ImageView) c_2.e(view, i2);
        if (imageView != null) {
            int i3 = R.id.linear_option;
            LinearLayout linearLayout = (LinearLayout) c_2.e(view, i3);
            if (linearLayout != null) {
                // i2 is set to tv_en before its lookup, so a null there needs no reassignment
                // before the throw.
                i2 = R.id.tv_en;
                TextView textView = (TextView) c_2.e(view, i2);
                if (textView != null) {
                    int i4 = R.id.tv_sub;
                    TextView textView2 = (TextView) c_2.e(view, i4);
                    if (textView2 != null) {
                        binding = new TabSessionBuilder((LinearLayout) view, imageView,
                                linearLayout, textView, textView2, 7);
                        return;
                    } else {
                        i2 = i4;
                    }
                }
            } else {
                i2 = i3;
            }
        }
        // i2 holds the first id whose lookup gave null, which the exception names; ids after it
        // are not checked.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i2)));
    }
}
