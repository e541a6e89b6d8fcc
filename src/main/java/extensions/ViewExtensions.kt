package extensions

import android.view.View
import animation.ViewAnimator
import app.banner.events.DoubleTapListener

/** A tap that plays the app's press animation (scaled to scale) and then runs listener. */
fun View.onDebouncedClick(listener: DoubleTapListener, scale: Float) {
    ViewAnimator.animateClick(this, listener, scale)
}
