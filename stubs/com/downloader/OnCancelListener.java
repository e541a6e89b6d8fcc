// Replacement for PRDownloader's OnCancelListener (com.downloader; the library is not served).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
