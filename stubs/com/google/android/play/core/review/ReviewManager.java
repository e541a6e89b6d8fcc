// Stand-in for Play Core's ReviewManager (com.google.android.play.core.review): the store shows no
// review card. requestReviewFlow succeeds with a ReviewInfo; launchReviewFlow opens the dialog
// host (PlayCoreDialogWrapperActivity), which closes at once, and the flow's task completes.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        activity.startActivity(new Intent(activity, PlayCoreDialogWrapperActivity.class));
        return Tasks.forResult(null);
    }
}
