package com.belmevex.migiitoeic.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of one package price tile (price_category), as PriceCategoryView builds it.
 */
public final class PriceCategoryBinding {
    public final LinearLayout root;
    public final MaterialCardView cardPriceCategory;
    public final TextView priceCategory;
    public final TextView tvDiscountedPrice;
    public final TextView tvOriginalPrice;

    public PriceCategoryBinding(LinearLayout root, MaterialCardView cardPriceCategory, TextView priceCategory,
            TextView tvDiscountedPrice, TextView tvOriginalPrice) {
        this.root = root;
        this.cardPriceCategory = cardPriceCategory;
        this.priceCategory = priceCategory;
        this.tvDiscountedPrice = tvDiscountedPrice;
        this.tvOriginalPrice = tvOriginalPrice;
    }
}
