// Replacement for ViewPagerBottomSheetBehavior (biz.laenger.android.vpbs; the library is not
// served): a BottomSheetBehavior that follows the scrolling child of the ViewPager page on screen,
// so the list of any page scrolls inside the sheet and drags it at its top.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private WeakReference<View> scrollingChild = new WeakReference<>(null);

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nested scrolls are taken from whichever child scrolls, that is the one of the current page. */
    @Override
    public boolean isNestedScrollingCheckEnabled() {
        return false;
    }

    /** A drag that starts on the current page's scrolling child is left to that child. */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        boolean intercept = super.onInterceptTouchEvent(parent, child, event);
        View scrolling = scrollingChild.get();
        return intercept && (scrolling == null
                || !parent.isPointInChildBounds(scrolling, (int) event.getX(), (int) event.getY()));
    }

    /** Looks up the scrolling child of the page the pager shows now (called when the page changes). */
    public void invalidateScrollingChild(ViewPager pager) {
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i);
            if (candidate.getLeft() == pager.getScrollX()) {
                page = candidate;
            }
        }
        scrollingChild = new WeakReference<>(page == null ? null : findScrollingChild(page));
    }

    private static View findScrollingChild(View view) {
        if (view.isNestedScrollingEnabled()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingChild(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
