// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package crop.listener;

/** Told of viewport changes; the score chart hands in one that does nothing. */
public interface CropListener {
}
