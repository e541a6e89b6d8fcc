/*
 * Reacts to a countdown event for an invite countdown holder, using the mode set at construction.
 * Mode 0 marks the holder finished only once the adapter is stopped. Any other mode stops the
 * adapter, marks the holder finished and, when one is set, forwards to the adapter's onTimeout
 * listener.
 */
package app.callavan;

import app.banner.events.DoubleTapListener;

public final class CountdownCallback implements DoubleTapListener {
    public final int mode;
    public final EventListAdapter holder;
    public final InviteCountdownHolder owner;

    public CountdownCallback(EventListAdapter adapter, InviteCountdownHolder holder, int i) {
        this.mode = i;
        this.holder = adapter;
        this.owner = holder;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.mode) {
            case 0:
                // Once the adapter is stopped, the countdown stops too.
                if (this.holder.stopped) {
                    this.owner.finished = true;
                }
                break;
            default: {
                this.holder.stopped = true;
                this.owner.finished = true;
                DoubleTapListener listener = this.holder.onTimeout;
                if (listener != null) {
                    listener.onDoubleTap();
                }
                break;
            }
        }
    }
}
