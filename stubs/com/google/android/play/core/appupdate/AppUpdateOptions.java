// Stand-in for Play Core's AppUpdateOptions (com.google.android.play.core.appupdate): the update
// type asked for (AppUpdateType).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

public final class AppUpdateOptions {
    /**
     * Stored but never read; Play Core exposes it through appUpdateType().
     */
    private final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }

    public static AppUpdateOptions defaultOptions() {
        return new AppUpdateOptions(AppUpdateType.IMMEDIATE);
    }
}
