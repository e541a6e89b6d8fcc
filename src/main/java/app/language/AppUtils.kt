package app.language

import android.content.Context

/** The app's shared helpers. */
class AppUtils {
    /** dp to pixels on this screen. */
    fun toDensityPixels(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
