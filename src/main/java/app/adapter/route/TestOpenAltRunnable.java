/*
 * Handles a double tap on a row's test by calling the adapter listener's onEvaluateClick with 3,
 * the row position, flag and false. The call is made only when the Detail has a test with a
 * non-null id and the adapter has a listener. Otherwise the tap is ignored.
 */
package app.adapter.route;

import app.banner.events.DoubleTapListener;
import app.banner.events.ItemClickListener;
import app.route.DetailClickHandler;

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject;
import com.belmevex.migiitoeic.model.route.Detail;

public final class TestOpenAltRunnable implements DoubleTapListener {
    public final Detail detail;
    public final DetailRouteAdapter host;
    public final boolean flag;
    public final int position;

    @Override
    public final void onDoubleTap() {
        ExamListJSONObject.Question test = this.detail.getTest();
        // A Detail without a test, or a test whose id is null, ends the handler without any call.
        if (test != null) {
            Number id = test.getId();
            if (id != null) {
                id.intValue();
                // The listener is read from the adapter at tap time, so one set on the adapter
                // after this object was created is still used.
                ItemClickListener clickListener = this.host.clickListener;
                if (clickListener != null) {
                    ((DetailClickHandler) clickListener).onEvaluateClick(3, this.position, this.flag, false);
                }
            }
        }
    }

    /**
     * Stores the detail, adapter, flag and position exactly as given; none is checked for null
     * here.
     */
    public TestOpenAltRunnable(Detail detail, DetailRouteAdapter detailRouteAdapter, boolean flag, int position) {
        this.detail = detail;
        this.host = detailRouteAdapter;
        this.flag = flag;
        this.position = position;
    }
}
