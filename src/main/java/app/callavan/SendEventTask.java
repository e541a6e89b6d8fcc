/*
 * On tap, stamps the held event with the adapter's current timeServer and then sends it as Gson
 * JSON to updateCallback. The receiver sees the clock as it stood at tap time. A null event does
 * nothing. A null callback still leaves the event stamped.
 */
package app.callavan;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent.Event;

public final class SendEventTask implements DoubleTapListener {
    public final Event event;
    public final EventListAdapter adapter;

    public SendEventTask(Event event, EventListAdapter adapter) {
        this.event = event;
        this.adapter = adapter;
    }

    @Override
    public final void onDoubleTap() {
        Event event = this.event;
        if (event != null) {
            event.setTimeServer(this.adapter.timeServer);
            ImageClickListener imageClickListener = this.adapter.updateCallback;
            if (imageClickListener != null) {
                imageClickListener.onImage(new com.google.gson.Gson().toJson(event));
            }
        }
    }
}
