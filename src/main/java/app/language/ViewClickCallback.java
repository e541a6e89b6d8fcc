package app.language;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Only onAnimationEnd forwards to the callback. Start and cancel do nothing after their checks on the view, and a null
 * callback makes b do nothing as well.
 */
public final class ViewClickCallback implements ViewPropertyAnimatorListener {
    public final DoubleTapListener callback;

    public ViewClickCallback(DoubleTapListener doubleTapListener) {
        this.callback = doubleTapListener;
    }

    @Override
    public void onAnimationStart(View view) {
        ij1.l("view", view);
    }

    @Override
    public void onAnimationEnd(View view) {
        ij1.l("view", view);
        DoubleTapListener doubleTapListener = this.callback;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        ij1.l("view", view);
    }
}
