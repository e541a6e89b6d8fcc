package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import android.app.Activity
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.tutorial.spotlight.BoundsListener
import app.tutorial.spotlight.FocusShape
import app.tutorial.spotlight.GuideAlignment
import app.tutorial.spotlight.SpotlightGuide
import app.tutorial.spotlight.SpotlightListener
import com.belmevex.migiitoeic.R

/**
 * The online test's first-use hints on the app's spotlight guide. One step highlights layoutCenter
 * and shows description below it (width wide, marginRight from the right edge, marginTop under
 * the highlight); closing the step runs onClose with this view.
 */
fun View.showPointTutor(
    withoutTitle: Boolean, width: Int, marginRight: Int, marginTop: Int, layoutCenter: View,
    radiusCenter: Int, description: String, onClose: (View) -> Unit
) {
    var host = context
    while (host !is Activity && host is ContextWrapper) host = host.baseContext
    val activity = host as? Activity ?: return
    val text = BoundsListener { hint, _, top, _, height ->
        (hint.findViewById(R.id.tv_description) as TextView).text = description
        hint.layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END).apply {
            topMargin = top + height + marginTop
            rightMargin = marginRight
        }
    }
    val closed = object : SpotlightListener {
        override fun onShown() {}
        override fun onDismiss() = onClose(this@showPointTutor)
    }
    SpotlightGuide(
        activity, layoutCenter, -1, -1, -1, 1.0, R.layout.layout_point_tutor, text, true, true,
        FocusShape.ROUNDED_RECTANGLE, closed, true, radiusCenter, if (withoutTitle) 0 else 1,
        context.getString(R.string.close_guide), GuideAlignment.LEFT, 0, 0, 0
    ).show()
}

/**
 * The hints after the first one, in order: layoutCenter2, then layoutCenter3, then layoutFull when
 * there is one; each shows when the one before is closed, its text under its control (the guide
 * places it from the control's bounds, so topTutor1 is not needed).
 */
@Suppress("UNUSED_PARAMETER")
fun createPointTutor(
    layoutBackground: View, topTutor1: Int, layoutCenter2: View, description2: String,
    layoutCenter3: View, description3: String, layoutFull: View?, description4: String
) {
    val width = layoutBackground.width / 2
    layoutBackground.showPointTutor(true, width, 0, 0, layoutCenter2, 0, description2) {
        layoutBackground.showPointTutor(true, width, 0, 0, layoutCenter3, 0, description3) {
            if (layoutFull != null) layoutBackground.showPointTutor(true, width, 0, 0, layoutFull, 0, description4) {}
        }
    }
}
