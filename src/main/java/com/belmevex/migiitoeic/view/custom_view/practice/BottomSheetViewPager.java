package com.belmevex.migiitoeic.view.custom_view.practice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the explanation panel that slides up over a question page (its tabs are the
 * explanation, translation, subtitle and keywords).
 */
public class BottomSheetViewPager extends ViewPager {
    public BottomSheetViewPager(Context context) {
        super(context);
    }

    public BottomSheetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
