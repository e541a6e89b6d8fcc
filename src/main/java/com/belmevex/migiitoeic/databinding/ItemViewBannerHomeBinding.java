/*
 * Binds the three views of the home banner card below an inflated root and keeps them as final
 * fields. inflate creates the layout and bind does the lookups, failing with a
 * NullPointerException that names the first id it cannot find.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/**
 * Binding of the home screen's banner card (item_view_banner_home).
 */
public final class ItemViewBannerHomeBinding {
    public final FrameLayout root;
    public final FrameLayout layoutBanner;
    public final CardView bannerCard;
    public final ImageView bannerImage;

    private ItemViewBannerHomeBinding(FrameLayout root, FrameLayout layoutBanner, CardView bannerCard, ImageView bannerImage) {
        this.root = root;
        this.layoutBanner = layoutBanner;
        this.bannerCard = bannerCard;
        this.bannerImage = bannerImage;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches; when attachToParent is set the view is added here, and
     * otherwise parent only lends layout parameters.
     */
    public static ItemViewBannerHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_banner_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemViewBannerHomeBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails the throw below names exactly
        // the missing view. For example, with layout_banner present and banner_card absent, id
        // still holds banner_card.
        int id = R.id.layout_banner;
        FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
        if (layoutBanner != null) {
            id = R.id.banner_card;
            CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
            if (bannerCard != null) {
                id = R.id.banner_image;
                ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
                if (bannerImage != null) {
                    return new ItemViewBannerHomeBinding((FrameLayout) rootView, layoutBanner, bannerCard, bannerImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
