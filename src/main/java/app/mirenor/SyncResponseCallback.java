package app.mirenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectResultSendTestOnline;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync;
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2;
import com.belmevex.migiitoeic.model.route.ResultPracticeEvaluateRouteObject;
import com.belmevex.migiitoeic.view.fragment.exam_online.MireNorEventFragment;
import com.belmevex.migiitoeic.view.fragment.notebook.MoreNotebookFragment;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeResultFragment;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.practice3.PracticeResultRouteFragment;
import app.home.PracticeFragment;
import app.notebook.VocabReviewFragment;
/* app kind of another code version: nothing creates it; not built:
import app.lanrodex.LanroDexRouteFragment;
import app.lanrodex.PracticeScrollView;
import app.lanrodex.LanroDexSyncListType;
*/
import app.practice.result.HistoryPracticeSyncListType;
import app.practice.result.HistoryPracticeSyncV2ListType;
import app.viewmodel.AppEventViewModel;
import app.language.AppPreferences;
import app.base.BaseFragment;
import app.banner.events.ImageClickListener;
import app.banner.events.LongCallback;
import app.network.TypeRouteDBItem;
import cache.RouteCache;
import app.binding.NotebookBinding;
import format.StringFormatter;
import util.TextFormatter;
import ck.k_2;
import oh.x_2;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Handles the text reply of a sync request, with the screen and the action picked by variant. Most
 * variants count the reply as a success when k_2.o0(reply, "Success!", false) is true. On failure,
 * several variants append the sent data to a history list stored in preferences.
 */
public final class SyncResponseCallback implements ImageClickListener {
    public final int variant;
    // What these hold depends on the variant: a fragment, a list, the sent data or a holder of it.
    public final Object primary;
    public final Object secondary;

    /**
     * Mind the order: the fragment argument goes to secondary and the list to primary. Variants 0,
     * 4, 7 and 10 expect this layout.
     */
    public SyncResponseCallback(BaseFragment fragment, ArrayList list, int i) {
        this.variant = i;
        this.secondary = fragment;
        this.primary = list;
    }

    /**
     * Arguments are stored in the order given. Variants 1, 2, 3, 5, 6, 8, 9 and the default expect
     * the fragment in primary. Their secondary holds a String, an x_2 or a
     * ResultPracticeEvaluateRouteObject.
     */
    public SyncResponseCallback(Object obj, int i, Object obj2) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void onImage(String str) {
        // This is read once for every variant, though only 6, 8 and 9 use it.
        RouteCache routeCache = TypeRouteDB.lock;
        switch (this.variant) {
            case 0: {
                // A null or empty reply changes nothing and does not use up a retry.
                if (str == null || str.length() == 0) {
                    return;
                }
                ObjectResultSendTestOnline objectResultSendTestOnline = null;
                try {
                    objectResultSendTestOnline = (ObjectResultSendTestOnline) new Gson().fromJson(str, ObjectResultSendTestOnline.class);
                } catch (JsonSyntaxException unused) {
                    // An unparseable response counts as a failed send.
                }
                // A reply that fails to parse, or parses to null, uses up one retry. The queue is
                // left untouched, so the same head item is still first.
                if (objectResultSendTestOnline == null) {
                    ((MireNorEventFragment) this.secondary).totalRetry--;
                    return;
                }
                ArrayList pendingResults = (ArrayList) this.primary;
                // A parsed reply confirms the head of the queue. The list must be non-empty here,
                // because remove(0) on an empty ArrayList throws IndexOutOfBoundsException.
                pendingResults.remove(0);
                // The remaining items are written to preferences before the next send is
                // scheduled, so the stored queue matches the list. For example, with 3 pending,
                // one is removed and the other 2 are saved and submitted again.
                if (!pendingResults.isEmpty()) {
                    MireNorEventFragment mireNorEventFragment = (MireNorEventFragment) this.secondary;
                    AppPreferences prefs = mireNorEventFragment.getPrefs();
                    String pendingJson = new Gson().toJson(pendingResults);
                    ij1.k("toJson(...)", pendingJson);
                    prefs.setListResultMireNorSync(pendingJson);
                    mireNorEventFragment.submitSyncLater(pendingResults);
                    return;
                }
                BaseFragment baseFragment = (MireNorEventFragment) this.secondary;
                // Once the queue is drained, an empty string clears the stored queue.
                baseFragment.getPrefs().setListResultMireNorSync("");
                return;
            }
            case 1: {
                // Sync data is saved only on success. On failure or a null reply, the previously
                // stored data stays.
                if (str != null && k_2.o0(str, "Success!", false)) {
                    BaseFragment baseFragment = (PracticeFragment) this.primary;
                    int requestCode = PracticeFragment.REQUEST_CODE;
                    AppPreferences prefs = baseFragment.getPrefs();
                    String stringData = (String) this.secondary;
                    ij1.k("$stringData", stringData);
                    prefs.setSynchronized(stringData);
                    return;
                }
                return;
            }
            case 2: {
                if (str != null && k_2.o0(str, "Success!", false)) {
                    MoreNotebookFragment moreNotebookFragment = (MoreNotebookFragment) this.primary;
                    AppPreferences prefs = moreNotebookFragment.getPrefs();
                    String stringData = (String) this.secondary;
                    ij1.k("$stringData", stringData);
                    prefs.setSynchronized(stringData);
                    moreNotebookFragment.getViewModel().postSearchResult("ON_ADD_NEW_NOTEBOOK");
                    // The toast shows only when I() is true, while the save and the event post
                    // above happen either way.
                    if (moreNotebookFragment.isAdded()) {
                        Toast.makeText(moreNotebookFragment.requireContext(), moreNotebookFragment.getString(R.string.add_group_successful), 1).show();
                    }
                    // If the notebooks list is empty, nothing more happens. A missing binding or
                    // list view skips only b0, and openNotebookDetail(0) still runs.
                    if (!moreNotebookFragment.notebooks.isEmpty()) {
                        ut binding = moreNotebookFragment.binding;
                        if (binding != null) {
                            RecyclerView recyclerView = (RecyclerView) binding.T;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                            }
                        }
                        moreNotebookFragment.openNotebookDetail(0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                PracticeResultFragment practiceResultFragment = (PracticeResultFragment) this.primary;
                // When I() is false, the whole variant is skipped, including the done flag.
                if (practiceResultFragment.isAdded()) {
                    // The flag is set before the reply is checked, so checkSyncDone sees the sync
                    // as finished whether it succeeded or failed.
                    practiceResultFragment.getAnsweredFlags()[0] = Boolean.TRUE;
                    practiceResultFragment.showSyncedViews();
                    if (str != null && str.length() != 0) {
                        Log.d("check_updateHistory", str);
                    }
                    Boolean success = Boolean.FALSE;
                    if (str != null) {
                        success = k_2.o0(str, "Success!", false);
                    }
                    ij1.h(success);
                    if (success) {
                        return;
                    }
                    // On failure, the attempt is appended to the stored history list rather than
                    // dropped.
                    HistoryPracticeSync historyPracticeSync = new HistoryPracticeSync(practiceResultFragment.kind, (String) ((x_2) this.secondary).N);
                    Type type = new HistoryPracticeSyncListType().getType();
                    ArrayList history;
                    // If no history is stored, a new list is started. Stored text that fails to
                    // parse also starts a new list, discarding the old content. For example,
                    // stored [a, b] becomes [a, b, new], and unparseable text becomes [new].
                    if (practiceResultFragment.getPrefs().getListHistoryPracticeSync().length() > 0) {
                        try {
                            Object parsed = new Gson().fromJson(((PracticeResultFragment) this.primary).getPrefs().getListHistoryPracticeSync(), type);
                            ij1.h(parsed);
                            history = (ArrayList) parsed;
                        } catch (JsonSyntaxException unused) {
                            history = new ArrayList<>();
                        }
                    } else {
                        history = new ArrayList<>();
                    }
                    history.add(historyPracticeSync);
                    AppPreferences prefs = practiceResultFragment.getPrefs();
                    String historyJson = new Gson().toJson(history);
                    ij1.k("toJson(...)", historyJson);
                    prefs.setListHistoryPracticeSync(historyJson);
                    return;
                }
                return;
            }
            case 4: {
                PracticeResultFragment practiceResultFragment = (PracticeResultFragment) this.secondary;
                // Unlike variant 3, this runs without the I() check, and the flag is set before
                // the reply is looked at.
                practiceResultFragment.getAnsweredFlags()[1] = Boolean.TRUE;
                practiceResultFragment.showSyncedViews();
                Boolean success = null;
                if (str != null) {
                    success = k_2.o0(str, "Success!", false);
                }
                ij1.h(success);
                if (success) {
                    return;
                }
                // The whole list in primary is serialised into a single V2 history entry.
                String answersJson = new Gson().toJson((ArrayList) this.primary);
                ij1.k("toJson(...)", answersJson);
                HistoryPracticeSyncV2 historyPracticeSyncV2 = new HistoryPracticeSyncV2(answersJson);
                Type type = new HistoryPracticeSyncV2ListType().getType();
                // The entry is appended to the stored V2 history; with none stored, a new list is
                // started. If the stored text fails to parse, it is replaced by a list holding just
                // this entry.
                ArrayList history = new ArrayList<>();
                if (practiceResultFragment.getPrefs().getListHistoryPracticeSyncV2().length() > 0) {
                    try {
                        Object parsed = new Gson().fromJson(((PracticeResultFragment) this.secondary).getPrefs().getListHistoryPracticeSyncV2(), type);
                        ij1.h(parsed);
                        history = (ArrayList) parsed;
                    } catch (JsonSyntaxException unused) {
                        history = new ArrayList<>();
                    }
                }
                history.add(historyPracticeSyncV2);
                AppPreferences prefs = practiceResultFragment.getPrefs();
                String historyJson = new Gson().toJson(history);
                ij1.k("toJson(...)", historyJson);
                prefs.setListHistoryPracticeSyncV2(historyJson);
                return;
            }
            case 5: {
                // On success, the data is saved and the first notebook's creation time goes to
                // saveHandler. Any other reply, null included, shows an error toast when I() is
                // true.
                if (str != null && k_2.o0(str, "Success!", false)) {
                    VocabReviewFragment vocabReviewFragment = (VocabReviewFragment) this.primary;
                    int initialMode = VocabReviewFragment.INITIAL_MODE;
                    AppPreferences prefs = vocabReviewFragment.getPrefs();
                    String stringData = (String) this.secondary;
                    ij1.k("$stringData", stringData);
                    prefs.setSynchronized(stringData);
                    if (!vocabReviewFragment.notebooks.isEmpty()) {
                        NotebookBinding notebookBinding = vocabReviewFragment.binding;
                        if (notebookBinding != null) {
                            RecyclerView recyclerView = (RecyclerView) notebookBinding.rvNotebook;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                            }
                        }
                        LongCallback longCallback = vocabReviewFragment.saveHandler;
                        if (longCallback != null) {
                            longCallback.onLong(((Notebook) vocabReviewFragment.notebooks.get(0)).getTimeCreate());
                            return;
                        }
                        return;
                    }
                    return;
                }
                Fragment fragment = (VocabReviewFragment) this.primary;
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), 1).show();
                    return;
                }
                return;
            }
/* app kind of another code version: nothing creates it; not built:
            case 6: {
                LanroDexRouteFragment lanroDexRouteFragment = (LanroDexRouteFragment) this.primary;
                // When I() is false, nothing runs at all, including the done flag.
                if (lanroDexRouteFragment.isAdded()) {
                    Boolean success = null;
                    if (str != null) {
                        success = k_2.o0(str, "Success!", false);
                    }
                    ij1.h(success);
                    // On failure, the attempt is appended to the stored history by the same rules
                    // as variant 3: empty or unparseable storage starts a new list.
                    if (!success) {
                        HistoryPracticeSync historyPracticeSync = new HistoryPracticeSync(lanroDexRouteFragment.kindPractice, (String) ((x_2) this.secondary).N);
                        ArrayList history = new ArrayList<>();
                        if (lanroDexRouteFragment.getPrefs().getListHistoryPracticeSync().length() > 0) {
                            Type type = new PracticeScrollView().b;
                            try {
                                Object parsed = new Gson().fromJson(((LanroDexRouteFragment) this.primary).getPrefs().getListHistoryPracticeSync(), type);
                                ij1.h(parsed);
                                history = (ArrayList) parsed;
                            } catch (JsonSyntaxException unused) {
                                history = new ArrayList<>();
                            }
                        }
                        history.add(historyPracticeSync);
                        AppPreferences prefs = lanroDexRouteFragment.getPrefs();
                        String historyJson = new Gson().toJson(history);
                        ij1.k("toJson(...)", historyJson);
                        prefs.setListHistoryPracticeSync(historyJson);
                    } else {
                        StringFormatter.log("string_history_Evaluate = ", str, "number_question");
                    }
                    // Unlike variant 3, the done flag is set after the history write, and it is
                    // set on success and failure alike.
                    lanroDexRouteFragment.syncFlags[0] = Boolean.TRUE;
                    LanroDexRouteFragment.checkSyncDone(lanroDexRouteFragment);
                    Context context = lanroDexRouteFragment.requireContext();
                    lanroDexRouteFragment.getUtils().getClass();
                    // This key is built the same way as in variant 8, which saves the evaluation
                    // reply, so this lookup finds what variant 8 cached for the same route key and
                    // sub-key.
                    TypeRouteDBItem routeItem = routeCache.find(context, TextFormatter.concat("dataRouteDetail_", lanroDexRouteFragment.getPrefs().getLevelRoute(), "_", lanroDexRouteFragment.getPrefs().getUserIdString()));
                    // The cached result is shown only when isAllSet() is true and a cached entry
                    // with non-empty data exists.
                    if (lanroDexRouteFragment.isAllSet() && routeItem != null) {
                        String dataJson = routeItem.dataJson;
                        if (dataJson != null && dataJson.length() != 0) {
                            LanroDexRouteFragment.showResult(lanroDexRouteFragment, dataJson);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                LanroDexRouteFragment lanroDexRouteFragment = (LanroDexRouteFragment) this.secondary;
                // This mirrors variant 4 for LanroDexRouteFragment: the flag is set first,
                // there is no I() check, and the V2 entry is kept only when V2 history already
                // exists.
                lanroDexRouteFragment.syncFlags[0] = Boolean.TRUE;
                LanroDexRouteFragment.checkSyncDone(lanroDexRouteFragment);
                Boolean success = null;
                if (str != null) {
                    success = k_2.o0(str, "Success!", false);
                }
                ij1.h(success);
                if (success) {
                    return;
                }
                String answersJson = new Gson().toJson((ArrayList) this.primary);
                ij1.k("toJson(...)", answersJson);
                HistoryPracticeSyncV2 historyPracticeSyncV2 = new HistoryPracticeSyncV2(answersJson);
                Type type = new LanroDexSyncListType().b;
                if (lanroDexRouteFragment.getPrefs().getListHistoryPracticeSyncV2().length() > 0) {
                    ArrayList history;
                    try {
                        Object parsed = new Gson().fromJson(((LanroDexRouteFragment) this.secondary).getPrefs().getListHistoryPracticeSyncV2(), type);
                        ij1.h(parsed);
                        history = (ArrayList) parsed;
                    } catch (JsonSyntaxException unused) {
                        history = new ArrayList<>();
                    }
                    history.add(historyPracticeSyncV2);
                    AppPreferences prefs = lanroDexRouteFragment.getPrefs();
                    String historyJson = new Gson().toJson(history);
                    ij1.k("toJson(...)", historyJson);
                    prefs.setListHistoryPracticeSyncV2(historyJson);
                }
                return;
            }
            case 8: {
                LanroDexRouteFragment lanroDexRouteFragment = (LanroDexRouteFragment) this.primary;
                if (lanroDexRouteFragment.isAdded()) {
                    StringFormatter.log("check_result1 = ", new Gson().toJson((ResultPracticeEvaluateRouteObject) this.secondary), "result_evaluate");
                    // pendingFlag is cleared before the reply is checked, so it is released on an
                    // empty reply too.
                    lanroDexRouteFragment.pendingFlag = false;
                    // On a null or empty reply, only the action buttons are updated; syncFlags[1]
                    // stays unset and checkSyncDone is not called.
                    if (str == null || str.length() == 0) {
                        lanroDexRouteFragment.updateActionButtons(false, true, false);
                        return;
                    }
                    lanroDexRouteFragment.syncFlags[1] = Boolean.TRUE;
                    LanroDexRouteFragment.checkSyncDone(lanroDexRouteFragment);
                    Context context = lanroDexRouteFragment.requireContext();
                    lanroDexRouteFragment.getUtils().getClass();
                    String routeKey = TextFormatter.concat("dataRouteDetail_", lanroDexRouteFragment.getPrefs().getLevelRoute(), "_", lanroDexRouteFragment.getPrefs().getUserIdString());
                    // The reply is cached under the route key before it is shown, which lets
                    // variants 6 and 9 read it back later.
                    routeCache.save(context, new TypeRouteDBItem(routeKey, str));
                    if (lanroDexRouteFragment.isAllSet()) {
                        LanroDexRouteFragment.showResult(lanroDexRouteFragment, str);
                        return;
                    }
                    return;
                }
                return;
            }
*/
            case 9: {
                PracticeResultRouteFragment practiceResultRouteFragment = (PracticeResultRouteFragment) this.primary;
                if (practiceResultRouteFragment.isAdded()) {
                    StringFormatter.log("string_history_Practice = ", str, "number_question");
                    Boolean success = null;
                    if (str != null) {
                        success = k_2.o0(str, "Success!", false);
                    }
                    ij1.h(success);
                    if (!success) {
                        HistoryPracticeSync historyPracticeSync = new HistoryPracticeSync(practiceResultRouteFragment.getKindPractice(), (String) ((x_2) this.secondary).N);
                        Type type = new HistoryPracticeSyncListType().getType();
                        ArrayList history;
                        if (practiceResultRouteFragment.getPrefs().getListHistoryPracticeSync().length() > 0) {
                            try {
                                Object parsed = new Gson().fromJson(((PracticeResultRouteFragment) this.primary).getPrefs().getListHistoryPracticeSync(), type);
                                ij1.h(parsed);
                                history = (ArrayList) parsed;
                            } catch (JsonSyntaxException unused) {
                                history = new ArrayList<>();
                            }
                        } else {
                            history = new ArrayList<>();
                        }
                        history.add(historyPracticeSync);
                        AppPreferences prefs = practiceResultRouteFragment.getPrefs();
                        String historyJson = new Gson().toJson(history);
                        ij1.k("toJson(...)", historyJson);
                        prefs.setListHistoryPracticeSync(historyJson);
                    }
                    // completedFlags[1] is set after the history write, whether the reply
                    // succeeded or not.
                    practiceResultRouteFragment.getCompletedFlags()[1] = Boolean.TRUE;
                    practiceResultRouteFragment.checkCompleted();
                    // The cached result is shown only when completeRoute, isAllCompleted() and I()
                    // all hold and the cached data is non-empty.
                    if (practiceResultRouteFragment.completeRoute && practiceResultRouteFragment.isAllCompleted() && practiceResultRouteFragment.isAdded()) {
                        Context context = practiceResultRouteFragment.requireContext();
                        practiceResultRouteFragment.getUtils().getClass();
                        TypeRouteDBItem routeItem = routeCache.find(context, TextFormatter.concat("dataRouteDetail_", practiceResultRouteFragment.getPrefs().getLevelRoute(), "_", practiceResultRouteFragment.getPrefs().getUserIdString()));
                        if (routeItem != null) {
                            String dataJson = routeItem.dataJson;
                            if (dataJson != null && dataJson.length() != 0) {
                                PracticeResultRouteFragment.handleRouteResponse(practiceResultRouteFragment, dataJson);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                PracticeResultRouteFragment practiceResultRouteFragment = (PracticeResultRouteFragment) this.secondary;
                // This mirrors variant 4 but marks completedFlags[1]: the flag is set first, there
                // is no I() check, and the V2 entry is kept even when no V2 history exists yet.
                practiceResultRouteFragment.getCompletedFlags()[1] = Boolean.TRUE;
                practiceResultRouteFragment.checkCompleted();
                Boolean success = null;
                if (str != null) {
                    success = k_2.o0(str, "Success!", false);
                }
                ij1.h(success);
                if (success) {
                    return;
                }
                String answersJson = new Gson().toJson((ArrayList) this.primary);
                ij1.k("toJson(...)", answersJson);
                HistoryPracticeSyncV2 historyPracticeSyncV2 = new HistoryPracticeSyncV2(answersJson);
                Type type = new HistoryPracticeSyncV2ListType().getType();
                ArrayList history = new ArrayList<>();
                if (practiceResultRouteFragment.getPrefs().getListHistoryPracticeSyncV2().length() > 0) {
                    try {
                        Object parsed = new Gson().fromJson(((PracticeResultRouteFragment) this.secondary).getPrefs().getListHistoryPracticeSyncV2(), type);
                        ij1.h(parsed);
                        history = (ArrayList) parsed;
                    } catch (JsonSyntaxException unused) {
                        history = new ArrayList<>();
                    }
                }
                history.add(historyPracticeSyncV2);
                AppPreferences prefs = practiceResultRouteFragment.getPrefs();
                String historyJson = new Gson().toJson(history);
                ij1.k("toJson(...)", historyJson);
                prefs.setListHistoryPracticeSyncV2(historyJson);
                return;
            }
            default: {
                // The default also catches any variant above 10 or below 0. Primary must then be a
                // SplashFragment, and secondary a String whenever the reply succeeds.
                if (str != null && k_2.o0(str, "Success!", false)) {
                    BaseFragment baseFragment = (SplashFragment) this.primary;
                    int defaultIndex = SplashFragment.DEFAULT_INDEX;
                    SharedPreferences.Editor editor = baseFragment.getPrefs().preferences.edit();
                    AppPreferences.companion.getClass();
                    // mySyncToeic is set to false only after a successful reply, before the data
                    // is saved.
                    editor.putBoolean("mySyncToeic", false).apply();
                    AppPreferences prefs = baseFragment.getPrefs();
                    String stringData = (String) this.secondary;
                    ij1.k("$stringData", stringData);
                    prefs.setSynchronized(stringData);
                }
                SplashFragment splashFragment = (SplashFragment) this.primary;
                // checkStates[5] is set on every reply, so a failed sync does not hold back the
                // splash screen, and navigateNext runs once isAllChecked() is true.
                splashFragment.checkStates[5] = Boolean.TRUE;
                if (splashFragment.isAllChecked()) {
                    splashFragment.navigateNext();
                    return;
                }
                return;
            }
        }
    }
}
