// Replacement for PRDownloader's download listener (com.downloader; the library is not served):
// told when the file is complete, or why it failed.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
