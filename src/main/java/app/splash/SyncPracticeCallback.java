/*
 * Handles the server reply for one pending practice result during the splash sync, then moves on
 * to the next item. On a successful reply, the practice history stored under storageKey is loaded.
 * The entry with the same result time is marked synced, or the returned user is appended as
 * synced, and the list is saved back. Whatever the reply, syncPendingData is called with index +
 * 1, but only while the fragment is added, so the chain stops once the fragment is detached.
 */
package app.splash;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class SyncPracticeCallback implements ValueCallback2 {
    public final SplashFragment fragment;
    /**
     * storageKey, position, pending and source pass unchanged to the next syncPendingData call;
     * only index advances.
     */
    public final String storageKey;
    public final int position;
    public final ArrayList pending;
    public final int index;
    public final String source;

    public SyncPracticeCallback(SplashFragment fragment, String storageKey, int position, ArrayList pending, int index, String source) {
        this.fragment = fragment;
        this.storageKey = storageKey;
        this.position = position;
        this.pending = pending;
        this.index = index;
        this.source = source;
    }

    @Override
    public void onValue(Object obj) {
        JsonResultPostSyncPractice jsonResultPostSyncPractice = (JsonResultPostSyncPractice) obj;
        // z ends true only when a stored entry matches; the loop sets it to false when the list
        // runs out.
        boolean z = true;
        if (this.fragment.isAdded()) {
            if (jsonResultPostSyncPractice != null) {
                String msg = jsonResultPostSyncPractice.getMsg();
                // The check is case-sensitive and matches anywhere in the message. "Success"
                // passes, while "success" fails. A reply without a user or result is treated like
                // a failure and changes no history.
                if (msg != null && kotlin.text.StringsKt.contains(msg, "Success", false) && jsonResultPostSyncPractice.getUser() != null && jsonResultPostSyncPractice.getUser().getResult() != null) {
                    Type userListType = new SyncPracticeUserListTypeTokenC().getType();
                    ArrayList<JsonResultPostSyncPractice.User> arrayList = new ArrayList<>();
                    // An empty stored string skips parsing. Malformed JSON falls back to an empty
                    // list, so a corrupt history is replaced by just the new entry.
                    if (this.fragment.getPrefs().getHisPracticeV2(this.storageKey).length() > 0) {
                        try {
                            arrayList = new Gson().fromJson(this.fragment.getPrefs().getHisPracticeV2(this.storageKey), userListType);
                        } catch (JsonSyntaxException e) {
                            arrayList = new ArrayList<>();
                        }
                    }
                    Iterable<JsonResultPostSyncPractice.User> iterable = arrayList;
                    Iterator<JsonResultPostSyncPractice.User> it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            z = false;
                            break;
                        }
                        JsonResultPostSyncPractice.User user = it.next();
                        if (user.getResult() == null) {
                            continue;
                        } else {
                            PracticeHistoryResultObject result = user.getResult();
                            // Entries match on result time alone. Only the first match is marked
                            // synced; any later entries with the same time are left as they were.
                            if (result.getTime() == jsonResultPostSyncPractice.getUser().getResult().getTime()) {
                                user.setSynced(true);
                                break;
                            }
                        }
                    }
                    // No entry matched, so the returned user is added already marked synced, and
                    // the result is not sent again.
                    if (!z) {
                        jsonResultPostSyncPractice.getUser().setSynced(true);
                        arrayList.add(jsonResultPostSyncPractice.getUser());
                    }
                    AppPreferences prefs = this.fragment.getPrefs();
                    String i = new Gson().toJson(arrayList);
                    prefs.setHisPracticeV2(i, this.storageKey);
                }
            }
            // Runs for null, failed and successful replies alike, so one failed item does not halt
            // the rest of the queue.
            this.fragment.syncPendingData(this.storageKey, this.position, this.pending, this.index + 1, this.source);
        }
    }
}
