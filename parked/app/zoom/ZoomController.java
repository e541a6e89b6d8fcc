/*
 * Applies relative zoom factors to the view's gesture matrix around a focus point and refreshes
 * the display.
 */
package app.zoom;

public final class ZoomController {
    public final ZoomableImageView view;

    public ZoomController(ZoomableImageView zoomableImageView) {
        this.view = zoomableImageView;
    }

    public final void scaleBy(float f, float f2, float f3) {
        ZoomableImageView zoomableImageView = this.view;
        // Enlarging stops once the scale reaches maxScale; factors below 1 always apply.
        if (zoomableImageView.getScale() < zoomableImageView.maxScale || f < 1.0f) {
            zoomableImageView.gestureMatrix.postScale(f, f, f2, f3);
            zoomableImageView.updateDisplay();
        }
    }
}
