/*
 * Holds a fragment, a result callback object and an integer type, each set once in the constructor
 * and never changed afterwards.
 */
package app.dialog;

import com.belmevex.migiitoeic.app.callback.ResultHandler;

public final class ActivityArgs implements ResultHandler {
    public final int type;
    public final androidx.fragment.app.Fragment invoke;
    public final Object activity;

    public ActivityArgs(androidx.fragment.app.Fragment activityV2, Object resultCallback, int i) {
        this.type = i;
        this.invoke = activityV2;
        this.activity = resultCallback;
    }
}
