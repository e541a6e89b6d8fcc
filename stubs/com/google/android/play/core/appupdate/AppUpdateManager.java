// Stand-in for Play Core's AppUpdateManager (com.google.android.play.core.appupdate): the store
// has no update for this app, so the info task succeeds with "not available", no update flow
// starts and there is no install to complete or to report state of.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE, 0));
    }

    /** Returns whether a flow started: never, as no update is available. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode) {
        return false;
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
    }
}
