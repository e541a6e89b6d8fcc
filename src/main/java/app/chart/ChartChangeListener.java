/*
 * Listener type with no methods; the chart animators' listener fields use it.
 */
package app.chart;

import java.util.EventListener;

public interface ChartChangeListener extends EventListener {
}
