/*
 * Handles the reply to posting a mini exam result and keeps the outcome in per-user preferences.
 * When k_2.o0 accepts the message against Success and a user record is present, the record is
 * flagged synced and inserted first in the stored exam history. Any other non-null message instead
 * appends the pending DataSyncPractice to the queue for later sync. Both lists are parsed from
 * preference strings with Gson, fall back to an empty list on blank or malformed text, and are
 * saved back as JSON. While the fragment is added, onHistory_exam is then posted to its view
 * model.
 */
package app.exam.answer;

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import ck.k_2;

public final class MiniExamResultSaveCallback implements ValueCallback2 {
    public final MiniExamResultFragment fragment;
    public final DataSyncPractice practice;

    public MiniExamResultSaveCallback(MiniExamResultFragment fragment, DataSyncPractice practice) {
        this.fragment = fragment;
        this.practice = practice;
    }

    @Override
    public final void onValue(Object result) {
        // The cast throws ClassCastException for a result of another type. A null result gets
        // through and is screened below.
        JsonResultPostSyncTest obj = (JsonResultPostSyncTest) result;
        MiniExamResultFragment fragment = this.fragment;

        // Once the fragment is detached, the reply is ignored: no preference is touched and no
        // event is posted.
        if (fragment.isAdded()) {

            String userId = fragment.getPrefs().getUserIdString();
            ArrayList arrayList;
            // With no reply or no message, neither list changes, yet onHistory_exam is still
            // posted below.
            if (obj != null && obj.getMsg() != null) {
                if (k_2.o0(obj.getMsg(), "Success", false) && obj.getUser() != null) {
                    // SyncUserListToken3 provides the list Type that Gson uses to read the stored
                    // history back.
                    Type type = (new SyncUserListToken3().getType());
                    if (fragment.getPrefs().getHisExamV2(userId).length() == 0) {
                        arrayList = new ArrayList();
                    } else {
                        try {
                            Object obj_c = (new Gson()).fromJson(fragment.getPrefs()
                                    .getHisExamV2(userId), type);
                            ij1.h(obj_c);
                            arrayList = (ArrayList) obj_c;
                        } catch (JsonSyntaxException e) {
                            arrayList = new ArrayList();
                        }
                    }
                    obj.getUser().setSynced(true);
                    // The synced record goes to index 0, so the newest result leads. For example,
                    // stored [A, B] becomes [user, A, B].
                    arrayList.add(0, obj.getUser());
                    AppPreferences prefs = fragment.getPrefs();
                    String json = new Gson().toJson(arrayList);
                    ij1.k("toJson(...)", json);
                    prefs.setHisExamV2(json, userId);
                } else {

                    Type type = (new SyncPracticeListToken2().getType());
                    // The queue defaults to empty and is parsed only when stored text is
                    // non-empty. Blank or broken text both yield a queue holding just this
                    // practice.
                    arrayList = new ArrayList();
                    if (fragment.getPrefs().getListDataSyncPracticeLater(userId).length() > 0) {
                        try {
                            Object obj_c = (new Gson()).fromJson(fragment.getPrefs()
                                    .getListDataSyncPracticeLater(userId), type);
                            ij1.h(obj_c);
                            arrayList = (ArrayList) obj_c;
                        } catch (JsonSyntaxException e) {
                            arrayList = new ArrayList();
                        }
                    }
                    // Adding at the end preserves submission order. For example, [P1] becomes [P1,
                    // P2].
                    arrayList.add(this.practice);
                    AppPreferences prefs = fragment.getPrefs();
                    String json = new Gson().toJson(arrayList);
                    ij1.k("toJson(...)", json);
                    prefs.setListDataSyncPracticeLater(json, userId);
                }
            }

            // Runs after either branch and after a null reply alike, as long as the fragment is
            // added.
            fragment.getViewModel().postPending("onHistory_exam");
        }
    }
}
