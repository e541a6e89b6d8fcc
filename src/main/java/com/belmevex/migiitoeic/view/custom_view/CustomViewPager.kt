/*
 * A ViewPager whose swipe and keyboard paging stay off until pagingEnabled is true. While it is
 * false, each override returns false and never passes the event on to ViewPager.
 */
package com.belmevex.migiitoeic.view.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    /**
     * Defaults to false, so a new pager ignores user paging.
     */
    var pagingEnabled: Boolean = false

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return pagingEnabled && super.executeKeyEvent(event)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
