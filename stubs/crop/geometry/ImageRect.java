// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package crop.geometry;

/** A viewport in chart values: left/right on x, top above bottom on y. */
public class ImageRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public final float width() {
        return right - left;
    }

    public final float height() {
        return top - bottom;
    }
}
