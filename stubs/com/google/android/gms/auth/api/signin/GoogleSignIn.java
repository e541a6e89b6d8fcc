// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin): no account
// signs in, so every sign-in result is a failed task carrying an ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of the failed sign-in: no account is available. */
    public static final int NO_ACCOUNT = 4;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(new Status(NO_ACCOUNT, "No Google account signs in here")));
    }
}
