// Replacement for PRDownloader's Progress (com.downloader; the library is not served): bytes
// written so far and the total (-1 when the server gives no length).
package com.downloader;

public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
