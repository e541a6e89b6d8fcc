/*
 * Holds the home screen's views: the app bar and toolbar, bottom navigation, the continue button,
 * toolbar icons, title and level texts, and a CustomViewPager. There is no inflate or bind method,
 * so the caller must find every view and pass it to the public constructor. The RelativeLayout
 * root stays private and is reached only through getRoot, which ViewBinding requires.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout fragment_home (HomeFragment), as view binding generates it. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final CardView btnContinue;
    @NonNull public final ImageView icChooseLevel;
    @NonNull public final ImageView icInformation;
    @NonNull public final ImageView icPremium;
    @NonNull public final ImageView icTrackingRouteMap;
    @NonNull public final ImageView ivBottom;
    @NonNull public final RelativeLayout layoutToolBar;
    @NonNull public final Toolbar toolBar;
    @NonNull public final TextView tvContinue;
    @NonNull public final TextView tvLabelLevel;
    @NonNull public final TextView tvTitle;
    /**
     * Typed as plain View, so only View methods are available on it.
     */
    @NonNull public final View viewLine;
    @NonNull public final CustomViewPager viewPager;

    public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull BottomNavigationView bottomNavigation, @NonNull CardView btnContinue, @NonNull ImageView icChooseLevel,
            @NonNull ImageView icInformation, @NonNull ImageView icPremium, @NonNull ImageView icTrackingRouteMap,
            @NonNull ImageView ivBottom, @NonNull RelativeLayout layoutToolBar, @NonNull Toolbar toolBar,
            @NonNull TextView tvContinue, @NonNull TextView tvLabelLevel, @NonNull TextView tvTitle, @NonNull View viewLine,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.btnContinue = btnContinue;
        this.icChooseLevel = icChooseLevel;
        this.icInformation = icInformation;
        this.icPremium = icPremium;
        this.icTrackingRouteMap = icTrackingRouteMap;
        this.ivBottom = ivBottom;
        this.layoutToolBar = layoutToolBar;
        this.toolBar = toolBar;
        this.tvContinue = tvContinue;
        this.tvLabelLevel = tvLabelLevel;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
