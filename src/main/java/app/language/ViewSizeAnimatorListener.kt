/*
 * Copies each animated Int value onto a view's height or width and requests layout, so the view
 * resizes frame by frame. The callback's onDoubleTap fires when the value equals targetSize.
 */
package app.language

import android.animation.ValueAnimator
import android.view.View
import app.banner.events.DoubleTapListener

class ViewSizeAnimatorListener(
    val view: View,
    val targetSize: Int,
    val callback: DoubleTapListener?,
    val axis: Int // 0 → height, otherwise width
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (axis) {
            0 -> { // Animate height
                // The value is cast to Int, so the animator must produce int values; a float
                // animator would throw ClassCastException here.
                val newHeight = animation.animatedValue as Int
                view.layoutParams.height = newHeight
                view.requestLayout()
                // Equality is exact, so the callback fires only on a frame that lands exactly on
                // targetSize, and once for each such frame.
                if (newHeight == targetSize && callback != null) {
                    callback.onDoubleTap()
                }
            }
            else -> { // Animate width
                val newWidth = animation.animatedValue as Int
                view.layoutParams.width = newWidth
                view.requestLayout()
                if (newWidth == targetSize && callback != null) {
                    callback.onDoubleTap()
                }
            }
        }
    }
}
