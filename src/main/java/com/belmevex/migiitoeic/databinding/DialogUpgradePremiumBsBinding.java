/*
 * Holds the upgrade dialog's views: a CardView root, the voucher button, the close button, the
 * package carousel, the note text, and a review pager with its dots indicator. There is no inflate
 * or bind method and the class does not implement ViewBinding. The caller looks up the views and
 * passes them to the constructor, which stores them without checks.
 */
package com.belmevex.migiitoeic.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/** View binding of layout dialog_upgrade_premium_bs (UpgradePremiumDialog), as view binding generates it. */
public final class DialogUpgradePremiumBsBinding {
    public final CardView root;
    public final CardView btnBuyWithVoucher;
    public final ImageView btnClose;
    public final SpringDotsIndicator dotsIndicator;
    public final DiscreteScrollView rvPremiumPackage;
    public final TextView tvNoteBelowPremium;
    public final ViewPager viewPagerReview;

    /**
     * Arguments are positional. The two CardViews, root and btnBuyWithVoucher, come first and
     * would still compile if swapped.
     */
    public DialogUpgradePremiumBsBinding(CardView root, CardView btnBuyWithVoucher, ImageView btnClose,
            SpringDotsIndicator dotsIndicator, DiscreteScrollView rvPremiumPackage, TextView tvNoteBelowPremium,
            ViewPager viewPagerReview) {
        this.root = root;
        this.btnBuyWithVoucher = btnBuyWithVoucher;
        this.btnClose = btnClose;
        this.dotsIndicator = dotsIndicator;
        this.rvPremiumPackage = rvPremiumPackage;
        this.tvNoteBelowPremium = tvNoteBelowPremium;
        this.viewPagerReview = viewPagerReview;
    }
}
