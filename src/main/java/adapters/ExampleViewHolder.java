/*
 * Row holder for a word's examples: the constructor gets six child views by id and wraps them with
 * the root in an ExplainLayoutBinding. ActionClickListener kind 1 later uses that binding to turn
 * the arrow, set the more label and swap the examples list. The root must be a RelativeLayout, or
 * the cast when building the binding throws ClassCastException.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import explain.ExplainLayoutBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class ExampleViewHolder extends RouteItemViewHolder {
    /**
     * Final and assigned only on the success path; every other path throws, so a constructed
     * holder never has a null binding.
     */
    public final ExplainLayoutBinding binding;

    public ExampleViewHolder(View view) {
        super(view);
        // Each required child view is looked up in turn; a missing one fails with its resource name.
        int i = R.id.iv_arrow_down;
        ImageView ivarrowdown = (ImageView) c_2.e(view, i);

        if (ivarrowdown != null) {
            i = R.id.linear_more;
            LinearLayout linearLayout = (LinearLayout) c_2.e(view, i);
            if (linearLayout != null) {
                i = R.id.rv_examples;
                RecyclerView recyclerView = (RecyclerView) c_2.e(view, i);
                if (recyclerView != null) {
                    i = R.id.tv_content;
                    TextView tv_content = (TextView) c_2.e(view, i);
                    if (tv_content != null) {
                        i = R.id.tv_more;
                        TextView tv_more = (TextView) c_2.e(view, i);
                        if (tv_more != null) {
                            i = R.id.view;
                            View view_bingding = c_2.e(view, i);
                            if (view_bingding != null) {
                                // tv_content and tv_more are both TextViews, so their argument
                                // order must match the binding constructor; a swap would still
                                // compile but bind the wrong views.
                                this.binding = new ExplainLayoutBinding((RelativeLayout) view, ivarrowdown, linearLayout, recyclerView, tv_content, tv_more, view_bingding, 10);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first missing view; for example, if rv_examples is absent the
        // message names rv_examples, and tv_content, tv_more and view are never checked.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
