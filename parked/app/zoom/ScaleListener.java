/*
 * Applies each pinch step reported by a ScaleGestureDetector to the ZoomController, scaling around
 * the gesture focus; a factor of 1.1 enlarges by 10% around the fingers' midpoint.
 */
package app.zoom;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TouchHandler gestureHelper;

    public ScaleListener(TouchHandler touchHandler) {
        this.gestureHelper = touchHandler;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // NaN or infinite factors return false, so the detector does not treat the step as
        // consumed and nothing is scaled; negative factors are skipped but still count as
        // consumed.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        if (scaleFactor >= 0.0f) {
            this.gestureHelper.zoomController.scaleBy(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
