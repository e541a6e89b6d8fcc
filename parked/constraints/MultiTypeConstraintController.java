/*
 * One controller class serves several constraint kinds, picked by the type fixed at construction,
 * and every method switches on it. Type 0 reads requiresCharging, 1 reads requiresBatteryNotLow, 2
 * and 3 read requiredNetworkType, and any other value reads requiresStorageNotLow. Boolean kinds
 * are judged by negating the tracked value; network kinds go through checkNetworkState.
 */
package constraints;

import android.os.Build;

import com.google.android.gms.internal.ads.ij1;

import common.WorkSpec;

import state.NetworkState;

import trackers.BatteryTracker;
import trackers.ConstraintTracker;

public final class MultiTypeConstraintController extends ConstraintController {

    public final int type;
    public final int constraintId;

    /**
     * The battery constructor always sets type 1 and id 5.
     */
    public MultiTypeConstraintController(BatteryTracker tracker) {
        super(tracker);
        type = 1;
        ij1.l("tracker", tracker);
        constraintId = 5;
    }

    public MultiTypeConstraintController(ConstraintTracker subscriber, int i) {
        super(subscriber);
        type = i;
        // Ids by type: 2 and 3 give 7, 4 gives 9, and every other value, 0 and 1 included, gives
        // 6. So type 1 built here gets 6, not the battery constructor's 5.
        switch (i) {
            case 2:
                ij1.l("tracker", subscriber);
                constraintId = 7;
                break;
            case 3:
                ij1.l("tracker", subscriber);
                constraintId = 7;
                break;
            case 4:
                ij1.l("tracker", subscriber);
                constraintId = 9;
                break;
            default:
                ij1.l("tracker", subscriber);
                constraintId = 6;
                break;
        }
    }

    public final int getConstraintId() {
        return constraintId;
    }

    @Override // constraints.ConstraintController
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        boolean z = false;
        // Type 2 matches only requiredNetworkType 2. Type 3 matches 3, and also 6 on SDK 30 and
        // later. Type 4 falls to the storage flag.
        switch (this.type) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                if (workSpec.constraints.requiredNetworkType == 2) {
                    z = true;
                }
                return z;
            case 3:
                int i2 = workSpec.constraints.requiredNetworkType;
                if (i2 == 3 || (Build.VERSION.SDK_INT >= 30 && i2 == 6)) {
                    z = true;
                }
                return z;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    // constraints.ConstraintController
    public final boolean isConstraintMet(Object obj) {
        // Types 0, 1 and above 3 cast the value to Boolean and return its negation, so false gives
        // true. Types 2 and 3 cast it to NetworkState. A value of the other class throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                switch (this.type) {
                    default:
                        return !booleanValue;
                }
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                switch (this.type) {
                    default:
                        return !booleanValue2;
                }
            case 2:
                return checkNetworkState((NetworkState) obj);
            case 3:
                return checkNetworkState((NetworkState) obj);
            default:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                switch (this.type) {
                    default:
                        return !booleanValue3;
                }
        }
    }

    public final boolean checkNetworkState(NetworkState value) {
        // Type 2 returns true when disconnected, and from SDK 26 also when not validated:
        // connected but unvalidated gives true on 26 and false below it. Other types return true
        // when disconnected or metered.
        switch (this.type) {
            case 2:
                ij1.l("value", value);
                int i2 = Build.VERSION.SDK_INT;
                boolean z3 = !value.isConnected;
                if (i2 >= 26) {
                    z3 = z3 || !value.isValidated;
                }
                return z3;
            default:
                ij1.l("value", value);
                if (!value.isConnected || value.isMetered) {
                    return true;
                }
                return false;
        }
    }
}
