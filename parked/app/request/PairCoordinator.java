/*
 * Coordinates a primary request and a thumb request as one Request, guarding both status codes
 * with a lock supplied by the creator and deferring to an optional parent coordinator. begin
 * starts the thumb before the primary, and completion callbacks from either child update its
 * status, with only primary outcomes forwarded to the parent. isRunning and isCleared look only at
 * the primary status, while the can-methods let only the primary set images or notify, once the
 * parent agrees.
 */
package app.request;

import util.StringFormatter;

public final class PairCoordinator implements Coordinator, Request {
    /**
     * Supplied by the caller, so coordinators given the same object serialise against each other
     * as well as against this one.
     */
    public final Object lock;
    /**
     * May be null; every parent call below is guarded, and a null parent makes this the root and
     * lets the local checks decide alone.
     */
    public final Coordinator parent;
    public volatile Request primary;
    public volatile Request thumb;
    // 1 running, 2 paused, 3 cleared; 4 and 5 are set by the completion callbacks
    public int primaryStatus = 3;
    public int thumbStatus = 3;
    /**
     * True only for the span of begin; clear resets it, which tells begin not to start the
     * primary.
     */
    public boolean inBegin;

    public PairCoordinator(Object lock, Coordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean result = false;
        synchronized (this.lock) {
            // Both children must be non-null here; the thumb is asked first and the primary only
            // if the thumb reports none.
            if (thumb.isAnyResourceSet() || primary.isAnyResourceSet()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Any request other than the primary is taken to be the thumb, and only primary
            // success reaches the parent.
            if (request.equals(primary)) {
                primaryStatus = 5;
                Coordinator parentCoordinator = parent;
                if (parentCoordinator != null) {
                    parentCoordinator.onRequestSuccess(this);
                }

            } else {
                thumbStatus = 5;
            }
        }
    }

    @Override
    public final boolean canSetImage(Request request) {
        synchronized (this.lock) {
            Coordinator parentCoordinator = parent;
            boolean allowed;
            if (parentCoordinator == null || parentCoordinator.canSetImage(this)) {
                // Only the primary may set an image, and not while paused (status 2); a thumb
                // request is refused even when the parent allows.
                if (request.equals(primary) && primaryStatus != 2) {
                    allowed = true;
                } else {
                    allowed = false;
                }
                if (allowed) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            inBegin = false;
            primaryStatus = 3;
            thumbStatus = 3;
            thumb.clear();
            primary.clear();
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (this.lock) {
            boolean result = false;
            boolean cleared = false;
            if (primaryStatus == 3) {
                cleared = true;
            }
            if (cleared) {
                result = true;
            }
            return result;
        }
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        boolean result = false;
        // Compares child by child without taking the lock; a null child matches only a null child
        // in the other pair.
        if (request instanceof PairCoordinator) {
            PairCoordinator other = (PairCoordinator) request;
            Request current = primary;
            boolean primaryEquivalent;
            if (current == null) {
                primaryEquivalent = other.primary == null;
            } else {
                primaryEquivalent = current.isEquivalentTo(other.primary);
            }

            if (primaryEquivalent) {
                current = thumb;
                boolean thumbEquivalent;
                if (current == null) {
                    thumbEquivalent = other.thumb == null;
                } else {
                    thumbEquivalent = current.isEquivalentTo(other.thumb);
                }

                if (thumbEquivalent) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public final Coordinator getRoot() {
        Coordinator root;
        synchronized (lock) {
            Coordinator parentCoordinator = parent;
            if (parentCoordinator != null) {
                // Recurses up the parent chain, so with this under B under C the call returns
                // whatever C reports as its root.
                root = parentCoordinator.getRoot();
            } else {
                root = this;
            }

        }
        return root;
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Mirror of onRequestSuccess: anything that is not the thumb counts as a primary
            // failure, which also clears the thumb unless isCompleteStatus accepts its status.
            if (!request.equals(thumb)) {
                primaryStatus = 4;
                Coordinator parentCoordinator = parent;
                if (parentCoordinator != null) {
                    parentCoordinator.onRequestFailed(this);
                }

                if (!StringFormatter.isCompleteStatus(thumbStatus)) {
                    thumb.clear();
                }

            } else {
                thumbStatus = 4;
            }
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        synchronized (this.lock) {
            Coordinator parentCoordinator = parent;
            boolean allowed;
            if (parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this)) {
                // Blocks status-change notices from a non-primary request once primaryStatus is 4;
                // the primary itself passes whenever the parent agrees.
                if (!request.equals(primary) && primaryStatus == 4) {
                    allowed = false;
                } else {
                    allowed = true;
                }
                if (allowed) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Pauses only children whose status isCompleteStatus rejects, thumb first; the others
            // keep their status and are not paused.
            if (!StringFormatter.isCompleteStatus(thumbStatus)) {
                thumbStatus = 2;
                thumb.pause();
            }

            if (!StringFormatter.isCompleteStatus(primaryStatus)) {
                primaryStatus = 2;
                primary.pause();
            }

        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            boolean result = false;
            boolean running = false;
            if (primaryStatus == 1) {
                running = true;
            }
            if (running) {
                result = true;
            }
            return result;
        }
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            inBegin = true;

            try {
                // The thumb starts first and is skipped when primaryStatus is 4 or the thumb is
                // already running (1).
                if (primaryStatus != 4 && thumbStatus != 1) {
                    thumbStatus = 1;
                    thumb.begin();
                }

                // Monitors are reentrant, so if thumb.begin() calls clear() on this thread,
                // inBegin turns false and the primary is not started.
                if (inBegin && primaryStatus != 1) {
                    primaryStatus = 1;
                    primary.begin();
                }
            } finally {
                // Reset in finally so an exception from either begin still leaves inBegin false.
                inBegin = false;
            }

        }
    }

    @Override
    public final boolean canNotifyRequestStatus(final Request request) {
        final Object lock = this.lock;
        synchronized (lock) {
            final Coordinator coordinator = this.parent;
            boolean result = true;
            boolean parentAllows;
            if (coordinator != null && !coordinator.canNotifyRequestStatus(this)) {
                parentAllows = false;
            }
            else {
                parentAllows = true;
            }
            // Only the primary may notify, and only while neither child has a resource set;
            // isAnyResourceSet re-enters the same lock, which a monitor allows.
            if (!parentAllows || !request.equals(this.primary) || this.isAnyResourceSet()) {
                result = false;
            }
            return result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return primaryStatus == 4;
        }
    }
}
