/*
 * Runs one scheduled tick of a countdown. run() casts the stored holder by mode, 0 to the exam
 * holder and any other value to the invite holder, and calls its updateCountdown, which posts the
 * next task a second later. The holder's finished flag is read when the task runs, so a flag set
 * between ticks stops the chain.
 */
package app.callavan;

import app.banner.events.DoubleTapListener;
import app.listener.dispatch.RouteItemViewHolder;

import com.google.android.gms.internal.ads.ij1;

public final class CountdownTask implements Runnable {
    public final DoubleTapListener onFinish;
    public final int remaining;
    public final DoubleTapListener onStart;
    public final RouteItemViewHolder holder;
    public final int mode;
    public final int elapsed;

    public CountdownTask(RouteItemViewHolder holder, int remaining, int elapsed, DoubleTapListener onStart,
                         DoubleTapListener onFinish, int i) {
        this.mode = i;
        this.holder = holder;
        this.remaining = remaining;
        this.elapsed = elapsed;
        this.onStart = onStart;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ExamCountdownHolder this$0 = (ExamCountdownHolder) this.holder;
                ij1.l("this$0", this$0);
                // The field named remaining arrives here as updateCountdown's token, and elapsed
                // as its seconds left, matching the order in which the holders build this task.
                this$0.updateCountdown(this.remaining, this.elapsed, this$0.finished, this.onStart, this.onFinish);
                break;
            default:
                InviteCountdownHolder this$02 = (InviteCountdownHolder) this.holder;
                int defaultMode = InviteCountdownHolder.DEFAULT_MODE;
                ij1.l("this$0", this$02);
                this$02.updateCountdown(this.remaining, this.elapsed, this$02.finished, this.onStart, this.onFinish);
                break;
        }
    }
}
