// Replacement for PRDownloader's OnPauseListener (com.downloader; the library is not served).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
