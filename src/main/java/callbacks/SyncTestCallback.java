package callbacks;

import java.util.ArrayList;

import app.banner.events.ValueCallback2;

import com.belmevex.migiitoeic.view.fragment.user.SignInFragment;

/**
 * Reply to one uploaded item of the sign-in sync (a practice or a test result). Whatever the
 * server answered, the sign-in screen goes on with the next item of the list.
 */
public final class SyncTestCallback implements ValueCallback2 {
    public final SignInFragment fragment;
    public final String token;
    public final ArrayList<?> content;
    public final int index;
    public final String accessToken;

    public SyncTestCallback(SignInFragment fragment, String token, ArrayList<?> content, int index, String accessToken) {
        this.fragment = fragment;
        this.token = token;
        this.content = content;
        this.index = index;
        this.accessToken = accessToken;
    }

    @Override
    public void onValue(Object value) {
        fragment.syncPracticeItems(token, content, index + 1, accessToken);
    }
}
