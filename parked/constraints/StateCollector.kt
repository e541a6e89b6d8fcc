/*
 * Adds a holder that wraps the controller and collector as a listener on the controller's tracker,
 * then suspends until the collector closes. The tracker's lock guards the listener set and the
 * current state. The first listener added reads the initial state and starts tracking. A
 * CloseAction built from the controller and the holder is handed to awaitClose along with the
 * collector.
 */
package constraints

import app.util.CoroutineLauncher
import channels.SinkCallback
import logging.LogManager
import shared.CloseAction
import trackers.StateTag

internal suspend fun <T> StateCollector(
    controller: ConstraintController<T>,
    collector: SinkCallback<Any?>
) {
    val constraintsCallbackHolder = ConstraintsCallbackHolder(controller, collector)
    val tracker = controller.tracker
    // The first registered listener reads the initial state and starts tracking
    synchronized(tracker.lock) {
        if (tracker.listeners.add(constraintsCallbackHolder)) {
            if (tracker.listeners.size == 1) {
                tracker.currentState = tracker.readState()
                LogManager.get().debug(
                    StateTag.TAG,
                    tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                )
                tracker.startTracking()
            }
            // This runs for every newly added listener, so a later subscriber gets the state the
            // tracker already holds at once instead of waiting for a change.
            constraintsCallbackHolder.onStateChanged(tracker.currentState)
        }
    }
    val job = CloseAction(controller, 1, constraintsCallbackHolder)
    CoroutineLauncher.awaitClose(collector, job)
}
