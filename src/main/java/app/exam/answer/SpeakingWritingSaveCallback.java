/*
 * Handles the reply to posting a speaking and writing result and stores the outcome per user. If
 * k_2.o0 accepts the reply message against Success and a user record is present, that record is
 * marked synced and placed first in the stored exam history. Otherwise the pending
 * DataSyncPractice is added to the end of the queue for later sync. Each list is decoded from its
 * preference string with Gson, reset to empty when blank or malformed, and encoded back. As long
 * as the fragment is added, onHistory_exam is posted to its view model at the end.
 */
package app.exam.answer;

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.exam.answer.SpeakingWritingTestResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import app.viewmodel.AppEventViewModel;
import ck.k_2;

public final class SpeakingWritingSaveCallback implements ValueCallback2 {
    public final DataSyncPractice practice;
    public final SpeakingWritingTestResultFragment fragment;

    public SpeakingWritingSaveCallback(SpeakingWritingTestResultFragment fragment,
            DataSyncPractice practice) {
        this.fragment = fragment;
        this.practice = practice;
    }

    @Override
    public final void onValue(Object result) {
        // A result of another type throws ClassCastException at this cast. A null result continues
        // and is caught by the check below.
        JsonResultPostSyncTest obj = (JsonResultPostSyncTest) result;
        SpeakingWritingTestResultFragment fragment = this.fragment;

        // A reply that arrives after the fragment has been removed is dropped without storing
        // anything or posting the event.
        if (fragment.isAdded()) {

            // Every preference read and write below uses this user id, so each user has separate
            // lists.
            String userId = fragment.getPrefs().getUserIdString();
            ArrayList arrayList;

            // A null reply or a null message leaves both lists untouched, but the event below is
            // still posted.
            if (obj != null && obj.getMsg() != null) {
                if (k_2.o0(obj.getMsg(), "Success", false) && obj.getUser() != null) {
                    // SyncUserListToken5 gives the list Type that Gson needs to rebuild the stored
                    // history.
                    Type type = (new SyncUserListToken5().getType());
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
                    // Inserting at index 0 keeps the newest synced result first. For example,
                    // stored [A, B] turns into [user, A, B].
                    arrayList.add(0, obj.getUser());
                    AppPreferences prefs = fragment.getPrefs();
                    String json = new Gson().toJson(arrayList);
                    ij1.k("toJson(...)", json);
                    prefs.setHisExamV2(json, userId);
                } else {

                    Type type = (new SyncPracticeListToken3().getType());
                    // The queue stays empty unless stored text exists. An empty string and a parse
                    // failure therefore both produce a queue of just this practice.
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
                    // New practices join at the end, keeping their order of submission. For
                    // example, [P1] becomes [P1, P2].
                    arrayList.add(this.practice);
                    AppPreferences prefs = fragment.getPrefs();
                    String json = new Gson().toJson(arrayList);
                    ij1.k("toJson(...)", json);
                    prefs.setListDataSyncPracticeLater(json, userId);
                }
            }

            // Posted whatever the branch, including when the reply or its message was null.
            fragment.getViewModel().postPending("onHistory_exam");
        }
    }
}
