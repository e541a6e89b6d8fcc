/*
 * Turns billing events into updates of an UpgradeFragment, as a one-argument function object whose
 * n method branches on the id given at construction and always returns Unit.INSTANCE. With id 0
 * the argument is a String; when ij1.c returns true for it and "onUpgrade_price", billingEvent is
 * cleared and, once the fragment is attached, the upgrade screen is rebuilt from stored premium
 * data. That rebuild checks plan keys in a fixed order, forever, 12, 6 and 3 months, then the four
 * trial keys and sku_custom; the first paid plan found fills the upgraded card, hides the purchase
 * list and sets hasPlan so later plan checks are skipped. Any other id treats the argument as a
 * Bundle and navigates to the billing screen with it.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.billing.PremiumPackageAdapter;
import app.language.AppUtils;
import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding;
import kotlin.Unit;
import nh.b_2;
import oh.m_2;

public final class UpgradeStateUpdater extends m_2 implements b_2 {
    /**
     * 0 selects the price-event handler; any other value selects Bundle navigation.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Fragment whose prefs, binding, packageAdapter and NavController n works on.
     */
    public final /* synthetic */ UpgradeFragment this$0;

    /**
     * No other state is kept; the id and fragment stay fixed for the object's lifetime.
     */
    public UpgradeStateUpdater(UpgradeFragment upgradeFragment, int i) {
        super(1);
        this.$r8$classId = i;
        this.this$0 = upgradeFragment;
    }

    @Override
    public final Object n(Object obj) {
        Unit unit = Unit.INSTANCE;
        UpgradeFragment upgradeFragment = this.this$0;
        switch (this.$r8$classId) {
            case 0:
                if (ij1.c((String) obj, "onUpgrade_price")) {
                    int i = UpgradeFragment.DEFAULT_INDEX;
                    // The event value is replaced with an empty string before anything else, so it
                    // is consumed even on the not-attached path that only schedules
                    // UpgradeRunnable.
                    upgradeFragment.getViewModel().billingEvent.setValue("");
                    // Fragment.getString needs an attached fragment, so the rebuild runs only when
                    // isAdded is true; otherwise the runnable is posted on the main looper with a
                    // 2000 ms delay.
                    if (!upgradeFragment.isAdded()) {
                        // Not attached yet: try again later
                        new Handler(Looper.getMainLooper()).postDelayed(new UpgradeRunnable(upgradeFragment, 0), 2000L);
                    } else {
                        // Becomes true once a paid plan (forever, 12, 6 or 3 months) has been
                        // handled and keeps every later plan block from running; the trial and
                        // sku_custom blocks read it but never set it.
                        boolean hasPlan;
                        // The forever plan has no expiry check: it shows forever_2 on the card,
                        // shows tvCancel and hides the package list, voucher button, note and
                        // expiry text.
                        if (upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_preforever")) {
                            FragmentUpgradeBinding upgradeBinding2 = upgradeFragment.binding;
                            ij1.h(upgradeBinding2);
                            upgradeBinding2.tvUpgradePackage.setText(upgradeFragment.getString(R.string.forever_2));
                            upgradeBinding2.cardUpgraded.setVisibility(0);
                            // 8 is View.GONE and 0 is View.VISIBLE here and in the blocks below,
                            // so hidden purchase views take no layout space.
                            upgradeBinding2.rvPremiumPackage.setVisibility(8);
                            upgradeBinding2.btnBuyWithVoucher.setVisibility(8);
                            upgradeBinding2.tvNoteBelowPremium.setVisibility(8);
                            upgradeBinding2.tvCancel.setVisibility(0);
                            upgradeBinding2.tvExpire.setVisibility(8);
                            hasPlan = true;
                        } else {
                            hasPlan = false;
                        }
                        // Checked only when forever did not match; otherwise the else branch below
                        // just refreshes the 12-month price entry.
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_12months_auto")) {
                            FragmentUpgradeBinding upgradeBinding3 = upgradeFragment.binding;
                            ij1.h(upgradeBinding3);
                            // A purchase time of zero or less means no stored time, so the card is
                            // shown without an expiry date.
                            long e0 = upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_12months_auto");
                            View linearLayout2 = upgradeBinding3.tvCancel;
                            View appCompatImageView2 = upgradeBinding3.tvNoteBelowPremium;
                            View recyclerView2 = upgradeBinding3.btnBuyWithVoucher;
                            View discreteScrollView2 = upgradeBinding3.rvPremiumPackage;
                            View linearLayout3 = upgradeBinding3.cardUpgraded;
                            TextView autofitTextView = upgradeBinding3.tvUpgradePackage;
                            TextView textView2 = upgradeBinding3.tvExpire;
                            if (e0 > 0) {
                                // Expiry is purchase time plus 31104000000 ms, which is 360 days
                                // of 86400000 ms each.
                                long e02 = upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_12months_auto") + 31104000000L;
                                // Now is the stored timestamp from prefs when positive, else the
                                // device clock, and the remainder is expiry minus now. Example:
                                // with now at purchase time plus 30844800000, the remainder is
                                // 31104000000 - 30844800000 = 259200000, under 604800000, so the
                                // plan is offered again.
                                long o0 = e02 - (upgradeFragment.getPrefs().getTimeStamp() > 0 ? upgradeFragment.getPrefs().getTimeStamp() : System.currentTimeMillis());
                                // Less than a week left: offer the plan again instead of showing it as active
                                if (o0 < 604800000 && o0 > 0) {
                                    // In this window the upgraded card is not shown, yet hasPlan
                                    // still becomes true below, so shorter plans and trials are
                                    // not checked on this pass.
                                    PremiumPackageAdapter premiumPackageAdapter = upgradeFragment.packageAdapter;
                                    if (premiumPackageAdapter != null) {
                                        // A null adapter skips the refresh without error.
                                        premiumPackageAdapter.updatePackage(0, "migii_toeic_12months_auto", upgradeFragment.getPrefs().getPricePremium(12), upgradeFragment.getPrefs().getPricePremiumOrigin(12));
                                    }
                                } else {
                                    // Reached both when a week or more remains and when the
                                    // remainder is zero or negative, that is, at or after expiry;
                                    // the card then shows the annual label and the formatted
                                    // expiry date.
                                    AppUtils utils = upgradeFragment.getUtils();
                                    String D = upgradeFragment.getString(R.string.expires_on);
                                    ij1.k("getString(...)", D);
                                    utils.getClass();
                                    // formatDate gets the expires_on template and the expiry time
                                    // e02, not the purchase time.
                                    textView2.setText(AppUtils.formatDate(D, e02));
                                    textView2.setVisibility(0);
                                    autofitTextView.setText(upgradeFragment.getString(R.string.annual));
                                    linearLayout3.setVisibility(0);
                                    discreteScrollView2.setVisibility(8);
                                    recyclerView2.setVisibility(8);
                                    appCompatImageView2.setVisibility(8);
                                    linearLayout2.setVisibility(0);
                                }
                            } else {
                                // With no purchase time the expiry text is hidden but the card and
                                // cancel text are still shown.
                                textView2.setVisibility(8);
                                autofitTextView.setText(upgradeFragment.getString(R.string.annual));
                                linearLayout3.setVisibility(0);
                                discreteScrollView2.setVisibility(8);
                                recyclerView2.setVisibility(8);
                                appCompatImageView2.setVisibility(8);
                                linearLayout2.setVisibility(0);
                            }
                            // Set after every outcome of this block, including the renewal-window
                            // branch.
                            hasPlan = true;
                        } else {
                            // The 12-month key is absent or a higher plan already matched. Its
                            // packageAdapter entry is refreshed with getPricePremium(12) and
                            // getPricePremiumOrigin(12).
                            PremiumPackageAdapter premiumPackageAdapter2 = upgradeFragment.packageAdapter;
                            if (premiumPackageAdapter2 != null) {
                                premiumPackageAdapter2.updatePackage(0, "migii_toeic_12months_auto", upgradeFragment.getPrefs().getPricePremium(12), upgradeFragment.getPrefs().getPricePremiumOrigin(12));
                            }
                        }
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_6months_auto")) {
                            FragmentUpgradeBinding upgradeBinding4 = upgradeFragment.binding;
                            ij1.h(upgradeBinding4);
                            // Same steps as the 12-month block with the semiannual label; a
                            // 6-month plan is only reached when no forever or 12-month plan
                            // matched.
                            long e03 = upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_6months_auto");
                            View linearLayout4 = upgradeBinding4.tvCancel;
                            View appCompatImageView3 = upgradeBinding4.tvNoteBelowPremium;
                            View recyclerView3 = upgradeBinding4.btnBuyWithVoucher;
                            View discreteScrollView3 = upgradeBinding4.rvPremiumPackage;
                            View linearLayout5 = upgradeBinding4.cardUpgraded;
                            TextView autofitTextView2 = upgradeBinding4.tvUpgradePackage;
                            TextView textView3 = upgradeBinding4.tvExpire;
                            if (e03 > 0) {
                                // 15552000000 ms is 180 days; a purchase at time T gives an expiry
                                // at T plus 180 days, and the renewal window opens 7 days before
                                // it.
                                long e04 = upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_6months_auto") + 15552000000L;
                                long o02 = e04 - (upgradeFragment.getPrefs().getTimeStamp() > 0 ? upgradeFragment.getPrefs().getTimeStamp() : System.currentTimeMillis());
                                // A remainder of exactly 604800000 or exactly 0 falls outside the
                                // window and shows the card with its date.
                                if (o02 < 604800000 && o02 > 0) {
                                    PremiumPackageAdapter premiumPackageAdapter3 = upgradeFragment.packageAdapter;
                                    if (premiumPackageAdapter3 != null) {
                                        premiumPackageAdapter3.updatePackage(0, "migii_toeic_6months_auto", upgradeFragment.getPrefs().getPricePremium(6), upgradeFragment.getPrefs().getPricePremiumOrigin(6));
                                    }
                                } else {
                                    AppUtils utils2 = upgradeFragment.getUtils();
                                    String D2 = upgradeFragment.getString(R.string.expires_on);
                                    ij1.k("getString(...)", D2);
                                    utils2.getClass();
                                    textView3.setText(AppUtils.formatDate(D2, e04));
                                    textView3.setVisibility(0);
                                    autofitTextView2.setText(upgradeFragment.getString(R.string.semiannual));
                                    linearLayout5.setVisibility(0);
                                    discreteScrollView3.setVisibility(8);
                                    recyclerView3.setVisibility(8);
                                    appCompatImageView3.setVisibility(8);
                                    linearLayout4.setVisibility(0);
                                }
                            } else {
                                textView3.setVisibility(8);
                                autofitTextView2.setText(upgradeFragment.getString(R.string.semiannual));
                                linearLayout5.setVisibility(0);
                                discreteScrollView3.setVisibility(8);
                                recyclerView3.setVisibility(8);
                                appCompatImageView3.setVisibility(8);
                                linearLayout4.setVisibility(0);
                            }
                            hasPlan = true;
                        } else {
                            // The 6-month key is absent or a higher plan matched, so its entry is
                            // refreshed with getPricePremium(6) and getPricePremiumOrigin(6).
                            PremiumPackageAdapter premiumPackageAdapter4 = upgradeFragment.packageAdapter;
                            if (premiumPackageAdapter4 != null) {
                                premiumPackageAdapter4.updatePackage(0, "migii_toeic_6months_auto", upgradeFragment.getPrefs().getPricePremium(6), upgradeFragment.getPrefs().getPricePremiumOrigin(6));
                            }
                        }
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_3months_auto")) {
                            FragmentUpgradeBinding upgradeBinding5 = upgradeFragment.binding;
                            ij1.h(upgradeBinding5);
                            // Quarterly version of the same steps, checked only when no higher
                            // plan matched.
                            long e05 = upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_3months_auto");
                            View linearLayout6 = upgradeBinding5.tvCancel;
                            View appCompatImageView4 = upgradeBinding5.tvNoteBelowPremium;
                            View recyclerView4 = upgradeBinding5.btnBuyWithVoucher;
                            View discreteScrollView4 = upgradeBinding5.rvPremiumPackage;
                            View linearLayout7 = upgradeBinding5.cardUpgraded;
                            TextView autofitTextView3 = upgradeBinding5.tvUpgradePackage;
                            TextView textView4 = upgradeBinding5.tvExpire;
                            if (e05 > 0) {
                                // 7776000000 ms is 90 days; in the window the 3-month entry is
                                // refreshed with getPricePremium(3).
                                long e06 = upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_3months_auto") + 7776000000L;
                                long o03 = e06 - (upgradeFragment.getPrefs().getTimeStamp() > 0 ? upgradeFragment.getPrefs().getTimeStamp() : System.currentTimeMillis());
                                if (o03 < 604800000 && o03 > 0) {
                                    PremiumPackageAdapter premiumPackageAdapter5 = upgradeFragment.packageAdapter;
                                    if (premiumPackageAdapter5 != null) {
                                        premiumPackageAdapter5.updatePackage(0, "migii_toeic_3months_auto", upgradeFragment.getPrefs().getPricePremium(3), upgradeFragment.getPrefs().getPricePremiumOrigin(3));
                                    }
                                } else {
                                    AppUtils utils3 = upgradeFragment.getUtils();
                                    String D3 = upgradeFragment.getString(R.string.expires_on);
                                    ij1.k("getString(...)", D3);
                                    utils3.getClass();
                                    textView4.setText(AppUtils.formatDate(D3, e06));
                                    textView4.setVisibility(0);
                                    autofitTextView3.setText(upgradeFragment.getString(R.string.quarterly));
                                    linearLayout7.setVisibility(0);
                                    discreteScrollView4.setVisibility(8);
                                    recyclerView4.setVisibility(8);
                                    appCompatImageView4.setVisibility(8);
                                    linearLayout6.setVisibility(0);
                                }
                            } else {
                                textView4.setVisibility(8);
                                autofitTextView3.setText(upgradeFragment.getString(R.string.quarterly));
                                linearLayout7.setVisibility(0);
                                discreteScrollView4.setVisibility(8);
                                recyclerView4.setVisibility(8);
                                appCompatImageView4.setVisibility(8);
                                linearLayout6.setVisibility(0);
                            }
                            hasPlan = true;
                        } else {
                            // The 3-month key is absent or a higher plan matched, so its entry is
                            // refreshed with getPricePremium(3) and getPricePremiumOrigin(3).
                            PremiumPackageAdapter premiumPackageAdapter6 = upgradeFragment.packageAdapter;
                            if (premiumPackageAdapter6 != null) {
                                premiumPackageAdapter6.updatePackage(0, "migii_toeic_3months_auto", upgradeFragment.getPrefs().getPricePremium(3), upgradeFragment.getPrefs().getPricePremiumOrigin(3));
                            }
                        }
                        // Each of the four trial blocks ends by setting cardPre5day either visible
                        // or gone, so the last one, for migii_toeic_5_trial_days, decides its
                        // final visibility, while text set by an earlier trial block stays in
                        // place. Reordering or removing these blocks changes what the card shows.
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_1months_auto")) {
                            FragmentUpgradeBinding upgradeBinding6 = upgradeFragment.binding;
                            ij1.h(upgradeBinding6);
                            upgradeBinding6.cardPre5day.setVisibility(0);
                            // Trial expiry is purchase time plus a fixed span, formatted as
                            // day/month/year and never compared with the current time; here
                            // 2592000000 ms is 30 days and needs its L suffix because it exceeds
                            // the int range.
                            if (upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_1months_auto") > 0) {
                                upgradeBinding6.tvTextExpired5Days.setVisibility(0);
                                upgradeBinding6.tvExpired5Days.setVisibility(0);
                                Date date = new Date(upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_1months_auto") + 2592000000L);
                                upgradeBinding6.tvExpired5Days.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date));
                                upgradeBinding6.tvTrialDay.setText(upgradeFragment.getString(R.string.trial_1_month));
                            } else {
                                // INVISIBLE (4) keeps these views' space in the layout, unlike
                                // GONE (8) used for the card.
                                upgradeBinding6.tvTextExpired5Days.setVisibility(4);
                                upgradeBinding6.tvExpired5Days.setVisibility(4);
                                upgradeBinding6.tvTrialDay.setVisibility(4);
                            }
                        } else {
                            FragmentUpgradeBinding upgradeBinding7 = upgradeFragment.binding;
                            ij1.h(upgradeBinding7);
                            upgradeBinding7.cardPre5day.setVisibility(8);
                        }
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_15_days")) {
                            FragmentUpgradeBinding upgradeBinding8 = upgradeFragment.binding;
                            ij1.h(upgradeBinding8);
                            // Visible at this point, but the 7-day and 5-day blocks below may set
                            // the card gone again.
                            upgradeBinding8.cardPre5day.setVisibility(0);
                            if (upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_15_days") > 0) {
                                upgradeBinding8.tvTextExpired5Days.setVisibility(0);
                                upgradeBinding8.tvExpired5Days.setVisibility(0);
                                // Same steps as the 1-month trial with a span of 1296000000 ms,
                                // which is 15 days, and the trial_15_day label.
                                Date date2 = new Date(upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_15_days") + 1296000000L);
                                upgradeBinding8.tvExpired5Days.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date2));
                                upgradeBinding8.tvTrialDay.setText(upgradeFragment.getString(R.string.trial_15_day));
                            } else {
                                upgradeBinding8.tvTextExpired5Days.setVisibility(4);
                                upgradeBinding8.tvExpired5Days.setVisibility(4);
                                upgradeBinding8.tvTrialDay.setVisibility(4);
                            }
                        } else {
                            FragmentUpgradeBinding upgradeBinding9 = upgradeFragment.binding;
                            ij1.h(upgradeBinding9);
                            upgradeBinding9.cardPre5day.setVisibility(8);
                        }
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_7_days")) {
                            FragmentUpgradeBinding upgradeBinding10 = upgradeFragment.binding;
                            ij1.h(upgradeBinding10);
                            upgradeBinding10.cardPre5day.setVisibility(0);
                            if (upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_7_days") > 0) {
                                upgradeBinding10.tvTextExpired5Days.setVisibility(0);
                                upgradeBinding10.tvExpired5Days.setVisibility(0);
                                // 604800000 ms (7 days) has no L suffix; it fits in an int and
                                // widens to long when added to the purchase time, while a literal
                                // above 2147483647 must carry L to compile.
                                Date date3 = new Date(upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_7_days") + 604800000);
                                upgradeBinding10.tvExpired5Days.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date3));
                                upgradeBinding10.tvTrialDay.setText(upgradeFragment.getString(R.string.trial_7_day));
                            } else {
                                upgradeBinding10.tvTextExpired5Days.setVisibility(4);
                                upgradeBinding10.tvExpired5Days.setVisibility(4);
                                upgradeBinding10.tvTrialDay.setVisibility(4);
                            }
                        } else {
                            FragmentUpgradeBinding upgradeBinding11 = upgradeFragment.binding;
                            ij1.h(upgradeBinding11);
                            upgradeBinding11.cardPre5day.setVisibility(8);
                        }
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("migii_toeic_5_trial_days")) {
                            FragmentUpgradeBinding upgradeBinding12 = upgradeFragment.binding;
                            ij1.h(upgradeBinding12);
                            upgradeBinding12.cardPre5day.setVisibility(0);
                            if (upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_5_trial_days") > 0) {
                                upgradeBinding12.tvTextExpired5Days.setVisibility(0);
                                upgradeBinding12.tvExpired5Days.setVisibility(0);
                                // 432000000 ms is 5 days; as the last trial check, this block
                                // decides cardPre5day's visibility.
                                Date date4 = new Date(upgradeFragment.getPrefs().getPurchaseTime("migii_toeic_5_trial_days") + 432000000);
                                upgradeBinding12.tvExpired5Days.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date4));
                                upgradeBinding12.tvTrialDay.setText(upgradeFragment.getString(R.string.trial_day));
                            } else {
                                upgradeBinding12.tvTextExpired5Days.setVisibility(4);
                                upgradeBinding12.tvExpired5Days.setVisibility(4);
                                upgradeBinding12.tvTrialDay.setVisibility(4);
                            }
                        } else {
                            FragmentUpgradeBinding upgradeBinding13 = upgradeFragment.binding;
                            ij1.h(upgradeBinding13);
                            // Runs whenever hasPlan is true or the 5-day key is absent, leaving
                            // cardPre5day gone at the end of the trial blocks.
                            upgradeBinding13.cardPre5day.setVisibility(8);
                        }
                        // sku_custom is checked only when no paid plan matched, and it never sets
                        // hasPlan; the card shows the premium label with the package list, voucher
                        // button and note hidden.
                        if (!hasPlan && upgradeFragment.getPrefs().getTypePremium().contains("sku_custom")) {
                            FragmentUpgradeBinding upgradeBinding14 = upgradeFragment.binding;
                            ij1.h(upgradeBinding14);
                            upgradeBinding14.tvUpgradePackage.setText(upgradeFragment.getString(R.string.premium));
                            upgradeBinding14.cardUpgraded.setVisibility(0);
                            View discreteScrollView5 = upgradeBinding14.rvPremiumPackage;
                            discreteScrollView5.setVisibility(8);
                            View recyclerView5 = upgradeBinding14.btnBuyWithVoucher;
                            recyclerView5.setVisibility(8);
                            View appCompatImageView5 = upgradeBinding14.tvNoteBelowPremium;
                            appCompatImageView5.setVisibility(8);
                            // tvCancel is shown for sku_custom whether or not an expiry is stored.
                            upgradeBinding14.tvCancel.setVisibility(0);
                            long e07 = upgradeFragment.getPrefs().getPurchaseTime("sku_custom");
                            TextView textView5 = upgradeBinding14.tvExpire;
                            if (e07 > 0) {
                                textView5.setVisibility(0);
                                long e08 = upgradeFragment.getPrefs().getPurchaseTime("sku_custom");
                                // Unlike the other plans, no span is added: the stored sku_custom
                                // time itself is used as the expiry. Example: a stored time 2 days
                                // ahead leaves 172800000 ms, inside the window.
                                long o04 = e08 - (upgradeFragment.getPrefs().getTimeStamp() > 0 ? upgradeFragment.getPrefs().getTimeStamp() : System.currentTimeMillis());
                                if (o04 < 604800000 && o04 > 0) {
                                    // Inside the week before expiry the package list is shown
                                    // again next to the upgraded card; other remainders, including
                                    // past ones, keep it hidden.
                                    discreteScrollView5.setVisibility(0);
                                } else {
                                    discreteScrollView5.setVisibility(8);
                                    recyclerView5.setVisibility(8);
                                    appCompatImageView5.setVisibility(8);
                                }
                                AppUtils utils4 = upgradeFragment.getUtils();
                                String D4 = upgradeFragment.getString(R.string.expires_on);
                                ij1.k("getString(...)", D4);
                                utils4.getClass();
                                // The expiry date is written for every positive stored time,
                                // whichever branch above ran.
                                textView5.setText(AppUtils.formatDate(D4, e08));
                            } else {
                                // With no stored sku_custom time the expiry text is hidden and the
                                // package list stays hidden.
                                textView5.setVisibility(8);
                            }
                        }
                        // Runs on every attached pass after all plan views are set, whatever plan
                        // matched.
                        upgradeFragment.applySaleOffers();
                    }
                }
                // Unit is returned whether the event matched, was deferred or did not match.
                return unit;
            default:
                // Any id other than 0 expects a Bundle here; another argument type fails at this
                // cast.
                Bundle bundle = (Bundle) obj;
                ij1.l("bundle", bundle);
                // The bundle is passed unchanged as the arguments of
                // action_home_fragment_to_billingFragment.
                upgradeFragment.getNavController().navigate(R.id.action_home_fragment_to_billingFragment, bundle);
                return unit;
        }
    }
}
