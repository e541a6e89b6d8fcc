// Replacement for PRDownloader's download listener (com.downloader; the library is not served).
// onStart() is told when the file is complete: that is the name the app's own download listeners
// give the event.
package com.downloader;

public interface OnDownloadListener {
    void onStart();

    void onError(Error error);
}
