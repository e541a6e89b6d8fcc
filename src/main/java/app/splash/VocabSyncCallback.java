/*
 * Merges the server's vocabulary and question sync reply with the copy stored in preferences,
 * saves the result and may upload it again. Both sides are parsed with Gson, and a parse failure
 * becomes null. Premium users keep the server lists but get local ones where the server sent empty
 * lists; other users have the three lists replaced by local values. Status entries from the reply
 * overwrite per-kind counters, and status is rebuilt from the counters when missing. The stored
 * object is then uploaded, or check slot 5 is set here.
 */
package app.splash;

import android.content.SharedPreferences;
import android.util.Log;

import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.language.AppPreferences;
import app.language.AppUtils;
import app.banner.events.ImageClickListener;
import app.network.ApiClient;
import app.mirenor.SyncResponseCallback;

public final class VocabSyncCallback implements ImageClickListener {
    public final SplashFragment fragment;

    public VocabSyncCallback(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String str) {
        SyncDataVocabQues syncDataVocabQues;
        SyncDataVocabQues syncDataVocabQues2;
        SyncDataVocabQues.User user;
        SyncDataVocabQues.User user2;
        SyncDataVocabQues.User user3;
        SyncDataVocabQues.User user4;
        SyncDataVocabQues.User user5;
        SyncDataVocabQues.User user6;
        SyncDataVocabQues.User user7;
        SyncDataVocabQues.User user8;
        SyncDataVocabQues.User user9;
        SyncDataVocabQues.User user10;
        SyncDataVocabQues.User user11;
        SyncDataVocabQues.User user12;
        SyncDataVocabQues.User user13;
        SyncDataVocabQues.User user14;
        SyncDataVocabQues.User user15;
        List<String> vocabData2;
        List<String> questionData2;
        ArrayList<Notebook> notebooks2;
        SplashFragment splashFragment = this.fragment;
        // A null or empty reply skips merging and saving and goes straight to the upload step with
        // whatever is stored.
        if (str != null && str.length() != 0) {
            try {
                // A malformed reply becomes null, which turns every merge step and the final save
                // below into no-ops.
                syncDataVocabQues2 = (SyncDataVocabQues) new Gson().fromJson(str, SyncDataVocabQues.class);
            } catch (JsonSyntaxException e) {
                syncDataVocabQues2 = null;
            }
            int i = SplashFragment.DEFAULT_INDEX;
            // An empty stored string means nothing was synced yet, so the local copy is null and
            // offers no fallback values.
            if (splashFragment.getPrefs().getSynchronized().length() != 0) {
                try {
                    syncDataVocabQues = (SyncDataVocabQues) new Gson().fromJson(splashFragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
                } catch (JsonSyntaxException e2) {
                    syncDataVocabQues = null;
                }
            } else {
                syncDataVocabQues = null;
            }
            // The branches differ in which side wins: premium keeps non-empty server lists, and
            // the other branch always takes the local lists.
            if (splashFragment.getPrefs().isPremiumActive()) {
                Log.d("test hihi", "is premium");
                // Empty lists from the server are filled from the local copy
                if (syncDataVocabQues2 != null && (user = syncDataVocabQues2.getUser()) != null) {
                    List<String> vocabData3 = user.getVocabData();
                    // Only an empty server list is replaced, and a null one stays null. Example:
                    // server vocabData [] with local [a, b] becomes [a, b], while server [c] stays
                    // [c].
                    if (vocabData3 != null && vocabData3.isEmpty() && syncDataVocabQues != null && (user2 = syncDataVocabQues.getUser()) != null && (vocabData2 = user2.getVocabData()) != null && (user3 = syncDataVocabQues2.getUser()) != null) {
                        user3.setVocabData(vocabData2);
                    }
                }
                if (syncDataVocabQues2 != null && (user4 = syncDataVocabQues2.getUser()) != null) {
                    List<String> questionData3 = user4.getQuestionData();
                    if (questionData3 != null && questionData3.isEmpty() && syncDataVocabQues != null && (user5 = syncDataVocabQues.getUser()) != null && (questionData2 = user5.getQuestionData()) != null && (user6 = syncDataVocabQues2.getUser()) != null) {
                        user6.setQuestionData(questionData2);
                    }
                }
                if (syncDataVocabQues2 != null && (user7 = syncDataVocabQues2.getUser()) != null) {
                    ArrayList<Notebook> notebooks3 = user7.getNotebooks();
                    // Notebooks follow the same rule as vocabulary and questions.
                    if (notebooks3 != null && notebooks3.isEmpty() && syncDataVocabQues != null && (user8 = syncDataVocabQues.getUser()) != null && (notebooks2 = user8.getNotebooks()) != null && (user9 = syncDataVocabQues2.getUser()) != null) {
                        user9.setNotebooks(notebooks2);
                    }
                }
            } else {
                if (!(syncDataVocabQues2 == null || (user10 = syncDataVocabQues2.getUser()) == null)) {
                    // Local values replace the server's even when they are null, so a missing
                    // local copy clears that list in the reply.
                    user10.setVocabData((syncDataVocabQues == null || (user11 = syncDataVocabQues.getUser()) == null) ? null : user11.getVocabData());
                }
                if (!(syncDataVocabQues2 == null || (user12 = syncDataVocabQues2.getUser()) == null)) {
                    user12.setQuestionData((syncDataVocabQues == null || (user13 = syncDataVocabQues.getUser()) == null) ? null : user13.getQuestionData());
                }
                if (syncDataVocabQues2 != null && (user14 = syncDataVocabQues2.getUser()) != null) {
                    user14.setNotebooks((syncDataVocabQues == null || (user15 = syncDataVocabQues.getUser()) == null) ? null : user15.getNotebooks());
                }
            }
            // Each usable status entry overwrites the stored counters for its kind, so the
            // server's counts replace local ones.
            if (syncDataVocabQues2 != null && syncDataVocabQues2.getUser() != null) {
                SyncDataVocabQues.User user16 = syncDataVocabQues2.getUser();
                if ((user16 != null ? user16.getPracticeStatus() : null) != null) {
                    SyncDataVocabQues.User user18 = syncDataVocabQues2.getUser();
                    List<String> practiceStatus = user18.getPracticeStatus();
                    // Each entry has the form "name^total^correct"
                    for (String str2 : practiceStatus) {
                        // Entries that fail either test below are skipped silently.
                        if (ck.k_2.o0(str2, "^", false)) {
                            List<String> split = ck.k_2.H0(str2, new String[]{"^"}, 0, 6);
                            if (split.size() == 3) {
                                try {
                                    // The total is saved before the correct count is parsed, so
                                    // kind^10^x stores 10 as the total and keeps the old correct
                                    // count.
                                    splashFragment.getPrefs().setQuesDidTotal(Integer.parseInt(split.get(1)), split.get(0));
                                    splashFragment.getPrefs().setQuesDidTrue(Integer.parseInt(split.get(2)), split.get(0));
                                } catch (NumberFormatException unused) {
                                }
                            }
                        }
                    }
                }
            }
            AppPreferences prefs = splashFragment.getPrefs();
            // When the reply couldn't be parsed, the stored local copy is kept as it is.
            if (syncDataVocabQues2 != null) {
                String json = new Gson().toJson(syncDataVocabQues2);
                prefs.setSynchronized(json);
            }
        }
        // From here on the stored copy is used, which is the merged reply when one was saved
        // above; a parse failure or a null result falls back to an empty object.
        SyncDataVocabQues syncDataVocabQues3 = null;
        try {
            int i2 = SplashFragment.DEFAULT_INDEX;
            if (splashFragment.getPrefs().getSynchronized().length() == 0) {
                syncDataVocabQues3 = new SyncDataVocabQues();
            } else {
                syncDataVocabQues3 = (SyncDataVocabQues) new Gson().fromJson(splashFragment.getPrefs().getSynchronized(), SyncDataVocabQues.class);
                if (syncDataVocabQues3 == null) {
                    syncDataVocabQues3 = new SyncDataVocabQues();
                }
            }
        } catch (JsonSyntaxException e3) {
            syncDataVocabQues3 = new SyncDataVocabQues();
        }
        // A status list is built only when the stored user has none; a non-empty list breaks out
        // and is sent as it stands.
        fillPracticeStatus:
        {
            if (syncDataVocabQues3.getUser() != null) {
                SyncDataVocabQues.User user19 = syncDataVocabQues3.getUser();
                List<String> practiceStatus2 = user19 == null ? null : user19.getPracticeStatus();
                Collection collection = practiceStatus2;
                if (collection != null && !collection.isEmpty()) {
                    break fillPracticeStatus;
                }
            }
            if (syncDataVocabQues3.getUser() == null) {
                // The user object must exist before the rebuilt status list can be attached to it.
                syncDataVocabQues3.setUser(new SyncDataVocabQues.User());
            }
            SyncDataVocabQues.User user20 = syncDataVocabQues3.getUser();
            List<String> practiceStatus3 = user20 == null ? null : user20.getPracticeStatus();
            Collection collection2 = practiceStatus3;
            if (collection2 == null || collection2.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                // Kinds 1 to 7 are read, and a kind with an empty name is left out, so the list
                // may hold fewer than seven entries. Example: 12 done and 9 right gives name^12^9.
                for (int i4 = 1; i4 < 8; i4++) {
                    int i5 = SplashFragment.DEFAULT_INDEX;
                    splashFragment.getUtils().getClass();
                    String kindName = AppUtils.getKindName(i4);
                    if (kindName.length() > 0) {
                        arrayList.add(kindName + '^' + splashFragment.getPrefs().getQuesDidTotal(kindName) + '^' + splashFragment.getPrefs().getQuesDidTrue(kindName));
                    }
                }
                SyncDataVocabQues.User user21 = syncDataVocabQues3.getUser();
                if (user21 != null) {
                    user21.setPracticeStatus(arrayList);
                }
            }
        }
        int i6 = SplashFragment.DEFAULT_INDEX;
        AppPreferences prefs2 = splashFragment.getPrefs();
        // getClass() only makes a null preferences object throw; mySyncToeic counts as true when
        // it was never set.
        prefs2.getClass();
        SharedPreferences sharedPreferences = prefs2.preferences;
        // Upload needs sync switched on and a sign-in status other than 0.
        if (sharedPreferences.getBoolean("mySyncToeic", true) && splashFragment.getPrefs().getStatusSignIn() != 0) {
            // The full object goes as JSON to SyncResponseCallback with code 11, and only the user
            // part is sent in the request; this method does not set slot 5 on this path.
            String json2 = new Gson().toJson(syncDataVocabQues3);
            ApiClient apiClient = new ApiClient();
            String json3 = new Gson().toJson(syncDataVocabQues3.getUser());
            apiClient.changePassword(json3, splashFragment.getUserField(1), new SyncResponseCallback(splashFragment, 11, json2));
        } else {
            // Without an upload, slot 5 is marked done here so start-up can go on.
            splashFragment.checkStates[5] = Boolean.TRUE;
            if (splashFragment.isAllChecked()) {
                splashFragment.navigateNext();
            }
        }
    }
}
