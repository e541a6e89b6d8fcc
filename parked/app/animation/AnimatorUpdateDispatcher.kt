/*
 * Feeds each frame of one ValueAnimator to one of four targets picked by kind: a circular progress
 * bar's sweep and colour, a view's height, a fading background's alpha, or a click debouncer's
 * fade view. Kind and target must match, and the animator must yield Float values except for kind
 * 1, which needs Int, or the first frame throws a cast exception.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar
import fade.FadeBackground
import interaction.ClickDebouncer

internal class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The colour steps with the sweep: above 285 uses the quaternary colour, above 177 the
            // tertiary, else the secondary, so 200 gives tertiary and 177 exactly gives secondary.
            0 -> (target as CircularProgressBar).run {
                val animatedValue = animation.animatedValue as Float
                sweepAngle = animatedValue
                if (animatedValue > 285f) {
                    progressColor = quaternaryColor
                } else {
                    if (animatedValue > 177f) {
                        progressColor = tertiaryColor
                    } else {
                        progressColor = secondaryColor
                    }
                }
                invalidate()
            }

            1 -> (target as android.view.View).run {
                val lp = layoutParams
                val animatedValue = animation.animatedValue as Int
                lp.height = animatedValue
                requestLayout()
            }

            2 -> (target as FadeBackground).run {
                val animatedValue = animation.animatedValue as Float
                // A fraction from 0 to 1 becomes an alpha from 0 to 255; 0.5 gives 127 because
                // toInt truncates 127.5.
                backgroundDrawable.setAlpha((255 * animatedValue).toInt())
                fadeFraction = animatedValue
            }

            else -> (target as ClickDebouncer).run {
                val animatedValue = animation.animatedValue as Float
                fadeView.setAlpha(animatedValue)
            }
        }
    }
}
