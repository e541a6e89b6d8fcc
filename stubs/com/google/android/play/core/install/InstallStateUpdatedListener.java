// Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play.core.install):
// told of install progress. No install runs here, so it is never called.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(zza state);
}
