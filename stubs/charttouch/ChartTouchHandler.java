// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package charttouch;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import chartmodel.SelectedValue;

/** The chart's touch settings; the score chart only shows values, it takes no touch. */
public class ChartTouchHandler {
    public boolean valueOnTouchEnabled;
    public boolean valueOnDragEnabled;
    public boolean valueDnTEnabled;
    public SelectedValue dragStartCallback;
    public SelectedValue doubleTapCallback;
    public SelectedValue flingStartCallback;
    public Object chart;
    public Object chartComputator;
    public Object chartRenderer;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    public Object multiModeHelper;
}
