/*
 * Handles the downloaded exam history during splash: the JSON text is parsed, each user record in
 * it is marked synced, and the list is saved to preferences together with the value of
 * getUserInfo(1). Whatever the input, it then marks check 8 of the fragment's checkStates as done
 * and moves on once isAllChecked holds.
 */
package app.splash;

import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncExam;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import java.util.List;

import app.banner.events.ImageClickListener;
import app.language.AppPreferences;

// Callback for sync exam
public final class SyncExamCallback implements ImageClickListener {
    public final SplashFragment fragment;

    public SyncExamCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImage(String s) {
        SplashFragment splashFragment = fragment;

        // Null or empty text skips parsing and saving but still completes the check below.
        if (s != null && !s.isEmpty()) {
            JsonGetListSyncExam result = null;
            try {
                Gson gson = new Gson();
                result = (JsonGetListSyncExam) gson.fromJson(s, JsonGetListSyncExam.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                // Unreadable data is skipped
            }

            if (result != null && result.getUser() != null && !result.getUser().isEmpty()) {
                List<JsonResultPostSyncTest.User> listSync = result.getUser();
                if (listSync != null) { // listSync already null checked by the outer if
                    for (JsonResultPostSyncTest.User user : listSync) {
                        // The flags are set on the parsed objects before they are serialized, so
                        // the saved JSON carries them.
                        user.setSynced(true);
                    }
                    int dummy = SplashFragment.DEFAULT_INDEX;
                    AppPreferences prefs = splashFragment.getPrefs();
                    Gson gson = new Gson();
                    String resultJsonObject = gson.toJson(listSync);
                    ij1.k("toJson(...)", resultJsonObject);
                    String userInfo = splashFragment.getPrefs().getUserInfo(1);
                    prefs.setHisExamV2(resultJsonObject, userInfo);
                }
            }
        }
        // Set on every path, including empty or unreadable input; navigateNext runs only once
        // isAllChecked also holds for the other checks.
        splashFragment.checkStates[8] = true;
        if (splashFragment.isAllChecked()) {
            splashFragment.navigateNext();
        }
    }
}
