package com.belmevex.migiitoeic.app.pager;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

/**
 * Tells the bottom sheet that holds the pager (sheetView carries its ViewPagerBottomSheetBehavior)
 * to follow the scrolling child of each page the pager moves to.
 */
public final class BottomSheetPagerListener extends ViewPager.SimpleOnPageChangeListener {
    public final ViewPager pager;
    public final View sheetView;

    public BottomSheetPagerListener(ViewPager pager, View sheetView) {
        this.pager = pager;
        this.sheetView = sheetView;
    }

    @Override
    public void onPageSelected(int position) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sheetView.getLayoutParams();
        // The pager lays the new page out first, then the behavior looks for its scrolling child.
        pager.post(() -> ((ViewPagerBottomSheetBehavior<?>) params.getBehavior()).invalidateScrollingChild(pager));
    }
}
