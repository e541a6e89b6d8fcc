// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import chartmodel.ImageRect;
import chartrender.ChartRenderer;

/** A view that hands its drawing to its renderer. */
public abstract class AbstractChartView extends View implements ChartView {
    public Object renderer;
    public final ImageRect currentViewport = new ImageRect();

    public AbstractChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract Object getChartData();

    public final Object getChartRenderer() {
        return renderer;
    }

    public final void setCurrentViewport(ImageRect viewport) {
        currentViewport.left = viewport.left;
        currentViewport.top = viewport.top;
        currentViewport.right = viewport.right;
        currentViewport.bottom = viewport.bottom;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer instanceof ChartRenderer) ((ChartRenderer) renderer).draw(canvas);
    }
}
