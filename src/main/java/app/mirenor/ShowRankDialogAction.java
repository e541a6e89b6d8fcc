/*
 * On a double tap, shows an ExamRankSheet for the fragment's event, unless isInitialized already
 * marks a sheet as open. The sheet is built from the event id, the screen height minus twice the
 * status bar height, the stored access token, the theme and a HistoryAction.
 */
package app.mirenor;

import app.banner.events.DoubleTapListener;
import app.dialog.ExamRankSheet;

import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;

public final class ShowRankDialogAction implements DoubleTapListener {
   public final DetailHistoryMireNorFragment fragment;

   public ShowRankDialogAction(DetailHistoryMireNorFragment fragment) {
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
            if (!fragment.isInitialized) {
               String accessToken = fragment.getPrefs().getUserInfo(2);
               ExamRankSheet sheet = ExamRankSheet.create(eventIdValue,
                     fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight() * 2, accessToken,
                     fragment.getPrefs().getThemeValue(), new HistoryAction(fragment, 2));
               if (!sheet.isAdded()) {
                  // Setting the flag before show makes later taps do nothing until the flag is
                  // cleared again, for example by ClearLoadingFlagAction.
                  fragment.isInitialized = true;
                  sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
               }
            }
         }
      }
   }
}
