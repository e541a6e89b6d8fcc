/*
 * When fired, serializes the held event to JSON with a new Gson instance and hands the string to
 * the adapter's eventCallback. Nothing happens if the event or that callback is null.
 */
package app.callavan;

import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent.Event;

public final class DispatchEventTask implements DoubleTapListener {
    public final Event event;
    public final EventListAdapter adapter;

    public DispatchEventTask(Event event, EventListAdapter adapter) {
        this.event = event;
        this.adapter = adapter;
    }

    @Override
    public final void onDoubleTap() {
        Event it = this.event;
        if (it != null) {
            ImageClickListener callback = this.adapter.eventCallback;
            if (callback != null) {
                callback.onImage(new com.google.gson.Gson().toJson(it));
            }
        }
    }
}
