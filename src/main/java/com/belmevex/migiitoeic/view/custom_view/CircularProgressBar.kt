/*
 * Draws a ring-shaped progress indicator: a full background circle, a coloured arc over it, and an
 * optional centred percentage label. setProgress turns a value from 0 to maxVal into an arc angle
 * and animates sweepAngle toward it. Each animation frame stores the new angle and invalidates the
 * view, so onDraw repaints from that field. All drawing reuses one Paint, so each drawing pass
 * sets its own stroke, cap and style before it draws.
 */
package com.belmevex.migiitoeic.view.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.belmevex.migiitoeic.R
import kotlin.math.min

class CircularProgressBar(context: Context?, attrs: AttributeSet?)
    : View(context, attrs, 0) {

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    private val roundBorder = true
    private var maxVal = 100
    /**
     * Canvas measures angles clockwise from three o'clock, so -90 starts the arc at twelve
     * o'clock.
     */
    private var startAngle = -90f
    private val fullAngle = 360f
    /**
     * Current arc length in degrees, from 0 to 360. Only the animator writes it, and onDraw reads
     * it for both the arc and the label.
     */
    private var sweepAngle =  0f

    @JvmField var showText = true

    private var progressBackgroundColor: Int = Color.BLACK
    private var progressColor: Int = Color.BLACK
    @JvmField var tertiaryColor: Int = Color.BLACK
    @JvmField var secondaryColor: Int = Color.BLACK
    @JvmField var quaternaryColor: Int = Color.BLACK
    @JvmField var singleColor = true
    @JvmField var lowColor: Int = Color.BLACK
    @JvmField var midColor: Int = Color.BLACK
    @JvmField var highColor: Int = Color.BLACK

    private var progressWidth = 20

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var progressAnimator: ValueAnimator? = null

    init {
        progressBackgroundColor = context?.let { ContextCompat.getColor(it, R.color.colorGray_3) }!!
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        viewWidth = width
        viewHeight = height

        // The ring sits in a square of side min(width, height), anchored top-left and inset by
        // half the stroke so the stroke stays inside it. A 200×300 view with width 20 gives the
        // box 10..190 on both axes.
        var backgroundRect = RectF(
            (progressWidth / 2.0).toFloat(), (progressWidth / 2.0).toFloat(),
            min(viewWidth, viewHeight) - (progressWidth / 2.0).toFloat(),
            min(viewWidth, viewHeight) - (progressWidth / 2.0).toFloat())

        paint.color = progressBackgroundColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        paint.strokeCap = if (roundBorder) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE

        canvas.drawArc(backgroundRect, startAngle, fullAngle, false, paint)

        backgroundRect = RectF(
            (progressWidth / 2.0).toFloat(), (progressWidth / 2.0).toFloat(),
            min(viewWidth, viewHeight) - (progressWidth / 2.0).toFloat(),
            min(viewWidth, viewHeight) - (progressWidth / 2.0).toFloat())

        // These settings are applied again because the shared paint keeps whatever the last pass
        // set, including the zero stroke width the text pass left from the previous frame.
        paint.color = progressColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        paint.strokeCap = if (roundBorder) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE

        canvas.drawArc(backgroundRect, startAngle, sweepAngle, false, paint)

        if (showText) {
            // Text size is a third of the square's side, so a 180 px square gets 60 px.
            paint.textSize = min(viewWidth, viewHeight) / 3f
            paint.typeface = Typeface.create("Arial", Typeface.BOLD)
            paint.textAlign = Paint.Align.CENTER
            paint.strokeWidth = 0f
            paint.color = progressColor

            // Center the text vertically
            val xPos: Int = (min(viewWidth, viewHeight) / 2)
            // Ascent is negative, so subtracting half of descent plus ascent puts the text's
            // middle on the ring center.
            val yPos =
                (min(viewWidth, viewHeight) / 2 - (paint.descent() + paint.ascent()) / 2).toDouble().toInt()

            // The label comes from the animated angle rather than the requested value, so it
            // counts up with the arc. 180° with maxVal 100 shows "50%", and any fraction is
            // dropped.
            canvas.drawText(((sweepAngle * maxVal / fullAngle).toInt().toString()) + "%", xPos.toFloat(), yPos.toFloat(), paint)
        }
    }

    fun setProgress(progress: Int) {

        // Larger targets animate longer: above 79 takes 1500 ms, 50 to 79 takes 1000 ms, and
        // anything else, including negative values, takes 500 ms.
        val duration = when {
            progress > 79 -> {
                1500
            }
            progress > 49 -> {
                1000
            }
            else -> {
                500
            }
        }

        // Cancelling the running animator keeps two listeners from writing sweepAngle at once. The
        // new animator starts from the current angle, so the arc continues without jumping.
        // Progress 75 with maxVal 100 targets 270°.
        progressAnimator?.cancel()
        val anim = ValueAnimator.ofFloat(sweepAngle, ((fullAngle / maxVal) * progress))
        progressAnimator = anim
        anim.interpolator = DecelerateInterpolator()
        anim.duration = duration.toLong()
        anim.addUpdateListener { animation ->
            sweepAngle = animation.animatedValue as Float
            invalidate()
        }
        anim.start()
    }

    fun setProgressBackgroundColor(color: Int) {
        progressBackgroundColor = color
    }

    fun setStartAngle(angle: Float) {
        startAngle = angle
    }

    fun setTextColor(color: Int) {
        invalidate()
    }

    fun setProgressWidth(number: Int) {
        progressWidth = number
        invalidate()
    }

    companion object {
        const val MIN_VALUE = 0
    }

}
