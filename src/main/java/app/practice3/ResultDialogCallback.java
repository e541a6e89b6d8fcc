/*
 * Handles the id chosen in the practice result dialog. Any id marks the dialog as no longer shown.
 * Only id 1 starts a new practice: a Bundle is filled with the route kind, the values held in P
 * and Q, and the fragment's current day. The bundle is stored in the practice route view model's
 * practiceBundle, and a DispatchTask in mode 4 is posted afterwards.
 */
package app.practice3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belmevex.migiitoeic.model.route.DetailRoute2;
import com.belmevex.migiitoeic.view.fragment.route.practice.PracticeRouteFragment;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.IdCallback;
import app.notebook.listener.DispatchTask;
import app.practice.prepare.PracticeCallback;
import oh.w_2;
import oh.x_2;

public final class ResultDialogCallback implements IdCallback {
    public final PracticeResultRouteFragment N;
    public final x_2 O;
    public final w_2 P;
    public final w_2 Q;

    public ResultDialogCallback(PracticeResultRouteFragment practiceResultRouteFragment, x_2 objectRef, w_2 counter, w_2 counter2) {
        this.N = practiceResultRouteFragment;
        this.O = objectRef;
        this.P = counter;
        this.Q = counter2;
    }

    @Override // app.banner.events.IdCallback
    public final void onIdSelected(Integer num) {
        PracticeResultRouteFragment practiceResultRouteFragment = this.N;
        // This is cleared before the id is checked, so null, 0 or any other id still marks the
        // dialog closed.
        practiceResultRouteFragment.dialogShown = false;
        // Null and every id other than 1 stop here.
        if (num != null && num.intValue() == 1) {
            Bundle bundle = new Bundle();
            Object detailRoute = this.O.N;
            ij1.h(detailRoute);
            String kind = ((DetailRoute2) detailRoute).getKind();
            ij1.h(kind);
            bundle.putString("KIND_PRACTICE", kind);
            // P.N and Q.N are read when the choice is made, not when this callback was built.
            bundle.putInt("NUMBER_QUESTION", this.P.N);
            bundle.putInt("TIME_PRACTICE", this.Q.N);
            bundle.putInt("CURRENT_DAY", practiceResultRouteFragment.currentDay);
            PracticeCallback practiceCallback = practiceResultRouteFragment.adapter;
            // Without an adapter the bundle is built but never delivered, and nothing is posted.
            if (practiceCallback != null) {
                PracticeRouteFragment practiceRouteFragment = practiceCallback.fragment;
                practiceRouteFragment.getViewModel().practiceBundle.setValue(bundle);
                // The task runs 250 ms later on the main thread, after practiceBundle has already
                // been set.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(4, practiceRouteFragment), 250L);
            }
        }
    }
}
