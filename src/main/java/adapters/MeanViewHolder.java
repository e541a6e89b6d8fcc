/*
 * Row holder for a word's meanings: the constructor gets five child views by id and wraps them
 * with the root in an IntroduceRouteOneBinding. ActionClickListener kind 0 later uses that binding
 * to turn the arrow, set the more label and swap the meanings list. The root must be a
 * LinearLayout, or the cast when building the binding throws ClassCastException.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.touch.IntroduceRouteOneBinding;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class MeanViewHolder extends RouteItemViewHolder {
    public final IntroduceRouteOneBinding binding;

    public MeanViewHolder(View view) {
        super(view);
        // Each required child view is looked up in turn; a missing one fails with its resource name.
        int i_arrow = R.id.iv_arrow_down;
        ImageView ivarrowdown = (ImageView) c_2.e(view, i_arrow);

        if (ivarrowdown != null) {
            i_arrow = R.id.linear_more;
            LinearLayout linearLayout = (LinearLayout) c_2.e(view, i_arrow);
            if (linearLayout != null) {
                i_arrow = R.id.rv_content;
                RecyclerView recyclerView = (RecyclerView) c_2.e(view, i_arrow);
                if (recyclerView != null) {
                    i_arrow = R.id.tv_more;
                    TextView tv_more = (TextView) c_2.e(view, i_arrow);
                    if (tv_more != null) {
                        i_arrow = R.id.tv_title;
                        TextView tv_title = (TextView) c_2.e(view, i_arrow);
                        if (tv_title != null) {
                            // tv_more and tv_title are both TextViews, so swapping their argument
                            // order would still compile but bind the wrong views.
                            this.binding = new IntroduceRouteOneBinding((LinearLayout) view, ivarrowdown, linearLayout, recyclerView, tv_more, tv_title, 14);
                            return;
                        }
                    }
                }
            }
        }
        // i_arrow ends up holding the id of the first lookup that failed; for example, if
        // rv_content is absent the message names rv_content, and tv_more and tv_title are never
        // looked up.
        String resourceName = view.getResources().getResourceName(i_arrow);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
