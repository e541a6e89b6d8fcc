/*
 * Handles the rank-history response for one tab. When the response carries an event and the
 * fragment is still added, it asks tabLoader for that tab's data by token and hands over a
 * RankUpdateCallback that carries the rank event. Otherwise it hides the result panel and the
 * loading spinner, so the screen does not stay in its loading state.
 */
package app.mirenor;

import android.view.View;

import app.banner.events.ValueCallback2;
import app.holder2.MultiHolder;
import databinding.FragmentDetailHistoryExamOnlineBinding;

import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor;
import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;
import com.google.android.gms.internal.ads.ij1;

public final class RankResultCallback implements ValueCallback2 {
   public final DetailHistoryMireNorFragment fragment;
   public final MultiHolder tabLoader;
   public final int tabId;
   /**
    * tabId and accessToken are kept only so the follow-up request through tabLoader can be made
    * once the rank data has arrived.
    */
   public final String accessToken;

   public RankResultCallback(DetailHistoryMireNorFragment fragment, MultiHolder tabLoader, int tabId, String accessToken) {
      this.fragment = fragment;
      this.tabLoader = tabLoader;
      this.tabId = tabId;
      this.accessToken = accessToken;
   }

   @Override
   public final void onValue(Object value) {
      ObjectRankHistoryMireNor rankHistory = (ObjectRankHistoryMireNor) value;
      ObjectRankHistoryMireNor.Event event = rankHistory != null ? rankHistory.getEvent() : null;
      DetailHistoryMireNorFragment fragment = this.fragment;
      if (event != null && fragment.isAdded()) {
         ObjectRankHistoryMireNor.Event rankEvent = rankHistory.getEvent();
         RankUpdateCallback callback = new RankUpdateCallback(fragment, rankEvent);
         String accessToken = this.accessToken;
         this.tabLoader.requestByToken(this.tabId, callback, null, accessToken);
      } else {
         // This branch is reached with a null response, a response without an event, or a fragment
         // that is no longer added. In each case both views are set to GONE.
         FragmentDetailHistoryExamOnlineBinding binding = fragment.binding;
         ij1.h(binding);
         binding.relativeResult.setVisibility(View.GONE);
         binding = fragment.binding;
         ij1.h(binding);
         binding.spinKitRecord.setVisibility(View.GONE);
      }
   }
}
