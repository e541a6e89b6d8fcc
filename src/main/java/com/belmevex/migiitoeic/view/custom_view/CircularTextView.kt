/*
 * Paints a filled disc with a coloured outer ring behind a TextView's text, drawing two concentric
 * circles before the normal text drawing.
 */
package com.belmevex.migiitoeic.view.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.belmevex.migiitoeic.R

class CircularTextView(context: Context, attributes: AttributeSet) : AppCompatTextView(context, attributes) {
    var strokeColor: Int = 0
    private var strokeWidthPx: Float = 0f
    private var solidColor: Int = 0

    fun setStrokeWidth(size: Int) {
        // The size is taken in dp and stored in pixels, so 2 at density 3 gives 6 px.
        strokeWidthPx = size * context.resources.displayMetrics.density
    }

    fun setStrokeColor(color: String) {
        strokeColor = Color.parseColor(color)
    }

    fun setSolidColors(color: String) {
        solidColor = Color.parseColor(color)
        this.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    override fun draw(canvas: Canvas) {
        val strokePaint = Paint()
        strokePaint.run {
            color = solidColor
            flags = Paint.ANTI_ALIAS_FLAG
        }
        val frontPaint = Paint()
        frontPaint.run {
            color = strokeColor
            flags = Paint.ANTI_ALIAS_FLAG
        }

        // The view is forced square at its larger side. The outer circle in strokeColor fills that
        // square, and the inner circle in solidColor is smaller by strokeWidthPx, which leaves a
        // ring of that width.
        val h = if (this.height > this.width) this.height else this.width
        val radius = h / 2

        this.height = h
        this.width = h

        canvas.run {
            drawCircle(h / 2f, h / 2f, radius.toFloat(), frontPaint)
            drawCircle(h / 2f, h / 2f, radius.toFloat() - strokeWidthPx, strokePaint)
        }
        // super.draw runs last so the text is painted over the circles.
        super.draw(canvas)
    }

}
