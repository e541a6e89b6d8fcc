/*
 * Checked exception wrapping a Status; the message joins its N and O fields with a colon, using an
 * empty string when O is null.
 */
package app.tasks3;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends Exception {
    public final Status status;

    public ApiStatusException(Status status) {
        super(status.N + ": " + (status.O == null ? "" : status.O));
        this.status = status;
    }
}
