/*
 * Holds the main screen's views: a FrameLayout root, the navigation host container and a nested
 * binding for the banner-ads include. inflate inflates the layout and passes its root to bind.
 * bind finds each required child by id, throws NullPointerException at the first one missing, and
 * builds the object through the private constructor.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout activity_main, as view binding generates it. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout myAwesomeContainer;
    @NonNull public final FragmentContainerView navHostFragment;
    @NonNull public final LayoutBannerAdsBinding bannerAds;

    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout myAwesomeContainer,
            @NonNull FragmentContainerView navHostFragment, @NonNull LayoutBannerAdsBinding bannerAds) {
        this.rootView = rootView;
        this.myAwesomeContainer = myAwesomeContainer;
        this.navHostFragment = navHostFragment;
        this.bannerAds = bannerAds;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root for bind rather than the
        // parent. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception message names the lookup that
        // failed. findChildViewById searches only below rootView.
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.banner_ads;
        View bannerAds = ViewBindings.findChildViewById(rootView, id);
        if (bannerAds == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Taken from the root by a cast rather than a lookup, so it is the same object getRoot
        // returns. A root of any other type throws ClassCastException here.
        FrameLayout myAwesomeContainer = (FrameLayout) rootView;
        return new ActivityMainBinding((FrameLayout) rootView, myAwesomeContainer, navHostFragment,
                LayoutBannerAdsBinding.bind(bannerAds));
    }
}
