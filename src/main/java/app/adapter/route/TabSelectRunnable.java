/*
 * Forwards a double tap on a route row to the adapter's click listener as an onEvaluateClick call,
 * with caseIndex choosing the first and last arguments. Cases 0 and 1 send 1 with true, and case 2
 * sends 1 with false. Case 3 and any other index send 2 with false, and position and flag are
 * always passed through unchanged.
 */
package app.adapter.route;

import app.banner.events.DoubleTapListener;
import app.banner.events.ItemClickListener;
import app.route.DetailClickHandler;

public final class TabSelectRunnable implements DoubleTapListener {
    /**
     * Set by the creator; cases 0 and 1 behave identically, as do case 3 and the default.
     */
    public final int caseIndex;
    public final DetailRouteAdapter host;
    public final boolean flag;
    public final int position;

    @Override
    public final void onDoubleTap() {
        // In every case nothing happens when the adapter has no listener. The listener is cast to
        // DetailClickHandler, so any other ItemClickListener implementation would throw
        // ClassCastException here.
        switch (this.caseIndex) {
            case 0:
                ItemClickListener clickListener = host.clickListener;
                if (clickListener != null) {
                    ((DetailClickHandler) clickListener).onEvaluateClick(1, position, flag, true);
                    return;
                }
                return;
            case 1:
                ItemClickListener clickListener2 = host.clickListener;
                if (clickListener2 != null) {
                    ((DetailClickHandler) clickListener2).onEvaluateClick(1, position, flag, true);
                    return;
                }
                return;
            case 2:
                ItemClickListener clickListener3 = host.clickListener;
                if (clickListener3 != null) {
                    ((DetailClickHandler) clickListener3).onEvaluateClick(1, position, flag, false);
                    return;
                }
                return;
            case 3:
                ItemClickListener clickListener4 = host.clickListener;
                if (clickListener4 != null) {
                    ((DetailClickHandler) clickListener4).onEvaluateClick(2, position, flag, false);
                    return;
                }
                return;
            default:
                ItemClickListener clickListener5 = host.clickListener;
                if (clickListener5 != null) {
                    ((DetailClickHandler) clickListener5).onEvaluateClick(2, position, flag, false);
                    return;
                }
                return;
        }
    }

    /**
     * The parameter order differs from the field order, with caseIndex last, so callers must pass
     * the case number as the fourth argument.
     */
    public TabSelectRunnable(DetailRouteAdapter detailRouteAdapter, boolean flag, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = detailRouteAdapter;
        this.flag = flag;
        this.position = position;
    }
}
