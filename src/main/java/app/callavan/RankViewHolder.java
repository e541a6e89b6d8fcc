/*
 * View holder for a ranking row. At construction it resolves eight child views by resource id
 * through com.bumptech.glide.c_2.e and collects them, together with the root, into one
 * DownloadViews. Lookups run in a fixed order, and any lookup that returns null stops construction
 * with an exception. Callers never see a holder with missing views.
 */
package app.callavan;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.DownloadViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;

public final class RankViewHolder extends RouteItemViewHolder {
    public final DownloadViews binding;

    public RankViewHolder(View itemView) {
        super(itemView);
        // id is updated before each lookup, so when one returns null the exception below names the
        // failing id.
        int id;
        id = R.id.iv_rank;
        ImageView imageView = (ImageView) com.bumptech.glide.c_2.e(itemView, id);
        if (imageView != null) {
            // The item view itself is cast to RelativeLayout, so the layout root must be one. It
            // fills both rootView and layoutRoot.
            RelativeLayout relativeLayout = (RelativeLayout) itemView;
            id = R.id.relative_stt;
            RelativeLayout relativeLayout2 = (RelativeLayout) com.bumptech.glide.c_2.e(itemView, id);
            if (relativeLayout2 != null) {
                id = R.id.tv_line;
                TextView textView = (TextView) com.bumptech.glide.c_2.e(itemView, id);
                if (textView != null) {
                    id = R.id.tv_name;
                    TextView textView2 = (TextView) com.bumptech.glide.c_2.e(itemView, id);
                    if (textView2 != null) {
                        id = R.id.tv_point;
                        TextView textView3 = (TextView) com.bumptech.glide.c_2.e(itemView, id);
                        if (textView3 != null) {
                            id = R.id.tv_point_2;
                            TextView textView4 = (TextView) com.bumptech.glide.c_2.e(itemView, id);
                            if (textView4 != null) {
                                id = R.id.tv_stt;
                                TextView textView5 = (TextView) com.bumptech.glide.c_2.e(itemView, id);
                                if (textView5 != null) {
                                    id = R.id.tv_time;
                                    TextView textView6 = (TextView) com.bumptech.glide.c_2.e(itemView, id);
                                    if (textView6 != null) {
                                        // Field names do not follow the ids: tv_line is stored as
                                        // tvNamePlaceholder, tv_point_2 as tvPointPlaceholder and
                                        // tv_stt as tvRank.
                                        DownloadViews views = new DownloadViews();
                                        views.rootView = relativeLayout;
                                        views.ivRank = imageView;
                                        views.layoutRoot = relativeLayout;
                                        views.relativeStt = relativeLayout2;
                                        views.tvNamePlaceholder = textView;
                                        views.tvName = textView2;
                                        views.tvPoint = textView3;
                                        views.tvPointPlaceholder = textView4;
                                        views.tvRank = textView5;
                                        views.tvTime = textView6;
                                        this.binding = views;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The numeric id is turned into its resource name
        // so the message says which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }
}
