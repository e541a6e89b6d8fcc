/*
 * Clears the fragment's isLoaded flag when its callback fires, which lets MireNorSubmitCallback
 * open another certificate sheet after the one this was given to.
 */
package app.mirenor;

import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;

import app.banner.events.DoubleTapListener;

public final class ResetFlagCallback implements DoubleTapListener {
    public final DetailMireNorHappeningFragment fragment;

    public ResetFlagCallback(final DetailMireNorHappeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        this.fragment.isLoaded = false;
    }
}
