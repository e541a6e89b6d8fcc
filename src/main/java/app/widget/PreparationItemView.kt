package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.banner.events.ImageClickListener
import com.belmevex.migiitoeic.R

/**
 * One entry of the home screen's exam-preparation grid: its icon (a drawable named [icon]) with an
 * optional badge (a drawable named [badgeName]) above its title. A tap hands [type] to
 * [clickListener]. Rows hold [columnCount] entries of equal width.
 */
@SuppressLint("ViewConstructor", "DiscouragedApi")
class PreparationItemView(
    context: Context,
    icon: String,
    title: String,
    clickListener: ImageClickListener?,
    type: String,
    themeMode: Int,
    badgeName: String,
    columnCount: Int
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f / columnCount)
        val size = (48 * resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        val iconView = ImageView(context)
        iconView.setImageResource(drawableId(icon))
        frame.addView(iconView, FrameLayout.LayoutParams(size, size))
        if (badgeName.isNotEmpty()) {
            val badge = ImageView(context)
            badge.setImageResource(drawableId(badgeName))
            frame.addView(badge, FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END or Gravity.TOP))
        }
        addView(frame)
        val titleView = TextView(context)
        titleView.text = title
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(ContextCompat.getColor(context, if (themeMode == 0) R.color.colorTextBlack else R.color.colorWhite))
        addView(titleView)
        setOnClickListener { clickListener?.onImage(type) }
    }

    private fun drawableId(name: String): Int = resources.getIdentifier(name, "drawable", context.packageName)
}
