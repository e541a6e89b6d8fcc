/*
 * Starts a practice from the prepare screen. If the navigation controller is still on the prepare
 * destination, it builds a bundle with the event id and the info event as JSON and navigates to
 * the practice screen. The destination check means a trigger that arrives after navigation has
 * already happened does nothing.
 */
package app.mirenor.callbacks;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.PreparePracticeMireNorFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import androidx.navigation.NavDestination;

import app.banner.events.DoubleTapListener;

public final class StartPracticeCallback implements DoubleTapListener {
    public final PreparePracticeMireNorFragment fragment;
    public final ObjectInfoEvent.Event event;

    public StartPracticeCallback(PreparePracticeMireNorFragment preparePracticeMireNorFragment, ObjectInfoEvent.Event event) {
        this.fragment = preparePracticeMireNorFragment;
        this.event = event;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        PreparePracticeMireNorFragment preparePracticeMireNorFragment = this.fragment;
        NavDestination destination = preparePracticeMireNorFragment.getNavController().getCurrentDestination();
        // A null destination or any other screen makes the call do nothing, with no error.
        if (destination != null && destination.getId() == R.id.preparePracticeMireNorFragment) {
            Bundle bundle = new Bundle();
            ObjectListEvent.Event event = preparePracticeMireNorFragment.event;
            ij1.h(event);
            // EVENT_ID is taken from the screen's event, not this.event, so that event must be set
            // first. A null id is sent as -1.
            Integer event_id = event.getEvent_id();
            bundle.putInt("EVENT_ID", event_id != null ? event_id.intValue() : -1);
            // The whole info event is serialized with Gson, and the practice screen reads it under
            // JSON_INFO_EXAM_ONLINE.
            bundle.putString("JSON_INFO_EXAM_ONLINE", new Gson().toJson(this.event));
            preparePracticeMireNorFragment.getNavController().navigate(R.id.action_preparePracticeMireNorFragment_to_mireNorPracticeFragment, bundle);
        }
    }
}
