/*
 * Receives exam-history JSON from a sync request, flags every returned user record as synced,
 * stores the list in prefs under the user info from slot 1, and refreshes tab 2 of the history
 * view. Null, empty or unparsable input, a missing user list or an empty list leaves prefs and the
 * view untouched.
 */
package app.home;

import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncExam;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.ImageClickListener;
import app.ui.binding.ScreenHolder;

import java.util.List;

public final class SyncExamCallback implements ImageClickListener {

    public final PracticeFragment fragment;

    public SyncExamCallback(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImage(String json) {
        if (json != null && !json.isEmpty()) {
            JsonGetListSyncExam exam = null;
            try {
                exam = (JsonGetListSyncExam) new Gson().fromJson(json, JsonGetListSyncExam.class);
            } catch (JsonSyntaxException e) { /* ignored */ }

            if (exam != null) {
                List<JsonResultPostSyncTest.User> users = exam.getUser();
                if (users != null) {
                    // Records are flagged before serialisation, so the list saved below carries
                    // the synced state.
                    for (JsonResultPostSyncTest.User user : users) {
                        user.setSynced(true);
                    }

                    // An empty list is not written, so stored exam history is only replaced when
                    // records came back.
                    if (!users.isEmpty()) {
                        PracticeFragment fragment = this.fragment;
                        fragment.getPrefs().setHisExamV2(
                                new Gson().toJson(users),
                                fragment.getPrefs().getUserInfo(1)
                        );
                        ScreenHolder binding = fragment.binding;
                        ij1.h(binding);
                        ((HistoryHomeItemView) binding.senary).refreshTab(2);
                    }
                }
            }
        }
    }
}
