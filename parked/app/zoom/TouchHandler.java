/*
 * Turns raw touch events into panning and flinging of a zoomable image. handleTouch follows one
 * active pointer: once its travel passes the touch slop, each move translates the view's
 * gestureMatrix and decides whether the parent may take over the gesture, and a fast enough
 * release starts a FlingRunnable bounded by the image's scrollable range. Pinch zoom lives in the
 * owned ScaleGestureDetector and its ScaleListener, and panning pauses while that detector reports
 * a scale in progress. The last position, active pointer and velocity tracker carry over between
 * calls, so events must arrive in order.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import app.scroll.FlingRunnable;

public final class TouchHandler {
    /**
     * Pointer id being followed; -1 means no finger is down, and the index lookup at the end of
     * handleTouch then falls back to id 0.
     */
    public int activePointerId = -1;
    public boolean dragging;
    public final float minFlingVelocity;
    public float lastX;
    public float lastY;
    /**
     * Index of the active pointer as found at the end of the previous event, read before the
     * current event updates it; findPointerIndex gives -1 when the id is absent, so getX throws
     * and the catch falls back to getX().
     */
    public int pointerIndex = 0;
    public final ScaleGestureDetector scaleDetector;
    public final float touchSlop;
    /**
     * Obtained on each down, then recycled and set to null on up or cancel, so it is null between
     * gestures.
     */
    public VelocityTracker velocityTracker;
    public final ZoomController zoomController;

    public TouchHandler(Context context, ZoomController zoomController) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
        this.zoomController = zoomController;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final void handleTouch(MotionEvent motionEvent) {
        float x;
        float y;
        float xVelocity;
        float yVelocity;

        int action = motionEvent.getAction();

        // Masking with 255 drops the pointer index bits: raw 262, a pointer up at index 1, becomes
        // 6.
        switch (action & 255) {

            case 0: // ACTION_DOWN
                activePointerId = motionEvent.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }

                try {
                    x = motionEvent.getX(pointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }
                lastX = x;

                try {
                    y = motionEvent.getY(pointerIndex);
                } catch (Exception e) {
                    y = motionEvent.getY();
                }
                lastY = y;

                dragging = false;
                break;

            case 2: // ACTION_MOVE
                try {
                    x = motionEvent.getX(pointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }

                try {
                    y = motionEvent.getY(pointerIndex);
                } catch (Exception e) {
                    y = motionEvent.getY();
                }

                float deltaX = x - lastX;
                float deltaY = y - lastY;

                // lastX and lastY only move once dragging, so before that the delta is total
                // travel from the down point. With touchSlop 8, a down at (100,100) followed by
                // moves to (103,104) and (106,108) gives distances 5 and then 10, so dragging
                // starts on the second move and the whole (6,8) is applied at once.
                if (!dragging) {
                    double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                    dragging = distance >= touchSlop;
                }

                if (dragging) {
                    ZoomableImageView imageView = zoomController.view;

                    // While a pinch is in progress the drag does not translate, though the
                    // position and velocity sample below are still recorded.
                    if (!imageView.touchHandler.scaleDetector.isInProgress()) {
                        Matrix gestureMatrix = imageView.gestureMatrix;
                        gestureMatrix.postTranslate(deltaX, deltaY);

                        imageView.updateDisplay();
                        ViewParent parent = imageView.imageView.getParent();

                        if (imageView.allowParentIntercept && !imageView.touchHandler.scaleDetector.isInProgress() && !imageView.blockParentIntercept) {
                            // With horizontalEdge 2 any move lets the parent intercept, with 0 a
                            // deltaX of 1.0 or more does, and with 1 a deltaX of -1.0 or less
                            // does; otherwise verticalEdge is tested the same way against deltaY.
                            int edge = imageView.horizontalEdge;

                            // Let the parent intercept only when dragging past the edge the image rests on
                            if (!(
                                    edge == 2
                                            || (edge == 0 && deltaX >= 1.0F)
                                            || (edge == 1 && deltaX <= -1.0F)
                            )) {
                                edge = imageView.verticalEdge;
                                if (!((edge == 0 && deltaY >= 1.0F) || (edge == 1 && deltaY <= -1.0F))) {
                                    // No edge condition matched: the position and sample are
                                    // recorded and the method leaves without calling
                                    // requestDisallowInterceptTouchEvent, so the parent's current
                                    // setting stands.
                                    lastX = x;
                                    lastY = y;

                                    if (velocityTracker != null) {
                                        velocityTracker.addMovement(motionEvent);
                                    }
                                    break;
                                }
                            }

                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            // When allowParentIntercept is off or blockParentIntercept is on, the
                            // parent is told not to intercept and the drag stays in this view.
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }

                    lastX = x;
                    lastY = y;

                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent);
                    }
                }
                break;

            case 1: // ACTION_UP
                activePointerId = -1;
                // A fling needs a drag past the slop; a plain tap release only recycles the
                // tracker.
                if (dragging && velocityTracker != null) {
                    try {
                        x = motionEvent.getX(pointerIndex);
                    } catch (Exception e) {
                        x = motionEvent.getX();
                    }
                    lastX = x;

                    try {
                        y = motionEvent.getY(pointerIndex);
                    } catch (Exception e) {
                        y = motionEvent.getY();
                    }
                    lastY = y;

                    velocityTracker.addMovement(motionEvent);
                    // A unit of 1000 makes the velocities pixels per second, the same unit as
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    xVelocity = velocityTracker.getXVelocity();
                    yVelocity = velocityTracker.getYVelocity();

                    // The faster axis decides: velocities of (-50, 900) against a minimum of 150
                    // start a fling.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= minFlingVelocity) {
                        ZoomableImageView imageView = zoomController.view;

                        FlingRunnable flingRunnable = new FlingRunnable(imageView, imageView.imageView.getContext());
                        imageView.flingRunnable = flingRunnable;

                        View view = imageView.imageView;
                        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                        // Negated because the scroller tracks the offset into the image, which
                        // falls as the finger moves right or down.
                        int velocityX = (int) (-xVelocity);
                        int velocityY = (int) (-yVelocity);

                        imageView.checkBounds();
                        Matrix matrix = imageView.getDrawMatrix();
                        Drawable drawable = imageView.imageView.getDrawable();
                        RectF displayRect;
                        if (drawable != null) {
                            displayRect = imageView.displayRect;
                            displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            matrix.mapRect(displayRect);
                        } else {
                            displayRect = null;
                        }

                        if (displayRect != null) {
                            // The scroll offset is the negative of the image's left edge, so a
                            // left edge at -200 gives startX 200. An image 1500 wide in a
                            // 1000-wide content area can scroll from 0 to 500; a narrower image
                            // pins min and max to startX, so only the other axis moves.
                            int startX = Math.round(-displayRect.left);
                            float width = viewWidth;
                            int maxX;
                            int minX;

                            if (width < displayRect.width()) {
                                maxX = Math.round(displayRect.width() - width);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }

                            int startY = Math.round(-displayRect.top);
                            float height = viewHeight;
                            int maxY;
                            int minY;

                            if (height < displayRect.height()) {
                                maxY = Math.round(displayRect.height() - height);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }

                            // The runnable is seeded with the start offsets before the scroller is
                            // set up and before it is posted.
                            flingRunnable.currentX = startX;
                            flingRunnable.currentY = startY;

                            if (startX != maxX || startY != maxY) {
                                ((OverScroller) flingRunnable.scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }

                        // Posted even when no fling was configured, for example when there is no
                        // drawable.
                        view.post(flingRunnable);
                    }
                }
                // Recycled on every up, fling or not, so the next down obtains a fresh tracker.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case 3: // ACTION_CANCEL
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case 6: // ACTION_POINTER_UP
                // Bits 8 to 15 of the action hold the index of the pointer that went up.
                int actionIndex = (motionEvent.getAction() & 0xFF00) >> 8;
                int pointerId = motionEvent.getPointerId(actionIndex);
                if (pointerId == activePointerId) {
                    // If the followed finger lifted, follow index 1 when index 0 lifted and index
                    // 0 otherwise, and reset the last position to it so the next move does not
                    // jump by the gap between the fingers.
                    int newPointerIndex = (actionIndex == 0) ? 1 : 0;
                    activePointerId = motionEvent.getPointerId(newPointerIndex);
                    lastX = motionEvent.getX(newPointerIndex);
                    lastY = motionEvent.getY(newPointerIndex);
                }
                break;
        }

        int i = activePointerId;
        if (i == -1) {
            i = 0;
        }
        pointerIndex = motionEvent.findPointerIndex(i);
    }
}
