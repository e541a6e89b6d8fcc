/*
 * Handles the server reply to a practice sync for the user that getUserInfo(1) returns. A reply
 * whose message contains "Success" and that carries a user is marked synced and put first in the
 * stored practice history; any other reply, null included, adds the practice to a stored list kept
 * for a later sync. Either list is read from preferences as JSON, changed and written back whole,
 * and onDoneCallback runs after both paths. Nothing happens while the fragment is detached.
 */
package app.lanrodex;

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.banner.events.DoubleTapListener;
import app.banner.events.ValueCallback2;

import app.language.AppPreferences;

import strings.StringUtils;

public final class PracticeSyncCallback implements ValueCallback2 {
    public final LanroDexRouteFragment fragment;
    public final DataSyncPractice practice;

    public PracticeSyncCallback(LanroDexRouteFragment fragment, DataSyncPractice practice) {
        this.fragment = fragment;
        this.practice = practice;
    }

    @Override
    public final void onValue(Object obj) {
        JsonResultPostSyncPractice json = (JsonResultPostSyncPractice) obj;
        LanroDexRouteFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            String userId = fragment.getPrefs().getUserInfo(1);
            Type type;
            ArrayList arrayList;
            // Failure covers a null reply, a null message, a message without "Success", or a
            // missing user.
            if ((json != null ? json.getMsg() : null) == null || !StringUtils.contains(json.getMsg(), "Success", false) || json.getUser() == null) {
                type = new TypeTokenList().b;
                arrayList = new ArrayList();
                String str = fragment.getPrefs().getListDataSyncPracticeLater(userId);
                // An empty stored string skips parsing, and malformed JSON is replaced by an empty
                // list, so earlier entries are dropped in that case.
                if (str.length() > 0) {
                    try {
                        Object c = new Gson().fromJson(str, type);
                        ij1.h(c);
                        arrayList = (ArrayList) c;
                    } catch (JsonSyntaxException unused) {
                        arrayList = new ArrayList();
                    }
                }
                // The practice goes at the end, so two pending entries become three with this one
                // last.
                arrayList.add(this.practice);
                AppPreferences prefs = fragment.getPrefs();
                String i = new Gson().toJson(arrayList);
                ij1.k("toJson(...)", i);
                prefs.setListDataSyncPracticeLater(i, userId);
            } else {
                Type type2 = new SyncedUserListType().getType();
                // An empty history string starts a new list; malformed JSON is likewise replaced
                // by an empty list.
                if (fragment.getPrefs().getHisPracticeV2(userId).length() == 0) {
                    arrayList = new ArrayList();
                } else {
                    try {
                        Object c2 = new Gson().fromJson(fragment.getPrefs().getHisPracticeV2(userId), type2);
                        ij1.h(c2);
                        arrayList = (ArrayList) c2;
                    } catch (JsonSyntaxException unused2) {
                        arrayList = new ArrayList();
                    }
                }
                json.getUser().setSynced(true);
                // Index 0 keeps the newest synced result first: a history of 4 becomes 5 with this
                // user at the front.
                arrayList.add(0, json.getUser());
                AppPreferences prefs2 = fragment.getPrefs();
                String i2 = new Gson().toJson(arrayList);
                ij1.k("toJson(...)", i2);
                prefs2.setHisPracticeV2(i2, userId);
            }
            DoubleTapListener doubleTapListener = fragment.onDoneCallback;
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
        }
    }
}
