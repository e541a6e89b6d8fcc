/*
 * Leaves the happening-event detail screen for one of two destinations, chosen by the fragment's
 * isFinished flag: the result screen, keyed by the event id, or the practice preparation screen,
 * which receives the whole current event as JSON. Both paths navigate only while the current
 * destination is the detail fragment, and they do nothing when the current event, or for results
 * its id, is missing.
 */
package app.mirenor;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailMireNorHappeningFragment;
import com.google.gson.Gson;

import androidx.navigation.NavDestination;

import app.banner.events.DoubleTapListener;

public final class MireNorNavigateCallback implements DoubleTapListener {
    public final DetailMireNorHappeningFragment fragment;

    public MireNorNavigateCallback(final DetailMireNorHappeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        final DetailMireNorHappeningFragment fragment = this.fragment;
        if (fragment.isFinished) {
            final ObjectListEvent.Event currentEvent = fragment.currentEvent;
            if (currentEvent != null) {
                final Number event_id = currentEvent.getEvent_id();
                if (event_id != null) {
                    // Number.intValue truncates a fractional id, so 12.0 becomes 12, and wraps a
                    // long id outside the int range.
                    final int intValue = event_id.intValue();
                    final NavDestination destination = fragment.getNavController().getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.detailMireNorHappeningFragment) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("ID_EVENT", intValue);
                        fragment.getNavController().navigate(R.id.action_detailMireNorHappeningFragment_to_mireNorResultFragment, bundle);
                    }
                }
            }
        }
        else {
            final NavDestination destination = fragment.getNavController().getCurrentDestination();
            if (destination != null && destination.getId() == R.id.detailMireNorHappeningFragment && fragment.currentEvent != null) {
                final Bundle bundle = new Bundle();
                // The JSON string is a snapshot of currentEvent at this tap, so later changes to
                // the object do not reach the target screen.
                bundle.putString("JSON_EXAM_ONLINE", new Gson().toJson(fragment.currentEvent));
                fragment.getNavController().navigate(R.id.action_detailMireNorHappeningFragment_to_preparePracticeMireNorFragment, bundle);
            }
        }
    }
}
