// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

import java.util.List;

/** A line through its points, in one colour, with or without point marks. */
public class ChartLine extends DataSet {
    public int color;
    public int darkenColor;
    public boolean hasPoints = true;

    public ChartLine(List<ChartPoint> points) {
        this.points = points;
    }

    public final void setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
    }
}
