/*
 * Routes UI events and integer selections back to one ExamPracticeFragment, with the kind fixed at
 * construction choosing which fragment action each instance performs. onDoubleTap handles taps,
 * advancing, starting practice, opening explanations or a reward dialog, reporting a question,
 * toggling the settings panel and the back or finish path; onIdSelected handles page resumes, back
 * confirmation, the reward-dialog choice and starting a countdown. Instances build further
 * instances of this class: kind 4 makes kinds 2 and 3 for the reward dialog, and kind 6 makes kind
 * 5 for the report dialog. Those instances coordinate through shared fragment flags such as
 * rewardDialogShowing and waitingForAd.
 */
package app.player;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.ads.InterstitialAdManager;
import app.adapter.route.QuestionPagerAdapter;
import app.dialog.CountdownCallback;
import app.dialog.ReportQuestionDialog;
import app.language.AppUtils;
import speaking.BackgroundFactory;
import app.ui.binding.LayoutBinding;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import strings.StringUtils;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public final class PracticeCallback implements DoubleTapListener, IdCallback {
    /**
     * Both methods branch on this value, but the numbering differs: onDoubleTap has cases 0 to 7,
     * while onIdSelected has only 0 to 2, so kinds 3 and up reach its default branch.
     */
    public final int kind;
    public final ExamPracticeFragment practiceFragment;

    public PracticeCallback(ExamPracticeFragment examPracticeFragment, int kind) {
        this.kind = kind;
        this.practiceFragment = examPracticeFragment;
    }

    // kind selects which fragment action this instance triggers
    @Override
    public void onDoubleTap() {
        ExamPracticeFragment examPracticeFragment = this.practiceFragment;
        switch (this.kind) {
            case 0:
                BackgroundFactory backgroundFactory = ExamPracticeFragment.backgroundFactory;
                examPracticeFragment.handleDoubleTap();
                break;
            case 1:
                BackgroundFactory backgroundFactory2 = ExamPracticeFragment.backgroundFactory;
                examPracticeFragment.goToNext(false, false, true);
                break;
            case 2:
                examPracticeFragment.setupPractice();
                break;
            case 3:
                examPracticeFragment.rewardDialogShowing = false;
                break;
            case 4:
                BackgroundFactory backgroundFactory3 = ExamPracticeFragment.backgroundFactory;
                // The explanation tabs open directly for premium users, or when the saved text at
                // index 0 already contains the current loadState in parentheses. For example,
                // loadState 3 matches "(3)". Otherwise a reward dialog is offered instead.
                if (!examPracticeFragment.getPrefs().isPremium() && !StringUtils.contains(examPracticeFragment.getPrefs().getSavedText(0), "(" + examPracticeFragment.loadState + ")", false)) {
                    // While the flag is set, a repeated tap does nothing, so dialogs cannot stack.
                    // Kind 3's onDoubleTap and kind 2's onIdSelected clear the flag again.
                    if (!examPracticeFragment.rewardDialogShowing) {
                        examPracticeFragment.rewardDialogShowing = true;
                        boolean z;
                        // z tells the dialog whether an ad can be offered. It is true when a
                        // reward ad object exists and reward ads are enabled. Otherwise it is
                        // whatever the interstitial manager reports, or false when there is no
                        // manager.
                        if (examPracticeFragment.currentQuestionId == null || !examPracticeFragment.rewardAdEnabled) {
                            InterstitialAdManager interstitialAdManager = examPracticeFragment.sentenceNumber;
                            z = interstitialAdManager != null && interstitialAdManager.shouldShowAd();
                        } else {
                            z = true;
                        }
                        AppUtils utils = examPracticeFragment.getUtils();
                        FragmentActivity activity = examPracticeFragment.requireActivity();
                        int rewardCount = examPracticeFragment.getPrefs().getRewardCount();
                        // Kind 2 carries the reward handling in its onIdSelected, and kind 3 only
                        // clears the showing flag in its onDoubleTap.
                        PracticeCallback practiceCallback = new PracticeCallback(examPracticeFragment, 2);
                        PracticeCallback practiceCallback2 = new PracticeCallback(examPracticeFragment, 3);
                        int rewardLimit = examPracticeFragment.getPrefs().getRewardLimit();
                        utils.getClass();
                        AppUtils.showPremiumRewardDialog(activity, z, rewardCount, practiceCallback, practiceCallback2, rewardLimit);
                        break;
                    }
                } else {
                    // The adapter is assigned by PracticeUiRunnable kind 4. If it is still null
                    // here, the branch ends in a throw instead of opening tabs.
                    QuestionPagerAdapter questionPagerAdapter = examPracticeFragment.practiceAdapter;
                    if (questionPagerAdapter != null) {
                        questionPagerAdapter.setupExplanationTabs(examPracticeFragment.currentPosition);
                        break;
                    } else {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                }
                break;
            case 5:
                // Kind 5 is the callback handed to the report dialog that kind 6 creates.
                examPracticeFragment.waitingForAd = false;
                break;
            case 6:
                int defaultType = ReportQuestionDialog.DEFAULT_TYPE;
                int i = examPracticeFragment.loadState;
                UserProfileJSONObject userProfileJSONObject = null;
                // The stored profile JSON is parsed twice, once for the access token and once for
                // the email. Malformed JSON is swallowed and leaves the object null, so the token
                // or email then falls back to the empty string.
                try {
                    userProfileJSONObject = (UserProfileJSONObject) new com.google.gson.Gson().fromJson(examPracticeFragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException unused) {
                }
                UserProfileJSONObject.User user = userProfileJSONObject != null ? userProfileJSONObject.getUser() : null;
                String str = "";
                String valueOf;
                if (user != null) {
                    UserProfileJSONObject.User user2 = userProfileJSONObject.getUser();
                    ij1.h(user2);
                    if (user2.getAccessToken() != null) {
                        UserProfileJSONObject.User user3 = userProfileJSONObject.getUser();
                        ij1.h(user3);
                        valueOf = String.valueOf(user3.getAccessToken());
                    } else {
                        valueOf = "";
                    }
                } else {
                    valueOf = "";
                }
                UserProfileJSONObject userProfileJSONObject2 = null;
                try {
                    userProfileJSONObject2 = (UserProfileJSONObject) new com.google.gson.Gson().fromJson(examPracticeFragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (JsonSyntaxException unused2) {
                }
                if ((userProfileJSONObject2 != null ? userProfileJSONObject2.getUser() : null) != null) {
                    UserProfileJSONObject.User user4 = userProfileJSONObject2.getUser();
                    ij1.h(user4);
                    if (user4.getEmail() != null) {
                        UserProfileJSONObject.User user5 = userProfileJSONObject2.getUser();
                        ij1.h(user5);
                        str = String.valueOf(user5.getEmail());
                    }
                }
                // The report dialog receives loadState, the token, the email, and a kind-5
                // callback that clears waitingForAd.
                ReportQuestionDialog createReportQuestion = androidx.datastore.preferences.protobuf.i_2.m(i, valueOf, str, new PracticeCallback(examPracticeFragment, 5), true);
                createReportQuestion.show(examPracticeFragment.getChildFragmentManager(), createReportQuestion.tag);
                break;
            case 7:
                // State 0 opens the panel. It hides the detail of the current question page, shows
                // quick search, sets panelState to 1, and animates layoutSetting from height 0 to
                // toolbarHeight. Any other state only resets panelState to 0 and does not animate
                // the panel closed.
                if (examPracticeFragment.panelState == 0) {
                    QuestionPagerAdapter questionPagerAdapter2 = examPracticeFragment.practiceAdapter;
                    if (questionPagerAdapter2 != null) {
                        int i2 = examPracticeFragment.currentPosition;
                        List list = questionPagerAdapter2.fragments;
                        // A currentPosition of -1, or one past the page list, skips hiding the
                        // detail but still opens the panel.
                        if (i2 >= 0 && i2 < list.size()) {
                            ((PracticeQuestionChildFragment) list.get(i2)).setDetailVisible(0, false);
                        }
                        examPracticeFragment.panelState = 1;
                        LayoutBinding layoutBinding = examPracticeFragment.binding;
                        ij1.h(layoutBinding);
                        layoutBinding.viewSearchQuickSearch.setVisibility(0);
                        AppUtils utils2 = examPracticeFragment.getUtils();
                        LinearLayout linearLayout = layoutBinding.layoutSetting;
                        ij1.k("layoutSetting", linearLayout);
                        utils2.getClass();
                        AppUtils.animateHeight(linearLayout, 0, examPracticeFragment.toolbarHeight, 300);
                        break;
                    } else {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                } else {
                    examPracticeFragment.panelState = 0;
                    break;
                }
            default:
                // When actionLocked is set, the practice finishes. Otherwise 0 is forwarded to
                // pendingBackDialog, and nothing happens if that callback is null.
                if (!examPracticeFragment.actionLocked) {
                    IdCallback idCallback = examPracticeFragment.pendingBackDialog;
                    if (idCallback != null) {
                        idCallback.onIdSelected(0);
                        break;
                    }
                } else {
                    examPracticeFragment.finishPractice();
                    break;
                }
                break;
        }
    }

    @Override
    public void onIdSelected(Integer num) {
        ExamPracticeFragment examPracticeFragment = this.practiceFragment;
        switch (this.kind) {
            case 0:
                // Resumes the selected page only when a current page is known (not -1), the value
                // is non-null, and it differs from the current page. For example, current 2 with
                // selection 5 resumes 5, while selection 2 is ignored.
                int i = examPracticeFragment.currentPosition;
                if (i != -1 && num != null && i != num.intValue()) {
                    QuestionPagerAdapter questionPagerAdapter = examPracticeFragment.practiceAdapter;
                    if (questionPagerAdapter != null) {
                        questionPagerAdapter.resumeItem(num);
                        break;
                    } else {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                }
                break;
            case 1:
                // Only a selection of exactly 1 forwards 0 to pendingBackDialog; null or any other
                // value does nothing.
                if (num != null && num.intValue() == 1) {
                    IdCallback idCallback = examPracticeFragment.pendingBackDialog;
                    if (idCallback != null) {
                        idCallback.onIdSelected(0);
                        break;
                    }
                }
                break;
            case 2:
                // The flag is cleared first so the reward dialog can be shown again. A selection
                // of 0 runs syncData. Null or non-zero plays the reward ad when one exists and is
                // enabled, or otherwise the interstitial if it reports it should show. An
                // OutOfMemoryError while showing the interstitial is printed and swallowed.
                examPracticeFragment.rewardDialogShowing = false;
                if (num == null || num.intValue() != 0) {
                    ft rewardAd = examPracticeFragment.currentQuestionId;
                    if (rewardAd != null && examPracticeFragment.rewardAdEnabled) {
                        rewardAd.b(examPracticeFragment.requireActivity(), new com.google.firebase.messaging.b0_2(9, examPracticeFragment));
                        break;
                    } else {
                        InterstitialAdManager interstitialAdManager = examPracticeFragment.sentenceNumber;
                        if (interstitialAdManager != null && interstitialAdManager.shouldShowAd()) {
                            try {
                                InterstitialAdManager interstitialAdManager2 = examPracticeFragment.sentenceNumber;
                                if (interstitialAdManager2 != null) {
                                    interstitialAdManager2.showAd();
                                    break;
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    DoubleTapListener doubleTapListener = examPracticeFragment.syncData;
                    if (doubleTapListener != null) {
                        doubleTapListener.onDoubleTap();
                        break;
                    }
                }
                break;
            default:
                // A non-zero value starts a countdown of that many seconds, converted to
                // milliseconds (30 gives 30000). This happens only when settingsOffset is true,
                // timeLimitMillis is false and no countdown has started yet. countdownStarted then
                // blocks a second countdown.
                if (num != null && num.intValue() != 0) {
                    boolean z = examPracticeFragment.settingsOffset;
                    if (z && !examPracticeFragment.timeLimitMillis && !examPracticeFragment.countdownStarted) {
                        if (z) {
                            examPracticeFragment.countdownStarted = true;
                            LayoutBinding layoutBinding = examPracticeFragment.binding;
                            ij1.h(layoutBinding);
                            layoutBinding.tvNotData.setVisibility(0);
                            examPracticeFragment.countdown = new CountdownCallback(examPracticeFragment, ((long) num.intValue()) * 1000, 7).start();
                        }
                        break;
                    }
                }
                // tvNotData is hidden for a null or zero value, when settingsOffset is off, or
                // when timeLimitMillis is set. If a countdown is already running, the view is left
                // as it is.
                if (num == null || num.intValue() == 0 || !examPracticeFragment.settingsOffset || examPracticeFragment.timeLimitMillis) {
                    LayoutBinding layoutBinding2 = examPracticeFragment.binding;
                    ij1.h(layoutBinding2);
                    layoutBinding2.tvNotData.setVisibility(8);
                    break;
                }
                break;
        }
    }
}
