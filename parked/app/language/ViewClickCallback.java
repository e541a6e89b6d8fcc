package app.language;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;
import p0.k1_2;

/**
 * Only b forwards to the callback. a and c do nothing after their checks on the view, and a null
 * callback makes b do nothing as well.
 */
public final class ViewClickCallback implements k1_2 {
    public final DoubleTapListener callback;

    public ViewClickCallback(DoubleTapListener doubleTapListener) {
        this.callback = doubleTapListener;
    }

    @Override // p0.k1_2
    public void a(View view) {
        ij1.l("view", view);
    }

    @Override // p0.k1_2
    public void b(View view) {
        ij1.l("view", view);
        DoubleTapListener doubleTapListener = this.callback;
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap();
        }
    }

    @Override // p0.k1_2
    public void c(View view) {
        ij1.l("view", view);
    }
}
