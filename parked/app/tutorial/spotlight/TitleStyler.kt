/*
 * Restyles the title TextView inside the host view each time its bounds change, reading every
 * setting from the config object: text appearance, an optional explicit size, gravity, an optional
 * top margin equal to the system status bar height, and the title text with a default fallback.
 */
package app.tutorial.spotlight

import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.belmevex.migiitoeic.R

class TitleStyler(
    val config: PracticeProcessViewHolder
) : BoundsListener {

    override fun onBoundsChanged(host: View, left: Int, top: Int, right: Int, bottom: Int) {
        with(host.findViewById<View>(R.id.fscv_title) as TextView) {
            // The single-argument setTextAppearance exists only from API 23; older devices need
            // the themed-context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(config.textAppearanceRes)
            } else {
                setTextAppearance(config.themeContext,config.textAppearanceRes)
            }
            // A size of -1 means no override, so the size from the text appearance stays.
            if (config.textSize != -1) {
                setTextSize(config.textSizeUnit, config.textSize.toFloat())
            }
            setGravity(config.textGravity)
            if (config.applyStatusBarInset) {
                // keep the title below the status bar
                (layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    with(config.context) {
                        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
                        // getIdentifier returns 0 when the platform has no such dimen, which gives
                        // a top margin of 0.
                        if (id > 0) {
                            resources.getDimensionPixelSize(id)
                        } else {
                            0
                        }
                    },
                    0,
                    0
                )
            }
            text = config.titleText ?: config.defaultTitle
        }
    }
}
