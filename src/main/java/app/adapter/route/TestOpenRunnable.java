/*
 * Reacts to a double tap by asking the adapter's listener to open the row's test, through
 * onEvaluateClick with 3, position, flag and false. It acts only if the Detail carries a test with
 * a non-null id and the adapter currently has a listener; in all other cases the tap does nothing.
 */
package app.adapter.route;

import app.banner.events.DoubleTapListener;
import app.banner.events.ItemClickListener;
import app.route.DetailClickHandler;

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.route.Detail;

public final class TestOpenRunnable implements DoubleTapListener {
    public final Detail detail;
    public final DetailRouteAdapter host;
    public final boolean flag;
    public final int position;

    @Override
    public final void onDoubleTap() {
        ExamListJSONObject.Question test = this.detail.getTest();
        // A missing test or a null test id stops here, so rows without a test ignore the tap.
        if (test != null) {
            Number id = test.getId();
            if (id != null) {
                id.intValue();
                // Fetched from the adapter on every tap rather than at construction, so the
                // current listener, if any, receives the call.
                ItemClickListener clickListener = this.host.clickListener;
                if (clickListener != null) {
                    ((DetailClickHandler) clickListener).onEvaluateClick(3, this.position, this.flag, false);
                }
            }
        }
    }

    /**
     * Keeps the arguments unchanged; the detail is only read when the tap arrives.
     */
    public TestOpenRunnable(Detail detail, DetailRouteAdapter detailRouteAdapter, boolean flag, int position) {
        this.detail = detail;
        this.host = detailRouteAdapter;
        this.flag = flag;
        this.position = position;
    }
}
