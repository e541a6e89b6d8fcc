package dispatch;

import app.profile.EditPasswordFragment;
import app.profile.AccountManagerObserver;

import app.exam.ExamAdapter;
import app.adapter.ClickHandler3;
import app.adapter.ExamPagerAdapter;

import app.ads.InterstitialAdManager;

import app.tasks.ScreenComponent;
import app.tasks.ActionDialog;
import app.exam.callback2.TaskRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/* app kind of another code version: nothing creates it; not built:
import anim.ExpandRunnable;
*/

import app.network.ApiClient;

import app.base.BaseFragment;

/* app kind of another code version: nothing creates it; not built:
import app.ui.binding.AnswerRouteBinding;
*/
import app.ui.binding.ComingSoonBinding;
import app.ui.binding.ExamComponentFactory;
/* app kind of another code version: nothing creates it; not built:
import app.ui.binding.MireNorPracticeBinding;
*/
import app.ui.binding.ExamTestBinding;
import databinding.FragmentMiniExamTestBinding;
import app.ui.binding.DownloadManager;
import format.StringFormatter;
/* app kind of another code version: nothing creates it; not built:
import binding.PracticeBinding;
import binding.PrepareBinding;
*/
import databinding.FragmentEditPasswordBinding;
/* app kind of another code version: nothing creates it; not built:
import binding.QuestionBinding;
import binding.QuestionRouteBinding;
*/
import databinding.FragmentRegisterOnBoardBinding;
/* app kind of another code version: nothing creates it; not built:
import binding.ReviewSavedBinding;
*/
import app.ui.binding.ScreenHolder;
import app.ui.binding.WordDetailBinding;

import com.downloader.OnDownloadListener;
import app.banner.events.ValdeToObject2;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.LongCallback;
import app.banner.events.PairCallback;
import app.banner.events.RouteProcessListener;
import app.banner.events.ScrollCallback;
import app.banner.events.ToggleCallback;
import app.banner.events.ValueCallback2;

/* app kind of another code version: nothing creates it; not built:
import collections.ListHelper;
*/

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.ChartNode;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.belmevex.migiitoeic.model.exam_online.ObjectGiftMireNor;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.model.practice.PeopleSpeak;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.question_wrong.ObjectQuestionWrong;
import com.belmevex.migiitoeic.model.route.Detail;
import com.belmevex.migiitoeic.model.route.DetailRoute2;
import com.belmevex.migiitoeic.model.route.Result;
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.belmevex.migiitoeic.model.user.ResultObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;
import com.belmevex.migiitoeic.view.fragment.exam.ExamFragment;
import com.belmevex.migiitoeic.view.fragment.exam.MiniExamFragment;
import com.belmevex.migiitoeic.view.fragment.exam.SpeakingWritingFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamPrepareFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.MireNorEventFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment;
import com.belmevex.migiitoeic.view.fragment.route.test_level.TestLevelRouteFragment;
import com.belmevex.migiitoeic.view.fragment.setting.AccountManagerFragment;
import com.belmevex.migiitoeic.view.fragment.setting.IntroduceMigiiFragment;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment;
import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment;
import com.belmevex.migiitoeic.view.fragment.user.RegisterFragment;
import com.belmevex.migiitoeic.view.fragment.user.SignInFragment;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.gson.Gson;

import text.StringHelper;


import app.banner.events.AnswerListener;
import app.banner.events.SpeechPlayer;

import com.downloader.Error;

/* app kind of another code version: nothing creates it; not built:
import app.lanrodex.LanroDexRouteFragment;
import evaluate.EvaluatePracticeFragment;
*/
import app.lanrodex.PrepareFragment;
import app.lanrodex.QuestionEvaluateFragment;

/* app kind of another code version: nothing creates it; not built:
import examlist.ExamLockCallback;
import examlist.MiniExamLockCallback;
import examlist.SpeakingLockCallback;

import extensions.FragmentExtensions;
*/

/* library internals, provided by the real library; not built:
import fetch.DownloadRequest;
import fetch.Downloader;
import fetch.FetchConfig;
import fetch.FetchFactory;
import fetch.NetworkKind;
import fetch.PrioritySort;
import fetch.RequestPriority;
import fetch.ServerDownloader;
*/
import app.adapter2.QuestionPagerAdapter;
import com.belmevex.migiitoeic.model.download.MediaDownloadObject;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import java.io.File;




/* app kind of another code version: nothing creates it; not built:
import format.StringFormatter;
*/

import app.listening.ChooseWordGameFragment;
import app.listening.DefineGameFragment;

import app.game.adapter.ChooseWordAdapter;

import com.belmevex.migiitoeic.databinding.FragmentChooseWordGameBinding;

import app.data.store.HistoryDbItem;

import app.database.DatabaseProvider;

import app.home.DialogClickListener;
import app.home.HomeActionCallback;
import app.home.RouteFragmentHolder;


import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;



import androidx.navigation.NavDestination;

/* app kind of another code version: nothing creates it; not built:
import onlineadapter.ExamOnlineAdapter;
*/


import layout.ContentBinding;

/* app kind of another code version: nothing creates it; not built:
import question.AnswerResultRunnable;
*/
import app.practice.ReadingListeningQuestionFragment;
import speaking.WritingQuestionFragment;

/* app kind of another code version: nothing creates it; not built:
import questionadapter.QuestionPracticeAdapter;
*/

import app.practice.TaskRunner;
import app.exam.callback2.ExamQuestionFragment;
import app.practice.PracticeQuestionFragment;
/* app kind of another code version: nothing creates it; not built:
import quiz.WrongQuestionsCallback;
*/

import compat.ResourceCompat;
/* app kind of another code version: nothing creates it; not built:
import resources.ResourceCache;
*/

import app.route.OverviewRouteFragment;
import app.route.PrepareTestLevelFragment;

import app.dialog.RouteResultDialog;
import app.banner.events.StatusCallback;



import viewmodel.MainViewModel;

/* app kind of another code version: nothing creates it; not built:
import sheet.OptionSheetFragment;
*/

import adapters.PeopleSpeakAdapter;

/* app kind of another code version: nothing creates it; not built:
import speaking.ResultRunnable;
import speaking.SpeakingQuesFragment;
import speaking.SubmitDialogFragment;
import speaking.SubmitSheetFragment;
*/

import app.spinner.SpinnerListener;


import app.tutorial.spotlight.SpotlightListener;

import strings.StringUtils;

import app.practice3.PracticeTabsFragment;

import app.fragment.AnswerTestLevelRouteFragment;
import app.fragment.ChooseTargetLevelFragment;
import app.fragment.PracticeTestFragment;
import app.fragment.TestLevelDescFragment;
import app.fragment.TestLevelRouteQuestionFragment;

import app.exam.answer.SyncPracticeListToken;
import app.dialog.UserListTypeToken;
import app.dialog.UserListTypeToken2;

import speaking.BackgroundFactory;
/* app kind of another code version: nothing creates it; not built:
import ui.FeedbackDialogFragment;
import ui.ReportDialogFragment;
import ui.ReportSheetFragment;
*/
import animation.ViewAnimator;

import app.language.AppPreferences;
import app.language.AppUtils;
import app.download.FragmentAction;
import util.TextFormatter;
import app.ui.binding.ExamViewBinding;
import app.ui.binding.DownloadViews;
import app.language.OptionClickListener;
import app.language.ConfirmClickListener;
import app.language.DismissListener;
import app.language.AudioPlayer;

import app.valdeto.VocabularyWordFragment;

import app.theory.TheoryVocabFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Routes many unrelated UI callbacks to one fragment. Each method switches on kind and casts
 * target to the fragment class its own case names, so kind numbering is local to each method. Kind
 * 0 means OptionSheetFragment in onDoubleTap and ReviewSavedFragment in onLong. A dispatcher must be built with the kind that matches its fragment for every method it
 * will receive, or the cast throws ClassCastException. Kinds a method does not list fall into its
 * default branch, so an out-of-range kind still casts to that branch's fragment class.
 */
public final class CallbackDispatcher
        implements PairCallback, IdCallback, ImageClickListener, ValueCallback2, RouteProcessListener, AnswerListener,
        SpinnerListener, ScrollCallback, SpeechPlayer, SpotlightListener, OnDownloadListener,
        ValdeToObject2, ToggleCallback, LongCallback, DoubleTapListener, app.banner.events.SpeedPlayer, app.banner.events.DownloadCallback {
    // Selects which fragment type and branch each callback is routed to
    public final int kind;
    /**
     * The fragment every callback acts on. It is cast on each call without an instanceof test, and
     * several branches use its binding or adapter without first checking isAdded().
     */
    public final BaseFragment target;

    /**
     * Nothing is validated here. A wrong kind or a null target only fails later, when a callback
     * arrives.
     */
    public CallbackDispatcher(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Tap handler. Most kinds flip a state flag or a view state on the host; several only forward
     * to another listener, and only when that listener is set.
     */
    @Override
    public void onDoubleTap() {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
/* app kind of another code version: nothing creates it; not built:
            case 0:
                ((OptionSheetFragment) host).isShowing = false;
                return;
*/
            case 1:
                {
                    PrepareTestLevelFragment fragment = (PrepareTestLevelFragment) host;
                    int stateId = PrepareTestLevelFragment.STATE_ID;
                    fragment.setLoadingState(true, false, false);
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 2:
                {
                    LanroDexRouteFragment fragment = (LanroDexRouteFragment) host;
                    fragment.reloadRequested = true;
                    fragment.setViewState(true, false, false);
                    return;
                }
*/
            case 3:
                {
                    QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) host;
                    // pendingReset is consumed once: the first tap after it was raised scrolls to
                    // question 0, and later taps do nothing.
                    if (fragment.isAnswerLayoutOpen) {
                        fragment.isAnswerLayoutOpen = false;
                        fragment.animateContent(0);
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 4:
                ((PrepareFragment) host).setViewState(true, false, false);
                return;
*/
            case 5:
                {
                    IdCallback callback = ((PracticeTabsFragment) host).getTabCallback();
                    if (callback != null) {
                        callback.onIdSelected(0);
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 6:
                {
                    AnswerTestLevelRouteFragment fragment = (AnswerTestLevelRouteFragment) host;
                    // isSubmitting is raised before the content hides. onSelected kind 0 drops
                    // selections while it is true, so the answer cannot change once submission has
                    // started.
                    fragment.isSubmitting = true;
                    AnswerRouteBinding binding = fragment.binding;
                    ij1.h(binding);
                    // 8 is View.GONE and 0 is View.VISIBLE, so the content is replaced by the
                    // progress view.
                    binding.contentView.setVisibility(8);
                    AnswerRouteBinding binding1 = fragment.binding;
                    ij1.h(binding1);
                    binding1.progressView.setVisibility(0);
                    return;
                }
*/
            case 7:
                {
                    ChooseTargetLevelFragment fragment = (ChooseTargetLevelFragment) host;
                    // The card becomes INVISIBLE (4) and keeps its space, while the progress bar
                    // becomes VISIBLE (0).
                    ScreenHolder binding = fragment.binding;
                    ij1.h(binding);
                    ((CardView) binding.primary).setVisibility(4);
                    ScreenHolder binding1 = fragment.binding;
                    ij1.h(binding1);
                    ((ProgressBar) binding1.senary).setVisibility(0);
                    return;
                }
            case 8:
                {
                    TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) host;
                    if (fragment.isPanelSlidUp) {
                        fragment.isPanelSlidUp = false;
                        fragment.animateAnswerPanel(0);
                    }
                    return;
                }
            case 9:
                {
                    DoubleTapListener listener = ((TestLevelDescFragment) host).getListener();
                    if (listener != null) {
                        listener.onDoubleTap();
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 10:
                {
                    TestLevelRouteFragment fragment = (TestLevelRouteFragment) host;
                    int step = fragment.step;
                    // At step 0 the tap advances to step 1 only when an answer is selected and
                    // continuing is allowed. Otherwise step 0 falls through to navigateUp, just as
                    // step 1 does, and any other step ignores the tap. Example: step 0 with
                    // answerSelected false leaves the screen; step 0 with both flags true moves to
                    // step 1 and stays.
                    if (step == 0) {
                        if (fragment.answerSelected && fragment.canContinue) {
                            fragment.step = 1;
                            fragment.updateStep();
                            return;
                        }
                    } else if (step != 1) {
                        return;
                    }
                    fragment.getNavController().navigateUp();
                    return;
                }
*/
            case 11:
                {
                    AccountManagerFragment fragment = (AccountManagerFragment) host;
                    // The dialog needs the activity, so nothing happens once the fragment is
                    // detached.
                    if (fragment.isAdded()) {
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        AccountManagerObserver action = new AccountManagerObserver(fragment, 1);
                        utils.getClass();
                        ScreenComponent builder = new ScreenComponent(activity, R.style.left_left_dialog);
                        View view = k2_2.h(activity, R.layout.dialog_remove_account, null, "inflate(...)");
                        View cancelView = view.findViewById(R.id.btn_cancel);
                        ij1.k("findViewById(...)", cancelView);
                        View btnCancel = (TextView) cancelView;
                        View quitView = view.findViewById(R.id.btn_quit);
                        ij1.k("findViewById(...)", quitView);
                        View btnQuit = (TextView) quitView;
                        builder.setView(view);
                        ActionDialog dialog = builder.create();
                        Window window = dialog.getWindow();
                        if (window != null) {
                            k2_2.n(0, window);
                        }
                        btnCancel.setOnClickListener(new DialogClickListener(dialog, 6));
                        btnQuit.setOnClickListener(new OptionClickListener(action, dialog, 3));
                        dialog.show();
                    }
                    return;
                }
            case 12:
                {
                    ChooseWordGameFragment game = (ChooseWordGameFragment) host;
                    // Forwards the tap only after an answer has been checked; isChecked is raised
                    // in onSelected kind 5.
                    if (game.showMeaning) {
                        DoubleTapListener listener = game.audioPlayer;
                        if (listener != null) {
                            listener.onDoubleTap();
                        }
                    }
                    return;
                }
            default:
                {
                    DefineGameFragment game = (DefineGameFragment) host;
                    ArrayList list = game.pairList;
                    ij1.h(list);
                    // The two negations cancel, so the listener fires only when game.words is
                    // empty.
                    if (!!list.isEmpty()) {
                        DoubleTapListener listener = game.speaker;
                        if (listener != null) {
                            listener.onDoubleTap();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 0 opens a notebook from ReviewSavedFragment. Every other kind treats the value as a
     * time in milliseconds for SplashFragment's daily reset.
     */
    @Override
    public void onLong(Long value) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                // A null or zero id is ignored, so a notebook id must be non-zero.
                if (value != null && value.longValue() != 0L) {
                    BaseFragment fragment = (ReviewSavedFragment) host;
                    NavDestination destination = fragment.getNavController().getCurrentDestination();
                    // Navigates only while the saved-review screen is current, so a late or
                    // repeated callback cannot fire this action from a destination that does not
                    // define it.
                    if (destination != null && destination.getId() == R.id.reviewSavedFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("ID_NOTEBOOK", value);
                        fragment.getNavController().navigate(R.id.action_reviewSavedFragment_to_detailNotebookFragment, bundle);
                    }
                }
                return;
/* app kind of another code version: nothing creates it; not built:
            default:
                {
                    SharedPreferences.Editor editor;
                    // A positive value is taken as the current time in milliseconds. Null or a
                    // non-positive value falls back to the device clock in the else branch.
                    if (value != null && value > 0L) {
                        // Days are compared as dd/MM/yyyy strings in the default time zone, so
                        // "new day" means the formatted text changed, not that 24 hours passed.
                        // Example: a time late in the evening and one just after midnight are
                        // minutes apart, yet they format differently and trigger the reset.
                        DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        BaseFragment fragment = (SplashFragment) host;
                        int stateId = SplashFragment.STATE_ID;
                        // An empty lastDate, as on a first run, is first seeded from the
                        // first-open time so the comparison has something to match. If the first
                        // open was on an earlier calendar day, the server time then triggers a
                        // reset at once.
                        if (fragment.getPrefs().getLastDate().length() == 0) {
                            Date date = new Date(new Timestamp(fragment.getPrefs().getFirstOpenTime()).getTime());
                            AppPreferences prefs = fragment.getPrefs();
                            String firstDate = format.format(date);
                            ij1.k("format(...)", firstDate);
                            prefs.setLastDate(firstDate);
                        }
                        Timestamp timestamp = new Timestamp(value.longValue());
                        String today = format.format(new Date(timestamp.getTime()));
                        // A new day resets the study time, both daily lessons and the free turn
                        // count to 10, then stores today's string so the reset runs once per
                        // calendar day.
                        if (!ij1.c(today, fragment.getPrefs().getLastDate())) {
                            fragment.getPrefs().setNewDay(true);
                            fragment.getPrefs().setStudyTime(0L);
                            fragment.getPrefs().setDailyLesson(0, "");
                            fragment.getPrefs().setDailyLesson(1, "");
                            fragment.getPrefs().setFreeTurns(10);
                            AppPreferences prefs = fragment.getPrefs();
                            ij1.h(today);
                            prefs.setLastDate(today);
                        } else {
                            // On the same day only the new-day flag is cleared; counters and
                            // lessons keep their values.
                            fragment.getPrefs().setNewDay(false);
                        }
                        AppPreferences prefs = fragment.getPrefs();
                        long longValue = value;
                        SharedPreferences.Editor prefsEditor = prefs.preferences.edit();
                        AppPreferences.KEYS.getClass();
                        // The raw millisecond value is kept under time_stamp in both branches; the
                        // single apply() below writes whichever editor was built.
                        editor = prefsEditor.putLong("time_stamp", longValue);
                    } else {
                        // The device clock is used when no positive server time arrived. This path
                        // does not seed an empty lastDate, so an empty stored value always counts
                        // as a new day here.
                        DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        Date date = new Date();
                        BaseFragment fragment = (SplashFragment) host;
                        int stateId = SplashFragment.STATE_ID;
                        if (!ij1.c(fragment.getPrefs().getLastDate(), format.format(date))) {
                            fragment.getPrefs().setNewDay(true);
                            fragment.getPrefs().setStudyTime(0L);
                            fragment.getPrefs().setDailyLesson(0, "");
                            fragment.getPrefs().setDailyLesson(1, "");
                            fragment.getPrefs().setFreeTurns(10);
                            AppPreferences prefs = fragment.getPrefs();
                            String today = format.format(date);
                            ij1.k("format(...)", today);
                            prefs.setLastDate(today);
                        } else {
                            fragment.getPrefs().setNewDay(false);
                        }
                        AppPreferences prefs = fragment.getPrefs();
                        long time = date.getTime();
                        SharedPreferences.Editor prefsEditor = prefs.preferences.edit();
                        AppPreferences.KEYS.getClass();
                        editor = prefsEditor.putLong("time_stamp", time);
                    }
                    editor.apply();
                    return;
                }
*/
        }
    }

    @Override
    public void onImage(String text) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    AccountManagerFragment fragment = (AccountManagerFragment) host;
                    if (fragment.isAdded()) {
                        // Any reply containing "Success" counts as a removal. Null, empty or other
                        // text shows the generic error, and the screen stays open.
                        if (text != null && text.length() != 0 && StringUtils.contains(text, "Success", false)) {
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.delete_success), 0).show();
                            new ViewModelProvider(fragment.requireActivity()).get(MainViewModel.class).removeAccountEvent.setValue("ON_REMOVE_ACCOUNT");
                            // The ON_REMOVE_ACCOUNT event is posted before this screen is popped.
                            fragment.getNavController().navigateUp();
                        } else {
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), 0).show();
                        }
                    }
                    return;
                }
            case 1:
                {
                    EditPasswordFragment fragment = (EditPasswordFragment) host;
                    if (fragment.isAdded()) {
                        // The button and progress bar are restored first, so every outcome below
                        // leaves the form ready for another try.
                        FragmentEditPasswordBinding binding = fragment.binding;
                        ij1.h(binding);
                        ((TextView) binding.saveButton).setVisibility(0);
                        FragmentEditPasswordBinding binding1 = fragment.binding;
                        ij1.h(binding1);
                        ((ProgressBar) binding1.progressBar).setVisibility(8);
                        Toast toast;
                        if (text != null && text.length() != 0) {
                            // The reply text decides the outcome. "Success!" toasts and signals
                            // idCallback with 0. "Password not correct!" shows the inline message
                            // without a toast. Any other non-empty reply is toasted as received,
                            // and null or empty shows the generic error.
                            if (StringUtils.contains(text, "Success!", false)) {
                                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.change_pass_success), 0).show();
                                IdCallback callback = fragment.secondaryCallback;
                                if (callback != null) {
                                    callback.onIdSelected(0);
                                }
                                return;
                            }
                            if (StringUtils.contains(text, "Password not correct!", false)) {
                                FragmentEditPasswordBinding binding2 = fragment.binding;
                                ij1.h(binding2);
                                ((TextView) binding2.tvCurrentPasswordError).setText(fragment.getString(R.string.password_not_correct));
                                FragmentEditPasswordBinding binding3 = fragment.binding;
                                ij1.h(binding3);
                                ((TextView) binding3.tvCurrentPasswordError).setVisibility(0);
                                return;
                            }
                            toast = Toast.makeText(fragment.requireContext(), text, 0);
                        } else {
                            toast = Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), 0);
                        }
                        toast.show();
                    }
                    return;
                }
            case 2:
                {
                    TheoryFlashCardFragment fragment = (TheoryFlashCardFragment) host;
                    AudioPlayer speakTextHelper = fragment.dataManager;
                    // speakTextHelper must be set before this kind is called; a null helper
                    // throws.
                    if (speakTextHelper == null) {
                        ij1.T("speakTextHelper");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    AppUtils utils = fragment.getUtils();
                    // Null text is spoken as an empty string rather than skipped.
                    String speakText = text == null ? "" : text;
                    utils.getClass();
                    speakTextHelper.speak(context, AppUtils.cleanText(speakText));
                    return;
                }
            case 3:
                // Null text becomes an empty string here as well.
                TheoryVocabFragment.Companion.speakFromTitle((TheoryVocabFragment) host, text == null ? "" : text);
                return;
            case 4:
                // Empty or null text is dropped before it reaches the listener.
                if (text != null && text.length() != 0) {
                    ImageClickListener listener = ((DefineGameFragment) host).player;
                    if (listener != null) {
                        listener.onImage(text);
                    }
                }
                return;
            case 5:
                // Unlike kind 2, a missing helper or empty text is skipped without an exception.
                if (text != null && text.length() != 0) {
                    PracticeGameFragment fragment = (PracticeGameFragment) host;
                    AudioPlayer speakTextHelper = fragment.getPagerAdapter();
                    if (speakTextHelper != null) {
                        Context context = fragment.requireContext();
                        fragment.getUtils().getClass();
                        speakTextHelper.speak(context, AppUtils.cleanText(text));
                    }
                }
                return;
            case 6:
                // Navigates on the sign_in token only; any other text, including null, is ignored.
                if (ij1.c(text, "sign_in")) {
                    ((RegisterFragment) host).getNavController().navigate(R.id.start_sign_in_screen_from_register, null);
                }
                return;
            default:
                // Navigates on the create_account token only; any other text, including null, is
                // ignored.
                if (ij1.c(text, "create_account")) {
                    ((SignInFragment) host).getNavController().navigate(R.id.start_register_screen_from_sign_in, null);
                }
                return;
        }
    }

    /**
     * A pair of strings whose meaning depends on kind: a storage key and display name (0), exam
     * item JSON and saved status JSON (1 to 3), or two values handed to the expand animation
     * (default).
     */
    @Override
    public void onPair(String first, String second) {
        int type = kind;
        ExamStatusObject status = null;
        BaseFragment host = target;
        switch (type) {
            case 0:
                // Both strings must be non-empty. isDialogShown keeps a second tap from opening
                // another dialog while one is up.
                if (first != null && first.length() != 0 && second != null && second.length() != 0) {
                    DownloadManagerFragment fragment = (DownloadManagerFragment) host;
                    if (!fragment.hasLoaded) {
                        fragment.hasLoaded = true;
                        // The exam_downloaded key is shown with the generic exams label instead of
                        // the name that came with it.
                        if (ij1.c(first, "exam_downloaded")) {
                            second = fragment.getString(R.string.name_exams);
                        }
                        ij1.h(second);
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        ClickHandler3 removeAction = new ClickHandler3(fragment, 16, first);
                        FragmentAction relay = new FragmentAction(fragment, 1);
                        utils.getClass();
                        ScreenComponent builder = new ScreenComponent(activity, R.style.right_right_dialog);
                        View view = k2_2.h(activity, R.layout.dialog_remove_data, null, "inflate(...)");
                        View contentView = view.findViewById(R.id.tv_content);
                        ij1.k("findViewById(...)", contentView);
                        TextView tvContent = (TextView) contentView;
                        View cancelView = view.findViewById(R.id.btn_cancel);
                        ij1.k("findViewById(...)", cancelView);
                        View btnCancel = (TextView) cancelView;
                        View removeView = view.findViewById(R.id.btn_remove);
                        ij1.k("findViewById(...)", removeView);
                        View btnRemove = (TextView) removeView;
                        builder.setView(view);
                        ActionDialog dialog = builder.create();
                        Window window = dialog.getWindow();
                        if (window != null) {
                            k2_2.n(0, window);
                        }
                        String string = activity.getString(R.string.remove_data_content);
                        ij1.k("getString(...)", string);
                        String content = String.format(string, Arrays.copyOf(new Object[]{second}, 1));
                        ij1.k("format(...)", content);
                        tvContent.setText(content);
                        btnCancel.setOnClickListener(new DialogClickListener(dialog, 12));
                        btnRemove.setOnClickListener(new ConfirmClickListener(removeAction, dialog, 4));
                        // setOnDismissListener runs for every way the dialog closes, including the
                        // Cancel button's dismiss.
                        dialog.setOnDismissListener(new DismissListener(5, relay));
                        dialog.show();
                    }
                }
                return;
/* app kind of another code version: nothing creates it; not built:
            case 1:
                if (first != null && first.length() != 0) {
                    ExamFragment fragment = (ExamFragment) host;
                    int stateId = ExamFragment.STATE_ID;
                    // Access level 0 or below shows only the locked dialog. A positive level
                    // either opens the event-lock dialog or goes on to the exam.
                    if (fragment.getPrefs().getAccessLevel() > 0) {
                        // The literal event_lock in place of exam JSON marks a locked event exam;
                        // isDialogShown keeps repeated taps from stacking dialogs.
                        if (ij1.c(first, "event_lock")) {
                            if (!fragment.isDialogShown) {
                                fragment.isDialogShown = true;
                                AppUtils utils = fragment.getUtils();
                                FragmentActivity activity = fragment.requireActivity();
                                ExamLockCallback confirm = new ExamLockCallback(fragment, 0);
                                ExamLockCallback dismiss = new ExamLockCallback(fragment, 1);
                                int eventLevel = fragment.getPrefs().getEventLevel();
                                utils.getClass();
                                AppUtils.showEventLockDialog(activity, confirm, dismiss, eventLevel);
                            }
                        } else {
                            // The interstitial is destroyed before leaving the screen. An
                            // OutOfMemoryError from it is printed and navigation still goes ahead.
                            try {
                                InterstitialAdManager adManager = ((ExamFragment) host).adManager;
                                if (adManager != null) {
                                    adManager.destroy();
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("EXAM_ITEM_JSON", first);
                            bundle.putString("TYPE", "full_test");
                            // Status JSON is optional. A parse failure leaves status null, and the
                            // bundle then carries only the exam JSON and TYPE. An exam in progress
                            // resumes at getPosQuestionContinue; a finished one with total > 0
                            // gets the completed flag; otherwise it starts fresh.
                            if (second != null && second.length() != 0) {
                                try {
                                    status = (ExamStatusObject) new Gson().fromJson(second, ExamStatusObject.class);
                                } catch (com.google.gson.JsonSyntaxException e) {}
                                if (status != null) {
                                    if (status.isDoing()) {
                                        bundle.putBoolean("EXAM_CONTINUE", true);
                                        bundle.putInt("POS_CONTINUE", status.getPosQuestionContinue());
                                    } else if (status.getTotal() > 0) {
                                        bundle.putBoolean("EXAM_DID_COMPLETE", true);
                                    }
                                }
                            }
                            fragment.getNavController().navigate(R.id.action_exam_fragment_to_exam_prepare_fragment, bundle);
                        }
                    } else if (!fragment.isDialogShown) {
                        fragment.isDialogShown = true;
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        utils.getClass();
                        AppUtils.showLockedDialog(activity, fragment.lockedListener);
                    }
                }
                return;
            case 2:
                if (first != null && first.length() != 0) {
                    MiniExamFragment fragment = (MiniExamFragment) host;
                    int stateId = MiniExamFragment.STATE_ID;
                    if (fragment.getPrefs().getAccessLevel() > 0) {
                        if (ij1.c(first, "event_lock")) {
                            if (!fragment.isDialogShown) {
                                fragment.isDialogShown = true;
                                AppUtils utils = fragment.getUtils();
                                FragmentActivity activity = fragment.requireActivity();
                                MiniExamLockCallback confirm = new MiniExamLockCallback(fragment, 0);
                                MiniExamLockCallback dismiss = new MiniExamLockCallback(fragment, 1);
                                int eventLevel = fragment.getPrefs().getEventLevel();
                                utils.getClass();
                                AppUtils.showEventLockDialog(activity, confirm, dismiss, eventLevel);
                            }
                        } else {
                            try {
                                InterstitialAdManager adManager = ((MiniExamFragment) host).adManager;
                                if (adManager != null) {
                                    adManager.destroy();
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            // Mini exams build the bundle from the item JSON alone, with no TYPE
                            // key, unlike kinds 1 and 3.
                            Bundle bundle = FragmentExtensions.bundleOf("EXAM_ITEM_JSON", first);
                            if (second != null && second.length() != 0) {
                                try {
                                    status = (ExamStatusObject) new Gson().fromJson(second, ExamStatusObject.class);
                                } catch (com.google.gson.JsonSyntaxException e) {}
                                if (status != null) {
                                    if (status.isDoing()) {
                                        bundle.putBoolean("EXAM_CONTINUE", true);
                                        bundle.putInt("POS_CONTINUE", status.getPosQuestionContinue());
                                    } else if (status.getTotal() > 0) {
                                        bundle.putBoolean("EXAM_DID_COMPLETE", true);
                                    }
                                }
                            }
                            fragment.getNavController().navigate(R.id.action_miniExamFragment_to_mini_exam_prepare_fragment, bundle);
                        }
                    } else if (!fragment.isDialogShown) {
                        fragment.isDialogShown = true;
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        utils.getClass();
                        AppUtils.showLockedDialog(activity, fragment.lockedListener);
                    }
                }
                return;
            case 3:
                if (first != null && first.length() != 0) {
                    SpeakingWritingFragment fragment = (SpeakingWritingFragment) host;
                    int stateId = SpeakingWritingFragment.STATE_ID;
                    if (fragment.getPrefs().getAccessLevel() > 0) {
                        if (ij1.c(first, "event_lock")) {
                            if (!fragment.isDialogShown) {
                                fragment.isDialogShown = true;
                                AppUtils utils = fragment.getUtils();
                                FragmentActivity activity = fragment.requireActivity();
                                SpeakingLockCallback confirm = new SpeakingLockCallback(fragment, 0);
                                SpeakingLockCallback dismiss = new SpeakingLockCallback(fragment, 1);
                                int eventLevel = fragment.getPrefs().getEventLevel();
                                utils.getClass();
                                AppUtils.showEventLockDialog(activity, confirm, dismiss, eventLevel);
                            }
                        } else {
                            try {
                                InterstitialAdManager adManager = ((SpeakingWritingFragment) host).adManager;
                                if (adManager != null) {
                                    adManager.destroy();
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("EXAM_ITEM_JSON", first);
                            bundle.putString("TYPE", "speaking_writing");
                            if (second != null && second.length() != 0) {
                                try {
                                    status = (ExamStatusObject) new Gson().fromJson(second, ExamStatusObject.class);
                                } catch (com.google.gson.JsonSyntaxException e) {}
                                if (status != null) {
                                    if (status.isDoing()) {
                                        bundle.putBoolean("EXAM_CONTINUE", true);
                                        bundle.putInt("POS_CONTINUE", status.getPosQuestionContinue());
                                    } else if (status.getTotal() > 0) {
                                        bundle.putBoolean("EXAM_DID_COMPLETE", true);
                                    }
                                }
                            }
                            fragment.getNavController().navigate(R.id.action_speakingWritingFragment_to_exam_prepare_fragment, bundle);
                        }
                    } else if (!fragment.isDialogShown) {
                        fragment.isDialogShown = true;
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        utils.getClass();
                        AppUtils.showLockedDialog(activity, fragment.lockedListener);
                    }
                }
                return;
*/
/* app kind of another code version: ReviewSavedFragment creates kind 4 as QuestionReviewFragment's onItemClick, which nothing calls, and has no questionHeight or isExpanding; not built:
            default:
                // Nothing happens until questionHeight has been measured (non-zero), or while an
                // expansion is running; isExpanding blocks re-entry.
                if (first != null && second != null) {
                    ReviewSavedFragment fragment = (ReviewSavedFragment) host;
                    if (fragment.questionHeight != 0 && !fragment.isExpanding) {
                        fragment.isExpanding = true;
                        ReviewSavedBinding binding = fragment.binding;
                        ij1.h(binding);
                        binding.loadingView.setVisibility(0);
                        ReviewSavedBinding binding1 = fragment.binding;
                        ij1.h(binding1);
                        CardView layoutQuestion = (CardView) binding1.layoutQuestion;
                        ij1.k("layoutQuestion", layoutQuestion);
                        // The card grows from 0 to questionHeight, and ExpandRunnable receives
                        // both strings afterwards.
                        ViewAnimator.animateHeight(layoutQuestion, 0, fragment.questionHeight, 300,
                                new ExpandRunnable(fragment, first, second, 2));
                    }
                }
                return;
*/
        }
    }

    /**
     * A true value means answers are shown, so the stored hideAnswer flag is its inverse. A null
     * value leaves the flag unchanged but still reloads the questions in kinds 0, 2, 3 and
     * default.
     */
    @Override
    public void onToggle(Boolean value) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    if (value != null) {
                        BaseFragment fragment = (PartPracticeFragment) host;
                        int stateId = PartPracticeFragment.STATE_ID;
                        fragment.getPrefs().setHideAnswer(!value);
                    }
                    PartPracticeFragment fragment = (PartPracticeFragment) host;
                    int stateId = PartPracticeFragment.STATE_ID;
                    fragment.loadQuestions();
                    return;
                }
/* app kind of another code version: only ReviewSavedFragment.onQuestionSelected creates it, and nothing uses that; not built:
            case 1:
                // Kind 1 only ever shows the empty text; false or null leaves its visibility as it
                // was.
                if (value != null && value) {
                    ReviewSavedBinding binding = ((ReviewSavedFragment) host).binding;
                    ij1.h(binding);
                    ((TextView) binding.tvEmpty).setVisibility(0);
                }
                return;
            case 2:
                if (value != null) {
                    BaseFragment fragment = (EvaluatePracticeFragment) host;
                    DrawableFactory factory = EvaluatePracticeFragment.FACTORY;
                    fragment.getPrefs().setHideAnswer(!value);
                }
                EvaluatePracticeFragment.reloadQuestions((EvaluatePracticeFragment) host);
                return;
*/
/* app kind of another code version: nothing creates it; not built:
            case 3:
                {
                    if (value != null) {
                        BaseFragment fragment = (ReadingListeningQuestionFragment) host;
                        DrawableFactory factory = ReadingListeningQuestionFragment.FACTORY;
                        fragment.getPrefs().setHideAnswer(!value);
                    }
                    ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) host;
                    DrawableFactory factory = ReadingListeningQuestionFragment.FACTORY;
                    fragment.reloadQuestions();
                    return;
                }
*/
            default:
                if (value != null) {
                    BaseFragment fragment = (PracticeTestFragment) host;
                    Object animator = PracticeTestFragment.Companion;
                    fragment.getPrefs().setHideAnswer(!value);
                }
                PracticeTestFragment.saveAnswers((PracticeTestFragment) host);
                return;
        }
    }

    /**
     * A file the speaking and writing screens downloaded with this dispatcher is on disk: kinds 0,
     * 1, 3, 4 and 5 show their question, and 3 to 5 then tell their player callback.
     */
    @Override
    public void onDownloadComplete() {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    app.exam.callback2.SpeakingQuestionFragment fragment = (app.exam.callback2.SpeakingQuestionFragment) host;
                    fragment.bindQuestion();
                    return;
                }
            case 1:
                {
                    app.exam.callback2.WritingTestQuestionFragment fragment = (app.exam.callback2.WritingTestQuestionFragment) host;
                    fragment.showQuestionContent();
/* app kind of another code version: nothing creates it; not built:
                    SubmitDialogFragment fragment = (SubmitDialogFragment) host;
                    int stateId = SubmitDialogFragment.STATE_ID;
                    fragment.handleSuccess();
                    return;
                }
            case 2:
                {
                    FeedbackSheetFragment fragment = (FeedbackSheetFragment) host;
                    int stateId = FeedbackSheetFragment.STATE_ID;
                    fragment.handleSuccess();
                    DoubleTapListener listener = fragment.tapListener;
                    if (listener != null) {
                        listener.onTap();
                    }
*/
                    return;
                }
            case 3:
                {
                    speaking.SpeakingQuestionFragment fragment = (speaking.SpeakingQuestionFragment) host;
                    fragment.updateContent();
                    DoubleTapListener listener = fragment.audioPlayerCallback;
                    if (listener != null) {
                        listener.onDoubleTap();
                    }
                    return;
                }
            case 4:
                {
                    speaking.WritingQuestionFragment fragment = (speaking.WritingQuestionFragment) host;
                    fragment.renderQuestion();
                    DoubleTapListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onDoubleTap();
                    }
                    return;
                }
            case 5:
                {
                    speaking.WritingQuestionFragment2 fragment = (speaking.WritingQuestionFragment2) host;
                    fragment.bindQuestion();
                    DoubleTapListener listener = fragment.getExamAdapter();
                    if (listener != null) {
                        listener.onDoubleTap();
/* app kind of another code version: nothing creates it; not built:
                        listener.onTap();
                    }
                    return;
                }
            default:
                {
                    SplashFragment fragment = (SplashFragment) host;
                    // The copy target is named from the stored DB version, so a new version gives
                    // a new file name. The copy runs in a coroutine on a scope built from the main
                    // dispatcher.
                    if (fragment.isAdded()) {
                        File filesDir = fragment.e0().getFilesDir();
                        AppUtils utils = fragment.getUtils();
                        String version = fragment.getPrefs().getDbVersion();
                        utils.getClass();
                        String fileName = AppUtils.getDataFileName(version);
                        File file = new File(filesDir, fileName);
                        DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                        CoroutineLauncher.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher),
                                new CopyDataFileCoroutine(fragment, file, null));
*/
                    }
                    return;
                }
        }
    }

    /**
     * The download kinds toast String.valueOf(error), which reads "null" for a null error, and only
     * while attached.
     */
    @Override
    public void onError(Error error) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    Fragment fragment = (app.exam.callback2.SpeakingQuestionFragment) host;
                    // The toast needs an attached context, so errors that arrive after detach are
                    // not shown.
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), String.valueOf(error), 0).show();
                    }
                    return;
                }
            case 1:
                {
                    Fragment fragment = (app.exam.callback2.WritingTestQuestionFragment) host;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), String.valueOf(error), 0).show();
/* app kind of another code version: nothing creates it; not built:
                        Toast.makeText(fragment.g0(), String.valueOf(error), 0).show();
                    }
                    return;
                }
            case 2:
                {
                    Fragment fragment = (FeedbackSheetFragment) host;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.g0(), String.valueOf(error), 0).show();
*/
                    }
                    return;
                }
            case 3:
                {
                    Fragment fragment = (speaking.SpeakingQuestionFragment) host;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), String.valueOf(error), 0).show();
                    }
                    return;
                }
            case 4:
                {
                    Fragment fragment = (speaking.WritingQuestionFragment) host;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), String.valueOf(error), 0).show();
                    }
                    return;
                }
            case 5:
                {
                    Fragment fragment = (speaking.WritingQuestionFragment2) host;
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), String.valueOf(error), 0).show();
/* app kind of another code version: nothing creates it; not built:
                        Toast.makeText(fragment.g0(), String.valueOf(error), 0).show();
                    }
                    return;
                }
            default:
                {
                    SplashFragment fragment = (SplashFragment) host;
                    // Splash load step 7 is marked done even on failure, so this step never holds
                    // startup back. The next screen opens once isAllLoaded reports every flag set.
                    fragment.loadedFlags[7] = Boolean.TRUE;
                    if (fragment.isAllLoaded()) {
                        fragment.openNextScreen();
*/
                    }
                    return;
                }
        }
    }

    @Override
    public void onValue(Object value) {
        int type = kind;
        List noEvents = null;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    ExamJSONObject exam = (ExamJSONObject) value;
                    // The inner switch reuses kind, so kind 0 always reaches ExamPrepareFragment
                    // and kind 1 always reaches MiniExamPrepareFragment; both outer cases run the
                    // same code.
                    switch (type) {
                        case 0:
                            {
                                ExamPrepareFragment fragment = (ExamPrepareFragment) host;
                                if (!fragment.isAdded()) {
                                    break;
                                }
                                // showExam runs only while the fragment is attached; a result that
                                // arrives later is dropped.
                                fragment.showExam(exam);
                                break;
                            }
                        default:
                            {
                                MiniExamPrepareFragment fragment = (MiniExamPrepareFragment) host;
                                if (!fragment.isAdded()) {
                                    break;
                                }
                                fragment.showExam(exam);
                                break;
                            }
                    }
                    return;
                }
            case 1:
                {
                    ExamJSONObject exam = (ExamJSONObject) value;
                    switch (type) {
                        case 0:
                            {
                                ExamPrepareFragment fragment = (ExamPrepareFragment) host;
                                if (!fragment.isAdded()) {
                                    break;
                                }
                                fragment.showExam(exam);
                                break;
                            }
                        default:
                            {
                                MiniExamPrepareFragment fragment = (MiniExamPrepareFragment) host;
                                if (!fragment.isAdded()) {
                                    break;
                                }
                                fragment.showExam(exam);
                                break;
                            }
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 2:
                {
                    ObjectListEvent event = (ObjectListEvent) value;
                    // A non-null event list, even an empty one, is handed to TaskRunnable 200 ms
                    // later on the main looper. A null object or null list switches straight to
                    // the third view state.
                    if ((event != null ? event.getEvent() : noEvents) != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        MireNorEventFragment fragment = (MireNorEventFragment) host;
                        handler.postDelayed(new TaskRunnable(fragment, 24, event), 200L);
                    } else {
                        MireNorEventFragment fragment = (MireNorEventFragment) host;
                        int stateId = MireNorEventFragment.STATE_ID;
                        fragment.setViewState(false, false, true);
                    }
                    return;
                }
*/
            case 3:
                {
                    TestLevelRouteObject route = (TestLevelRouteObject) value;
                    HomeFragment fragment = (HomeFragment) host;
                    NavDestination destination = fragment.getNavController().getCurrentDestination();
                    // Navigates only while home is still the current destination, so a late result
                    // cannot fire this action from another screen.
                    if (destination != null && destination.getId() == R.id.home_fragment) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_SHOW_ANSWER", false);
                        String previousJson = TestLevelRouteFragment.routeJson;
                        String json = new Gson().toJson(route);
                        ij1.k("toJson(...)", json);
                        // The route reaches the next screen through the static
                        // TestLevelRouteFragment.routeJson, not the bundle, and overwrites any
                        // earlier value before navigating.
                        TestLevelRouteFragment.routeJson = json;
                        fragment.getNavController().navigate(R.id.action_home_fragment_to_testLevelRouteFragment, bundle);
                    }
                    return;
                }
            case 4:
                {
                    ObjectGiftMireNor online = (ObjectGiftMireNor) value;
                    if (online != null) {
                        List<ObjectGiftMireNor.Event> listEvent = online.getListEvent();
                        // The gift dialog needs at least one event. After it is shown, the
                        // isShowDialogGiftEventMireNor preference is set to false.
                        if (listEvent != null && listEvent.size() >= 1) {
                            app.home.PracticeFragment fragment = (app.home.PracticeFragment) host;
                            int stateId = app.home.PracticeFragment.STATE_ID;
                            AppUtils utils = fragment.getUtils();
                            FragmentActivity activity = fragment.requireActivity();
                            HomeActionCallback action = new HomeActionCallback(fragment, 0);
                            utils.getClass();
                            ScreenComponent builder = new ScreenComponent(activity, R.style.bottom_bottom_dialog);
                            View view = k2_2.h(activity, R.layout.dialog_get_gift_exam_online, null, "inflate(...)");
                            View closeView = view.findViewById(R.id.btn_close);
                            ij1.k("findViewById(...)", closeView);
                            View btnClose = (CardView) closeView;
                            builder.setView(view);
                            ActionDialog dialog = builder.create();
                            Window window = dialog.getWindow();
                            if (window != null) {
                                k2_2.n(0, window);
                            }
                            btnClose.setBackground(BackgroundFactory.createRoundedBackground(activity, R.color.colorBlue_3, 30.0F));
                            btnClose.setOnClickListener(new ConfirmClickListener(action, dialog, 6));
                            dialog.setOnDismissListener(new DismissListener(8, null));
                            dialog.show();
                            SharedPreferences.Editor editor = fragment.getPrefs().preferences.edit();
                            TextFormatter.putBoolean(AppPreferences.companion, editor, "isShowDialogGiftEventMireNor", false);
                        }
                    }
                    return;
                }
            case 5:
                // onSignIn switches on the same kind, so kind 5 finishes onboarding in
                // RegisterOnBoardFragment, while the default branch here (kind 8 and above)
                // reaches SignInFragment. Kinds 0 to 4 and 6 and 7 never call it from here.
                onSignIn((ResultObject) value);
                return;
/* app kind of another code version: nothing creates it; not built:
            case 6:
                {
                    Collection collection = (ArrayList) value;
                    // Picks up to questionLimit wrong questions at random. Example: 30 wrong
                    // questions and a limit of 10 send 10 random ids, while 4 wrong questions send
                    // all 4. Entries with a null question id are dropped, so fewer ids can go out.
                    // A null or empty list sends no request.
                    if (collection != null && !collection.isEmpty()) {
                        List shuffled = ListHelper.toMutableList(collection);
                        Collections.shuffle(shuffled);
                        PartPracticeFragment fragment = (PartPracticeFragment) host;
                        List picked = ListHelper.take(shuffled, fragment.questionLimit);
                        ArrayList questionIds = new ArrayList<>();
                        for (ObjectQuestionWrong wrong : (List<ObjectQuestionWrong>) picked) {
                            Number questionId = wrong.getQuestionId();
                            if (questionId != null) {
                                questionIds.add(Integer.valueOf(questionId.intValue()));
                            }
                        }
                        ApiClient apiClient = new ApiClient();
                        // The request carries the language resource, the ids as a JSON array such
                        // as [12,57,3], and the user info at index 2.
                        String language = fragment.getString(R.string.language);
                        ij1.k("getString(...)", language);
                        String idsJson = new Gson().toJson(questionIds);
                        ij1.k("toJson(...)", idsJson);
                        apiClient.getQuestionsByIds(language, idsJson, fragment.getPrefs().getUserInfo(2),
                                new WrongQuestionsCallback(fragment));
                    }
                    return;
                }
*/
            case 7:
                {
                    PracticeJSONObject practice = (PracticeJSONObject) value;
                    PrepareFragment fragment = (PrepareFragment) host;
                    if (fragment.isAdded()) {
                        DownloadManager binding = fragment.getBinding();
                        ij1.h(binding);
                        TextView tvTitle = (TextView) binding.getTvTitle();
                        AppUtils utils = fragment.getUtils();
                        Context context = fragment.requireContext();
                        String practiceKind = fragment.getKind();
                        utils.getClass();
                        tvTitle.setText(AppUtils.getKindTitle(context, practiceKind));
                        String string = fragment.requireActivity().getString(R.string.time_number);
                        ij1.k("getString(...)", string);
                        // Minutes are whole numbers because the division truncates: 1830 s shows
                        // 30, and 59 s shows 0.
                        String timeText = StringFormatter.format(new Object[]{fragment.getPracticeTime() / 60}, 1, string, "format(...)");
                        DownloadManager binding1 = fragment.getBinding();
                        ij1.h(binding1);
                        ((TextView) binding1.getTvTime()).setText(timeText);
                        DownloadManager binding2 = fragment.getBinding();
                        ij1.h(binding2);
                        ((TextView) binding2.getTvNumberQues())
                                .setText(fragment.requireActivity().getString(R.string.number_questions) + " " + fragment.getNumberOfQuestions());
                        fragment.setLoadingVisibility(false, false, true);
                        // practice is stored only while attached; a result that arrives after
                        // detach is dropped along with the view update.
                        fragment.setPractice(practice);
                    }
                    return;
                }
            default:
                onSignIn((ResultObject) value);
                return;
        }
    }

    @Override
    public void onIdSelected(Integer value) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
/* app kind of another code version: nothing creates it; not built:
            case 0:
                if (value != null) {
                    AnswerTestLevelRouteFragment fragment = (AnswerTestLevelRouteFragment) host;
                    // Selections are ignored after onTap kind 6 has set isSubmitting.
                    if (!fragment.isSubmitting) {
                        IdCallback callback = fragment.idCallback;
                        if (callback != null) {
                            callback.onIdSelected(value);
                        }
                    }
                }
                return;
*/
            case 1:
                if (value != null) {
                    // Index 0 shows the intro. Any other index hides it and scrolls to that
                    // question 100 ms later on the main looper.
                    if (value.intValue() == 0) {
                        ExamViewBinding binding = ((TestLevelRouteQuestionFragment) host).binding;
                        ij1.h(binding);
                        binding.viewChoosing.setVisibility(0);
                    } else {
                        TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) host;
                        ExamViewBinding binding = fragment.binding;
                        ij1.h(binding);
                        binding.viewChoosing.setVisibility(8);
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(fragment, 12, value), 100L);
                    }
                }
                return;
/* app kind of another code version: nothing creates it; not built:
            case 2:
                if (value != null) {
                    TestLevelRouteFragment fragment = (TestLevelRouteFragment) host;
                    // Ignored until a route is loaded. It resets to step 0 with an answer
                    // selected, which lets onTap kind 10 move to step 1 when canContinue is also
                    // true. The answer is kept as the index text, e.g. 2 is stored as "2".
                    if (fragment.route != null) {
                        fragment.step = 0;
                        fragment.answerSelected = true;
                        fragment.selectedAnswer = value.toString();
                        fragment.updateStep();
                    }
                }
                return;
            case 3:
                if (value != null) {
                    IntroduceMigiiFragment fragment = (IntroduceMigiiFragment) host;
                    // currentPage is updated first, and showPage receives the same value.
                    fragment.showPage(fragment.currentPage = value);
                }
                return;
*/
            case 4:
                {
                    TheoryDownloadFragment fragment = (TheoryDownloadFragment) host;
                    if (fragment.isAdded() && value != null) {
                        // Example: 45 shows the unzipping label, two spaces and 45%, and sets the
                        // bar to 45. The value is passed to setProgress unchanged.
                        int percent = value.intValue();
                        DownloadViews binding = fragment.binding;
                        ij1.h(binding);
                        ((TextView) binding.tvProgress)
                                .setText(String.format(Locale.getDefault(), "%s  %d%%", fragment.getString(R.string.unzipping),
                                Integer.valueOf(percent)));
                        ((ProgressBar) binding.progressBar).setProgress(percent);
                    }
                    return;
                }
            case 5:
                if (value != null) {
                    // Marks the chosen word as clicked and puts the adapter in answered mode with
                    // the current list. It then raises isChecked, so onTap kind 12 forwards the
                    // next tap, and turns the check button green.
                    ChooseWordGameFragment game = (ChooseWordGameFragment) host;
                    ((TheoryVocabObject) StringHelper.getItem(game.wordList, value)).setClicked(true);
                    ChooseWordAdapter adapter = game.adapter;
                    if (adapter != null) {
                        ArrayList words = game.wordList;
                        ij1.h(words);
                        adapter.isSelectionMode = true;
                        adapter.items = words;
                        adapter.notifyDataSetChanged();
                    }
                    game.showMeaning = true;
                    FragmentChooseWordGameBinding binding = game.binding;
                    ij1.h(binding);
                    View view = binding.btnStart;
                    Context context = game.requireContext();
                    view.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_button_green_blue_30));
                }
                return;
            default:
                // 0 opens feedback and 1 opens an external page; null and other values do nothing.
                if (value == null || value.intValue() != 0) {
                    if (value != null && value.intValue() == 1) {
                        SignInFragment fragment = (SignInFragment) host;
                        int stateId = SignInFragment.STATE_ID;
                        AppUtils utils = fragment.getUtils();
                        FragmentActivity activity = fragment.requireActivity();
                        utils.getClass();
                        AppUtils.openUrl(activity, "https://m.me/example.page");
                    }
                } else {
                    SignInFragment fragment = (SignInFragment) host;
                    int stateId = SignInFragment.STATE_ID;
                    AppUtils utils = fragment.getUtils();
                    FragmentActivity activity = fragment.requireActivity();
                    utils.getClass();
                    AppUtils.openFeedback(activity);
                }
                return;
        }
    }

    /**
     * Kind 0 does nothing. Kind 1 scrolls the study screen to the top, and the default kind hides
     * the tutorial overlay, as onDismiss does for the same fragment.
     */
    @Override
    public void onShown() {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    app.home.PracticeFragment fragment = (app.home.PracticeFragment) host;
                    int stateId = app.home.PracticeFragment.STATE_ID;
                    fragment.getClass();
                    return;
                }
            case 1:
                {
                    app.home.PracticeFragment fragment = (app.home.PracticeFragment) host;
                    int stateId = app.home.PracticeFragment.STATE_ID;
                    fragment.getClass();
                    ScreenHolder binding = fragment.binding;
                    ij1.h(binding);
                    ((NestedScrollView) binding.getContentScroll()).scrollTo(0, 0);
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            default:
                {
                    PracticeQuestionFragment fragment = (PracticeQuestionFragment) host;
                    int stateId = PracticeQuestionFragment.STATE_ID;
                    fragment.getClass();
                    QuestionBinding binding = fragment.binding;
                    ij1.h(binding);
                    binding.tutorialOverlay.setVisibility(8);
                    return;
                }
*/
        }
    }

    /**
     * The Fetch2 client a download kind builds once for its screen, on the application context:
     * at most three downloads at once, under the LibGlobalFetchLib namespace, logging off.
     */
    private static Fetch newFetch(BaseFragment fragment) {
        Context applicationContext = fragment.requireContext().getApplicationContext();
        ij1.k("appContext", applicationContext);
        return Fetch.Impl.getInstance(new FetchConfiguration.Builder(applicationContext).setDownloadConcurrentLimit(3)
                .setNamespace("LibGlobalFetchLib").enableLogging(false).build());
    }

    /**
     * Plays media that is already on disk, otherwise queues a download. The file sits under
     * filesDir/downloadType, named from itemId, an underscore and the file name taken from the
     * URL. The same path is the download target, so once a download finishes, the local check on
     * the next call finds it. Example: itemId 42, type audio_migii and a URL ending in a.mp3 give
     * filesDir/audio_migii/42_a.mp3. All kinds return without effect while the fragment is
     * detached.
     */
    public void download(int position, int itemId, String url, String downloadType) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    ExamTestFragment fragment = (ExamTestFragment) host;
                    int stateId = ExamTestFragment.STATE_ID;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.requireActivity().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        int sizeKb;
                        try {
                            // Size is counted in whole kilobytes, so a file shorter than 1024
                            // bytes counts as 0 and is queued again instead of played. Example:
                            // 1536 bytes gives 1 and plays from disk; 1000 bytes gives 0 and
                            // downloads.
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {
                            sizeKb = 0;
                        }
                        checkLocal: {
                            if (localFile.exists() && sizeKb != 0) {
                                fragment.getUtils().getClass();
                                // Audio and image types both play from disk here; any other type
                                // is queued even when the file exists.
                                if (!ij1.c(downloadType, "audio_exam_migii")) {
                                    fragment.getUtils().getClass();
                                    if (!ij1.c(downloadType, "images_exam_migii")) {
                                        break checkLocal;
                                    }
                                }
                                app.adapter.ExamPagerAdapter2 adapter = fragment.examAdapter;
                                if (adapter == null) {
                                    ij1.T("examAdapter");
                                    throw null;
                                }
                                adapter.setItemAnswer(position, url, fragment.examId);
                                return;
                            }
                        }
                        // The fetch client is built once per fragment, and the fragment's listener
                        // is attached only at that time; later calls reuse the same client and
                        // listener.
                        if (fragment.fetch == null) {
                            (fragment.fetch = newFetch(fragment)).addListener(fragment.fetchListener);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        // Queued at HIGH priority on any network type, to the same path the local
                        // check reads.
                        com.tonyodev.fetch2.Request request = new com.tonyodev.fetch2.Request(url, targetPath);
                        request.setPriority(com.tonyodev.fetch2.Priority.HIGH);
                        request.setNetworkType(com.tonyodev.fetch2.NetworkType.ALL);
                        ArrayList downloads = fragment.downloadList;
                        int requestId = request.getId();
                        // One entry per queued request, holding the request id, adapter position,
                        // URL and type. A second call for the same item while it is downloading
                        // adds a second entry.
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        com.tonyodev.fetch2.Fetch client = fragment.fetch;
                        ij1.h(client);
                        client.enqueue(request, null, null);
                    }
                    return;
                }
            case 1:
                {
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    MiniExamTestFragment fragment = (MiniExamTestFragment) host;
                    int stateId = MiniExamTestFragment.STATE_ID;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.requireActivity().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        int sizeKb;
                        try {
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {
                            sizeKb = 0;
                        }
                        checkLocal: {
                            if (localFile.exists() && sizeKb != 0) {
                                fragment.getUtils().getClass();
                                if (!ij1.c(downloadType, "audio_exam_migii")) {
                                    fragment.getUtils().getClass();
                                    if (!ij1.c(downloadType, "images_exam_migii")) {
                                        break checkLocal;
                                    }
                                }
                                app.adapter.ExamPagerAdapter2 adapter = fragment.examAdapter;
                                if (adapter == null) {
                                    ij1.T("examAdapter");
                                    throw null;
                                }
                                adapter.setItemAnswer(position, url, fragment.getMiniExamId());
                                return;
                            }
                        }
                        if (fragment.getEventRegistration() == null) {
                            fragment.setEventRegistration(newFetch(fragment).addListener(fragment.getEventListener()));
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        com.tonyodev.fetch2.Request request = new com.tonyodev.fetch2.Request(url, targetPath);
                        request.setPriority(com.tonyodev.fetch2.Priority.HIGH);
                        request.setNetworkType(com.tonyodev.fetch2.NetworkType.ALL);
                        ArrayList downloads = fragment.getMediaDownloads();
                        int requestId = request.getId();
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        com.tonyodev.fetch2.Fetch client = fragment.getEventRegistration();
                        ij1.h(client);
                        client.enqueue(request, null, null);
                    }
                    return;
                }
            case 2:
                {
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    MireNorPracticeFragment fragment = (MireNorPracticeFragment) host;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.requireActivity().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        int sizeKb;
                        try {
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {
                            sizeKb = 0;
                        }
                        if (localFile.exists() && sizeKb != 0) {
                            fragment.getUtils().getClass();
                            // Only audio_exam_migii plays from disk in this kind; every other type
                            // goes to the download path.
                            if (ij1.c(downloadType, "audio_exam_migii")) {
                                app.adapter.ExamPagerAdapter2 adapter = fragment.examAdapter;
                                if (adapter == null) {
                                    ij1.T("examAdapter");
                                    throw null;
                                }
                                adapter.setItemAnswer(position, url, fragment.currentPosition);
                                return;
                            }
                        }
                        if (fragment.downloader == null) {
                            (fragment.downloader = newFetch(fragment)).addListener(fragment.fetchListener);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        Request request = new Request(url, targetPath);
                        request.setPriority(Priority.HIGH);
                        request.setNetworkType(NetworkType.ALL);
                        ArrayList downloads = fragment.pendingDownloads;
                        int requestId = request.getId();
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        Fetch client = fragment.downloader;
                        ij1.h(client);
                        client.enqueue(request, null, null);
                    }
                    return;
                }
            case 3:
                {
/* not built: PartPracticeFragment asks for no download (its pages, PracticeQuestionFragment, show a
   copy on disk or else the media's address) and holds no Fetch client, listener or download list:
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    PartPracticeFragment fragment = (PartPracticeFragment) host;
                    int stateId = PartPracticeFragment.STATE_ID;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.e0().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        int sizeKb;
                        try {
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {
                            sizeKb = 0;
                        }
                        if (localFile.exists() && sizeKb != 0) {
                            fragment.getUtils().getClass();
                            // Only audio_migii plays from disk in this kind; every other type goes
                            // to the download path.
                            if (ij1.c(downloadType, "audio_migii")) {
                                PartPracticeAdapter adapter = fragment.practiceAdapter;
                                if (adapter == null) {
                                    ij1.T("practiceAdapter");
                                    throw null;
                                }
                                adapter.playAudio(position, url, fragment.player);
                                return;
                            }
                        }
                        if (fragment.fetch == null) {
                            Context applicationContext = fragment.g0().getApplicationContext();
                            Downloader downloader = FetchSettings.downloader;
                            NetworkKind networkType = FetchSettings.networkType;
                            FetchLog logger = FetchSettings.logger;
                            ServerDownloader serverDownloader = FetchSettings.serverDownloader;
                            ij1.k("appContext", applicationContext);
                            String tempDir = FileUtils.getTempDirPath(applicationContext);
                            StorageResolver resolver = new StorageResolver(applicationContext, tempDir);
                            PrioritySort prioritySort = FetchSettings.prioritySort;
                            if (logger instanceof FetchLog) {
                                logger.enabled = false;
                                if (ij1.c(logger.tag, "fetch2")) {
                                    logger.tag = "LibGlobalFetchLib";
                                }
                            } else {
                                logger.enabled = false;
                            }
                            (fragment.fetch = FetchFactory.create(new FetchConfig(applicationContext, "LibGlobalFetchLib", 3, 2000L, downloader,
                                    networkType, logger, true, true, serverDownloader, true, resolver, prioritySort, 300000L, true, -1, true))).addListener(fragment.fetchListener);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        DownloadRequest request = new DownloadRequest(url, targetPath);
                        request.setPriority(RequestPriority.HIGH);
                        request.setNetworkType(NetworkKind.ALL);
                        ArrayList downloads = fragment.downloadList;
                        int requestId = request.id;
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        FetchClient client = fragment.fetch;
                        ij1.h(client);
                        tg1.u(client, request);
                    }
*/
                    return;
                }
            case 4:
                {
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    ReviewSavedFragment fragment = (ReviewSavedFragment) host;
                    int stateId = ReviewSavedFragment.DEFAULT_TYPE;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.requireActivity().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        // This kind skips the size test, so any existing file counts, and
                        // questionFragment must exist. Playback always starts at position 0 of the
                        // question fragment, whatever position was passed.
                        if (new File(path).exists() && fragment.audioPlayer != null) {
                            fragment.getUtils().getClass();
                            if (ij1.c(downloadType, "audio_migii")) {
                                PracticeQuestionFragment questionFragment = fragment.audioPlayer;
                                if (questionFragment != null) {
                                    questionFragment.prepareAudio(url, true);
                                }
                                return;
                            }
                        }
                        if (fragment.subscription == null) {
                            (fragment.subscription = newFetch(fragment)).addListener(fragment.subscriptionListener);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        Request request = new Request(url, targetPath);
                        request.setPriority(Priority.HIGH);
                        request.setNetworkType(NetworkType.ALL);
                        ArrayList downloads = fragment.selectedItems;
                        int requestId = request.getId();
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        Fetch client = fragment.subscription;
                        ij1.h(client);
                        client.enqueue(request, null, null);
                    }
                    return;
                }
            case 5:
                {
/* not built: EvaluatePracticeFragment exists nowhere in the tree:
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    EvaluatePracticeFragment fragment = (EvaluatePracticeFragment) host;
                    DrawableFactory factory = EvaluatePracticeFragment.FACTORY;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.e0().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        int sizeKb;
                        try {
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {
                            sizeKb = 0;
                        }
                        if (localFile.exists() && sizeKb != 0) {
                            fragment.getUtils().getClass();
                            if (ij1.c(downloadType, "audio_migii")) {
                                PracticeAdapter adapter = fragment.practiceAdapter;
                                if (adapter == null) {
                                    ij1.T("practiceAdapter");
                                    throw null;
                                }
                                // This adapter plays without a player argument.
                                adapter.playAudio(position, url);
                                return;
                            }
                        }
                        if (fragment.fetch == null) {
                            Context applicationContext = fragment.g0().getApplicationContext();
                            Downloader downloader = FetchSettings.downloader;
                            NetworkKind networkType = FetchSettings.networkType;
                            FetchLog logger = FetchSettings.logger;
                            ServerDownloader serverDownloader = FetchSettings.serverDownloader;
                            ij1.k("appContext", applicationContext);
                            String tempDir = FileUtils.getTempDirPath(applicationContext);
                            StorageResolver resolver = new StorageResolver(applicationContext, tempDir);
                            PrioritySort prioritySort = FetchSettings.prioritySort;
                            if (logger instanceof FetchLog) {
                                logger.enabled = false;
                                if (ij1.c(logger.tag, "fetch2")) {
                                    logger.tag = "LibGlobalFetchLib";
                                }
                            } else {
                                logger.enabled = false;
                            }
                            (fragment.fetch = FetchFactory.create(new FetchConfig(applicationContext, "LibGlobalFetchLib", 3, 2000L, downloader, networkType, logger,
                                    true, true, serverDownloader, true, resolver, prioritySort, 300000L, true, -1, true))).addListener(fragment.fetchListener);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        DownloadRequest request = new DownloadRequest(url, targetPath);
                        request.setPriority(RequestPriority.HIGH);
                        request.setNetworkType(NetworkKind.ALL);
                        ArrayList downloads = fragment.downloadList;
                        int requestId = request.id;
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        FetchClient client = fragment.fetch;
                        ij1.h(client);
                        tg1.u(client, request);
                    }
*/
                    return;
                }
            case 6:
                {
/* not built: ReadingListeningQuestionFragment is one question page (a PracticeQuestionFragment) and
   holds no practice adapter, player, Fetch client, listener or download list:
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) host;
                    DrawableFactory factory = ReadingListeningQuestionFragment.FACTORY;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.e0().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        int sizeKb;
                        try {
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {
                            sizeKb = 0;
                        }
                        if (localFile.exists() && sizeKb != 0) {
                            fragment.getUtils().getClass();
                            if (ij1.c(downloadType, "audio_migii")) {
                                QuestionPracticeAdapter adapter = fragment.practiceAdapter;
                                if (adapter == null) {
                                    ij1.T("practiceAdapter");
                                    throw null;
                                }
                                adapter.playAudio(position, url, fragment.player);
                                return;
                            }
                        }
                        if (fragment.fetch == null) {
                            Context applicationContext = fragment.g0().getApplicationContext();
                            Downloader downloader = FetchSettings.downloader;
                            NetworkKind networkType = FetchSettings.networkType;
                            FetchLog logger = FetchSettings.logger;
                            ServerDownloader serverDownloader = FetchSettings.serverDownloader;
                            ij1.k("appContext", applicationContext);
                            String tempDir = FileUtils.getTempDirPath(applicationContext);
                            StorageResolver resolver = new StorageResolver(applicationContext, tempDir);
                            PrioritySort prioritySort = FetchSettings.prioritySort;
                            if (logger instanceof FetchLog) {
                                logger.enabled = false;
                                if (ij1.c(logger.tag, "fetch2")) {
                                    logger.tag = "LibGlobalFetchLib";
                                }
                            } else {
                                logger.enabled = false;
                            }
                            (fragment.fetch = FetchFactory.create(new FetchConfig(applicationContext, "LibGlobalFetchLib", 3, 2000L, downloader, networkType, logger,
                                    true, true, serverDownloader, true, resolver, prioritySort, 300000L, true, -1, true))).addListener(fragment.fetchListener);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        DownloadRequest request = new DownloadRequest(url, targetPath);
                        request.setPriority(RequestPriority.HIGH);
                        request.setNetworkType(NetworkKind.ALL);
                        ArrayList downloads = fragment.downloadList;
                        int requestId = request.id;
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        FetchClient client = fragment.fetch;
                        ij1.h(client);
                        tg1.u(client, request);
                    }
*/
                    return;
                }
            default:
                {
                    ij1.l("url", url);
                    ij1.l("downloadType", downloadType);
                    PracticeTestFragment fragment = (PracticeTestFragment) host;
                    ViewAnimator animator = PracticeTestFragment.Companion;
                    if (fragment.isAdded()) {
                        File filesDir = fragment.requireActivity().getFilesDir();
                        File folder = new File(filesDir, downloadType);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        fragment.getUtils().getClass();
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String path = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", fileName);
                        File localFile = new File(path);
                        // sizeKb starts at 0, so the outcome matches the other kinds.
                        int sizeKb = 0;
                        try {
                            sizeKb = (int) (localFile.length() / 1024);
                        } catch (NumberFormatException e) {}
                        if (localFile.exists() && sizeKb != 0) {
                            fragment.getUtils().getClass();
                            if (ij1.c(downloadType, "audio_migii")) {
                                QuestionPagerAdapter adapter = fragment.practiceTestLevelAdapter;
                                if (adapter == null) {
                                    ij1.T("practiceTestLevelAdapter");
                                    throw null;
                                }
                                adapter.playPage(position);
                                return;
                            }
                        }
                        if (fragment.lifecycleListener == null) {
                            (fragment.lifecycleListener = newFetch(fragment)).addListener(fragment.connectivityCallback);
                        }
                        fragment.getUtils().getClass();
                        String targetName = AppUtils.getFileNameFromUrl(url);
                        String targetPath = StringHelper.appendJoin(new StringBuilder().append(filesDir).append("/").append(downloadType).append("/")
                                .append(itemId), "_", targetName);
                        Request request = new Request(url, targetPath);
                        request.setPriority(Priority.HIGH);
                        request.setNetworkType(NetworkType.ALL);
                        ArrayList downloads = fragment.answerList;
                        int requestId = request.getId();
                        downloads.add(new MediaDownloadObject(requestId, position, url, downloadType));
                        Fetch client = fragment.lifecycleListener;
                        ij1.h(client);
                        client.enqueue(request, null, null);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 5 completes the onboarding sign-in. Every other kind gathers local practice, test and
     * saved history for SignInFragment and starts syncing it.
     */
    public void onSignIn(ResultObject result) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 5:
                {
                    RegisterOnBoardFragment fragment = (RegisterOnBoardFragment) host;
                    fragment.isSetupDone = false;
                    // Only login type 1 uses the register button and its progress bar, so only
                    // that type restores them; the success event, toast and onboarding finish run
                    // for every type.
                    if (fragment.savedState == 1) {
                        FragmentRegisterOnBoardBinding binding = fragment.binding;
                        ij1.h(binding);
                        binding.btnRegister.setVisibility(0);
                        ((ProgressBar) binding.pbRegister).setVisibility(8);
                    }
                    fragment.logEvent2("login_success", "Login_Success");
                    Toast.makeText(fragment.requireContext(), R.string.sign_in_successful, 0).show();
                    RegisterOnBoardFragment.fadeOutContent(fragment);
                    return;
                }
            default:
                {
                    SignInFragment fragment = (SignInFragment) host;
                    int stateId = SignInFragment.STATE_ID;
                    // Practice sync data is looked up under getUserId(), while test and saved sync
                    // data use getUserInfo(1). Changing either key reads a different stored entry.
                    String userKey = fragment.getPrefs().getUserInfo(1);
                    ArrayList syncList = new ArrayList<>();
                    Type practiceType = new UserListTypeToken().getType();
                    Type testType = new UserListTypeToken2().getType();
                    String userId = fragment.getPrefs().getUserIdString();
                    ArrayList practiceUsers = new ArrayList<>();
                    // An empty sync string skips parsing. Malformed JSON yields an empty list
                    // instead of failing the sign-in, so one corrupt store only drops its own
                    // entries.
                    if (fragment.getPrefs().getHisPracticeV2(userId).length() > 0) {
                        try {
                            Object parsed = new Gson().fromJson(fragment.getPrefs().getHisPracticeV2(userId), practiceType);
                            ij1.h(parsed);
                            practiceUsers = (ArrayList) parsed;
                        } catch (com.google.gson.JsonSyntaxException e) {
                            practiceUsers = new ArrayList<>();
                        }
                    }
                    Log.d("check_sync", "sign_local 1 = " + practiceUsers.size());
                    Iterator iterator = practiceUsers.iterator();
                    DatabaseProvider history;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // history is assigned before the exit test, so it is set even when there
                        // are no practice entries at all; the test loop below reads it without
                        // assigning it again.
                        history = HistoryDB.access;
                        if (!hasNext) {
                            break;
                        }
                        JsonResultPostSyncPractice.User user = (JsonResultPostSyncPractice.User) iterator.next();
                        // An entry needs both a key id and a result. The result's time is the
                        // lookup key into local history; a missing row, an empty row or JSON that
                        // will not parse skips the entry without any message.
                        if (user.getKeyId() != null && user.getResult() != null) {
                            Context context = fragment.requireContext();
                            PracticeHistoryResultObject practiceResult = user.getResult();
                            ij1.h(practiceResult);
                            HistoryDbItem item = history.getHistoryById(context, String.valueOf(practiceResult.getTime()));
                            String itemJson;
                            if (item != null) {
                                itemJson = item.dataJson;
                            } else {
                                itemJson = null;
                            }
                            if (itemJson != null && itemJson.length() != 0) {
                                PracticeJSONObject practice = null;
                                try {
                                    Gson gson = new Gson();
                                    ij1.h(item);
                                    String json = item.dataJson;
                                    ij1.h(json);
                                    practice = (PracticeJSONObject) gson.fromJson(json, PracticeJSONObject.class);
                                } catch (com.google.gson.JsonSyntaxException e) {}
                                if (practice != null) {
                                    PracticeJSONObject.Questions questions = practice.getQuestions();
                                    if (questions != null) {
                                        List<PracticeJSONObject.Question> questionsList = questions.getQuestionsList();
                                        // A practice with no question list is skipped. A list that
                                        // is present but empty still syncs, with an empty answer
                                        // map.
                                        if (questionsList != null) {
                                            // Every sub-item gets an entry, with -1 where no
                                            // answer was chosen, so the map covers each item and
                                            // not only the answered ones. Example: question 57
                                            // with three items answered 2, unanswered and 0 gives
                                            // {"57$0":2, "57$1":-1, "57$2":0}.
                                            HashMap answers = new HashMap<>();
                                            for (PracticeJSONObject.Question question : questionsList) {
                                                Number id = question.getId();
                                                if (id != null) {
                                                    int questionId = id.intValue();
                                                    List<PracticeJSONObject.Content> content = question.getContent();
                                                    if (content != null) {
                                                        Iterator<PracticeJSONObject.Content> contentIterator = content.iterator();
                                                        int index = 0;
                                                        while (contentIterator.hasNext()) {
                                                            int nextIndex = index + 1;
                                                            PracticeJSONObject.Content item1 = contentIterator.next();
                                                            // Answer key is "<questionId>$<index>"
                                                            String key = StringHelper.joinKey(questionId, "$", index);
                                                            Integer chooseAnswer = item1.getChooseAnswer();
                                                            answers.put(key,
                                                                    chooseAnswer != null ? chooseAnswer.intValue() : -1);
                                                            index = nextIndex;
                                                        }
                                                    }
                                                }
                                            }
                                            String resultJson = new Gson().toJson(user.getResult());
                                            ij1.k("toJson(...)", resultJson);
                                            String answersJson = new Gson().toJson(answers);
                                            ij1.k("toJson(...)", answersJson);
                                            String keyId = user.getKeyId();
                                            ij1.h(keyId);
                                            // Recorded as a practice entry, with the result object
                                            // and the answer map each serialised to JSON.
                                            syncList.add(new DataSyncPractice("practice", resultJson, answersJson, keyId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ArrayList testUsers = new ArrayList<>();
                    if (fragment.getPrefs().getHisExamV2(userKey).length() > 0) {
                        try {
                            Object parsed = new Gson().fromJson(fragment.getPrefs().getHisExamV2(userKey), testType);
                            ij1.h(parsed);
                            testUsers = (ArrayList) parsed;
                        } catch (com.google.gson.JsonSyntaxException e) {
                            testUsers = new ArrayList<>();
                        }
                    }
                    // Tests walk parts, then each part's content, then each content's questions,
                    // and key answers the same way as practice. A null level at any depth skips
                    // only that branch.
                    for (JsonResultPostSyncTest.User user : (ArrayList<JsonResultPostSyncTest.User>) testUsers) {
                        if (user.getKeyId() != null && user.getResult() != null) {
                            Context context = fragment.requireContext();
                            ExamHistoryResultObject examResult = user.getResult();
                            ij1.h(examResult);
                            HistoryDbItem item = history.getHistoryById(context, String.valueOf(examResult.getTime()));
                            String itemJson;
                            if (item != null) {
                                itemJson = item.dataJson;
                            } else {
                                itemJson = null;
                            }
                            if (itemJson != null && itemJson.length() != 0) {
                                ExamJSONObject exam = null;
                                try {
                                    Gson gson = new Gson();
                                    ij1.h(item);
                                    String json = item.dataJson;
                                    ij1.h(json);
                                    exam = (ExamJSONObject) gson.fromJson(json, ExamJSONObject.class);
                                } catch (com.google.gson.JsonSyntaxException e) {}
                                if (exam != null) {
                                    ExamJSONObject.Questions questions = exam.getQuestions();
                                    if (questions != null) {
                                        List<ExamJSONObject.Part> parts = questions.getParts();
                                        if (parts != null) {
                                            HashMap answers = new HashMap<>();
                                            for (ExamJSONObject.Part part : parts) {
                                                List<ExamJSONObject.Content> content = part.getContent();
                                                if (content != null) {
                                                    for (ExamJSONObject.Content contentItem : content) {
                                                        List<ExamJSONObject.Question> contentQuestions = contentItem.getQuestions();
                                                        if (contentQuestions != null) {
                                                            for (ExamJSONObject.Question question : contentQuestions) {
                                                                Number id = question.getId();
                                                                if (id != null) {
                                                                    int questionId = id.intValue();
                                                                    List<ExamJSONObject.ContentQuestion> questionContent = question.getContent();
                                                                    if (questionContent != null) {
                                                                        Iterator<ExamJSONObject.ContentQuestion> contentIterator = questionContent.iterator();
                                                                        int index = 0;
                                                                        while (contentIterator.hasNext()) {
                                                                            int nextIndex = index + 1;
                                                                            ExamJSONObject.ContentQuestion subQuestion = contentIterator.next();
                                                                            String key = StringHelper.joinKey(questionId, "$", index);
                                                                            Integer chooseAnswer = subQuestion.getChooseAnswer();
                                                                            answers.put(key,
                                                                                    chooseAnswer != null
                                                                                    ? chooseAnswer.intValue() : -1);
                                                                            index = nextIndex;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            String resultJson = new Gson().toJson(user.getResult());
                                            ij1.k("toJson(...)", resultJson);
                                            String answersJson = new Gson().toJson(answers);
                                            ij1.k("toJson(...)", answersJson);
                                            String keyId = user.getKeyId();
                                            ij1.h(keyId);
                                            // Same record type as practice, tagged test.
                                            syncList.add(new DataSyncPractice("test", resultJson, answersJson, keyId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String token = fragment.getPrefs().getUserInfo(2);
                    // Saved entries are already in sync form, so they are appended without
                    // conversion after the practice and test entries.
                    if (fragment.getPrefs().getListDataSyncPracticeLater(userKey).length() > 0) {
                        Type savedType = new SyncPracticeListToken().getType();
                        ArrayList savedList;
                        try {
                            Object parsed = new Gson().fromJson(fragment.getPrefs().getListDataSyncPracticeLater(userKey), savedType);
                            ij1.h(parsed);
                            savedList = (ArrayList) parsed;
                        } catch (com.google.gson.JsonSyntaxException e) {
                            savedList = new ArrayList<>();
                        }
                        syncList.addAll(savedList);
                    }
                    // Sync starts at index 0 of the combined list: practice entries first, then
                    // tests, then saved items, sent with the token from getUserInfo(2).
                    fragment.syncPracticeItems(userKey, syncList, 0, token);
                    return;
                }
        }
    }

    /**
     * Forwards the two player flags only when both are present; if either is null, the update is
     * dropped.
     */
    public void applyFlags(Boolean first, Boolean second) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                if (first != null && second != null) {
                    ExamTestFragment fragment = (ExamTestFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    int stateId = ExamTestFragment.STATE_ID;
                    fragment.updatePlayerState(firstValue, secondValue);
                }
                return;
            case 1:
                if (first != null && second != null) {
                    MiniExamTestFragment fragment = (MiniExamTestFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    int stateId = MiniExamTestFragment.STATE_ID;
                    fragment.updatePlayerState(firstValue, secondValue);
                }
                return;
/* app kind of another code version: nothing creates it; not built:
            case 2:
                if (first != null && second != null) {
                    MireNorPracticeFragment fragment = (MireNorPracticeFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    int stateId = MireNorPracticeFragment.STATE_ID;
                    fragment.updatePlayerState(firstValue, secondValue);
                }
                return;
            case 3:
                if (first != null && second != null) {
                    PartPracticeFragment fragment = (PartPracticeFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    int stateId = PartPracticeFragment.STATE_ID;
                    fragment.updatePlayerState(firstValue, secondValue);
                }
                return;
*/
/* app kind of another code version: nothing creates it; not built:
            case 4:
                if (first != null && second != null) {
                    EvaluatePracticeFragment fragment = (EvaluatePracticeFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    DrawableFactory factory = EvaluatePracticeFragment.FACTORY;
                    fragment.updatePlayerState(firstValue, secondValue);
                }
                return;
*/
/* app kind of another code version: nothing creates it; not built:
            case 5:
                if (first != null && second != null) {
                    ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    DrawableFactory factory = ReadingListeningQuestionFragment.FACTORY;
                    fragment.updatePlayerState(firstValue, secondValue);
                }
                return;
*/
            default:
                if (first != null && second != null) {
                    PracticeTestFragment fragment = (PracticeTestFragment) host;
                    boolean firstValue = first;
                    boolean secondValue = second;
                    Object animator = PracticeTestFragment.Companion;
                    fragment.setAppBarVisible(firstValue, secondValue);
                }
                return;
        }
    }

    /**
     * Scrolls are posted 100 ms later on the main looper. Kinds 0, 4 and default ignore a second
     * value of 0, while kinds 1, 2 and 5 accept it.
     */
    public void onRangeChanged(Integer first, Integer second) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
/* app kind of another code version: nothing creates it; not built:
            case 0:
                if (first != null && second != null && second.intValue() != 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    SpeakingQuesFragment fragment = (SpeakingQuesFragment) host;
                    handler.postDelayed(new androidx.emoji2.text.n_2(fragment, first, second, 10), 100L);
                }
                return;
*/
            case 1:
                if (first != null && second != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    PracticeQuestionFragment fragment = (PracticeQuestionFragment) host;
                    handler.postDelayed(new androidx.emoji2.text.n_2(fragment, first, second, 11), 100L);
                }
                return;
            case 2:
                if (first != null && second != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    ExamQuestionFragment fragment = (ExamQuestionFragment) host;
                    handler.postDelayed(new androidx.emoji2.text.n_2(fragment, first, second, 12), 100L);
                }
                return;
            case 3:
                if (first != null && second != null) {
                    // For overview routes, a second value of 0 re-selects the current position
                    // through idCallback. Otherwise only first == 5 opens the result chart, using
                    // second as the index into routes.
                    if (second.intValue() == 0) {
                        OverviewRouteFragment fragment = (OverviewRouteFragment) host;
                        IdCallback callback = fragment.getPositionListener();
                        if (callback != null) {
                            callback.onIdSelected(fragment.position);
                        }
                    } else if (first.intValue() == 5) {
                        OverviewRouteFragment fragment = (OverviewRouteFragment) host;
                        ArrayList routes = fragment.routeItems;
                        ij1.h(routes);
                        Object item = routes.get(second);
                        ij1.k("get(...)", item);
                        DetailRoute2 route = (DetailRoute2) item;
                        ArrayList nodes = new ArrayList<>();
                        List<Detail> detail = route.getDetail();
                        if (detail != null) {
                            // Chart nodes are the evaluate steps of all days, numbered from 1
                            // across the whole route rather than per day. Example: day 1 with one
                            // evaluate step scoring 80, and day 2 with two unscored evaluate
                            // steps, give nodes (pos 1, day 1, exp 80), (pos 2, day 2, exp 0) and
                            // (pos 3, day 2, exp 0). A missing day or a missing sum score becomes
                            // 0; steps of any other type are left out and do not use up a
                            // position.
                            int pos = 0;
                            for (Detail dayDetail : detail) {
                                List<com.belmevex.migiitoeic.model.route.Process> process = dayDetail.getProcess();
                                if (process != null) {
                                    for (com.belmevex.migiitoeic.model.route.Process step : process) {
                                        if (ij1.c(step.getType(), "evaluate")) {
                                            ChartNode node = new ChartNode();
                                            pos++;
                                            node.setPos(pos);
                                            Integer day = dayDetail.getDay();
                                            node.setDay(day != null ? day.intValue() : 0);
                                            Result result = step.getResult();
                                            Integer sumScore;
                                            int score;
                                            if (result != null && (sumScore = result.getSumScore()) != null) {
                                                score = sumScore;
                                            } else {
                                                score = 0;
                                            }
                                            node.setExp(score);
                                            nodes.add(node);
                                        }
                                    }
                                }
                            }
                            // Without a chart callback nothing is shown. The route kind and min
                            // score are required for the dialog arguments.
                            RouteFragmentHolder chartCallback = fragment.getRouteAdapter();
                            if (chartCallback != null) {
                                int posKind = route.getPosKind();
                                String routeKind = route.getKind();
                                ij1.h(routeKind);
                                String nodeJson = new Gson().toJson(nodes);
                                ij1.k("toJson(...)", nodeJson);
                                Integer minScore = route.getMinScore();
                                ij1.h(minScore);
                                int passScore = minScore;
                                int dialogStateId = RouteResultDialog.STATE_ID;
                                int routeStateId = RouteFragment.STATE_ID;
                                RouteFragment routeFragment = chartCallback.routeFragment;
                                int screenWidth = routeFragment.getPrefs().getWidthScreen();
                                RouteResultDialog dialog = new RouteResultDialog();
                                Bundle bundle = new Bundle();
                                bundle.putInt("SCREEN_WIDTH", screenWidth);
                                bundle.putInt("TYPE_POST", posKind);
                                bundle.putString("KIND", routeKind);
                                bundle.putString("NODE_DATA", nodeJson);
                                bundle.putInt("PASS_SCORE", passScore);
                                dialog.setArguments(bundle);
                                // Not shown while the host activity is finishing.
                                if (!dialog.isAdded() && !routeFragment.requireActivity().isFinishing()) {
                                    dialog.show(routeFragment.getChildFragmentManager(), dialog.getTag());
                                }
                            }
                        }
                    }
                }
                return;
            case 4:
                if (first != null && second != null && second.intValue() != 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    QuestionEvaluateFragment fragment = (QuestionEvaluateFragment) host;
                    handler.postDelayed(new androidx.emoji2.text.n_2(fragment, first, second, 15), 100L);
                }
                return;
            case 5:
                if (first != null && second != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    WritingQuestionFragment fragment = (WritingQuestionFragment) host;
                    handler.postDelayed(new androidx.emoji2.text.n_2(fragment, first, second, 16), 100L);
                }
                return;
            default:
                if (first != null && second != null && second.intValue() != 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    TestLevelRouteQuestionFragment fragment = (TestLevelRouteQuestionFragment) host;
                    handler.postDelayed(new androidx.emoji2.text.n_2(fragment, first, second, 17), 100L);
                }
                return;
        }
    }

    /**
     * Applies a spinner choice. The audio kinds update the spinner text, store the speed index,
     * and have the adapter apply it to the current player. A null adapter throws.
     */
    @Override
    public void onItemSelected(int index, String key, String label) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    ExamTestFragment fragment = (ExamTestFragment) host;
                    ExamTestBinding binding = fragment.binding;
                    ij1.h(binding);
/* speed spinner of another code version (this version's layouts have none); not built:
                    ((SpinnerTextView) binding.spinnerSpeed).selectItemWithTitle(index, label);
*/
                    fragment.getPrefs().setAudioSpeed(index);
/* adapter speed refresh of another code version (no ExamAdapter player here; the stored speed applies at the next play); not built:
                    ExamAdapter adapter = fragment.examAdapter;
                    if (adapter == null) {
                        ij1.T("examAdapter");
                        throw null;
                    }
                    adapter.refreshSpeed(fragment.player);
*/
                    return;
                }
            case 1:
                {
                    MiniExamTestFragment fragment = (MiniExamTestFragment) host;
                    FragmentMiniExamTestBinding binding = fragment.binding;
                    ij1.h(binding);
/* speed spinner of another code version (this version's layouts have none); not built:
                    ((SpinnerTextView) binding.spinnerSpeed).selectItemWithTitle(index, label);
*/
                    fragment.getPrefs().setAudioSpeed(index);
/* adapter speed refresh of another code version (no ExamAdapter player here; the stored speed applies at the next play); not built:
                    ExamAdapter adapter = fragment.examAdapter;
                    if (adapter == null) {
                        ij1.T("examAdapter");
                        throw null;
                    }
                    adapter.refreshSpeed(fragment.player);
*/
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            case 2:
                {
                    MireNorPracticeFragment fragment = (MireNorPracticeFragment) host;
                    MireNorPracticeBinding binding = fragment.binding;
                    ij1.h(binding);
                    ((SpinnerTextView) binding.spinnerSpeed).selectItem(index, label);
                    fragment.getPrefs().setAudioSpeed(index);
                    ExamOnlineAdapter adapter = fragment.examAdapter;
                    if (adapter == null) {
                        ij1.T("examAdapter");
                        throw null;
                    }
                    adapter.refreshSpeed(fragment.player);
                    return;
                }
            case 3:
                {
                    ReadingListeningQuestionFragment fragment = (ReadingListeningQuestionFragment) host;
                    PracticeBinding binding = fragment.binding;
                    ij1.h(binding);
                    ((SpinnerTextView) binding.spinnerSpeed).selectItem(index, label);
                    fragment.getPrefs().setAudioSpeed(index);
                    QuestionPracticeAdapter adapter = fragment.practiceAdapter;
                    if (adapter == null) {
                        ij1.T("practiceAdapter");
                        throw null;
                    }
                    adapter.refreshSpeed(fragment.player);
                    return;
                }
*/
            default:
                {
                    TheoryVocabFragment fragment = (TheoryVocabFragment) host;
                    WordDetailBinding binding = fragment.getBinding();
                    ij1.h(binding);
                    ((SpinnerTextView) binding.spLevel).selectItemWithTitle(index, label);
                    fragment.selectedLevel = index;
                    fragment.getPrefs().setTheoryLevel(index);
                    fragment.selectedLesson = fragment.getPrefs().getTheoryLessonCount(true);
                    IdCallback callback = fragment.levelListener;
                    if (callback != null) {
                        // The callback receives the option index plus one: index 0 sends 1, and
                        // index 2 sends 3.
                        callback.onIdSelected(fragment.selectedLevel + 1);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 0 switches the study screen to tab 1, kind 1 forwards a tap, and the default kind hides
     * the tutorial overlay.
     */
    @Override
    public void onDismiss() {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                {
                    app.home.PracticeFragment fragment = (app.home.PracticeFragment) host;
                    int stateId = app.home.PracticeFragment.STATE_ID;
                    fragment.getClass();
                    fragment.setupBannerLayoutListener(1);
                    return;
                }
            case 1:
                {
                    app.home.PracticeFragment fragment = (app.home.PracticeFragment) host;
                    int stateId = app.home.PracticeFragment.STATE_ID;
                    fragment.getClass();
                    DoubleTapListener listener = fragment.extraCallback;
                    if (listener != null) {
                        listener.onDoubleTap();
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            default:
                {
                    PracticeQuestionFragment fragment = (PracticeQuestionFragment) host;
                    int stateId = PracticeQuestionFragment.STATE_ID;
                    fragment.getClass();
                    QuestionBinding binding = fragment.binding;
                    ij1.h(binding);
                    binding.tutorialOverlay.setVisibility(8);
                    return;
                }
*/
        }
    }

    /**
     * Speaks text with the chosen speaker and remembers the choice; text, voice and speaker must
     * all be present. Ids above 0 use that voice at the stored speech rate, while 0 and below fall
     * back to speakDefault.
     */
    public void onWordSaved(Integer speaker, String text, String voice) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                if (text != null && text.length() != 0 && voice != null && voice.length() != 0 && speaker != null) {
                    DetailNotebookFragment fragment = (DetailNotebookFragment) host;
                    int stateId = DetailNotebookFragment.STATE_ID;
                    // The per-voice speaker is rewritten only when it differs. The current speaker
                    // and the voice speaker are always stored before speaking, so the next popup
                    // shows this choice.
                    if (fragment.getPrefs().getCurrentSpeak(voice) != speaker.intValue()) {
                        fragment.getPrefs().setCurrentSpeak(speaker, voice);
                    }
                    fragment.getPrefs().setIdPeopleSpeakRecent(speaker);
                    fragment.getPrefs().setCurrentSpeakRecent(speaker, voice);
                    if (speaker.intValue() > 0) {
                        AudioPlayer speakTextHelper = fragment.getAudioHelper();
                        if (speakTextHelper == null) {
                            ij1.T("speakTextHelper");
                            throw null;
                        }
                        float rate = fragment.getPrefs().getSpeedAudio();
                        int speakerId = speaker;
                        Context context = fragment.requireContext();
                        fragment.getUtils().getClass();
                        speakTextHelper.speakIndexed(rate, speakerId, context, AppUtils.cleanText(text));
                    } else {
                        DetailNotebookFragment.speakText(fragment, text);
                    }
                }
                return;
            case 1:
                if (text != null && text.length() != 0 && voice != null && voice.length() != 0 && speaker != null) {
                    ValdeToFragment fragment = (ValdeToFragment) host;
                    int stateId = ValdeToFragment.STATE_ID;
                    // On the word screen a changed speaker also refreshes page 0 of the pager, but
                    // only when that page exists and is a WordMeaningFragment.
                    if (fragment.getPrefs().getCurrentSpeak(voice) != speaker.intValue()) {
                        fragment.getPrefs().setCurrentSpeak(speaker, voice);
                        ExamPagerAdapter pagerAdapter = fragment.pagerAdapter;
                        Fragment page;
                        if (pagerAdapter != null) {
                            page = pagerAdapter.getItem(0);
                        } else {
                            page = null;
                        }
                        if (page != null && page instanceof VocabularyWordFragment) {
                            ((VocabularyWordFragment) page).updateSpeakUrls();
                        }
                    }
                    fragment.getPrefs().setIdPeopleSpeakRecent(speaker);
                    fragment.getPrefs().setCurrentSpeakRecent(speaker, voice);
                    if (speaker.intValue() > 0) {
                        AudioPlayer speakTextHelper = fragment.audioPlayer;
                        if (speakTextHelper == null) {
                            ij1.T("speakTextHelper");
                            throw null;
                        }
                        float rate = fragment.getPrefs().getSpeedAudio();
                        int speakerId = speaker;
                        Context context = fragment.requireContext();
                        fragment.getUtils().getClass();
                        speakTextHelper.speakIndexed(rate, speakerId, context, AppUtils.cleanText(text));
                    } else {
                        fragment.speakWord(text);
                    }
                }
                return;
            default:
                if (text != null && text.length() != 0 && voice != null && voice.length() != 0 && speaker != null) {
                    TheoryVocabFragment fragment = (TheoryVocabFragment) host;
                    int stateId = TheoryVocabFragment.STATE_ID;
                    if (fragment.getPrefs().getCurrentSpeak(voice) != speaker.intValue()) {
                        fragment.getPrefs().setCurrentSpeak(speaker, voice);
                    }
                    fragment.getPrefs().setIdPeopleSpeakRecent(speaker);
                    fragment.getPrefs().setCurrentSpeakRecent(speaker, voice);
                    if (speaker.intValue() > 0) {
                        AudioPlayer speakTextHelper = fragment.vocabDataSource;
                        if (speakTextHelper == null) {
                            ij1.T("speakTextHelper");
                            throw null;
                        }
                        float rate = fragment.getPrefs().getSpeedAudio();
                        int speakerId = speaker;
                        Context context = fragment.requireContext();
                        fragment.getUtils().getClass();
                        speakTextHelper.speakIndexed(rate, speakerId, context, AppUtils.cleanText(text));
                    } else {
                        TheoryVocabFragment.Companion.speakWithDefaultVoice(fragment, text);
                    }
                }
                return;
        }
    }

    /**
     * Results go through the activity's runOnUiThread, so the caller may be on any thread. The
     * writing kind passes all five strings, while the others pass only the first and fifth; a null
     * value drops the result.
     */
    public void onResultUpdated(Integer value, String first, String second, String third, String fourth, String fifth) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
/* app kind of another code version: nothing creates it; not built:
            case 0:
                if (value != null) {
                    SpeakingQuesFragment fragment = (SpeakingQuesFragment) host;
                    int intValue = value;
                    int stateId = SpeakingQuesFragment.STATE_ID;
                    fragment.requireActivity().runOnUiThread(new ResultRunnable(first, fragment, intValue, fifth, 0));
                }
                return;
            case 1:
                if (value != null) {
                    PracticeQuestionFragment fragment = (PracticeQuestionFragment) host;
                    int intValue = value;
                    int stateId = PracticeQuestionFragment.STATE_ID;
                    fragment.requireActivity().runOnUiThread(new ResultRunnable(first, fragment, intValue, fifth, 1));
                }
                return;
*/
            case 2:
                if (value != null) {
                    ExamQuestionFragment fragment = (ExamQuestionFragment) host;
                    int intValue = value;
                    int stateId = ExamQuestionFragment.STATE_ID;
                    // the word popup of the exam page is kind 0 of TaskRunnable
                    fragment.requireActivity().runOnUiThread(new TaskRunnable(first, fragment, intValue, fifth, 0));
                }
                return;
/* app kind of another code version: nothing creates it; not built:
            default:
                if (value != null) {
                    WritingQuestionFragment fragment = (WritingQuestionFragment) host;
                    int intValue = value;
                    int stateId = WritingQuestionFragment.STATE_ID;
                    fragment.requireActivity().runOnUiThread(new AnswerResultRunnable(intValue, fragment, first, second, third, fourth, fifth));
                }
                return;
*/
        }
    }

    /**
     * Handles a tap on a word at screen location {x, y}. The first tap ever (tip count 0) only
     * raises the count to 1 and plays the first-time speech. From then on a speaker popup opens
     * beside the word, and the word is spoken with the current speaker. A null or empty word, or a
     * location without exactly two values, does nothing.
     */
    public void showSpeakPopup(String word, int[] location) {
        int type = kind;
        BaseFragment host = target;
        switch (type) {
            case 0:
                if (word != null && word.length() != 0 && location.length == 2) {
                    DetailNotebookFragment fragment = (DetailNotebookFragment) host;
                    int stateId = DetailNotebookFragment.STATE_ID;
                    AppPreferences prefs = fragment.getPrefs();
                    fragment.getUtils().getClass();
                    if (prefs.getCountClickNotebook() == 0) {
                        AppPreferences prefs1 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        AppPreferences prefs2 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        prefs1.setCountClickNotebook(prefs2.getCountClickNotebook() + 1);
                        DetailNotebookFragment.playPronunciation(fragment, word);
                    } else {
                        // The list is rebuilt on every tap: US, then UK, then a placeholder with
                        // id -1, an empty name and no selection.
                        fragment.speakers = new ArrayList<>();
                        AppPreferences prefs1 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        int usVoice = prefs1.getCurrentSpeak("speakUS");
                        fragment.getUtils().getClass();
                        AppPreferences prefs2 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        boolean usSelected = prefs2.getCurrentSpeak("speakUS") == fragment.getPrefs().getIdPeopleSpeakRecent();
                        PeopleSpeak speakUs = new PeopleSpeak(usVoice, "speakUS", usSelected);
                        ArrayList speakers = fragment.speakers;
                        ij1.h(speakers);
                        speakers.add(speakUs);
                        AppPreferences prefs3 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        int ukVoice = prefs3.getCurrentSpeak("speakUK");
                        fragment.getUtils().getClass();
                        AppPreferences prefs4 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        boolean ukSelected = prefs4.getCurrentSpeak("speakUK") == fragment.getPrefs().getIdPeopleSpeakRecent();
                        PeopleSpeak speakUk = new PeopleSpeak(ukVoice, "speakUK", ukSelected);
                        ArrayList speakers1 = fragment.speakers;
                        ij1.h(speakers1);
                        speakers1.add(speakUk);
                        // When both voices share the current speaker id, only US stays selected,
                        // so the popup never marks two rows.
                        if (speakUs.getStatus() && speakUk.getStatus()) {
                            speakUk.setStatus(false);
                        }
                        ArrayList speakers2 = fragment.speakers;
                        ij1.h(speakers2);
                        speakers2.add(new PeopleSpeak(-1, "", false));
                        Context context = fragment.requireContext();
                        ArrayList speakers3 = fragment.speakers;
                        ij1.h(speakers3);
                        StatusCallback listener = fragment.speakerListener;
                        fragment.setSpeakerAdapter(new PeopleSpeakAdapter(context, word, speakers3, listener));
                        ComingSoonBinding binding = fragment.binding;
                        ij1.h(binding);
                        RecyclerView view = (RecyclerView) ((ContentBinding) binding.itemViewListSpeaker).recyclerSpeak;
                        fragment.requireContext();
                        view.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
                        view.setHasFixedSize(true);
                        view.setAdapter(fragment.getSpeakerAdapter());
                        ComingSoonBinding binding1 = fragment.binding;
                        ij1.h(binding1);
                        ((ContentBinding) binding1.itemViewListSpeaker).getRoot().setVisibility(0);
                        // Both dimensions are WRAP_CONTENT (-2). Example on a 1080 px wide screen:
                        // x = 300 is left of 540, so the card aligns to the parent start (rule 20)
                        // with left margin 300 and right margin 16 dp. x = 800 aligns to the
                        // parent end (rule 21) with right margin 280 and left margin 16 dp.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        // The y position is screen-based while the popup is laid out below the
                        // status bar, hence the subtraction. Example: 600 - 72 = 528.
                        int top = location[1] - fragment.getPrefs().getStatusBarHeight();
                        int left;
                        int right;
                        // Anchor the popup to the side of the screen the word is on
                        if (location[0] < fragment.getPrefs().getWidthScreen() / 2) {
                            left = location[0];
                            params.addRule(20);
                            AppUtils utils = fragment.getUtils();
                            Context context2 = fragment.requireContext();
                            utils.getClass();
                            right = AppUtils.dpToPx(context2, 16);
                        } else {
                            right = fragment.getPrefs().getWidthScreen() - location[0];
                            params.addRule(21);
                            AppUtils utils = fragment.getUtils();
                            Context context2 = fragment.requireContext();
                            utils.getClass();
                            left = AppUtils.dpToPx(context2, 16);
                        }
                        params.setMargins(left, top, right, 0);
                        ComingSoonBinding binding2 = fragment.binding;
                        ij1.h(binding2);
                        ((CardView) ((ContentBinding) binding2.itemViewListSpeaker).cardSpeak).setLayoutParams(params);
                        ComingSoonBinding binding3 = fragment.binding;
                        ij1.h(binding3);
                        ((CardView) ((ContentBinding) binding3.itemViewListSpeaker).cardSpeak).requestLayout();
                        int currentSpeaker = fragment.getPrefs().getIdPeopleSpeakRecent();
                        // A speaker above 0 speaks with that voice at the stored rate, and 0 uses
                        // the default speech. A negative id only opens the popup without speaking.
                        if (currentSpeaker > 0) {
                            AudioPlayer speakTextHelper = fragment.getAudioHelper();
                            if (speakTextHelper == null) {
                                ij1.T("speakTextHelper");
                                throw null;
                            }
                            float rate = fragment.getPrefs().getSpeedAudio();
                            Context context2 = fragment.requireContext();
                            fragment.getUtils().getClass();
                            speakTextHelper.speakIndexed(rate, currentSpeaker, context2, AppUtils.cleanText(word));
                        } else if (currentSpeaker == 0) {
                            DetailNotebookFragment.speakText(fragment, word);
                        }
                    }
                }
                return;
            case 1:
                if (word != null && word.length() != 0 && location.length == 2) {
                    ValdeToFragment fragment = (ValdeToFragment) host;
                    int stateId = ValdeToFragment.STATE_ID;
                    AppPreferences prefs = fragment.getPrefs();
                    fragment.getUtils().getClass();
                    if (prefs.getCountClickNotebook() == 0) {
                        AppPreferences prefs1 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        AppPreferences prefs2 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        prefs1.setCountClickNotebook(prefs2.getCountClickNotebook() + 1);
                        fragment.speakWithDialog(word);
                    } else {
                        fragment.speakers = new ArrayList<>();
                        fragment.speakers = new ArrayList<>();
                        AppPreferences prefs1 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        int usVoice = prefs1.getCurrentSpeak("speakUS");
                        fragment.getUtils().getClass();
                        AppPreferences prefs2 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        boolean usSelected = prefs2.getCurrentSpeak("speakUS") == fragment.getPrefs().getIdPeopleSpeakRecent();
                        PeopleSpeak speakUs = new PeopleSpeak(usVoice, "speakUS", usSelected);
                        ArrayList speakers = fragment.speakers;
                        ij1.h(speakers);
                        speakers.add(speakUs);
                        AppPreferences prefs3 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        int ukVoice = prefs3.getCurrentSpeak("speakUK");
                        fragment.getUtils().getClass();
                        AppPreferences prefs4 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        boolean ukSelected = prefs4.getCurrentSpeak("speakUK") == fragment.getPrefs().getIdPeopleSpeakRecent();
                        PeopleSpeak speakUk = new PeopleSpeak(ukVoice, "speakUK", ukSelected);
                        ArrayList speakers1 = fragment.speakers;
                        ij1.h(speakers1);
                        speakers1.add(speakUk);
                        if (speakUs.getStatus() && speakUk.getStatus()) {
                            speakUk.setStatus(false);
                        }
                        ArrayList speakers2 = fragment.speakers;
                        ij1.h(speakers2);
                        speakers2.add(new PeopleSpeak(-1, "", false));
                        Context context = fragment.requireContext();
                        ArrayList speakers3 = fragment.speakers;
                        ij1.h(speakers3);
                        StatusCallback listener = fragment.getSpeakDoneCallback();
                        fragment.peopleSpeakAdapter = new PeopleSpeakAdapter(context, word, speakers3, listener);
                        ExamComponentFactory binding = fragment.binding;
                        ij1.h(binding);
                        RecyclerView view = (RecyclerView) ((ContentBinding) binding.cardThird).recyclerSpeak;
                        fragment.requireContext();
                        view.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
                        view.setHasFixedSize(true);
                        view.setAdapter(fragment.peopleSpeakAdapter);
                        ExamComponentFactory binding1 = fragment.binding;
                        ij1.h(binding1);
                        ((ContentBinding) binding1.cardThird).getRoot().setVisibility(0);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        AppUtils utils = fragment.getUtils();
                        Context context2 = fragment.requireContext();
                        utils.getClass();
                        int padding = AppUtils.dpToPx(context2, 10);
                        // The top margin is measured from the content top below the toolbar and
                        // header. Example: toolbar 150 px, padding 30 px (10 dp) and a header that
                        // is not collapsed give headerOffset 120 and contentTop 300, so a word at
                        // y = 500 gets top 200. When collapsed, headerHeight is used instead.
                        // Math.abs keeps the margin non-negative when the word sits above
                        // contentTop.
                        int headerOffset = fragment.autoSpeak ? fragment.savedOffset : fragment.getPrefs().getActionBarHeight() - padding;
                        int contentTop = fragment.getPrefs().getActionBarHeight() + headerOffset + padding;
                        int top = Math.abs(location[1] - contentTop);
                        int left;
                        int right;
                        if (location[0] < fragment.getPrefs().getWidthScreen() / 2) {
                            left = location[0];
                            params.addRule(20);
                            AppUtils utils1 = fragment.getUtils();
                            Context context3 = fragment.requireContext();
                            utils1.getClass();
                            right = AppUtils.dpToPx(context3, 16);
                        } else {
                            right = fragment.getPrefs().getWidthScreen() - location[0];
                            params.addRule(21);
                            AppUtils utils1 = fragment.getUtils();
                            Context context3 = fragment.requireContext();
                            utils1.getClass();
                            left = AppUtils.dpToPx(context3, 16);
                        }
                        params.setMargins(left, top, right, 0);
                        ExamComponentFactory binding2 = fragment.binding;
                        ij1.h(binding2);
                        ((CardView) ((ContentBinding) binding2.cardThird).cardSpeak).setLayoutParams(params);
                        ExamComponentFactory binding3 = fragment.binding;
                        ij1.h(binding3);
                        ((CardView) ((ContentBinding) binding3.cardThird).cardSpeak).requestLayout();
                        int currentSpeaker = fragment.getPrefs().getIdPeopleSpeakRecent();
                        if (currentSpeaker > 0) {
                            AudioPlayer speakTextHelper = fragment.audioPlayer;
                            if (speakTextHelper == null) {
                                ij1.T("speakTextHelper");
                                throw null;
                            }
                            float rate = fragment.getPrefs().getSpeedAudio();
                            Context context3 = fragment.requireContext();
                            fragment.getUtils().getClass();
                            speakTextHelper.speakIndexed(rate, currentSpeaker, context3, AppUtils.cleanText(word));
                        } else if (currentSpeaker == 0) {
                            fragment.speakWord(word);
                        }
                    }
                }
                return;
            default:
                if (word != null && word.length() != 0 && location.length == 2) {
                    TheoryVocabFragment fragment = (TheoryVocabFragment) host;
                    int stateId = TheoryVocabFragment.STATE_ID;
                    AppPreferences prefs = fragment.getPrefs();
                    fragment.getUtils().getClass();
                    if (prefs.getCountClickNotebook() == 0) {
                        AppPreferences prefs1 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        AppPreferences prefs2 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        prefs1.setCountClickNotebook(prefs2.getCountClickNotebook() + 1);
                        TheoryVocabFragment.Companion.speakFromTitle(fragment, word);
                    } else {
                        fragment.speakers = new ArrayList<>();
                        fragment.speakers = new ArrayList<>();
                        AppPreferences prefs1 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        int usVoice = prefs1.getCurrentSpeak("speakUS");
                        fragment.getUtils().getClass();
                        AppPreferences prefs2 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        boolean usSelected = prefs2.getCurrentSpeak("speakUS") == fragment.getPrefs().getIdPeopleSpeakRecent();
                        PeopleSpeak speakUs = new PeopleSpeak(usVoice, "speakUS", usSelected);
                        ArrayList speakers = fragment.speakers;
                        ij1.h(speakers);
                        speakers.add(speakUs);
                        AppPreferences prefs3 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        int ukVoice = prefs3.getCurrentSpeak("speakUK");
                        fragment.getUtils().getClass();
                        AppPreferences prefs4 = fragment.getPrefs();
                        fragment.getUtils().getClass();
                        boolean ukSelected = prefs4.getCurrentSpeak("speakUK") == fragment.getPrefs().getIdPeopleSpeakRecent();
                        PeopleSpeak speakUk = new PeopleSpeak(ukVoice, "speakUK", ukSelected);
                        ArrayList speakers1 = fragment.speakers;
                        ij1.h(speakers1);
                        speakers1.add(speakUk);
                        if (speakUs.getStatus() && speakUk.getStatus()) {
                            speakUk.setStatus(false);
                        }
                        ArrayList speakers2 = fragment.speakers;
                        ij1.h(speakers2);
                        speakers2.add(new PeopleSpeak(-1, "", false));
                        Context context = fragment.requireContext();
                        ArrayList speakers3 = fragment.speakers;
                        ij1.h(speakers3);
                        StatusCallback listener = fragment.actionListener;
                        fragment.speakerAdapter = new PeopleSpeakAdapter(context, word, speakers3, listener);
                        WordDetailBinding binding = fragment.getBinding();
                        ij1.h(binding);
                        RecyclerView view = (RecyclerView) ((ContentBinding) binding.speakerRow).recyclerSpeak;
                        fragment.requireContext();
                        view.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
                        view.setHasFixedSize(true);
                        view.setAdapter(fragment.speakerAdapter);
                        WordDetailBinding binding1 = fragment.getBinding();
                        ij1.h(binding1);
                        ((ContentBinding) binding1.speakerRow).getRoot().setVisibility(0);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        AppUtils utils = fragment.getUtils();
                        Context context2 = fragment.requireContext();
                        utils.getClass();
                        int padding = AppUtils.dpToPx(context2, 10);
                        // Here the uncollapsed offset subtracts five paddings instead of one.
                        // Example: toolbar 150 px and padding 30 px give headerOffset 0 and
                        // contentTop 180, so a word at y = 500 gets top 320.
                        int headerOffset = fragment.isEnabled ? fragment.appBarHeight : fragment.getPrefs().getActionBarHeight() - padding * 5;
                        int contentTop = fragment.getPrefs().getActionBarHeight() + headerOffset + padding;
                        int top = Math.abs(location[1] - contentTop);
                        int left;
                        int right;
                        if (location[0] < fragment.getPrefs().getWidthScreen() / 2) {
                            left = location[0];
                            params.addRule(20);
                            AppUtils utils1 = fragment.getUtils();
                            Context context3 = fragment.requireContext();
                            utils1.getClass();
                            right = AppUtils.dpToPx(context3, 16);
                        } else {
                            right = fragment.getPrefs().getWidthScreen() - location[0];
                            params.addRule(21);
                            AppUtils utils1 = fragment.getUtils();
                            Context context3 = fragment.requireContext();
                            utils1.getClass();
                            left = AppUtils.dpToPx(context3, 16);
                        }
                        params.setMargins(left, top, right, 0);
                        WordDetailBinding binding2 = fragment.getBinding();
                        ij1.h(binding2);
                        ((CardView) ((ContentBinding) binding2.speakerRow).cardSpeak).setLayoutParams(params);
                        WordDetailBinding binding3 = fragment.getBinding();
                        ij1.h(binding3);
                        ((CardView) ((ContentBinding) binding3.speakerRow).cardSpeak).requestLayout();
                        int currentSpeaker = fragment.getPrefs().getIdPeopleSpeakRecent();
                        if (currentSpeaker > 0) {
                            AudioPlayer speakTextHelper = fragment.vocabDataSource;
                            if (speakTextHelper == null) {
                                ij1.T("speakTextHelper");
                                throw null;
                            }
                            float rate = fragment.getPrefs().getSpeedAudio();
                            Context context3 = fragment.requireContext();
                            fragment.getUtils().getClass();
                            speakTextHelper.speakIndexed(rate, currentSpeaker, context3, AppUtils.cleanText(word));
                        } else if (currentSpeaker == 0) {
                            TheoryVocabFragment.Companion.speakWithDefaultVoice(fragment, word);
                        }
                    }
                }
                return;
        }
    }
}
