/*
 * Bundles the views of one price tile behind the ViewBinding interface: its card, category label,
 * discounted price and original price. The constructor is public and takes the views ready made,
 * so whoever builds the tile must find them itself. getRoot returns the LinearLayout given first.
 */
package com.belmevex.migiitoeic.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout price_category (PriceCategoryView's tile), as view binding generates it. */
public final class PriceCategoryBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MaterialCardView cardPriceCategory;
    @NonNull public final TextView priceCategory;
    @NonNull public final TextView tvDiscountedPrice;
    @NonNull public final TextView tvOriginalPrice;

    public PriceCategoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardPriceCategory,
            @NonNull TextView priceCategory, @NonNull TextView tvDiscountedPrice, @NonNull TextView tvOriginalPrice) {
        this.rootView = rootView;
        this.cardPriceCategory = cardPriceCategory;
        this.priceCategory = priceCategory;
        this.tvDiscountedPrice = tvDiscountedPrice;
        this.tvOriginalPrice = tvOriginalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
