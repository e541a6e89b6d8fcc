// Replacement for PRDownloader's OnStartOrResumeListener (com.downloader; the library is not served).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
