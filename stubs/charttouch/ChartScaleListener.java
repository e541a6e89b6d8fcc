// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package charttouch;

import android.view.ScaleGestureDetector;

public class ChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
}
