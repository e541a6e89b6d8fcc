/*
 * A ViewPager whose paging can be switched off with setPagingEnabled. While pagingEnabled is
 * false, touch interception, touch handling and key paging all return false without reaching
 * ViewPager.
 */
package app.animation;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.ij1;

public final class PagingViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public PagingViewPager(Context context) {
        super(context);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final boolean canScroll(View view, boolean bool, int direction, int x, int y) {
        // A nested ViewPager child always reports that it can scroll, so this pager does not take
        // its horizontal drags. Any other view gets ViewPager's normal check.
        if (view == this || !(view instanceof ViewPager)) {
            return super.canScroll(view, bool, direction, x, y);
        }
        return true;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final boolean executeKeyEvent(KeyEvent event) {
        ij1.l("event", event);
        // The && short-circuits, so when paging is disabled the superclass never sees the event
        // and no page change can start.
        return this.pagingEnabled && super.executeKeyEvent(event);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public final void setPagingEnabled(boolean z) {
        this.pagingEnabled = z;
    }
}
