/*
 * Controller for WorkSpecs with requiredNetworkType 4, judging a NetworkState by connection and,
 * from SDK 24, also by roaming.
 */
package constraints;

import android.os.Build;

import com.google.android.gms.internal.ads.ij1;

import common.WorkSpec;

import logging.LogManager;

import state.NetworkState;

import trackers.ConstraintTracker;

public final class NetworkNotRoamingController extends ConstraintController {

    public static final String TAG;

    public final int constraintId;

    static {
        // The log tag is built once when the class loads and is shared by all instances.
        String str = LogManager.tagWithPrefix("NetworkNotRoamingCtrlr");
        ij1.k("tagWithPrefix(\"NetworkNotRoamingCtrlr\")", str);
        TAG = str;

    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        ij1.l("tracker", tracker);
        this.constraintId = 7;
    }

    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isConstraintMet(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        ij1.l("value", networkState);
        int i2 = Build.VERSION.SDK_INT;
        boolean z3 = networkState.isConnected;
        boolean z4 = false;
        // Below SDK 24 roaming is ignored: the result is the inverse of isConnected, with a debug
        // log on each call. From 24 on the result is false only when connected and isNotRoaming is
        // set; roaming or disconnected gives true.
        if (i2 < 24) {
            LogManager.get().debug(
                    TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for"
                            + " connected state.");
            if (z3) {
                return false;
            }
            return true;
        } else if (z3 && networkState.isNotRoaming) {
            return z4;
        }
        return true;
    }
}
