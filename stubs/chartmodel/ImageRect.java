// Stands in for the hellocharts line chart library (lecho), which no reachable registry serves; the
// score chart (app.animation.ScoreChartLayout) builds its line chart from these names.
package chartmodel;

/** The chart viewport, the same rectangle the computator keeps. */
public class ImageRect extends crop.geometry.ImageRect {
}
