/*
 * On tap, builds an ObjectNotifyMireNor from the event's id, title and start time, serializes it
 * with Gson, and passes it to the adapter's notifyCallback together with the index given at
 * construction. If the event, its id, title or start, or the callback is null, nothing is sent.
 * The callback therefore gets only complete records.
 */
package app.callavan;

import app.banner.events.DoubleTapListener;
import app.banner.events.StatusCallback;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent.Event;
import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor;

public final class NotifyEventTask implements DoubleTapListener {
    public final Event event;
    public final EventListAdapter adapter;
    public final int index;

    public NotifyEventTask(Event event, EventListAdapter adapter, int index) {
        this.event = event;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onDoubleTap() {
        Event event = this.event;
        if (event != null) {
            Number eventId = event.getEvent_id();
            if (eventId != null) {
                int id = eventId.intValue();
                String title = event.getTitle();
                if (title != null) {
                    Number timeNumber = event.getStart();
                    if (timeNumber != null) {
                        long time = timeNumber.longValue();
                        // The start is passed as a long in the event's own units, unchanged.
                        ObjectNotifyMireNor obj = new ObjectNotifyMireNor(id, title, time);
                        StatusCallback callback = this.adapter.notifyCallback;
                        if (callback != null) {
                            String json = new com.google.gson.Gson().toJson(obj);
                            // The receiver gets the stored index alongside the JSON.
                            callback.onStatus(this.index, json);
                        }
                    }
                }
            }
        }
    }
}
