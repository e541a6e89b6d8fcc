/*
 * Runs one of several actions on a mini exam fragment when its single callback fires, picking the
 * action by the id given at construction; any id without its own case advances the pager by one
 * page. Some cases give a dialog a new handler with another id, so the dialog's answer comes back
 * through this same class: 8 opens the submit dialog whose handler 7 submits, 13 opens the pause
 * dialog whose handler 12 resumes, and 5 and 11 pass handlers 4 and 10, which reset isClick. Every
 * case reads or writes the fragment's state directly, including prefs, examAdapter, currentIndex,
 * statusSetting and isClick.
 */
package app.exam.callback2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ExamPagerAdapter2;
import app.banner.events.DoubleTapListener;
import app.dialog.AnswerChooseDialog;
import app.dialog.ReportQuestionDialog;
import app.language.AppUtils;
import databinding.FragmentMiniExamTestBinding;
import animation.ViewAnimator;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.android.gms.internal.ads.ij1;
import question.cache.QuestionDBItem;

import java.util.List;

public final class MiniExamActionHandler implements DoubleTapListener {

    /**
     * Fixed per instance; it alone decides which case in onDoubleTap runs.
     */
    public final int actionId;
    public final MiniExamTestFragment fragment;

    public MiniExamActionHandler(MiniExamTestFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        MiniExamTestFragment fragment = this.fragment;
        switch (this.actionId) {
            case 0: {
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                // Uses up one explanation unlock: the counter drops by one and the current
                // question id is appended in parentheses to the id list stored under 1, so a list
                // of "(12)" becomes "(12)(15)" for question 15.
                fragment.getPrefs().setValueUnlockExplain(fragment.getPrefs().getValueUnlockExplain() - 1);
                String idsUnlockExplain = fragment.getPrefs().getIdsQuestionUnlockExplain(1);
                idsUnlockExplain = idsUnlockExplain + "(" + fragment.questionId + ")";
                fragment.getPrefs().setIdsQuestionUnlockExplain(1, idsUnlockExplain);
                ExamPagerAdapter2 examAdapter = fragment.examAdapter;
                // examAdapter has to be set before this runs, because a null adapter makes throw
                // null raise a NullPointerException instead of skipping the refresh.
                if (examAdapter == null) {
                    ij1.T("examAdapter");
                    throw null;
                }
                // Re-renders the current page so it reflects the unlock just saved.
                examAdapter.postRefresh(fragment.currentIndex);
                return;
            }
            case 1:
                // requireActivity throws when the fragment is not attached, so a detached fragment
                // skips opening the link.
                if (fragment.isAdded()) {
                    fragment.getUtils().getClass();
                    AppUtils.openUrl(fragment.requireActivity(), "https://play.google.com/store/apps/details?id=ai.dunno.dict");
                    return;
                }
                return;
            case 2: {
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                fragment.loadState = 1;
                fragment.setLoadingState(false, false, true);
                return;
            }
            case 3:
                fragment.handleBackPress();
                return;
            case 4:
                fragment.isClick = false;
                return;
            case 5: {
                // Reads the stored profile JSON twice, once for the access token and once for the
                // email; malformed JSON, a missing user or a null field each leave that value as
                // an empty string, and the dialog still opens.
                int itemId = ReportQuestionDialog.DEFAULT_ID;
                int id = fragment.questionId;
                UserProfileJSONObject profileUserJSON = null;
                try {
                    profileUserJSON = (UserProfileJSONObject) new com.google.gson.Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (com.google.gson.JsonSyntaxException unused) {
                }
                UserProfileJSONObject.User user = profileUserJSON != null ? profileUserJSON.getUser() : null;
                String accessToken = "";
                if (user != null) {
                    UserProfileJSONObject.User profileUser = profileUserJSON.getUser();
                    ij1.h(profileUser);
                    if (profileUser.getAccessToken() != null) {
                        UserProfileJSONObject.User tokenUser = profileUserJSON.getUser();
                        ij1.h(tokenUser);
                        accessToken = String.valueOf(tokenUser.getAccessToken());
                    }
                }
                UserProfileJSONObject emailProfileJSON = null;
                try {
                    emailProfileJSON = (UserProfileJSONObject) new com.google.gson.Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
                } catch (com.google.gson.JsonSyntaxException unused) {
                }
                String email = "";
                if ((emailProfileJSON != null ? emailProfileJSON.getUser() : null) != null) {
                    UserProfileJSONObject.User profileUser = emailProfileJSON.getUser();
                    ij1.h(profileUser);
                    if (profileUser.getEmail() != null) {
                        UserProfileJSONObject.User emailUser = emailProfileJSON.getUser();
                        ij1.h(emailUser);
                        email = String.valueOf(emailUser.getEmail());
                    }
                }
                // The handler with id 4 passed here only resets isClick when the dialog calls it.
                ReportQuestionDialog reportDialog = androidx.datastore.preferences.protobuf.i_2.m(id, accessToken, email, new MiniExamActionHandler(fragment, 4), false);
                reportDialog.show(fragment.getChildFragmentManager(), reportDialog.getTag());
                return;
            }
            case 6:
                // Only statusSetting 0 opens the settings panel; any other value just resets the
                // field to 0 and no view changes here.
                if (fragment.statusSetting == 0) {
                        ExamPagerAdapter2 examAdapter = fragment.examAdapter;
                        if (examAdapter == null) {
                            ij1.T("examAdapter");
                            throw null;
                        }
                        int pos = fragment.currentIndex;
                        List items = examAdapter.items;
                        // The bounds check keeps a currentIndex outside the adapter's item list
                        // from reaching get.
                        if (pos >= 0 && pos < items.size()) {
                            Fragment item = (Fragment) items.get(pos);
                            if (item instanceof ExamQuestionFragment) {
                                ((ExamQuestionFragment) item).showValdeToLayout(0, false);
                            }
                        }
                    // The flag is set before the backdrop is shown, so the next call with this id
                    // takes the else branch.
                    fragment.statusSetting = 1;
                    FragmentMiniExamTestBinding stateHolder = fragment.binding;
                    ij1.h(stateHolder);
                    ((View) stateHolder.bgSetting).setVisibility(View.VISIBLE);
                    AppUtils utils = fragment.getUtils();
                    LinearLayout layoutSetting = (LinearLayout) stateHolder.layoutSetting;
                    int settingsOffset = fragment.transY;
                    utils.getClass();
                    // Grows the settings layout from height 0 to transY over 300 ms.
                    AppUtils.animateHeight(layoutSetting, 0, settingsOffset, 300);

                } else {
                    fragment.statusSetting = 0;
                }
                return;
            case 7: {
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                fragment.submitExam();
                return;
            }
            case 8: {
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                fragment.getUtils().getClass();
                // The dialog gets a handler with id 7, so confirming it reaches submitExam through
                // case 7.
                AppUtils.showSubmitExamDialog(fragment.requireActivity(), new MiniExamActionHandler(fragment, 7));
                return;
            }
            case 9:
                ExamPagerAdapter2 examAdapter = fragment.examAdapter;
                if (examAdapter == null) {
                    ij1.T("examAdapter");
                    throw null;
                }
                examAdapter.postRefresh(fragment.currentIndex);
                return;
            case 10:
                fragment.isClick = false;
                return;
            case 11: {
                // The answers are serialized and written under "answer_preview_exam" before the
                // dialog is created.
                ViewAnimator questionStore = QuestionDB.lock;
                Context context = fragment.requireContext();
                fragment.getUtils().getClass();
                String answersJson = new com.google.gson.Gson().toJson(fragment.examJson);
                questionStore.insert(context, new QuestionDBItem("answer_preview_exam", answersJson));
                int dialogId = AnswerChooseDialog.defaultValue;
                int themeValue = fragment.getPrefs().getThemeValue();
                boolean showAnswer = fragment.isShowAnswer;
                MiniExamActionHandler closeHandler = new MiniExamActionHandler(fragment, 10);
                Bundle bundle = new Bundle();
                bundle.putInt("THEME_VALUE", themeValue);
                // isShowAnswer is passed under the key IS_HISTORY.
                bundle.putBoolean("IS_HISTORY", showAnswer);
                AnswerChooseDialog dialog = new AnswerChooseDialog();
                dialog.setArguments(bundle);
                // Page choices in the dialog go to the fragment's pageJumper, and dismissing it
                // runs the handler with id 10, which resets isClick.
                dialog.listener = fragment.pageJumper;
                dialog.dismissListener = closeHandler;
                dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
                return;
            }

            case 12:
                fragment.isClick = false;
                // isClick is cleared before handlePauseResult runs.
                fragment.handlePauseResult();
                return;
            case 13: {
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                fragment.getUtils().getClass();
                // Confirming the pause dialog comes back through case 12.
                AppUtils.showPauseExamDialog(fragment.requireActivity(), new MiniExamActionHandler(fragment, 12));
                return;
            }
            case 14: {
                int requestCode = MiniExamTestFragment.REQUEST_CODE;
                fragment.finishExam();
                return;
            }
            default:
                // Moves forward only when a later page exists: with pageCount 10, index 8 moves to
                // 9, while index 9 stays put.
                if (fragment.currentIndex < fragment.pageCount - 1) {
                    ViewPager viewPager = fragment.loadingView;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(fragment.currentIndex + 1, true);
                    }
                }
                return;
        }
    }
}
