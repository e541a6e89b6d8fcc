/*
 * Handles the server reply to a practice sync for a result fragment. The reply is checked only
 * while the fragment is still added. If the reply's message passes the ck.k_2.o0 check against
 * "Success" and it carries a user entry, that entry is marked synced and put at the front of the
 * stored practice history. Otherwise the DataSyncPractice given at construction is appended to the
 * list of syncs to retry later. Both lists are stored in AppPreferences as Gson JSON, keyed by the
 * user id. In both cases an "onHistory_practice" event is then posted to the view model.
 */
package app.practice3;

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import app.viewmodel.AppEventViewModel;

public final class SyncHistoryCallback implements ValueCallback2 {
    public final PracticeResultRouteFragment N;
    public final DataSyncPractice O;

    public SyncHistoryCallback(PracticeResultRouteFragment practiceResultRouteFragment, DataSyncPractice dataSyncPractice) {
        this.N = practiceResultRouteFragment;
        this.O = dataSyncPractice;
    }

    @Override // app.banner.events.ValueCallback2
    public final void onValue(Object obj) {
        JsonResultPostSyncPractice jsonResultPostSyncPractice = (JsonResultPostSyncPractice) obj;
        PracticeResultRouteFragment practiceResultRouteFragment = this.N;
        // A detached fragment ignores the reply entirely: nothing is stored and no event is
        // posted.
        if (practiceResultRouteFragment.isAdded()) {
            // The same user id keys both the read and the write, so the list is rewritten in
            // place.
            String idUser = practiceResultRouteFragment.getPrefs().getUserIdString();
            // A null reply gives a null message and falls to the pending branch.
            String msg = jsonResultPostSyncPractice != null ? jsonResultPostSyncPractice.getMsg() : null;
            if (msg != null && ck.k_2.o0(jsonResultPostSyncPractice.getMsg(), "Success", false)
                    && jsonResultPostSyncPractice.getUser() != null) {
                // Synced: prepend the returned entry to the stored history
                Type type = new SyncUserResultListType().getType();
                ArrayList arrayList;
                // An empty stored history starts a new list instead of being parsed.
                if (practiceResultRouteFragment.getPrefs().getHisPracticeV2(idUser).length() == 0) {
                    arrayList = new ArrayList();
                } else {
                    // If the stored JSON is malformed, the history restarts with only the new
                    // entry and the old text is overwritten.
                    try {
                        Object history = new Gson().fromJson(practiceResultRouteFragment.getPrefs().getHisPracticeV2(idUser), type);
                        ij1.h(history);
                        arrayList = (ArrayList) history;
                    } catch (JsonSyntaxException unused) {
                        arrayList = new ArrayList();
                    }
                }
                // The returned entry is marked synced before it is stored.
                jsonResultPostSyncPractice.getUser().setSynced(true);
                // Index 0 keeps the newest entry first: a history of [A, B] becomes [new, A, B].
                arrayList.add(0, jsonResultPostSyncPractice.getUser());
                AppPreferences prefs = practiceResultRouteFragment.getPrefs();
                String json = new Gson().toJson(arrayList);
                prefs.setHisPracticeV2(json, idUser);
            } else {
                // Not synced: keep the data to sync later
                Type type = new SyncDataListType().getType();
                ArrayList arrayList = new ArrayList();
                String listDataSyncPracticeLater = practiceResultRouteFragment.getPrefs().getListDataSyncPracticeLater(idUser);
                // An empty pending string is not parsed and leaves the new list empty.
                if (listDataSyncPracticeLater.length() > 0) {
                    // On a parse failure, earlier pending entries are lost and only this data is
                    // saved.
                    try {
                        Object pending = new Gson().fromJson(listDataSyncPracticeLater, type);
                        ij1.h(pending);
                        arrayList = (ArrayList) pending;
                    } catch (JsonSyntaxException unused2) {
                        arrayList = new ArrayList();
                    }
                }
                // Appending at the end keeps the oldest pending item first.
                arrayList.add(this.O);
                AppPreferences prefs2 = practiceResultRouteFragment.getPrefs();
                String json = new Gson().toJson(arrayList);
                prefs2.setListDataSyncPracticeLater(json, idUser);
            }
            ((AppEventViewModel) practiceResultRouteFragment.getViewModel()).postPending("onHistory_practice");
        }
    }
}
