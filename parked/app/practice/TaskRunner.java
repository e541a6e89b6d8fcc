package app.practice;


import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;


import app.lanrodex.QuestionEvaluateFragment;
import app.banner.events.RangeCallback;
import app.banner.events.SelectionCallback;
import app.dialog.ZoomImageDialog;
import app.exam.callback2.SelectionListener;
import app.fragment.TestLevelRouteQuestionFragment;
import app.language.AppUtils;
import app.player.ExamPracticeFragment;
import app.player.PlayerCommand;
import app.player.PracticeQuestionChildFragment;
import app.practice3.PracticeResultRouteFragment;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.TabbedScreenBinding;
import com.google.android.material.tabs.TabLayout;
import speaking.BackgroundFactory;
import animation.ViewAnimator;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code caseId},
 * on the two objects it was created with.
 */
public final class TaskRunner implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object arg;

    /**
     * Arguments are stored as given: obj becomes target, i selects the case and obj2 becomes arg.
     * Each case casts target and arg to its own fixed types, so a mismatched pair throws
     * ClassCastException when run.
     */
    public TaskRunner(Object obj, int i, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.arg = obj2;
    }

    private final void showListOptionDialog() {
        PartPracticeFragment fragment = (PartPracticeFragment) target;
        List listOption = (List) arg;
        int i = PartPracticeFragment.DEFAULT_LIMIT;
        ij1.l("this$0", fragment);
        ij1.l("$listOption", listOption);
        if (!ij1.c(fragment.partType, "read a text aloud") &&
                !ij1.c(fragment.partType, "describe a picture") &&
                !ij1.c(fragment.partType, "respond to questions (1)") &&
                !ij1.c(fragment.partType, "respond to questions (2)") &&
                !ij1.c(fragment.partType, "propose a solution") &&
                !ij1.c(fragment.partType, "express an opinion") &&
                !ij1.c(fragment.partType, "write a sentence") &&
                !ij1.c(fragment.partType, "respond a request") &&
                !ij1.c(fragment.partType, "write an opinion essay")) {
            // Preferences are reset before the current level and part are read from them below, so
            // the dialog gets the values as they stand after the reset.
            fragment.getPrefs().disableShowDialogTypeChoiceAnswer();
            AppUtils utils = fragment.getUtils();
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            SelectionListener selectionListener = new SelectionListener(fragment, listOption, 3);
            int currentLevel = fragment.getPrefs().getTypeChoiceAnswer();
            int currentPart = fragment.getPrefs().getThemeValue();
            utils.getClass();
            AppUtils.showOptionDisplayAnswerDialog(activity, selectionListener, currentLevel, false, currentPart);
        }
    }

    /** Marks the current tab as answered and selects the next unanswered tab, wrapping around to the start. */
    private final void moveToNextUnansweredTab() {
        PracticeQuestionFragment fragment = (PracticeQuestionFragment) target;
        Integer playSpeed = (Integer) arg;
        ij1.l("this$0", fragment);
        TabbedScreenBinding tabbedScreenBinding = fragment.binding;
        ij1.h(tabbedScreenBinding);
        int selectedTabPosition = tabbedScreenBinding.tabLayout.getSelectedTabPosition();
        ArrayList checkedAnswers = fragment.checkChooseAnswerList;
        if (checkedAnswers == null) {
            ij1.T("checkChooseAnswerList");
            throw null;
        }
        // The answered flag is written only when the selected tab lies inside the list, so a
        // position past the end is never marked but still drives the search below.
        if (selectedTabPosition < checkedAnswers.size()) {
            ArrayList answersToMark = fragment.checkChooseAnswerList;
            if (answersToMark == null) {
                ij1.T("checkChooseAnswerList");
                throw null;
            }
            answersToMark.set(selectedTabPosition, Boolean.TRUE);
        }
        // The listener is told whether every tab is now answered. Only in the unanswered case does
        // the search for the next tab run.
        if (!PracticeQuestionFragment.allChecked(fragment)) {
            RangeCallback rangeCallback = fragment.answerListener;
            if (rangeCallback != null) {
                rangeCallback.onRangeChanged(fragment.currentQuestion, selectedTabPosition, playSpeed, false);
            }
            ArrayList answersForSize = fragment.checkChooseAnswerList;
            if (answersForSize == null) {
                ij1.T("checkChooseAnswerList");
                throw null;
            }
            int size = answersForSize.size();
            int nextPosition = selectedTabPosition;
            int position = selectedTabPosition;
            // Scans forward from the selected tab for the first unanswered one. The selected tab
            // was just marked answered, so the scan moves past it at once. With flags [true,
            // false, true, true] and tab 2 selected, nothing is found after it.
            while (position < size) {
                ArrayList answers = fragment.checkChooseAnswerList;
                if (answers == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                if (((Boolean) answers.get(position)).booleanValue()) {
                    position++;
                } else {
                    nextPosition = position;
                    break;
                }
            }
            // Nothing unanswered after the selected tab, so the search restarts at index 0. In the
            // example above it stops at index 1. If every flag is true, nextPosition stays on the
            // selected tab.
            if (nextPosition == selectedTabPosition) {
                ArrayList answersFromStart = fragment.checkChooseAnswerList;
                if (answersFromStart == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                int sizeFromStart = answersFromStart.size();
                for (int index = 0; index < sizeFromStart; index++) {
                    ArrayList answers = fragment.checkChooseAnswerList;
                    if (answers == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    if (!((Boolean) answers.get(index)).booleanValue()) {
                        nextPosition = index;
                        break;
                    }
                }
            }
            TabbedScreenBinding tabbedScreenBinding2 = fragment.binding;
            ij1.h(tabbedScreenBinding2);
            // The tab at nextPosition may have no state object; then nothing plays and the
            // selection does not move.
            TabLayout.Tab stateAt = tabbedScreenBinding2.tabLayout.getTabAt(nextPosition);
            if (stateAt != null) {
                stateAt.select();
            }
        } else {
            RangeCallback rangeCallback2 = fragment.answerListener;
            if (rangeCallback2 != null) {
                rangeCallback2.onRangeChanged(fragment.currentQuestion, selectedTabPosition, playSpeed, true);
            }
        }
    }

    /** Marks the current tab as answered and selects the next unanswered tab, wrapping around to the start. */
    private final void moveToNextUnansweredReadingTab() {
        ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) target;
        Integer playSpeed = (Integer) arg;
        ij1.l("this$0", fragment);
        TabbedScreenBinding tabbedScreenBinding = fragment.binding;
        ij1.h(tabbedScreenBinding);
        int selectedTabPosition = tabbedScreenBinding.tabLayout.getSelectedTabPosition();
        ArrayList chooseAnswerList = fragment.checkChooseAnswerList;
        if (chooseAnswerList == null) {
            ij1.T("checkChooseAnswerList");
            throw null;
        }
        if (selectedTabPosition < chooseAnswerList.size()) {
            ArrayList answersToMark = fragment.checkChooseAnswerList;
            if (answersToMark == null) {
                ij1.T("checkChooseAnswerList");
                throw null;
            }
            answersToMark.set(selectedTabPosition, Boolean.TRUE);
        }
        if (!ReadingListeningQuestionFragment.allChecked(fragment)) {
            RangeCallback rangeCallback = fragment.answerListener;
            if (rangeCallback != null) {
                rangeCallback.onRangeChanged(fragment.currentQuestion, selectedTabPosition, playSpeed, false);
            }
            ArrayList answersForSize = fragment.checkChooseAnswerList;
            if (answersForSize == null) {
                ij1.T("checkChooseAnswerList");
                throw null;
            }
            int size = answersForSize.size();
            int nextPosition = selectedTabPosition;
            int position = selectedTabPosition;
            // Same forward scan as in the practice variant, over chooseAnswerList. The selected
            // tab was marked answered just before, so the scan skips it.
            while (position < size) {
                ArrayList answers = fragment.checkChooseAnswerList;
                if (answers == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                if (((Boolean) answers.get(position)).booleanValue()) {
                    position++;
                } else {
                    nextPosition = position;
                    break;
                }
            }
            // No unanswered tab after the selected one, so the search wraps to index 0. With every
            // flag true, nextPosition remains the selected tab.
            if (nextPosition == selectedTabPosition) {
                ArrayList answersFromStart = fragment.checkChooseAnswerList;
                if (answersFromStart == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                int sizeFromStart = answersFromStart.size();
                for (int index = 0; index < sizeFromStart; index++) {
                    ArrayList answers = fragment.checkChooseAnswerList;
                    if (answers == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    if (!((Boolean) answers.get(index)).booleanValue()) {
                        nextPosition = index;
                        break;
                    }
                }
            }
            TabbedScreenBinding tabbedScreenBinding2 = fragment.binding;
            ij1.h(tabbedScreenBinding2);
            TabLayout.Tab stateAt = tabbedScreenBinding2.tabLayout.getTabAt(nextPosition);
            if (stateAt != null) {
                stateAt.select();
            }
        } else {
            RangeCallback rangeCallback2 = fragment.answerListener;
            if (rangeCallback2 != null) {
                rangeCallback2.onRangeChanged(fragment.currentQuestion, selectedTabPosition, playSpeed, true);
            }
        }
    }


    @Override
    public final void run() {
        int i = this.caseId;
        switch (i) {
            case 0:
                showListOptionDialog();
                return;
            case 1: {
                PracticeQuestionFragment fragment = (PracticeQuestionFragment) target;
                TabbedScreenBinding tabbedScreenBinding = (TabbedScreenBinding) arg;
                int defaultPosition = PracticeQuestionFragment.DEFAULT_POSITION;
                ij1.l("this$0", fragment);
                ij1.l("$binding", tabbedScreenBinding);
                // The card panel is hidden only when I() returns true; otherwise it is left as it
                // is.
                if (fragment.isAdded()) {
                    tabbedScreenBinding.cardPanel.setVisibility(8);
                    return;
                }
                return;
            }
            case 2:
                moveToNextUnansweredTab();
                return;
            case 3: {
                String imageUrl = (String) target;
                PracticeQuestionFragment fragment = (PracticeQuestionFragment) arg;
                ij1.l("this$0", fragment);
                try {
                    int defaultState = ZoomImageDialog.DEFAULT_STATE;
                    ZoomImageDialog zoomDialog = androidx.datastore.preferences.protobuf.i_2.l(imageUrl, new PlayerCallbacks(fragment, 0));
                    // The flag is set before the dialog is shown, so a repeated run while it is
                    // set shows no second dialog.
                    if (!zoomDialog.isAdded() && !fragment.isPlayerReady) {
                        fragment.isPlayerReady = true;
                        zoomDialog.show(fragment.getChildFragmentManager(), zoomDialog.dialogTag);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    fragment.isPlayerReady = false;
                    return;
                }
            }
            case 4: {
                ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) target;
                TabbedScreenBinding tabbedScreenBinding = (TabbedScreenBinding) arg;
                int defaultZero = ReadingListeningQuestionFragment.DEFAULT_ZERO;
                ij1.l("this$0", fragment);
                ij1.l("$binding", tabbedScreenBinding);
                // The card panel is hidden only when I() returns true.
                if (fragment.isAdded()) {
                    tabbedScreenBinding.cardPanel.setVisibility(8);
                    return;
                }
                return;
            }
            case 5:
                moveToNextUnansweredReadingTab();
                return;
            case 6: {
                String imageUrl = (String) target;
                ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) arg;
                ij1.l("this$0", fragment);
                try {
                    int defaultState = ZoomImageDialog.DEFAULT_STATE;
                    ZoomImageDialog zoomDialog = androidx.datastore.preferences.protobuf.i_2.l(imageUrl, new PlayerControlAction(fragment, 0));
                    // The flag is set before the dialog is shown, so a second run shows no
                    // duplicate while it stays true.
                    if (!zoomDialog.isAdded() && !fragment.isPlayerReady) {
                        fragment.isPlayerReady = true;
                        zoomDialog.show(fragment.getChildFragmentManager(), zoomDialog.dialogTag);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    fragment.isPlayerReady = false;
                    return;
                }
            }
            case 7: {
                QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) target;
                Integer playSpeed = (Integer) arg;
                ij1.l("this$0", fragment);
                ExamViewBinding examViewBinding = fragment.binding;
                ij1.h(examViewBinding);
                int selectedTabPosition = examViewBinding.tabLayout.getSelectedTabPosition();
                ArrayList checkedAnswers = fragment.checkChooseAnswerList;
                if (checkedAnswers == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                // The selected tab must lie inside the list; unlike the tab methods above, there
                // is no bounds check before set.
                checkedAnswers.set(selectedTabPosition, Boolean.TRUE);
                int answerValue = playSpeed;
                PracticeJSONObject.Question question = fragment.question;
                ij1.h(question);
                List<PracticeJSONObject.Content> content = question.getContent();
                ij1.h(content);
                // The chosen answer value is written into the question content at the same index
                // as the tab, so content and flags must have matching order.
                content.get(selectedTabPosition).setChooseAnswer(answerValue);
                if (!fragment.allChecked()) {
                    SelectionCallback selectionCallback = fragment.audioListener;
                    if (selectionCallback != null) {
                        String contentKind = fragment.contentKind;
                        selectionCallback.onSelection(fragment.questionPosition, selectedTabPosition, playSpeed, "", contentKind, false);
                    }
                    ArrayList answersForSize = fragment.checkedAnswers;
                    if (answersForSize == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    int size = answersForSize.size();
                    int nextPosition = selectedTabPosition;
                    int position = selectedTabPosition;
                    // Forward scan for the next unanswered tab; the selected one was marked just
                    // above.
                    while (position < size) {
                        ArrayList answers = fragment.checkedAnswers;
                        if (answers == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        if (((Boolean) answers.get(position)).booleanValue()) {
                            position++;
                        } else {
                            nextPosition = position;
                            break;
                        }
                    }
                    // Wraps to index 0 when nothing unanswered follows the selected tab.
                    if (nextPosition == selectedTabPosition) {
                        ArrayList answersFromStart = fragment.checkedAnswers;
                        if (answersFromStart == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        int sizeFromStart = answersFromStart.size();
                        for (int index = 0; index < sizeFromStart; index++) {
                            ArrayList answers = fragment.checkedAnswers;
                            if (answers == null) {
                                ij1.T("checkChooseAnswerList");
                                throw null;
                            }
                            if (!((Boolean) answers.get(index)).booleanValue()) {
                                nextPosition = index;
                                break;
                            }
                        }
                    }
                    ExamViewBinding examViewBinding2 = fragment.binding;
                    ij1.h(examViewBinding2);
                    TabLayout.Tab stateAt = examViewBinding2.tabLayout.getTabAt(nextPosition);
                    if (stateAt != null) {
                        stateAt.select();
                    }
                } else {
                    SelectionCallback selectionCallback2 = fragment.audioListener;
                    if (selectionCallback2 != null) {
                        String contentKind = fragment.contentKind;
                        selectionCallback2.onSelection(fragment.questionPosition, selectedTabPosition, playSpeed, "", contentKind, true);
                    }
                }
                return;
            }
            case 8: {
                PracticeResultRouteFragment fragment = (PracticeResultRouteFragment) target;
                String response = (String) arg;
                ij1.l("this$0", fragment);
                ViewAnimator viewAnimator = PracticeResultRouteFragment.companion;
                // The response is handled only once everything is completed; otherwise it is
                // dropped.
                if (fragment.isAllCompleted()) {
                    PracticeResultRouteFragment.handleRouteResponse(fragment, response);
                    return;
                }
                return;
            }
            case 9: {
                PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) target;
                Integer playSpeed = (Integer) arg;
                ij1.l("this$0", fragment);
                ExamViewBinding examViewBinding = fragment.binding;
                ij1.h(examViewBinding);
                int selectedTabPosition = examViewBinding.tabLayout.getSelectedTabPosition();
                ArrayList chooseAnswerList = fragment.chooseAnswerList;
                if (chooseAnswerList == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                // No bounds check here: the selected tab must be a valid index into
                // chooseAnswerList.
                chooseAnswerList.set(selectedTabPosition, Boolean.TRUE);
                if (!PracticeQuestionChildFragment.areAllCorrect(fragment)) {
                    RangeCallback rangeCallback = fragment.answerListener;
                    if (rangeCallback != null) {
                        rangeCallback.onRangeChanged(fragment.currentQuestion, selectedTabPosition, playSpeed, false);
                    }
                    ArrayList answersForSize = fragment.chooseAnswerList;
                    if (answersForSize == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    int size = answersForSize.size();
                    int nextPosition = selectedTabPosition;
                    int position = selectedTabPosition;
                    // Forward scan for the next unanswered tab, skipping the one just marked.
                    while (position < size) {
                        ArrayList answers = fragment.chooseAnswerList;
                        if (answers == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        if (((Boolean) answers.get(position)).booleanValue()) {
                            position++;
                        } else {
                            nextPosition = position;
                            break;
                        }
                    }
                    // Wraps to the start when no unanswered tab follows.
                    if (nextPosition == selectedTabPosition) {
                        ArrayList answersFromStart = fragment.chooseAnswerList;
                        if (answersFromStart == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        int sizeFromStart = answersFromStart.size();
                        for (int index = 0; index < sizeFromStart; index++) {
                            ArrayList answers = fragment.chooseAnswerList;
                            if (answers == null) {
                                ij1.T("checkChooseAnswerList");
                                throw null;
                            }
                            if (!((Boolean) answers.get(index)).booleanValue()) {
                                nextPosition = index;
                                break;
                            }
                        }
                    }
                    ExamViewBinding examViewBinding2 = fragment.binding;
                    ij1.h(examViewBinding2);
                    TabLayout.Tab stateAt = examViewBinding2.tabLayout.getTabAt(nextPosition);
                    if (stateAt != null) {
                        stateAt.select();
                    }
                } else {
                    RangeCallback rangeCallback2 = fragment.answerListener;
                    if (rangeCallback2 != null) {
                        rangeCallback2.onRangeChanged(fragment.currentQuestion, selectedTabPosition, playSpeed, true);
                    }
                }
                return;
            }
            case 10: {
                String imageUrl = (String) target;
                PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) arg;
                ij1.l("this$0", fragment);
                try {
                    int defaultState = ZoomImageDialog.DEFAULT_STATE;
                    ZoomImageDialog zoomDialog = androidx.datastore.preferences.protobuf.i_2.l(imageUrl, new PlayerCommand(fragment, 0));
                    // The flag is set before the dialog is shown, so a repeated run does not open
                    // a second one.
                    if (!zoomDialog.isAdded() && !fragment.isLoaded) {
                        fragment.isLoaded = true;
                        zoomDialog.show(fragment.getChildFragmentManager(), zoomDialog.dialogTag);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    fragment.isLoaded = true;
                    return;
                }
            }
            case 11: {
                ExamPracticeFragment fragment = (ExamPracticeFragment) target;
                List listOption = (List) arg;
                BackgroundFactory backgroundFactory = ExamPracticeFragment.backgroundFactory;
                ij1.l("this$0", fragment);
                ij1.l("$listOption", listOption);
                AppUtils utils = fragment.getUtils();
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                // The option dialog is always shown here, with no practice kind filter.
                SelectionListener selectionListener = new SelectionListener(fragment, listOption, 4);
                int currentLevel = fragment.getPrefs().getTypeChoiceAnswer();
                int currentPart = fragment.getPrefs().getThemeValue();
                utils.getClass();
                AppUtils.showOptionDisplayAnswerDialog(activity, selectionListener, currentLevel, false, currentPart);
                return;
            }
            case 12: {
                TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) target;
                Integer playSpeed = (Integer) arg;
                ij1.l("this$0", fragment);
                ExamViewBinding examViewBinding = fragment.binding;
                ij1.h(examViewBinding);
                int selectedTabPosition = examViewBinding.tabLayout.getSelectedTabPosition();
                ArrayList answerCheckedList = fragment.answerCheckedList;
                if (answerCheckedList == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                // The selected tab must be a valid index into both answerCheckedList and the
                // question content.
                answerCheckedList.set(selectedTabPosition, Boolean.TRUE);
                int answerValue = playSpeed;
                TestLevelRouteObject.Question question = fragment.question;
                ij1.h(question);
                List<TestLevelRouteObject.ContentQuestion> content = question.getContent();
                ij1.h(content);
                content.get(selectedTabPosition).setChooseAnswer(answerValue);
                if (!fragment.areAllAnswersChecked()) {
                    SelectionCallback selectionCallback = fragment.navigationCallback;
                    if (selectionCallback != null) {
                        String contentKind = fragment.contentKind;
                        selectionCallback.onSelection(fragment.questionPosition, selectedTabPosition, playSpeed, "", contentKind, false);
                    }
                    ArrayList answersForSize = fragment.answerCheckedList;
                    if (answersForSize == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    int size = answersForSize.size();
                    int nextPosition = selectedTabPosition;
                    int position = selectedTabPosition;
                    // Forward scan for the next unanswered tab.
                    while (position < size) {
                        ArrayList answers = fragment.answerCheckedList;
                        if (answers == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        if (((Boolean) answers.get(position)).booleanValue()) {
                            position++;
                        } else {
                            nextPosition = position;
                            break;
                        }
                    }
                    // Wraps to index 0 when nothing unanswered follows.
                    if (nextPosition == selectedTabPosition) {
                        ArrayList answersFromStart = fragment.answerCheckedList;
                        if (answersFromStart == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        int sizeFromStart = answersFromStart.size();
                        for (int index = 0; index < sizeFromStart; index++) {
                            ArrayList answers = fragment.answerCheckedList;
                            if (answers == null) {
                                ij1.T("checkChooseAnswerList");
                                throw null;
                            }
                            if (!((Boolean) answers.get(index)).booleanValue()) {
                                nextPosition = index;
                                break;
                            }
                        }
                    }
                    ExamViewBinding examViewBinding2 = fragment.binding;
                    ij1.h(examViewBinding2);
                    TabLayout.Tab stateAt = examViewBinding2.tabLayout.getTabAt(nextPosition);
                    if (stateAt != null) {
                        stateAt.select();
                    }
                } else {
                    SelectionCallback selectionCallback2 = fragment.navigationCallback;
                    if (selectionCallback2 != null) {
                        String contentKind = fragment.contentKind;
                        selectionCallback2.onSelection(fragment.questionPosition, selectedTabPosition, playSpeed, "", contentKind, true);
                    }
                }
                return;
            }
        }
    }
}
