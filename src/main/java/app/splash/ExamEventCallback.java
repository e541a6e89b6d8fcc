/*
 * Reads the exam event list delivered during the splash and makes two passes over the same list.
 * The first pass uses one status-2 event to decide whether the stored event id changes and whether
 * the gift dialog flag is raised. The second pass compares event end times with the server time to
 * decide whether an event counts as active. All reads and writes go through the fragment's shared
 * preferences, and "isHasEventMireNor" is written on every call, including when nothing arrives.
 */
package app.splash;

import android.content.SharedPreferences;

import app.banner.events.ValueCallback2;
import app.language.AppPreferences;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import util.TextFormatter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the online exam event list, updates the stored event id and gift dialog flag, and sets
 * "isHasEventMireNor".
 */
public final class ExamEventCallback implements ValueCallback2 {
    public final SplashFragment fragment;

    public ExamEventCallback(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public void onValue(Object obj) {
        ObjectListEvent objectListEvent = (ObjectListEvent) obj;
        List<ObjectListEvent.Event> eventList = objectListEvent != null ? objectListEvent.getEvent() : null;
        boolean z = false;
        Collection<ObjectListEvent.Event> events;
        // A null object, a null list or an empty list skips both passes, so z stays false and the
        // flag is cleared below.
        if (eventList != null && (events = objectListEvent.getEvent()) != null && !events.isEmpty()) {
            // Only the first event with status 2 is looked at
            for (ObjectListEvent.Event event : objectListEvent.getEvent()) {
                if (event == null || event.getStatus() == null || event.getStatus().intValue() != 2) {
                    continue;
                }
                SharedPreferences sharedPreferences = this.fragment.getPrefs().preferences;
                int storedEventId = sharedPreferences.getInt("idEventMireNor", -1);
                // A null event id always counts as a change and is stored as -1, so the gift flag
                // is raised again on every such call. Example: stored 5 and event id 7 stores 7
                // and raises the flag; stored 7 and event id 7 writes nothing.
                if (event.getEvent_id() == null || storedEventId != event.getEvent_id().intValue()) {
                    int eventId = event.getEvent_id() != null ? event.getEvent_id().intValue() : -1;
                    this.fragment.getPrefs().preferences.edit().putInt("idEventMireNor", eventId).apply();
                    SharedPreferences.Editor editor = this.fragment.getPrefs().preferences.edit();
                    editor.putBoolean("isShowDialogGiftEventMireNor", true).apply();
                }
                break;
            }
            // j holds the server time. It is taken from the first event that has all three
            // timestamps, and later events are compared against that same value.
            long j = 0;
            Iterator<ObjectListEvent.Event> it = objectListEvent.getEvent().iterator();
            while (true) {
                if (it.hasNext()) {
                    ObjectListEvent.Event next = it.next();
                    if (!(next == null || next.getTimeServer() == null || next.getStart() == null || next.getEnd() == null)) {
                        if (j == 0) {
                            Long timeServer = next.getTimeServer();
                            j = timeServer.longValue();
                        }
                        Long start = next.getStart();
                        Long end = next.getEnd();
                        long longValue = end.longValue();
                        // z becomes true for the first event whose end lies more than 30000 past
                        // j. Example: with j = 1000000, an end of 1040000 matches and an end of
                        // 1020000 does not.
                        if (longValue > j + 30000 && (start.longValue() <= j + 30000 || start.longValue() > j)) {
                            z = true;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        // Written whether or not an event matched, so a true value left from an earlier call is
        // overwritten.
        SharedPreferences.Editor editor = this.fragment.getPrefs().preferences.edit();
        TextFormatter.putBoolean(AppPreferences.companion, editor, "isHasEventMireNor", z);
    }
}
