/*
 * A ViewPager subclass that adds only three public fields for callers to fill: a banner adapter, a
 * countdown timer and a page index that starts at 0.
 */
package com.belmevex.migiitoeic.view.custom_view.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.core.main.ui.adapter.home.BannerAdapter;

public final class BannerViewpagerItemView extends ViewPager {
    public BannerAdapter adapter;
    public CountDownTimer autoScrollTimer;
    public int currentItem = 0;

    public BannerViewpagerItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
