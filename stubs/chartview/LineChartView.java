// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartview;

import android.content.Context;
import android.util.AttributeSet;

import chartmodel.LineData;
import chartrender.LineChartRenderer;

/** A line chart: its data, its renderer and the helpers the score chart hands it. */
public class LineChartView extends AbstractChartView {
    public boolean valueSelectionEnabled;
    public Object cropRegion;
    public Object chartOnTouchListener;
    public Object lineChartRenderer;
    public Object chartAnimListener;
    public Object cropListener;
    public Object valueSelectListener;
    private LineData data = LineData.createDefault();

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getChartData() {
        return data;
    }

    public final Object getChartComputator() {
        return cropRegion;
    }

    public final void setChartRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public final void setLineChartData(LineData data) {
        this.data = data == null ? LineData.createDefault() : data;
        this.data.dataSets = this.data.lines;
        invalidate();
    }
}
