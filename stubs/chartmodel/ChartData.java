// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

import java.util.ArrayList;
import java.util.List;

/** The series a chart shows. */
public class ChartData {
    public List<? extends DataSet> dataSets = new ArrayList<>();
}
