// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartrender;

import android.graphics.Canvas;

/** Draws a chart's data. */
public interface ChartRenderer {
    void onDataUpdated();

    void draw(Canvas canvas);
}
