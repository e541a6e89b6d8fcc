// Stand-in for Play Core's AppUpdateInfo (com.google.android.play.core.appupdate): what the store
// says about updates. Here it always says none is available (availability 1, install status 0),
// so there is no intent to start an update with.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    static final int UPDATE_NOT_AVAILABLE = 1;

    public final int updateAvailability;
    public final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public PendingIntent intentFor(AppUpdateOptions options) {
        return null;
    }
}
