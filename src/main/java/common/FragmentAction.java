package common;

import android.os.Handler;
import android.os.Looper;

import app.banner.events.ImageClickListener;
import app.player.PracticeQuestionChildFragment;
import app.practice.TaskRunner;

/**
 * Lambdas merged under one R8 name, picked by kind: kind 27, a picture tapped on the route's
 * practice page, opens it zoomed.
 */
public final class FragmentAction implements ImageClickListener {
    public final int kind;
    public final Object target;

    public FragmentAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onImage(String src) {
        if (kind == 27 && src != null && src.length() != 0) {
            new Handler(Looper.getMainLooper()).post(new TaskRunner(src, 10, (PracticeQuestionChildFragment) target));
        }
    }
}
