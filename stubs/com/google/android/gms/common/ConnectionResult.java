// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the code
// that the sign-in screens compare the availability check with.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
