/*
 * Double-tap handler that the coming-soon binding builds in two variants for each countdown, with
 * label 0 or 1. With label 0 it only marks the holder finished, and only when the adapter is
 * already stopped. Any other label stops the adapter, marks the holder finished and forwards the
 * tap to the adapter's onTimeout listener.
 */
package app.callavan;

import app.banner.events.DoubleTapListener;

public final class CountdownTask2 implements DoubleTapListener {
    public final int label;
    public final EventListAdapter adapter;
    public final ExamCountdownHolder holder;

    public CountdownTask2(EventListAdapter adapter, ExamCountdownHolder holder, int label) {
        this.label = label;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onDoubleTap() {
        if (this.label == 0) {
            if (this.adapter.stopped) {
                this.holder.finished = true;
            }
            return;
        }
        // Setting stopped makes the adapter's next scheduleTick refresh every row and stop
        // ticking.
        this.adapter.stopped = true;
        this.holder.finished = true;
        DoubleTapListener listener = this.adapter.onTimeout;
        if (listener != null) {
            listener.onDoubleTap();
        }
    }
}
