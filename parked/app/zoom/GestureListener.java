/*
 * Gesture callbacks for the zoomable view: a long press is forwarded to the view's
 * longClickListener with the inner imageView as the pressed view, and does nothing when no
 * listener is set, while a fling returns false and is reported as not consumed.
 */
package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImageView view;

    public GestureListener(ZoomableImageView zoomableImageView) {
        this.view = zoomableImageView;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        this.view.getClass();
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        ZoomableImageView zoomableImageView = this.view;
        View.OnLongClickListener onLongClickListener = zoomableImageView.longClickListener;
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(zoomableImageView.imageView);
        }
    }
}
