// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common). The
// services count as present, so the screens build their sign-in client; the sign-in itself then
// fails (see GoogleSignIn).
package com.google.android.gms.common;

import android.content.Context;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
