/*
 * Handles the server reply to a practice sync posted from the result screen. On failure the
 * practice is appended to a per-user pending list kept in preferences. On success the returned
 * user entry is marked synced and put at the front of the per-user history list. Both lists are
 * stored as Gson JSON strings keyed by the user id, and each branch reads, changes and rewrites
 * the whole string. Nothing happens when the fragment is no longer added. Otherwise
 * "onHistory_practice" is posted after either branch.
 */
package app.practice.result;

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.fragment.part.answer.PracticeResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.language.AppPreferences;

import strings.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.ValueCallback2;

public final class HistorySyncCallback implements ValueCallback2 {
    public final PracticeResultFragment fragment;
    /**
     * The entry that is queued for a later send when the sync reply is not a success.
     */
    public final DataSyncPractice practice;

    public HistorySyncCallback(PracticeResultFragment fragment, DataSyncPractice practice) {
        this.fragment = fragment;
        this.practice = practice;
    }

    @Override
    public final void onValue(Object obj) {
        // A null reply is allowed here and counts as a failure in the check below.
        JsonResultPostSyncPractice jsonResultPostSyncPractice = (JsonResultPostSyncPractice) obj;
        PracticeResultFragment practiceResultFragment = this.fragment;
        // A detached fragment gets no preference change and no history event.
        if (practiceResultFragment.isAdded()) {
            String userIdString = practiceResultFragment.getPrefs().getUserIdString();
            // Success needs all of these: a non-null reply, a message containing "Success", and a
            // non-null user. A reply whose message is "Success" but whose user is null still goes
            // to the pending branch.
            if ((jsonResultPostSyncPractice != null ? jsonResultPostSyncPractice.getMsg() : null) == null || !StringUtils.contains(jsonResultPostSyncPractice.getMsg(), "Success", false) || jsonResultPostSyncPractice.getUser() == null) {
                // Sync failed: queue the practice so it can be sent later
                Type type = new DataSyncPracticeListType().getType();
                ArrayList emptyList = new ArrayList();
                String pendingJson = practiceResultFragment.getPrefs().getListDataSyncPracticeLater(userIdString);
                // An empty stored string means nothing is pending, so parsing is skipped.
                boolean hasPending = pendingJson.length() > 0;
                ArrayList pendingList = new ArrayList();
                if (!hasPending) {
                    pendingList = emptyList;
                } else {
                    try {
                        Object parsed = new Gson().fromJson(pendingJson, type);
                        ij1.h(parsed);
                        pendingList = (ArrayList) parsed;
                    } catch (JsonSyntaxException e) {
                        // malformed JSON: keep the empty list
                    }
                }
                // Appending keeps older pending entries first. If the stored JSON failed to parse,
                // the rewritten list holds only this practice.
                pendingList.add(practice);
                AppPreferences prefs = practiceResultFragment.getPrefs();
                String json = new Gson().toJson(pendingList);
                ij1.k("toJson(...)", json);
                // Replaces the whole pending string for this user.
                prefs.setListDataSyncPracticeLater(json, userIdString);
            } else {
                // Sync succeeded: put the synced entry at the top of the history
                Type historyType = new SyncUserListType().getType();
                ArrayList emptyHistory = new ArrayList();
                // An empty history string starts a fresh list instead of being parsed.
                boolean historyEmpty = practiceResultFragment.getPrefs().getHisPracticeV2(userIdString).length() == 0;
                ArrayList historyList = new ArrayList();
                if (historyEmpty) {
                    historyList = emptyHistory;
                } else {
                    try {
                        Object parsed = new Gson().fromJson(practiceResultFragment.getPrefs().getHisPracticeV2(userIdString), historyType);
                        ij1.h(parsed);
                        historyList = (ArrayList) parsed;
                    } catch (JsonSyntaxException e) {
                        // malformed JSON: keep the empty list
                    }
                }
                // The entry is flagged as synced before it is stored, so the saved history records
                // it as synced.
                jsonResultPostSyncPractice.getUser().setSynced(true);
                // Inserting at index 0 keeps the newest synced entry first.
                historyList.add(0, jsonResultPostSyncPractice.getUser());
                AppPreferences historyPrefs = practiceResultFragment.getPrefs();
                String historyJson = new Gson().toJson(historyList);
                ij1.k("toJson(...)", historyJson);
                historyPrefs.setHisPracticeV2(historyJson, userIdString);
            }
            // Posted on both the success and the failure path, so observers are told after either
            // preference write.
            practiceResultFragment.getPracticeViewModel().postHistoryEvent("onHistory_practice");
        }
    }
}
