/*
 * Looks up the four views of an example row and keeps them together as an ExampleItemBinding, so
 * ExampleAdapter reaches them without further lookups. The lookups run as a nested chain. The
 * first one that comes back null stops the chain and makes the constructor throw a
 * NullPointerException naming that view's resource. The root view is cast to RelativeLayout for
 * the binding, so the layout's root must be one.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.vocab.local.ExampleItemBinding;

import com.belmevex.migiitoeic.R;

public final class ExampleViewHolder2 extends RouteItemViewHolder {
    public final ExampleItemBinding binding;

    public ExampleViewHolder2(View view) {
        super(view);
        // id is set before each lookup, so the message at the end names the first view that came
        // back null.
        int id = R.id.iv_speak_example;
        ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(view, id);
        if (imageView != null) {
            id = R.id.linear_1;
            LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.e(view, id);
            if (linearLayout != null) {
                id = R.id.tv_e;
                TextView textView = (TextView) com.bumptech.glide.c_2.e(view, id);
                if (textView != null) {
                    id = R.id.tv_v;
                    TextView textView2 = (TextView) com.bumptech.glide.c_2.e(view, id);
                    if (textView2 != null) {
                        this.binding = new ExampleItemBinding(
                                (RelativeLayout) view, imageView, linearLayout, textView, textView2);
                            return;
                        }
                    }
                }
            }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
