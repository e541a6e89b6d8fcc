/*
 * On a double tap, opens a ShareRankDialog for the fragment's event. A Bundle gives it the access
 * token, event id, own rank, participant count, title, theme and usable screen height. It runs
 * only once RankUpdateCallback has stored rank and count in firstIndex and secondIndex, and while
 * isInitialized does not mark another sheet of this fragment as open.
 */
package app.mirenor;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.dialog.ShareRankDialog;

import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;

public final class ShowEventDialogAction implements DoubleTapListener {
   public final DetailHistoryMireNorFragment fragment;

   public ShowEventDialogAction(DetailHistoryMireNorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDoubleTap() {
      DetailHistoryMireNorFragment fragment = this.fragment;
      ObjectListEvent.Event event = fragment.event;
      if (event != null) {
         Number eventId = event.getEvent_id();
         if (eventId != null) {
            int eventIdValue = eventId.intValue();
            // -1 is the value RankUpdateCallback stores when rank or count is missing, so the
            // dialog is not offered unless both are known.
            if (fragment.secondIndex != -1 && fragment.firstIndex != -1 && !fragment.isInitialized) {
               String accessToken = fragment.getPrefs().getUserInfo(2);
               int rankIndex = fragment.firstIndex;
               int countUser = fragment.secondIndex;
               ObjectListEvent.Event currentEvent = fragment.event;
               String title;
               if (currentEvent == null || (title = currentEvent.getTitle()) == null) {
                  title = "";
               }

               // The status bar height is subtracted twice. A screen height of 2000 with a status
               // bar of 80 gives 1840.
               int screenHeight = fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight() * 2;
               int themeValue = fragment.getPrefs().getThemeValue();
               HistoryAction dismissAction = new HistoryAction(fragment, 3);
               Bundle bundle = new Bundle();
               bundle.putString("ACCESS_TOKEN", accessToken);
               bundle.putInt("ID_EVENT", eventIdValue);
               bundle.putInt("RANK_INDEX", rankIndex);
               bundle.putInt("COUNT_USER", countUser);
               bundle.putString("NAME_EVENT", title);
               bundle.putInt("THEME_VALUE", themeValue);
               bundle.putInt("SCREEN_HEIGHT", screenHeight);
               ShareRankDialog dialog = new ShareRankDialog();
               dialog.setArguments(bundle);
               dialog.dismissListener = dismissAction;
               if (!dialog.isAdded()) {
                  // The flag is set before show, so another tap fails the isInitialized check
                  // above. It must be cleared again before any of these sheets can open.
                  fragment.isInitialized = true;
                  dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
               }
            }
         }
      }
   }
}
