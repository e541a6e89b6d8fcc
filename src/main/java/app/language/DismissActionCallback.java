/*
 * On the double-tap event, stores a fixed result in a shared Counter and then dismisses an
 * ActionDialog. Code that holds the same Counter can then read which result closed the dialog.
 */
package app.language;

import app.tasks.ActionDialog;
import app.banner.events.DoubleTapListener;
import refs.Counter;

public final class DismissActionCallback implements DoubleTapListener {
    public final int mode;
    public final Counter state;
    public final ActionDialog dialog;

    public DismissActionCallback(Counter state, ActionDialog dialog, int mode) {
        this.state = state;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onDoubleTap() {
        // Modes 0 and 2 store 0, while mode 1 and every other value store 1.
        switch (mode) {
            case 0:
                state.value = 0;
                dialog.dismiss();
                break;
            case 1:
                state.value = 1;
                dialog.dismiss();
                break;
            case 2:
                state.value = 0;
                dialog.dismiss();
                break;
            default:
                state.value = 1;
                dialog.dismiss();
                break;
        }
    }
}
