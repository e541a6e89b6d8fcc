/*
 * Pending result that already holds its Status when built; l ignores its argument and always
 * returns the Status passed to the constructor, so the result never changes after construction.
 */
package app.tasks3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingStatusResult extends BasePendingResult {
    public final Status result;

    public PendingStatusResult(Status status) {
        super(null);
        this.result = status;
    }

    @Override
    public final Status l(Status status) {
        return result;
    }
}
