/*
 * Holds direct references to the views of a price-filter layout: a root frame, an app bar, an
 * image, a card, three price-category views and a title, each set once by the constructor and kept
 * in a final field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.view.custom_view.PriceCategoryView;
import com.google.android.material.appbar.AppBarLayout;

public final class PriceFilterBinding {
    public final FrameLayout root;
    public final AppBarLayout appBar;
    public final ImageView image;
    public final CardView card;
    /**
     * The three price views share one type, so only argument position decides which field gets
     * which view.
     */
    public final PriceCategoryView lowPrice;
    public final PriceCategoryView midPrice;
    public final PriceCategoryView highPrice;
    public final TextView title;

    /**
     * Stores each argument as given without checks, so a null view shows up only when a caller
     * uses that field.
     */
    public PriceFilterBinding(FrameLayout rootView, AppBarLayout appBar, ImageView image, CardView card, PriceCategoryView lowPrice, PriceCategoryView midPrice, PriceCategoryView highPrice, TextView title, int variant) {
        this.root = rootView;
        this.appBar = appBar;
        this.image = image;
        this.card = card;
        this.lowPrice = lowPrice;
        this.midPrice = midPrice;
        this.highPrice = highPrice;
        this.title = title;
    }

}
