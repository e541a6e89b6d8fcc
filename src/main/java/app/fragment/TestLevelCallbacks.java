/*
 * Groups several practice-test callbacks into one class; the type field picks the behaviour of
 * each DoubleTapListener, IdCallback and SpinnerListener method. Some branches create further
 * instances: type 4 hands types 1 and 3 to the reward dialog, and type 6 hands type 5 to the
 * report dialog. Every branch reads or writes state on PracticeTestFragment, such as isDataLoaded,
 * isReported, settingsState, selectedPosition and the pager adapter. The order in which dialogs
 * fire these callbacks therefore decides what that state holds.
 */
package app.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.adapter2.QuestionPagerAdapter;
import app.ads.InterstitialAdManager;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.dialog.ReportQuestionDialog;
import app.language.AppUtils;
import app.spinner.SpinnerListener;
import app.ui.binding.LayoutBinding;
import app.viewmodel.AppEventViewModel;
import animation.ViewAnimator;
import strings.StringUtils;

public final class TestLevelCallbacks implements DoubleTapListener, IdCallback, SpinnerListener {
    /**
     * Chooses the branch each interface method runs. onIdSelected and onItemSelected only tell 0
     * apart from every other value.
     */
    public final int type;
    public final PracticeTestFragment fragment;

    public TestLevelCallbacks(PracticeTestFragment practiceTestFragment, int i) {
        this.type = i;
        this.fragment = practiceTestFragment;
    }

    @Override
    public void onDoubleTap() {
        switch (this.type) {
            case 0:
                PracticeTestFragment practiceTestFragment = this.fragment;
                ViewAnimator viewAnimator = PracticeTestFragment.Companion;
                practiceTestFragment.markReported();
                return;
            case 1:
                this.fragment.finishPractice();
                return;
            // Asks for confirmation through the submit dialog, with submitAction, when the
            // preference for that dialog is set; otherwise the answers are saved at once.
            case 2:
                PracticeTestFragment practiceTestFragment2 = this.fragment;
                ViewAnimator viewAnimator2 = PracticeTestFragment.Companion;
                if (practiceTestFragment2.getPrefs().isShowDialogSubmitPractice()) {
                    AppUtils utils = this.fragment.getUtils();
                    FragmentActivity e0 = practiceTestFragment2.requireActivity();
                    utils.getClass();
                    AppUtils.showSubmitPracticeDialog(e0, this.fragment.submitAction);
                } else {
                    PracticeTestFragment.saveAnswers(practiceTestFragment2);
                }
                return;
            // Type 4 sets isDataLoaded to stop a second reward dialog from opening. Clearing it
            // here lets the dialog be offered again.
            case 3:
                this.fragment.isDataLoaded = false;
                return;
            case 4:
                PracticeTestFragment practiceTestFragment3 = this.fragment;
                ViewAnimator viewAnimator3 = PracticeTestFragment.Companion;
                // The explanation is gated. For premium users, or when the unlock list contains
                // "(id)" for this question, it loads directly. For id 42 the search is for "(42)",
                // so an entry "(142)" does not match because of the parentheses.
                if (!practiceTestFragment3.getPrefs().isPremium() && !StringUtils.contains(practiceTestFragment3.getPrefs().getIdsQuestionUnlockExplain(0), "(" + practiceTestFragment3.currentQuestionId + ")", false)) {
                    if (!this.fragment.isDataLoaded) {
                        this.fragment.isDataLoaded = true;
                        boolean z2;
                        // The dialog is told an ad is available when an interstitial is loaded and
                        // adLoadDone is set. Otherwise the bannerAd manager's shouldShowAd
                        // decides, and a null manager counts as no ad.
                        if (this.fragment.loadedAd == null || !this.fragment.adLoadDone) {
                            InterstitialAdManager interstitialAdManager = this.fragment.bannerAd;
                            z2 = interstitialAdManager != null && interstitialAdManager.shouldShowAd();
                        } else {
                            z2 = true;
                        }
                        AppUtils utils2 = this.fragment.getUtils();
                        FragmentActivity e02 = practiceTestFragment3.requireActivity();
                        int rewardCount = this.fragment.getPrefs().getValueUnlockExplain();
                        // The type-1 instance runs finishPractice and the type-3 instance clears
                        // isDataLoaded. Both go to the dialog together with the
                        // getValueUnlockExplain value and the theme.
                        TestLevelCallbacks testLevelCallbacks = new TestLevelCallbacks(this.fragment, 1);
                        TestLevelCallbacks testLevelCallbacks2 = new TestLevelCallbacks(this.fragment, 3);
                        int m02 = this.fragment.getPrefs().getThemeValue();
                        utils2.getClass();
                        AppUtils.showPremiumRewardDialog(e02, z2, rewardCount, testLevelCallbacks, testLevelCallbacks2, m02);
                        return;
                    }
                    return;
                }
                // Reached only for premium users or unlocked questions.
                QuestionPagerAdapter questionPagerAdapter = this.fragment.practiceTestLevelAdapter;
                if (questionPagerAdapter != null) {
                    questionPagerAdapter.loadExplanation(this.fragment.selectedPosition);
                    return;
                } else {
                    ij1.T("practiceTestLevelAdapter");
                    throw null;
                }
            case 5:
                this.fragment.isReported = false;
                return;
            case 6:
                // Builds a report dialog for currentQuestionId. The stored profile JSON is parsed
                // twice, once for the access token and once for the email. Either value stays an
                // empty string when parsing fails, when there is no user, or when the field is
                // null.
                int marker = ReportQuestionDialog.DEFAULT_ID;
                int i = this.fragment.currentQuestionId;
                UserProfileJSONObject userProfileJSONObject = null;
                try {
                    userProfileJSONObject = (UserProfileJSONObject) new Gson().fromJson(this.fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException e) {
                    // an unreadable stored profile is treated as no profile
                }
                UserProfileJSONObject.User user = userProfileJSONObject != null ? userProfileJSONObject.getUser() : null;
                String str2 = "";
                String str = "";
                if (user != null) {
                    UserProfileJSONObject.User user2 = userProfileJSONObject.getUser();
                    ij1.h(user2);
                    if (user2.getAccessToken() != null) {
                        UserProfileJSONObject.User user3 = userProfileJSONObject.getUser();
                        ij1.h(user3);
                        str = String.valueOf(user3.getAccessToken());
                    }
                }
                UserProfileJSONObject userProfileJSONObject2 = null;
                try {
                    userProfileJSONObject2 = (UserProfileJSONObject) new Gson().fromJson(this.fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException e2) {
                    // an unreadable stored profile is treated as no profile
                }
                UserProfileJSONObject.User user4 = userProfileJSONObject2 != null ? userProfileJSONObject2.getUser() : null;
                if (user4 != null) {
                    UserProfileJSONObject.User user5 = userProfileJSONObject2.getUser();
                    ij1.h(user5);
                    if (user5.getEmail() != null) {
                        UserProfileJSONObject.User user6 = userProfileJSONObject2.getUser();
                        ij1.h(user6);
                        str2 = String.valueOf(user6.getEmail());
                    }
                }
                // The type-5 instance passed in clears isReported when its onDoubleTap runs. The
                // dialog is shown on the child fragment manager under its own tag.
                ReportQuestionDialog reportQuestionDialog = androidx.datastore.preferences.protobuf.i_2.m(i, str, str2, new TestLevelCallbacks(this.fragment, 5), true);
                reportQuestionDialog.show(this.fragment.getChildFragmentManager(), reportQuestionDialog.getTag());
                return;
            // Toggles the settings panel. From state 0 it shows viewSearchQuickSearch and animates
            // the height of menuAction from 0 to panelHeight. From any other state it only resets
            // settingsState to 0 and leaves the views unchanged.
            case 7:
                PracticeTestFragment practiceTestFragment4 = this.fragment;
                if (practiceTestFragment4.settingsState == 0) {
                    practiceTestFragment4.settingsState = 1;
                    LayoutBinding layoutBinding = practiceTestFragment4.binding;
                    ij1.h(layoutBinding);
                    layoutBinding.viewSearchQuickSearch.setVisibility(0);
                    AppUtils utils3 = this.fragment.getUtils();
                    LinearLayout linearLayout = layoutBinding.menuAction;
                    ij1.k("layoutSetting", linearLayout);
                    int i2 = this.fragment.panelHeight;
                    utils3.getClass();
                    AppUtils.animateHeight(linearLayout, 0, i2, 300);
                    return;
                }
                practiceTestFragment4.settingsState = 0;
                return;
            case 8:
                PracticeTestFragment practiceTestFragment5 = this.fragment;
                ViewAnimator viewAnimator4 = PracticeTestFragment.Companion;
                practiceTestFragment5.loadQuestions();
                return;
            // Smooth-scrolls to the next page only while selectedPosition is before the last one.
            // With totalQuestions 10, position 8 moves to 9 and position 9 stays put.
            default:
                PracticeTestFragment practiceTestFragment6 = this.fragment;
                int i3 = practiceTestFragment6.selectedPosition;
                if (i3 < practiceTestFragment6.totalQuestions - 1) {
                    ViewPager viewPager = practiceTestFragment6.loadingView;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i3 + 1, true);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onIdSelected(Integer num) {
        switch (this.type) {
            case 0:
                // Plays the page with the given id only when selectedPosition is not -1, the id is
                // not null and it differs from the current page.
                if (this.fragment.selectedPosition != -1 && num != null && this.fragment.selectedPosition != num.intValue()) {
                    QuestionPagerAdapter questionPagerAdapter = this.fragment.practiceTestLevelAdapter;
                    if (questionPagerAdapter != null) {
                        questionPagerAdapter.playPage(num);
                        return;
                    } else {
                        ij1.T("practiceTestLevelAdapter");
                        throw null;
                    }
                }
                return;
            default:
                // isDataLoaded is cleared first, so the reward dialog can open again. An id of 0
                // posts the onShow_premium_bs subtitle to the view model instead of showing an ad.
                // A null or any other id shows the loaded interstitial when answers are shown, and
                // otherwise falls back to the bannerAd manager.
                PracticeTestFragment practiceTestFragment = this.fragment;
                practiceTestFragment.isDataLoaded = false;
                if (num == null || num.intValue() != 0) {
                    InterstitialAd ad = practiceTestFragment.loadedAd;
                    if (ad != null && practiceTestFragment.isShowAnswer) {
                        ad.show(practiceTestFragment.requireActivity());
                    } else {
                        InterstitialAdManager interstitialAdManager = practiceTestFragment.bannerAd;
                        if (interstitialAdManager != null && interstitialAdManager.shouldShowAd()) {
                            try {
                                InterstitialAdManager interstitialAdManager2 = practiceTestFragment.bannerAd;
                                if (interstitialAdManager2 != null) {
                                    interstitialAdManager2.showAd();
                                }
                            } catch (OutOfMemoryError e) {
                                // An OutOfMemoryError while showing the ad is printed and not
                                // rethrown, so the callback returns normally.
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    ((AppEventViewModel) practiceTestFragment.getViewModel()).postSubtitle("onShow_premium_bs");
                }
                return;
        }
    }

    @Override
    public void onItemSelected(int i, String str, String str2) {
        switch (this.type) {
            case 0:
                // Font-size spinner: the chosen index is saved in prefs and the spinner shows the
                // chosen title. The adapter receives the title string str2, not the index.
                PracticeTestFragment practiceTestFragment = this.fragment;
                ViewAnimator viewAnimator = PracticeTestFragment.Companion;
                practiceTestFragment.getPrefs().setFontSize(i);
                LayoutBinding layoutBinding = this.fragment.binding;
                ij1.h(layoutBinding);
                ((SpinnerTextView) layoutBinding.tvWord).selectItemWithTitle(i, str2);
                QuestionPagerAdapter questionPagerAdapter = this.fragment.practiceTestLevelAdapter;
                if (questionPagerAdapter != null) {
                    questionPagerAdapter.setFontSize(str2);
                    return;
                } else {
                    ij1.T("practiceTestLevelAdapter");
                    throw null;
                }
            default:
                // Answer-choice spinner: the title is shown and the index is saved with
                // setTypeChoiceAnswer. Only the layout of the current page is refreshed.
                LayoutBinding layoutBinding2 = this.fragment.binding;
                ij1.h(layoutBinding2);
                ((SpinnerTextView) layoutBinding2.tvSynos).selectItemWithTitle(i, str2);
                this.fragment.getPrefs().setTypeChoiceAnswer(i);
                QuestionPagerAdapter questionPagerAdapter2 = this.fragment.practiceTestLevelAdapter;
                if (questionPagerAdapter2 != null) {
                    questionPagerAdapter2.updateLayout(this.fragment.selectedPosition);
                    return;
                } else {
                    ij1.T("practiceTestLevelAdapter");
                    throw null;
                }
        }
    }
}
