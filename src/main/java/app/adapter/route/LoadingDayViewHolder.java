/*
 * Builds a row holder for the route list by finding nine child widgets inside the item view and
 * storing them in a DownloadViews binding. The lookups run in a fixed order, and each one is
 * nested inside the previous null check. The constructor therefore either fills every binding
 * field or throws, so it never leaves a partly filled binding. The item view itself must be a
 * RelativeLayout, because it is cast to one to become the binding's root.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.DownloadViews;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class LoadingDayViewHolder extends RouteItemViewHolder {
    /**
     * Assigned once, and only after all nine lookups succeed, so code reading its fields can rely
     * on every widget found here being present.
     */
    public final DownloadViews binding;

    public LoadingDayViewHolder(View view) {
        super(view);
        // i is set to the id being tried before each lookup, so when a check fails the throw at
        // the end reports exactly that id; updating it after the lookup would report the wrong
        // one.
        int i = R.id.btn_start;
        TextView textView = (TextView) c_2.e(view, R.id.btn_start);
        if (textView != null) {
            i = R.id.card_background;
            CardView cardView = (CardView) c_2.e(view, R.id.card_background);
            if (cardView != null) {
                i = R.id.card_day;
                CardView cardView2 = (CardView) c_2.e(view, R.id.card_day);
                if (cardView2 != null) {
                    i = R.id.iv_background;
                    ImageView imageView = (ImageView) c_2.e(view, R.id.iv_background);
                    if (imageView != null) {
                        i = R.id.layout_time;
                        LinearLayout linearLayout = (LinearLayout) c_2.e(view, R.id.layout_time);
                        if (linearLayout != null) {
                            i = R.id.pb_load;
                            ProgressBar progressBar = (ProgressBar) c_2.e(view, R.id.pb_load);
                            if (progressBar != null) {
                                i = R.id.tv_day;
                                TextView textView2 = (TextView) c_2.e(view, R.id.tv_day);
                                if (textView2 != null) {
                                    i = R.id.tv_time;
                                    TextView textView3 = (TextView) c_2.e(view, R.id.tv_time);
                                    if (textView3 != null) {
                                        i = R.id.tv_title;
                                        TextView textView4 = (TextView) c_2.e(view, R.id.tv_title);
                                        if (textView4 != null) {
                                            // The item view itself is cast here, so a layout whose
                                            // root is not a RelativeLayout fails with
                                            // ClassCastException rather than the
                                            // NullPointerException below.
                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                            DownloadViews downloadViews = new DownloadViews();
                                            downloadViews.rootLayout = relativeLayout;
                                            downloadViews.startButton = textView;
                                            downloadViews.detailCard = cardView;
                                            downloadViews.dayCard = cardView2;
                                            downloadViews.ivBackground = imageView;
                                            downloadViews.timeLayout = linearLayout;
                                            downloadViews.loadingBar = progressBar;
                                            downloadViews.dayText = textView2;
                                            downloadViews.testTime = textView3;
                                            downloadViews.testLabel = textView4;
                                            this.binding = downloadViews;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null; getResourceName turns the saved id into its
        // resource name, so a missing pb_load yields a message naming pb_load rather than a bare
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
