// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

import java.util.ArrayList;
import java.util.List;

/** The lines of a line chart. */
public class LineData extends ChartData {
    public List<ChartLine> lines = new ArrayList<>();

    /** Empty data, shown until the real lines are set. */
    public static LineData createDefault() {
        return new LineData();
    }
}
