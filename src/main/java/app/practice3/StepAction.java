/*
 * Maps a step mode to an action on a PracticeResultRouteFragment. Mode 0 shows loading. Modes 1
 * and 2 send ids 0 and 1 to its resultListener. Any other mode sends 0 when completeRoute is set
 * and 2 otherwise.
 */
package app.practice3;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;

public final class StepAction implements DoubleTapListener {
    public final int N;
    public final PracticeResultRouteFragment O;

    public StepAction(PracticeResultRouteFragment practiceResultRouteFragment, int i) {
        this.N = i;
        this.O = practiceResultRouteFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        // This boxed 0 serves both mode 1 and the completed-route branch.
        Integer num = 0;
        switch (this.N) {
            case 0:
                this.O.showLoading(true);
                return;
            case 1:
                IdCallback idCallback = this.O.resultListener;
                // A null resultListener makes the listener modes do nothing.
                if (idCallback != null) {
                    idCallback.onIdSelected(num);
                    return;
                }
                return;
            case 2:
                IdCallback idCallback2 = this.O.resultListener;
                if (idCallback2 != null) {
                    idCallback2.onIdSelected(1);
                    return;
                }
                return;
            default:
                // With completeRoute true the listener gets 0, the same as mode 1; with false it
                // gets 2.
                if (this.O.completeRoute) {
                    IdCallback idCallback3 = this.O.resultListener;
                    if (idCallback3 != null) {
                        idCallback3.onIdSelected(num);
                        return;
                    }
                    return;
                }
                IdCallback idCallback4 = this.O.resultListener;
                if (idCallback4 != null) {
                    idCallback4.onIdSelected(2);
                }
                return;
        }
    }
}
