/*
 * Holds the 33 views of the billing screen in public final fields, one per constructor argument
 * and in the same order. Nothing here looks views up, checks them or listens to them; the class
 * only carries the references the caller passes. Each field keeps the view it got for the
 * binding's whole lifetime, so a newly inflated layout needs a new binding.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_billing (the package and payment choice), built by BillingFragment from
 * the views it looks up.
 */
public final class BillingBinding {
    /**
     * The layout's root; the other 32 fields are views under it, exactly as the caller found them.
     */
    public final CoordinatorLayout root;
    public final ImageView btnBack;
    public final Button btnBillingConfirmation;
    /**
     * The three package cards share their numbers with the package texts and the check banners
     * below; nothing in this class links them beyond the names.
     */
    public final MaterialCardView cardPackage1;
    public final MaterialCardView cardPackage2;
    public final MaterialCardView cardPackage3;
    public final FrameLayout ivCk;
    /**
     * Two separate RadioButton fields; this class does not group them, so nothing here makes
     * choosing one clear the other.
     */
    public final RadioButton radioCk;
    public final RadioButton radioStore;
    public final Toolbar toolbar;
    public final TextView tvBillingConfirmationAmount;
    public final TextView tvBillingConfirmationDiscountedAmount;
    public final TextView tvBillingInformationTitle;
    public final TextView tvBillingOptionsTitle;
    public final TextView tvCkDiscountPrice;
    public final TextView tvCkDiscountPriceTitle;
    public final TextView tvCkOption;
    public final TextView tvDiscountPrice;
    public final TextView tvDiscountPriceTitle;
    public final TextView tvEventDiscountPrice;
    public final TextView tvOriginPrice;
    public final TextView tvOriginPriceTitle;
    public final TextView tvPackage1;
    public final TextView tvPackage2;
    public final TextView tvPackage3;
    public final TextView tvTotalPrice;
    public final TextView tvTotalPriceTitle;
    /**
     * FrameLayouts like ivCk, so swapping any two of these four in the constructor call still
     * compiles.
     */
    public final FrameLayout bannerCheck1;
    public final FrameLayout bannerCheck2;
    public final FrameLayout bannerCheck3;
    public final RelativeLayout viewBillingConfirmation;
    public final LinearLayout viewCkDiscount;
    public final LinearLayout viewEventDiscount;

    /**
     * Positional: each argument lands in the field declared at the same place above. Seventeen of
     * the arguments are TextViews, so two of them swapped by a caller still compile and only show
     * up as text in the wrong view.
     */
    public BillingBinding(CoordinatorLayout root,
            ImageView btnBack,
            Button btnBillingConfirmation,
            MaterialCardView cardPackage1,
            MaterialCardView cardPackage2,
            MaterialCardView cardPackage3,
            FrameLayout ivCk,
            RadioButton radioCk,
            RadioButton radioStore,
            Toolbar toolbar,
            TextView tvBillingConfirmationAmount,
            TextView tvBillingConfirmationDiscountedAmount,
            TextView tvBillingInformationTitle,
            TextView tvBillingOptionsTitle,
            TextView tvCkDiscountPrice,
            TextView tvCkDiscountPriceTitle,
            TextView tvCkOption,
            TextView tvDiscountPrice,
            TextView tvDiscountPriceTitle,
            TextView tvEventDiscountPrice,
            TextView tvOriginPrice,
            TextView tvOriginPriceTitle,
            TextView tvPackage1,
            TextView tvPackage2,
            TextView tvPackage3,
            TextView tvTotalPrice,
            TextView tvTotalPriceTitle,
            FrameLayout bannerCheck1,
            FrameLayout bannerCheck2,
            FrameLayout bannerCheck3,
            RelativeLayout viewBillingConfirmation,
            LinearLayout viewCkDiscount,
            LinearLayout viewEventDiscount) {
        // No null check here: a null argument is stored as is and fails only where that field is
        // first dereferenced.
        this.root = root;
        this.btnBack = btnBack;
        this.btnBillingConfirmation = btnBillingConfirmation;
        this.cardPackage1 = cardPackage1;
        this.cardPackage2 = cardPackage2;
        this.cardPackage3 = cardPackage3;
        this.ivCk = ivCk;
        this.radioCk = radioCk;
        this.radioStore = radioStore;
        this.toolbar = toolbar;
        this.tvBillingConfirmationAmount = tvBillingConfirmationAmount;
        this.tvBillingConfirmationDiscountedAmount = tvBillingConfirmationDiscountedAmount;
        this.tvBillingInformationTitle = tvBillingInformationTitle;
        this.tvBillingOptionsTitle = tvBillingOptionsTitle;
        this.tvCkDiscountPrice = tvCkDiscountPrice;
        this.tvCkDiscountPriceTitle = tvCkDiscountPriceTitle;
        this.tvCkOption = tvCkOption;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvDiscountPriceTitle = tvDiscountPriceTitle;
        this.tvEventDiscountPrice = tvEventDiscountPrice;
        this.tvOriginPrice = tvOriginPrice;
        this.tvOriginPriceTitle = tvOriginPriceTitle;
        this.tvPackage1 = tvPackage1;
        this.tvPackage2 = tvPackage2;
        this.tvPackage3 = tvPackage3;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPriceTitle = tvTotalPriceTitle;
        this.bannerCheck1 = bannerCheck1;
        this.bannerCheck2 = bannerCheck2;
        this.bannerCheck3 = bannerCheck3;
        this.viewBillingConfirmation = viewBillingConfirmation;
        this.viewCkDiscount = viewCkDiscount;
        this.viewEventDiscount = viewEventDiscount;
    }
}
