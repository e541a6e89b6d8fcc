/*
 * On a double tap, opens the result screen for the fragment's current event and passes the event
 * id under "ID_EVENT". Nothing happens when the event or its id is missing.
 */
package app.mirenor;

import android.os.Bundle;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;

import app.banner.events.DoubleTapListener;

import androidx.navigation.NavDestination;

public final class NavigateToResultAction implements DoubleTapListener {
   public final DetailHistoryMireNorFragment fragment;

   public NavigateToResultAction(DetailHistoryMireNorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDoubleTap() {
      DetailHistoryMireNorFragment fragment = this.fragment;
      ObjectListEvent.Event event = fragment.event;
      if (event != null) {
         Number eventId = event.getEvent_id();
         if (eventId != null) {
            // The id arrives as a Number and is narrowed with intValue, so a fractional value is
            // truncated.
            int eventIdValue = eventId.intValue();
            NavDestination destination = fragment.getNavController().getCurrentDestination();
            // Navigate only while this screen is the current destination.
            if (destination != null && destination.getId() == R.id.detailHistoryMireNorFragment) {
               Bundle bundle = new Bundle();
               bundle.putInt("ID_EVENT", eventIdValue);
               // After this navigation, the current destination is no longer this screen. A second
               // tap then fails the check above, so the result screen is not pushed twice.
               fragment.getNavController().navigate(R.id.action_detailHistoryMireNorFragment_to_mireNorResultFragment, bundle);
            }
         }
      }
   }
}
