// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

/** One point of a line: its drawn position and the value it animates from. */
public class ChartPoint {
    public float x;
    public float y;
    public float originX;
    public float originY;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
        this.originX = x;
        this.originY = y;
    }
}
