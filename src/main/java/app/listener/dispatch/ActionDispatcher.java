/*
 * Routes single-method UI callbacks to many screens through one class. Each instance pairs an
 * integer kind with a target object, and onDoubleTap and onImage each switch on kind, cast target
 * to the type that branch expects and act on it. The two switch tables are independent, so the
 * same kind number expects a different target type in each method. Typical actions dismiss a
 * dialog, pop the navigation back stack, forward to a listener held by the target, post text to a
 * view model, speak text, cache a route response or navigate with a Bundle. A kind and target that
 * do not match fail with a ClassCastException at the cast.
 */
package app.listener.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

// import app.ads.AdResponse; (library internals below: not built)
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.ToggleCallback;
import app.adapter.ClickHandler3;
import compat.ResourceCompat;
import app.network.ApiClient;
import app.network.TypeRouteDBItem;
import com.belmevex.migiitoeic.databinding.FragmentSettingBinding;
import app.ui.binding.ScreenHolder;
import util.TextFormatter;
import cache.RouteCache;
import strings.StringUtils;
import app.language.AppPreferences;
import app.language.AppUtils;
import app.viewmodel.AppEventViewModel;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;
import com.belmevex.migiitoeic.view.fragment.exam.ExamFragment;
import com.belmevex.migiitoeic.view.fragment.exam.MiniExamFragment;
import com.belmevex.migiitoeic.view.fragment.exam.SpeakingWritingFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.AnswerSpeakingWritingTesFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamAnswerFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.InfoMireNorFragment;
import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorAnswerFragment;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.belmevex.migiitoeic.view.fragment.home.SelectPraticeFragment;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.belmevex.migiitoeic.view.fragment.notebook.MoreNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.onboarding.OnBoarding2Fragment;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeAnswerFragment;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionPracticeFragment;
import com.belmevex.migiitoeic.view.fragment.route.evaluate.EvaluateFragment;
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB;
import com.google.android.gms.internal.ads.eb_2;
/* library internals (Google Mobile Ads), provided by the real library; not built:
import com.google.android.gms.internal.ads.h30;
import com.google.android.gms.internal.ads.ij0;
*/
import com.google.android.gms.internal.ads.ij1;
/* library internals (Google Mobile Ads), provided by the real library; not built:
import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.ads.ru0;
import com.google.android.gms.internal.ads.u11;
import com.google.android.gms.internal.ads.xu0;
import com.google.android.gms.internal.ads.yv1;
import com.google.android.gms.internal.ads.zn1;
*/

import app.exam.callback2.WritingTestQuestionFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

// One class serving many callback interfaces; {@code kind} selects what each callback does with {@code target}.
public final class ActionDispatcher implements
        /* library internals (RecyclerView, Google Mobile Ads), provided by the real library; not built:
        ExamListTypeToken2,
        h30,
        u11,
        */
        ImageClickListener,
        DoubleTapListener
        /* library internals (Play services tasks), provided by the real library; not built:
        app.asynctask.TaskListener {
        */ {

    /**
     * Selects the branch in both callbacks. A value without its own case, including any negative
     * value, goes to that method's default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its required type depends on both kind and
     * which callback fires. It is final, so it is fixed for the instance's lifetime.
     */
    public final Object target;

    /**
     * Nothing checks here that the target's type suits the kind. A mismatch only shows up when a
     * callback casts target.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 0 and stores a fixed String as target instead of a screen, view or dialog
     * object.
     */
    public ActionDispatcher() {
        this.kind = 0;
        this.target = "OverlayDisplayService";
    }

    /**
     * Runs the action for kind that needs no argument. Most branches close a dialog or pop a
     * screen, some set or clear a flag on the target, and some pass the tap on to a listener that
     * the target holds. A null listener means the tap is dropped without error.
     */
    @Override
    public void onDoubleTap() {
        // Kind 2 has no case here, so it falls to the default branch along with negative kinds and
        // every kind from 29 up.
        switch (kind) {
            case 0: {
                HistoryHomeItemView view = (HistoryHomeItemView) target;
                // The history view's selected tab is passed as the id to its start-click listener.
                // Nothing happens if no listener is set.
                IdCallback listener = view.getHistoryStartClickListener();
                if (listener != null) {
                    listener.onIdSelected(view.getSelectedTab());
                }
                break;
            }
            case 1: {
                app.home2.PracticeCardView card = (app.home2.PracticeCardView) target;
                // Re-sends the card's own type through the card's image listener, so a tap on the
                // card acts like an image click carrying that type.
                ImageClickListener listener = card.listener;
                if (listener != null) {
                    listener.onImage(card.type);
                }
                break;
            }
            /* library internals (the spotlight/showcase library), provided by the real library; not built:
            case 2: ((app.widget.ExpandableView) target).setExpanded(false); break;
            */
            case 3: ((app.dialog.AnswerChooseDialog) target).dismiss(); break;
            // Kinds 3 to 7, 9 and 11 to 13 only dismiss their dialog or sheet. No flag or listener
            // is touched.
            case 4: ((app.dialog.DatePickerSheet) target).dismiss(); break;
            case 5: ((app.dialog.ExamRankSheet) target).dismiss(); break;
            case 6: ((app.dialog.HistoryPracticeSheet) target).dismiss(); break;
            case 7: ((app.dialog.UpgradePremiumDialog) target).dismiss(); break;
            // Only clears the adding flag. The sheet stays open, unlike the dismissing kinds
            // around it.
            case 8: ((app.dialog.AddWordToNotebookSheet) target).isAdding = false; break;
            case 9: ((app.dialog.RouteInfoBottomSheet) target).dismiss(); break;
            // Only resets the night-theme flag. Nothing here redraws the sheet.
            case 10: ((app.dialog.SearchImageBottomSheet) target).isNightTheme = false; break;
            case 11: ((app.dialog.ShareRankDialog) target).dismiss(); break;
            case 12: ((app.dialog.TheoryGrammarFragment) target).dismiss(); break;
            case 13: ((app.dialog.TheoryVocabSheet) target).dismiss(); break;
            // Sets the sending flag to true instead of dismissing the dialog.
            case 14: ((app.dialog.ReportQuestionDialog) target).setSendingMail(true); break;
            // Kinds 15, 16, 19, 20 and 27 leave their screen by popping the nav back stack.
            // popBackStack returns false when it pops nothing, and that result is ignored here, so
            // an empty stack gives no visible change.
            case 15: ((AnswerSpeakingWritingTesFragment) target).getNavController().popBackStack(); break;
            case 16: ((ExamAnswerFragment) target).getNavController().popBackStack(); break;
            case 17: {
                // Passes the tap on to the fragment's viewModel field, which is typed as a
                // DoubleTapListener. When it is null, the tap is dropped.
                DoubleTapListener listener = ((app.exam.callback2.ExamPartDescFragment) target).viewModel;
                if (listener != null) {
                    listener.onDoubleTap();
                }
                break;
            }
            case 18: {
                WritingTestQuestionFragment fragment = (WritingTestQuestionFragment) target;
                // The flag is cleared before animatePanel(0) runs. That way a later tap does not
                // run the reset again until something sets needsPanelReset once more.
                if (fragment.needsPanelReset) {
                    fragment.needsPanelReset = false;
                    fragment.animatePanel(0);
                }
                break;
            }
            case 19: ((InfoMireNorFragment) target).getNavController().popBackStack(); break;
            case 20: ((MireNorAnswerFragment) target).getNavController().popBackStack(); break;
            // Only marks the route as not loaded. No reload is started from here.
            case 21: ((RouteFragment) target).setRouteLoaded(false); break;
            case 22: {
                UpgradeFragment fragment = (UpgradeFragment) target;
                // The restore request is posted only for users who are not premium. For premium
                // users this tap does nothing.
                if (!fragment.getPrefs().isPremium()) {
                    fragment.getViewModel().postText("onPremium_restore");
                }
                break;
            }
            case 23: {
                speaking.WritingQuestionFragment fragment = (speaking.WritingQuestionFragment) target;
                // Same clear-then-animate order as kind 18. handleAnimation(0) runs once for each
                // time pendingExplainHide is set.
                if (fragment.pendingExplainHide) {
                    fragment.pendingExplainHide = false;
                    fragment.handleAnimation(0);
                }
                break;
            }
            case 24: {
                speaking.WritingQuestionFragment2 fragment = (speaking.WritingQuestionFragment2) target;
                // autoNextPending is cleared before animateExplain, so repeated taps run the
                // animation only once per pending request.
                if (fragment.autoNextPending) {
                    fragment.autoNextPending = false;
                    fragment.animateExplain();
                }
                break;
            }
            // Clears the dialog flag without closing anything.
            case 25: ((MoreNotebookFragment) target).isDialogShowing = false; break;
            case 26: {
                OnBoarding2Fragment fragment = (OnBoarding2Fragment) target;
                // No flag guards this call. Every tap calls animatePage(0, false, false) again.
                fragment.animatePage(0, false, false);
                break;
            }
            case 27: ((PracticeAnswerFragment) target).getNavController().popBackStack(); break;
            // Clears the pending-speak flag through its setter.
            case 28: ((app.valdeto.VocabularyWordFragment) target).setHasPendingSpeak(false); break;
            // Reached by kind 2, negative kinds and every kind from 29 up. Each of these expects a
            // QuestionPracticeFragment target.
            default: {
                QuestionPracticeFragment fragment = (QuestionPracticeFragment) target;
                // isAdded guards requireActivity, which throws IllegalStateException when the
                // fragment has no host activity. A detached fragment ignores the tap.
                if (fragment.isAdded()) {
                    androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                    AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=com.example.dictionary");
                }
                break;
            }
        }
    }

    /**
     * Handles a string payload for each kind. Many branches ignore null or empty strings. Others
     * post the text to a view model, speak it, store it as a cached route response, pick a home
     * tab from it, or navigate with it placed in a Bundle.
     */
    @Override
    public void onImage(String word) {
        String defaultWord = "";
        // No case exists for 4, 21, 22, 24, 25 or 28. Those kinds, negative kinds and kinds 29 and
        // up all reach the default branch.
        switch (kind) {
            case 0: {
                // Null and empty strings are ignored. Any other text is posted to the activity's
                // event view model.
                if (word != null && word.length() != 0) {
                    MainActivity activity = (MainActivity) target;
                    activity.getEventViewModel().postText(word);
                }
                break;
            }
            case 1: {
                HistoryHomeItemView view = (HistoryHomeItemView) target;
                // Forwards the text unchanged to the history view's practice-click listener, if
                // one is set. Null text is forwarded too.
                ImageClickListener listener = view.getHistoryPracticeClickListener();
                if (listener != null) {
                    listener.onImage(word);
                }
                break;
            }
            case 2: {
                app.dialog.AnswerChooseDialog dialog = (app.dialog.AnswerChooseDialog) target;
                // The listener, if any, receives the chosen text first.
                ImageClickListener listener = dialog.listener;
                if (listener != null) {
                    listener.onImage(word);
                }
                // Dismiss runs whether or not a listener was set, so the dialog always closes in
                // this branch.
                dialog.dismiss();
                break;
            }
            case 3: {
                // Creates and adds a notebook named after the text. Null or empty text adds
                // nothing.
                if (word != null && word.length() != 0) {
                    // The new notebook's id is the current wall-clock time in milliseconds.
                    long id = System.currentTimeMillis();
                    Random random = new Random();
                    // Alpha is fixed at 255, so the colour is opaque. Each of red, green and blue
                    // is drawn uniformly from 0 to 255, because nextInt(256) excludes 256. For
                    // example, draws of 12, 200 and 90 give the colour 0xFF0CC85A.
                    int color = Color.argb(
                            255,
                            random.nextInt(256),
                            random.nextInt(256),
                            random.nextInt(256));
                    ArrayList<ChildNotebook> childNotebooks = new ArrayList<>();
                    Notebook notebook = new Notebook(id, word, color, childNotebooks);
                    app.dialog.AddWordToNotebookSheet sheet = (app.dialog.AddWordToNotebookSheet) target;
                    // The empty check has to run before add. It catches the first notebook, so the
                    // list's visibility is updated once, just as the first item arrives.
                    if (sheet.notebooks.isEmpty()) {
                        sheet.updateListVisibility(true, false);
                    }
                    sheet.notebooks.add(notebook);
                    app.adapter3.NotebookAdapter2 adapter = sheet.notebookAdapter;
                    if (adapter != null) {
                        ArrayList<Notebook> list = sheet.notebooks;
                        adapter.notebooks = list;
                        // The adapter is pointed at the sheet's own list and told that one item
                        // was inserted at the last index. With 3 notebooks after the add, pos is
                        // 2.
                        int pos = list.size() - 1;
                        adapter.notifyItemRangeInserted(pos, 1);
                    }
                    // The new notebook is handed to the sheet's word handler, if set, only after
                    // the adapter has been told about it.
                    app.banner.events.ValueCallback2 wordHandler = sheet.wordHandler;
                    if (wordHandler != null) {
                        wordHandler.onValue(notebook);
                    }
                }
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 4: {
                if (word != null && word.length() != 0) {
                    DownloadManagerFragment fragment = (DownloadManagerFragment) target;
                    Iterator it = fragment.downloadItems.iterator();
                    while (it.hasNext()) {
                        ItemDownloadObject item = (ItemDownloadObject) it.next();
                        if (ij1.c(item.getPartKind(), word)) {
                            // Status and progress change before any download starts, so the list
                            // reflects the request at once.
                            item.setStatusDownload(1);
                            item.setProcessDownload(-1);
                            if (ij1.c(item.getPartKind(), "exam_downloaded")) {
                                String language = fragment.getString(R.string.language);
                                new ApiClient().requestSearch("0",
                                        new ClickHandler3(
                                                item,
                                                15,
                                                fragment),
                                        new app.download.ExamDownloadCallback(
                                                item, fragment, language
                                        ));
                            } else {
                                // Part ids outside 1 to 16 start no download, yet the item's
                                // status and progress have already been changed above.
                                switch (AppUtils.getPartId(word)) {
                                    case 1: fragment.getViewModel().downloadPart1(item); break;
                                    case 2: fragment.getViewModel().downloadPart2(item); break;
                                    case 3: fragment.getViewModel().downloadPart3(item); break;
                                    case 4: fragment.getViewModel().downloadPart4(item); break;
                                    case 5: fragment.getViewModel().downloadPart5(item); break;
                                    case 6: fragment.getViewModel().downloadPart6(item); break;
                                    case 7: fragment.getViewModel().downloadPart7(item); break;
                                    case 8: fragment.getViewModel().downloadPart8(item); break;
                                    case 9: fragment.getViewModel().downloadPart9(item); break;
                                    case 10: fragment.getViewModel().downloadPart10(item); break;
                                    case 11: fragment.getViewModel().downloadPart11(item); break;
                                    case 12: fragment.getViewModel().downloadPart12(item); break;
                                    case 13: fragment.getViewModel().downloadPart13(item); break;
                                    case 14: fragment.getViewModel().downloadPart14(item); break;
                                    case 15: fragment.getViewModel().downloadPart15(item); break;
                                    case 16: fragment.getViewModel().downloadPart16(item); break;
                                }
                            }
                            // Return rather than break: only the first matching item is handled,
                            // and later items with the same part kind stay untouched.
                            return;
                        }
                    }
                }
                break;
            }
            */
            case 5: {
                // Kinds 5, 6, 7, 16 and 18 follow one pattern. Non-empty text is posted to the
                // fragment's AppEventViewModel, and null or empty text is dropped.
                if (word != null && word.length() != 0) {
                    AppEventViewModel vm = ((ExamFragment) target).getViewModel();
                    vm.postText(word);
                }
                break;
            }
            case 6: {
                // Same rule as kind 5, using the MiniExamFragment's view model.
                if (word != null && word.length() != 0) {
                    AppEventViewModel vm = ((MiniExamFragment) target).getViewModel();
                    vm.postText(word);
                }
                break;
            }
            case 7: {
                // Same rule as kind 5, using the SpeakingWritingFragment's view model.
                if (word != null && word.length() != 0) {
                    AppEventViewModel vm = ((SpeakingWritingFragment) target).getViewModel();
                    vm.postText(word);
                }
                break;
            }
            case 8: {
                ExamResultFragment fragment = (ExamResultFragment) target;
                // The attached check comes first because requireContext and requireActivity throw
                // when the fragment is detached. A detached fragment does nothing, not even hide
                // its loading state.
                if (fragment.isAdded()) {
                    if (word != null && word.length() != 0) {
                        Context context = fragment.requireContext();
                        // The cache key joins the route level and the user id. For example, level
                        // 2 and user "u7" give "dataRouteDetail_2_u7", so each level and user pair
                        // keeps its own stored response.
                        StringBuilder key = new StringBuilder();
                        key.append("dataRouteDetail_");
                        key.append(fragment.getPrefs().getLevelRoute());
                        key.append("_");
                        key.append(fragment.getPrefs().getUserIdString());
                        String entryKey = key.toString();
                        RouteCache cache = TypeRouteDB.lock;
                        // The raw response is stored before the status check. It is cached even
                        // when the response holds "status":false.
                        cache.insert(context,
                                new TypeRouteDBItem(entryKey, word)
                        );
                        // The completion dialog appears only when the response lacks the text
                        // "status":false. The cache write, the timestamp reset and the success
                        // event happen in both cases.
                        if (!StringUtils.contains(word, "\"status\":false", false)) {
                            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                            AppUtils.showCompleteAllRouteDialog(activity);
                        }
                        AppPreferences prefs = fragment.getPrefs();
                        // The stored exam route timestamp is reset to 0 after every non-empty
                        // response.
                        prefs.setTimeStampExamRouteCurrent(0L);
                        // Tells observers of the exam view model that the exam route is complete,
                        // under the ON_COMPLETE_EXAM_ROUTE value.
                        fragment.getExamViewModel().successEvent.setValue("ON_COMPLETE_EXAM_ROUTE");
                    }
                    // The loading state is hidden for null or empty responses too, as long as the
                    // fragment is attached.
                    fragment.showLoading(false);
                }
                break;
            }
            case 9: {
                // Same steps as kind 8, but the success event goes through the
                // MiniExamResultFragment's own getViewModel.
                MiniExamResultFragment fragment = (MiniExamResultFragment) target;
                if (fragment.isAdded()) {
                    if (word != null && word.length() != 0) {
                        Context context = fragment.requireContext();
                        StringBuilder key = new StringBuilder();
                        key.append("dataRouteDetail_");
                        key.append(fragment.getPrefs().getLevelRoute());
                        key.append("_");
                        key.append(fragment.getPrefs().getUserIdString());
                        String entryKey = key.toString();
                        RouteCache cache = TypeRouteDB.lock;
                        cache.insert(context,
                                new TypeRouteDBItem(entryKey, word)
                        );
                        if (!StringUtils.contains(word, "\"status\":false", false)) {
                            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                            AppUtils.showCompleteAllRouteDialog(activity);
                        }
                        AppPreferences prefs = fragment.getPrefs();
                        prefs.setTimeStampExamRouteCurrent(0L);
                        fragment.getViewModel().successEvent.setValue("ON_COMPLETE_EXAM_ROUTE");
                    }
                    fragment.showLoading(false);
                }
                break;
            }
            case 10: {
                // Null is ignored, but empty text is passed on. requireActivity is not guarded by
                // isAdded here, so it throws IllegalStateException if the fragment is detached
                // when the callback fires.
                if (word != null) {
                    androidx.fragment.app.Fragment host = (app.exam.callback2.ExamQuestionFragment) target;
                    // runOnUiThread runs the DispatchRunnable at once if already on the UI thread,
                    // and otherwise queues it there. The runnable receives the text, the number 19
                    // and the host fragment.
                    host.requireActivity().runOnUiThread(
                            new app.tasks.DispatchRunnable(word, 19, host)
                    );
                }
                break;
            }
            case 11: {
                if (word != null && word.length() != 0) {
                    ExamTestFragment fragment = (ExamTestFragment) target;
                    app.language.AudioPlayer speaker = fragment.speakTextHelper;
                    // ij1.T gets the field name when the helper is missing. If that call returns,
                    // throw null raises a NullPointerException, so speak is never reached with a
                    // null helper.
                    if (speaker == null) {
                        ij1.T("speakTextHelper");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    String text = AppUtils.replaceSlashWithComma(word);
                    // Speaks the text in the fragment's context after it has passed through
                    // AppUtils.replaceSlashWithComma.
                    speaker.speak(context, text);
                }
                break;
            }
            case 12: {
                if (word != null && word.length() != 0) {
                    // Same speech steps as kind 11, for the mini exam test screen.
                    MiniExamTestFragment fragment = (MiniExamTestFragment) target;
                    app.language.AudioPlayer speaker = fragment.speakTextHelper;
                    if (speaker == null) {
                        ij1.T("speakTextHelper");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    String text = AppUtils.replaceSlashWithComma(word);
                    speaker.speak(context, text);
                }
                break;
            }
            case 13: {
                DetailMireNorHappeningFragment fragment = (DetailMireNorHappeningFragment) target;
                // Nothing happens once the fragment is flagged as destroyed. Otherwise, only a
                // payload that ij1.c matches against contact_page opens the external page. Any
                // other text is ignored.
                if (!fragment.isDestroyed) {
                    if (word != null && word.length() != 0 && ij1.c(word, "contact_page")) {
                        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                        AppUtils.openUrl(activity, "https://m.me/example.page");
                    }
                }
                break;
            }
            case 14: {
                if (word != null) {
                    app.base.BaseFragment fragType = (MireNorAnswerFragment) target;
                    androidx.navigation.NavDestination entry = fragType.getNavController().getCurrentDestination();
                    // Navigation runs only while the current destination is the answer screen.
                    // After the first navigation the destination changes, so a repeated callback
                    // no longer matches and does nothing.
                    if (entry != null && entry.getId() == R.id.mireNorAnswerFragment) {
                        // The practice screen receives the sentence number as text and
                        // IS_SHOW_ANSWER set true, so it opens in show-answer mode.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_SHOW_ANSWER", true);
                        bundle.putString("NUMBER_SENTENCE", word);
                        fragType.getNavController().navigate(
                                R.id.action_mireNorAnswerFragment_to_mireNorPracticeFragment,
                                bundle
                        );
                    }
                }
                break;
            }
            case 15: {
                if (word != null) {
                    // The hash picks a candidate label and equals confirms it. A word whose hash
                    // matches a label but whose text differs takes that case and returns without
                    // acting. A word with no listed hash breaks out of the switch.
                    switch (word.hashCode()) {
                        case -318452137:
                            if (word.equals("premium")) {
                                HomeFragment fragment = (HomeFragment) target;
                                fragment.selectPremiumTab(0);
                            }
                            // Each matched hash returns at once. Nothing follows the outer switch,
                            // so this has the same effect as break.
                            return;
                        case 108704329:
                            if (word.equals("route")) {
                                HomeFragment fragment = (HomeFragment) target;
                                fragment.selectRouteTab();
                            }
                            return;
                        case 1985941072:
                            if (word.equals("setting")) {
                                HomeFragment fragment = (HomeFragment) target;
                                fragment.selectSettingTab(0);
                            }
                            return;
                        case 3127327:
                            if (word.equals("exam")) {
                                HomeFragment fragment = (HomeFragment) target;
                                fragment.selectExamTab(0);
                            }
                            return;
                        case 244345459:
                            if (word.equals("exam_online")) {
                                HomeFragment fragment = (HomeFragment) target;
                                androidx.navigation.NavDestination entry;
                                entry = fragment.getNavController().getCurrentDestination();
                                // Navigates only from the home destination. A repeated tap after
                                // home has been left finds a different destination and does
                                // nothing.
                                if (entry != null && entry.getId() == R.id.home_fragment) {
                                    TextFormatter.navigate(
                                            fragment,
                                            R.id.action_home_fragment_to_mireNorEventFragment,
                                            null
                                    );
                                }
                            }
                            return;
                        case 3599307:
                            word.equals("user");
                            return;
                        case -874820379:
                            if (word.equals("theory")) {
                                HomeFragment fragment = (HomeFragment) target;
                                androidx.navigation.NavDestination entry;
                                entry = fragment.getNavController().getCurrentDestination();
                                if (entry != null && entry.getId() == R.id.home_fragment) {
                                    File file = fragment.requireActivity().getFilesDir();
                                    String language = fragment.getPrefs().getLanguageDevice();
                                    // The database name comes from the language's theory archive
                                    // name with ".zip" replaced, for example "db_theory.zip"
                                    // becomes "db_theory.db".
                                    String fileName = StringUtils.replace(AppUtils.getTheoryFileName(language), ".zip", ".db");
                                    // Whether the database file exists in the app's files
                                    // directory decides the route. If it is there, the theory
                                    // screen opens directly. If not, the download screen opens
                                    // with TYPE 0.
                                    if (new File(file, fileName).exists()) {
                                        TextFormatter.navigate(
                                                fragment,
                                                R.id.start_theory_screen,
                                                null
                                        );
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("TYPE", 0);
                                        TextFormatter.navigate(
                                                fragment,
                                                R.id.start_theory_download_screen,
                                                bundle
                                        );
                                    }
                                }
                            }
                            return;
                    }
                }
                break;
            }
            case 16: {
                if (word != null && word.length() != 0) {
                    AppEventViewModel vm = ((SelectPraticeFragment) target).getViewModel();
                    vm.postText(word);
                }
                break;
            }
            case 17: {
                app.home.SettingsFragment fragment = (app.home.SettingsFragment) target;
                // isSignedIn is cleared on every call, including for null text, before any other
                // check.
                fragment.isSignedIn = false;
                if (word != null) {
                    // Acts only when the chosen language differs from the stored one and the
                    // fragment is attached. Picking the current language again changes nothing
                    // beyond the flag above.
                    if (!ij1.c(fragment.getPrefs().getLanguageDevice(), word)
                        && fragment.isAdded()) {
                        AppPreferences prefs = fragment.getPrefs();
                        SharedPreferences.Editor edit = prefs.preferences.edit();
                        // The new language code is written under language_device before the label
                        // is updated and onRestart_app is posted.
                        TextFormatter.putString(AppPreferences.companion, edit, "language_device", word);
                        FragmentSettingBinding binding = fragment.binding;
                        ij1.h(binding);
                        TextView label = binding.tvLanguage;
                        Context context = fragment.requireContext();
                        // The label shows the language's display name from
                        // AppUtils.getLanguageName, not the raw code.
                        String langName = AppUtils.getLanguageName(context, word);
                        label.setText(langName);
                        fragment.getViewModel().postMessage("onRestart_app");
                    }
                }
                break;
            }
            case 18: {
                if (word != null && word.length() != 0) {
                    AppEventViewModel vm = ((app.home.TestFragment) target).getViewModel();
                    vm.postText(word);
                }
                break;
            }
            case 19: {
                if (word != null) {
                    // The practice answer screen receives the sentence number text, IS_SHOW_ANSWER
                    // and IS_RESULT set true, and the fragment's kind.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_SHOW_ANSWER", true);
                    bundle.putString("NUMBER_SENTENCE", word);
                    PracticeAnswerFragment fragment = (PracticeAnswerFragment) target;
                    // This local kind hides the field of the same name. Inside this branch it
                    // means the fragment's practice kind, not the dispatcher's branch number.
                    String kind = fragment.getKind();
                    bundle.putString("KIND", kind);
                    bundle.putBoolean("IS_RESULT", true);
                    androidx.navigation.NavDestination entry = fragment.getNavController().getCurrentDestination();
                    // Navigates only from the practice answer destination, so a repeated callback
                    // after navigating does nothing.
                    if (entry != null && entry.getId() == R.id.practice_answer_fragment) {
                        fragment.getNavController().navigate(
                                R.id.start_part_practice_screen_answer,
                                bundle
                        );
                    }
                }
                break;
            }
            case 20: {
                if (word != null && word.length() != 0) {
                    // Same speech steps as kind 11, using the part practice screen's helper.
                    PartPracticeFragment fragment = (PartPracticeFragment) target;
                    app.language.AudioPlayer speaker = fragment.speakTextHelper;
                    if (speaker == null) {
                        ij1.T("speakTextHelper");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    String text = AppUtils.replaceSlashWithComma(word);
                    speaker.speak(context, text);
                }
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 21: {
                if (word != null) {
                    androidx.fragment.app.Fragment host = (app.grammar.GrammarJoinFragment) target;
                    host.requireActivity().runOnUiThread(
                            new app.practice.TaskRunner(word, 3, host)
                    );
                }
                break;
            }
            case 22: {
                if (word != null) {
                    androidx.fragment.app.Fragment host = (app.grammar.GrammarListPracticeReadSentence) target;
                    host.requireActivity().runOnUiThread(
                            new app.practice.TaskRunner(word, 6, host)
                    );
                }
                break;
            }
            */
            case 23: {
                if (word != null && word.length() != 0) {
                    // Same speech steps as kind 11, using the question practice screen's helper.
                    QuestionPracticeFragment fragment = (QuestionPracticeFragment) target;
                    app.language.AudioPlayer speaker = fragment.speakTextHelper;
                    if (speaker == null) {
                        ij1.T("speakTextHelper");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    String text = AppUtils.replaceSlashWithComma(word);
                    speaker.speak(context, text);
                }
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 24: {
                EvaluateFragment fragment = (EvaluateFragment) target;
                // Nothing happens once binding is null. The fields are set before showResult so it
                // sees the new answer.
                if (fragment.binding != null) {
                    fragment.retryCount = 0;
                    fragment.isAnswered = true;
                    if (word != null) {
                        defaultWord = word;
                    }
                    fragment.answerText = defaultWord;
                    fragment.showResult();
                }
                break;
            }
            */
            /* app kind of another code version: nothing creates it; not built:
            case 25: {
                if (word != null) {
                    app.fragment.GenerateTestFragment fragment = (app.fragment.GenerateTestFragment) target;
                    ImageClickListener listener = fragment.imageClickListener;
                    if (listener != null) {
                        listener.onImage(word);
                    }
                }
                break;
            }
            */
            case 26: {
                app.practice3.PracticeResultRouteFragment fragment = (app.practice3.PracticeResultRouteFragment) target;
                // The attached check guards requireContext and getString below. A detached
                // fragment shows neither the success path nor the error.
                if (fragment.isAdded()) {
                    if (word != null && word.length() != 0) {
                        // Index 0 of completedFlags belongs to this callback. checkCompleted is
                        // called right after it is set so it sees the new flag.
                        Boolean[] flags = fragment.getCompletedFlags();
                        // The same Boolean.TRUE is stored at index 0 of the flags and later passed
                        // to the submit listener.
                        Boolean newFlag = Boolean.TRUE;
                        flags[0] = newFlag;
                        fragment.checkCompleted();
                        Context context = fragment.requireContext();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("dataRouteDetail_");
                        stringBuilder.append(fragment.getPrefs().getLevelRoute());
                        stringBuilder.append("_");
                        stringBuilder.append(fragment.getPrefs().getUserIdString());
                        String id = stringBuilder.toString();
                        RouteCache cache = TypeRouteDB.lock;
                        cache.insert(
                                context,
                                new TypeRouteDBItem(id, word)
                        );
                        // After the response is cached under the level and user key, the saved
                        // in-progress practice JSON is emptied and its timestamp reset to 0.
                        fragment.getPrefs().setPracticeRouteJson("");
                        fragment.getPrefs().setTimeStampPracticeRouteCurrent(0L);
                        // The submit listener, if set, is told of the completion only after the
                        // cache and preferences are updated.
                        ToggleCallback callback = fragment.getSubmitListener();
                        if (callback != null) {
                            callback.onToggle(newFlag);
                        }
                        // The follow-up TaskRunner, given the fragment, the number 8 and the text,
                        // is posted to the main looper 200 ms later. It therefore runs after the
                        // work already in progress on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new app.practice.TaskRunner(fragment, 8, word),
                                200L
                        );
                    } else {
                        // A null or empty response shows the error state and a toast. The 0 is
                        // Toast.LENGTH_SHORT.
                        fragment.showError();
                        Toast.makeText(
                                fragment.getContext(),
                                fragment.getString(R.string.something_wrong),
                                0
                        ).show();
                    }
                }
                break;
            }
            case 27: {
                if (word != null) {
                    // Same pattern as kind 10: null is ignored, and empty text is passed on. Here
                    // TaskRunner is run on the UI thread with the text, the number 10 and the host
                    // fragment.
                    androidx.fragment.app.Fragment host = (app.practice.PracticeQuestionFragment) target;
                    host.requireActivity().runOnUiThread(
                            new app.practice.TaskRunner(word, 10, host)
                    );
                }
                break;
            }
            /* app kind of another code version: nothing creates it; not built:
            case 28: {
                if (word != null && word.length() != 0) {
                    app.player.ExamPracticeFragment fragment = (app.player.ExamPracticeFragment) target;
                    app.language.AudioPlayer speaker = fragment.speakTextHelper;
                    if (speaker == null) {
                        ij1.T("speakTextHelper");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    String text = AppUtils.replaceSlashWithComma(word);
                    speaker.speak(context, text);
                }
                break;
            }
            */
            // Kind 29 and any higher value end here. Success is judged by the substring "Success!"
            // in the response.
            default: {
                // Besides kind 29 and up, kinds 4, 21, 22, 24, 25, 28 and negative kinds also end
                // here. ij1.h receives word before the substring test.
                ij1.h(word);
                if (StringUtils.contains(word, "Success!", false)) {
                    app.fragment.ChooseTargetLevelFragment fragment = (app.fragment.ChooseTargetLevelFragment) target;
                    SharedPreferences.Editor edit = fragment.getPrefs()
                            .preferences.edit();
                    // On success, the pending level sync JSON is emptied with apply, which writes
                    // to disk asynchronously. Then the target score route is marked as chosen.
                    edit.putString("jsonTestLevelSyncLate", "")
                            .apply();
                    fragment.getPrefs().setDidChooseTargetScoreRoute(true);
                    IdCallback callback = fragment.getViewModel();
                    if (callback != null) {
                        // The view model, when present, receives id 5 after the preferences are
                        // updated.
                        callback.onIdSelected(5);
                    }
                } else {
                    // On failure, the button turns red and its label shows the error string. Then
                    // the card is made visible and the progress bar is hidden.
                    app.fragment.ChooseTargetLevelFragment fragment = (app.fragment.ChooseTargetLevelFragment) target;
                    ScreenHolder binding;
                    binding = fragment.binding;
                    ij1.h(binding);
                    View primary = (CardView) binding.primary;
                    Context context = fragment.requireContext();
                    primary.setBackground(
                            ResourceCompat.getDrawable(
                                    context,
                                    R.drawable.bg_button_red_30
                            ));
                    // binding is read again and passed to ij1.h before each use, instead of being
                    // read once.
                    binding = fragment.binding;
                    ij1.h(binding);
                    ((TextView) binding.nonary).setText(fragment.getString(R.string.error));
                    binding = fragment.binding;
                    ij1.h(binding);
                    ((CardView) binding.primary).setVisibility(0);
                    binding = fragment.binding;
                    ij1.h(binding);
                    ((ProgressBar) binding.senary).setVisibility(8);
                }
                break;
            }
        }
    }

    /* library internals (RecyclerView bounds-check callbacks, Google Mobile Ads loaders, Play services tasks), provided by the real library; not built:
    public int computeEndOffset(View child) {
        switch (kind) {
            case 0: {
                ViewGroup.MarginLayoutParams params =
                        (ItemLayoutParams) child.getLayoutParams();
                // The end includes the trailing margin; a decorated right of 300 with a right
                // margin of 16 gives 316.
                return ItemLayoutManager.getDecoratedRight(child) + params.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params =
                        (ItemLayoutParams) child.getLayoutParams();
                return ItemLayoutManager.getDecoratedBottom(child) + params.bottomMargin;
            }
        }
    }

    public int computeStartOffset(View child) {
        switch (kind) {
            case 0: {
                ViewGroup.MarginLayoutParams params =
                        (ItemLayoutParams) child.getLayoutParams();
                // The start excludes the leading margin; a decorated left of 20 with a left margin
                // of 8 gives 12.
                return ItemLayoutManager.getDecoratedLeft(child) - params.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params =
                        (ItemLayoutParams) child.getLayoutParams();
                return ItemLayoutManager.getDecoratedTop(child) - params.topMargin;
            }
        }
    }

    @Override
    public AdResponse zza_3() throws ru0 {
        switch (kind) {
            case 0:
                return ((nx) target).s();
            case 1: {
                xu0 loader = (xu0) target;
                // Any Throwable, Errors included, is rethrown wrapped in ru0.
                try {
                    return loader.a.g();
                } catch (Throwable e) {
                    throw new ru0(e);
                }
            }
            default: {
                ij0 loader = (ij0) target;
                try {
                    // Lets the checked RemoteException be caught below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    return ((rp) loader.b).d();
                } catch (RemoteException e) {
                    throw new ru0(e);
                }
            }
        }
    }

    @Override
    public Object zza_2() {
        switch (kind) {
            case 0: {
                String threadName = (String) target;
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. Every call starts a new
                // thread, so the caller owns its Handler and looper.
                HandlerThread thread = new HandlerThread(threadName, 10);
                // start must come before getLooper. getLooper returns null for a thread that is
                // not alive, and otherwise blocks until the looper is ready.
                thread.start();
                return new Handler(thread.getLooper());
            }
            case 1:
                return (zn1) target;
            default:
                return (yv1) target;
        }
    }

    @Override
    public void onTaskComplete(app.asynctask.BackgroundTask task) {
        switch (kind) {
            case 0: {
                // The count drops whatever the outcome, so a waiter is released after success,
                // failure or cancellation alike.
                CountDownLatch latch = (CountDownLatch) target;
                latch.countDown();
                return;
            }
            default: {
                app.completion.CompletionSource source = (app.completion.CompletionSource) target;
                Exception exception = task.getException();
                // A non-null exception wins over everything else. The canceled flag is read only
                // when there is no exception. The cast assumes the finished task is a TaskResult.
                if (exception == null) {
                    if (((app.asynctask.TaskResult) task).canceled) {
                        source.cancel(null);
                    } else {
                        source.complete(task.getResult());
                    }
                } else {
                    source.complete(eb_2.k(exception));
                }
                return;
            }
        }
    }
    */
}
