/*
 * On a double tap, opens a CertificateBottomSheet for one result attempt, which it reads from the
 * N field of the holder passed in. It takes the attempt's creation time and its Listening and
 * Reading part scores, and passes them on with the access token, usable screen height and theme. A
 * ClearLoadingFlagAction goes to the sheet as its listener, and isInitialized blocks a second
 * sheet while it is set.
 */
package app.mirenor;

import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;

import app.banner.events.DoubleTapListener;
import app.dialog.CertificateBottomSheet;
import app.language.AppUtils;

import oh.x_2;

public final class ShowResultDialogAction implements DoubleTapListener {
   public final DetailHistoryMireNorFragment fragment;
   public final x_2 event;
   public final String accessToken;

   public ShowResultDialogAction(DetailHistoryMireNorFragment fragment, x_2 event, String accessToken) {
      this.fragment = fragment;
      this.event = event;
      this.accessToken = accessToken;
   }

   @Override
   public final void onDoubleTap() {
      // N is read at each tap, so whatever the holder contains at that moment is used. A null
      // attempt gives an empty date string and zero for both scores.
      ObjectResultHistoryMireNor.Event resultEvent = (ObjectResultHistoryMireNor.Event) this.event.N;
      String accessToken = this.accessToken;
      DetailHistoryMireNorFragment fragment = this.fragment;
      if (!fragment.isInitialized) {
         AppUtils utils = fragment.getUtils();
         String createdAt;
         if (resultEvent == null || (createdAt = resultEvent.getCreated_at()) == null) {
            createdAt = "";
         }
         long createdAtMillis = utils.parseIsoDateToMillis(createdAt);

         int listeningScore = 0;
         int readingScore = 0;
         if (resultEvent != null) {
            List<ObjectResultHistoryMireNor.ResultScorePart> parts = resultEvent.getResult_score_parts();
            if (parts != null) {
               for (ObjectResultHistoryMireNor.ResultScorePart part : parts) {
                  if (part != null) {
                     String name = part.getName();
                     if (name != null) {
                        // Only parts whose name matches Listening or Reading are used. A later
                        // part with the same name overwrites the earlier score rather than adding
                        // to it, and a null score counts as 0.
                        if (ij1.c(name, "Listening")) {
                           Integer score = part.getScore();
                           listeningScore = score != null ? score.intValue() : 0;
                        } else if (ij1.c(name, "Reading")) {
                           Integer score = part.getScore();
                           readingScore = score != null ? score.intValue() : 0;
                        }
                     }
                  }
               }
            }
         }

         // The sheet height is the screen height minus twice the status bar height, the same
         // formula as the other sheet actions.
         CertificateBottomSheet sheet = CertificateBottomSheet.create(listeningScore, readingScore, accessToken,
               createdAtMillis, fragment.getPrefs().getHeightScreen() - fragment.getPrefs().getStatusBarHeight() * 2,
               fragment.getPrefs().getThemeValue(), new ClearLoadingFlagAction(fragment));
         if (!sheet.isAdded()) {
            fragment.isInitialized = true;
            sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
         }
      }
   }
}
