package app.practice;

/* library internals, provided by the real library; not built:
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
*/

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
/* library internals, provided by the real library; not built:
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
*/
import java.util.List;
/* library internals, provided by the real library; not built:
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
*/


import app.lanrodex.QuestionEvaluateFragment;
import app.banner.events.RangeCallback;
import app.banner.events.SelectionCallback;
import app.dialog.ZoomImageDialog;
import app.exam.callback2.SelectionListener;
import app.fragment.TestLevelRouteQuestionFragment;
import app.language.AppUtils;
/* app kind of another code version: nothing creates it; not built:
import app.player.ExamPracticeFragment;
*/
import app.player.PlayerCommand;
import app.player.PracticeQuestionChildFragment;
import app.practice3.PracticeResultRouteFragment;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.TabbedScreenBinding;
import com.google.android.material.tabs.TabLayout;
/* library internals, provided by the real library; not built:
import app.ui.tabs.AudioState;
import app.util.AccessTokenAppId;
import app.util.AppEvent;
import app.util.AppEventsCore;
import app.util.AppLogger;
import app.util.CoroutineLauncher;
import app.util.EventBatch;
import app.util.EventConfig;
import app.util.EventFilter;
import app.util.ExamResultFactory;
import app.util.FlushMode;
import app.util.FlushReason;
import app.util.SdkLogger;
import collections.CollectionUtils;
import download.runner.LazyHolder;
import format.StringFormatter;
import lazy.LazyCallbacks;
import lazy.LazyValue;
import sdk.AccessToken;
import sdk.ApiRequest;
import sdk.AppContextHolder;
import sdk.GraphException;
import sdk.RefreshResult;
import sdk.RefreshTask;
import sdk.RequestBatch;
import sdk.RequestCallback;
import sdk.RequestItem;
import sdk.RequestResult;
import sdk.TokenRefresher;
import sdk.bridge.CustomEvents;
import sdk.bridge.EventSender;
import sdk.bridge.EventSource;
import sdk.crash.CrashHandler;
import sdk.indexing.EventTracker;
import sdk.indexing.FileIndexer;
import sdk.install.InstallEventBuilder;
import sdk.install.InstallEventType;
import sdk.internal.AttributionConfig;
import sdk.internal.EventLogger;
import sdk.internal.EventManager;
import sdk.internal.EventType;
import sdk.internal.HashUtils;
import sdk.purchase.PurchaseHistory;
import sdk.queue.EventQueue;
*/
import speaking.BackgroundFactory;
import animation.ViewAnimator;
/* library internals, provided by the real library; not built:
import speaking.ViewAnimator;
import task.DelayedTask;
import text.CharsetHolder;
*/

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

/* library internals, provided by the real library; not built:
    /**
     * Adds the event to its batch and then decides how to flush. More than 100 stored events
     * forces an immediate flush unless flushing is explicit only. Otherwise a single delayed flush
     * is scheduled 15 seconds out.
     */
/*
    private final void recordAppEvent() {
        AccessTokenAppId accessTokenAppId = (AccessTokenAppId) target;
        AppEvent appEvent = (AppEvent) arg;
        EventStore eventStore = AppEventsCore.eventStore;
        if (!CrashHandler.isDisabled(AppEventsCore.class)) {
            try {
                ij1.l("$accessTokenAppId", accessTokenAppId);
                ij1.l("$appEvent", appEvent);
                EventStore eventStore2 = AppEventsCore.eventStore;
                // The batch is changed under the store's lock, but the count check below runs
                // after the lock is released.
                synchronized (eventStore2) {
                    EventBatch eventBatch = eventStore2.getBatch(accessTokenAppId);
                    if (eventBatch != null) {
                        eventBatch.addEvent(appEvent);
                    }
                }
                EventConfig eventConfig = AppLogger.defaultConfig;
                if (SdkLogger.settings.getFlushBehavior() != FlushMode.EXPLICIT_ONLY && AppEventsCore.eventStore.getEventCount() > 100) {
                    AppEventsCore.flush(FlushReason.EVENT_THRESHOLD);
                } else if (AppEventsCore.flushFuture == null) {
                    AppEventsCore.flushFuture = AppEventsCore.executor.schedule(AppEventsCore.flushRunnable, 15L, TimeUnit.SECONDS);
                }
            } catch (Throwable th) {
                CrashHandler.handleThrowable(AppEventsCore.class, th);
            }
        }
    }
*/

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
                    int defaultState = ZoomImageDialog.defaultValue;
                    ZoomImageDialog zoomDialog = androidx.datastore.preferences.protobuf.i_2.l(imageUrl, new PlayerCallbacks(fragment, 0));
                    // The flag is set before the dialog is shown, so a repeated run while it is
                    // set shows no second dialog.
                    if (!zoomDialog.isAdded() && !fragment.isPlayerReady) {
                        fragment.isPlayerReady = true;
                        zoomDialog.show(fragment.getChildFragmentManager(), zoomDialog.getTag());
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
                    int defaultState = ZoomImageDialog.defaultValue;
                    ZoomImageDialog zoomDialog = androidx.datastore.preferences.protobuf.i_2.l(imageUrl, new PlayerControlAction(fragment, 0));
                    // The flag is set before the dialog is shown, so a second run shows no
                    // duplicate while it stays true.
                    if (!zoomDialog.isAdded() && !fragment.isPlayerReady) {
                        fragment.isPlayerReady = true;
                        zoomDialog.show(fragment.getChildFragmentManager(), zoomDialog.getTag());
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
                ArrayList checkedAnswers = fragment.getCheckChooseAnswerList();
                if (checkedAnswers == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                // The selected tab must lie inside the list; unlike the tab methods above, there
                // is no bounds check before set.
                checkedAnswers.set(selectedTabPosition, Boolean.TRUE);
                int answerValue = playSpeed;
                PracticeJSONObject.Question question = fragment.getQuestion();
                ij1.h(question);
                List<PracticeJSONObject.Content> content = question.getContent();
                ij1.h(content);
                // The chosen answer value is written into the question content at the same index
                // as the tab, so content and flags must have matching order.
                content.get(selectedTabPosition).setChooseAnswer(answerValue);
                if (!fragment.allChecked()) {
                    SelectionCallback selectionCallback = fragment.getAudioListener();
                    if (selectionCallback != null) {
                        String contentKind = fragment.getContentKind();
                        selectionCallback.onSelection(fragment.getQuestionPosition(), selectedTabPosition, playSpeed, "", contentKind, false);
                    }
                    ArrayList answersForSize = fragment.getCheckChooseAnswerList();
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
                        ArrayList answers = fragment.getCheckChooseAnswerList();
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
                        ArrayList answersFromStart = fragment.getCheckChooseAnswerList();
                        if (answersFromStart == null) {
                            ij1.T("checkChooseAnswerList");
                            throw null;
                        }
                        int sizeFromStart = answersFromStart.size();
                        for (int index = 0; index < sizeFromStart; index++) {
                            ArrayList answers = fragment.getCheckChooseAnswerList();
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
                    SelectionCallback selectionCallback2 = fragment.getAudioListener();
                    if (selectionCallback2 != null) {
                        String contentKind = fragment.getContentKind();
                        selectionCallback2.onSelection(fragment.getQuestionPosition(), selectedTabPosition, playSpeed, "", contentKind, true);
                    }
                }
                return;
            }
            case 8: {
                PracticeResultRouteFragment fragment = (PracticeResultRouteFragment) target;
                String response = (String) arg;
                ij1.l("this$0", fragment);
                ViewAnimator viewAnimator = PracticeResultRouteFragment.Companion;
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
                ArrayList chooseAnswerList = fragment.checkChooseAnswerList;
                if (chooseAnswerList == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                // No bounds check here: the selected tab must be a valid index into
                // chooseAnswerList.
                chooseAnswerList.set(selectedTabPosition, Boolean.TRUE);
                if (!PracticeQuestionChildFragment.Companion.areAllCorrect(fragment)) {
                    RangeCallback rangeCallback = fragment.answerListener;
                    if (rangeCallback != null) {
                        rangeCallback.onRangeChanged(fragment.currentIndex, selectedTabPosition, playSpeed, false);
                    }
                    ArrayList answersForSize = fragment.checkChooseAnswerList;
                    if (answersForSize == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    int size = answersForSize.size();
                    int nextPosition = selectedTabPosition;
                    int position = selectedTabPosition;
                    // Forward scan for the next unanswered tab, skipping the one just marked.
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
                    // Wraps to the start when no unanswered tab follows.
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
                    ExamViewBinding examViewBinding2 = fragment.binding;
                    ij1.h(examViewBinding2);
                    TabLayout.Tab stateAt = examViewBinding2.tabLayout.getTabAt(nextPosition);
                    if (stateAt != null) {
                        stateAt.select();
                    }
                } else {
                    RangeCallback rangeCallback2 = fragment.answerListener;
                    if (rangeCallback2 != null) {
                        rangeCallback2.onRangeChanged(fragment.currentIndex, selectedTabPosition, playSpeed, true);
                    }
                }
                return;
            }
            case 10: {
                String imageUrl = (String) target;
                PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) arg;
                ij1.l("this$0", fragment);
                try {
                    int defaultState = ZoomImageDialog.defaultValue;
                    ZoomImageDialog zoomDialog = androidx.datastore.preferences.protobuf.i_2.l(imageUrl, new PlayerCommand(fragment, 0));
                    // The flag is set before the dialog is shown, so a repeated run does not open
                    // a second one.
                    if (!zoomDialog.isAdded() && !fragment.isLoaded) {
                        fragment.isLoaded = true;
                        zoomDialog.show(fragment.getChildFragmentManager(), zoomDialog.getTag());
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    fragment.isLoaded = false;
                    return;
                }
            }
/* app kind of another code version: nothing creates it; not built:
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
*/
            case 12: {
                TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) target;
                Integer playSpeed = (Integer) arg;
                ij1.l("this$0", fragment);
                ExamViewBinding examViewBinding = fragment.binding;
                ij1.h(examViewBinding);
                int selectedTabPosition = examViewBinding.tabLayout.getSelectedTabPosition();
                ArrayList answerCheckedList = fragment.checkChooseAnswerList;
                if (answerCheckedList == null) {
                    ij1.T("checkChooseAnswerList");
                    throw null;
                }
                // The selected tab must be a valid index into both answerCheckedList and the
                // question content.
                answerCheckedList.set(selectedTabPosition, Boolean.TRUE);
                int answerValue = playSpeed;
                TestLevelRouteObject.Question question = fragment.getQuestion();
                ij1.h(question);
                List<TestLevelRouteObject.ContentQuestion> content = question.getContent();
                ij1.h(content);
                content.get(selectedTabPosition).setChooseAnswer(answerValue);
                if (!fragment.isAllQuestionsAnswered()) {
                    SelectionCallback selectionCallback = fragment.getNavigationCallback();
                    if (selectionCallback != null) {
                        String contentKind = fragment.getContentKind();
                        selectionCallback.onSelection(fragment.getQuestionPosition(), selectedTabPosition, playSpeed, "", contentKind, false);
                    }
                    ArrayList answersForSize = fragment.checkChooseAnswerList;
                    if (answersForSize == null) {
                        ij1.T("checkChooseAnswerList");
                        throw null;
                    }
                    int size = answersForSize.size();
                    int nextPosition = selectedTabPosition;
                    int position = selectedTabPosition;
                    // Forward scan for the next unanswered tab.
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
                    // Wraps to index 0 when nothing unanswered follows.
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
                    ExamViewBinding examViewBinding2 = fragment.binding;
                    ij1.h(examViewBinding2);
                    TabLayout.Tab stateAt = examViewBinding2.tabLayout.getTabAt(nextPosition);
                    if (stateAt != null) {
                        stateAt.select();
                    }
                } else {
                    SelectionCallback selectionCallback2 = fragment.getNavigationCallback();
                    if (selectionCallback2 != null) {
                        String contentKind = fragment.getContentKind();
                        selectionCallback2.onSelection(fragment.getQuestionPosition(), selectedTabPosition, playSpeed, "", contentKind, true);
                    }
                }
                return;
            }
/* library internals, provided by the real library; not built:
            case 13: {
                TokenRefresher refresher = (TokenRefresher) target;
                StringFormatter.verify(arg);
                BackgroundFactory backgroundFactory = TokenRefresher.factory;
                ij1.l("this$0", refresher);
                // Runs the token refresh; failures are not caught here.
                refresher.refresh();
                return;
            }
            case 14: {
                Context applicationContext = (Context) target;
                String applicationId = (String) arg;
                AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
                ij1.l("$applicationId", applicationId);
                AppContextHolder appContextHolder2 = AppContextHolder.INSTANCE;
                ij1.k("applicationContext", applicationContext);
                if (!CrashHandler.isDisabled(appContextHolder2)) {
                    try {
                        AttributionConfig attributionConfig = EventConfig.load(applicationContext);
                        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = ij1.R(applicationId, "ping");
                        // 0 means no ping has been recorded for this application id.
                        long lastPing = sharedPreferences.getLong(pingKey, 0L);
                        JSONObject installEvent;
                        try {
                            // keeps the checked JSONException catch valid when the builder does not declare it
                            if (false) {
                                throw (JSONException) null;
                            }
                            HashMap typeNames = InstallEventBuilder.typeNames;
                            installEvent = InstallEventBuilder.build(InstallEventType.MOBILE_INSTALL_EVENT, attributionConfig, AppLogger.defaultConfig.getAnonymousId(applicationContext), AppContextHolder.getAttributionIdentifiers(applicationContext), applicationContext);
                        } catch (JSONException e) {
                            throw new GraphException("An error occurred while publishing install.", e);
                        }
                        String publishPath = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        ij1.k("java.lang.String.format(format, *args)", publishPath);
                        AppContextHolder.requestFactory.getClass();
                        String requestTag = ApiRequest.TAG;
                        ApiRequest publishRequest = ViewAnimator.executeRequest(null, publishPath, installEvent, null);
                        // The && short-circuits, so the install request is executed only when no
                        // ping time is stored yet. After a successful publish the current time is
                        // stored, and later runs skip the request entirely.
                        if (lastPing == 0L && publishRequest.execute().error == null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                        }
                    } catch (Exception e) {
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(appContextHolder2, th);
                        return;
                    }
                }
                return;
            }
            case 15: {
                ArrayList callbacks = (ArrayList) target;
                RequestBatch requests = (RequestBatch) arg;
                ij1.l("$callbacks", callbacks);
                ij1.l("$requests", requests);
                Iterator callbackIterator = callbacks.iterator();
                while (callbackIterator.hasNext()) {
                    Pair pair = (Pair) callbackIterator.next();
                    RequestCallback callback = (RequestCallback) pair.first;
                    Object second = pair.second;
                    ij1.k("pair.second", second);
                    callback.onComplete((RequestResult) second);
                }
                // Each request item is treated as a RefreshTask; callbacks above have all run
                // before any token is updated here.
                Iterator itemIterator = requests.items.iterator();
                while (itemIterator.hasNext()) {
                    RequestItem requestItem = (RequestItem) itemIterator.next();
                    RefreshTask refreshTask = (RefreshTask) requestItem;
                    AccessToken accessToken = refreshTask.token;
                    RefreshResult refreshResult = refreshTask.result;
                    ij1.l("$refreshResult", refreshResult);
                    AtomicBoolean permissionsCallSucceeded = refreshTask.permissionsCallSucceeded;
                    ij1.l("$permissionsCallSucceeded", permissionsCallSucceeded);
                    Set permissions = refreshTask.permissions;
                    ij1.l("$permissions", permissions);
                    Set declinedPermissions = refreshTask.declinedPermissions;
                    ij1.l("$declinedPermissions", declinedPermissions);
                    Set expiredPermissions = refreshTask.expiredPermissions;
                    ij1.l("$expiredPermissions", expiredPermissions);
                    TokenRefresher tokenRefresher = refreshTask.refresher;
                    ij1.l("this$0", tokenRefresher);
                    AtomicBoolean refreshInProgress = tokenRefresher.refreshInProgress;
                    String newToken = refreshResult.accessToken;
                    int expiresInSeconds = refreshResult.expiresInSeconds;
                    Long expiresAt = (Long) refreshResult.expiresAt;
                    String graphDomain = (String) refreshResult.graphDomain;
                    try {
                        BackgroundFactory factory = TokenRefresher.factory;
                        if (factory.getTokenCache().currentToken != null) {
                            AccessToken currentToken = factory.getTokenCache().currentToken;
                            // The cached token is replaced only when its source matches the
                            // refreshed token's source and something came back. That means the
                            // permissions call succeeded, a new token string arrived or an expiry
                            // was returned.
                            if ((currentToken == null ? null : currentToken.source) == accessToken.source
                                    && (permissionsCallSucceeded.get() || newToken != null || expiresInSeconds != 0)) {
                                Date date = accessToken.expires;
                                if (refreshResult.expiresInSeconds != 0) {
                                    date = new Date(refreshResult.expiresInSeconds * 1000L);
                                } else if (refreshResult.dataAccessExpiresInSeconds != 0) {
                                    long time = new Date().getTime();
                                    date = new Date(refreshResult.dataAccessExpiresInSeconds * 1000L + time);
                                }
                                // Fields the response did not supply fall back to the old token.
                                // Permission sets are taken from the response only when the
                                // permissions call succeeded.
                                AccessToken refreshedToken = new AccessToken(
                                        newToken == null ? accessToken.token : newToken,
                                        accessToken.appId,
                                        accessToken.source,
                                        permissionsCallSucceeded.get() ? permissions : accessToken.permissions,
                                        permissionsCallSucceeded.get() ? declinedPermissions : accessToken.declinedPermissions,
                                        permissionsCallSucceeded.get() ? expiredPermissions : accessToken.expiredPermissions,
                                        accessToken.userId,
                                        date,
                                        new Date(),
                                        expiresAt != null ? new Date(expiresAt.longValue() * 1000L) : accessToken.dataAccessExpiration,
                                        graphDomain == null ? accessToken.graphDomain : graphDomain);
                                factory.getTokenCache().saveToken(refreshedToken, true);
                            }
                        }
                    } finally {
                        refreshInProgress.set(false);
                    }
                }
                return;
            }
            // Case 16 and every caseId without its own case land here. The holder may be provided
            // only once; a second call throws before any state changes.
            case 16:
            default: {
                LazyHolder owner = (LazyHolder) target;
                LazyValue value = (LazyValue) arg;
                if (owner.state != LazyHolder.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                LazyCallbacks pendingCallbacks;
                // Pending callbacks are taken and the value is published under the holder's lock.
                // A caller that locks the holder afterwards sees the value instead of joining the
                // pending list.
                synchronized (owner) {
                    pendingCallbacks = owner.pending;
                    owner.pending = null;
                    owner.state = value;
                }
                // Callbacks run after the lock is released, so they never execute while the
                // holder's monitor is held.
                pendingCallbacks.deliver(value);
                return;
            }
            case 17:
                recordAppEvent();
                return;
            case 18: {
                AccessTokenAppId accessTokenAppId = (AccessTokenAppId) target;
                EventBatch eventBatch = (EventBatch) arg;
                EventStore eventStore = AppEventsCore.eventStore;
                if (!CrashHandler.isDisabled(AppEventsCore.class)) {
                    try {
                        ij1.l("$accessTokenAppId", accessTokenAppId);
                        ij1.l("$appEvents", eventBatch);
                        // The batch is flushed for this access token and app id pair; failures go
                        // to the crash handler.
                        CoroutineLauncher.flushBatch(accessTokenAppId, eventBatch);
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(AppEventsCore.class, th);
                        return;
                    }
                }
                return;
            }
            case 19: {
                Context context = (Context) target;
                SdkLogger logger = (SdkLogger) arg;
                ij1.l("$context", context);
                ij1.l("$logger", logger);
                Bundle bundle = new Bundle();
                // classNames and bundleKeys are parallel arrays of 11 entries, and the loop below
                // depends on that length.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] bundleKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int kitsBitmask = 0;
                int next = 0;
                int index = 0;
                // Visits indexes 0 through 10. Bit i is set when class i can be loaded. For
                // example, only entries 0 and 2 present gives 0b101 = 5.
                do {
                    next++;
                    String className = classNames[index];
                    String bundleKey = bundleKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(bundleKey, 1);
                        kitsBitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                    }
                    index = next;
                } while (next <= 10);
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The bitmask is stored before logging, so the initialize event is logged once per
                // change in the set of loaded classes, not on every run.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply();
                    logger.logEvent("fb_sdk_initialize", bundle);
                    return;
                }
                return;
            }
            case 20: {
                View view = (View) target;
                InputWatcher watcher = (InputWatcher) arg;
                ExamResultFactory examResultFactory = InputWatcher.R;
                if (!CrashHandler.isDisabled(InputWatcher.class)) {
                    try {
                        ij1.l("$view", view);
                        ij1.l("this$0", watcher);
                        // Only EditText views are tracked; any other view is ignored.
                        if (view instanceof EditText) {
                            watcher.track(view);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(InputWatcher.class, th);
                        return;
                    }
                }
                return;
            }
            case 21: {
                Integer eventId = (Integer) target;
                List processedEvents = (List) arg;
                ij1.l("$processedEvents", processedEvents);
                // Events are re-queued only for ids not in the excluded set and present in the
                // included set. For any other id this does nothing.
                if (!CollectionUtils.contains(EventQueue.excludedIds, eventId) && CollectionUtils.contains(EventQueue.includedIds, eventId)) {
                    // After five re-queues the buffer is dropped and the counter restarts, so the
                    // sixth call clears instead of adding.
                    if (EventQueue.flushCount >= 5) {
                        EventQueue.getBuffer().clear();
                        EventQueue.flushCount = 0;
                        return;
                    } else {
                        // Processed events go in at index 0, ahead of anything already buffered.
                        EventQueue.getBuffer().addAll(0, (Collection) processedEvents);
                        EventQueue.flushCount++;
                        return;
                    }
                }
                return;
            }
            case 22: {
                String eventName = (String) target;
                Bundle parameters = (Bundle) arg;
                if (!CrashHandler.isDisabled(EventTracker.class)) {
                    try {
                        ij1.l("$eventName", eventName);
                        ij1.l("$parameters", parameters);
                        Context applicationContext = AppContextHolder.getApplicationContext();
                        EventConfig eventConfig = AppLogger.defaultConfig;
                        // A new logger is built for each event from the application context.
                        new AppLogger(applicationContext).logger.logCustomEvent(eventName, parameters);
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(EventTracker.class, th);
                        return;
                    }
                }
                return;
            }
            case 23: {
                FileIndexer indexer = (FileIndexer) target;
                TimerTask indexingTask = (TimerTask) arg;
                String tag = FileIndexer.TAG;
                if (!CrashHandler.isDisabled(FileIndexer.class)) {
                    try {
                        ij1.l("this$0", indexer);
                        ij1.l("$indexingTask", indexingTask);
                        try {
                            // Any running timer is cancelled first so that only one indexing task
                            // repeats at a time.
                            Timer timer = indexer.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Clearing the last hash makes the first result of the new schedule
                            // count as changed, so it is saved even if it matches the previous
                            // run.
                            indexer.lastHash = null;
                            Timer newTimer = new Timer();
                            // Runs immediately, then every 1000 ms.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            indexer.timer = newTimer;
                            return;
                        } catch (Exception e) {
                            Log.e(FileIndexer.TAG, "Error scheduling indexing job", e);
                            return;
                        }
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(FileIndexer.class, th);
                        return;
                    }
                }
                return;
            }
            case 24: {
                String tree = (String) target;
                FileIndexer indexer = (FileIndexer) arg;
                String tag = FileIndexer.TAG;
                if (!CrashHandler.isDisabled(FileIndexer.class)) {
                    try {
                        ij1.l("$tree", tree);
                        ij1.l("this$0", indexer);
                        byte[] bytes = tree.getBytes(CharsetHolder.DEFAULT);
                        ij1.k("(this as java.lang.String).getBytes(charset)", bytes);
                        String hash = HashUtils.hash("MD5", bytes);
                        Date minDate = AccessToken.MIN_DATE;
                        AccessToken currentAccessToken = BackgroundFactory.getCurrentToken();
                        // A null hash always saves. A hash equal to the last saved one is skipped,
                        // so an unchanged tree is not stored twice.
                        if (hash == null || !ij1.c(hash, indexer.lastHash)) {
                            indexer.save(ExamResultFactory.create(tree, currentAccessToken, AppContextHolder.getSdkConfig()), hash);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(FileIndexer.class, th);
                        return;
                    }
                }
                return;
            }
            case 25: {
                PurchaseHistory purchaseHistory = (PurchaseHistory) target;
                Runnable queryPurchaseHistoryRunnable = (Runnable) arg;
                EventConfig eventConfig = PurchaseHistory.config;
                if (!CrashHandler.isDisabled(PurchaseHistory.class)) {
                    try {
                        ij1.l("this$0", purchaseHistory);
                        ij1.l("$queryPurchaseHistoryRunnable", queryPurchaseHistoryRunnable);
                        // The query gets a new list holding the current purchases, so later
                        // changes to the purchases field do not alter what is queried.
                        purchaseHistory.query(new ArrayList<>(purchaseHistory.purchases), queryPurchaseHistoryRunnable);
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(PurchaseHistory.class, th);
                        return;
                    }
                }
                return;
            }
            case 26: {
                String applicationId = (String) target;
                AppEvent event = (AppEvent) arg;
                CustomEvents customEvents = CustomEvents.INSTANCE;
                if (!CrashHandler.isDisabled(CustomEvents.class)) {
                    try {
                        ij1.l("$applicationId", applicationId);
                        ij1.l("$event", event);
                        // The single event is wrapped in a list for the sender.
                        List events = ij1.E(event);
                        // Failures inside sending are reported under EventSender and return. Only
                        // failures outside that block are reported under CustomEvents.
                        if (!CrashHandler.isDisabled(EventSender.class)) {
                            try {
                                EventSender.INSTANCE.send(EventSource.CUSTOM_APP_EVENTS, applicationId, events);
                                return;
                            } catch (Throwable th) {
                                CrashHandler.handleThrowable(EventSender.class, th);
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(CustomEvents.class, th);
                        return;
                    }
                }
                return;
            }
            case 27: {
                EventFilter eventFilter = (EventFilter) target;
                EventManager eventManager = EventManager.INSTANCE;
                eventFilter.getClass();
                EventLogger eventLogger = EventLogger.INSTANCE;
                // Registers a handler for each of six event types, one DelayedTask per type.
                EventLogger.register(new DelayedTask(20), EventType.AAM);
                EventLogger.register(new DelayedTask(21), EventType.RestrictiveDataFiltering);
                EventLogger.register(new DelayedTask(22), EventType.PrivacyProtection);
                EventLogger.register(new DelayedTask(23), EventType.EventDeactivation);
                EventLogger.register(new DelayedTask(24), EventType.IapLogging);
                EventLogger.register(new DelayedTask(25), EventType.CloudBridge);
                return;
            }
            case 28: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) arg;
                int jobId = JobInfoSchedulerService.N;
                // false tells the job scheduler not to reschedule this job.
                service.jobFinished(jobParameters, false);
                return;
            }
*/
        }
    }
}
