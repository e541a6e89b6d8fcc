/*
 * On a double tap, clears the fragment's isInitialized flag, which the sheet-opening actions in
 * this package check before showing a sheet and set when they show one.
 */
package app.mirenor;

import com.belmevex.migiitoeic.view.fragment.exam_online.DetailHistoryMireNorFragment;

import app.banner.events.DoubleTapListener;

public final class ClearLoadingFlagAction implements DoubleTapListener {
   public final DetailHistoryMireNorFragment fragment;

   public ClearLoadingFlagAction(DetailHistoryMireNorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDoubleTap() {
      this.fragment.isInitialized = false;
   }
}
