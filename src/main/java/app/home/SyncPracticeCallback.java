/*
 * Handles the practice-history sync response and then requests exam history, even when the
 * response was empty or unparsable. Parsed user records are flagged synced and saved to prefs
 * under the user info from slot 1, and then tab 1 of the history view is refreshed. The follow-up
 * fetch passes the stored testType so that SyncExamCallback can store the exam side.
 */
package app.home;

import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.ImageClickListener;
import app.network.ApiClient;
import app.ui.binding.ScreenHolder;

import java.util.List;

/*
  Marks the received practice history as synced, stores it, refreshes the
  history view and then requests the test history.
*/
public final class SyncPracticeCallback implements ImageClickListener {

    /**
     * Forwarded unchanged to the exam-history fetch and not used for the practice data itself.
     */
    public final String testType;
    public final PracticeFragment fragment;

    public SyncPracticeCallback(String testType, PracticeFragment fragment) {
        this.testType = testType;
        this.fragment = fragment;
    }

    @Override
    public void onImage(String json) {
        PracticeFragment fragment = this.fragment;

        // Process practice sync results
        if (json != null && !json.isEmpty()) {
            JsonGetListSyncPractice practice = null;
            try {
                practice = (JsonGetListSyncPractice) new Gson().fromJson(json, JsonGetListSyncPractice.class);
            } catch (JsonSyntaxException e) { /* ignored */ }

            if (practice != null) {
                List<JsonResultPostSyncPractice.User> users = practice.getUser();
                if (users != null) {
                    for (JsonResultPostSyncPractice.User user : users) {
                        user.setSynced(true);
                    }

                    // An empty list is not written, so the stored practice history is kept as it
                    // was.
                    if (!users.isEmpty()) {
                        fragment.getPrefs().setHisPracticeV2(
                                new Gson().toJson(users),
                                fragment.getPrefs().getUserInfo(1)
                        );
                        ScreenHolder binding = fragment.binding;
                        ij1.h(binding);
                        ((HistoryHomeItemView) binding.senary).refreshTab(1);
                    }
                }
            }
        }

        // Sync exam data chained after practice sync
        ApiClient client = new ApiClient();
        SyncExamCallback callback = new SyncExamCallback(fragment);
        // The arguments "test" and 0 are passed as given; the response is delivered to
        // SyncExamCallback.onImage.
        client.fetchHistory("test", 0, testType, callback);
    }
}
