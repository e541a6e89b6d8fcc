/*
 * Callback for a listening game fragment, chosen by kind, that controls its wave animation or
 * forwards to the fragment's normalSpeech listener. Kind 0 sets waveFrame to -1; kind 1 starts the
 * animation; every other kind calls normalSpeech when it is set.
 */
package app.listening;

import app.banner.events.DoubleTapListener;

public final class StartCallback implements DoubleTapListener
{
    public final int kind;
    public final ListenGameFragment fragment;
    public StartCallback(ListenGameFragment owner, int kind) {
        this.kind = kind;
        this.fragment = owner;
    }

    @Override
    public final void onDoubleTap() {
        final int kind = this.kind;
        DoubleTapListener doubleTapListener;
        if (kind == 0) {
            this.fragment.waveFrame = -1;
        } else if (kind == 1) {
            // A waveFrame of -1 marks the animation as stopped, so animateWaves is started from
            // frame 0 only from that state and not called again while frames are already running.
            if (this.fragment.waveFrame == -1) {
                this.fragment.waveFrame = 0;
                this.fragment.animateWaves();
            }
        } else if (kind == 2) {
            doubleTapListener = this.fragment.normalSpeech;
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
        } else {
            doubleTapListener = this.fragment.normalSpeech;
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
        }
    }
}
