/*
 * Base for a constraint check built around a tracker: each subclass supplies an integer id,
 * decides whether a WorkSpec asks for its constraint, and judges tracked values.
 */
package constraints;

import com.google.android.gms.internal.ads.ij1;

import common.WorkSpec;

import trackers.ConstraintTracker;

public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        ij1.l("tracker", tracker);
        this.tracker = tracker;
    }

    public abstract int getConstraintId();


    public abstract boolean isWorkSpecConstrained(WorkSpec workSpec);

    public abstract boolean isConstraintMet(Object value);
}
