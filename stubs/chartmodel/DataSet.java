// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

import java.util.ArrayList;
import java.util.List;

/** A series of points. */
public class DataSet {
    public List<ChartPoint> points = new ArrayList<>();
}
