/*
 * Shows the chosen item's text in the view and opens a PopupWindow below it on touch release. The
 * popup holds a RecyclerView of adapter items. The adapter set with setAdapter feeds both the list
 * and the text. Selecting an item updates the text, passes its position to the adapter as
 * skipIndex and closes the popup. The popup's width follows the width offered to this view. Its
 * height is recomputed from the row height, the visible-row cap and the item count on each measure
 * and after a selection. Opening swaps in the pressed background and expands the arrow, and
 * dismissing restores both.
 */
package com.belmevex.migiitoeic.view.custom_view.spinner

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attrs.SpinnerStyleable
import kotlin.math.min
import app.spinner.BaseSpinnerAdapter
import app.spinner.PopupDismissListener

class SpinnerTextView<DataType>(context: Context, attrRes: AttributeSet?) : AppCompatTextView(context, attrRes) {

    /**
     * Fixed row height in pixels from the styled attributes, or WRAP_CONTENT (-2) by default, in
     * which case the popup height is left to wrap.
     */
    private val itemHeight: Int
    /**
     * Number of rows shown before the list must scroll; 0 means no cap, so the popup fits every
     * item.
     */
    private val maxVisibleCount: Int
    @JvmField
    var defaultBackgroundResId = -1
    private var pressedBackgroundResId = -1
    private var popupBackground: Drawable? = null
    private var arrowDrawable: Drawable? = null

    private val popupWindow: PopupWindow
    private val listView: RecyclerView
    private var adapter: BaseSpinnerAdapter? = null
    /**
     * Stays -1 until selectItem or selectItemWithTitle runs.
     */
    private var selectedIndex = -1
    /**
     * Read from the styled attributes; the first selection clears it, turns off the adapter's
     * includeLast and recomputes the popup height, so this step runs once at most.
     */
    private var popupShowing = false

    fun selectItem(position: Int) {
        selectedIndex = position
        // Falls back to empty text when no adapter is set; with an adapter the position must lie
        // within its items.
        text = adapter?.let { it.items[position].toString() } ?: ""
        dismissPopup()
        adapter?.apply {
            skipIndex = position
            notifyDataSetChanged()
        }
        if (popupShowing) {
            popupShowing = false
            adapter?.includeLast = false
            popupWindow.height = computePopupHeight()
        }
    }

    /**
     * Same steps as selectItem, but it shows the given title instead of the item's toString.
     */
    fun selectItemWithTitle(position: Int, title: String) {
        selectedIndex = position
        text = title
        dismissPopup()
        adapter?.apply {
            skipIndex = position
            notifyDataSetChanged()
        }
        if (popupShowing) {
            popupShowing = false
            adapter?.includeLast = false
            popupWindow.height = computePopupHeight()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedItem(): DataType? {
        return adapter?.let { baseSpinnerAdapter ->
            val items = baseSpinnerAdapter.items
            // An empty item list yields null; otherwise the item at selectedIndex is returned.
            if (items.isEmpty()) {
                return null
            }

            items[selectedIndex]
        } as DataType
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only the release of a touch toggles the popup, and only while enabled and clickable; the
        // event is still passed to the superclass so normal click handling runs.
        if (event?.action == MotionEvent.ACTION_UP && isEnabled && isClickable) {
            if (!popupWindow.isShowing) {
                // No popup opens when there is no adapter or it has no items.
                if (adapter?.itemCount?.let { it > 0 } == true) {
                    if (pressedBackgroundResId != -1) setBackgroundResource(pressedBackgroundResId)
                    animateArrow(true)
                    popupWindow.showAsDropDown(this)
                }
            } else {
                dismissPopup()
            }
        }
        return super.onTouchEvent(event)
    }

    fun setAdapter(adapter: BaseSpinnerAdapter) {
        this.adapter = adapter
        listView.adapter = adapter
    }

    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        listView.addItemDecoration(itemDecoration)
    }

    fun animateArrow(expand: Boolean) {
        // Drawable levels run from 0 to 10000, so animating across that range lets a level-aware
        // arrow drawable move between its collapsed and expanded looks.
        val (startLevel, endLevel) = if (expand) Pair(0, 10000) else Pair(10000, 0)
        arrowDrawable?.let { drawable ->
            ObjectAnimator.ofInt(drawable, "level", startLevel, endLevel).start()
        }
    }

    /**
     * With a fixed row height and a cap, the popup shows maxVisibleCount rows plus half a row but
     * never more than all rows. For example, row height 100 and cap 3 give min(350, 1000) = 350
     * for 10 items and min(350, 200) = 200 for 2 items. Without a cap it is row height times item
     * count.
     */
    fun computePopupHeight(): Int {
        val dataCount = adapter?.itemCount ?: 0
        val minHeight =
            if (itemHeight != ViewGroup.LayoutParams.WRAP_CONTENT && maxVisibleCount != 0) {
                itemHeight / 2 + itemHeight * maxVisibleCount
            } else {
                itemHeight * dataCount
            }
        return if (itemHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            min(minHeight, itemHeight * dataCount)
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun dismissPopup() {
        if (defaultBackgroundResId != -1) setBackgroundResource(defaultBackgroundResId)
        animateArrow(false)
        popupWindow.dismiss()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The popup takes the width offered to this view.
        popupWindow.width = MeasureSpec.getSize(widthMeasureSpec)
        popupWindow.height = computePopupHeight()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setArrowIcon(mArrowDrawable: Drawable) {
        arrowDrawable = mArrowDrawable
        setCompoundDrawablesWithIntrinsicBounds(null, null, mArrowDrawable, null)
    }

    fun setBackgroundMPopupWindow(drawable: Drawable) {
        popupBackground = drawable
        popupWindow.setBackgroundDrawable(drawable)
    }

    companion object {
        val NO_SELECTION = 0
    }

    init {
        // The listener is given this view so it can respond when the popup closes.
        val dismissListener = PopupDismissListener(this)
        isClickable = true
        val array = context.obtainStyledAttributes(attrRes, SpinnerStyleable.SpinnerTextView)
        // Values are read by position from the SpinnerStyleable.SpinnerTextView array; -1 marks an
        // unset background resource and is checked before use.
        itemHeight = array.getLayoutDimension(3, -2)
        maxVisibleCount = array.getInt(4, 0)
        defaultBackgroundResId = array.getResourceId(1, -1)
        pressedBackgroundResId = array.getResourceId(5, -1)
        if (array.hasValue(2)) popupBackground = array.getDrawable(2)
        if (array.hasValue(0)) {
            arrowDrawable = array.getDrawable(0)
            setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        }
        popupShowing = array.getBoolean(6, false)
        // recycle must come after the last read from the array.
        array.recycle()

        listView = RecyclerView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context)
        }
        // Focusable and outside-touchable, so the popup takes input while shown and a touch
        // outside dismisses it, which reaches the dismiss listener.
        popupWindow = PopupWindow(context).apply {
            contentView = listView
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener(dismissListener)
            popupBackground?.let { setBackgroundDrawable(it) }
        }
    }
}
