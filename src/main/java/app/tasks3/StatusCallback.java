/*
 * Callback interface that receives a single Status through onStatusResult.
 */
package app.tasks3;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatusResult(Status status);
}
