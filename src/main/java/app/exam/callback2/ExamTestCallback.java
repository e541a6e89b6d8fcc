/*
 * Implements the exam-test actions in one class: the actionId fixed at construction picks what a
 * double tap or an id selection does on the shared ExamTestFragment. Several actions open a dialog
 * and give it a new ExamTestCallback with another action id as the follow-up, so the ids form
 * chains: 8 opens the submit dialog with 7, 14 opens the pause dialog with 13, 12 opens an answer
 * sheet dismissed through 10 or 11, and 5 builds the report dialog with 4. Actions 4, 10, 11 and
 * 13 each clear isPaused.
 */
package app.exam.callback2;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.adapter.ExamPagerAdapter2;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.dialog.AnswerChooseDialog;
import app.dialog.AnswerPreviewFragment;
import app.dialog.ReportQuestionDialog;
import app.language.AppUtils;
import app.ui.binding.ExamTestBinding;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import question.cache.QuestionDBItem;
import animation.ViewAnimator;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ExamTestCallback implements DoubleTapListener, IdCallback {
  public final int actionId;
  public final ExamTestFragment fragment;

  public ExamTestCallback(ExamTestFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public void onDoubleTap() {
    ViewAnimator questionDb = QuestionDB.lock;
    switch (actionId) {
    case 0: {
      int companionId = ExamTestFragment.COMPANION_ID;
      // Spends one explanation unlock and appends the question id in parentheses to the unlock
      // history: with history "(3)" and question 7 it becomes "(3)(7)". The current page is then
      // refreshed after the counters change.
      fragment.getPrefs().setValueUnlockExplain(fragment.getPrefs().getValueUnlockExplain() - 1);
      String history = fragment.getPrefs().getIdsQuestionUnlockExplain(1) + "(" + fragment.currentQuestionId + ")";
      fragment.getPrefs().setIdsQuestionUnlockExplain(1, history);
      ExamPagerAdapter2 adapter = fragment.examAdapter;
      adapter.postRefresh(fragment.currentPosition);
      return;
    }
    case 1:
      if (fragment.isAdded()) {
        AppUtils.openUrl(fragment.requireActivity(), "https://play.google.com/store/apps/details?id=ai.dunno.dict");
      }
      return;
    case 2: {
      int companionId = ExamTestFragment.COMPANION_ID;
      fragment.loadState = 1;
      fragment.setViewState(false, false, true);
      return;
    }
    case 3:
      ExamTestFragment.restartExam(fragment);
      return;
    case 4:
      fragment.isPaused = false;
      return;
    case 5: {
      int companionId = ReportQuestionDialog.DEFAULT_ID;
      int questionId = fragment.currentQuestionId;
      UserProfileJSONObject profile = null;
      try {
        profile = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
      } catch (JsonSyntaxException e) {
        // an unreadable profile is treated as no profile
      }
      UserProfileJSONObject.User profileUser = profile != null ? profile.getUser() : null;
      // Token and email both default to an empty string. A missing profile, user or field leaves
      // them empty rather than null.
      String email = "";
      String accessToken;
      if (profileUser != null) {
        UserProfileJSONObject.User user = profile.getUser();
        if (user.getAccessToken() != null) {
          UserProfileJSONObject.User tokenUser = profile.getUser();
          accessToken = String.valueOf(tokenUser.getAccessToken());
        } else {
          accessToken = "";
        }
      } else {
        accessToken = "";
      }
      UserProfileJSONObject emailProfile = null;
      try {
        emailProfile = (UserProfileJSONObject) new Gson().fromJson(fragment.getPrefs().getProfileUserJson(), UserProfileJSONObject.class);
      } catch (JsonSyntaxException e) {
        // an unreadable profile is treated as no profile
      }
      if ((emailProfile != null ? emailProfile.getUser() : null) != null) {
        UserProfileJSONObject.User user = emailProfile.getUser();
        if (user.getEmail() != null) {
          UserProfileJSONObject.User emailUser = emailProfile.getUser();
          email = String.valueOf(emailUser.getEmail());
        }
      }
      // The question id, token and email gathered above go in together with a new callback for
      // action 4, which clears isPaused when run.
      ReportQuestionDialog reportDialog = androidx.datastore.preferences.protobuf.i_2.m(questionId, accessToken, email, new ExamTestCallback(fragment, 4), false);
      reportDialog.show(fragment.getChildFragmentManager(), reportDialog.getTag());
      return;
    }
    case 6:
      // settingState works as a toggle: 0 opens the settings panel and sets the state to 1, while
      // any other value only sets it back to 0.
      if (fragment.settingState == 0) {
        ExamPagerAdapter2 adapter = fragment.examAdapter;
        int currentPage = fragment.currentPosition;
        List items = adapter.items;
        // The index check guards against a current position outside the adapter's pages, and only
        // ExamQuestionFragment pages are touched.
        if (currentPage >= 0 && currentPage < items.size()) {
          Object page = items.get(currentPage);
          if (page instanceof ExamQuestionFragment) {
            ((ExamQuestionFragment) page).showValdeToLayout(0, false);
          }
        }
        fragment.settingState = 1;
        ExamTestBinding binding = fragment.binding;
        ((View) binding.settingOverlay).setVisibility(View.VISIBLE);
        LinearLayout layoutSetting = (LinearLayout) binding.layoutSetting;
        int settingLayoutHeight = fragment.settingLayoutHeight;
        // The panel grows from height 0 to the stored settingLayoutHeight, with 300 passed as the
        // duration argument.
        AppUtils.animateHeight(layoutSetting, 0, settingLayoutHeight, 300);
      } else {
        fragment.settingState = 0;
      }
      return;
    case 7:
      // Speaking and writing exams store the exam JSON under "answer_result_test" and move to
      // their own result screen with the title and the current time. Other types show results
      // inside the fragment.
      if (Objects.equals(fragment.examType, "speaking_writing")) {
        Context context = fragment.requireContext();
        String answers = new Gson().toJson(fragment.examJson);
        questionDb.save(context, new QuestionDBItem("answer_result_test", answers));
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", fragment.title);
        bundle.putLong("TIME_PRACTICE", new Date().getTime());
        fragment.getNavController().navigate(R.id.action_exam_test_fragment_to_speakingWritingTestResultFragment, bundle);
      } else {
        fragment.showResult();
      }
      return;
    case 8: {
      int companionId = ExamTestFragment.COMPANION_ID;
      // The submit dialog's follow-up is action 7, so results are shown only when the dialog calls
      // back.
      AppUtils.showSubmitDialog(fragment.requireActivity(), new ExamTestCallback(fragment, 7));
      return;
    }
    case 9: {
      ExamPagerAdapter2 adapter = fragment.examAdapter;
      adapter.postRefresh(fragment.currentPosition);
      return;
    }
    case 10:
      fragment.isPaused = false;
      return;
    case 11:
      fragment.isPaused = false;
      return;
    case 12:
      // Both branches save the current exam JSON under "answer_preview_exam" before the sheet is
      // shown.
      if (Objects.equals(fragment.examType, "speaking_writing")) {
        Context context = fragment.requireContext();
        String answers = new Gson().toJson(fragment.examJson);
        questionDb.save(context, new QuestionDBItem("answer_preview_exam", answers));
        int companionId = AnswerPreviewFragment.DEFAULT_INDEX;
        ExamTestCallback dismissCallback = new ExamTestCallback(fragment, 10);
        IdCallback previewTestCallback = fragment.previewTestCallback;
        // Speaking and writing exams use the preview fragment. Its dismiss runs action 10, and
        // item clicks go to the fragment's previewTestCallback.
        AnswerPreviewFragment previewFragment = new AnswerPreviewFragment();
        previewFragment.setArguments(new Bundle());
        previewFragment.dismissCallback = dismissCallback;
        previewFragment.clickCallback = previewTestCallback;
        previewFragment.show(fragment.getChildFragmentManager(), previewFragment.getTag());
      } else {
        Context context = fragment.requireContext();
        String answers = new Gson().toJson(fragment.examJson);
        questionDb.save(context, new QuestionDBItem("answer_preview_exam", answers));
        int companionId = AnswerChooseDialog.defaultValue;
        int themeValue = fragment.getPrefs().getThemeValue();
        boolean isHistory = fragment.isHistory;
        ExamTestCallback dismissCallback = new ExamTestCallback(fragment, 11);
        // Other exam types get the answer sheet, with the theme and the history flag as arguments.
        // Selections go to answerSelectCallback, and dismissal runs action 11.
        Bundle bundle = new Bundle();
        bundle.putInt("THEME_VALUE", themeValue);
        bundle.putBoolean("IS_HISTORY", isHistory);
        AnswerChooseDialog chooseDialog = new AnswerChooseDialog();
        chooseDialog.setArguments(bundle);
        chooseDialog.listener = fragment.answerSelectCallback;
        chooseDialog.dismissListener = dismissCallback;
        chooseDialog.show(fragment.getChildFragmentManager(), chooseDialog.getTag());
      }
      return;
    case 13:
      fragment.isPaused = false;
      if (Objects.equals(fragment.examType, "speaking_writing")) {
        // The old timer is cancelled before a new one starts from lastTickMillis, so the old and
        // new timers don't both tick. The new timer is stored so the next resume can cancel it.
        CountDownTimer timer = fragment.countDownTimer;
        if (timer != null) {
          timer.cancel();
        }
        long remainingTime = fragment.lastTickMillis;
        fragment.countDownTimer = new ExamCountDownTimer(fragment, remainingTime, 1).start();
      } else {
        fragment.resumeExam();
      }
      return;
    case 14: {
      int companionId = ExamTestFragment.COMPANION_ID;
      // Pausing goes through a dialog whose follow-up is action 13, which clears isPaused and
      // restarts timing.
      AppUtils.showPauseDialog(fragment.requireActivity(), new ExamTestCallback(fragment, 13));
      return;
    }
    case 15: {
      int companionId = ExamTestFragment.COMPANION_ID;
      fragment.finishExam();
      return;
    }
    // Any action id not matched above advances one page, except on the last page: with pageCount
    // 10 and currentPosition 9, nothing moves.
    default: {
      int currentPage = fragment.currentPosition;
      if (currentPage < fragment.pageCount - 1) {
        ViewPager pager = fragment.viewPager;
        if (pager != null) {
          pager.setCurrentItem(currentPage + 1, true);
        }
      }
      return;
    }
    }
  }

  @Override
  public void onIdSelected(Integer id) {
    // For action 0, a selected id resets that adapter item unless it is the current page or the
    // position is -1. Every other action id treats the id as a pager position and scrolls there.
    switch (actionId) {
    case 0: {
      int currentPage = fragment.currentPosition;
      if (currentPage != -1 && id != null && currentPage != id.intValue()) {
        ExamPagerAdapter2 adapter = fragment.examAdapter;
        adapter.resetItem(id);
      }
      return;
    }
    default:
      if (id != null) {
        int position = id.intValue();
        ViewPager pager = fragment.viewPager;
        if (pager != null) {
          pager.setCurrentItem(position, true);
        }
      }
      return;
    }
  }
}
