/*
 * Handles the two tasks of the Play in-app review for HomeFragment, chosen by kind. Kind 0
 * receives the review-info request. On success it launches the review flow and registers kind 1
 * for its end; on failure it stores 0 as the rating dialog value. Kind 1 stores 2 and, when every
 * condition holds, records the user and device keys and grants a premium rating period that ends
 * three days later.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.language.AppPreferences;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.internal.ads.ij1;
import util.TextFormatter;

import java.util.Calendar;

public final class ReviewFlowListener implements OnCompleteListener {
    public final int kind;
    public final HomeFragment fragment;

    public ReviewFlowListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                // isAdded must be true before requireActivity, which throws when the fragment is
                // not attached. A detached fragment falls to the else branch and stores 0.
                if (task.isSuccessful() && homeFragment.isAdded()) {
                    // Launch the in-app review flow
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    ReviewManager reviewManager = homeFragment.adLoader;
                    ij1.h(reviewManager);
                    Activity activity = homeFragment.requireActivity();
                    // When the flow completes this class runs again with kind 1.
                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ReviewFlowListener(homeFragment, 1));
                } else {
                    homeFragment.getPrefs().setValueShowDialogRating(0);
                }
                return;
            default:
                // A fragment that was detached while the review flow ran gets no rating value and
                // no premium.
                if (homeFragment.isAdded()) {
                    homeFragment.getPrefs().setValueShowDialogRating(2);
                    // For example, user id "42" gives the key "idUser_42". Keys are appended to
                    // the stored list as "(key)" groups.
                    String userKey = "idUser_".concat(homeFragment.getUserId());
                    String deviceKey = "idDevice_".concat(homeFragment.getPrefs().getAndroidId());
                    // All four conditions must hold: neither key passes the o0 check against the
                    // stored list, the premium-rating config is on, and isPremiumRating is not
                    // already true.
                    if (!ck.k_2.o0(homeFragment.getPrefs().getListUserActivatedPremiumRating(), userKey, false)
                            && !ck.k_2.o0(homeFragment.getPrefs().getListUserActivatedPremiumRating(), deviceKey, false)
                            && homeFragment.getPrefs().isRatePremiumConfig()
                            && !homeFragment.getPrefs().preferences.getBoolean("isPremiumRating", false)) {
                        // A non-zero sign-in status records both keys. Signed out, only the device
                        // key is recorded.
                        if (homeFragment.getPrefs().getStatusSignIn() != 0) {
                            AppPreferences appPreferences = homeFragment.getPrefs();
                            String value = homeFragment.getPrefs().getListUserActivatedPremiumRating() + "(" + userKey + ")(" + deviceKey + ")";
                            SharedPreferences.Editor editor = appPreferences.preferences.edit();
                            TextFormatter.putString(AppPreferences.companion, editor, "listUserActivatedPremiumRating", value);
                        } else {
                            AppPreferences appPreferences = homeFragment.getPrefs();
                            String value = homeFragment.getPrefs().getListUserActivatedPremiumRating() + "(" + deviceKey + ")";
                            SharedPreferences.Editor editor = appPreferences.preferences.edit();
                            TextFormatter.putString(AppPreferences.companion, editor, "listUserActivatedPremiumRating", value);
                        }
                        // 259200000 ms is 3 × 24 × 3600 × 1000, added to the current Calendar
                        // time.
                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                        // Premium granted for three days
                        homeFragment.getPrefs().setTimeEndPremiumRating(timeInMillis + 259200000);
                        homeFragment.getPrefs().setPremiumRating(true);
                        homeFragment.getPrefs().setPremiumRating(true);
                        // The view model is told only after the end time and flags are saved.
                        homeFragment.getViewModel().onPremiumEvent("onUpgrade_premium");
                    }
                }
                return;
        }
    }
}
