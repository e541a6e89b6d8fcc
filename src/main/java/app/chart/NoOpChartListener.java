package app.chart;

import crop.listener.CropListener;

/** The chart listener that is told of animations and viewport changes and does nothing. */
public final class NoOpChartListener implements ChartChangeListener, CropListener {
}
