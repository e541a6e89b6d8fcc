/*
 * Builds the binding for a practice route card and styles its circular progress bar. The root view
 * must be a CardView, and the progress bar, kind, percent and score views are all required. If a
 * lookup by id yields null, the constructor throws a NullPointerException naming that id. Once all
 * four are found, the bar gets a progress width of 10 and separate red, yellow and green colors
 * for low, mid and high progress.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.touch.IntroduceRouteOneBinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;

import compat.ContextColors;

public final class RouteProgressViewHolder extends RouteItemViewHolder {
    public final IntroduceRouteOneBinding binding;

    public RouteProgressViewHolder(View itemView) {
        super(itemView);
        CardView cardView = (CardView) itemView;
        // i always holds the id being looked up, so the thrown message names the view that was
        // missing.
        int i = R.id.pb_process;
        CircularProgressBar progressBar = (CircularProgressBar) c_2.e(itemView, i);
        if (progressBar != null) {
            i = R.id.tv_kind;
            TextView textView = (TextView) c_2.e(itemView, i);
            if (textView != null) {
                i = R.id.tv_percent;
                TextView textView2 = (TextView) c_2.e(itemView, i);
                if (textView2 != null) {
                    i = R.id.tv_score;
                    TextView textView3 = (TextView) c_2.e(itemView, i);
                    if (textView3 != null) {
                        this.binding = new IntroduceRouteOneBinding(cardView, cardView, progressBar, textView, textView2, textView3, 13);
                        progressBar.setProgressWidth(10);
                        progressBar.singleColor = false;
                        // Redraw after leaving single-color mode; a second invalidate follows the
                        // color change so the final drawing uses the new colors.
                        progressBar.invalidate();
                        int lowColor = ContextColors.getColor(progressBar.getContext(), R.color.colorRed);
                        int midColor = ContextColors.getColor(progressBar.getContext(), R.color.colorYellow);
                        int highColor = ContextColors.getColor(progressBar.getContext(), R.color.colorGreen);
                        progressBar.lowColor = lowColor;
                        progressBar.midColor = midColor;
                        progressBar.highColor = highColor;
                        progressBar.invalidate();
                        return;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
