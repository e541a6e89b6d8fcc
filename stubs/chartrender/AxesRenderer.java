// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartrender;

import android.graphics.Paint;

/** The paints of the four axes; the score chart draws no axes, it places its own labels. */
public class AxesRenderer {
    public Paint[] labelPaints;
    public Paint[] namePaints;
    public Paint[] linePaints;
    public Object chart;
}
