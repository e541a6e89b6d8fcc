/*
 * Runnable that steps the view's scale from startScale to targetScale around a fixed focus point
 * over zoomDuration milliseconds, reposting itself on each animation frame while the interpolator
 * output is below 1.
 */
package app.zoom;

import app.adapter2.KeyBuilder;

public final class ZoomAnimation implements Runnable {

    public final ZoomableImageView view;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final float startScale;
    public final float targetScale;

    public ZoomAnimation(ZoomableImageView zoomableImageView, float startScale, float targetScale, float focusX, float focusY) {
        this.view = zoomableImageView;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.targetScale = targetScale;
    }

    @Override
    public final void run() {
        ZoomableImageView zoomableImageView = this.view;
        // Elapsed time divided by the duration and capped at 1: with zoomDuration 200 and 100 ms
        // elapsed, progress is 0.5.
        float progress = Math.min(1.0f, (System.currentTimeMillis() - this.startTime) * 1.0f / zoomableImageView.zoomDuration);
        float interpolation = zoomableImageView.zoomInterpolator.getInterpolation(progress);
        // The interpolated scale is divided by the current scale because scaleBy applies a
        // relative factor; a target of 2 at a current scale of 1.6 gives 1.25.
        float scaleDelta = KeyBuilder.interpolate(this.targetScale, this.startScale, interpolation, this.startScale) / zoomableImageView.getScale();
        zoomableImageView.zoomController.scaleBy(scaleDelta, this.focusX, this.focusY);
        if (interpolation < 1.0f) {
            zoomableImageView.imageView.postOnAnimation(this);
        }
    }
}
