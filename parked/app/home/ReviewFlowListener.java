package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import app.language.AppPreferences;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import util.TextFormatter;

import java.util.Calendar;

/**
 * Kind 0 handles the review-info request and starts the review flow. Kind 1 handles the flow's
 * completion and may grant the rating reward.
 */
public final class ReviewFlowListener implements tb.c_2 {
    public final int kind;
    public final HomeFragment fragment;

    public ReviewFlowListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override // tb.c_2
    public final void h(tb.h_2 task) {
        int i = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                // The flow starts only when the task succeeded and fragment.I() holds. Otherwise
                // rate status is set to 0.
                if (task.k() && homeFragment.isAdded()) {
                    // Launch the in-app review flow
                    dd.a_2 reviewInfo = (dd.a_2) task.h();
                    a3.e_2 reviewManager = homeFragment.reviewManager;
                    ij1.h(reviewManager);
                    Activity activity = homeFragment.requireActivity();
                    dd.b_2 info = (dd.b_2) reviewInfo;
                    tb.r_2 flowTask;
                    if (info.O) {
                        flowTask = eb_2.p(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", info.N);
                        // The wrapper activity receives the caller's system UI visibility flags
                        // and a result receiver tied to completionSource. flowTask is that
                        // source's task.
                        intent.putExtra("window_flags",
                                activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        tb.i_2 completionSource = new tb.i_2();
                        intent.putExtra("result_receiver", new dd.c_2((Handler) reviewManager.P, completionSource));
                        activity.startActivity(intent);
                        flowTask = completionSource.a;
                    }
                    // On success this class runs again with kind 1. Failures go to a listener
                    // holding the fragment.
                    flowTask.m(new ReviewFlowListener(homeFragment, 1));
                    com.google.firebase.messaging.b0_2 failureListener = new com.google.firebase.messaging.b0_2(2, homeFragment);
                    flowTask.c(tb.j_2.a, failureListener);
                } else {
                    homeFragment.getPrefs().setRateStatus(0);
                }
                return;
            default:
                // Rate status becomes 2 on every completion while fragment.I() holds, even when no
                // reward is granted.
                if (homeFragment.isAdded()) {
                    homeFragment.getPrefs().setRateStatus(2);
                    String userKey = "idUser_".concat(homeFragment.getUserId());
                    String deviceKey = "idDevice_".concat(homeFragment.getPrefs().getDeviceId());
                    // The reward is granted at most once per user key and per device key. Both
                    // keys are searched for as substrings of the stored list. The feature must
                    // also be enabled and not yet activated.
                    if (!ck.k_2.o0(homeFragment.getPrefs().getListUserActivatedPremiumRating(), userKey, false)
                            && !ck.k_2.o0(homeFragment.getPrefs().getListUserActivatedPremiumRating(), deviceKey, false)
                            && homeFragment.getPrefs().isRatingPremiumEnabled()
                            && !homeFragment.getPrefs().isRatingPremiumActivated()) {
                        // Login type 0 records only the device key. Any other type records both,
                        // each in parentheses, e.g. "(idUser_7)(idDevice_x)" appended to the
                        // existing list.
                        if (homeFragment.getPrefs().getLoginType() != 0) {
                            AppPreferences appPreferences = homeFragment.getPrefs();
                            String value = homeFragment.getPrefs().getListUserActivatedPremiumRating() + "(" + userKey + ")(" + deviceKey + ")";
                            SharedPreferences.Editor editor = appPreferences.preferences.edit();
                            TextFormatter.putString(AppPreferences.Companion, editor, "listUserActivatedPremiumRating", value);
                        } else {
                            AppPreferences appPreferences = homeFragment.getPrefs();
                            String value = homeFragment.getPrefs().getListUserActivatedPremiumRating() + "(" + deviceKey + ")";
                            SharedPreferences.Editor editor = appPreferences.preferences.edit();
                            TextFormatter.putString(AppPreferences.Companion, editor, "listUserActivatedPremiumRating", value);
                        }
                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                        // Premium granted for three days
                        homeFragment.getPrefs().setRatingPremiumExpiry(timeInMillis + 259200000);
                        homeFragment.getPrefs().setRatingPremium(true);
                        homeFragment.getPrefs().setRatingPremiumActivated(true);
                        homeFragment.getEventLogger().logEvent("onUpgrade_premium");
                    }
                }
                return;
        }
    }
}
