/*
 * Handles taps for the zoomable view. A double tap steps the scale through mid, max and min around
 * the tap point, and a confirmed single tap calls the view's clickListener and then reports
 * whether the tap landed on the drawn image.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TapListener implements GestureDetector.OnDoubleTapListener {
    public final ZoomableImageView view;

    public TapListener(ZoomableImageView zoomableImageView) {
        this.view = zoomableImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ZoomableImageView zoomableImageView = this.view;
        try {
            float scale = zoomableImageView.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float midScale = zoomableImageView.midScale;
            // Cycle through mid, max and back to min scale
            if (scale < midScale) {
                // Example with min 1, mid 2 and max 3: scale 1 goes to 2, scale 2.5 goes to 3, and
                // scale 3 or above returns to 1.
                zoomableImageView.setScale(midScale, x, y, true);
            } else if (scale >= midScale && scale < zoomableImageView.maxScale) {
                zoomableImageView.setScale(zoomableImageView.maxScale, x, y, true);
            } else {
                zoomableImageView.setScale(zoomableImageView.minScale, x, y, true);
            }
            return true;
        } catch (ArrayIndexOutOfBoundsException ignored) {
            return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ZoomableImageView zoomableImageView = this.view;
        View.OnClickListener onClickListener = zoomableImageView.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(zoomableImageView.imageView);
        }
        zoomableImageView.checkBounds();
        Matrix matrix = zoomableImageView.getDrawMatrix();
        Drawable mDrawable = zoomableImageView.imageView.getDrawable();
        // The drawable's intrinsic bounds are mapped through the draw matrix into view
        // coordinates, reusing and overwriting the view's shared displayRect; with no drawable
        // there is no rect and the tap is reported unhandled.
        RectF displayRect;
        if (mDrawable != null) {
            displayRect = zoomableImageView.displayRect;
            displayRect.set(0.0f, 0.0f, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            matrix.mapRect(displayRect);
        } else {
            displayRect = null;
        }
        // True only when the tap point lies inside the mapped image; the click listener has
        // already run either way.
        if (displayRect != null && displayRect.contains(e.getX(), e.getY())) {
            displayRect.width();
            displayRect.height();
            return true;
        }
        return false;
    }
}
