// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

/** The line and point a touch selected; -1 when none. */
public class SelectedValue {
    public int firstIndex = -1;
    public int secondIndex = -1;
}
