package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/**
 * Binding of the home screen's banner card (item_view_banner_home).
 */
public final class ItemViewBannerHomeBinding {
    public final FrameLayout root;
    public final FrameLayout layoutBanner;

    private ItemViewBannerHomeBinding(FrameLayout root, FrameLayout layoutBanner) {
        this.root = root;
        this.layoutBanner = layoutBanner;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemViewBannerHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_banner_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemViewBannerHomeBinding bind(View rootView) {
        FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, R.id.layout_banner);
        if (layoutBanner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.layout_banner));
        }
        return new ItemViewBannerHomeBinding((FrameLayout) rootView, layoutBanner);
    }
}
