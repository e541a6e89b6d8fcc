/*
 * Pairs a controller with a callback and turns each tracker value handed to onConstraintChanged
 * into a state sent to that callback.
 */
package constraints;

import channels.ConstraintSink;
import channels.SinkCallback;

import state.ConstraintMet;
import state.ConstraintUnmet;
import state.ConstraintsState;

public final class ConstraintsCallbackHolder {

    public final ConstraintController controller;
    public final SinkCallback callback;

    public ConstraintsCallbackHolder(ConstraintController controller, SinkCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public final void onConstraintChanged(Object obj) {
        ConstraintController constraintController = this.controller;
        // A true result sends a new ConstraintMet with the controller's id, and false sends the
        // shared ConstraintUnmet instance. The callback must be a ConstraintSink or the cast
        // throws.
        ConstraintsState constraintValue = constraintController.isConstraintMet(obj)
                ? new ConstraintMet(constraintController.getConstraintId())
                : ConstraintUnmet.INSTANCE;
        ((ConstraintSink) this.callback).send(constraintValue);
    }
}
