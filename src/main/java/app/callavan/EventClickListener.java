/*
 * Handles a click on an event in the event list. Each click calls ViewAnimator.animateClick on the
 * tapped view with a factor of 0.98 and hands it a task built from the event and adapter. Mode 0
 * supplies a DispatchEventTask; any other mode supplies a SendEventTask.
 */
package app.callavan;

import android.view.View;

import animation.ViewAnimator;

import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.google.android.gms.internal.ads.ij1;

public final class EventClickListener implements View.OnClickListener {
    public final int mode;
    public final ObjectListEvent.Event event;
    public final EventListAdapter holder;

    public EventClickListener(ObjectListEvent.Event event, EventListAdapter holder, int i) {
        this.mode = i;
        this.event = event;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ij1.l("this$0", this.holder);
                ViewAnimator.animateClick(v, new DispatchEventTask(this.event, this.holder), 0.98f);
                break;
            default:
                ij1.l("this$0", this.holder);
                ViewAnimator.animateClick(v, new SendEventTask(this.event, this.holder), 0.98f);
                break;
        }
    }
}
