// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartrender;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import chartmodel.ChartLine;
import chartmodel.ChartPoint;
import chartmodel.ImageRect;
import chartmodel.LineData;
import chartmodel.SelectedValue;
import chartutil.ChartUtils;
import chartview.LineChartView;

/**
 * Draws each line of the chart's data across the view: the smallest and largest x and y of all
 * points span the view, less a 10 dp margin on every side. Transparent lines only widen the span.
 */
public class LineChartRenderer implements ChartRenderer {
    public Paint labelPaint;
    public Paint labelBackgroundPaint;
    public Paint.FontMetricsInt fontMetrics;
    public boolean labelBackgroundEnabled;
    public SelectedValue selectedValue;
    public float density;
    public float scaledDensity;
    public Object chart;
    public Object computator;
    public Path path;
    public Paint linePaint;
    public Paint pointPaint;
    public Canvas canvas;
    public ImageRect tempRect;
    public LineChartView dataProvider;
    public int touchTolerance;
    public int checkPrecision;

    @Override
    public void onDataUpdated() {
        if (dataProvider != null) dataProvider.postInvalidateOnAnimation();
    }

    @Override
    public void draw(Canvas canvas) {
        LineData data = dataProvider.getChartData();
        boolean any = false;
        float minX = 0, maxX = 0, minY = 0, maxY = 0;
        for (ChartLine line : data.lines) {
            for (ChartPoint p : line.points) {
                if (!any || p.x < minX) minX = p.x;
                if (!any || p.x > maxX) maxX = p.x;
                if (!any || p.y < minY) minY = p.y;
                if (!any || p.y > maxY) maxY = p.y;
                any = true;
            }
        }
        if (!any) return;
        float pad = ChartUtils.dpToPx(10, density);
        float w = dataProvider.getWidth() - 2 * pad;
        float h = dataProvider.getHeight() - 2 * pad;
        float spanX = maxX > minX ? maxX - minX : 1;
        float spanY = maxY > minY ? maxY - minY : 1;
        for (ChartLine line : data.lines) {
            if (line.color == Color.TRANSPARENT || line.points.isEmpty()) continue;
            linePaint.setColor(line.color);
            pointPaint.setColor(line.color);
            path.reset();
            for (int i = 0; i < line.points.size(); i++) {
                ChartPoint p = line.points.get(i);
                float x = pad + (p.x - minX) / spanX * w;
                float y = pad + (maxY - p.y) / spanY * h;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            canvas.drawPath(path, linePaint);
            if (!line.hasPoints) continue;
            for (ChartPoint p : line.points) {
                canvas.drawCircle(pad + (p.x - minX) / spanX * w, pad + (maxY - p.y) / spanY * h, touchTolerance, pointPaint);
            }
        }
    }
}
