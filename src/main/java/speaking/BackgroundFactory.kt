package speaking

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Plain backgrounds drawn in code: rounded rectangles filled with a colour resource, optionally
 * with a stroke (sizes in dp), and the guide pages' title-and-text items.
 */
open class BackgroundFactory {

    companion object {
        private fun px(context: Context, dp: Float) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

        /** A rectangle filled with colorRes, corners of radiusDp. */
        @JvmStatic
        fun createBackground(context: Context, colorRes: Int, radiusDp: Float): GradientDrawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, colorRes))
            cornerRadius = px(context, radiusDp)
        }

        /** A rectangle filled with colorRes and outlined with strokeColorRes, strokeWidthDp wide, corners of radiusDp. */
        @JvmStatic
        fun createBackground(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float): GradientDrawable =
            createBackground(context, colorRes, radiusDp).apply {
                setStroke(px(context, strokeWidthDp).toInt(), ContextCompat.getColor(context, strokeColorRes))
            }

        @JvmStatic
        fun createRoundedBackground(context: Context, colorRes: Int, radiusDp: Float) = createBackground(context, colorRes, radiusDp)

        @JvmStatic
        fun createRoundedBackground(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        @JvmStatic
        fun createRounded(context: Context, colorRes: Int, radiusDp: Float) = createBackground(context, colorRes, radiusDp)

        @JvmStatic
        fun roundedBackground(context: Context, colorRes: Int, radiusDp: Float) = createBackground(context, colorRes, radiusDp)

        @JvmStatic
        fun roundedRect(context: Context, colorRes: Int, radiusDp: Float) = createBackground(context, colorRes, radiusDp)

        @JvmStatic
        fun createStrokedBackground(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        @JvmStatic
        fun createStrokeBackground(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        @JvmStatic
        fun createRoundedDrawable(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        @JvmStatic
        fun createBorderedBackground(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        @JvmStatic
        fun borderedBackground(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        /** The popup background of a spinner: colorRes outlined with strokeColorRes, strokeWidthDp wide, radiusDp corners. */
        @JvmStatic
        fun createGradient(context: Context, colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float) =
            createBackground(context, colorRes, strokeColorRes, strokeWidthDp, radiusDp)

        /** A rectangle filled with a colour value (not a resource), 8 dp corners. */
        @JvmStatic
        fun createColorBackground(context: Context, color: Int): GradientDrawable = GradientDrawable().apply {
            setColor(color)
            cornerRadius = px(context, 8f)
        }

        @JvmStatic
        fun l(context: Context, color: Int) = createColorBackground(context, color)

        /** An outline: fill colour value or none, stroke colour value strokeWidthPx wide, corners of radius px. */
        @JvmStatic
        fun create(color: Int?, strokeColor: Int, strokeWidthPx: Int, radius: Float): GradientDrawable = GradientDrawable().apply {
            if (color != null) setColor(color)
            setStroke(strokeWidthPx, strokeColor)
            cornerRadius = radius
        }

        /** A guide page's item: the title in bold over the text, or the text alone when there is no title. */
        @JvmStatic
        fun create(title: String?, content: String?): String =
            if (title.isNullOrEmpty()) content.orEmpty() else "<b>$title</b><br>" + content.orEmpty()
    }
}
