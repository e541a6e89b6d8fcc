/*
 * Vertical LinearLayout that fills the parent's width and wraps its content height. It holds an
 * untyped items list and a column count of 6 when smallestScreenWidthDp is at least 600 (for
 * example 600 → 6, 411 → 4).
 */
package com.belmevex.migiitoeic.view.custom_view.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PreparationHomeItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    val items = ArrayList<Any>()

    // Tablets show more items per row
    val columnCount = if (resources.configuration.smallestScreenWidthDp >= 600) 6 else 4
}
