// Stand-in for the Google Sign-In account picker (com.google.android.gms.auth): it closes at once
// with RESULT_CANCELED and no account, so the caller's onActivityResult handles the failure.
// It needs an <activity> entry in the app's manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public final class GoogleSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
