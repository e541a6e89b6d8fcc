package app.graphics

import android.content.Context
import android.graphics.drawable.GradientDrawable
import speaking.BackgroundFactory

/** A spinner popup's background in this context: colorRes outlined with strokeColorRes (see BackgroundFactory). */
fun Context.createGradient(colorRes: Int, strokeColorRes: Int, strokeWidthDp: Float, radiusDp: Float): GradientDrawable =
    BackgroundFactory.createGradient(this, colorRes, strokeColorRes, strokeWidthDp, radiusDp)
