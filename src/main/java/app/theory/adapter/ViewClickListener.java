/*
 * One click listener class serves many screens. The int type fixed at construction selects a
 * switch branch, and that branch casts target to the matching holder, dialog or fragment and acts
 * on it. Most branches pass a newly built ActionDispatcher, or a per-screen callback, to
 * ViewAnimator.animateClick with a factor of 0.96f or 0.9f. A few act at once instead: they
 * dismiss a dialog, pop the navigation back stack, reload data or flip a row. Nothing here ties
 * type to the target's class, so the caller must pair them.
 */
package app.theory.adapter;

import app.listener.dispatch.ActionDispatcher;

import android.view.View;

// import com.belmevex.migiitoeic.view.custom_view.timepicker_jlpt.TimePicker; (kind 2 below: not built)
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;
import com.belmevex.migiitoeic.view.fragment.exam.ExamFragment;
import com.belmevex.migiitoeic.view.fragment.exam.MiniExamFragment;
import com.belmevex.migiitoeic.view.fragment.exam.SpeakingWritingFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.AnswerSpeakingWritingTesFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamAnswerFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.SumAnswerExamQuestionFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.InfoMireNorFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorAnswerFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.belmevex.migiitoeic.view.fragment.home.SelectPraticeFragment;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeAnswerFragment;
import com.google.android.gms.internal.ads.ij1;

import app.exam.callback2.ExamPartDescFragment;
import app.exam.callback2.ExamTestCallback;
import app.exam.callback2.MiniExamActionHandler;

import app.home.BannerAdListener;
import app.home.SettingsFragment;

import app.dialog.AnswerChooseDialog;
import app.dialog.AnswerPreviewFragment;
import app.dialog.SearchImageBottomSheet;
import app.dialog.HistoryPracticeSheet;
import app.dialog.ZoomImageDialog;
import app.dialog.TheoryGrammarFragment;
import app.dialog.UpgradePremiumDialog;
import app.dialog.TheoryVocabSheet;
import app.dialog.RouteResultDialog;
import app.dialog.ExamRankSheet;

import app.download.FragmentAction;
// import app.mirenor.callbacks.ExamActionListener; (its one user, kind 25, is another code version: not built)
import app.home2.PracticeCardView;
// import app.route.TimeChangeListener; (kind 2 below: not built)
import animation.ViewAnimator;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Declared as Object so one class can carry every kind of target. Its real class must be the
     * one the type's branch casts to, or the click fails with ClassCastException.
     */
    public final Object target;
    public final int type;

    /**
     * Nothing is checked here. A wrong pairing of type and target surfaces only when a click
     * arrives, not when the listener is made.
     */
    public ViewClickListener(int type, Object context) {
        this.type = type;
        this.target = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 flips the row straight away, with no click animation wrapped around it.
            case 0:
                FlipperViewHolder flipperViewHolder = (FlipperViewHolder) this.target;
                ij1.l("this$0", flipperViewHolder);

                flipperViewHolder.flipToNext();
                return;

            case 1:
                PracticeCardView practiceCardView = (PracticeCardView) this.target;
                int practiceCardMarker = PracticeCardView.DEFAULT_VALUE;
                ij1.l("this$0", practiceCardView);
                // Dispatcher codes form their own numbering and only sometimes equal the branch's
                // type. Types 1, 3, 5, 6 and 7 pass the same number, but 10 passes 12, 11 passes
                // 13, 17 passes 15, 18 passes 16, 20 passes 17, 24 passes 20 and the default
                // passes 27.
                ViewAnimator.animateClick(view, new ActionDispatcher(1, practiceCardView), 0.96f);
                return;

            /* app kind of another code version: nothing creates it; not built:
            case 2:
                TimePicker timePicker = (TimePicker) this.target;
                TimeChangeListener noOpListener = TimePicker.noOpTimeListener;
                ij1.l("this$0", timePicker);
                // Focus is requested before the hour and the AM/PM flag change.
                timePicker.requestFocus();
                boolean wasAm = timePicker.isAm;
                int hour = timePicker.currentHour;
                // The stored hour is moved across noon along with the flag. Leaving AM adds 12 to
                // hours below 12 (3 becomes 15). Leaving PM subtracts 12 from hours of 12 and
                // above (15 becomes 3). An hour already on the far side is left unchanged.
                if (wasAm) {
                    if (hour < 12) {
                        hour += 12;
                        timePicker.currentHour = hour;
                    }
                } else if (hour >= 12) {
                    hour -= 12;
                    timePicker.currentHour = hour;
                }
                // The flag flips only after the hour is adjusted, so the label below shows the new
                // state.
                boolean isAm = !wasAm;
                timePicker.isAm = isAm;
                String label = isAm ? timePicker.amLabel : timePicker.pmLabel;
                timePicker.amPmButton.setText(label);
                ij1.h(timePicker.timeChangedListener);
                timePicker.getCurrentHour();
                timePicker.getCurrentMinute();
                return;
            */

            case 3:
                AnswerChooseDialog answerChooseDialog = (AnswerChooseDialog) this.target;
                int answerChooseValue = AnswerChooseDialog.defaultValue;
                ij1.l("this$0", answerChooseDialog);

                // The dispatcher is built around the dialog itself, so the action chosen by code 3
                // works on this dialog instance.
                ViewAnimator.animateClick(view, new ActionDispatcher(3, answerChooseDialog), 0.96f);
                return;

            case 4:
                AnswerPreviewFragment answerPreviewFragment = (AnswerPreviewFragment) this.target;
                int answerPreviewIndex = AnswerPreviewFragment.DEFAULT_INDEX;
                ij1.l("this$0", answerPreviewFragment);
                // Dismisses at once without the click animation. Types 8, 9 and 12 close their
                // dialogs the same way.
                answerPreviewFragment.dismiss();
                return;

            case 5:
                ExamRankSheet examRankSheet = (ExamRankSheet) this.target;
                int examRankFlag = ExamRankSheet.defaultFlag;
                ij1.l("this$0", examRankSheet);

                // Types 5 and 6, and also 10 and 11, use 0.9f. Every other animated branch uses
                // 0.96f.
                ViewAnimator.animateClick(view, new ActionDispatcher(5, examRankSheet), 0.9f);
                return;

            case 6:
                HistoryPracticeSheet historyPracticeSheet = (HistoryPracticeSheet) this.target;
                int historyIndex = HistoryPracticeSheet.DEFAULT_INDEX;
                ij1.l("this$0", historyPracticeSheet);

                ViewAnimator.animateClick(view, new ActionDispatcher(6, historyPracticeSheet), 0.9f);
                return;

            case 7:
                UpgradePremiumDialog upgradePremiumDialog = (UpgradePremiumDialog) this.target;
                int upgradeIndex = UpgradePremiumDialog.DEFAULT_INDEX;
                ij1.l("this$0", upgradePremiumDialog);

                ViewAnimator.animateClick(view, new ActionDispatcher(7, upgradePremiumDialog), 0.96f);
                return;

            case 8:
                SearchImageBottomSheet searchImageBottomSheet = (SearchImageBottomSheet) this.target;
                int searchTheme = SearchImageBottomSheet.DEFAULT_THEME;
                ij1.l("this$0", searchImageBottomSheet);
                searchImageBottomSheet.dismiss();
                return;

            case 9:
                ZoomImageDialog zoomImageDialog = (ZoomImageDialog) this.target;
                int zoomValue = ZoomImageDialog.defaultValue;
                ij1.l("this$0", zoomImageDialog);
                zoomImageDialog.dismiss();
                return;

            case 10:
                TheoryGrammarFragment theoryGrammarFragment = (TheoryGrammarFragment) this.target;
                int grammarIndex = TheoryGrammarFragment.DEFAULT_INDEX;
                ij1.l("this$0", theoryGrammarFragment);

                // Type 10 maps to dispatcher code 12, not 10, so a change to either numbering must
                // keep this pairing in step.
                ViewAnimator.animateClick(view, new ActionDispatcher(12, theoryGrammarFragment), 0.9f);
                return;

            case 11:
                TheoryVocabSheet theoryVocabSheet = (TheoryVocabSheet) this.target;
                int vocabValue = TheoryVocabSheet.DEFAULT_VALUE;
                ij1.l("this$0", theoryVocabSheet);

                // Type 11 maps to dispatcher code 13.
                ViewAnimator.animateClick(view, new ActionDispatcher(13, theoryVocabSheet), 0.9f);
                return;

            case 12:
                RouteResultDialog routeResultDialog = (RouteResultDialog) this.target;
                int routeResultValue = RouteResultDialog.DEFAULT_INT;
                ij1.l("this$0", routeResultDialog);
                routeResultDialog.dismiss();
                return;

            case 13:
                DownloadManagerFragment downloadManagerFragment = (DownloadManagerFragment) this.target;
                int downloadMarker = DownloadManagerFragment.DEFAULT_VALUE;
                ij1.l("this$0", downloadManagerFragment);

                // The download screen uses FragmentAction with code 0 rather than an
                // ActionDispatcher, and passes the fragment before the code, unlike the
                // dispatcher.
                ViewAnimator.animateClick(view, new FragmentAction(downloadManagerFragment, 0), 0.96f);
                return;

            /* app kind of another code version: nothing creates it; not built:
            case 14:
                ExamFragment examFragment = (ExamFragment) this.target;
                int examMarker = ExamFragment.INIT_MARKER;
                ij1.l("this$0", examFragment);

                // The back-navigation branches (14, 15, 16, 19, 27) navigate immediately, with no
                // click animation.
                examFragment.getNavigator().navigateBack();
                return;

            case 15:
                MiniExamFragment miniExamFragment = (MiniExamFragment) this.target;
                int miniExamMarker = MiniExamFragment.INIT_MARKER;
                ij1.l("this$0", miniExamFragment);

                miniExamFragment.getNavigator().navigateBack();
                return;

            case 16:
                SpeakingWritingFragment speakingWritingFragment = (SpeakingWritingFragment) this.target;
                int speakingWritingMarker = SpeakingWritingFragment.INIT_MARKER;
                ij1.l("this$0", speakingWritingFragment);

                speakingWritingFragment.getNavigator().navigateBack();
                return;

            */
            case 17:
                AnswerSpeakingWritingTesFragment answerSpeakingWritingTesFragment = (AnswerSpeakingWritingTesFragment) this.target;
                int answerSpeakingMarker = AnswerSpeakingWritingTesFragment.DEFAULT_INT;
                ij1.l("this$0", answerSpeakingWritingTesFragment);

                // Type 17 maps to dispatcher code 15, and type 18 below maps to 16.
                ViewAnimator.animateClick(view, new ActionDispatcher(15, answerSpeakingWritingTesFragment), 0.96f);
                return;

            case 18:
                ExamAnswerFragment examAnswerFragment = (ExamAnswerFragment) this.target;
                int examAnswerMarker = ExamAnswerFragment.DEFAULT_INT;
                ij1.l("this$0", examAnswerFragment);

                ViewAnimator.animateClick(view, new ActionDispatcher(16, examAnswerFragment), 0.96f);
                return;

            case 19:
                SumAnswerExamQuestionFragment sumAnswerFragment = (SumAnswerExamQuestionFragment) this.target;
                int sumAnswerMarker = SumAnswerExamQuestionFragment.INIT_MARKER;
                ij1.l("this$0", sumAnswerFragment);

                // Leaves this screen at once by popping the back stack, with no animation. Type 27
                // does the same for the practice-selection screen.
                sumAnswerFragment.getNavController().popBackStack();
                return;

            case 20:
                ExamPartDescFragment examPartDescFragment = (ExamPartDescFragment) this.target;
                int partDescValue = ExamPartDescFragment.DEFAULT_PART;
                ij1.l("this$0", examPartDescFragment);

                // Type 20 maps to dispatcher code 17.
                ViewAnimator.animateClick(view, new ActionDispatcher(17, examPartDescFragment), 0.96f);
                return;

            case 21:
                ExamTestFragment examTestFragment = (ExamTestFragment) this.target;
                int examTestMarker = ExamTestFragment.INIT_MARKER;
                ij1.l("this$0", examTestFragment);

                // Types 21 and 22 build their own per-screen callbacks, with codes 15 and 14,
                // instead of an ActionDispatcher.
                ViewAnimator.animateClick(view, new ExamTestCallback(examTestFragment, 15), 0.96f);
                return;

            case 22:
                MiniExamTestFragment miniExamTestFragment = (MiniExamTestFragment) this.target;
                int miniExamTestMarker = MiniExamTestFragment.INIT_MARKER;
                ij1.l("this$0", miniExamTestFragment);

                ViewAnimator.animateClick(view, new MiniExamActionHandler(miniExamTestFragment, 14), 0.96f);
                return;

            /* app kind of another code version: nothing creates it; not built:
            case 23:
                InfoMireNorFragment infoMireNorFragment = (InfoMireNorFragment) this.target;
                int infoExamValue = InfoMireNorFragment.ZERO_VALUE;
                ij1.l("this$0", infoMireNorFragment);

                ViewAnimator.animateClick(view, new ActionDispatcher(19, infoMireNorFragment), 0.96f);
                return;

            */
            case 24:
                MireNorAnswerFragment mireNorAnswerFragment = (MireNorAnswerFragment) this.target;
                int onlineAnswerType = MireNorAnswerFragment.DEFAULT_CLICK_TYPE;
                ij1.l("this$0", mireNorAnswerFragment);

                // Type 24 maps to dispatcher code 20.
                ViewAnimator.animateClick(view, new ActionDispatcher(20, mireNorAnswerFragment), 0.96f);
                return;

            /* app kind of another code version: nothing creates it; not built:
            case 25:
                MireNorPracticeFragment mireNorPracticeFragment = (MireNorPracticeFragment) this.target;
                int onlinePracticeMarker = MireNorPracticeFragment.INIT_MARKER;
                ij1.l("this$0", mireNorPracticeFragment);

                ViewAnimator.animateClick(view, new ExamActionListener(mireNorPracticeFragment, 12), 0.96f);
                return;

            */
            case 26:
                RouteFragment routeFragment = (RouteFragment) this.target;
                int routePos = RouteFragment.DEFAULT_POS;
                ij1.l("this$0", routeFragment);
                // Reloads the route data directly on each click, so repeated taps start repeated
                // fetches.
                routeFragment.fetchRouteData();
                return;

            case 27:
                SelectPraticeFragment selectPraticeFragment = (SelectPraticeFragment) this.target;
                int selectPracticeOffset = SelectPraticeFragment.ACTION_DEFAULT;
                ij1.l("this$0", selectPraticeFragment);

                selectPraticeFragment.getNavController().popBackStack();
                return;

            case 28:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int settingsFlag = SettingsFragment.DEFAULT_FLAG;
                ij1.l("this$0", settingsFragment);

                // Settings passes a BannerAdListener built with code 1 as the animateClick
                // callback.
                ViewAnimator.animateClick(view, new BannerAdListener(settingsFragment, 1), 0.96f);
                return;

            default:
                // Every type value without a case of its own lands here and is cast to
                // PracticeAnswerFragment, so a new target class needs its own case before it can
                // be used.
                PracticeAnswerFragment practiceAnswerFragment = (PracticeAnswerFragment) this.target;
                int practiceAnswerIndex = PracticeAnswerFragment.DEFAULT_INDEX;
                ij1.l("this$0", practiceAnswerFragment);

                ViewAnimator.animateClick(view, new ActionDispatcher(27, practiceAnswerFragment), 0.96f);
                return;
        }
    }
}
