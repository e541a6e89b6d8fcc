/*
 * One click listener class serves three behaviours chosen by type, keeping its arguments in
 * untyped fields that each branch casts back. Types 0 and 1 come from the first constructor; they
 * run a click animation on the start button or the detail card and hand a test-opening runnable
 * the detail, adapter, flag and value. The second constructor fixes type 2, which shows or hides a
 * text view based on flag and value and may start an animated ItemSelectDismissCallback with code
 * 12. The constructor used decides what the fields hold, so its type must match the branch that
 * reads them.
 */
package app.adapter.route;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.banner.events.IdCallback;
import app.language.ItemSelectDismissCallback;
import app.tasks.ActionDialog;
import app.ui.binding.DownloadViews;
import animation.ViewAnimator;

import com.belmevex.migiitoeic.model.route.Detail;

public final class RouteClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Any value other than 0 or 1 runs the default branch, which
     * expects the second constructor's fields.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object owner;
    public final boolean flag;
    public final int value;

    public RouteClickListener(DownloadViews downloadViews, Detail detail, DetailRouteAdapter detailRouteAdapter, boolean flag, int value, int type) {
        this.type = type;
        this.target = downloadViews;
        this.payload = detail;
        this.owner = detailRouteAdapter;
        this.flag = flag;
        this.value = value;
    }

    public RouteClickListener(boolean flag, int value, TextView textView, ActionDialog actionDialog, IdCallback idCallback) {
        this.type = 2;
        this.flag = flag;
        this.value = value;
        this.target = textView;
        this.payload = actionDialog;
        this.owner = idCallback;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 animates the start button with 0.96 through `TestOpenRunnable`. Type 1 animates
        // the detail card with 0.99 through `TestOpenAltRunnable`.
        switch (this.type) {
            case 0:
                DownloadViews downloadViews = (DownloadViews) this.target;
                Detail detail = (Detail) this.payload;
                DetailRouteAdapter detailRouteAdapter = (DetailRouteAdapter) this.owner;
                TextView textView = (TextView) downloadViews.startButton;
                ViewAnimator.animateClick(textView, new TestOpenRunnable(detail, detailRouteAdapter, this.flag, this.value), 0.96f);
                return;
            case 1:
                DownloadViews downloadViews2 = (DownloadViews) this.target;
                Detail detail2 = (Detail) this.payload;
                DetailRouteAdapter detailRouteAdapter2 = (DetailRouteAdapter) this.owner;
                CardView cardView = (CardView) downloadViews2.detailCard;
                ViewAnimator.animateClick(cardView, new TestOpenAltRunnable(detail2, detailRouteAdapter2, this.flag, this.value), 0.99f);
                return;
            default:
                // The type 2 branch: value decides visibility first, and flag only matters when
                // value is positive.
                TextView textView2 = (TextView) this.target;
                ActionDialog actionDialog = (ActionDialog) this.payload;
                IdCallback idCallback = (IdCallback) this.owner;
                boolean z = this.flag;
                int i7 = this.value;
                // Example: flag true and value 3 hide the text and animate the clicked view itself
                // with 0.96 before the callback. Flag false and value 3 show the text. Value 0 or
                // less hides it whatever flag is.
                if (z && i7 > 0) {
                    textView2.setVisibility(View.GONE);
                    ViewAnimator.animateClick(view, new ItemSelectDismissCallback(actionDialog, idCallback, 12), 0.96f);
                    return;
                } else if (i7 <= 0) {
                    textView2.setVisibility(View.GONE);
                    return;
                } else {
                    textView2.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
