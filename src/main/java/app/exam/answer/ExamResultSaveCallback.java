/*
 * Handles the server reply to posting an exam result and records it in per-user preferences. If
 * k_2.o0 accepts the reply message against Success and the reply has a user record, that record is
 * marked synced and placed at the head of the stored exam history. Otherwise the pending
 * DataSyncPractice is appended to a queue kept for syncing later. Each list is read from its
 * preference string with Gson, replaced by an empty list when blank or malformed, and written
 * back. While the fragment is added, onHistory_exam is then posted to the exam view model.
 */
package app.exam.answer;

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import ck.k_2;

public final class ExamResultSaveCallback implements ValueCallback2 {
    public final DataSyncPractice practice;
    public final ExamResultFragment fragment;

    public ExamResultSaveCallback(ExamResultFragment fragment, DataSyncPractice practice) {
        this.fragment = fragment;
        this.practice = practice;
    }

    @Override
    public final void onValue(Object result) {
        // A non-matching result throws ClassCastException here. A null result passes and is
        // handled by the check below.
        JsonResultPostSyncTest obj = (JsonResultPostSyncTest) result;
        ExamResultFragment fragment = this.fragment;

        // If the fragment is not added, the reply is dropped: nothing is stored and no event is
        // posted.
        if (fragment.isAdded()) {

            // This user id is passed to every preference read and write below, so each user has
            // separate history and queue strings.
            String userId = fragment.getPrefs().getUserIdString();
            ArrayList arrayList;

            // A null reply or a null message skips both stores. The practice is then neither added
            // to history nor queued, but the event is still posted.
            if (obj != null && obj.getMsg() != null) {
                if (k_2.o0(obj.getMsg(), "Success", false) && obj.getUser() != null) {
                    // SyncUserListToken supplies the list Type that Gson uses to rebuild the
                    // stored history.
                    Type type = (new SyncUserListToken().getType());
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
                    // Index 0 puts the newest synced result first. For example, a stored list [A,
                    // B] is saved as [user, A, B].
                    arrayList.add(0, obj.getUser());
                    AppPreferences prefs = fragment.getPrefs();
                    String json = new Gson().toJson(arrayList);
                    ij1.k("toJson(...)", json);
                    prefs.setHisExamV2(json, userId);
                } else {

                    Type type = (new SyncPracticeListToken().getType());
                    // The queue starts empty and is replaced only when stored text exists. Both an
                    // empty string and bad JSON therefore leave a queue that holds only this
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
                    // Appending keeps the queue in submission order. For example, [P1] becomes
                    // [P1, P2].
                    arrayList.add(this.practice);
                    AppPreferences prefs = fragment.getPrefs();
                    String json = new Gson().toJson(arrayList);
                    ij1.k("toJson(...)", json);
                    prefs.setListDataSyncPracticeLater(json, userId);
                }
            }

            // Posted after either branch, and also when the reply or its message was null.
            fragment.getExamViewModel().postPending("onHistory_exam");
        }
    }
}
