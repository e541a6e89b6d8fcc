/*
 * Click handler for rows of a route overview list: a tap reports a code and the row position to
 * the adapter's listener through onRangeChanged, with actionType choosing the code.
 */
package app.adapter.route;

import android.view.View;

import app.banner.events.RouteProcessListener;
import dispatch.CallbackDispatcher;

import com.google.android.gms.internal.ads.ij1;

public final class RouteClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final RouteOverviewAdapter adapter;
    /**
     * Position fixed when the listener is made; it is not re-read from the view at click time.
     */
    public final int position;

    public RouteClickListener2(RouteOverviewAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        RouteOverviewAdapter routeOverviewAdapter = this.adapter;
        // actionType 0 sends code 5 and any other value sends code 6, each with the stored
        // position.
        switch (this.actionType) {
            case 0: {
                ij1.l("this$0", routeOverviewAdapter);
                RouteProcessListener routeProcessListener = routeOverviewAdapter.listener;
                // With no listener on the adapter, the click does nothing.
                if (routeProcessListener != null) {
                    ((CallbackDispatcher) routeProcessListener).onRangeChanged(Integer.valueOf(5), Integer.valueOf(this.position));
                }
                return;
            }
            default: {
                ij1.l("this$0", routeOverviewAdapter);
                RouteProcessListener routeProcessListener = routeOverviewAdapter.listener;
                if (routeProcessListener != null) {
                    ((CallbackDispatcher) routeProcessListener).onRangeChanged(Integer.valueOf(6), Integer.valueOf(this.position));
                }
                return;
            }
        }
    }
}
