/*
 * Handles the server reply for one pending exam result during the splash sync, then continues with
 * the next item. When the message contains "Success" and the reply carries a user with a result,
 * the exam history stored under storageKey is parsed. The entry with the same result time is
 * flagged synced, or the returned user is appended as synced, and the list is saved again.
 * syncPendingData is then called with index + 1 regardless of the reply, but only while the
 * fragment is still added.
 */
package app.splash;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class SyncTestCallback implements ValueCallback2 {
    public final SplashFragment fragment;
    /**
     * These values are handed back unchanged to syncPendingData. Only index moves forward, by one
     * per reply.
     */
    public final String storageKey;
    public final int position;
    public final ArrayList pending;
    public final int index;
    public final String source;

    public SyncTestCallback(SplashFragment fragment, String storageKey, int position, ArrayList pending, int index, String source) {
        this.fragment = fragment;
        this.storageKey = storageKey;
        this.position = position;
        this.pending = pending;
        this.index = index;
        this.source = source;
    }

    @Override
    public void onValue(Object obj) {
        JsonResultPostSyncTest jsonResultPostSyncTest = (JsonResultPostSyncTest) obj;
        // Stays true only if the loop finds a stored entry with the same time; reaching the end of
        // the list sets it to false.
        boolean z = true;
        if (this.fragment.isAdded()) {
            if (jsonResultPostSyncTest != null) {
                String msg = jsonResultPostSyncTest.getMsg();
                // The match is case-sensitive, for example "Success: saved" passes and "SUCCESS"
                // fails. A missing user or result leaves the history untouched.
                if (msg != null && kotlin.text.StringsKt.contains(msg, "Success", false) && !(jsonResultPostSyncTest.getUser() == null || jsonResultPostSyncTest.getUser().getResult() == null)) {
                    Type userListType = new SyncTestUserListTypeToken().getType();
                    ArrayList<JsonResultPostSyncTest.User> arrayList = new ArrayList<>();
                    // An empty history skips parsing. Unparseable JSON is replaced by an empty
                    // list, so only the new entry survives.
                    if (this.fragment.getPrefs().getHisExamV2(this.storageKey).length() != 0) {
                        try {
                            arrayList = new Gson().fromJson(this.fragment.getPrefs().getHisExamV2(this.storageKey), userListType);
                        } catch (JsonSyntaxException e) {
                            arrayList = new ArrayList<>();
                        }
                    }
                    Iterable<JsonResultPostSyncTest.User> iterable = arrayList;
                    Iterator<JsonResultPostSyncTest.User> it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            z = false;
                            break;
                        }
                        JsonResultPostSyncTest.User user = it.next();
                        if (user.getResult() == null) {
                            continue;
                        } else {
                            ExamHistoryResultObject result = user.getResult();
                            // Matching uses result time only. The first entry with equal time is
                            // flagged synced and the loop stops.
                            if (result.getTime() == jsonResultPostSyncTest.getUser().getResult().getTime()) {
                                user.setSynced(true);
                                break;
                            }
                        }
                    }
                    // When no entry matched, the server's user is stored already flagged synced,
                    // so it is not treated as pending again.
                    if (!z) {
                        jsonResultPostSyncTest.getUser().setSynced(true);
                        arrayList.add(jsonResultPostSyncTest.getUser());
                    }
                    AppPreferences prefs = this.fragment.getPrefs();
                    String i2 = new Gson().toJson(arrayList);
                    prefs.setHisExamV2(i2, this.storageKey);
                }
            }
            // Called for every reply, so the sync advances past items that fail or return nothing.
            this.fragment.syncPendingData(this.storageKey, this.position, this.pending, this.index + 1, this.source);
        }
    }
}
