// Stand-in for Play Core's install state (com.google.android.play.core.install.zza, the name the
// app's listener uses): the install status code. No install runs here, so none is made.
package com.google.android.play.core.install;

public final class zza {
    public final int installStatus;

    zza(int installStatus) {
        this.installStatus = installStatus;
    }
}
