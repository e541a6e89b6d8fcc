/*
 * Takes the server's practice-history reply, marks each returned entry as synced and saves a
 * non-empty list as the V2 practice history. Then, whether the reply was empty, malformed or
 * valid, it requests the test history with the stored token. It hands that reply to a
 * SyncExamCallback for the same fragment.
 */
package app.splash;

import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import app.language.AppPreferences;
import app.banner.events.ImageClickListener;
import app.network.ApiClient;

public final class PracticeSyncCallback implements ImageClickListener {
    public final SplashFragment fragment;
    public final String token;

    public PracticeSyncCallback(SplashFragment splashFragment, String str) {
        this.token = str;
        this.fragment = splashFragment;
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String str) {
        SplashFragment splashFragment = this.fragment;
        if (str != null && str.length() != 0) {
            JsonGetListSyncPractice jsonGetListSyncPractice = null;
            try {
                jsonGetListSyncPractice = (JsonGetListSyncPractice) new Gson().fromJson(str, JsonGetListSyncPractice.class);
            } catch (JsonSyntaxException e) {
                // A malformed response is ignored
            }
            if (jsonGetListSyncPractice != null) {
                List<JsonResultPostSyncPractice.User> user = jsonGetListSyncPractice.getUser();
                if (user != null) {
                    for (JsonResultPostSyncPractice.User user2 : user) {
                        // The flag is set before serialization, so the saved JSON carries synced
                        // true on every entry.
                        user2.setSynced(true);
                    }
                    // An empty list leaves the stored history untouched rather than overwriting it
                    // with [].
                    if (!user.isEmpty()) {
                        int i = SplashFragment.DEFAULT_INDEX;
                        AppPreferences prefs = splashFragment.getPrefs();
                        String json = new Gson().toJson(user);
                        prefs.setHisPracticeV2(json, splashFragment.getPrefs().getUserInfo(1));
                    }
                }
            }
        }
        // Reached on every path, so a bad reply never stops this request; "test" and 0 are passed
        // as they stand.
        new ApiClient().fetchHistory("test", 0, this.token, new SyncExamCallback(splashFragment));
    }
}
