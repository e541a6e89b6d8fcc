/*
 * Moves chart points in step with a 0-to-1 ValueAnimator. On each frame every point of every data
 * set is set to its origin plus an offset scaled by the animated fraction; then the renderer is
 * told the data changed and a redraw is posted. At the end the final positions are written back as
 * the new origins, so a later animation starts from them.
 */
package app.chart;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import chartmodel.ChartData;
import chartmodel.ChartPoint;
import chartmodel.DataSet;

import chartrender.ChartRenderer;

import viewsupport.ViewAnimatorRegistry;

import chartview.AbstractChartView;
import chartview.Chart;
import chartview.ChartView;

public final class ChartAnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
  public final Chart chart;
  public ChartChangeListener animationListener = new NoOpChartListener();

  public ChartAnimationListener(ChartView chart0) {
    chart = chart0;

    ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
    va.addListener(this);
    va.addUpdateListener(this);
  }

  @Override public final void onAnimationStart(Animator animation) {
    // Reading animationListener's class is the only use of the listener here; it throws
    // NullPointerException if the field was set to null.
    animationListener.getClass();
  }

  @Override public final void onAnimationRepeat(Animator animation) {

  }

  @Override public final void onAnimationEnd(Animator animation) {
    // chart must be an AbstractChartView; its chart data and renderer are read through this cast.
    AbstractChartView chartView = (AbstractChartView) chart;
    Iterator iterator = ((ChartData) chartView.getChartData()).dataSets.iterator();
    while (iterator.hasNext()) {
      for (ChartPoint point : (List<ChartPoint>) ((DataSet) iterator.next()).points) {
        // the target offset of each point is zero
        float x = point.originX + 0.0f;
        float y = point.originY + 0.0f;
        point.x = x;
        point.y = y;
        // Copying the result into originX and originY makes the end position the base for the next
        // update.
        point.originX = x;
        point.originY = y;
      }
    }
    ((ChartRenderer) chartView.renderer).onDataUpdated();
    WeakHashMap animators = ViewAnimatorRegistry.animators;
    // The redraw runs on the next animation frame, after onDataUpdated has refreshed the renderer.
    chartView.postInvalidateOnAnimation();
    animationListener.getClass();
  }

  @Override public final void onAnimationCancel(Animator animation) {

  }

  @Override public final void onAnimationUpdate(ValueAnimator animation) {
    // The fraction runs from 0 to 1 after interpolation, so the offset grows from none to the full
    // target.
    float scale = animation.getAnimatedFraction();

    AbstractChartView chartView = (AbstractChartView) chart;
    Iterator iterator = ((ChartData) chartView.getChartData()).dataSets.iterator();
    while (iterator.hasNext()) {
      for (ChartPoint point : (List<ChartPoint>) ((DataSet) iterator.next()).points) {
        // With a target offset of 0 the product is 0 at every fraction.
        float offset = 0.0f * scale;
        point.x = point.originX + offset;
        point.y = point.originY + offset;
      }
    }
    ((ChartRenderer) chartView.renderer).onDataUpdated();
    WeakHashMap animators = ViewAnimatorRegistry.animators;
    chartView.postInvalidateOnAnimation();
  }
}
