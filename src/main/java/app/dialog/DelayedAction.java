/*
 * Reports a choice from a FeedbackBottomSheet when its double-tap event fires: mode 0 passes id 0
 * to the sheet's callback, and any other mode passes id 1.
 */
package app.dialog;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;

public final class DelayedAction implements DoubleTapListener {
    public final int N;
    public final FeedbackBottomSheet O;

    public DelayedAction(FeedbackBottomSheet feedbackBottomSheet, int i) {
        this.N = i;
        this.O = feedbackBottomSheet;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        switch (this.N) {
            case 0:
                IdCallback idCallback = this.O.callback;
                if (idCallback != null) {
                    idCallback.onIdSelected(0);
                }
                // The sheet is dismissed even when no callback is set, so it closes whether or not
                // anyone receives the choice.
                this.O.dismiss();
                return;
            default:
                IdCallback idCallback2 = this.O.callback;
                if (idCallback2 != null) {
                    idCallback2.onIdSelected(1);
                }
                this.O.dismiss();
                return;
        }
    }
}
