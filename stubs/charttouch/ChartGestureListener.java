// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package charttouch;

import android.view.GestureDetector;

public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ChartTouchHandler handler;

    public ChartGestureListener(ChartTouchHandler handler) {
        this.handler = handler;
    }
}
