/*
 * Each instance binds one PracticeFragment to a step number, and that same number picks a branch
 * in each of the three callbacks: onDoubleTap covers retry, next, submit, unlock, report, settings
 * and close, onIdSelected covers page changes and the follow-up to the unlock offer, and
 * onItemSelected applies font size or display mode. Instances build one another: step 4 passes new
 * step 1 and step 3 instances to showUnlockDialog, and step 6 passes a step 5 instance to the
 * report dialog. Flags on the fragment guard repeat dialogs: isPurchasing is set by step 4 and
 * cleared by step 3 and by the default branch of onIdSelected.
 */
package app.lanrodex;

import android.widget.LinearLayout;

import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.adapter2.QuestionPagerAdapter;
import app.ads.InterstitialAdManager;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.language.AppUtils;
import app.dialog.ReportQuestionDialog;
import speaking.BackgroundFactory;
import app.ui.binding.LayoutBinding;
import app.spinner.SpinnerListener;
import app.viewmodel.AppEventViewModel;

import strings.StringUtils;

/* Callbacks of the practice screen; step selects the action. */
public final class PracticeActionCallback implements DoubleTapListener, IdCallback, SpinnerListener {
    /**
     * Values with their own branch are 0 to 7 in onDoubleTap and 0 in the other two methods; every
     * other value takes each method's default branch.
     */
    public final int step;
    public final PracticeFragment fragment;

    public PracticeActionCallback(PracticeFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
        int i = this.step;
        PracticeFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                BackgroundFactory backgroundFactory = PracticeFragment.backgroundFactory;
                fragment.retry();
                return;
            }
            // Step 1 is the confirm action handed to showUnlockDialog; both branches end in
            // onNextCallback, and when answers are hidden autoNextPending is set to true first.
            case 1: {
                if (fragment.isAdded()) {
                    if (fragment.showAnswer) {
                        DoubleTapListener doubleTapListener = fragment.onNextCallback;
                        if (doubleTapListener != null) {
                            doubleTapListener.onDoubleTap();
                        }
                    } else {
                        fragment.autoNextPending = true;
                        DoubleTapListener doubleTapListener2 = fragment.onNextCallback;
                        if (doubleTapListener2 != null) {
                            doubleTapListener2.onDoubleTap();
                        }
                    }
                }
                return;
            }
            case 2: {
                BackgroundFactory backgroundFactory2 = PracticeFragment.backgroundFactory;
                // Submitting asks for confirmation only when the confirm-submit preference is on;
                // otherwise showStep runs at once.
                if (fragment.getPrefs().isConfirmSubmit()) {
                    fragment.getUtils().getClass();
                    AppUtils.showSubmitPracticeDialog(fragment.getHostActivity(), fragment.submitCallback);
                } else {
                    PracticeFragment.showStep(fragment);
                }
                return;
            }
            case 3: {
                // Step 3 is the cancel action of the unlock dialog; clearing isPurchasing lets
                // step 4 open the dialog again.
                fragment.isPurchasing = false;
                return;
            }
            case 4: {
                BackgroundFactory backgroundFactory3 = PracticeFragment.backgroundFactory;
                // The practice counts as locked unless the user is premium or the unlocked-items
                // string for index 0 contains the id in parentheses: for id 12 the text "(12)"
                // matches, while "(123)" does not contain "(12)".
                if (!fragment.getPrefs().isPremium() && !StringUtils.contains(fragment.getPrefs().getUnlockedItems(0), "(" + fragment.practiceId + ")", false)) {
                    // isPurchasing stays true until step 3 or onIdSelected's default branch clears
                    // it, so further taps in between open no second dialog.
                    if (!fragment.isPurchasing) {
                        fragment.isPurchasing = true;
                        boolean hasAd;
                        // hasAd is true when a rewarded ad exists and rewardedEnabled is on;
                        // otherwise it is whatever the interstitial manager's shouldShowAd
                        // returns, and false when there is no manager.
                        if (fragment.rewardedAd == null || !fragment.rewardedEnabled) {
                            InterstitialAdManager interstitialAdManager = fragment.interstitialAds;
                            hasAd = interstitialAdManager != null && interstitialAdManager.shouldShowAd();
                        } else {
                            hasAd = true;
                        }
                        AppUtils utils = fragment.getUtils();
                        int freeTurnCount = fragment.getPrefs().getFreeTurnCount();
                        PracticeActionCallback onConfirm = new PracticeActionCallback(fragment, 1);
                        PracticeActionCallback onCancel = new PracticeActionCallback(fragment, 3);
                        int freeTurnLimit = fragment.getPrefs().getFreeTurnLimit();
                        utils.getClass();
                        AppUtils.showUnlockDialog(fragment.getHostActivity(), hasAd, freeTurnCount, onConfirm, onCancel, freeTurnLimit);
                    }
                } else {
                    // Already unlocked: the current page is refreshed instead; a null adapter ends
                    // in throw null, which raises a NullPointerException.
                    QuestionPagerAdapter questionPagerAdapter = fragment.practiceAdapter;
                    if (questionPagerAdapter == null) {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                    questionPagerAdapter.refreshPage(fragment.currentPosition);
                }
                return;
            }
            case 5: {
                // Step 5 is the callback given to the report dialog by step 6 and only clears
                // isReportShowing.
                fragment.isReportShowing = false;
                return;
            }
            case 6: {
                int defaultId = ReportQuestionDialog.DEFAULT_ID;
                int practiceId = fragment.practiceId;
                UserProfileJSONObject profile = null;
                // Malformed profile JSON is caught and leaves profile null, so the access token
                // falls back to an empty string.
                try {
                    profile = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getUserProfile(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException unused) {}
                UserProfileJSONObject.User user = profile != null ? profile.getUser() : null;
                String email = "";
                String accessToken;
                if (user != null) {
                    UserProfileJSONObject.User user2 = profile.getUser();
                    ij1.h(user2);
                    if (user2.getAccessToken() != null) {
                        UserProfileJSONObject.User user3 = profile.getUser();
                        ij1.h(user3);
                        accessToken = String.valueOf(user3.getAccessToken());
                    } else {
                        accessToken = "";
                    }
                } else {
                    accessToken = "";
                }
                // The profile is parsed again for the email; a missing user or email leaves email
                // as the empty string it started with.
                UserProfileJSONObject profile2 = null;
                try {
                    profile2 = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getUserProfile(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException unused2) {}
                if ((profile2 != null ? profile2.getUser() : null) != null) {
                    UserProfileJSONObject.User user4 = profile2.getUser();
                    ij1.h(user4);
                    if (user4.getEmail() != null) {
                        UserProfileJSONObject.User user5 = profile2.getUser();
                        ij1.h(user5);
                        email = String.valueOf(user5.getEmail());
                    }
                }
                // The report dialog receives practiceId, the token, the email and a step 5
                // callback, and is shown under its own dialogTag in the child fragment manager.
                ReportQuestionDialog dialog = androidx.datastore.preferences.protobuf.i_2.m(practiceId, accessToken, email, new PracticeActionCallback(fragment, 5), true);
                dialog.show(fragment.getChildFragmentManager(), dialog.dialogTag);
                return;
            }
            case 7: {
                // Step 7 toggles settings: from state 0 it sets state 1, shows the overlay and
                // animates layoutSetting from height 0 to settingHeight with duration 300; from
                // any other state it only resets the state to 0.
                if (fragment.settingState == 0) {
                    fragment.settingState = 1;
                    LayoutBinding binding = fragment.binding;
                    ij1.h(binding);
                    binding.settingOverlay.setVisibility(0);
                    AppUtils utils = fragment.getUtils();
                    LinearLayout layoutSetting = binding.layoutSetting;
                    ij1.k("layoutSetting", layoutSetting);
                    int settingHeight = fragment.settingHeight;
                    utils.getClass();
                    AppUtils.animateHeight(layoutSetting, 0, settingHeight, 300);
                } else {
                    fragment.settingState = 0;
                }
                return;
            }
            default: {
                // Every step without its own case, such as 8, closes the practice.
                BackgroundFactory backgroundFactory4 = PracticeFragment.backgroundFactory;
                fragment.closePractice();
                return;
            }
        }
    }

    @Override
    public void onIdSelected(Integer num) {
        int i = this.step;
        PracticeFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                // Step 0 forwards a page change only when a current position is known (not -1) and
                // differs from the new one: current 3 with new 3 does nothing, current 3 with new
                // 5 tells the adapter.
                int i2 = fragment.currentPosition;
                if (i2 != -1 && num != null && i2 != num.intValue()) {
                    QuestionPagerAdapter questionPagerAdapter = fragment.practiceAdapter;
                    if (questionPagerAdapter != null) {
                        questionPagerAdapter.onPositionChanged(num);
                        return;
                    } else {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                }
                return;
            }
            default: {
                // The default branch clears isPurchasing, then a value of 0 posts the
                // "onShow_premium_bs" event while null or any other value leads to an ad.
                fragment.isPurchasing = false;
                if (num == null || num.intValue() != 0) {
                    ft rewardedAd = fragment.rewardedAd;
                    if (rewardedAd == null || !fragment.rewardedEnabled) {
                        InterstitialAdManager interstitialAdManager = fragment.interstitialAds;
                        // Without an enabled rewarded ad, an interstitial is shown only when the
                        // manager allows it; an OutOfMemoryError while showing is caught and
                        // printed instead of ending the app.
                        if (interstitialAdManager != null && interstitialAdManager.shouldShowAd()) {
                            try {
                                InterstitialAdManager interstitialAdManager2 = fragment.interstitialAds;
                                if (interstitialAdManager2 != null) {
                                    interstitialAdManager2.showAd();
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        rewardedAd.b(fragment.getHostActivity(), new com.google.firebase.messaging.b0_2(8, fragment));
                    }
                } else {
                    ((AppEventViewModel) fragment.eventViewModel.getValue()).postSubtitle("onShow_premium_bs");
                }
                return;
            }
        }
    }

    @Override
    public void onItemSelected(int i, String str, String str2) {
        int i2 = this.step;
        PracticeFragment fragment = this.fragment;
        switch (i2) {
            case 0: {
                BackgroundFactory backgroundFactory = PracticeFragment.backgroundFactory;
                // Font size: the chosen index is saved, the spinner shows the picked title, and
                // the title text str2 is passed to the adapter as the new font size.
                fragment.getPrefs().setFontSizeIndex(i);
                ((SpinnerTextView) fragment.binding.spinnerFontSize).selectItemWithTitle(i, str2);
                QuestionPagerAdapter questionPagerAdapter = fragment.practiceAdapter;
                if (questionPagerAdapter != null) {
                    questionPagerAdapter.setFontSize(str2);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            }
            default: {
                ((SpinnerTextView) fragment.binding.spinnerDisplayMode).selectItemWithTitle(i, str2);
                fragment.getPrefs().setDisplayModeIndex(i);
                QuestionPagerAdapter questionPagerAdapter2 = fragment.practiceAdapter;
                if (questionPagerAdapter2 != null) {
                    questionPagerAdapter2.applyDisplayMode(fragment.currentPosition);
                    return;
                } else {
                    ij1.T("practiceAdapter");
                    throw null;
                }
            }
        }
    }
}
