/*
 * Animates a chart's viewport from startViewport to endViewport over 300 ms by moving each edge in
 * a straight line with the animated fraction. Callers fill the two final rectangles before
 * starting the animator. Each frame writes the result into currentViewport and passes it to
 * setCurrentViewport; the end callback passes endViewport itself.
 */
package app.chart;

import android.animation.Animator;
import android.animation.ValueAnimator;

import chartmodel.ImageRect;

import chartview.AbstractChartView;
import chartview.Chart;
import chartview.ChartView;

public final class ViewportAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

  public final Chart chart;
  public final ImageRect startViewport = new ImageRect();
  public final ImageRect endViewport = new ImageRect();
  public final ValueAnimator animator;
  public final ImageRect currentViewport = new ImageRect();
  public ChartChangeListener listener = new NoOpChartListener();

  public ViewportAnimator(ChartView chart) {
    this.chart = chart;
    animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    animator.addListener(this);
    animator.addUpdateListener(this);
    animator.setDuration(300);
  }

  @Override public final void onAnimationStart(Animator animation) {
    listener.getClass();
  }

  @Override public final void onAnimationRepeat(Animator animation) {

  }

  /**
   * Setting endViewport rather than currentViewport makes the final state match the target
   * exactly, whatever the last frame's fraction was.
   */
  @Override public final void onAnimationEnd(Animator animation) {
    ((AbstractChartView) chart).setCurrentViewport(endViewport);
    listener.getClass();
  }

  @Override public final void onAnimationCancel(Animator animation) {

  }

  @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    float scale = valueAnimator.getAnimatedFraction();

    // Each edge is start + (end − start) × fraction; left going from 0 to 100 at fraction 0.25
    // gives 25.
    float newLeft = (endViewport.left - startViewport.left) * scale + startViewport.left;
    float newTop = (endViewport.top - startViewport.top) * scale + startViewport.top;
    float newRight = (endViewport.right - startViewport.right) * scale + startViewport.right;
    float newBottom = (endViewport.bottom - startViewport.bottom) * scale + startViewport.bottom;
    // currentViewport is reused for every frame instead of a new rectangle each time.
    currentViewport.left = newLeft;
    currentViewport.top = newTop;
    currentViewport.right = newRight;
    currentViewport.bottom = newBottom;
    ((AbstractChartView) chart).setCurrentViewport(currentViewport);
  }
}
