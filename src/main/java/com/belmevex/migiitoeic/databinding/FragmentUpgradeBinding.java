/*
 * Holds typed references to every view of the upgrade screen that code reaches by id, all built in
 * one pass over the inflated layout. inflate creates the layout and hands its root to bind. bind
 * looks up each required id below that root, stops with a NullPointerException at the first one it
 * cannot find, and casts the rest into the private constructor. The fields are final and set once,
 * so a binding always describes the single view tree it was built from, and a new tree needs a new
 * bind call.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.belmevex.migiitoeic.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/** View binding of layout fragment_upgrade (the premium tab, UpgradeFragment), as view binding generates it. */
public final class FragmentUpgradeBinding implements ViewBinding {
    /**
     * The layout's outer FrameLayout; it is private and is reached only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final CardView btnBuyWithVoucher;
    @NonNull public final TextView btnRestore;
    @NonNull public final CardView cardPre5day;
    @NonNull public final TextView cardSlideNameUser;
    @NonNull public final CardView cardUpgraded;
    @NonNull public final DiscreteScrollView discreteScrollview;
    @NonNull public final DotsIndicator dotsIndicator;
    @NonNull public final LinearLayout layoutCompare;
    @NonNull public final LinearLayout layoutTime;
    /**
     * Two fields share the DiscreteScrollView type, so which one a caller gets depends only on
     * which id sat at its index in bind.
     */
    @NonNull public final DiscreteScrollView rvPremiumPackage;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvDay;
    @NonNull public final TextView tvExpire;
    @NonNull public final TextView tvExpired5Days;
    @NonNull public final TextView tvHour;
    @NonNull public final TextView tvMin;
    @NonNull public final TextView tvNoteBelowPremium;
    @NonNull public final TextView tvOffer;
    @NonNull public final TextView tvOfferMytest;
    @NonNull public final TextView tvReportPayment;
    @NonNull public final TextView tvSecond;
    @NonNull public final TextView tvTextExpired5Days;
    @NonNull public final TextView tvTrialDay;
    @NonNull public final TextView tvUpgradePackage;
    @NonNull public final TextView tvUpgraded1;
    @NonNull public final TextView tvUpgraded2;
    @NonNull public final TextView tvUpgraded3;
    @NonNull public final TextView tvUpgraded4;
    @NonNull public final TextView tvUpgraded5;
    @NonNull public final TextView tvUserFeedback;
    @NonNull public final TextView txDay;
    @NonNull public final TextView txHour;
    @NonNull public final TextView txMin;
    @NonNull public final TextView txSecond;
    @NonNull public final ViewPager viewPagerReview;

    /**
     * Private: the only way to get an instance is bind, which passes the views in the same order
     * as the fields are declared.
     */
    private FragmentUpgradeBinding(@NonNull FrameLayout rootView, @NonNull CardView btnBuyWithVoucher, @NonNull TextView btnRestore, @NonNull CardView cardPre5day, @NonNull TextView cardSlideNameUser, @NonNull CardView cardUpgraded, @NonNull DiscreteScrollView discreteScrollview, @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout layoutCompare, @NonNull LinearLayout layoutTime, @NonNull DiscreteScrollView rvPremiumPackage, @NonNull NestedScrollView scrollView, @NonNull TextView tvCancel, @NonNull TextView tvDay, @NonNull TextView tvExpire, @NonNull TextView tvExpired5Days, @NonNull TextView tvHour, @NonNull TextView tvMin, @NonNull TextView tvNoteBelowPremium, @NonNull TextView tvOffer, @NonNull TextView tvOfferMytest, @NonNull TextView tvReportPayment, @NonNull TextView tvSecond, @NonNull TextView tvTextExpired5Days, @NonNull TextView tvTrialDay, @NonNull TextView tvUpgradePackage, @NonNull TextView tvUpgraded1, @NonNull TextView tvUpgraded2, @NonNull TextView tvUpgraded3, @NonNull TextView tvUpgraded4, @NonNull TextView tvUpgraded5, @NonNull TextView tvUserFeedback, @NonNull TextView txDay, @NonNull TextView txHour, @NonNull TextView txMin, @NonNull TextView txSecond, @NonNull ViewPager viewPagerReview) {
        this.rootView = rootView;
        this.btnBuyWithVoucher = btnBuyWithVoucher;
        this.btnRestore = btnRestore;
        this.cardPre5day = cardPre5day;
        this.cardSlideNameUser = cardSlideNameUser;
        this.cardUpgraded = cardUpgraded;
        this.discreteScrollview = discreteScrollview;
        this.dotsIndicator = dotsIndicator;
        this.layoutCompare = layoutCompare;
        this.layoutTime = layoutTime;
        this.rvPremiumPackage = rvPremiumPackage;
        this.scrollView = scrollView;
        this.tvCancel = tvCancel;
        this.tvDay = tvDay;
        this.tvExpire = tvExpire;
        this.tvExpired5Days = tvExpired5Days;
        this.tvHour = tvHour;
        this.tvMin = tvMin;
        this.tvNoteBelowPremium = tvNoteBelowPremium;
        this.tvOffer = tvOffer;
        this.tvOfferMytest = tvOfferMytest;
        this.tvReportPayment = tvReportPayment;
        this.tvSecond = tvSecond;
        this.tvTextExpired5Days = tvTextExpired5Days;
        this.tvTrialDay = tvTrialDay;
        this.tvUpgradePackage = tvUpgradePackage;
        this.tvUpgraded1 = tvUpgraded1;
        this.tvUpgraded2 = tvUpgraded2;
        this.tvUpgraded3 = tvUpgraded3;
        this.tvUpgraded4 = tvUpgraded4;
        this.tvUpgraded5 = tvUpgraded5;
        this.tvUserFeedback = tvUserFeedback;
        this.txDay = txDay;
        this.txHour = txHour;
        this.txMin = txMin;
        this.txSecond = txSecond;
        this.viewPagerReview = viewPagerReview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be given only for its layout parameters, because the inflater is always told not
     * to attach. Attaching, when asked, is done here with addView, so the binding's root is the
     * inflated view and not parent.
     */
    @NonNull
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: a layout missing any of the 36 ids throws before an instance exists, so callers
     * never see a binding with a null field.
     */
    @NonNull
    public static FragmentUpgradeBinding bind(@NonNull View rootView) {
        // Order matters: the index of each id here is the index read back in the constructor call
        // below. So btn_buy_with_voucher is views[0] and becomes btnBuyWithVoucher, and
        // view_pager_review is views[35]. Adding or removing a view means changing both lists at
        // the same position.
        int[] ids = {R.id.btn_buy_with_voucher, R.id.btn_restore, R.id.card_pre_5day, R.id.card_slide_name_user, R.id.card_upgraded, R.id.discrete_scrollview, R.id.dots_indicator, R.id.layout_compare, R.id.layout_time, R.id.rv_premium_package, R.id.scroll_view, R.id.tv_cancel, R.id.tv_day, R.id.tv_expire, R.id.tv_expired_5_days, R.id.tv_hour, R.id.tv_min, R.id.tv_note_below_premium, R.id.tv_offer, R.id.tv_offer_mytest, R.id.tv_report_payment, R.id.tv_second, R.id.tv_text_expired_5_days, R.id.tv_trial_day, R.id.tv_upgrade_package, R.id.tv_upgraded_1, R.id.tv_upgraded_2, R.id.tv_upgraded_3, R.id.tv_upgraded_4, R.id.tv_upgraded_5, R.id.tv_user_feedback, R.id.tx_day, R.id.tx_hour, R.id.tx_min, R.id.tx_second, R.id.view_pager_review};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name of the missing id, of the form
                // package:id/name, for example ending in id/tv_day. The loop stops at the first
                // missing id, so later gaps stay unreported until that one is present.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast must match the view's real class in the layout; a view of another class fails
        // here with a ClassCastException instead of the missing-view message. The root cast also
        // requires the layout's top element to be a FrameLayout.
        return new FragmentUpgradeBinding((FrameLayout) rootView, (CardView) views[0], (TextView) views[1], (CardView) views[2], (TextView) views[3], (CardView) views[4], (DiscreteScrollView) views[5], (DotsIndicator) views[6], (LinearLayout) views[7], (LinearLayout) views[8], (DiscreteScrollView) views[9], (NestedScrollView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], (TextView) views[14], (TextView) views[15], (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20], (TextView) views[21], (TextView) views[22], (TextView) views[23], (TextView) views[24], (TextView) views[25], (TextView) views[26], (TextView) views[27], (TextView) views[28], (TextView) views[29], (TextView) views[30], (TextView) views[31], (TextView) views[32], (TextView) views[33], (TextView) views[34], (ViewPager) views[35]);
    }
}
