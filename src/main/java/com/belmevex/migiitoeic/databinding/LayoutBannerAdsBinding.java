/*
 * Wraps an existing banner slot view: bind finds the single ad_view child below the given root and
 * keeps both. When ad_view is absent it throws a NullPointerException carrying that id's resource
 * name.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout layout_banner_ads (MainActivity's banner slot), as view binding generates it. */
public final class LayoutBannerAdsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout adView;

    private LayoutBannerAdsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerAdsBinding bind(@NonNull View rootView) {
        int id = R.id.ad_view;
        LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a FrameLayout or this cast fails; the caller supplies a view that is
        // already inflated.
        return new LayoutBannerAdsBinding((FrameLayout) rootView, adView);
    }
}
