// Replacement for PRDownloader's progress listener (com.downloader; the library is not served).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
