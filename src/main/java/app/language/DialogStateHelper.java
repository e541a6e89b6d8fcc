/*
 * Holds a shared Counter and an ActionDialog so that one call can reset the counter to 0 and close
 * the dialog.
 */
package app.language;

import app.tasks.ActionDialog;
import refs.Counter;

public final class DialogStateHelper {
    public final Counter state;
    public final ActionDialog dialog;

    public DialogStateHelper(Counter state, ActionDialog dialog) {
        this.state = state;
        this.dialog = dialog;
    }

    public void resetAndDismiss() {
        state.value = 0;
        dialog.dismiss();
    }
}
